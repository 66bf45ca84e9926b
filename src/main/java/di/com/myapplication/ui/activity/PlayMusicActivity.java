package di.com.myapplication.ui.activity;

/**
 * 胎教音乐 (plain form). Opened by ActivityJumpHelper; shows its title and the values handed to it.
 */
public class PlayMusicActivity extends PlainPageActivity {
    public static final String ARG_ARTICLE_ID = "articleId";
}
