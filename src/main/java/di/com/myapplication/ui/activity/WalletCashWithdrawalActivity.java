/*
 * Adds one extra-key name, for the money amount; the display is inherited.
 */
package di.com.myapplication.ui.activity;

/** 提现: plain page. */
public class WalletCashWithdrawalActivity extends PlainPageActivity {
    public static final String ARG_MONEY = "money";
}
