package di.com.myapplication.ui.activity;

/**
 * 商品搜索 (plain form). Opened by ActivityJumpHelper; shows its title and the values handed to it.
 */
public class CommoditySearchActivity extends PlainPageActivity {
}
