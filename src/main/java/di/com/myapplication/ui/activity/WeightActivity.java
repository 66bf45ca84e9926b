/*
 * Adds one extra-key name, for the pregnancy time; the display is inherited.
 */
package di.com.myapplication.ui.activity;

/** 体重记录: plain page. */
public class WeightActivity extends PlainPageActivity {
    public static final String ARG_PREGNANCY_TIME = "pregnancyTime";
}
