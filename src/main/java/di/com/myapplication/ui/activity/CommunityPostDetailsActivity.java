/*
 * Adds extra-key names for a post id and a position; the display is inherited.
 */
package di.com.myapplication.ui.activity;

/** 帖子详情: plain page. */
public class CommunityPostDetailsActivity extends PlainPageActivity {
    public static final String ARG_POST_ID = "postId";
    public static final String ARG_POSITION = "position";
}
