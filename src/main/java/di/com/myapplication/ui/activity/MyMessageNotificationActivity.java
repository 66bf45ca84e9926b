package di.com.myapplication.ui.activity;

/** 我的消息: plain page. */
public class MyMessageNotificationActivity extends PlainPageActivity {
}
