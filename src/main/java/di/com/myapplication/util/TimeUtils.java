/*
 * Parses a time string into a Calendar. It tries epoch milliseconds first, then three date
 * patterns from most to least detailed. It also formats the current time.
 */
package di.com.myapplication.util;

import android.text.TextUtils;

import java.text.DateFormat;
import java.text.ParsePosition;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

public final class TimeUtils {

    private static final String[] PATTERNS = {
            "yyyy-MM-dd HH:mm:ss",
            "yyyy-MM-dd HH:mm",
            "yyyy-MM-dd",
    };

    private TimeUtils() {
    }

    public static String getNowString(DateFormat format) {
        return format.format(new Date());
    }

    /**
     * The calendar of "yyyy-MM-dd[ HH:mm[:ss]]" (unpadded allowed) or of epoch milliseconds as
     * digits; null for anything else.
     */
    public static Calendar getCalendar(String time) {
        if (TextUtils.isEmpty(time)) {
            return null;
        }
        String text = time.trim();
        Calendar calendar = Calendar.getInstance();
        // Ten or more digits count as milliseconds. "1500000000000" is read as a timestamp, while
        // a short digit string falls through to the patterns and fails.
        if (text.matches("\\d{10,}")) {
            calendar.setTimeInMillis(Long.parseLong(text));
            return calendar;
        }
        for (String pattern : PATTERNS) {
            SimpleDateFormat format = new SimpleDateFormat(pattern, Locale.US);
            // Non-lenient parsing rejects out-of-range fields such as month 13 instead of rolling
            // them over.
            format.setLenient(false);
            ParsePosition position = new ParsePosition(0);
            Date date = format.parse(text, position);
            // Parsing must use up the whole string. "2020-01-01abc" parses with yyyy-MM-dd but is
            // rejected because three characters remain.
            if (date != null && position.getIndex() == text.length()) {
                calendar.setTime(date);
                return calendar;
            }
        }
        return null;
    }
}
