package di.com.myapplication.ui.activity;

/**
 * 专家课堂 (plain form). Opened by ActivityJumpHelper; shows its title and the values handed to it.
 */
public class ExpertClassActivity extends PlainPageActivity {
}
