package di.com.myapplication.util;

import java.math.BigDecimal;
import java.math.RoundingMode;

public final class CalculateUtil {

    private CalculateUtil() {
    }

    /**
     * The value rounded half-up to {@code scale} decimals, always with that many decimals, e.g.
     * keep2Num(3.456, 2) = "3.46", keep2Num(3, 2) = "3.00".
     */
    public static String keep2Num(double value, int scale) {
        if (Double.isNaN(value) || Double.isInfinite(value)) {
            return String.valueOf(value);
        }
        return BigDecimal.valueOf(value).setScale(scale, RoundingMode.HALF_UP).toPlainString();
    }
}
