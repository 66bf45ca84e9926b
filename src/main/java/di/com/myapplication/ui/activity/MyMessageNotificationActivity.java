package di.com.myapplication.ui.activity;

/**
 * 我的消息 (plain form). Opened by ActivityJumpHelper; shows its title and the values handed to it.
 */
public class MyMessageNotificationActivity extends PlainPageActivity {
}
