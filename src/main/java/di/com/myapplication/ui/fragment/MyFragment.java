/*
 * Registers itself in initView as the click listener of three rows, and onClick chooses the screen
 * by the clicked view's id. Settings and the wallet open through intents their activities build,
 * and the QR-code screen opens through ActivityJumpHelper.
 */
package di.com.myapplication.ui.fragment;

import android.view.View;

import di.com.myapplication.R;
import di.com.myapplication.base.BaseFragment;
import di.com.myapplication.ui.ActivityJumpHelper;
import di.com.myapplication.ui.activity.SettingActivity;
import di.com.myapplication.ui.activity.WalletActivity;

/** The "my" tab: rows opening Settings, the wallet and the QR code / invitation screen. */
public class MyFragment extends BaseFragment implements View.OnClickListener {

    public static MyFragment newInstance() {
        return new MyFragment();
    }

    @Override
    protected int getLayout() {
        return R.layout.screens_fragment_my;
    }

    @Override
    protected void initView() {
        findViewById(R.id.my_tv_setting).setOnClickListener(this);
        findViewById(R.id.my_tv_wallet).setOnClickListener(this);
        findViewById(R.id.my_tv_qr_code).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Switching on R.id values needs them to be compile-time constants. Any other id falls to
        // default and does nothing.
        switch (v.getId()) {
            case R.id.my_tv_setting:
                startActivity(SettingActivity.Instance(getActivity()));
                break;
            case R.id.my_tv_wallet:
                startActivity(WalletActivity.Instance(getActivity()));
                break;
            case R.id.my_tv_qr_code:
                ActivityJumpHelper.doJumpQrCodeActivity(getActivity());
                break;
            default:
                break;
        }
    }

    @Override
    protected void doLazyLoad() {
        // loads nothing
    }
}
