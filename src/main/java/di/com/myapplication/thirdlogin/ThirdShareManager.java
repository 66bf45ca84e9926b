package di.com.myapplication.thirdlogin;

import android.app.Activity;
import android.graphics.Bitmap;

import di.com.myapplication.util.LogUtil;

/**
 * 描述:分享入口,把分享交给最后一次设置的分享策略
 */
public class ThirdShareManager {
    private static final String TAG = "ThirdShareManager";

    private static volatile ThirdShareManager sInstance;

    private IThirdShare mThirdShare;

    private ThirdShareManager() {
    }

    public static ThirdShareManager getInstance() {
        if (sInstance == null) {
            synchronized (ThirdShareManager.class) {
                if (sInstance == null) {
                    sInstance = new ThirdShareManager();
                }
            }
        }
        return sInstance;
    }

    public void setThirdShare(IThirdShare thirdShare) {
        mThirdShare = thirdShare;
    }

    public void doShare(Activity activity, int wxShareType, String webpageUrl, String title,
            String description, String imageUrl) {
        if (mThirdShare == null) {
            LogUtil.e(TAG, "doShare: no share strategy set");
            return;
        }
        mThirdShare.doShare(activity, wxShareType, webpageUrl, title, description, imageUrl);
    }

    public void doOnlyShareImage(Activity activity, int wxShareType, Bitmap bitmap, String imagUrl) {
        if (mThirdShare == null) {
            LogUtil.e(TAG, "doOnlyShareImage: no share strategy set");
            return;
        }
        mThirdShare.doOnlyShareImage(activity, wxShareType, bitmap, imagUrl);
    }
}
