package di.com.myapplication.ui.activity;

/** 专家课堂: plain page. */
public class ExpertClassActivity extends PlainPageActivity {
}
