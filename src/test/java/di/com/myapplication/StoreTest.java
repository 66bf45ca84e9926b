/*
 * Robolectric tests of the store tab, the zero-yuan shopping list and the purchase-qualification
 * screen, all answered by the test server. VideoTest and WalletTest import its static helpers. tv
 * and shown read views, next names the next started activity, and dialog returns the latest
 * dialog's view. rows renders every adapter row into text, and tab and openStoreTab reach the main
 * screen's fragments. Most assertions compare such text, so a change to a row's visibility, colour
 * or strike-through shows up as a mismatch in one long string.
 */
package di.com.myapplication;

import android.app.Activity;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.*;
import android.text.*;
import android.text.style.ForegroundColorSpan;
import android.view.*;
import android.widget.*;
import com.bigkoo.convenientbanner.ConvenientBanner;
import com.chad.library.adapter.base.BaseQuickAdapter;
import di.com.myapplication.manager.AccountManager;
import di.com.myapplication.mode.bean.InvitationList;
import di.com.myapplication.presenter.StorePresenter;
import di.com.myapplication.ui.MainActivity;
import di.com.myapplication.ui.activity.*;
import di.com.myapplication.ui.fragment.StoreFragment;
import di.com.myapplication.util.ClipboardUtils;
import di.com.myapplication.widget.*;
import java.time.*;
import java.util.List;
import java.util.function.Function;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.*;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

public class StoreTest extends AppTest {

    static void signIn(String uid) {
        AccountManager.getInstance().setUid(uid);
    }

    static TextView tv(Object v, int id) {
        // Accepts an Activity or a View so screens and rows are searched alike; anything else
        // fails the cast.
        return v instanceof Activity ? ((Activity) v).findViewById(id) : ((View) v).findViewById(id);
    }

    static String shown(View v, int id) {
        TextView t = v.findViewById(id);
        // A view that is not VISIBLE (0) reads as an empty string. Otherwise the result is its
        // text, then hex digits 2–3 of the colour, which are the red byte after an ff alpha, then
        // "~" when STRIKE_THRU_TEXT_FLAG (16) is set. For example, 0xff733a2b gives text plus
        // "73". An alpha under 0x10 shortens the hex string and shifts the slice.
        return t.getVisibility() != 0 ? "" : t.getText() + Integer.toHexString(t.getCurrentTextColor()).substring(2, 4)
                + ((t.getPaintFlags() & 16) > 0 ? "~" : "");
    }

    static String next(Activity a) {
        // This pops the started activity from the queue and throws NullPointerException if none
        // was started. The short name has the form ".ui.activity.ShoppingActivity" for classes
        // under the app package.
        return shadowOf(a).getNextStartedActivity().getComponent().getShortClassName();
    }

    static View dialog() {
        // Idling first lets a dialog that was posted to the main looper appear before it is looked
        // up.
        shadowOf(getMainLooper()).idle();
        return ShadowDialog.getLatestDialog().getWindow().getDecorView();
    }

    /** The rows bound one by one into one holder, as scrolling reuses holders. */
    static String rows(RecyclerView rv, int from, Function<View, String> f) {
        RecyclerView.Adapter ad = rv.getAdapter();
        java.util.Map<Integer, RecyclerView.ViewHolder> held = new java.util.HashMap<>();
        String s = "";
        for (int i = from; i < from + ((BaseQuickAdapter) ad).getData().size(); i++) {
            // One holder per view type is created and reused, so a row that leaves a field unset
            // shows the value bound for an earlier row. The loop covers data.size() positions from
            // `from` on; starting at 1 skips a header.
            RecyclerView.ViewHolder h = held.computeIfAbsent(ad.getItemViewType(i), t -> ad.createViewHolder(rv, t));
            ad.bindViewHolder(h, i);
            s += f.apply(h.itemView) + ";";
        }
        return s;
    }

    /** The main screen's tab fragment of that class. */
    static <T extends android.support.v4.app.Fragment> T tab(MainActivity a, Class<T> c) {
        // The activity's first fragment is expected to host the tabs as child fragments tagged
        // with their class name; a missing tag gives null, which cast passes through.
        return c.cast(a.getSupportFragmentManager().getFragments().get(0).getChildFragmentManager().findFragmentByTag(c.getName()));
    }

    /** Selects the store tab and waits for its four modules; its view. */
    static View openStoreTab(MainActivity a) {
        ((BottomBar) a.findViewById(R.id.bottomBar)).setCurrentItem(2);
        View v = tab(a, StoreFragment.class).getView();
        // Ready once the module list exists and has laid out four children.
        waitUntil(() -> v.findViewById(R.id.rv_utils) != null && ((RecyclerView) v.findViewById(R.id.rv_utils)).getChildCount() == 4);
        return v;
    }

    @Test
    public void storeTab() {
        MainActivity a = Robolectric.setupActivity(MainActivity.class);
        BottomBar bar = a.findViewById(R.id.bottomBar);
        View v = openStoreTab(a);
        RecyclerView list = v.findViewById(R.id.rl_list);
        BaseQuickAdapter hot = (BaseQuickAdapter) list.getAdapter();
        waitUntil(() -> hot.getData().size() == 8);
        TextView ticker = (TextView) ((AutoTextView) v.findViewById(R.id.index_header_tips)).getCurrentView();
        waitUntil(() -> ticker.getText().toString().endsWith("0元领取了宝宝指甲剪套装"));
        ConvenientBanner banner = v.findViewById(R.id.re_banner);
        // Child 1 is the indicator row, which must hold one point per banner page, here 2, while
        // auto-turning is on.
        assertTrue(banner.isTurning() && ((ViewGroup) banner.getChildAt(1)).getChildCount() == 2);
        assertEquals(2, ((GridLayoutManager) list.getLayoutManager()).getSpanCount());
        RecyclerView modules = v.findViewById(R.id.rv_utils);
        assertEquals("今日爆款", tv(modules.getChildAt(1), R.id.tv_content).getText());
        modules.getChildAt(0).performClick();
        assertEquals(".ui.activity.ShoppingActivity", next(a));
        modules.getChildAt(1).performClick();
        // The second module opens a web page whose url extra is built on the server base URL.
        assertEquals(mServer.getUrl() + "h5/hot/402", shadowOf(a).getNextStartedActivity().getStringExtra("url"));
        // Scrolling to the last item loads the next page, growing the data from 8 to 10.
        list.scrollToPosition(hot.getItemCount() - 1);
        waitUntil(() -> hot.getData().size() == 10);
        for (int i = 0; i < 2; i++) {
            bar.setCurrentItem(0);
            bar.setCurrentItem(2);
            shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(1));
            PopupWindow pop = shadowOf(a.getApplication()).getLatestPopupWindow();
            // The popup appears only on the first return to the store tab; the second return must
            // not show it again.
            assertEquals(i == 0, pop.isShowing());
            pop.dismiss();
        }

        // a second store answer (the first special image tapped before the specials came) adds no pages or modules
        StorePresenter again = new StorePresenter();
        again.attachView(tab(a, StoreFragment.class));
        again.getStoreList();
        settle();
        // The counts must stay at 4 modules and 2 banner pages, so a repeated answer replaces the
        // modules and pages rather than appending to them.
        assertEquals(4, modules.getAdapter().getItemCount());
        assertEquals(2, ((ViewPager) banner.getChildAt(0)).getAdapter().getCount());
        a.finish(); // the new-person image tapped as the screen closes
        // The popup image is tapped after finish(), and no activity may start from it.
        shadowOf(a.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.iv_content).performClick();
        assertNull(shadowOf(a).getNextStartedActivity());
    }

    private static RecyclerView list(Activity a) {
        RecyclerView rv = a.findViewById(R.id.rv_list);
        // Ready when three items are loaded and more than two rows are laid out, the header
        // included.
        waitUntil(() -> ((BaseQuickAdapter) rv.getAdapter()).getData().size() == 3 && rv.getChildCount() > 2);
        return rv;
    }

    private static void tap(RecyclerView rv, int item) {
        // Position item + 1 skips the header row; a row that is not laid out gives a null holder
        // and a NullPointerException.
        rv.findViewHolderForAdapterPosition(item + 1).itemView.performClick();
    }

    @Test
    public void zeroYuanShopping() {
        Activity a = Robolectric.setupActivity(ShoppingActivity.class);
        assertEquals("0元购新手引导", tv(dialog(), R.id.tv_rule).getText());
        RecyclerView rv = list(a);
        assertEquals("您有2张0元购资格券，每件商品限领一次", tv(a, R.id.tv_invalid_time).getText());
        // Child 1 is item 0, already claimed, so tapping it only toasts that the item can be
        // bought once, while item 1 opens its details.
        assertEquals("已领取", tv(rv.getChildAt(1), R.id.tv_buy_money).getText());
        tap(rv, 0);
        waitUntil(() -> "此商品只能购买一次".equals(ShadowToast.getTextOfLatestToast()));
        tap(rv, 1);
        waitUntil(() -> shadowOf(a).peekNextStartedActivity() != null);
        assertEquals(".ui.activity.CommodityDetailsActivity", next(a));
        ActivityController<ShoppingActivity> closed = Robolectric.buildActivity(ShoppingActivity.class).setup();
        RecyclerView rc = list(closed.get());
        // Item 2's row must be laid out before it can be tapped.
        rc.scrollToPosition(3);
        shadowOf(getMainLooper()).idle();
        tap(rc, 2);
        closed.destroy(); // the details answer arrives after the screen closed
        settle();
        signIn("10002");
        Activity b = Robolectric.setupActivity(ShoppingActivity.class);
        // The one dialog is the guide from the first screen, so neither later screen may have
        // shown it again.
        assertEquals(1, ShadowDialog.getShownDialogs().size());
        tap(list(b), 0);
        // For this user, item 0 opens the qualification screen instead.
        assertEquals(".ui.activity.PurchasingQualificationActivity", next(b));
    }

    private static String coloured(Activity a, int id) {
        Spanned s = (Spanned) tv(a, id).getText();
        ForegroundColorSpan[] c = s.getSpans(0, s.length(), ForegroundColorSpan.class);
        // The result is the full text, the text under the first ForegroundColorSpan, the number of
        // spans and that span's colour in hex. For example, one span on "3" coloured 0xffff6f8c
        // gives "已成功邀请3个孕妈 31ffff6f8c".
        return s + " " + s.subSequence(s.getSpanStart(c[0]), s.getSpanEnd(c[0])) + c.length + Integer.toHexString(c[0].getForegroundColor());
    }

    private static String expiry(InvitationList.DataBean b) {
        // The expected expiry is rebuilt from invalidTime, a date and time joined by a space,
        // which is made ISO by swapping in 'T'. Month, day, hour and minute are not zero-padded,
        // so 7 March at 09:05 gives "将于3.7  9.5失效".
        LocalDateTime t = LocalDateTime.parse(b.getInvalidTime().replace(' ', 'T'));
        return "将于" + t.getMonthValue() + "." + t.getDayOfMonth() + "  " + t.getHour() + "." + t.getMinute() + "失效";
    }

    @Test
    public void qualification() {
        Activity a = Robolectric.setupActivity(PurchasingQualificationActivity.class);
        RecyclerView rv = a.findViewById(R.id.rv_list);
        View copy = a.findViewById(R.id.tv_copy_links);
        List<InvitationList.DataBean> f = ((BaseQuickAdapter) rv.getAdapter()).getData();
        waitUntil(() -> f.size() == 5 && copy.hasOnClickListeners() && tv(a, R.id.tv_invitation).length() > 0);
        assertEquals("已成功邀请3个孕妈 31ffff6f8c", coloured(a, R.id.tv_invitation));
        assertEquals("当前拥有2个0元资格 21ffff6f8c", coloured(a, R.id.tv_qualification_num));
        // Each of the five rows reads as status, explanation and expiry, each with its red byte,
        // and hidden views read as empty. The rows cover not logged in, two valid with expiry,
        // used and expired.
        assertEquals("无效ff暂未登陆Appb2;有效73新用户成功登陆Appb2" + expiry(f.get(1)) + "b2;有效73已成功登陆Appb2" + expiry(f.get(2))
                + "b2;有效73资格已使用b2;无效ff资格已过期b2;", rows(rv, 0, r -> shown(r, R.id.tv_status)
                + shown(r, R.id.tv_status_explain) + shown(r, R.id.tv_failure_time)));
        copy.performClick();
        // The copied link is the server base URL plus the signed-in uid as inviter.
        assertEquals(mServer.getUrl() + "h5/zero?inviter=10001", ClipboardUtils.getText().toString());
        for (int id : new int[]{R.id.wechat_recommend, R.id.tv_wechat_group, R.id.tv_wechat_friend}) {
            a.findViewById(id).performClick();
        }
        // Each of the three share buttons must reach the WeChat SDK, counted by its log lines
        // starting with sendReq.
        waitUntil(() -> ShadowLog.getLogsForTag("MicroMsg.SDK.WXApiImplV10").stream()
                .filter(l -> l.msg.startsWith("sendReq")).count() >= 3);
    }
}
