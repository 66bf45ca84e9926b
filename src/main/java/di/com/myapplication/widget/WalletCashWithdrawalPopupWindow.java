package di.com.myapplication.widget;

import android.app.Activity;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.PopupWindow;

import di.com.myapplication.R;

/**
 * Full-screen popup over the wallet offering the cash withdrawal. Its button dismisses the popup
 * and calls {@link IWalletCashWithdrawalListener#goWalletCashWithdrawal()}; the close icon and the
 * backdrop only dismiss.
 */
public class WalletCashWithdrawalPopupWindow extends PopupWindow implements View.OnClickListener {
    private Activity mActivity;
    private View mContentView;
    private View mTvWithdrawal;
    private View mIvClose;
    private IWalletCashWithdrawalListener mListener;

    public WalletCashWithdrawalPopupWindow(Activity activity) {
        super(activity);
        mActivity = activity;
        setTouchable(true);
        setFocusable(true);
        setOutsideTouchable(true);
        setWidth(LayoutParams.MATCH_PARENT);
        setHeight(LayoutParams.MATCH_PARENT);
        setBackgroundDrawable(new ColorDrawable(mActivity.getResources().getColor(R.color.index_novice_bg)));

        mContentView = LayoutInflater.from(mActivity).inflate(R.layout.wgt_wallet_cash_withdrawal_pop, null);
        mTvWithdrawal = mContentView.findViewById(R.id.tv_go_cash_withdrawal);
        mIvClose = mContentView.findViewById(R.id.iv_withdrawal_close);
        mContentView.setOnClickListener(this);
        mTvWithdrawal.setOnClickListener(this);
        mIvClose.setOnClickListener(this);
        setContentView(mContentView);
    }

    /**
     * May be set after {@link #show()}: it is read when the button is clicked.
     */
    public void setListener(IWalletCashWithdrawalListener listener) {
        mListener = listener;
    }

    /**
     * Centred over the activity's window; does nothing while showing.
     */
    public void show() {
        if (!isShowing() && mActivity != null && !mActivity.isFinishing()) {
            showAtLocation(mActivity.getWindow().getDecorView(), Gravity.CENTER, 0, 0);
        }
    }

    @Override
    public void onClick(View v) {
        if (v == mTvWithdrawal) {
            dismiss();
            if (mListener != null) {
                mListener.goWalletCashWithdrawal();
            }
        } else if (v == mIvClose || v == mContentView) {
            dismiss();
        }
    }

    public interface IWalletCashWithdrawalListener {
        void goWalletCashWithdrawal();
    }
}
