/*
 * A page of hot-sale items filled by Gson. ListBean is the common item shape, extended by
 * StoreBean's flash-sale items and ShoppingData's zero-price items.
 */
package di.com.myapplication.mode.bean;

import java.util.List;

/** 热卖商品分页 (data of items/yanxuan/itemHotPage). */
public class StoreCommodityBean {
    private List<ListBean> list;

    public List<ListBean> getList() { return list; }

    public static class ListBean {
        private String outItemId;
        private String title;
        private String itemThumbnail;
        /**
         * price and couponInfo are kept as the strings the server sends; no number parsing or
         * formatting happens here.
         */
        private String price;
        private String couponInfo;

        public String getOutItemId() { return outItemId; }
        public String getTitle() { return title; }
        public String getItemThumbnail() { return itemThumbnail; }
        public String getPrice() { return price; }
        public String getCouponInfo() { return couponInfo; }
    }
}
