/*
 * Three wallet amounts held as floats with getters only; nothing in the class sets them, so a new
 * instance reads 0 for each.
 */
package di.com.myapplication.mode.bean;

/** 钱包账户信息 (data of nutrition/userAccount/findUserAccountInfo). */
public class AccountInfo {
    private float accountUsable;
    private float accountFreeze;
    private float todaySaveing;

    public float getAccountUsable() { return accountUsable; }
    public float getAccountFreeze() { return accountFreeze; }
    public float getTodaySaveing() { return todaySaveing; }
}
