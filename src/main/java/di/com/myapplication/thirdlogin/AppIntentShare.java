/*
 * Shares text or one image with an app that has no SDK here, through an ACTION_SEND intent pinned
 * to mTargetPackage. Both share methods first check that the package is installed, then build the
 * intent and pass it to send. send restricts the intent to the package and starts it, showing the
 * not-installed toast if nothing there takes it. Images are handed over as a FileProvider content
 * URI, with a plain file URI as a fallback. Subclasses supply only the package name and the
 * app-name string resource.
 */
package di.com.myapplication.thirdlogin;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.net.Uri;
import android.support.v4.content.FileProvider;
import android.text.TextUtils;

import di.com.myapplication.R;
import di.com.myapplication.constants.Constants;
import di.com.myapplication.util.ImageUtils;
import di.com.myapplication.util.LogUtil;
import di.com.myapplication.util.ToastUtils;

import java.io.File;

/**
 * 描述:没有 SDK 的分享(QQ、微博):系统 ACTION_SEND 直接发给对应的 App,
 * 图片经 FileProvider(包名 + ".fileprovider")交出。
 */
abstract class AppIntentShare implements IThirdShare {
    private static final String TAG = "AppIntentShare";

    /**
     * The package that every share intent is restricted to.
     */
    private final String mTargetPackage;
    /**
     * String resource id for the app's display name, used as the argument of the not-installed
     * toast.
     */
    private final int mAppNameRes;

    AppIntentShare(String targetPackage, int appNameRes) {
        mTargetPackage = targetPackage;
        mAppNameRes = appNameRes;
    }

    /** 标题、描述和链接作为文字发出 */
    @Override
    public void doShare(Activity activity, int wxShareType, String webpageUrl, String title,
            String description, String imageUrl) {
        // wxShareType and imageUrl are not used by this class; nothing is sent when the app is
        // missing.
        if (!isInstalled(activity)) return;
        StringBuilder text = new StringBuilder();
        for (String part : new String[]{title, description, webpageUrl}) {
            if (!TextUtils.isEmpty(part)) {
                // A newline goes only between non-empty parts: title "A", empty description and
                // url "u" give "A\nu".
                text.append(text.length() > 0 ? "\n" : "").append(part);
            }
        }
        Intent intent = new Intent(Intent.ACTION_SEND).setType("text/plain").putExtra(Intent.EXTRA_TEXT, text.toString());
        // The subject is added only when a title exists.
        if (!TextUtils.isEmpty(title)) {
            intent.putExtra(Intent.EXTRA_SUBJECT, title);
        }
        send(activity, intent);
    }

    /** 有 bitmap 时先存成 JPEG(Constants.SHARE_IMAGE_URL)再发,否则发本地图片文件 imagUrl */
    @Override
    public void doOnlyShareImage(Activity activity, int wxShareType, Bitmap bitmap, String imagUrl) {
        if (!isInstalled(activity)) return;
        // A bitmap takes priority: it is written to Constants.SHARE_IMAGE_URL, and imagUrl is then
        // ignored.
        String path = bitmap != null ? Constants.SHARE_IMAGE_URL : imagUrl;
        // With a bitmap, readiness is the result of the save. Without one, the path must name an
        // existing regular file, so a null, empty or directory path fails.
        boolean ready = bitmap != null ? ImageUtils.save(bitmap, path, Bitmap.CompressFormat.JPEG)
                : !TextUtils.isEmpty(path) && new File(path).isFile();
        if (!ready) {
            LogUtil.e(TAG, "doOnlyShareImage: no image file at " + path);
            ToastUtils.showShort(R.string.share_image_fail);
            return;
        }
        Uri uri;
        try {
            // The authority must equal the package name plus ".fileprovider"; FileProvider throws
            // when the file lies outside its configured paths.
            uri = FileProvider.getUriForFile(activity, activity.getPackageName() + ".fileprovider", new File(path));
        } catch (RuntimeException e) {
            // outside the provider's roots (or no provider): hand over the path
            LogUtil.e(TAG, "getShareUri: " + e.getMessage());
            // The fallback file URI still carries the same path.
            uri = Uri.fromFile(new File(path));
        }
        // The read-grant flag lets the target app open the content URI without holding storage
        // permission.
        send(activity, new Intent(Intent.ACTION_SEND).setType("image/jpeg").putExtra(Intent.EXTRA_STREAM, uri)
                .addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION));
    }

    /** 目标 App 没装时提示"xx未安装" */
    private boolean isInstalled(Activity activity) {
        try {
            // Only whether the lookup throws matters; the returned PackageInfo is discarded.
            activity.getPackageManager().getPackageInfo(mTargetPackage, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            toastNotInstalled(activity);
            return false;
        }
    }

    private void send(Activity activity, Intent intent) {
        // Restricting the intent to the package keeps any other app from taking the share.
        intent.setPackage(mTargetPackage);
        try {
            activity.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            // installed, but no screen of it takes this share
            LogUtil.e(TAG, "send: " + e.getMessage());
            toastNotInstalled(activity);
        }
    }

    private void toastNotInstalled(Activity activity) {
        // The not-installed message is formatted with the app's name.
        ToastUtils.showShort(R.string.app_not_installed, activity.getString(mAppNameRes));
    }
}
