/*
 * Adds one extra-key name, for an article id; the display is inherited.
 */
package di.com.myapplication.ui.activity;

/** 胎教音乐: plain page. */
public class PlayMusicActivity extends PlainPageActivity {
    public static final String ARG_ARTICLE_ID = "articleId";
}
