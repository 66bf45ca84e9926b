package di.com.myapplication.util;

import android.text.TextUtils;

import java.text.DateFormat;
import java.text.ParsePosition;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

public final class TimeUtils {

    /**
     * Date texts getCalendar understands, tried in this order.
     */
    private static final String[] PATTERNS = {
            "yyyy-MM-dd HH:mm:ss",
            "yyyy-MM-dd HH:mm",
            "yyyy-MM-dd",
    };

    private TimeUtils() {
    }

    /**
     * The current time in the given format.
     */
    public static String getNowString(DateFormat format) {
        return format.format(new Date());
    }

    /**
     * The calendar (default time zone) of a date text "yyyy-MM-dd HH:mm:ss", "yyyy-MM-dd HH:mm" or
     * "yyyy-MM-dd" (month and day may be unpadded), or of milliseconds since 1970 given as digits.
     * Null when the text is none of these.
     */
    public static Calendar getCalendar(String time) {
        if (TextUtils.isEmpty(time)) {
            return null;
        }
        String text = time.trim();
        Calendar calendar = Calendar.getInstance();
        if (text.matches("\\d{10,}")) {
            calendar.setTimeInMillis(Long.parseLong(text));
            return calendar;
        }
        for (String pattern : PATTERNS) {
            SimpleDateFormat format = new SimpleDateFormat(pattern, Locale.US);
            format.setLenient(false);
            ParsePosition position = new ParsePosition(0);
            Date date = format.parse(text, position);
            if (date != null && position.getIndex() == text.length()) {
                calendar.setTime(date);
                return calendar;
            }
        }
        return null;
    }
}
