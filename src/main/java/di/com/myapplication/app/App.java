/*
 * Keeps the running Application in a static field once onCreate runs, starts Bugly's Beta module
 * there, and reads the package's version, debuggable flag and "CHANNEL" meta-data through the
 * PackageManager. The two version getters share getPackageInfo, which logs a failed lookup and
 * yields null, so callers get "" or 0 instead of an exception.
 */
package di.com.myapplication.app;

import android.app.Application;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;

import com.tencent.bugly.beta.Beta;

/**
 * The application: the process-wide context ({@link #getInstance()}) and the package's version,
 * debug flag and channel.
 */
public class App extends Application {
    /**
     * Assigned in onCreate, so getInstance() returns null before then; Constants.shareImagePath
     * checks for that null.
     */
    private static App sInstance;

    public static App getInstance() {
        return sInstance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Set before Beta.init so getInstance() is already non-null for the rest of onCreate.
        sInstance = this;
        Beta.init(this);
    }

    /** "" when the package cannot be read */
    public String getVerionName() {
        PackageInfo info = getPackageInfo();
        return info == null || info.versionName == null ? "" : info.versionName;
    }

    @SuppressWarnings("deprecation")
    public int getVersionCode() {
        PackageInfo info = getPackageInfo();
        return info == null ? 0 : info.versionCode;
    }

    public boolean isDebug() {
        // Tests only the FLAG_DEBUGGABLE bit of the flags, which comes from the manifest's
        // debuggable setting.
        return (getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0;
    }

    /** The manifest meta-data "CHANNEL", "" when absent. */
    public String getCnName() {
        try {
            Bundle metaData = getPackageManager().getApplicationInfo(getPackageName(), PackageManager.GET_META_DATA).metaData;
            if (metaData != null && metaData.get("CHANNEL") != null) {
                // The bundle may hold a non-String here (a numeric value such as 12 is stored as
                // an Integer), so String.valueOf turns it into "12".
                return String.valueOf(metaData.get("CHANNEL"));
            }
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return "";
    }

    private PackageInfo getPackageInfo() {
        try {
            return getPackageManager().getPackageInfo(getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
            return null;
        }
    }
}
