package di.com.myapplication.ui.activity;

/**
 * 体重记录 (plain form). Opened by ActivityJumpHelper; shows its title and the values handed to it.
 */
public class WeightActivity extends PlainPageActivity {
    public static final String ARG_PREGNANCY_TIME = "pregnancyTime";
}
