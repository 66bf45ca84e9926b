/*
 * Full-screen popup showing a promotional banner from StoreBean.PopBannerBean. A tap on the
 * backdrop dismisses the popup and then opens the banner's web page. A tap on the image opens the
 * page but leaves the popup showing, and the close icon only dismisses. Page opening goes through
 * ActivityJumpHelper.doJumpToWeb with the bean's url and title. All show requests become a centred
 * show over the Activity's decor view.
 */
package di.com.myapplication.widget;

import android.app.Activity;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.ImageView;
import android.widget.PopupWindow;

import di.com.myapplication.R;
import di.com.myapplication.mode.bean.StoreBean;
import di.com.myapplication.ui.ActivityJumpHelper;

public class NewPersonPopWindow extends PopupWindow implements View.OnClickListener {
    private Activity mActiivty;
    private View mContentView;
    private ImageView mIvContent;
    private ImageView mIvClose;
    private StoreBean.PopBannerBean mBean;

    public void setListener(IReceiveListener mListener) {

    }

    public NewPersonPopWindow(Activity activity, StoreBean.PopBannerBean bean) {
        super(activity);
        setTouchable(true);
        // Outside touches are enabled, so touching outside the popup window can dismiss it.
        setOutsideTouchable(true);
        setWidth(LayoutParams.MATCH_PARENT);
        setHeight(LayoutParams.MATCH_PARENT);
        mActiivty = activity;
        mBean = bean;

        setBackgroundDrawable(new ColorDrawable(mActiivty.getResources().getColor(R.color.index_novice_bg)));
        mContentView = LayoutInflater.from(mActiivty).inflate(R.layout.wgt_novice_pack1, null);
        mIvContent = mContentView.findViewById(R.id.iv_content);
        mContentView.setOnClickListener(this);
        mIvClose = mContentView.findViewById(R.id.iv_close);
        mIvClose.setOnClickListener(this);
        mIvContent.setOnClickListener(this);

        setContentView(mContentView);
    }

    @Override
    public void onClick(View v) {
        // The popup is dismissed before the jump. The jump happens only if the Activity is still
        // alive and a bean was supplied.
        if (v == mContentView) {
            dismiss();
            if (mActiivty != null && !mActiivty.isFinishing() && mBean != null) {
                ActivityJumpHelper.doJumpToWeb(mActiivty, mBean.getUrl(),mBean.getTitle());
            }
        }
        if (v == mIvClose) {
            dismiss();
        }else if(v == mIvContent && !mActiivty.isFinishing() && mBean != null){

            // The popup is not dismissed on an image tap, so it is still showing when the web page
            // opens.
            ActivityJumpHelper.doJumpToWeb(mActiivty, mBean.getUrl(),mBean.getTitle());
        }

    }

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
        // The caller's gravity and offsets are replaced with CENTER at 0,0, and a second call
        // while showing is ignored.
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


    /**
     * Callback type whose onReceive takes a url string; setListener accepts one of these.
     */
    public interface IReceiveListener {
        public void onReceive(String url);
    }
}
