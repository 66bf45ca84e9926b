package di.com.myapplication.ui.activity;

/**
 * 帖子详情 (plain form). The post itself travels under ARG_ITEM when it is Serializable. Opened by ActivityJumpHelper; shows its title and the values handed to it.
 */
public class CommunityPostDetailsActivity extends PlainPageActivity {
    public static final String ARG_ITEM = "item";
    public static final String ARG_POST_ID = "postId";
    public static final String ARG_POSITION = "position";
}
