/*
 * A page of zero-price items plus an expiry notice, filled by Gson. Each item extends the hot-sale
 * item: it adds its original price, button text and a ticket count to the inherited id, title,
 * image, price and coupon fields.
 */
package di.com.myapplication.mode.bean;

import java.util.List;

/** 零元购商品分页 (data of zero/itemPage). */
public class ShoppingData {
    private List<ListBean> list;
    private String expireTips;

    public List<ListBean> getList() { return list; }
    public String getExpireTips() { return expireTips; }

    public static class ListBean extends StoreCommodityBean.ListBean {
        private String originPrice;
        private String buttonStr;
        private int usefulTicketCount;

        public String getOriginPrice() { return originPrice; }
        public String getButtonStr() { return buttonStr; }
        public int getUsefulTicketCount() { return usefulTicketCount; }
    }
}
