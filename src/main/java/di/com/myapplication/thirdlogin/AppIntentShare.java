package di.com.myapplication.thirdlogin;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.net.Uri;
import android.support.annotation.StringRes;
import android.support.v4.content.FileProvider;
import android.text.TextUtils;

import di.com.myapplication.R;
import di.com.myapplication.constants.Constants;
import di.com.myapplication.util.ImageUtils;
import di.com.myapplication.util.LogUtil;
import di.com.myapplication.util.ToastUtils;

import java.io.File;

/**
 * 描述:没有 SDK 的分享(QQ、微博):用系统的 ACTION_SEND 直接发给对应的 App。
 * 图片通过 FileProvider(authority = 包名 + ".fileprovider")交给对方。
 */
abstract class AppIntentShare implements IThirdShare {
    private static final String TAG = "AppIntentShare";
    static final String FILE_PROVIDER_SUFFIX = ".fileprovider";

    private final String mTargetPackage;
    @StringRes
    private final int mAppNameRes;

    AppIntentShare(String targetPackage, @StringRes int appNameRes) {
        mTargetPackage = targetPackage;
        mAppNameRes = appNameRes;
    }

    /**
     * 分享链接:标题、描述和链接作为文字发出(wxShareType、imageUrl 不使用)
     */
    @Override
    public void doShare(Activity activity, int wxShareType, String webpageUrl, String title,
            String description, String imageUrl) {
        if (!checkInstalled(activity)) {
            return;
        }
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("text/plain");
        if (!TextUtils.isEmpty(title)) {
            intent.putExtra(Intent.EXTRA_SUBJECT, title);
        }
        intent.putExtra(Intent.EXTRA_TEXT, buildText(title, description, webpageUrl));
        send(activity, intent);
    }

    /**
     * 分享图片:有 bitmap 时先存成 JPEG({@link Constants#SHARE_IMAGE_URL})再发,
     * 否则发 imagUrl 指向的本地图片文件
     */
    @Override
    public void doOnlyShareImage(Activity activity, int wxShareType, Bitmap bitmap, String imagUrl) {
        if (!checkInstalled(activity)) {
            return;
        }
        String path = imagUrl;
        boolean ready;
        if (bitmap != null) {
            path = Constants.SHARE_IMAGE_URL;
            ready = ImageUtils.save(bitmap, path, Bitmap.CompressFormat.JPEG);
        } else {
            ready = !TextUtils.isEmpty(path) && new File(path).isFile();
        }
        if (!ready) {
            LogUtil.e(TAG, "doOnlyShareImage: no image file at " + path);
            ToastUtils.showShort(R.string.share_image_fail);
            return;
        }
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("image/jpeg");
        intent.putExtra(Intent.EXTRA_STREAM, getShareUri(activity, new File(path)));
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        send(activity, intent);
    }

    /**
     * 目标 App 没装时提示"xx未安装"
     */
    private boolean checkInstalled(Activity activity) {
        if (isAppInstalled(activity, mTargetPackage)) {
            return true;
        }
        toastNotInstalled(activity);
        return false;
    }

    private void toastNotInstalled(Context context) {
        ToastUtils.showShort(R.string.app_not_installed, context.getString(mAppNameRes));
    }

    private void send(Activity activity, Intent intent) {
        intent.setPackage(mTargetPackage);
        try {
            activity.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            // installed, but no screen of it takes this share
            LogUtil.e(TAG, "send: " + e.getMessage());
            toastNotInstalled(activity);
        }
    }

    static boolean isAppInstalled(Context context, String packageName) {
        try {
            context.getPackageManager().getPackageInfo(packageName, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    private static Uri getShareUri(Context context, File file) {
        try {
            return FileProvider.getUriForFile(context,
                    context.getPackageName() + FILE_PROVIDER_SUFFIX, file);
        } catch (RuntimeException e) {
            // the file lies outside the provider's roots (or no provider): hand over the path
            LogUtil.e(TAG, "getShareUri: " + e.getMessage());
            return Uri.fromFile(file);
        }
    }

    private static String buildText(String title, String description, String webpageUrl) {
        StringBuilder text = new StringBuilder();
        for (String part : new String[]{title, description, webpageUrl}) {
            if (!TextUtils.isEmpty(part)) {
                if (text.length() > 0) {
                    text.append('\n');
                }
                text.append(part);
            }
        }
        return text.toString();
    }
}
