package di.com.myapplication.mode.bean;

import java.util.List;

/**
 * 零元购商品分页 (data of zero/itemPage).
 */
public class ShoppingData {
    private List<ListBean> list;
    private String expireTips;

    public List<ListBean> getList() {
        return list;
    }

    public String getExpireTips() {
        return expireTips;
    }

    /**
     * One zero-yuan item.
     */
    public static class ListBean {
        private String outItemId;
        private String title;
        private String itemThumbnail;
        private String originPrice;
        private String price;
        private String buttonStr;
        private int usefulTicketCount;

        public String getOutItemId() {
            return outItemId;
        }

        public String getTitle() {
            return title;
        }

        public String getItemThumbnail() {
            return itemThumbnail;
        }

        public String getOriginPrice() {
            return originPrice;
        }

        public String getPrice() {
            return price;
        }

        public String getButtonStr() {
            return buttonStr;
        }

        public int getUsefulTicketCount() {
            return usefulTicketCount;
        }
    }
}
