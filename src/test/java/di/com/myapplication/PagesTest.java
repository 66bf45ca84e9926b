package di.com.myapplication;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.webkit.WebView;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import di.com.myapplication.app.App;
import di.com.myapplication.ui.ActivityJumpHelper;
import di.com.myapplication.ui.activity.*;
import di.com.myapplication.widget.dialog.iface.IPositiveButtonDialogListener;

import static di.com.myapplication.util.ConvertUtils.dp2px;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

public class PagesTest extends AppTest {

    static Intent tap(Activity a, int id) {
        a.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        return shadowOf(a).getNextStartedActivity();
    }

    static void assertOpened(Class<?> screen, Intent i) {
        assertEquals(screen.getName(), i.getComponent().getClassName());
    }

    private void assertWeb(Intent i, String route, String title) {
        assertOpened(WebViewActivity.class, i);
        assertEquals(mServer.getUrl() + "newFront/#/" + route, i.getStringExtra("url"));
        assertEquals(title, i.getStringExtra("title"));
    }

    @Test
    public void helpFeedbackOpensLeafletAndFeedback() {
        Activity a = Robolectric.buildActivity(HelpFeedbackActivity.class).setup().get();
        assertWeb(tap(a, R.id.tv_record_remind), "help/leafletShow", "记录说明");
        assertOpened(FeedBackActivity.class, tap(a, R.id.tv_add_remind));
    }

    @Test
    public void aboutShowsVersionAndThreePages() {
        Activity a = Robolectric.buildActivity(AboutActivity.class).setup().get();
        assertEquals("1.0.0", ((TextView) a.findViewById(R.id.tv_version)).getText());
        assertWeb(tap(a, R.id.tv_new_function), "about/newFunction", "新功能");
        assertWeb(tap(a, R.id.tv_user_protocol), "about/userAgreement", "用户协议");
        assertWeb(tap(a, R.id.tv_invitation), "about/disclaimer", "免责声明");
    }

    @Test
    public void webPageLoadsShowsTitleAndGoesBackInPage() {
        String url = "http://127.0.0.1:1/a";
        ActivityJumpHelper.doJumpToWeb(App.getInstance(), url, "用户协议");
        Activity a = Robolectric.buildActivity(WebViewActivity.class,
                shadowOf(App.getInstance()).getNextStartedActivity()).setup().get();
        WebView web = a.findViewById(R.id.inner_web_view);
        assertEquals(url, shadowOf(web).getLastLoadedUrl());
        assertEquals("用户协议", ((TextView) a.findViewById(R.id.common_tv_title)).getText());
        shadowOf(web).pushEntryToHistory(url); // the page's own history: a, then a link to b
        shadowOf(web).pushEntryToHistory(url + "/b");
        tap(a, R.id.web_tv_back);
        assertEquals(url, web.getUrl());
        assertFalse(a.isFinishing());
        tap(a, R.id.web_tv_back);
        assertTrue(a.isFinishing());
    }

    public static class Wallet extends WalletActivity implements IPositiveButtonDialogListener {
        int mClicked;

        @Override
        public void onPositiveButtonClicked(int requestCode) {
            mClicked = requestCode;
        }
    }

    @Test
    public void dialogButtonReachesItsListener() {
        Wallet a = Robolectric.buildActivity(Wallet.class).setup().get();
        a.showTipsDialog();
        settle();
        Dialog d = ShadowDialog.getLatestDialog();
        d.findViewById(R.id.tv_dialog_positive).performClick();
        assertEquals(45, a.mClicked);
        settle();
        assertFalse(d.isShowing());
    }

    @Test
    public void shoppingDecorationSkipsTheHeader() {
        RecyclerView rv = Robolectric.buildActivity(ShoppingActivity.class).setup().get().findViewById(R.id.rv_list);
        waitUntil(() -> rv.getChildCount() > 2);
        Rect header = new Rect(), item = new Rect();
        RecyclerView.State st = new RecyclerView.State();
        rv.getItemDecorationAt(0).getItemOffsets(header, rv.getChildAt(0), rv, st);
        rv.getItemDecorationAt(0).getItemOffsets(item, rv.getChildAt(1), rv, st);
        assertEquals(new Rect(), header);
        assertEquals(new Rect(dp2px(15), dp2px(10), dp2px(1), 0), item);
    }
}
