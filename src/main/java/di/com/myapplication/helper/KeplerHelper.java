/*
 * Starts the Kepler login from an activity and reports the outcome. Success is only logged;
 * failure is logged with its error code and also shown as a short toast.
 */
package di.com.myapplication.helper;

import android.app.Activity;

import com.kepler.jd.Listener.LoginListener;
import com.kepler.jd.login.KeplerApiManager;

import di.com.myapplication.R;
import di.com.myapplication.util.LogUtil;
import di.com.myapplication.util.ToastUtils;

/** 描述:京东开普勒 */
public final class KeplerHelper {

    private KeplerHelper() {
    }

    /** 京东授权(开普勒登录),失败时提示 */
    public static void keplerAuto(Activity activity) {
        // A null or finishing activity returns silently, with no login attempt and no toast.
        if (activity == null || activity.isFinishing()) return;
        KeplerApiManager.keplerLogin(activity, new LoginListener() {
            @Override
            public void authSuccess(Object result) {
                LogUtil.d("KeplerHelper", "keplerAuto: authorised " + result);
            }

            @Override
            public void authFailed(int errorCode) {
                LogUtil.e("KeplerHelper", "keplerAuto: failed, error " + errorCode);
                ToastUtils.showShort(R.string.kepler_auth_fail);
            }
        });
    }
}
