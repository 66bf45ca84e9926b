package di.com.myapplication.mode.bean;

/** 优惠券 (data of tbkRebateOrder/getCoupon; the home tab reads none of its fields). */
public class CouponInfo {
}
