/*
 * Opens QrCodeActivity for a role and checks the QR page url loaded in its WebView, including the
 * switch to the doctor page. Then it walks the share flow: a permission request, a popup with the
 * user's name, title, code image and avatar, and a WeChat tap that sends the SDK's register
 * broadcast and closes the popup.
 */
package di.com.myapplication;

import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.bumptech.glide.load.resource.drawable.GlideDrawable;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity.PermissionsRequest;

import di.com.myapplication.app.App;
import di.com.myapplication.ui.activity.QrCodeActivity;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

public class QrCodeTest extends AppTest {

    private static QrCodeActivity open(String role) {
        return Robolectric.buildActivity(QrCodeActivity.class, QrCodeActivity.Instance(App.getInstance(), role)).setup().get();
    }

    @Test
    public void showsAndSharesTheQrCodeByRole() throws Exception {
        // Role "4" shows the doctor view.
        assertEquals(View.VISIBLE, open("4").findViewById(R.id.tv_doctor).getVisibility());
        ShareTest.install("com.tencent.mm");
        QrCodeActivity q = open("5");
        WebView web = q.findViewById(R.id.inner_web_view);
        settle();
        // The page url carries uid 10001 from AppTest and the role as pageType. The doctor button
        // reloads it with pageType 4.
        String page = mServer.getUrl() + "newFront/#/qrCode?uid=10001&pageType=";
        assertEquals(page + "5", shadowOf(web).getLastLoadedUrl());
        q.findViewById(R.id.tv_pushing_doctors).performClick();
        settle();
        assertEquals(page + "4", shadowOf(web).getLastLoadedUrl());

        q.findViewById(R.id.iv_share).performClick();
        waitUntil(() -> shadowOf(q).getLastRequestedPermission() != null);
        PermissionsRequest ask = shadowOf(q).getLastRequestedPermission();
        // A new int array is zero-filled, and 0 is PERMISSION_GRANTED, so every requested
        // permission counts as granted.
        q.onRequestPermissionsResult(ask.requestCode, ask.requestedPermissions, new int[3]); // granted
        PopupWindow popup = shadowOf(q.getApplication()).getLatestPopupWindow();
        assertTrue(popup.isShowing());
        View v = popup.getContentView();
        assertEquals("小满妈妈", ((TextView) v.findViewById(R.id.tv_name)).getText().toString());
        assertEquals("医生入驻邀请", ((TextView) v.findViewById(R.id.tv_title)).getText().toString());
        assertNotNull(((ImageView) v.findViewById(R.id.iv_rq_code)).getDrawable());
        ImageView head = v.findViewById(R.id.iv_head);
        // Glide loads the avatar asynchronously, so the test waits until the drawable is a
        // GlideDrawable.
        waitUntil(() -> head.getDrawable() instanceof GlideDrawable); // ImageLoader.loadCircle
        v.findViewById(R.id.tv_wechat).performClick(); // WeChatShare registers first
        assertTrue(shadowOf(q.getApplication()).getBroadcastIntents().stream()
                .anyMatch(i -> i.getAction().endsWith("ACTION_HANDLE_APP_REGISTER")));
        assertFalse(popup.isShowing());
    }
}
