/*
 * Checks the pure helpers of CradleHelper: pregnancy week and day arithmetic, and pulling a shop
 * code and a product title out of copied text.
 */
package di.com.myapplication;

import android.util.Pair;

import org.junit.Test;

import java.time.LocalDate;

import static di.com.myapplication.helper.CradleHelper.*;
import static org.junit.Assert.*;

public class CradleRulesTest extends AppTest {

    @Test
    public void pregnancyDayArithmetic() {
        // The two dates are 64 days apart in a leap year, and 64 = 9×7+1, so the expected pair is
        // 9 weeks and 1 day. The next line expects unpadded month and day to parse the same way.
        assertEquals(Pair.create(9L, 1L), calculaPregnancydayNum("2024-01-01", "2024-03-05"));
        assertEquals(Pair.create(9L, 1L), calculaPregnancydayNum("2024-1-1", "2024-3-5"));
        assertEquals(Pair.create(0L, 0L), calculaPregnancydayNum("2024-03-05", "2024-01-01"));
        assertEquals(Pair.create(0L, 0L), calculaPregnancydayNum("", LocalDate.now().toString()));
        // Expected to count days from the given date to today: 30 for a past date, negative for a
        // future one, 0 for null.
        assertEquals(30, getPrenatalNum(LocalDate.now().minusDays(30).toString()));
        assertEquals(-3, getPrenatalNum(LocalDate.now().plusDays(3).toString()));
        assertEquals(0, getPrenatalNum(null));
    }

    @Test
    public void clipboardCodeAndTitle() {
        // The code is expected back with its own delimiters. The result is "" when there is no
        // code or the text is null.
        assertEquals("￥KX8aB21cD￥", getPassWord("【孕妇专用叶酸片】￥KX8aB21cD￥ 打开手机淘宝"));
        assertEquals("jd:JD88bB1", getPassWord("京东口令 jd:JD88bB1 打开京东"));
        assertEquals("", getPassWord("今天天气好 abc"));
        assertEquals("", getPassWord(null));
        // The title is the bracketed text after the app tag, and null when the text has no
        // brackets.
        assertEquals("孕妇枕护腰侧睡", getTitle("【手机淘宝】【孕妇枕护腰侧睡】https://m.tb.cn/x"));
        assertNull(getTitle("￥Mm77Pq3xZ￥"));
    }
}
