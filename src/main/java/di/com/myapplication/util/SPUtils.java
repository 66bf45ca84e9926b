package di.com.myapplication.util;

import android.content.Context;
import android.content.SharedPreferences;

import di.com.myapplication.app.App;

/**
 * Key/value storage in the SharedPreferences file "app_sp" of the application.
 */
public final class SPUtils {

    private static final String SP_NAME = "app_sp";

    private static final SPUtils INSTANCE = new SPUtils();

    private SPUtils() {
    }

    public static SPUtils getInstance() {
        return INSTANCE;
    }

    /**
     * Looked up on each use, so it always belongs to the current application object.
     */
    private SharedPreferences sp() {
        App app = App.getInstance();
        if (app == null) {
            throw new IllegalStateException("SPUtils needs the application (App) to be created");
        }
        return app.getSharedPreferences(SP_NAME, Context.MODE_PRIVATE);
    }

    /**
     * The stored flag, false when absent.
     */
    public boolean getBoolean(String key) {
        return sp().getBoolean(key, false);
    }

    /**
     * The stored text, "" when absent.
     */
    public String getString(String key) {
        return sp().getString(key, "");
    }

    public void put(String key, boolean value) {
        sp().edit().putBoolean(key, value).apply();
    }

    public void put(String key, String value) {
        sp().edit().putString(key, value).apply();
    }

    public void remove(String key) {
        sp().edit().remove(key).apply();
    }
}
