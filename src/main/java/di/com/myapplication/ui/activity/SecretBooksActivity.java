/*
 * Adds one extra-key name, for a kind; the display is inherited.
 */
package di.com.myapplication.ui.activity;

/** 秘籍: plain page. */
public class SecretBooksActivity extends PlainPageActivity {
    public static final String ARG_KIND = "kind";
}
