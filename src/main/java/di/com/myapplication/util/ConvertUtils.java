/*
 * Uses the system display density, not an activity's.
 */
package di.com.myapplication.util;

import android.content.res.Resources;

public final class ConvertUtils {

    private ConvertUtils() {
    }

    /** dp to pixels, rounded. */
    public static int dp2px(float dp) {
        float density = Resources.getSystem().getDisplayMetrics().density;
        // Rounds half away from zero: 1.5 dp at density 3 gives 4.5, then 5 px; -1.5 dp gives -5.
        return (int) (dp * density + (dp >= 0 ? 0.5f : -0.5f));
    }
}
