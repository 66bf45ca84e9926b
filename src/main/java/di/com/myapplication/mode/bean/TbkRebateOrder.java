/*
 * A page of rebate orders as Gson fills it. Each order carries its id, title and image, its money
 * amounts as doubles and several times as strings.
 */
package di.com.myapplication.mode.bean;

import java.util.List;

/** 返利订单分页 (data of order/rebatePage). */
public class TbkRebateOrder {
    private List<ListBean> list;

    public List<ListBean> getList() { return list; }

    public static class ListBean {
        private String outOrderId;
        private String title;
        private String imgUrl;
        /**
         * The amounts are doubles, so sums such as 0.1 + 0.2 do not come out exactly 0.3; format
         * them for display and avoid exact comparison.
         */
        private double payPrice;
        private String createTime;
        private double rebateCash;
        private int rebateStatus; // 0..4
        private double rebateCashPlan;
        /**
         * The times are kept as the server's strings; nothing here parses them, and a missing one
         * stays null.
         */
        private String earningTime;
        private String protectTime;
        private String invalidTime;

        public String getOutOrderId() { return outOrderId; }
        public String getTitle() { return title; }
        public String getImgUrl() { return imgUrl; }
        public double getPayPrice() { return payPrice; }
        public String getCreateTime() { return createTime; }
        public double getRebateCash() { return rebateCash; }
        public int getRebateStatus() { return rebateStatus; }
        public double getRebateCashPlan() { return rebateCashPlan; }
        public String getEarningTime() { return earningTime; }
        public String getProtectTime() { return protectTime; }
        public String getInvalidTime() { return invalidTime; }
    }
}
