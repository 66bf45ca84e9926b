/*
 * Stand-in for Tencent Bugly's upgrade SDK (com.tencent.bugly.beta.Beta). The served SDK
 * (crashreport_upgrade 1.4.5) fails the JVM's bytecode check under Robolectric, and its upgrade
 * service can't be had here. This plain stand-in knows of no newer version: a check asks the
 * package manager for the installed version and logs that it is the latest.
 */
package com.tencent.bugly.beta;

import android.content.Context;
import android.content.pm.PackageManager;
import android.util.Log;

public final class Beta {
    private static final String TAG = "Beta";
    private static Context sContext;

    private Beta() {
    }

    /** Keeps the application context for the checks (Bugly.init does this in the real SDK). */
    public static void init(Context context) {
        sContext = context.getApplicationContext();
    }

    /**
     * @param isManual  true when the user asked for the check
     * @param isSilence true when nothing is to be shown
     */
    public static void checkUpgrade(boolean isManual, boolean isSilence) {
        String version = "?";
        if (sContext != null) {
            try {
                version = sContext.getPackageManager().getPackageInfo(sContext.getPackageName(), 0).versionName;
            } catch (PackageManager.NameNotFoundException e) {
                Log.e(TAG, "checkUpgrade: " + e);
            }
        }
        Log.i(TAG, "checkUpgrade(manual=" + isManual + ", silence=" + isSilence + "): " + version + " is the latest version");
    }
}
