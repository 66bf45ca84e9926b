package di.com.myapplication.ui.activity;

/** 孕期百科: plain page. */
public class PregnancyWikiTagsActivity extends PlainPageActivity {
}
