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
 * Pregnancy-day arithmetic, the shopping code and title found in copied text, and the day's
 * reading records of the home tab.
 */
public final class CradleHelper {

    /**
     * A shopping code: text between two of the markers $ ￥ € ￠, markers included, e.g. "￥AbC123￥".
     */
    private static final Pattern MARKER_CODE = Pattern.compile("[$￥€￠][^$￥€￠\\s]+[$￥€￠]");

    /**
     * A run of link/code characters; a JD link or code is such a run containing "jd".
     */
    private static final Pattern LINK_OR_CODE = Pattern.compile("[A-Za-z0-9:/._?=&%#~+\\-]+");

    /**
     * A title in 【】 or 「」.
     */
    private static final Pattern BRACKETED = Pattern.compile("【([^【】]*)】|「([^「」]*)」");

    /**
     * Bracketed words that name the shop platform, not the product.
     */
    private static final List<String> PLATFORM_TAGS = Arrays.asList(
            "淘宝", "手机淘宝", "淘宝网", "淘宝特价版", "天猫", "天猫超市", "聚划算", "京东", "拼多多", "闲鱼");

    private static final Random RANDOM = new Random();

    private CradleHelper() {
    }

    /**
     * (weeks, days) of pregnancy on {@code date}, counted from the last menstrual period: the
     * whole days between the two dates split into weeks and remaining days, e.g. 2024-01-01 to
     * 2024-03-05 is 64 days = (9, 1). Both dates are "yyyy-MM-dd" or unpadded "yyyy-M-d". A
     * missing or unreadable last period counts as today, an unreadable date as today too; a date
     * before the last period gives (0, 0). Never null.
     */
    public static Pair<Long, Long> calculaPregnancydayNum(String lastMenstruation, String date) {
        long today = today();
        long start = dayNumber(lastMenstruation, today);
        long end = dayNumber(date, today);
        long days = Math.max(0, end - start);
        return new Pair<>(days / 7, days % 7);
    }

    /**
     * Days from the last menstrual period to today (the index of today's pregnancy day; negative
     * when the period lies in the future). A missing or unreadable period counts as today (0).
     */
    public static int getPrenatalNum(String lastMenstruation) {
        long today = today();
        return (int) (today - dayNumber(lastMenstruation, today));
    }

    /**
     * The shopping code in copied text: first a code between two of the markers $ ￥ € ￠ (markers
     * kept, e.g. "￥AbC123￥"); else a JD link or code (the first link/code containing "jd", e.g.
     * "https://u.jd.com/xQMsh6"); else "". Never null.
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

    /**
     * The product title in copied text: the first text in 【】 or 「」 that is not just the shop
     * platform's name (淘宝, 天猫, 京东 ...), e.g. "【孕妇枕护腰侧睡】https://m.tb.cn/..." gives
     * "孕妇枕护腰侧睡". Null when there is none.
     */
    public static String getTitle(String text) {
        if (TextUtils.isEmpty(text)) {
            return null;
        }
        Matcher matcher = BRACKETED.matcher(text);
        while (matcher.find()) {
            String title = matcher.group(1) != null ? matcher.group(1) : matcher.group(2);
            title = title.trim();
            if (!title.isEmpty() && !PLATFORM_TAGS.contains(title)) {
                return title;
            }
        }
        return null;
    }

    /**
     * Records that the article was read today, under the key (each article once). Records of
     * earlier days are dropped.
     */
    public static void saveReadRecord(String id, String key) {
        if (id == null) {
            return;
        }
        String todayText = todayText();
        ReadRecord record = GsonHelper.json2Bean(SPUtils.getInstance().getString(key), ReadRecord.class);
        if (record == null || !todayText.equals(record.date) || record.ids == null) {
            record = new ReadRecord();
            record.date = todayText;
            record.ids = new ArrayList<>();
        }
        if (!record.ids.contains(id)) {
            record.ids.add(id);
        }
        SPUtils.getInstance().put(key, new Gson().toJson(record));
    }

    /**
     * The articles read today under the key, in reading order; null when none was read today.
     */
    public static List<String> getReadRecordList(String key) {
        ReadRecord record = GsonHelper.json2Bean(SPUtils.getInstance().getString(key), ReadRecord.class);
        if (record == null || !todayText().equals(record.date) || record.ids == null || record.ids.isEmpty()) {
            return null;
        }
        return new ArrayList<>(record.ids);
    }

    /**
     * A random whole number from min to max, both included.
     */
    public static int getReadRandom(int min, int max) {
        int low = Math.min(min, max);
        int high = Math.max(min, max);
        return low + RANDOM.nextInt(high - low + 1);
    }

    /**
     * The day number (days since 1970-01-01) of a "yyyy-M-d" date, or {@code fallback} when the
     * text is empty or not such a date.
     */
    private static long dayNumber(String text, long fallback) {
        if (TextUtils.isEmpty(text)) {
            return fallback;
        }
        SimpleDateFormat format = new SimpleDateFormat("yyyy-M-d", Locale.US);
        format.setTimeZone(TimeZone.getTimeZone("UTC"));
        format.setLenient(false);
        Date date = format.parse(text.trim(), new ParsePosition(0));
        if (date == null) {
            return fallback;
        }
        return TimeUnit.MILLISECONDS.toDays(date.getTime());
    }

    /**
     * Today's day number, by the local calendar date.
     */
    private static long today() {
        return dayNumber(todayText(), 0);
    }

    private static String todayText() {
        Calendar now = Calendar.getInstance();
        return String.format(Locale.US, "%04d-%02d-%02d", now.get(Calendar.YEAR),
                now.get(Calendar.MONTH) + 1, now.get(Calendar.DAY_OF_MONTH));
    }

    /**
     * What is stored under a read-record key: the day and the articles read on it.
     */
    private static final class ReadRecord {
        String date;
        List<String> ids;
    }
}
