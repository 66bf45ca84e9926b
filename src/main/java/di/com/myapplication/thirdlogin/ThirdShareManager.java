/*
 * Singleton entry point for sharing. It forwards both share calls to whichever IThirdShare was set
 * last, so setThirdShare must run before either call.
 */
package di.com.myapplication.thirdlogin;

import android.app.Activity;
import android.graphics.Bitmap;

/** 描述:分享入口,交给最后一次设置的分享策略 */
public class ThirdShareManager {
    private static final ThirdShareManager INSTANCE = new ThirdShareManager();

    private IThirdShare mThirdShare;

    private ThirdShareManager() {
    }

    public static ThirdShareManager getInstance() {
        return INSTANCE;
    }

    public void setThirdShare(IThirdShare thirdShare) {
        mThirdShare = thirdShare;
    }

    public void doShare(Activity activity, int wxShareType, String webpageUrl, String title,
            String description, String imageUrl) {
        // mThirdShare is used without a null check, so a share strategy must already be set.
        mThirdShare.doShare(activity, wxShareType, webpageUrl, title, description, imageUrl);
    }

    public void doOnlyShareImage(Activity activity, int wxShareType, Bitmap bitmap, String imagUrl) {
        mThirdShare.doOnlyShareImage(activity, wxShareType, bitmap, imagUrl);
    }
}
