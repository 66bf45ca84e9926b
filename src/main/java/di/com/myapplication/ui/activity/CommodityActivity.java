/*
 * Adds two extra-key names to a page that PlainPageActivity draws.
 */
package di.com.myapplication.ui.activity;

/** 商品列表: plain page. */
public class CommodityActivity extends PlainPageActivity {
    public static final String ARG_INDEX = "index";
    public static final String ARG_TYPE = "type";
}
