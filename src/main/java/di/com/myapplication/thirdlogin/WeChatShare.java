/*
 * Shares content to WeChat through the WeChat open SDK. doShare builds a web-page message with a
 * title, a description and a thumbnail, then sends it from a worker thread. doOnlyShareImage
 * builds an image message from a bitmap the caller passes in and sends it at once. Both methods
 * first re-create and register the static mWxApi. The static handleIntent and doUserRespond
 * methods use that same instance for the SDK callback: the first passes the returned intent to the
 * SDK, and the second turns the result code into a toast.
 */
package di.com.myapplication.thirdlogin;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.text.TextUtils;

import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXImageObject;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import di.com.myapplication.R;
import di.com.myapplication.app.App;
import di.com.myapplication.util.ImageLoader;
import di.com.myapplication.util.ToastUtils;
import di.com.myapplication.wxapi.WXEntryActivity;

import java.io.ByteArrayOutputStream;

public class WeChatShare implements IThirdShare {
    /**
     * Static and replaced on every share by registerWX. It is null until the first share in this
     * process, so until then handleIntent does nothing.
     */
    private static IWXAPI mWxApi;

    @Override
    public void doShare(final Activity activity, final int wxShareType, final String webpageUrl,
            final String title, final String description, final String imageUrl) {

        registerWX();

        final Bitmap[] thumb = { null };
        // Runs on its own thread because ImageLoader may fetch the thumbnail over the network. The
        // single-slot array lets the anonymous Runnable assign the bitmap, since captured locals
        // must be final.
        new Thread(new Runnable() {
            @Override
            public void run() {

                WXWebpageObject webpage = new WXWebpageObject();
                webpage.webpageUrl = webpageUrl;
                WXMediaMessage msg = new WXMediaMessage(webpage);

                msg.title = title;
                // Longer descriptions are cut to the first 1024 chars. For example, a 1500-char
                // text keeps only chars 0 to 1023.
                if (description.length() > 1024) {
                    msg.description = description.substring(0, 1024);
                } else {
                    msg.description = description;
                }


                if (TextUtils.isEmpty(imageUrl)) {
                    thumb[0] = BitmapFactory.decodeResource(App.getInstance().getResources(),
                            R.mipmap.logo);
                } else {
                    thumb[0] = ImageLoader.getNetBitMap(activity, imageUrl);
                }

                // When no thumbnail comes back, for example when the download yields null, nothing
                // is sent and the caller is not told.
                if (thumb[0] != null) {
                    msg.thumbData = bmpToByteArray(thumb[0], true);  // 设置缩略图

                    SendMessageToWX.Req req = new SendMessageToWX.Req();
                    req.transaction = buildTransaction("html");
                    req.message = msg;
                    req.scene = wxShareType;
                    mWxApi.sendReq(req);
                }


            }
        }).start();

    }


    @Override
    public void doOnlyShareImage(final Activity activity, final int wxShareType,
            final Bitmap bitmap, final String imagUrl) {

        registerWX();
        WXImageObject imgObj = new WXImageObject(bitmap);

        WXMediaMessage msg = new WXMediaMessage();
        msg.mediaObject = imgObj;

        // The thumbnail is a fixed 120x150 scaled copy, whatever the source's aspect ratio. The
        // caller's bitmap is recycled right after the image object and the thumbnail are made from
        // it, so the caller must not use it afterwards.
        Bitmap thumBitmap = Bitmap.createScaledBitmap(bitmap, 120, 150, true);
        bitmap.recycle();
        msg.thumbData = bmpToByteArray(thumBitmap, true);

        final SendMessageToWX.Req req = new SendMessageToWX.Req();
        req.transaction = String.valueOf(System.currentTimeMillis());
        req.message = msg;
        req.scene = wxShareType;
        mWxApi.sendReq(req);

    }


    /**
     * Encodes as PNG. PNG is lossless, so the quality argument of 100 has no effect on the output.
     */
    public static byte[] bmpToByteArray(Bitmap bmp, boolean needRecycle) {
        ByteArrayOutputStream output = new ByteArrayOutputStream();
        bmp.compress(Bitmap.CompressFormat.PNG, 100, output);
        byte[] result = output.toByteArray();
        try {
            output.close();
        } catch (Exception e) {
            e.printStackTrace();
        }

        return result;
    }

    /**
     * Gives a per-request id of the type followed by the current millis, for example "html" plus
     * the millis value. A null type gives the millis alone.
     */
    private static String buildTransaction(final String type) {
        return (type == null) ? String.valueOf(System.currentTimeMillis())
                : type + System.currentTimeMillis();
    }

    /**
     * 注册微信
     */
    private void registerWX() {
        mWxApi = WXAPIFactory.createWXAPI(App.getInstance(), "YOUR_WX_APP_ID", true);
        mWxApi.registerApp("YOUR_WX_APP_ID");
    }

    public static void handleIntent(Intent intent, IWXAPIEventHandler eventHandler,
            WXEntryActivity activity) {
        // If the SDK reports that it did not handle the intent, the entry activity is finished.
        if (mWxApi != null) {
            boolean handleIntent = mWxApi.handleIntent(intent, eventHandler);
            if (!handleIntent) {
                activity.finish();
            }
        }
    }

    /**
     * 微信回调
     */
    public static void doUserRespond(BaseResp baseResp) {
        String result;

        // Turns the SDK result code into a toast. Success, user cancel and auth denied each get
        // their own text. Any other code falls to the generic message.
        switch (baseResp.errCode) {
            case BaseResp.ErrCode.ERR_OK:
                result = "分享成功";
                break;
            case BaseResp.ErrCode.ERR_USER_CANCEL:
                result = "取消分享";
                break;
            case BaseResp.ErrCode.ERR_AUTH_DENIED:
                result = "分享被拒绝";
                break;
            default:
                result = "发送返回";
                break;
        }
        ToastUtils.showShort(result);
    }
}
