package di.com.myapplication.helper;

import android.app.Activity;

import com.tencent.bugly.beta.Beta;

/**
 * 描述:Bugly 升级检查
 */
public class BuglyHelper {
    private static volatile BuglyHelper sInstance;

    private BuglyHelper() {
    }

    public static BuglyHelper getInstance() {
        if (sInstance == null) {
            synchronized (BuglyHelper.class) {
                if (sInstance == null) {
                    sInstance = new BuglyHelper();
                }
            }
        }
        return sInstance;
    }

    /**
     * 立即检查升级:自动检查(非用户手动)、不静默,有新版本时 Bugly 弹出升级对话框,
     * 已是最新版本时不提示
     */
    public void doUpdateNow(Activity activity) {
        if (activity == null || activity.isFinishing()) {
            return;
        }
        Beta.checkUpgrade(false, false);
    }
}
