package di.com.myapplication.app;

import android.app.Application;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;

import com.tencent.bugly.beta.Beta;

/**
 * The application object. It keeps itself as the process-wide context ({@link #getInstance()})
 * and reports the package's version, debug flag and channel.
 */
public class App extends Application {

    /**
     * Manifest meta-data key that holds the distribution channel name.
     */
    private static final String META_CHANNEL = "CHANNEL";

    private static App sInstance;

    public static App getInstance() {
        return sInstance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        sInstance = this;
        Beta.init(this);
    }

    /**
     * versionName from the package manager, "" when the package cannot be read.
     */
    public String getVerionName() {
        PackageInfo info = getPackageInfo();
        return info == null || info.versionName == null ? "" : info.versionName;
    }

    /**
     * versionCode from the package manager, 0 when the package cannot be read.
     */
    @SuppressWarnings("deprecation")
    public int getVersionCode() {
        PackageInfo info = getPackageInfo();
        return info == null ? 0 : info.versionCode;
    }

    /**
     * True when the installed package is debuggable.
     */
    public boolean isDebug() {
        ApplicationInfo info = getApplicationInfo();
        return info != null && (info.flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0;
    }

    /**
     * The channel name from the manifest meta-data "CHANNEL", "" when it is absent.
     */
    @SuppressWarnings("deprecation")
    public String getCnName() {
        try {
            ApplicationInfo info = getPackageManager().getApplicationInfo(getPackageName(), PackageManager.GET_META_DATA);
            Bundle metaData = info.metaData;
            if (metaData != null) {
                Object channel = metaData.get(META_CHANNEL);
                if (channel != null) {
                    return String.valueOf(channel);
                }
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
