// Stand-in for the JD Kepler SDK (com.kepler.jd.login.KeplerApiManager). The SDK is a host program (JD app or
// pages), so this plain stand-in opens JD pages with an ACTION_VIEW intent and reports the status.
package com.kepler.jd.login;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.kepler.jd.Listener.LoginListener;
import com.kepler.jd.Listener.OpenAppAction;
import com.kepler.jd.sdk.bean.KelperTask;
import com.kepler.jd.sdk.bean.KeplerAttachParameter;
import com.kepler.jd.sdk.exception.KeplerBufferOverflowException;

import org.json.JSONException;

public class KeplerApiManager {

    private static final KeplerApiManager sInstance = new KeplerApiManager();

    public static KeplerApiManager getWebViewService() {
        return sInstance;
    }

    /**
     * Reports status 1, then (posted, unless the task was cancelled) opens the url and reports 0, or 2 when
     * nothing can open it. Throws KeplerBufferOverflowException for an empty url or one over 2048 chars;
     * JSONException is declared as by JD's SDK. No network step, so the timeout never runs out.
     */
    public KelperTask openJDUrlPage(String url, KeplerAttachParameter parameter, Context context,
            OpenAppAction action, int timeout) throws KeplerBufferOverflowException, JSONException {
        if (TextUtils.isEmpty(url) || url.length() > 2048) {
            throw new KeplerBufferOverflowException("url must have 1..2048 characters");
        }
        KelperTask task = new KelperTask();
        action.onStatus(1);
        new Handler(Looper.getMainLooper()).post(() -> {
            if (!task.isCancel()) action.onStatus(view(context, url) ? 0 : 2);
        });
        return task;
    }

    /** JD authorisation: opens JD's login page; authFailed(1) when nothing can open it. */
    public static void keplerLogin(Activity activity, LoginListener listener) {
        String url = "https://plogin.m.jd.com/user/login.action";
        if (view(activity, url)) listener.authSuccess(url);
        else listener.authFailed(1);
    }

    private static boolean view(Context context, String url) {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
        if (!(context instanceof Activity)) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        try {
            context.startActivity(intent);
            return true;
        } catch (ActivityNotFoundException e) {
            return false;
        }
    }
}
