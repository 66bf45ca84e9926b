/*
 * Copies text to the system clipboard and reads it back through the application context, so
 * callers need no context of their own.
 */
package di.com.myapplication.util;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;

import di.com.myapplication.app.App;

public final class ClipboardUtils {

    private ClipboardUtils() {
    }

    private static ClipboardManager clipboard() {
        return (ClipboardManager) App.getInstance().getSystemService(Context.CLIPBOARD_SERVICE);
    }

    /** Plain text; "" clears the clipboard. */
    public static void copyText(CharSequence text) {
        ClipboardManager manager = clipboard();
        if (manager != null) {
            // The "text" label is only a description of the clip, and a null argument is stored as
            // an empty string.
            manager.setPrimaryClip(ClipData.newPlainText("text", text == null ? "" : text));
        }
    }

    /** "" when the clipboard holds nothing. */
    public static CharSequence getText() {
        ClipboardManager manager = clipboard();
        if (manager == null) {
            return "";
        }
        ClipData clip = manager.getPrimaryClip();
        if (clip == null || clip.getItemCount() == 0) {
            return "";
        }
        // coerceToText turns a non-text item such as a URI or an intent into text. Only the first
        // item is read.
        CharSequence text = clip.getItemAt(0).coerceToText(App.getInstance());
        return text == null ? "" : text;
    }
}
