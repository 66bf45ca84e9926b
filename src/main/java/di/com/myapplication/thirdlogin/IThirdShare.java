/*
 * Strategy for sharing to one third-party app, used through ThirdShareManager: a link share with
 * title and description, or a single image.
 */
package di.com.myapplication.thirdlogin;

import android.app.Activity;
import android.graphics.Bitmap;

/** 描述:第三方分享策略(微信、QQ、微博);wxShareType 0-会话,1-朋友圈(只有微信区分) */
public interface IThirdShare {

    void doShare(Activity activity, int wxShareType, String webpageUrl, String title,
            String description, String imageUrl);

    /** 只分享一张图片:bitmap 或本地图片路径 imagUrl */
    void doOnlyShareImage(Activity activity, int wxShareType, Bitmap bitmap, String imagUrl);
}
