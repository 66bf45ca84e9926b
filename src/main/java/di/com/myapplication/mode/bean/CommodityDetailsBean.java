/*
 * Item details held as read-only fields. Price and coupon info are strings, commission is a double
 * and itemType an int. Nothing in the class assigns them, so unset strings read null and unset
 * numbers read 0.
 */
package di.com.myapplication.mode.bean;

/** 商品详情 (data of tbk/itemInfoAndBindPid). */
public class CommodityDetailsBean {
    private double commissionFee;
    private String zkFinalPrice;
    private String couponInfo;
    private String title;
    private String pictUrl;
    private int itemType;
    private String couponLink;
    private String numIid;

    public double getCommissionFee() { return commissionFee; }
    public String getZkFinalPrice() { return zkFinalPrice; }
    public String getCouponInfo() { return couponInfo; }
    public String getTitle() { return title; }
    public String getPictUrl() { return pictUrl; }
    public int getItemType() { return itemType; }
    public String getCouponLink() { return couponLink; }
    public String getNumIid() { return numIid; }
}
