package di.com.myapplication.util;

import java.math.BigDecimal;
import java.math.RoundingMode;

public final class NumberUtil {

    private NumberUtil() {
    }

    /** Two decimals, half-up from the shortest decimal form: 12.5f → "12.50", 0.125f → "0.13". */
    public static String leep2DecimalPlaces(float value) {
        if (Float.isNaN(value) || Float.isInfinite(value)) {
            return String.valueOf(value);
        }
        return new BigDecimal(Float.toString(value)).setScale(2, RoundingMode.HALF_UP).toPlainString();
    }
}
