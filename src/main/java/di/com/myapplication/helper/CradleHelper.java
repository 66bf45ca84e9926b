package di.com.myapplication.helper;

import android.text.TextUtils;
import android.util.Pair;

import di.com.myapplication.util.GsonHelper;
import di.com.myapplication.util.SPUtils;

import com.google.gson.Gson;

import java.text.ParsePosition;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Random;
import java.util.TimeZone;
import java.util.concurrent.TimeUnit;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Pregnancy-day arithmetic, the shopping code and title in copied text, and the home tab's reading
 * records of the day. Dates are "yyyy-MM-dd" or unpadded "yyyy-M-d"; a missing or unreadable one
 * counts as today.
 */
public final class CradleHelper {
    /** Text between two of the markers $ ￥ € ￠, e.g. "￥AbC123￥". */
    private static final Pattern MARKER_CODE = Pattern.compile("[$￥€￠][^$￥€￠\\s]+[$￥€￠]");
    /** A run of link/code characters. */
    private static final Pattern LINK_OR_CODE = Pattern.compile("[A-Za-z0-9:/._?=&%#~+\\-]+");
    private static final Pattern BRACKETED = Pattern.compile("【([^【】]*)】|「([^「」]*)」");
    /** Bracketed words naming the shop platform, not the product. */
    private static final List<String> PLATFORM_TAGS = Arrays.asList(
            "淘宝", "手机淘宝", "淘宝网", "淘宝特价版", "天猫", "天猫超市", "聚划算", "京东", "拼多多", "闲鱼");
    private static final Random RANDOM = new Random();

    private CradleHelper() {
    }

    /**
     * (weeks, days) from the last period to date, e.g. 2024-01-01 to 2024-03-05 = (9, 1); (0, 0)
     * for a date before the period.
     */
    public static Pair<Long, Long> calculaPregnancydayNum(String lastMenstruation, String date) {
        long today = today();
        long days = Math.max(0, dayNumber(date, today) - dayNumber(lastMenstruation, today));
        return new Pair<>(days / 7, days % 7);
    }

    /** Days from the last period to today (today's index in the pregnancy-day pager). */
    public static int getPrenatalNum(String lastMenstruation) {
        long today = today();
        return (int) (today - dayNumber(lastMenstruation, today));
    }

    /**
     * The shopping code in copied text: a marker code (markers kept), else the first link/code
     * containing "jd", else "".
     */
    public static String getPassWord(String text) {
        if (TextUtils.isEmpty(text)) {
            return "";
        }
        Matcher marker = MARKER_CODE.matcher(text);
        if (marker.find()) {
            return marker.group();
        }
        Matcher link = LINK_OR_CODE.matcher(text);
        while (link.find()) {
            if (link.group().contains("jd")) {
                return link.group();
            }
        }
        return "";
    }

    /** The product title: the first text in 【】 or 「」 that is not a platform name; null when none. */
    public static String getTitle(String text) {
        if (TextUtils.isEmpty(text)) {
            return null;
        }
        Matcher matcher = BRACKETED.matcher(text);
        while (matcher.find()) {
            String title = (matcher.group(1) != null ? matcher.group(1) : matcher.group(2)).trim();
            if (!title.isEmpty() && !PLATFORM_TAGS.contains(title)) {
                return title;
            }
        }
        return null;
    }

    /** Records the article as read today under the key (once); earlier days are dropped. */
    public static void saveReadRecord(String id, String key) {
        String today = todayText();
        ReadRecord record = GsonHelper.json2Bean(SPUtils.getInstance().getString(key), ReadRecord.class);
        if (record == null || !today.equals(record.date) || record.ids == null) {
            record = new ReadRecord();
            record.date = today;
            record.ids = new ArrayList<>();
        }
        if (!record.ids.contains(id)) {
            record.ids.add(id);
        }
        SPUtils.getInstance().put(key, new Gson().toJson(record));
    }

    /** The articles read today under the key, in reading order; null when none. */
    public static List<String> getReadRecordList(String key) {
        ReadRecord record = GsonHelper.json2Bean(SPUtils.getInstance().getString(key), ReadRecord.class);
        if (record == null || !todayText().equals(record.date) || record.ids == null || record.ids.isEmpty()) {
            return null;
        }
        return new ArrayList<>(record.ids);
    }

    /** A random whole number from min to max, both included. */
    public static int getReadRandom(int min, int max) {
        return min + RANDOM.nextInt(max - min + 1);
    }

    /** Days since 1970-01-01 of the date, or fallback when it is empty or unreadable. */
    private static long dayNumber(String text, long fallback) {
        if (TextUtils.isEmpty(text)) {
            return fallback;
        }
        SimpleDateFormat format = new SimpleDateFormat("yyyy-M-d", Locale.US);
        format.setTimeZone(TimeZone.getTimeZone("UTC"));
        format.setLenient(false);
        Date date = format.parse(text.trim(), new ParsePosition(0));
        return date == null ? fallback : TimeUnit.MILLISECONDS.toDays(date.getTime());
    }

    private static long today() {
        return dayNumber(todayText(), 0);
    }

    private static String todayText() {
        Calendar now = Calendar.getInstance();
        return String.format(Locale.US, "%04d-%02d-%02d", now.get(Calendar.YEAR),
                now.get(Calendar.MONTH) + 1, now.get(Calendar.DAY_OF_MONTH));
    }

    /** Stored under a read-record key. */
    private static final class ReadRecord {
        String date;
        List<String> ids;
    }
}
