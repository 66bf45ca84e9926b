package di.com.myapplication.ui.activity;

/**
 * 个人主页 (plain form). The post wrapper travels under ARG_ITEM when it is Serializable. Opened by ActivityJumpHelper; shows its title and the values handed to it.
 */
public class CommunityUserInfoActivity extends PlainPageActivity {
    public static final String ARG_ITEM = "item";
    public static final String ARG_USER_ID = "userId";
    public static final String ARG_POSITION = "position";
}
