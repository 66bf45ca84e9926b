package di.com.myapplication.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.view.Gravity;

import di.com.myapplication.R;
import di.com.myapplication.base.BaseActivity;
import di.com.myapplication.ui.fragment.WalletProfitFragment;
import di.com.myapplication.widget.dialog.dialogfragment.DefaultDialogFragment;

/** Wallet: a title bar over WalletProfitFragment, which asks this host for the tips dialog. */
public class WalletActivity extends BaseActivity {

    public static Intent Instance(Context ctx) {
        return new Intent(ctx, WalletActivity.class);
    }

    @Override
    protected int getLayout() {
        return R.layout.screens_activity_wallet;
    }

    @Override
    protected void initView() {
        super.initView();
        setTitle("我的钱包");
        // a restored activity already holds it
        if (findFragment(WalletProfitFragment.class) == null) {
            loadRootFragment(R.id.wallet_fl_container, WalletProfitFragment.newInstance());
        }
    }

    /** Withdrawal needs a balance of at least 1 元. */
    public void showTipsDialog() {
        DefaultDialogFragment.createBuilder(this, getSupportFragmentManager())
                .setTitle("提示")
                .setMessage("账户余额满1元才可以提现哦")
                .setPositiveButtonText("我知道了")
                .setRequestCode(45)
                .setEjectPostition(Gravity.CENTER)
                .setFullScreen(false)
                .show();
    }
}
