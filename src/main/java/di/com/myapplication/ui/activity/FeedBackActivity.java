package di.com.myapplication.ui.activity;

/**
 * 意见反馈 (plain form). Opened by ActivityJumpHelper; shows its title and the values handed to it.
 */
public class FeedBackActivity extends PlainPageActivity {
}
