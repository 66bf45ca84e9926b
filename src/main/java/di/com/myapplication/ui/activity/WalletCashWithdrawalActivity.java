package di.com.myapplication.ui.activity;

/**
 * 提现 (plain form). Opened by ActivityJumpHelper; shows its title and the values handed to it.
 */
public class WalletCashWithdrawalActivity extends PlainPageActivity {
    public static final String ARG_MONEY = "money";
}
