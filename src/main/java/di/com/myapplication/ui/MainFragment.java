/*
 * Hosts the app's five main tabs as child fragments inside one container, switched by a bottom
 * bar. On a fresh start it creates all five tabs and loads them together with the first one
 * showing. After a state restore, it looks up the children that were already restored. Selecting a
 * tab shows its fragment, hides the previous one and sends an analytics event. Rapidly reselecting
 * a tab opens the app info screen. Two EventBus subscribers react to MessageEvent strings: one
 * toggles the notification bubble and the other switches to the store tab.
 */
package di.com.myapplication.ui;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;

import di.com.myapplication.R;
import di.com.myapplication.app.common.point.BuryingPointManager;
import di.com.myapplication.base.BaseFragment;
import di.com.myapplication.event.MessageEvent;
import di.com.myapplication.ui.fragment.CommunityFragment;
import di.com.myapplication.ui.fragment.DietaryNutritionFragment;
import di.com.myapplication.ui.fragment.HomeFragment;
import di.com.myapplication.ui.fragment.MyFragment;
import di.com.myapplication.ui.fragment.StoreFragment;
import di.com.myapplication.util.SPUtils;
import di.com.myapplication.widget.BottomBar;
import di.com.myapplication.widget.BottomBarTab;

import me.yokeyword.fragmentation.SupportFragment;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

// tab 位置
//0 -- 摇篮
//1-- 营养
//2 -- 中优严选
//3-- 交流圈
//4-- 我的

public class MainFragment extends BaseFragment {

    /**
     * These values are both slots in mFragments and positions in the bottom bar. The order of
     * addItem in initView must match them.
     */
    public static final int FIRST = 0;
    public static final int SECOND = 1;
    public static final int THIRD = 2;
    public static final int FOUR = 3;
    public static final int FIVE = 4;

    public static final String LAST_MENSTRUATION_TIME = "lastMenstruation";
    public static final String JUMP_TYPE = "type";
    public static final String JUMP_ID = "id";

    private static final int REQ_MSG = 10;

    /**
     * Holds one fragment per tab, filled in onActivityCreated. The tab listener indexes into it by
     * position, so every slot must be non-null before the first tab switch.
     */
    private SupportFragment[] mFragments = new SupportFragment[5];

    private BottomBar mBottomBar;

    private View mViewNotifyBuble;

    public static MainFragment newInstance(String lastMenstruation, String type, String jumpId) {
        Bundle args = new Bundle();
        args.putString(LAST_MENSTRUATION_TIME, lastMenstruation);
        args.putString(JUMP_TYPE, type);
        args.putString(JUMP_ID, jumpId);
        MainFragment fragment = new MainFragment();
        fragment.setArguments(args);

        return fragment;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Finding an existing HomeFragment child means the fragment manager already restored the
        // tabs. Loading them again would stack duplicate fragments in the container.
        SupportFragment firstFragment = findChildFragment(HomeFragment.class);
        HomeFragment cradleFragment = HomeFragment
                .newInstance(getArguments().getString(LAST_MENSTRUATION_TIME),
                        getArguments().getString(JUMP_TYPE), getArguments().getString(JUMP_ID));
        DietaryNutritionFragment dietaryNutritionFragment = DietaryNutritionFragment
                .newInstance(getArguments().getString(LAST_MENSTRUATION_TIME));

        // Both fragments built above are used only on this fresh-start path. On restore they are
        // discarded.
        if (firstFragment == null) {
            mFragments[FIRST] = cradleFragment;
            mFragments[SECOND] = dietaryNutritionFragment;
            mFragments[THIRD] = StoreFragment.newInstance();
            mFragments[FOUR] = CommunityFragment.newInstance();
            mFragments[FIVE] = MyFragment.newInstance();

            // HomeFragment gets the activity's fragment manager only when it is newly created, so
            // a restored instance does not receive it here.
            cradleFragment.setFragmentManager(getActivity().getSupportFragmentManager());
            // Adds all five fragments to the container in one call and leaves only FIRST visible.
            // The other four stay hidden until showHideFragment is called.
            loadMultipleRootFragment(R.id.fl_tab_container, FIRST, mFragments[FIRST],
                    mFragments[SECOND], mFragments[THIRD], mFragments[FOUR], mFragments[FIVE]);
        } else {
            // 已恢复的子 Fragment，重新取回引用
            mFragments[FIRST] = firstFragment;
            // Each lookup is by class, so each tab class must appear only once among the children.
            mFragments[SECOND] = findChildFragment(DietaryNutritionFragment.class);
            mFragments[THIRD] = findChildFragment(StoreFragment.class);
            mFragments[FOUR] = findChildFragment(CommunityFragment.class);
            mFragments[FIVE] = findChildFragment(MyFragment.class);
        }

    }


    @Override
    protected void doLazyLoad() {

    }

    @Override
    protected int getLayout() {
        return R.layout.zyyl_fragment_home;
    }

    @Override
    protected void initView() {
        mBottomBar = findViewById(R.id.bottomBar);
        mViewNotifyBuble = findViewById(R.id.view_notify_bubble);

        // The tabs are added in the order 0 to 4, matching FIRST through FIVE.
        mBottomBar//
                .addItem(
                        new BottomBarTab(_mActivity, R.mipmap.icon_menubar_hone_3x, getString(R.string.cradle_home)))//
                .addItem(new BottomBarTab(_mActivity, R.mipmap.icon_menubar_diet_nor,
                        getString(R.string.dietary)))
                .addItem(new BottomBarTab(_mActivity, R.mipmap.icon_menubar_store_nor, "中优严选"))
                .addItem(new BottomBarTab(_mActivity, R.mipmap.icon_menubar_community_3x,
                        getString(R.string.community_home)))//
                .addItem(new BottomBarTab(_mActivity, R.mipmap.icon_menubar_me_3x,
                        getString(R.string.my_home)));

        mBottomBar.setOnTabSelectedListener(new BottomBar.OnTabSelectedListener() {
            // Every tab shares this one listener, so reselects on different tabs feed the same
            // counter.
            private long when = 0;
            private int times = 0;

            @Override
            public void onTabSelected(int position, int prePosition) {
                // prePosition is the tab being left. Its fragment is hidden while the selected one
                // is shown.
                showHideFragment(mFragments[position], mFragments[prePosition]);
                switch (position) {
                    case FIRST:
                        BuryingPointManager.getInstance()
                                .sendBuryingEventPoint(getActivity(), "tab_clicks", "摇篮");
                        break;
                    case SECOND:
                        BuryingPointManager.getInstance()
                                .sendBuryingEventPoint(getActivity(), "tab_clicks", "营养");
                        break;
                    case THIRD:
                        BuryingPointManager.getInstance()
                                .sendBuryingEventPoint(getActivity(), "tab_clicks", "中优严选");
                        EventBus.getDefault().post(new MessageEvent("9"));
                        break;
                    case FOUR:
                        BuryingPointManager.getInstance()
                                .sendBuryingEventPoint(getActivity(), "tab_clicks", "交流圈");
                        break;
                    case FIVE:
                        BuryingPointManager.getInstance()
                                .sendBuryingEventPoint(getActivity(), "tab_clicks", "我的");

                }
            }

            @Override
            public void onTabUnselected(int position) {

            }

            @Override
            public void onTabReselected(int position) {

                // 连续快速重复点击 8 次打开应用信息页
                long time = System.currentTimeMillis();
                // A reselect within 800 ms of the previous one adds to the count, and a longer gap
                // resets it to 0. Because `when` starts at 0, the first reselect always resets.
                // Eight more quick reselects then bring times to 8, so a run of nine taps opens
                // the screen.
                if (time - when <= 800) {
                    times++;
                } else {
                    times = 0;
                }
                when = time;

                if (times == 8) {
                    ActivityJumpHelper.doJumpAppInfoActivity(getActivity());
                    // Resetting here means the next nine-tap run is needed to open the screen
                    // again.
                    times = 0;
                }
            }
        });


    }

    @Override
    public void onFragmentResult(int requestCode, int resultCode, Bundle data) {
        super.onFragmentResult(requestCode, resultCode, data);

    }

    public void startBrotherFragment(SupportFragment targetFragment) {
        this.start(targetFragment);
    }


    /**
     * Sticky, so an event posted before this subscriber registers is still delivered. It is
     * handled on the main thread, where the view may be changed.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void updateNewsStatus(MessageEvent  messageEvent) {
        // The stored flag can only show the bubble. A following "2" message still hides it, so the
        // message wins over the preference.
        if (SPUtils.getInstance().getBoolean("key_news")) {
            mViewNotifyBuble.setVisibility(View.VISIBLE);
        }
      // "1" shows the bubble and "2" hides it. Any other message leaves it as it is.
      if(messageEvent!=null) {
          if (messageEvent.getMessage().equals("1")) {
            //开启红点
              mViewNotifyBuble.setVisibility(View.VISIBLE);
          }else  if (messageEvent.getMessage().equals("2")) {
              mViewNotifyBuble.setVisibility(View.GONE);
          }
      }
    }

    @Subscribe
    public void goStoreFragment(MessageEvent messageEvent) {
        // Only "7" acts. It shows the store tab, hides the FIVE fragment and moves the bar
        // selection to THIRD.
        if (messageEvent.getMessage().equals("7")) {//中优严选
            showHideFragment(mFragments[THIRD], mFragments[FIVE]);
            mBottomBar.setCurrentItem(THIRD);


        }
    }
}
