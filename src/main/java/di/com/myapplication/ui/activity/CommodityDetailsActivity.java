package di.com.myapplication.ui.activity;

/**
 * 商品详情 (plain form). Opened by ActivityJumpHelper; shows its title and the values handed to it.
 */
public class CommodityDetailsActivity extends PlainPageActivity {
    public static final String ARG_ITEM_ID = "itemId";
    public static final String ARG_COUPON_INFO = "couponInfo";
    public static final String ARG_TYPE = "type";
}
