/*
 * Checks single screens one at a time. The help and about rows open web pages or activities.
 * WebViewActivity is checked for its title, in-page back, mixed-content setting, new-tab links and
 * confirm dialogs. A store page is shared to WeChat with Bitmap compression shadowed, a dialog
 * button must reach its activity's listener, and ShoppingActivity's item spacing is measured. The
 * helpers click a view, run the main looper and check the started intent's target, url and title.
 */
package di.com.myapplication;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Rect;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.webkit.JsResult;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.TextView;

import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowJsPromptResult;
import org.robolectric.shadows.ShadowLegacyBitmap;

import java.io.OutputStream;

import di.com.myapplication.app.App;
import di.com.myapplication.mode.bean.ShareBean;
import di.com.myapplication.ui.ActivityJumpHelper;
import di.com.myapplication.ui.MainActivity;
import di.com.myapplication.ui.activity.*;
import di.com.myapplication.widget.dialog.iface.IPositiveButtonDialogListener;

import static di.com.myapplication.util.ConvertUtils.dp2px;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;
import static org.robolectric.shadows.ShadowToast.getTextOfLatestToast;

public class PagesTest extends AppTest {

    /**
     * Idles so that a start posted by the click is counted. Returns null when nothing was started.
     */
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
        // Web pages are expected under the server url at "newFront/#/" plus the route, with the
        // title as an extra.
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
        // Nothing listens on port 1, so the page itself never loads and the test reads only the
        // WebView's state.
        String url = "http://127.0.0.1:1/a";
        ActivityJumpHelper.doJumpToWeb(App.getInstance(), url, "用户协议");
        Activity a = Robolectric.buildActivity(WebViewActivity.class,
                shadowOf(App.getInstance()).getNextStartedActivity()).setup().get();
        WebView web = a.findViewById(R.id.inner_web_view);
        assertEquals(url, shadowOf(web).getLastLoadedUrl());
        assertEquals("用户协议", ((TextView) a.findViewById(R.id.common_tv_title)).getText());
        // A plain web page hides the share button and keeps the content view disabled, unlike the
        // shareable store page further down.
        assertEquals(View.GONE, a.findViewById(R.id.web_iv_share).getVisibility());
        assertFalse(a.findViewById(R.id.web_view_content).isEnabled());
        shadowOf(web).pushEntryToHistory(url); // the page's own history: a, then a link to b
        shadowOf(web).pushEntryToHistory(url + "/b");
        // With two history entries, the first back returns the page to the first url and keeps the
        // activity open. The second back, with no history left, finishes the activity.
        tap(a, R.id.web_tv_back);
        assertEquals(url, web.getUrl());
        assertFalse(a.isFinishing());
        tap(a, R.id.web_tv_back);
        assertTrue(a.isFinishing());

        // no http script in an https page; a target=_blank link opens in the page; a confirm closed by back is answered
        assertEquals(WebSettings.MIXED_CONTENT_NEVER_ALLOW, web.getSettings().getMixedContentMode());
        // The client is given a url with a newtab: prefix and is expected to load the bare url in
        // the same view.
        shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, "newtab:" + url + "/c");
        assertEquals(url + "/c", shadowOf(web).getLastLoadedUrl());
        JsResult result = ShadowJsPromptResult.newInstance();
        shadowOf(web).getWebChromeClient().onJsConfirm(web, url, "确定删除?", result);
        // Cancelling the dialog, as back does, must cancel the JsResult. Otherwise the page's
        // script is left waiting for an answer.
        ShadowAlertDialog.getLatestAlertDialog().cancel();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(shadowOf(result).wasCancelled());
    }

    /** PNGs compressed as on a device: Robolectric stores them raw at quality 100, over WeChat's 64 KB for a thumb. */
    @Implements(Bitmap.class)
    public static class DevicePngBitmap extends ShadowLegacyBitmap {
        @Implementation
        @Override
        protected boolean compress(Bitmap.CompressFormat format, int quality, OutputStream stream) {
            // Only PNG gets quality 0. Other formats keep the caller's quality.
            return super.compress(format, format == Bitmap.CompressFormat.PNG ? 0 : quality, stream);
        }
    }

    @Test
    @Config(shadows = DevicePngBitmap.class)
    public void storeModulePageRefreshesAndSharesItsContentToWeChat() throws Exception {
        // Expected to make the WeChat package look installed, so the share path goes on to send.
        ShareTest.install("com.tencent.mm");
        MainActivity main = Robolectric.setupActivity(MainActivity.class);
        ((RecyclerView) StoreTest.openStoreTab(main).findViewById(R.id.rv_utils)).getChildAt(1).performClick(); // 今日爆款, canShare
        Activity a = Robolectric.buildActivity(WebViewActivity.class, shadowOf(main).getNextStartedActivity()).setup().get();
        // A shareable page enables the content view and shows the share button.
        assertTrue(a.findViewById(R.id.web_view_content).isEnabled());
        assertEquals(View.VISIBLE, a.findViewById(R.id.web_iv_share).getVisibility());
        a.findViewById(R.id.web_iv_share).performClick();
        // The request is rebuilt from the extras of the intent sent to WeChat. Scene 0 is the
        // SDK's chat-session scene.
        SendMessageToWX.Req req = new SendMessageToWX.Req(ShareTest.sent().getExtras());
        assertEquals("今日爆款", req.message.title);
        assertEquals(mServer.getUrl() + "h5/hot/402", ((WXWebpageObject) req.message.mediaObject).webpageUrl);
        assertEquals(0, req.scene);

        // a banner the server doesn't know: its refusal as a toast
        ShareBean unknown = new ShareBean();
        // The server doesn't know banner 399, so the share is refused and the test waits for the
        // toast with the refusal text.
        unknown.setType("banner");
        unknown.setResourceId("399");
        ActivityJumpHelper.doJumpToWeb(App.getInstance(), "http://127.0.0.1:1/b", "b", false, true, unknown, true, -1);
        a = Robolectric.buildActivity(WebViewActivity.class, shadowOf(App.getInstance()).getNextStartedActivity()).setup().get();
        a.findViewById(R.id.web_iv_share).performClick();
        waitUntil(() -> "分享内容不存在".equals(getTextOfLatestToast()));
    }

    /**
     * A WalletActivity that records the request code given to its positive-button callback, so the
     * test can see the dialog reach its host activity.
     */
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
        // settle lets the dialog appear before it is fetched. The second settle gives it time to
        // close.
        settle();
        Dialog d = ShadowDialog.getLatestDialog();
        d.findViewById(R.id.tv_dialog_positive).performClick();
        // 45 is the request code the test expects showTipsDialog to pass.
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
        // The first child is the header and gets no offsets. An item gets 15 dp left, 10 dp top, 1
        // dp right and nothing at the bottom.
        rv.getItemDecorationAt(0).getItemOffsets(header, rv.getChildAt(0), rv, st);
        rv.getItemDecorationAt(0).getItemOffsets(item, rv.getChildAt(1), rv, st);
        assertEquals(new Rect(), header);
        assertEquals(new Rect(dp2px(15), dp2px(10), dp2px(1), 0), item);
    }
}
