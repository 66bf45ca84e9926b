/*
 * One shared instance reads and writes booleans and strings in a single private preferences file.
 */
package di.com.myapplication.util;

import android.content.Context;
import android.content.SharedPreferences;

import di.com.myapplication.app.App;

/** Key/value storage in the application's SharedPreferences "app_sp" ("" / false when absent). */
public final class SPUtils {

    private static final SPUtils INSTANCE = new SPUtils();

    private SPUtils() {
    }

    public static SPUtils getInstance() {
        return INSTANCE;
    }

    /** Looked up on each use: always the current application's. */
    private SharedPreferences sp() {
        return App.getInstance().getSharedPreferences("app_sp", Context.MODE_PRIVATE);
    }

    public boolean getBoolean(String key) {
        return sp().getBoolean(key, false);
    }

    public String getString(String key) {
        return sp().getString(key, "");
    }

    public void put(String key, boolean value) {
        // apply updates memory at once and writes to disk in the background, so a get right after
        // put already sees the new value.
        sp().edit().putBoolean(key, value).apply();
    }

    public void put(String key, String value) {
        sp().edit().putString(key, value).apply();
    }

    /**
     * After a key is removed, reads of it return the defaults again: false or empty.
     */
    public void remove(String key) {
        sp().edit().remove(key).apply();
    }
}
