/*
 * Builds a spannable copy of a text in which each match of a keyword is coloured with
 * app_theme_color.
 */
package di.com.myapplication.util;

import android.support.v4.content.ContextCompat;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;

import di.com.myapplication.R;
import di.com.myapplication.app.App;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class RegexUtils {

    private RegexUtils() {
    }

    /** Every occurrence of the keyword (literal) in the theme colour. */
    public static SpannableStringBuilder setKeyWordColor(String text, String keyword) {
        SpannableStringBuilder builder = new SpannableStringBuilder(text == null ? "" : text);
        if (TextUtils.isEmpty(text) || TextUtils.isEmpty(keyword)) {
            return builder;
        }
        int color = ContextCompat.getColor(App.getInstance(), R.color.app_theme_color);
        // Pattern.quote makes characters such as . or * match themselves: keyword "a.b" matches
        // "a.b" but not "axb".
        Matcher matcher = Pattern.compile(Pattern.quote(keyword)).matcher(text);
        // find resumes after each match, so matches never overlap. "aa" in "aaa" is coloured once,
        // at 0 to 2.
        while (matcher.find()) {
            builder.setSpan(new ForegroundColorSpan(color), matcher.start(), matcher.end(),
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        return builder;
    }
}
