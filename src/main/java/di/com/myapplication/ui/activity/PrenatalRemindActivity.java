/*
 * Adds one extra-key name, for the last menstruation value; the display is inherited.
 */
package di.com.myapplication.ui.activity;

/** 产检提醒: plain page. */
public class PrenatalRemindActivity extends PlainPageActivity {
    public static final String ARG_LAST_MENSTRUATION = "lastMenstruation";
}
