/*
 * Popup built on BasePopWindow that inflates a clock layout as its content and always appears
 * centred over the Activity's window. Every show path ends in showAtLocation at the centre of the
 * decor view. Any anchor, offsets or gravity from the caller are discarded, and a show request
 * while the popup is already visible does nothing.
 */
package di.com.myapplication.widget;

import android.app.Activity;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import di.com.myapplication.R;
import di.com.myapplication.base.BasePopWindow;

public class ClockPopWindow extends BasePopWindow {

    private View mContentView;
    private Button mBtnClock;
    private TextView mTvContent, mTvTitle;
    private ImageView mIvClose;

    public ClockPopWindow(Activity activity) {
        super(activity);
        // mActiivty comes from BasePopWindow, so the superclass constructor must have run and
        // stored the Activity before this inflate.
        mContentView = LayoutInflater.from(mActiivty).inflate(R.layout.wgt_clock_popwindowa_view, null);
        setContentView(mContentView);
    }

    /**
     * The anchor is ignored; a drop-down request becomes a centred show.
     */
    @Override
    public void showAsDropDown(View anchor) {
        show();
    }

    @Override
    public void showAsDropDown(View anchor, int xoff, int yoff, int gravity) {
        show();
    }

    @Override
    public void showAtLocation(View parent, int gravity, int x, int y) {
        // The caller's gravity and offsets are replaced with CENTER at 0,0, and the isShowing
        // check keeps a second call from showing it twice.
        if (!isShowing()) {
            super.showAtLocation(parent, Gravity.CENTER, 0, 0);
        }
    }

    public void show() {
        if (!isShowing()) {
            View v = mActiivty.getWindow().getDecorView();
            showAtLocation(v, Gravity.CENTER, 0, 0);
        }
    }

}
