/*
 * A single shared instance that asks Bugly's Beta module for an upgrade check, skipping the call
 * when the activity is null or finishing.
 */
package di.com.myapplication.helper;

import android.app.Activity;

import com.tencent.bugly.beta.Beta;

/** 描述:Bugly 升级检查 */
public class BuglyHelper {
    private static final BuglyHelper INSTANCE = new BuglyHelper();

    private BuglyHelper() {
    }

    public static BuglyHelper getInstance() {
        return INSTANCE;
    }

    /** 立即检查升级(非手动、不静默):有新版本时 Bugly 弹出升级对话框 */
    public void doUpdateNow(Activity activity) {
        if (activity != null && !activity.isFinishing()) {
            Beta.checkUpgrade(false, false);
        }
    }
}
