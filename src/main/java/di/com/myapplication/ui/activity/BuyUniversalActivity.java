package di.com.myapplication.ui.activity;

/** 全网购: plain page. */
public class BuyUniversalActivity extends PlainPageActivity {
}
