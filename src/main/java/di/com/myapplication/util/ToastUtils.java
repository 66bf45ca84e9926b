/*
 * Shows short toasts through the application context and posts them to the main looper when called
 * from another thread.
 */
package di.com.myapplication.util;

import android.os.Handler;
import android.os.Looper;
import android.support.annotation.StringRes;
import android.text.TextUtils;
import android.widget.Toast;

import di.com.myapplication.app.App;

/** Short toasts from any thread; empty text shows nothing. */
public final class ToastUtils {

    private ToastUtils() {
    }

    public static void showShort(final CharSequence text) {
        // Nothing is shown while the application instance is not yet available.
        if (TextUtils.isEmpty(text) || App.getInstance() == null) {
            return;
        }
        // A toast needs a looper thread. Off the main thread, the call goes to the main looper
        // through a Handler instead of making the toast here.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            Toast.makeText(App.getInstance(), text, Toast.LENGTH_SHORT).show();
        } else {
            new Handler(Looper.getMainLooper()).post(() -> Toast.makeText(App.getInstance(), text, Toast.LENGTH_SHORT).show());
        }
    }

    public static void showShort(@StringRes int resId) {
        showShort(App.getInstance().getText(resId));
    }

    public static void showShort(@StringRes int resId, Object... args) {
        showShort(App.getInstance().getString(resId, args));
    }
}
