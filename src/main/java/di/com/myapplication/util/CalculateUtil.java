/*
 * Formats a double as text with a fixed number of decimal places.
 */
package di.com.myapplication.util;

import java.math.BigDecimal;
import java.math.RoundingMode;

public final class CalculateUtil {

    private CalculateUtil() {
    }

    /** Rounded half-up to scale decimals, e.g. (3.456, 2) = "3.46", (3, 2) = "3.00". */
    public static String keep2Num(double value, int scale) {
        // BigDecimal cannot hold NaN or infinity, so these come back as "NaN", "Infinity" or
        // "-Infinity".
        if (Double.isNaN(value) || Double.isInfinite(value)) {
            return String.valueOf(value);
        }
        return BigDecimal.valueOf(value).setScale(scale, RoundingMode.HALF_UP).toPlainString();
    }
}
