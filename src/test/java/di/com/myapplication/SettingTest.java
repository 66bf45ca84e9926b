/*
 * Robolectric tests of the settings screen. open() builds a fresh SettingActivity before each
 * test. The tests then tap rows through PagesTest.tap and check the started Intent, the latest
 * toast, the WeChat switch and the stored openid. WeChat binding runs in two halves: tapping the
 * switch must launch the WeChat package, and the sign-in answer is then fed to a new
 * WXEntryActivity's onResp, whose outcome the settings switch must show. A test that points
 * api.base.url elsewhere sets it back to mServer's URL so later calls reach the test server again.
 */
package di.com.myapplication;

import android.content.Intent;
import android.widget.Checkable;

import com.tencent.mm.opensdk.modelmsg.SendAuth;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import di.com.myapplication.manager.AccountManager;
import di.com.myapplication.ui.activity.*;
import di.com.myapplication.util.SPUtils;
import di.com.myapplication.wxapi.WXEntryActivity;

import static org.junit.Assert.*;
import static org.robolectric.shadows.ShadowToast.getTextOfLatestToast;

public class SettingTest extends AppTest {
    private SettingActivity mActivity;
    private Checkable mWx;

    @Before
    public void open() {
        // setup() takes the activity through create, start and resume so its views exist; the
        // push-row test calls open() again to rebuild the screen from stored state.
        mActivity = Robolectric.buildActivity(SettingActivity.class).setup().get();
        mWx = mActivity.findViewById(R.id.switch_button_wx);
    }

    private Intent tap(int id) {
        return PagesTest.tap(mActivity, id);
    }

    /** Sign-in sent to WeChat, which answers with the code. */
    private void bind(String code) {
        // While unbound, tapping the switch must start an activity in WeChat's package before any
        // answer is delivered.
        assertEquals("com.tencent.mm", tap(R.id.switch_button_wx).getComponent().getPackageName());
        SendAuth.Resp resp = new SendAuth.Resp();
        resp.code = code;
        // The code arrives the way WeChat's reply would, through onResp of a newly created
        // WXEntryActivity.
        Robolectric.buildActivity(WXEntryActivity.class).create().get().onResp(resp);
    }

    private static String openid() {
        return SPUtils.getInstance().getString("key_openid");
    }

    private static void toast(String text) {
        // The toast is awaited rather than asserted at once, since bind and unbind results only
        // show after their requests answer.
        waitUntil(() -> text.equals(getTextOfLatestToast()));
    }

    @Test
    public void bindsAndUnbindsWeChat() throws Exception {
        // WeChat must look installed, with the signature its SDK accepts, or the switch only
        // toasts that the client is missing.
        ShareTest.install("com.tencent.mm");
        bind("wx-code-anna");
        toast("授权成功！");
        assertTrue(mWx.isChecked());
        assertEquals("oWX-anna", openid());
        tap(R.id.switch_button_wx);
        toast("解绑成功!");
        assertFalse(mWx.isChecked());
        // Unbinding leaves the stored openid as an empty string, not null.
        assertEquals("", openid());
    }

    @Test
    public void bindRefusalsAndFailures() throws Exception {
        tap(R.id.switch_button_wx);
        toast("微信客户端未安装");
        ShareTest.install("com.tencent.mm");
        bind("wx-code-lily");
        toast("该微信已绑定其他账号");
        assertFalse(mWx.isChecked());
        // Port 1 on localhost refuses connections, so the next request takes the failure path and
        // the loading dialog must still close.
        System.setProperty("api.base.url", "http://127.0.0.1:1/");
        bind("wx-code-qing");
        toast("授权失败！");
        assertFalse(ShadowDialog.getLatestDialog().isShowing()); // the loading ends
        assertEquals("", openid());
        // A stored openid makes the next tap an unbind, which fails against the refused port.
        SPUtils.getInstance().put("key_openid", "oWX-qing");
        tap(R.id.switch_button_wx);
        toast("解绑失败！");
        System.setProperty("api.base.url", mServer.getUrl());
        tap(R.id.switch_button_wx); // refused: not bound at the server
        settle();
        // A refused unbind keeps the switch on and the local openid intact.
        assertTrue(mWx.isChecked());
        assertEquals("oWX-qing", openid());
    }

    @Test
    public void rowsOpenScreensKeepPushAndExit() {
        tap(R.id.tv_new_push);
        open();
        // The reopened screen must show the push switch off, so the earlier tap's result outlives
        // the activity.
        assertFalse(((Checkable) mActivity.findViewById(R.id.switch_button)).isChecked());
        PagesTest.assertOpened(HelpFeedbackActivity.class, tap(R.id.tv_help));
        PagesTest.assertOpened(AboutActivity.class, tap(R.id.tv_about));
        Intent qr = tap(R.id.tv_invitation);
        PagesTest.assertOpened(QrCodeActivity.class, qr);
        assertEquals("5", qr.getStringExtra(QrCodeActivity.ARG_USER_ROLE));
        tap(R.id.tv_clear);
        assertEquals("缓存已清除", getTextOfLatestToast());
        // Exit clears the uid to an empty string and finishes the screen.
        tap(R.id.tv_exit_app);
        assertEquals("", AccountManager.getInstance().getUid());
        assertTrue(mActivity.isFinishing());
    }
}
