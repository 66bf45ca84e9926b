package di.com.myapplication.ui.activity;

/**
 * 产检提醒 (plain form). Opened by ActivityJumpHelper; shows its title and the values handed to it.
 */
public class PrenatalRemindActivity extends PlainPageActivity {
    public static final String ARG_LAST_MENSTRUATION = "lastMenstruation";
}
