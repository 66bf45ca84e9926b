/*
 * Adds extra-key names for a user id and a position; the display is inherited.
 */
package di.com.myapplication.ui.activity;

/** 个人主页: plain page. */
public class CommunityUserInfoActivity extends PlainPageActivity {
    public static final String ARG_USER_ID = "userId";
    public static final String ARG_POSITION = "position";
}
