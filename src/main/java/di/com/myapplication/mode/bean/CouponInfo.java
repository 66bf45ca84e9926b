package di.com.myapplication.mode.bean;

/**
 * 优惠券 (data of tbkRebateOrder/getCoupon).
 */
public class CouponInfo {
    private int id;
    private String title;
    private double amount;

    public int getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public double getAmount() {
        return amount;
    }
}
