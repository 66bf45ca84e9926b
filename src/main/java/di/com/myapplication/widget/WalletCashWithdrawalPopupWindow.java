/*
 * Full-screen PopupWindow over an activity, inflated from one layout on a coloured backdrop. The
 * content root, the withdrawal view and the close icon all route to onClick(), which dismisses
 * first. Only the withdrawal view then calls the listener given to setListener(). show() anchors
 * the popup on the activity's decor view.
 */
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
 * Full-screen popup over the wallet offering the cash withdrawal: its button dismisses and tells
 * the listener (read at click time); the close icon and the backdrop only dismiss.
 */
public class WalletCashWithdrawalPopupWindow extends PopupWindow implements View.OnClickListener {
    /**
     * Kept for show(), which needs the activity's window as anchor and its finishing state.
     */
    private final Activity mActivity;
    private final View mTvWithdrawal;
    private IWalletCashWithdrawalListener mListener;

    public WalletCashWithdrawalPopupWindow(Activity activity) {
        super(activity);
        mActivity = activity;
        setTouchable(true);
        // Focusable lets the popup take key events, such as back, while it is shown.
        setFocusable(true);
        setOutsideTouchable(true);
        setWidth(LayoutParams.MATCH_PARENT);
        setHeight(LayoutParams.MATCH_PARENT);
        // With match-parent width and height, this backdrop colour covers the whole activity.
        setBackgroundDrawable(new ColorDrawable(activity.getResources().getColor(R.color.index_novice_bg)));
        // Inflated with no parent, so the root's own layout params are not applied; the popup's
        // size comes from setWidth() and setHeight().
        View content = LayoutInflater.from(activity).inflate(R.layout.wgt_wallet_cash_withdrawal_pop, null);
        mTvWithdrawal = content.findViewById(R.id.tv_go_cash_withdrawal);
        // The root receives the clicks that no clickable child handles, i.e. those on the
        // backdrop.
        content.setOnClickListener(this);
        mTvWithdrawal.setOnClickListener(this);
        content.findViewById(R.id.iv_withdrawal_close).setOnClickListener(this);
        setContentView(content);
    }

    public void setListener(IWalletCashWithdrawalListener listener) {
        mListener = listener;
    }

    /** Centred over the activity's window; nothing while showing. */
    public void show() {
        // Skipped while showing, so repeated calls don't stack, and while the activity is
        // finishing, when its window can no longer host a popup.
        if (!isShowing() && !mActivity.isFinishing()) {
            showAtLocation(mActivity.getWindow().getDecorView(), Gravity.CENTER, 0, 0);
        }
    }

    @Override
    public void onClick(View v) {
        // Dismissed first, so the listener runs with the popup already closed.
        dismiss();
        if (v == mTvWithdrawal && mListener != null) {
            mListener.goWalletCashWithdrawal();
        }
    }

    public interface IWalletCashWithdrawalListener {
        void goWalletCashWithdrawal();
    }
}
