package di.com.myapplication.ui.activity;

/**
 * 全网购 (plain form). Opened by ActivityJumpHelper; shows its title and the values handed to it.
 */
public class BuyUniversalActivity extends PlainPageActivity {
}
