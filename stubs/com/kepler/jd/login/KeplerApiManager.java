// Stand-in for the JD Kepler SDK (com.kepler.jd.login.KeplerApiManager). JD's SDK is a host program
// (JD app / JD web pages), so this plain stand-in opens the JD page with an ACTION_VIEW intent and
// reports the status; the JD authorisation likewise opens JD's login page.
package com.kepler.jd.login;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;

import com.kepler.jd.Listener.LoginListener;
import com.kepler.jd.Listener.OpenAppAction;
import com.kepler.jd.sdk.bean.KelperTask;
import com.kepler.jd.sdk.bean.KeplerAttachParameter;
import com.kepler.jd.sdk.exception.KeplerBufferOverflowException;

import org.json.JSONException;

public class KeplerApiManager {

    private static final String TAG = "KeplerApiManager";

    /**
     * JD's login page, opened by keplerLogin.
     */
    public static final String JD_LOGIN_URL = "https://plogin.m.jd.com/user/login.action";
    /**
     * Longest address openJDUrlPage accepts.
     */
    public static final int MAX_URL_LENGTH = 2048;

    /**
     * keplerLogin: nothing on the device can show the JD login page.
     */
    public static final int AUTH_ERROR_NO_BROWSER = 1;

    private static final KeplerApiManager sInstance = new KeplerApiManager();

    private final Handler mMainHandler = new Handler(Looper.getMainLooper());

    public static KeplerApiManager getWebViewService() {
        return sInstance;
    }

    /**
     * Opens the JD page: reports OpenAppAction_start_loading at once, then (on the main thread)
     * starts an ACTION_VIEW intent for the url unless the task was cancelled meanwhile, and reports
     * OpenAppAction_result_APP, or OpenAppAction_result_ErrorScheme when nothing can open it.
     * There is no network step, so the timeout (seconds) never runs out.
     *
     * @throws KeplerBufferOverflowException when the url is empty or longer than MAX_URL_LENGTH
     * @throws JSONException                 declared as by JD's SDK (its parameters travel as JSON)
     */
    public KelperTask openJDUrlPage(final String url, KeplerAttachParameter parameter, Context context,
            final OpenAppAction action, int timeout) throws KeplerBufferOverflowException, JSONException {
        if (TextUtils.isEmpty(url) || url.length() > MAX_URL_LENGTH) {
            throw new KeplerBufferOverflowException("url must have 1.." + MAX_URL_LENGTH + " characters");
        }
        final Context ctx = context;
        final KelperTask task = new KelperTask();
        if (action != null) {
            action.onStatus(OpenAppAction.OpenAppAction_start_loading);
        }
        mMainHandler.post(new Runnable() {
            @Override
            public void run() {
                if (task.isCancel()) {
                    return;
                }
                boolean opened = view(ctx, url);
                if (action != null) {
                    action.onStatus(opened ? OpenAppAction.OpenAppAction_result_APP
                            : OpenAppAction.OpenAppAction_result_ErrorScheme);
                }
            }
        });
        return task;
    }

    /**
     * JD authorisation: opens JD's login page (ACTION_VIEW) and reports authSuccess with that address,
     * or authFailed(AUTH_ERROR_NO_BROWSER) when nothing can open it.
     */
    public static void keplerLogin(Activity activity, LoginListener listener) {
        boolean opened = view(activity, JD_LOGIN_URL);
        if (listener != null) {
            if (opened) {
                listener.authSuccess(JD_LOGIN_URL);
            } else {
                listener.authFailed(AUTH_ERROR_NO_BROWSER);
            }
        }
    }

    private static boolean view(Context context, String url) {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        try {
            context.startActivity(intent);
            return true;
        } catch (ActivityNotFoundException e) {
            Log.w(TAG, "no app can open " + url, e);
            return false;
        }
    }
}
