/*
 * Drives a home screen whose post list carries a header with a day-by-day pregnancy pager, tool
 * modules, today's knowledge, expert avatars, banners and top topics, and which looks up
 * commodities from passwords found on the clipboard. getIntentData works out today's tab index and
 * week/day pair from the last menstruation time, initView builds the post list and its header, and
 * doLazyLoad fires the first presenter requests. The presenter answers through the
 * CradleContract.View callbacks: bbMmData stores per-day data and then asks for the date list,
 * showPregnancyDateList builds one pager page and tab per date, and each tab selection requests
 * home data that showIndex and updateHeadViewUI render. Fields such as mPregnancyList,
 * mCurrPosition, mHomeData and mBmdata are shared across these callbacks, so bbMmData must run
 * before showPregnancyDateList. EventBus subscribers update the period time, weight-record time
 * and message bubble.
 */
package di.com.myapplication.ui.fragment;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.support.annotation.Nullable;
import android.support.constraint.ConstraintLayout;
import android.support.design.widget.TabLayout;
import android.support.v4.app.FragmentManager;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.OrientationHelper;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Pair;
import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.kepler.jd.Listener.OpenAppAction;
import com.kepler.jd.login.KeplerApiManager;
import com.kepler.jd.sdk.bean.KelperTask;
import com.kepler.jd.sdk.bean.KeplerAttachParameter;
import com.kepler.jd.sdk.exception.KeplerBufferOverflowException;
import com.yqritc.recyclerviewflexibledivider.HorizontalDividerItemDecoration;

import di.com.myapplication.R;
import di.com.myapplication.app.common.point.BuryingPointManager;
import di.com.myapplication.base.BaseFragment;
import di.com.myapplication.base.BaseMvpFragment;
import di.com.myapplication.event.ClockEvent;
import di.com.myapplication.event.CradleEvent;
import di.com.myapplication.event.MessageEvent;
import di.com.myapplication.event.PregnancyTimeEvent;
import di.com.myapplication.helper.BuglyHelper;
import di.com.myapplication.helper.CradleHelper;
import di.com.myapplication.manager.AccountManager;
import di.com.myapplication.manager.IndexManager;
import di.com.myapplication.mode.bean.AdBanner;
import di.com.myapplication.mode.bean.BbMmChange;
import di.com.myapplication.mode.bean.BmChangeData;
import di.com.myapplication.mode.bean.CommodityDetailsBean;
import di.com.myapplication.mode.bean.CommunityPostData;
import di.com.myapplication.mode.bean.CouponInfo;
import di.com.myapplication.mode.bean.EssentialPregnancyBean;
import di.com.myapplication.mode.bean.HomeData;
import di.com.myapplication.mode.bean.PregnancyDate;
import di.com.myapplication.mode.bean.PrenatalRemindData;
import di.com.myapplication.mode.bean.ShareBean;
import di.com.myapplication.mode.http.api.UrlManager;
import di.com.myapplication.presenter.CradlePresenter;
import di.com.myapplication.presenter.contract.CradleContract;
import di.com.myapplication.ui.ActivityJumpHelper;
import di.com.myapplication.ui.adapter.AuthoritativeAdapter;
import di.com.myapplication.ui.adapter.CommonFragmentStatePagerAdapter;
import di.com.myapplication.ui.adapter.CommunityPostMultipleItemAdapter;
import di.com.myapplication.ui.adapter.CradleKnowledgeAdapter;
import di.com.myapplication.ui.adapter.CradleUtilAdapter;
import di.com.myapplication.ui.loadmord.CustomLoadMoreView;
import di.com.myapplication.util.ClipboardUtils;
import di.com.myapplication.util.ConvertUtils;
import di.com.myapplication.util.ImageLoader;
import di.com.myapplication.util.LogUtil;
import di.com.myapplication.util.SPUtils;
import di.com.myapplication.util.TimeUtils;
import di.com.myapplication.widget.ClockPopWindow;
import di.com.myapplication.widget.CommonityRecommendPopWindow;
import di.com.myapplication.widget.dialog.LoadingDialog1;
import di.com.myapplication.widget.itemdecoration.AuthoritativeItemdecoration;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;

public class HomeFragment extends BaseMvpFragment<CradlePresenter> implements CradleContract.View, CommunityPostMultipleItemAdapter.IPostUpLinstner {

    /**
     * Passed as the last argument to openJDUrlPage when a coupon-type recommendation is opened
     * from the popup.
     */
    public static final int timeOut = 15;
    /**
     * Toolbar views bound by ButterKnife; the post list's scroll listener swaps their images and
     * colours as the list moves.
     */
    @BindView(R.id.iv_notify)
    ImageView mIvNotify;
    @BindView(R.id.view_notify_bubble)
    View mNotifyBubble;
    @BindView(R.id.iv_icon_search)
    ImageView mIvSearch;
    @BindView(R.id.tv_search)
    TextView mTvSearch;
    /**
     * Tab strip inside the list header, filled with one tab per date in showPregnancyDateList.
     */
    private TabLayout mTab;
    /**
     * Pager pages rebuilt together with mDateList on each date list, so index i in both lists
     * refers to the same date and to entry i of mBmdata's data.
     */
    private List<BaseFragment> mFragmentList = new ArrayList<>();
    private ClipboardManager mClipboardManager;
    private boolean isUpdateFragment = false;
    /**
     * Set when a page of posts comes back empty, meaning the end of the list was reached.
     */
    private boolean isLoadSuccess;
    private FragmentManager manager;
    /**
     * Last date list received; updateHeadViewUI indexes it with mCurrPosition to find the selected
     * tab's date.
     */
    private List<PregnancyDate> mPregnancyList;
    private List<String> mDateList = new ArrayList<>();
    private boolean isRefresh = false;
    /**
     * Per-day data from bbMmData; page i of the pager receives entry i of its list.
     */
    private BmChangeData mBmdata;
    @BindView(R.id.cradle_search)
    ConstraintLayout mClSearch;
    /**
     * Running total of vertical scroll on the post list, the sum of every dy, which picks the
     * toolbar look.
     */
    int distance = 0;
    /**
     * Tab index for today, kept between 0 and 258 so the pager and tab strip open on an existing
     * page.
     */
    private int mDayNum;
    /**
     * Week and day as two-digit strings, set in initUtilRecycleView and passed when opening the
     * knowledge screen.
     */
    private String mWeek;
    private String mDays;
    /**
     * Weight-record time from the sticky PregnancyTimeEvent, falling back to a fixed value when
     * none has arrived.
     */
    private String mPregnancyTime;
    private String mTabtitle;
    private CommonFragmentStatePagerAdapter mAdapter;
    /**
     * Percentages drawn once per fragment instance for one, two and other record counts, then
     * reused so each resume shows the same figure.
     */
    private int mFristNum;
    private int mSecondNum;
    private int mThirdNum;
    /**
     * Week/day pair of the selected tab's date; knowledge clicks compare it with the stored
     * current time.
     */
    private Pair<Long, Long> mCurrPair;
    /**
     * Selected tab index; it starts at today's index and is updated on each tab selection.
     */
    private int mCurrPosition;
    /**
     * Last home data shown, kept so the header can be redone when dates arrive later and so the
     * music module can read its article id.
     */
    private HomeData mHomeData;
    private String mLastMenstruaTionTime;
    private String mJumpType;
    /**
     * Today's week/day pair from getIntentData, used for the first home data request.
     */
    private Pair<Long, Long> mPair;
    private String mJumpId;
    private CradleKnowledgeAdapter mCradleKnowledgeAdapter;
    private AuthoritativeAdapter mAuthoritativeAdapter;
    private ShareBean mShareBean;
    private CommonityRecommendPopWindow mCommodyRecommendPopWindow;
    private ClockPopWindow mClockPopWindow;
    private boolean isCheckUpgrade = false;
    private ViewPager mViewPage;

    /**
     * banner图
     */

    private ImageView mIvClass;
    private ImageView mIvNew;

    private ImageView mIvTrumpHall;

    /**
     * 主题1
     */
    private TextView mTvTop1;
    /**
     * 主题2
     */
    private TextView mTvTop2;
    /**
     * 主题3
     */
    private TextView mTvTop3;
    private TextView mTvClass;
    private CommunityPostMultipleItemAdapter mPostmultipleItemAdapter;
    private TextView mTvReadTime;

    /**
     * Next page of posts to request; it starts at 1 and grows only when a non-empty page arrives.
     */
    private int mPage = 1;
    @BindView(R.id.rv_post_list)
    RecyclerView mPostRecyclerView;
    private RecyclerView mRvAuthoritative;
    LoadingDialog1 dialog;
    private String doJumpUrl = "https://u.jd.com/xQMsh6";
    String mMonth = "";
    String mDay = "";
    private KeplerAttachParameter mKeplerAttachParameter = new KeplerAttachParameter();

    /**
     * Creates the loading dialog once and reuses it; cancelling the dialog marks the running
     * Kepler task as cancelled.
     */
    private void dialogShow() {
        if (dialog == null) {
            dialog = new LoadingDialog1(getActivity());
            dialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
                @Override
                public void onCancel(DialogInterface dialog) {
                    if (mKelperTask != null) {
                        mKelperTask.setCancel(true);
                    }
                }
            });
        }
        dialog.show();
    }

    /**
     * Safe to call before the dialog exists, since nothing happens then.
     */
    private void dialogDiss() {
        if (dialog != null) {
            dialog.dismiss();
        }
    }

    @Override
    public void onDestroyView() {
        // Queued status runnables from mOpenAppAction are dropped so they don't show or dismiss
        // the dialog after the view is gone.
        super.onDestroyView();
        if (mHandler != null) {
            mHandler.removeCallbacksAndMessages(null);
        }
    }

    /**
     * @param lastmenstruationtime 上次末经的时间
     */
    public static HomeFragment newInstance(String lastmenstruationtime, String type, String id) {
        // These keys must match those read back in getIntentData.
        Bundle args = new Bundle();
        args.putString("lastMenstruation", lastmenstruationtime);
        args.putString("type", type);
        args.putString("id", id);
        HomeFragment fragment = new HomeFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Task returned by openJDUrlPage; set to null when the status callback reports an end, and
     * cancelled through the dialog.
     */
    KelperTask mKelperTask;
    /**
     * Handler on the main looper; status callbacks post through it so dialog work runs on the main
     * thread whatever thread calls onStatus.
     */
    Handler mHandler = new Handler(Looper.getMainLooper());
    /**
     * Status 1 shows the loading dialog; any other status clears the task and dismisses it.
     */
    OpenAppAction mOpenAppAction = new OpenAppAction() {
        @Override
        public void onStatus(final int status) {
            mHandler.post(new Runnable() {
                @Override
                public void run() {
                    if (status == 1) {//开始下载
                        dialogShow();   //开始下载
                    } else {                    //下载结束/失败
                        mKelperTask = null;
                        dialogDiss();
                    }
                }
            });
        }
    };

    @Override
    public void showPostList(List<CommunityPostData.DataBean.ListBean> list) {
        if (list == null || list.isEmpty()) {
            if (mPage <= 1 && mPostmultipleItemAdapter != null) {
                setEmptyView(mPostmultipleItemAdapter, mPostRecyclerView, R.mipmap.img_no_record_img_placeholder_xxhdpi, "暂无帖子，快去发布帖子吧");
            }
            mPostmultipleItemAdapter.loadMoreEnd();
            isLoadSuccess = true;
        } else {
            mPage++;
            mPostmultipleItemAdapter.addData(list);
            mPostmultipleItemAdapter.loadMoreComplete();
        }
    }

    @Override
    public void showToast(String msg) {

    }

    @Override
    public void showErr() {

    }

    @Override
    public void showContent(List<Object> list) {

    }

    @Override
    public void showBanner(List<AdBanner.ListBean> detail) {
    }

    @Override
    public void showPregnancyDateList(List<PregnancyDate> mList) {
        if (IndexManager.getInstance().getBmChangeData() != null && IndexManager.getInstance().getBmChangeData().getData() != null && !IndexManager.getInstance().getBmChangeData().getData().isEmpty()) {
            if (mList != null && !mList.isEmpty()) {
                mPregnancyList = mList;
                mDateList.clear();
                mFragmentList.clear();
                // Month and day are zero-padded to two digits, so month "3" and day "15" give the
                // title "03月15日". An empty month or day keeps the value from the previous item,
                // because mMonth and mDay are fields.
                for (int i = 0; i < mList.size(); i++) {
                    PregnancyDate item = mList.get(i);
                    if (!TextUtils.isEmpty(item.getMonth())) {
                        if (item.getMonth().length() <= 1) {
                            mMonth = "0" + item.getMonth();
                        } else {
                            mMonth = item.getMonth();
                        }
                    }
                    if (!TextUtils.isEmpty(item.getDay())) {
                        if (item.getDay().length() <= 1) {
                            mDay = "0" + item.getDay();
                        } else {
                            mDay = item.getDay();
                        }
                    }
                    mDateList.add(mMonth + "月" + mDay + "日");
                    // Each page takes the per-day entry with the same index, so the per-day list
                    // needs at least as many entries as there are dates.
                    mFragmentList.add(BabyChangeFragment.newInstance(item, mMonth + "月" + mDay + "日", mBmdata.getData().get(i)));
                }
                // The array is sized to the list so toArray fills it rather than allocating
                // another.
                String[] strings = new String[mDateList.size()];
                mAdapter = new CommonFragmentStatePagerAdapter(getFragmentManager(), mFragmentList, mDateList.toArray(strings));
                // Turning off padding clipping with 15dp side padding and a 10dp page margin lets
                // neighbouring pages show at the edges.
                mViewPage.setClipToPadding(false);
                mViewPage.setPadding(ConvertUtils.dp2px(15), 0, ConvertUtils.dp2px(15), ConvertUtils.dp2px(15));
                mViewPage.setPageMargin(ConvertUtils.dp2px(10));
                mViewPage.setAdapter(mAdapter);
                // Opens on today's page, so mDayNum has to be below the page count.
                mViewPage.setCurrentItem(mDayNum);
                // Clearing first stops repeated calls from stacking tab listeners, including the
                // custom one added below.
                mTab.clearOnTabSelectedListeners();
                mTab.setupWithViewPager(mViewPage);
                // Every tab gets the custom text layout in regular 12sp white; today's tab is then
                // restyled bold at 15sp.
                for (int i = 0; i < mTab.getTabCount(); i++) {
                    mTab.getTabAt(i).setCustomView(R.layout.custom_tab_layout_text);
                    TextView textView = mTab.getTabAt(i).getCustomView().findViewById(android.R.id.text1);
                    textView.setTypeface(Typeface.DEFAULT);
                    textView.setTextColor(ContextCompat.getColor(getActivity(), R.color.white));
                    textView.setTextSize(12);
                }
                View view = mTab.getTabAt(mDayNum).getCustomView();
                if (view != null) {
                    TextView textView = view.findViewById(android.R.id.text1);
                    textView.setTextColor(ContextCompat.getColor(getActivity(), R.color.white));
                    textView.setTypeface(Typeface.DEFAULT_BOLD);
                    textView.setTextSize(15);
                }
                // Selecting a tab records its position and title, works out the week/day pair for
                // that tab's date and requests the home data for it. Unselecting restores the
                // regular style.
                mTab.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
                    @Override
                    public void onTabSelected(TabLayout.Tab tab) {
                        PregnancyDate item = mList.get(tab.getPosition());
                        mCurrPosition = tab.getPosition();
                        mTabtitle = tab.getText().toString();
                        // The date is joined from year, month and day without padding, as stored
                        // on the item.
                        Pair<Long, Long> pair = CradleHelper.calculaPregnancydayNum(item.getLastmenstruationtime(), item.getYear() + "-" + item.getMonth() + "-" + item.getDay());

                        mPresenter.getHomeData(pair);
                        // view是tab.getCustomView()
                        View view = tab.getCustomView();
                        // A tab without a custom view gets one here so the text lookup below finds
                        // a view.
                        if (view == null) {
                            tab.setCustomView(R.layout.custom_tab_layout_text);
                        }
                        TextView textView = tab.getCustomView().findViewById(android.R.id.text1);
                        textView.setTextColor(ContextCompat.getColor(getActivity(), R.color.white));
                        textView.setTypeface(Typeface.DEFAULT_BOLD);
                        textView.setTextSize(15);
                    }

                    @Override
                    public void onTabUnselected(TabLayout.Tab tab) {
                        // view是tab.getCustomView()
                        View view = tab.getCustomView();
                        if (view == null) {
                            tab.setCustomView(R.layout.custom_tab_layout_text);
                        }
                        TextView textView = tab.getCustomView().findViewById(android.R.id.text1);
                        textView.setTypeface(Typeface.DEFAULT);
                        textView.setTextColor(ContextCompat.getColor(getActivity(), R.color.white));
                        textView.setTextSize(12);
                    }

                    @Override
                    public void onTabReselected(TabLayout.Tab tab) {

                    }
                });
                // Home data that arrived before the dates gets its read line and pair now.
                if (mHomeData != null) {
                    updateHeadViewUI(mHomeData);
                }
            }
        }
    }

    @Override
    public void showBmChange(SparseArray<BbMmChange> sparseArray) {

    }

    @Override
    public void prenatalRemindData(List<PrenatalRemindData.DataBean> data) {


    }

    /**
     * Stores the manager given by the caller.
     */
    public void setFragmentManager(FragmentManager fragmentManager) {
        manager = fragmentManager;
    }

    @Override
    public void postUpResult(int position) {
        if (mPostmultipleItemAdapter == null || mPostmultipleItemAdapter.getData().isEmpty()) {
            return;
        }
        mPostmultipleItemAdapter.getData().get(position - 1).setWhetherUp(true);
        mPostmultipleItemAdapter.getData().get(position - 1).setUp(mPostmultipleItemAdapter.getData().get(position - 1).getUp() + 1);
        mPostmultipleItemAdapter.notifyItemChanged(position);

    }

    @Override
    public void postCancelResult(int position) {
        if (mPostmultipleItemAdapter == null || mPostmultipleItemAdapter.getData().isEmpty()) {
            return;
        }
        mPostmultipleItemAdapter.getData().get(position - 1).setWhetherUp(false);
        mPostmultipleItemAdapter.getData().get(position - 1).setUp(mPostmultipleItemAdapter.getData().get(position - 1).getUp() - 1);
        mPostmultipleItemAdapter.notifyItemChanged(position);
    }

    @Override
    public void showEssentialPregnancyData(List<EssentialPregnancyBean.DataBean> mList) {

    }

    @Override
    public void showCoupon(CouponInfo info) {
    }

    @Override
    public void receiveSuccess() {
    }

    @Override
    public void recommendResult(CommodityDetailsBean data) {
        initCommonityRecommendPopWindow(data, "");
    }

    @Override
    public void recommendFail() {
        ClipData clipData = mClipboardManager.getPrimaryClip();
        if (clipData != null) {
            ClipData.Item item = clipData.getItemAt(0);
            String txt = String.valueOf(item.getText());
            String announceTitle = CradleHelper.getTitle(txt);
            if (!TextUtils.isEmpty(announceTitle)) {
                initCommonityRecommendPopWindow(null, announceTitle);
            }
        }
    }

    private void initCommonityRecommendPopWindow(CommodityDetailsBean data, String title) {
        // A window still showing from an earlier result is dismissed before being replaced.
        if (mCommodyRecommendPopWindow != null && mCommodyRecommendPopWindow.isShowing()) {
            mCommodyRecommendPopWindow.dismiss();
        }
        // Each result gets a new window with its own data, after the one showing is dismissed.
        mCommodyRecommendPopWindow = new CommonityRecommendPopWindow(getActivity(), data, title);
        if (!mCommodyRecommendPopWindow.isShowing()) {
            mCommodyRecommendPopWindow.show();
        }
        // The clipboard is emptied so a later onResume doesn't look up the same password again.
        ClipboardUtils.copyText("");
        // Look-up dismisses the popup; item type 2 opens the coupon link in the Kepler web view
        // with mOpenAppAction reporting status, and other types open the commodity details screen.
        mCommodyRecommendPopWindow.setListener(new CommonityRecommendPopWindow.ILookUpListener() {
            @Override
            public void onLookUp() {
                mCommodyRecommendPopWindow.dismiss();
                if (data.getItemType() == 2) {
                    try {
                        mKelperTask = KeplerApiManager.getWebViewService().openJDUrlPage(data.getCouponLink(), mKeplerAttachParameter, getActivity(), mOpenAppAction, timeOut);
                    } catch (KeplerBufferOverflowException e) {
                        e.printStackTrace();
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                } else {
                    ActivityJumpHelper.doJumpCommodityDetailsActivity(getActivity(), data.getNumIid(), data.getCouponInfo(), 0);
                }
            }
        });
    }

    @Override
    public void showIndex(HomeData homeData) {
        mUtilAdapter.setNewData(homeData.getModuleList());
        mCradleKnowledgeAdapter.setNewData(homeData.getTodayKnowledgeList());
        mAuthoritativeAdapter.setNewData(homeData.getTeacherList());
        updateHeadViewUI(homeData);
    }

    @Override
    public void bbMmData(BmChangeData data) {
        mBmdata = data;
        IndexManager.getInstance().setBmChangeData(data);


        mPresenter.getPregnancyDateList(mLastMenstruaTionTime);
    }

    @Override
    protected void initPresenter() {
        mPresenter = new CradlePresenter();
    }

    @Override
    protected void doLazyLoad() {
        mPresenter.getBmData();
        mPresenter.getPostList(mPage, "热门帖");
        mPresenter.getHomeData(mPair);
        mPresenter.getCoupon(1);
        ClipData clipData = mClipboardManager.getPrimaryClip();
        if (clipData != null) {
            String password = CradleHelper.getPassWord(ClipboardUtils.getText().toString());//获取淘口令
            mPresenter.getRecommendCommodityInfo(password);
        }

    }

    @Override
    protected int getLayout() {
        return R.layout.cradle_home;
    }

    @Override
    protected void getIntentData(Bundle bundle) {
        super.getIntentData(bundle);
        mLastMenstruaTionTime = getArguments().getString("lastMenstruation");
        //如果数据保存不起，从userdata获取上次末次月经
        if (TextUtils.isEmpty(mLastMenstruaTionTime)) {
            mLastMenstruaTionTime = AccountManager.getInstance().getLastMenstrualPeriod();
        }
        mJumpType = getArguments().getString("type");
        mJumpId = getArguments().getString("id");

        LogUtil.e("cradle", "initView: 次末月经11====" + mLastMenstruaTionTime);
        mDayNum = CradleHelper.getPrenatalNum(mLastMenstruaTionTime);
        //<0为怀孕前,>259为分娩后
        if (mDayNum >= 259) {
            mDayNum = 258;
        }
        if (mDayNum < 0) {
            mDayNum = 0;
        }
        mCurrPosition = mDayNum;
        mPair = CradleHelper.calculaPregnancydayNum(mLastMenstruaTionTime, TimeUtils.getNowString(new SimpleDateFormat("yyyy-MM-dd")));
        SPUtils.getInstance().put("curr_time", "孕" + String.valueOf(mPair.first) + "周" + String.valueOf(mPair.second) + "天");
        LogUtil.e("cradle", "initView: mDayNum=111111==>>>" + mDayNum);
    }

    @Override
    protected void initView() {
        initPostRecycleView();
        initUtilRecycleView();
        initKnowledgeView();
        initAuthoritative();
    }

    @Override
    public void onPostUpAndCancelUp(int position, CommunityPostData.DataBean.ListBean bean) {
        if (!bean.isWhetherUp()) {
            mPresenter.postUp(bean.getId(), position);
        } else {
            mPresenter.postCancelUp(bean.getId(), position);
        }

    }

    private View getHeadView(final View.OnClickListener listener) {
        // The header is inflated with the post list's parent for layout params but not attached,
        // and its views are kept in fields for later updates.
        View view = getActivity().getLayoutInflater().inflate(R.layout.cradle_headview, (ViewGroup) mPostRecyclerView.getParent(), false);
        mViewPage = view.findViewById(R.id.viewpager);
        mTab = view.findViewById(R.id.tl_tab);

        mRvUtils = view.findViewById(R.id.rv_utils);
        mIvClass = view.findViewById(R.id.iv_class);
        mRvKnowledge = view.findViewById(R.id.rv_knowledge);
        mIvNew = view.findViewById(R.id.iv_new);
        mIvTrumpHall = view.findViewById(R.id.iv_trump_hall);
        mTvTop1 = view.findViewById(R.id.tv_top1);
        mTvTop2 = view.findViewById(R.id.tv_top2);
        mTvTop3 = view.findViewById(R.id.tv_top3);
        mTvClass = view.findViewById(R.id.in_title_trump_hall);
        mTvReadTime = view.findViewById(R.id.tv_read);
        mRvAuthoritative = view.findViewById(R.id.rv_authoritative_expert);


        // Tapping the reading-status row opens knowledge for today's week and day as computed in
        // initUtilRecycleView.
        view.findViewById(R.id.rl_read_status).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ActivityJumpHelper.doJumpKnowledgeActivity(getActivity(), "孕期知识", mWeek, mDays);
            }
        });


        view.setOnClickListener(listener);
        return view;
    }

    private void initPostRecycleView() {
        // The adapter reports like taps back to this fragment through onPostUpAndCancelUp.
        mPostmultipleItemAdapter = new CommunityPostMultipleItemAdapter(getActivity());
        mPostmultipleItemAdapter.setListener(this);

        // Three bands of scroll give three looks: at or above the top, theme colour with white
        // icons; within the search bar's height, a white background whose alpha grows; beyond it,
        // solid white with dark icons and text.
        mPostRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // Bar bottom in pixels, so the fade finishes once the list has scrolled by that
                // much.
                int searchHeight = mClSearch.getBottom();
                distance += dy;      //distance是RecyclerView的累计位移，dy为每次滑动的位移值
                if (distance <= 0) {   //当滑动回顶部时
                    mClSearch.setBackgroundResource(R.color.app_theme_color);
                    mIvSearch.setImageResource(R.mipmap.navigationbar_search_icon_white_3x);
                    mIvNotify.setImageResource(R.mipmap.icon_home_message_white_3x);
                } else if (distance > 0 && distance <= searchHeight) {
                    // Inside the search bar's height, the alpha comes from the distance scrolled. For
                    // example, 20px over a 100px bar gives 0.2 * 255 = 51.
                    float scale = (float) distance / searchHeight;
                    float alpha = scale * 255;
                    mClSearch.setBackgroundColor(Color.argb((int) alpha, 255, 255, 255));
                    mTvSearch.setTextColor(getActivity().getResources().getColor(R.color.white));
                } else {
                    mIvSearch.setImageResource(R.mipmap.navigationbar_search_icon_3x);
                    mIvNotify.setImageResource(R.mipmap.icon_home_message_3x);
                    mClSearch.setBackgroundResource(R.color.white);
                    mTvSearch.setTextColor(getActivity().getResources().getColor(R.color.cl_black_icon_4a4a4a));
                }
            }
        });

        mPostRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        mPostRecyclerView.addItemDecoration(
                new HorizontalDividerItemDecoration.Builder(getActivity())
                        .color(getResources().getColor(R.color.app_bg_color)).build());

        mPostRecyclerView.setAdapter(mPostmultipleItemAdapter);
        mPostmultipleItemAdapter.setLoadMoreView(new CustomLoadMoreView());
        // The header built from the current views becomes the first adapter row, shifting post
        // rows by one.
        mPostmultipleItemAdapter.addHeaderView(getHeadView(null));
        // Load-more asks for mPage, which showPostList advances only after a non-empty page.
        mPostmultipleItemAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                mPresenter.getPostList(mPage, "热门帖");
            }
        }, mPostRecyclerView);
        // Each tap sends a tracking event, then opens the tapped post's details.
        mPostmultipleItemAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                BuryingPointManager.getInstance().sendBuryingEventPoint(getActivity(), "home_clicks", "孕妈热议点击");
                CommunityPostData.DataBean.ListBean bean = mPostmultipleItemAdapter.getData().get(position);
                if (bean != null) {
                    ActivityJumpHelper.doJumpCommunityPostDetailsActivity(getActivity(), bean, position);
                }
            }
        });
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //获取剪切板管理器
        mClipboardManager = (ClipboardManager) getActivity().getSystemService(getActivity().CLIPBOARD_SERVICE);

    }

    @Override
    public void onResume() {
        super.onResume();
        if (!isCheckUpgrade) {
            BuglyHelper.getInstance().doUpdateNow(getActivity());
            isCheckUpgrade = true;
        }
        ClipData clipData = mClipboardManager.getPrimaryClip();
        if (clipData != null) {
            String password = CradleHelper.getPassWord(ClipboardUtils.getText().toString());//获取淘口令

            if (password.contains("$") || password.contains("￥") || password.contains("€") || password.contains("￠") || password.contains("jd")) {
                mPresenter.getRecommendCommodityInfo(password);
                BuryingPointManager.getInstance().sendBuryingEventPoint(getActivity(), "tab_pvs", "摇篮");
            }
        }
        //阅读记录
        List<String> records = CradleHelper.getReadRecordList("read_key");

        // Returns until the header has been inflated, since the progress line lives in it.
        if (mTvReadTime == null) return;
        if (records != null) {

            // One record shows "1/3" and a percentage drawn between 25 and 34; two records show
            // "2/3" with one between 55 and 64.
            if (records.size() == 1) {
                if (mFristNum == 0) {
                    mFristNum = CradleHelper.getReadRandom(25, 34);
                    mTvReadTime.setText(getActivity().getResources().getString(R.string.knowledge_today1, records.size() + "/3", mFristNum + "%"));
                } else {
                    mTvReadTime.setText(getActivity().getResources().getString(R.string.knowledge_today1, records.size() + "/3", mFristNum + "%"));
                }

            } else if (records.size() == 2) {
                if (mSecondNum == 0) {
                    mSecondNum = CradleHelper.getReadRandom(55, 64);
                    mTvReadTime.setText(getActivity().getResources().getString(R.string.knowledge_today1, records.size() + "/3", mSecondNum + "%"));
                } else {
                    mTvReadTime.setText(getActivity().getResources().getString(R.string.knowledge_today1, records.size() + "/3", mSecondNum + "%"));
                }

            } else {
                // Every other record count, zero included, uses the second string with a
                // percentage drawn between 86 and 99.
                if (mThirdNum == 0) {
                    mThirdNum = CradleHelper.getReadRandom(86, 99);

                    mTvReadTime.setText(getActivity().getResources().getString(R.string.knowledge_today2, mThirdNum + "%"));
                } else {
                    mTvReadTime.setText(getActivity().getResources().getString(R.string.knowledge_today2, mThirdNum + "%"));
                }
            }
        }

    }

    public void updateHeadViewUI(final HomeData data) {
        // The progress line shows only when the selected tab's week/day text equals the stored
        // curr_time, so it appears on today's tab. If today is "孕12周3天", selecting the next day
        // gives 12周4天 and the line is hidden.
        if (data != null) {
            if (TextUtils.isEmpty(SPUtils.getInstance().getString("curr_time"))) {
                mTvReadTime.setVisibility(View.GONE);
            } else if (mPregnancyList != null && !mPregnancyList.isEmpty()) {
                PregnancyDate mData = mPregnancyList.get(mCurrPosition);
                mCurrPair = CradleHelper.calculaPregnancydayNum(mData.getLastmenstruationtime(), mData.getYear() + "-" + mData.getMonth() + "-" + mData.getDay());
                if (("孕" + String.valueOf(mCurrPair.first) + "周" + String.valueOf(mCurrPair.second) + "天").equals(SPUtils.getInstance().getString("curr_time"))) {
                    mTvReadTime.setVisibility(View.VISIBLE);
                } else {
                    mTvReadTime.setVisibility(View.GONE);
                }
            } else {
                mTvReadTime.setVisibility(View.GONE);
            }
            // One share bean is created and reused by both banners, each click overwriting its id
            // and type.
            if (mShareBean == null) {
                mShareBean = new ShareBean();
            }
            if (data.getInterviewBanner() != null) {
                ImageLoader.load(getActivity(), data.getInterviewBanner().getImage(), mIvClass);
            }

            mHomeData = data;
            // Click handlers read the data captured in this call, so a later call replaces them
            // with ones bound to the newer data.
            mIvClass.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mShareBean.setResourceId("" + data.getInterviewBanner().getId());
                    mShareBean.setType("banner");
                    ActivityJumpHelper.doJumpToWeb(getActivity(), data.getInterviewBanner().getUrl(), data.getInterviewBanner().getTitle(), false, true, mShareBean, false, -1);

                }
            });
            if (data.getFirstOrderRewardBanner() != null) {
                ImageLoader.load(getActivity(), data.getFirstOrderRewardBanner().getImage(), mIvNew);
            }
            mIvNew.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    mShareBean.setResourceId("" + data.getFirstOrderRewardBanner().getId());
                    mShareBean.setType("banner");
                    ActivityJumpHelper.doJumpToWeb(getActivity(), data.getFirstOrderRewardBanner().getUrl(), data.getFirstOrderRewardBanner().getTitle(), false, true, mShareBean, false, -1);

                }
            });

            if (data.getExpertClass() != null) {
                ImageLoader.loadRound(getActivity(), data.getExpertClass().getDefaultImg(), mIvTrumpHall);
            }
            mIvTrumpHall.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Guarded because the listener is set even when the expert class was missing.
                    if (data.getExpertClass() == null) {
                        return;
                    }

                    String VideoUrl = data.getExpertClass().getVideoUrl();
                    ActivityJumpHelper.doJumpWebViewVideoActivity(getActivity(), UrlManager.getExpertClassUrl("" + data.getExpertClass().getCode()), VideoUrl, "" + data.getExpertClass().getCode());
                }
            });

            final List<HomeData.TopicListBean> topicListBeans = data.getTopicList();
            // Topic labels and clicks are set only when there are at least three topics. The
            // notification, search and expert-class clicks are bound inside this branch as well,
            // so they stay unbound until such data arrives.
            if (topicListBeans != null && !topicListBeans.isEmpty() && topicListBeans.size() >= 3) {
                String oldTop1 = "TOP1:\n" + "#" + topicListBeans.get(0).getTitle() + "#";
                String newTop1 = oldTop1.replace("\\n", "\n");
                String newTop2 = "TOP2:" + "#" + topicListBeans.get(1).getTitle() + "#";
                String newTop3 = "TOP3:" + "#" + topicListBeans.get(2).getTitle() + "#";
                mTvTop1.setText(newTop1);
                mTvTop2.setText(newTop2);
                mTvTop3.setText(newTop3);
                // Each topic opens post details with a bean that carries only the topic id, and -1
                // as position.
                mTvTop1.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        CommunityPostData.DataBean.ListBean bean = new CommunityPostData.DataBean.ListBean();
                        bean.setId(topicListBeans.get(0).getId());
                        ActivityJumpHelper.doJumpCommunityPostDetailsActivity(getActivity(), bean, -1);
                    }
                });
                mTvTop2.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        CommunityPostData.DataBean.ListBean bean = new CommunityPostData.DataBean.ListBean();
                        bean.setId(topicListBeans.get(1).getId());
                        ActivityJumpHelper.doJumpCommunityPostDetailsActivity(getActivity(), bean, -1);
                    }
                });
                mTvTop3.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        CommunityPostData.DataBean.ListBean bean = new CommunityPostData.DataBean.ListBean();
                        bean.setId(topicListBeans.get(2).getId());
                        ActivityJumpHelper.doJumpCommunityPostDetailsActivity(getActivity(), bean, -1);
                    }
                });
                mIvNotify.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // A sticky "2" message makes updateNewsStatus hide the bubble, and
                        // key_news is cleared so it isn't shown again.
                        EventBus.getDefault().postSticky(new MessageEvent("2"));
                        ActivityJumpHelper.doJumpMyMessageNotificationActivity(getActivity());
                        SPUtils.getInstance().put("key_news",false);
                        BuryingPointManager.getInstance().sendBuryingEventPoint(getActivity(), "home_clicks", "消息点击");
                    }
                });
                mClSearch.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        ActivityJumpHelper.doJumpFullTextSearchActivity(getActivity());
                        BuryingPointManager.getInstance().sendBuryingEventPoint(getActivity(), "home_clicks", "搜索点击");
                    }
                });
                mTvClass.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        ActivityJumpHelper.doJumpExpertClassActivity(getActivity());
                    }
                });
            }
        }
    }

    /**
     * Tool module list, filled in showIndex from the home data's module list.
     */
    private CradleUtilAdapter mUtilAdapter;
    private RecyclerView mRvUtils;

    private void initUtilRecycleView() {
        // Horizontal tool list. Week and day are derived from today's pair: a day of 6 or less
        // keeps the week and adds one to the day, while larger days move to the next week with day
        // 0. So (12, 3) gives "12" and "04", and (12, 7) gives "13" and "00" after padding.
        mUtilAdapter = new CradleUtilAdapter(getActivity());
        LinearLayoutManager manager = new LinearLayoutManager(getActivity());
        manager.setOrientation(OrientationHelper.HORIZONTAL);
        mRvUtils.setLayoutManager(manager);
        mRvUtils.setAdapter(mUtilAdapter);

        Pair<Long, Long> pair = CradleHelper.calculaPregnancydayNum(mLastMenstruaTionTime, TimeUtils.getNowString(new SimpleDateFormat("yyyy-MM-dd")));
        if (pair != null && pair.first != null && pair.second != null) {
            if (pair.second <= 6) {
                //当前第几周
                mWeek = "" + String.valueOf(pair.first);
                mDays = "" + (pair.second + 1);
            } else {
                mWeek = "" + (pair.first + 1);
                mDays = "0";
            }


        }

        // Single digits are padded to two, as in "05".
        if (mWeek.length() == 1) {
            mWeek = "0" + mWeek;
        }
        if (mDays.length() == 1) {
            mDays = "0" + mDays;
        }

        // Taps dispatch on the module's url code and unknown codes are ignored. The weight record
        // uses the last PregnancyTimeEvent message, or a fixed default.
        mUtilAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                HomeData.ModuleListBean item = mUtilAdapter.getItem(position);

                switch (item.getModuleUrl()) {
                    case "YQBB":
                        ActivityJumpHelper.doJumpCommodityActivity(getActivity(), 0, 0);
                        break;
                    case "YQBK":
                        ActivityJumpHelper.doJumpPregnancyWikiTagsActivity(getActivity());
                        break;
                    case "SSJJ":
                        ActivityJumpHelper.doJumpKnowledgeActivity(getActivity(), item.getModuleName(), mWeek, mDays);
                        break;
                    case "CJZS":
                        ActivityJumpHelper.doJumpPrenatalRemindActivity(getActivity(), mLastMenstruaTionTime);
                        break;
                    case "SQGS":
                        ActivityJumpHelper.doJumpKnowledgeActivity(getActivity(), item.getModuleName(), mWeek, mDays);
                        break;
                    case "TJYY":
                        // Needs home data to have been shown, since it reads the stored music
                        // article.
                        ActivityJumpHelper.doJumpPlayMusic(getActivity(), "" + mHomeData.getMusicArticle().getId());
                        break;
                    case "KNMJ":
                        ActivityJumpHelper.doJumpSecretBooksActivity(getActivity(), "开奶");
                        break;
                    case "SCMJ":
                        ActivityJumpHelper.doJumpSecretBooksActivity(getActivity(), "顺产");
                        break;
                    case "TZGL":
                        if (TextUtils.isEmpty(mPregnancyTime)) {
                            mPregnancyTime = "3周1天";
                        }
                        BuryingPointManager.getInstance().sendBuryingEventPoint(getActivity(), "diet_tabClicks", "体重记录点击");
                        ActivityJumpHelper.doJumpWeightActivity(getActivity(), mPregnancyTime);
                        break;
                    default:
                        break;
                }
            }
        });
    }


    private RecyclerView mRvKnowledge;

    private void initKnowledgeView() {
        // A tapped item is saved as read only when the selected tab's week/day equals curr_time,
        // which feeds the record count used in onResume; the detail page opens either way.
        mCradleKnowledgeAdapter = new CradleKnowledgeAdapter();
        LinearLayoutManager manager = new LinearLayoutManager(getActivity());
        mRvKnowledge.setLayoutManager(manager);
        mRvKnowledge.setAdapter(mCradleKnowledgeAdapter);

        mCradleKnowledgeAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {

                HomeData.TodayKnowledgeListBean todayKnowledgeListBean = (HomeData.TodayKnowledgeListBean) adapter.getData().get(position);
                if (todayKnowledgeListBean != null) {
                    if (mCurrPair != null && ("孕" + String.valueOf(mCurrPair.first) + "周" + String.valueOf(mCurrPair.second) + "天").equals(SPUtils.getInstance().getString("curr_time"))) {
                        CradleHelper.saveReadRecord("" + todayKnowledgeListBean.getId(), "read_key");
                    }
                    ActivityJumpHelper.doJumpToWeb(getActivity(), UrlManager.getDetailContentUrl("" + todayKnowledgeListBean.getId()), true, "今日知识");
                }
            }
        });

    }

    /**
     * 初始化权威专家
     */
    private void initAuthoritative() {
        // Horizontal expert list; a tap wraps the teacher's user id in a post bean so the user
        // info screen can open that profile.
        mAuthoritativeAdapter = new AuthoritativeAdapter(getActivity());
        LinearLayoutManager manager = new LinearLayoutManager(getActivity());
        manager.setOrientation(OrientationHelper.HORIZONTAL);
        mRvAuthoritative.setLayoutManager(manager);
        mRvAuthoritative.setAdapter(mAuthoritativeAdapter);
        mRvAuthoritative.addItemDecoration(new AuthoritativeItemdecoration());
        mAuthoritativeAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                HomeData.TeacherListBean teacherListBean = (HomeData.TeacherListBean) adapter.getData().get(position);
                CommunityPostData.DataBean.ListBean contentBean = new CommunityPostData.DataBean.ListBean();
                CommunityPostData.DataBean.ListBean.UserBean user = new CommunityPostData.DataBean.ListBean.UserBean();
                user.setId(teacherListBean.getUserId());
                contentBean.setUser(user);

                ActivityJumpHelper.doJumpCommunityUserInfoActivity(getActivity(), contentBean, -1);
            }
        });
    }

    @Subscribe
    public void indexDataUpdateEvent(CradleEvent event) {
        if (event != null && !TextUtils.isEmpty(event.getTime())) {
            mLastMenstruaTionTime = event.getTime();
            LogUtil.e("cradle", "initView: 次末月经22222====" + mLastMenstruaTionTime);
            Pair<Long, Long> pair = CradleHelper.calculaPregnancydayNum(mLastMenstruaTionTime, TimeUtils.getNowString(new SimpleDateFormat("yyyy-MM-dd")));
            // Same 0..258 clamp as getIntentData, so 300 gives 258.
            mDayNum = Math.max(0, Math.min(258, CradleHelper.getPrenatalNum(mLastMenstruaTionTime)));
            mPresenter.getPregnancyDateList(mLastMenstruaTionTime);
            mPresenter.getHomeData(pair);
            isUpdateFragment = true;
            LogUtil.e("cradle", "initView: mDayNum=22222==>>>" + mDayNum);
        }
    }

    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void pregnancyTimeEvent(PregnancyTimeEvent event) {
        if (!TextUtils.isEmpty(event.getMessage())) {
            mPregnancyTime = event.getMessage();
        }
    }

    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void clockEvent(ClockEvent event) {
    }


    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void updateNewsStatus(MessageEvent messageEvent) {
        if (SPUtils.getInstance().getBoolean("key_news")) {
            mNotifyBubble.setVisibility(View.VISIBLE);
        }
        if (messageEvent != null) {
            if (messageEvent.getMessage().equals("1")) {
                mNotifyBubble.setVisibility(View.VISIBLE);
            } else if (messageEvent.getMessage().equals("2")) {
                mNotifyBubble.setVisibility(View.GONE);
            }
        }

    }

    @Override
    public void onPause() {
        super.onPause();
        if (mCommodyRecommendPopWindow != null && mCommodyRecommendPopWindow.isShowing()) {
            mCommodyRecommendPopWindow.dismiss();
        }
        if (mCommodyRecommendPopWindow != null) {
            mCommodyRecommendPopWindow = null;
        }
    }

}
