package di.com.myapplication.constants;

import android.content.Context;

import di.com.myapplication.app.App;

import java.io.File;

public final class Constants {

    private Constants() {
    }

    /**
     * Local file the share popup writes its JPEG snapshot to before handing the path to QQ. It
     * lives in the app's external cache folder (readable by the sharing app), falling back to the
     * internal cache folder and, without an application, to java.io.tmpdir.
     */
    public static final String SHARE_IMAGE_URL = shareImagePath();

    private static String shareImagePath() {
        File dir = null;
        Context context = App.getInstance();
        if (context != null) {
            dir = context.getExternalCacheDir();
            if (dir == null) {
                dir = context.getCacheDir();
            }
        }
        if (dir == null) {
            dir = new File(System.getProperty("java.io.tmpdir"));
        }
        return new File(dir, "share_image.jpg").getAbsolutePath();
    }
}
