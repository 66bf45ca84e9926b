package di.com.myapplication.ui.activity;

/** 意见反馈: plain page. */
public class FeedBackActivity extends PlainPageActivity {
}
