package di.com.myapplication.util;

import android.os.Handler;
import android.os.Looper;
import android.support.annotation.StringRes;
import android.text.TextUtils;
import android.widget.Toast;

import di.com.myapplication.app.App;

/**
 * Short toasts from anywhere: a call off the main thread is posted to it.
 */
public final class ToastUtils {

    private ToastUtils() {
    }

    /**
     * Shows the text; empty text shows nothing.
     */
    public static void showShort(final CharSequence text) {
        if (TextUtils.isEmpty(text) || App.getInstance() == null) {
            return;
        }
        if (Looper.myLooper() == Looper.getMainLooper()) {
            Toast.makeText(App.getInstance(), text, Toast.LENGTH_SHORT).show();
        } else {
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    Toast.makeText(App.getInstance(), text, Toast.LENGTH_SHORT).show();
                }
            });
        }
    }

    public static void showShort(@StringRes int resId) {
        if (App.getInstance() == null) {
            return;
        }
        showShort(App.getInstance().getText(resId));
    }

    /**
     * Shows the string resource formatted with the arguments, e.g. "%s未安装" with "微信客户端".
     */
    public static void showShort(@StringRes int resId, Object... args) {
        if (App.getInstance() == null) {
            return;
        }
        showShort(App.getInstance().getString(resId, args));
    }
}
