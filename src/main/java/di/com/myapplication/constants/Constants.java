package di.com.myapplication.constants;

import android.content.Context;

import di.com.myapplication.app.App;

import java.io.File;

public final class Constants {

    private Constants() {
    }

    /**
     * The JPEG the share popup writes before handing it to QQ: in the external cache folder (the
     * sharing app can read it), else the internal one, else (no application) java.io.tmpdir.
     */
    public static final String SHARE_IMAGE_URL = shareImagePath();

    private static String shareImagePath() {
        Context context = App.getInstance();
        File dir = context == null ? null : context.getExternalCacheDir();
        if (dir == null && context != null) {
            dir = context.getCacheDir();
        }
        if (dir == null) {
            dir = new File(System.getProperty("java.io.tmpdir"));
        }
        return new File(dir, "share_image.jpg").getAbsolutePath();
    }
}
