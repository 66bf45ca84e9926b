/*
 * Drives the home tab of MainActivity against the test server, using the account AppTest leaves
 * signed in. startHome builds the activity and waits until the knowledge list, the hot topics and
 * the day pager have been filled from HTTP answers. The helpers then read views by id, pick day
 * pages from the pager adapter and pop the intents the activity started. The tests cover today's
 * page, another chosen day, the end of the day range, a clipboard code turned into a
 * recommendation popup, and home data that arrives before the day list.
 */
package di.com.myapplication;

import android.content.*;
import android.graphics.Typeface;
import android.support.design.widget.TabLayout;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.*;

import com.google.gson.Gson;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import java.time.LocalDate;

import di.com.myapplication.event.CradleEvent;
import di.com.myapplication.mode.bean.CommodityDetailsBean;
import di.com.myapplication.mode.bean.HomeData;
import di.com.myapplication.mode.bean.ShareBean;
import di.com.myapplication.ui.MainActivity;
import di.com.myapplication.ui.activity.WebViewActivity;
import di.com.myapplication.ui.fragment.HomeFragment;
import di.com.myapplication.widget.CommonityRecommendPopWindow;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.*;
import static org.robolectric.RuntimeEnvironment.getApplication;
import static org.robolectric.Shadows.shadowOf;

public class HomeTest extends AppTest {
    private ActivityController<MainActivity> mController;
    private ViewPager mPager;
    private RecyclerView mKnowledge;

    // home tab of a user 17 weeks pregnant today, its data arrived
    private void startHome() {
        mController = Robolectric.buildActivity(MainActivity.class).setup();
        mPager = view(R.id.viewpager);
        mKnowledge = view(R.id.rv_knowledge);
        // It waits on all three because later reads use each of them, and waiting on only one
        // would race the others.
        waitUntil(() -> mKnowledge.getChildCount() == 3 && text(null, R.id.tv_top3).length() > 0 && mPager.getAdapter() != null);
    }

    @Test
    public void homeShowsTodayServerDataLikesAndClipboardCode() {
        ClipboardManager clip = (ClipboardManager) getApplication().getSystemService(Context.CLIPBOARD_SERVICE);
        // The clipboard is set before startHome so the code is already there when the activity
        // starts.
        clip.setPrimaryClip(ClipData.newPlainText(null, "【孕妇专用叶酸片】￥KX8aB21cD￥ 打开手机淘宝"));
        startHome();
        // AppTest puts the last period 119 days back, and the pager has one page per day counted
        // from it, so today is page 119. Tab 119 is expected to show today's month and day.
        assertEquals(119, mPager.getCurrentItem());
        assertEquals(String.format("%1$tm月%1$td日", LocalDate.now()), ((TabLayout) view(R.id.tl_tab)).getTabAt(119).getText());
        assertEquals("星星的晚安信", text(mKnowledge.getChildAt(0), R.id.tv_title));
        assertEquals("王雅琴", text(null, R.id.tv_talent));
        assertEquals("TOP1:\n#产检时间表整理#", text(null, R.id.tv_top1));

        // the copied code: recommendation popup, clipboard cleared, the button opens the item
        waitUntil(() -> shadowOf(getApplication()).getLatestPopupWindow() != null);
        PopupWindow popup = shadowOf(getApplication()).getLatestPopupWindow();
        assertEquals("孕妇专用叶酸片 90粒", text(popup.getContentView(), R.id.tv_content));
        assertEquals("", clip.getPrimaryClip().getItemAt(0).getText().toString());
        popup.getContentView().findViewById(R.id.tv_details).performClick();
        assertTrue(started().getComponent().getClassName().endsWith("CommodityDetailsActivity"));

        // a failed lookup next, with no pause between: its own popup, whose button closes it
        clip.setPrimaryClip(ClipData.newPlainText(null, "【待产包十件套】￥ZZ99zz00QQ￥"));
        // recommendFail is called directly to reach the failure popup without a lookup. Its popup
        // shows the bracketed title from the new clip.
        home().recommendFail();
        PopupWindow failed = shadowOf(getApplication()).getLatestPopupWindow();
        assertEquals("待产包十件套", text(failed.getContentView(), R.id.tv_content));
        failed.getContentView().findViewById(R.id.tv_details).performClick();
        assertFalse(failed.isShowing());

        // today's knowledge opens the web detail and counts as read
        mKnowledge.getChildAt(0).performClick();
        assertEquals(mServer.getUrl() + "newFront/#/article/detail/622", started().getStringExtra("url"));
        // Pausing and resuming lets the tab refresh its read counter, which is expected to show
        // one of three articles read.
        mController.pause().resume();
        assertTrue(text(null, R.id.tv_read).startsWith("今日知识已读 1/3"));
        assertEquals(View.VISIBLE, view(R.id.tv_read).getVisibility());

        // the first-order banner shares itself
        view(R.id.iv_new).performClick();
        assertEquals("502", ((ShareBean) started().getSerializableExtra(WebViewActivity.EXTRA_SHARE_BEAN)).getResourceId());

        // hot post 702 (liked by the user, 128 likes): cancel like, like
        RecyclerView posts = view(R.id.rv_post_list);
        // Scrolling to position 1 and idling the looper lays out the holder of post 702, which
        // up() finds by adapter position.
        posts.scrollToPosition(1);
        shadowOf(getMainLooper()).idle();
        assertEquals("128", up(posts).getText());
        up(posts).performClick();
        // The count changes only once each like request's answer arrives, which is why the test
        // waits. Cancelling takes it from 128 to 127, and liking brings it back to 128.
        waitUntil(() -> "127".equals(up(posts).getText()));
        up(posts).performClick();
        waitUntil(() -> "128".equals(up(posts).getText()));
    }

    @Test
    public void dayPagesShowWeekDayAndChangeText() {
        startHome();
        // 119 days is exactly 17 weeks (17×7), so the page reads week 17, day 0.
        assertEquals("孕17周0天", text(page(119), R.id.tv_time));
        assertTrue(text(page(119), R.id.tv_content).startsWith("孕17周0天："));
        // another day: its page and that day's home data
        ((TabLayout) view(R.id.tl_tab)).getTabAt(7).select();
        shadowOf(getMainLooper()).idle();
        // Tab 7 is day 7, which is 1×7+0, so week 1, day 0. Choosing it also loads that day's
        // knowledge, and the read counter is expected to be hidden there.
        assertEquals(7, mPager.getCurrentItem());
        assertEquals("孕1周0天", text(page(7), R.id.tv_time));
        assertTrue(text(page(7), R.id.tv_content).startsWith("孕1周0天："));
        waitUntil(() -> "孕期能吃螃蟹吗".equals(text(mKnowledge.getChildAt(0), R.id.tv_title)));
        assertEquals(View.GONE, view(R.id.tv_read).getVisibility());
    }

    @Test
    public void fromWeek37HomeShowsLastPageAndUnknownCodeShowsTitlePopup() {
        // 275 days back is past the last page. The pager stops at 258, which is 36×7+6, so home
        // opens there at week 36, day 6.
        di.com.myapplication.manager.AccountManager.getInstance().setLastMenstrualPeriod(LocalDate.now().minusDays(275).toString());
        ClipboardManager clip = (ClipboardManager) getApplication().getSystemService(Context.CLIPBOARD_SERVICE);
        clip.setPrimaryClip(ClipData.newPlainText(null, "【待产包十件套】￥ZZ99zz00QQ￥"));
        startHome();
        assertEquals(258, mPager.getCurrentItem());
        assertEquals("孕36周6天", text(page(258), R.id.tv_time));
        waitUntil(() -> shadowOf(getApplication()).getLatestPopupWindow() != null);
        View popup = shadowOf(getApplication()).getLatestPopupWindow().getContentView();
        assertEquals("待产包十件套", text(popup, R.id.tv_content));
        // No item is known for this code, so the popup shows the bracketed title and the no-rebate
        // heading.
        assertEquals("暂无该商品的返利信息", text(popup, R.id.tv_rebate_title));

        // a new last period past the 259 days: one set of days, the last one shown and marked
        EventBus.getDefault().post(new CradleEvent(LocalDate.now().minusDays(300).toString()));
        shadowOf(getMainLooper()).idle();
        TabLayout tabs = view(R.id.tl_tab);
        assertEquals(259, tabs.getTabCount());
        assertEquals(258, mPager.getCurrentItem());
        assertEquals(Typeface.DEFAULT_BOLD, ((TextView) tabs.getTabAt(258).getCustomView().findViewById(android.R.id.text1)).getTypeface());
    }

    @Test
    public void homeDataBeforeTheDaysAndWithoutExpertClass() {
        // Nothing listens on port 1, so the day request fails. showIndex is then fed home data
        // parsed directly with Gson.
        System.setProperty("api.base.url", "http://127.0.0.1:1/"); // no server: the days never come
        mController = Robolectric.buildActivity(MainActivity.class).setup();
        // One knowledge item that has only an id, plus empty teacher and topic lists.
        home().showIndex(new Gson().fromJson("{todayKnowledgeList:[{id:7}],teacherList:[],topicList:[]}", HomeData.class));
        mKnowledge = view(R.id.rv_knowledge);
        waitUntil(() -> mKnowledge.getChildCount() == 1);
        mKnowledge.getChildAt(0).performClick();
        assertTrue(started().getStringExtra("url").endsWith("article/detail/7"));
        view(R.id.iv_trump_hall).performClick();
        // With an empty teacher list, the hall button starts no activity.
        assertNull(started());
    }

    private HomeFragment home() {
        return StoreTest.tab(mController.get(), HomeFragment.class);
    }

    /**
     * Generic so that callers get the view type they assign to without a cast.
     */
    private <T extends View> T view(int id) {
        return mController.get().findViewById(id);
    }

    /**
     * A null parent searches the whole activity.
     */
    private String text(View parent, int id) {
        return ((TextView) (parent == null ? view(id) : parent.findViewById(id))).getText().toString();
    }

    /**
     * Reads the view of the fragment the pager adapter returns for that day position.
     */
    private View page(int day) {
        return ((FragmentStatePagerAdapter) mPager.getAdapter()).getItem(day).getView();
    }

    /**
     * The holder at adapter position 1 is null unless that row has been laid out, so callers
     * scroll and idle first.
     */
    private static TextView up(RecyclerView posts) {
        return posts.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.tv_up);
    }

    /**
     * Each call consumes one started intent and returns null when none is pending.
     */
    private Intent started() {
        return shadowOf(mController.get()).getNextStartedActivity();
    }
}
