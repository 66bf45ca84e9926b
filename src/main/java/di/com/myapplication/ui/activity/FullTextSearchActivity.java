package di.com.myapplication.ui.activity;

/** 搜索: plain page. */
public class FullTextSearchActivity extends PlainPageActivity {
}
