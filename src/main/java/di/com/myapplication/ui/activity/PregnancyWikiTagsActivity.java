package di.com.myapplication.ui.activity;

/**
 * 孕期百科 (plain form). Opened by ActivityJumpHelper; shows its title and the values handed to it.
 */
public class PregnancyWikiTagsActivity extends PlainPageActivity {
}
