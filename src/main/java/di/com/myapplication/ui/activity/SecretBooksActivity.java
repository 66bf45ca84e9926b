package di.com.myapplication.ui.activity;

/**
 * 秘籍, e.g. 开奶 or 顺产 (plain form). Opened by ActivityJumpHelper; shows its title and the values handed to it.
 */
public class SecretBooksActivity extends PlainPageActivity {
    public static final String ARG_KIND = "kind";
}
