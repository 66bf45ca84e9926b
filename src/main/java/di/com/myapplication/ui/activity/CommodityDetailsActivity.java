/*
 * Adds three extra-key names, for item id, coupon info and type; the display is inherited.
 */
package di.com.myapplication.ui.activity;

/** 商品详情: plain page. */
public class CommodityDetailsActivity extends PlainPageActivity {
    public static final String ARG_ITEM_ID = "itemId";
    public static final String ARG_COUPON_INFO = "couponInfo";
    public static final String ARG_TYPE = "type";
}
