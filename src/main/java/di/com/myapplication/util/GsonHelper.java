/*
 * Parses JSON into a given class with one shared Gson instance. A parse failure becomes null plus
 * a log line.
 */
package di.com.myapplication.util;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;

public final class GsonHelper {

    private static final Gson GSON = new Gson();

    private GsonHelper() {
    }

    /** null for empty or malformed text. */
    public static <T> T json2Bean(String json, Class<T> cls) {
        if (TextUtils.isEmpty(json)) {
            return null;
        }
        try {
            return GSON.fromJson(json, cls);
        } catch (JsonParseException e) {
            LogUtil.e("GsonHelper", "json2Bean " + cls.getSimpleName() + ": " + e.getMessage());
            return null;
        }
    }
}
