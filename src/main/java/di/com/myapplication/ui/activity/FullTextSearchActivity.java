package di.com.myapplication.ui.activity;

/**
 * 搜索 (plain form). Opened by ActivityJumpHelper; shows its title and the values handed to it.
 */
public class FullTextSearchActivity extends PlainPageActivity {
}
