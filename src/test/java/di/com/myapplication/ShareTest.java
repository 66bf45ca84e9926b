/*
 * Checks that ThirdShareManager sends image and link shares through whichever ThirdShare was set
 * last, judged by the Intents the application starts. install() registers packages carrying the
 * signature the WeChat SDK expects, read by reflection, so the SDK's install check passes. sent()
 * takes the next started Intent off Robolectric's queue. WeChat requests are rebuilt from that
 * Intent's extras, QQ must be a plain ACTION_SEND to its package with an image stream, and Weibo,
 * never installed, must only toast. A cancelled WeChat response must make WXEntryActivity toast
 * and finish.
 */
package di.com.myapplication;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.Signature;
import android.graphics.Bitmap;

import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXImageObject;

import org.junit.Test;
import org.robolectric.Robolectric;

import di.com.myapplication.app.App;
import di.com.myapplication.thirdlogin.*;
import di.com.myapplication.ui.activity.AboutActivity;
import di.com.myapplication.wxapi.WXEntryActivity;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;
import static org.robolectric.shadows.ShadowToast.getTextOfLatestToast;

public class ShareTest extends AppTest {

    /** Installs an app, signed as WeChat's SDK checks it. */
    static void install(String pkg) throws Exception {
        PackageInfo p = new PackageInfo();
        p.packageName = pkg;
        // WX_APP_SIGNATURE is a private static field, hence setAccessible and get(null); its value
        // is used unchanged as the package signature.
        java.lang.reflect.Field f = Class.forName("com.tencent.mm.opensdk.openapi.WXApiImplComm")
                .getDeclaredField("WX_APP_SIGNATURE");
        f.setAccessible(true);
        p.signatures = new Signature[]{new Signature((String) f.get(null))};
        shadowOf(App.getInstance().getPackageManager()).installPackage(p);
    }

    static Intent sent() {
        Intent[] i = new Intent[1];
        // A lambda cannot assign a local, so a one-element array carries the Intent out; each call
        // consumes one started activity.
        waitUntil(() -> (i[0] = shadowOf(App.getInstance()).getNextStartedActivity()) != null);
        return i[0];
    }

    private static Bitmap bitmap() {
        // PNGs are uncompressed here: an ARGB thumb would pass WeChat's 64 KB
        return Bitmap.createBitmap(300, 300, Bitmap.Config.RGB_565);
    }

    @Test
    public void sharesToWeChatQqAndWeibo() throws Exception {
        install("com.tencent.mm");
        install("com.tencent.mobileqq");
        Activity a = Robolectric.buildActivity(AboutActivity.class).setup().get();
        ThirdShareManager share = ThirdShareManager.getInstance();
        share.setThirdShare(new WeChatShare());
        // The second argument reaches the request as its scene, as the link share's assertion of
        // scene 1 shows.
        share.doOnlyShareImage(a, 0, bitmap(), "");
        assertTrue(new SendMessageToWX.Req(sent().getExtras()).message.mediaObject instanceof WXImageObject);
        share.doShare(a, 1, "http://x/p", "标题", "说明", "");
        SendMessageToWX.Req req = new SendMessageToWX.Req(sent().getExtras());
        assertEquals("标题", req.message.title);
        assertEquals(1, req.scene);

        share.setThirdShare(new QQShare());
        share.doOnlyShareImage(a, 0, bitmap(), "");
        Intent qq = sent();
        assertEquals(Intent.ACTION_SEND, qq.getAction());
        assertEquals("com.tencent.mobileqq", qq.getPackage());
        assertNotNull(qq.getParcelableExtra(Intent.EXTRA_STREAM));
        share.setThirdShare(new SinaShare());
        share.doOnlyShareImage(a, 0, bitmap(), "");
        assertEquals("微博未安装", getTextOfLatestToast());
        // Nothing may be started without Weibo; an empty queue here also shows each earlier sent()
        // consumed its own Intent.
        assertNull(shadowOf(App.getInstance()).getNextStartedActivity());

        WXEntryActivity entry = Robolectric.buildActivity(WXEntryActivity.class).create().get();
        SendMessageToWX.Resp resp = new SendMessageToWX.Resp();
        // -2 is the SDK's user-cancel code (BaseResp.ErrCode.ERR_USER_CANCEL).
        resp.errCode = -2;
        entry.onResp(resp);
        assertEquals("取消分享", getTextOfLatestToast());
        assertTrue(entry.isFinishing());
    }
}
