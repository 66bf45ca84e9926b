/*
 * Full-screen popup that shows a commodity's final price, expected rebate and coupon amount, or a
 * "no rebate" state when no details were found. The constructor fills every view once from the
 * CommodityDetailsBean and records in isRebate whether the rebate is positive. onClick uses that
 * flag to decide whether the main button calls ILookUpListener.onLookUp or just dismisses. All
 * show requests are redirected to a centred showAtLocation over the Activity's decor view.
 */
package di.com.myapplication.widget;

import android.app.Activity;
import android.graphics.drawable.ColorDrawable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import di.com.myapplication.R;
import di.com.myapplication.mode.bean.CommodityDetailsBean;
import di.com.myapplication.util.ImageLoader;

public class CommonityRecommendPopWindow extends PopupWindow implements View.OnClickListener {
    private Activity mActiivty;
    private View mContentView;
    private TextView mTvContent, mTvRebateTitle, mTvRebate, mTvRebateMoney, mTvBtn, mTvCoupons;
    private ImageView mNoResult, mIvContent;
    private ImageView mIvClose;
    private ILookUpListener mListener;
    /**
     * True only when data was given and its commission fee is above zero; onClick reads it to pick
     * between onLookUp and dismiss.
     */
    private boolean isRebate;

    public void setListener(ILookUpListener mListener) {
        this.mListener = mListener;
    }

    /**
     * With outside touches disabled, only the close icon or the button can end the popup. data may
     * be null, in which case title is shown in place of the commodity title.
     */
    public CommonityRecommendPopWindow(Activity activity, CommodityDetailsBean data, String title) {
        super(activity);
        setTouchable(true);
        setOutsideTouchable(false);
        setWidth(LayoutParams.MATCH_PARENT);
        setHeight(LayoutParams.MATCH_PARENT);
        mActiivty = activity;
        setBackgroundDrawable(new ColorDrawable(mActiivty.getResources().getColor(R.color.index_novice_bg)));
        mContentView = LayoutInflater.from(mActiivty).inflate(R.layout.wgt_recommend, null);

        mIvContent = mContentView.findViewById(R.id.iv_content);
        mTvContent = mContentView.findViewById(R.id.tv_content);
        mTvRebateTitle = mContentView.findViewById(R.id.tv_rebate_title);
        mTvRebate = mContentView.findViewById(R.id.tv_rebate_money);
        mTvRebateMoney = mContentView.findViewById(R.id.tv_money);
        mTvBtn = mContentView.findViewById(R.id.tv_details);
        mTvCoupons = mContentView.findViewById(R.id.tv_coupons);
        mIvClose = mContentView.findViewById(R.id.iv_close);
        mNoResult = mContentView.findViewById(R.id.iv_no_result);

        if (data != null) {
            mNoResult.setVisibility(View.GONE);
            double rebateMoney = data.getCommissionFee();
            mTvRebate.setText("￥" + data.getZkFinalPrice());
            if (rebateMoney > 0) {
                isRebate = true;
                // Concatenating a double uses Double.toString, so 12.5 shows as "12.5" and 3.0 as
                // "3.0", not "3.00".
                mTvRebateMoney.setText(rebateMoney + "");
                if (!TextUtils.isEmpty(data.getCouponInfo())) {
                    mTvCoupons.setVisibility(View.VISIBLE);
                    // Takes the text between the last 减 and the last 元. For example, "满10元减5元"
                    // gives start 4 and end 6, so the result is "5". With no 元 after the 减 it
                    // takes the rest of the text, e.g. "满100元减10" gives "10".
                    int startPosition = data.getCouponInfo().lastIndexOf("减");
                    int endPosition = data.getCouponInfo().lastIndexOf("元");
                    // This also covers a missing 元, where lastIndexOf returns -1. With no 减,
                    // startPosition is -1 and the substring starts at 0, so "10元" gives end 2 and
                    // the text "10".
                    if (endPosition <= startPosition) {
                        endPosition = data.getCouponInfo().length();
                    }
                    String couponAmount = data.getCouponInfo().substring(startPosition + 1, endPosition);
                    mTvCoupons.setText("￥" + couponAmount);
                } else {
                    mTvCoupons.setVisibility(View.GONE);
                }
                mTvRebate.setVisibility(View.VISIBLE);
                mTvBtn.setBackgroundResource(R.drawable.common_app_button_bg_sel);

            } else {
                // isRebate keeps its default false here, so the button dismisses instead of
                // opening details.
                mTvRebateTitle.setText("购买预计可返");
                mTvRebateMoney.setText("0.00");
            }
            mTvBtn.setText("查看详情");
            mTvBtn.setBackgroundResource(R.drawable.common_app_button_bg_sel);
            if (!TextUtils.isEmpty(data.getTitle())) {
                mTvContent.setText(data.getTitle());
            }
            // mActiivty is typed Activity, so this resolves to the FitCenter overload of
            // ImageLoader.load.
            ImageLoader.load(mActiivty, data.getPictUrl(), mIvContent);
        } else {
            // Null data: the price, rebate, coupon and picture views are hidden, a no-result image
            // is shown, and the button text reads "close".
            mTvBtn.setBackgroundResource(R.drawable.common_app_button_bg_nor);
            isRebate = false;
            mTvRebateMoney.setVisibility(View.INVISIBLE);
            mTvRebateTitle.setText("暂无该商品的返利信息");
            mTvCoupons.setVisibility(View.INVISIBLE);
            mTvBtn.setText("关闭");
            mNoResult.setVisibility(View.VISIBLE);
            mTvRebate.setVisibility(View.INVISIBLE);
            mIvContent.setVisibility(View.INVISIBLE);
            if (!TextUtils.isEmpty(title)) {
                mTvContent.setText(title);
            }
        }
        mTvBtn.setOnClickListener(this);
        mIvClose.setOnClickListener(this);
        setContentView(mContentView);
    }

    @Override
    public void onClick(View v) {
        if (v == mContentView) {

        }
        if (v == mIvClose) {
            dismiss();
        }

        // When no listener has been set, tapping the button does nothing, even in the no-rebate
        // state where it would otherwise dismiss.
        if (v == mTvBtn) {

            if (mListener != null) {

                if (isRebate) {
                    mListener.onLookUp();
                } else {
                    dismiss();
                }
            }

        }
    }

    /**
     * Anchored show requests are turned into the centred show below.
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


    public interface ILookUpListener {
        public void onLookUp();
    }
}
