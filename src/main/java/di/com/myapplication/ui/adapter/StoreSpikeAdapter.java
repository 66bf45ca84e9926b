/*
 * Binds flash-sale entries to store_spike_recycle_item rows, filling the thumbnail, title, price
 * and a coupon label. Each optional field is written either way: an empty image is cleared, an
 * empty title is set to "", and an empty coupon text hides the label. That way a recycled row
 * keeps nothing from the entry it showed before, while the price is always set.
 */
package di.com.myapplication.ui.adapter;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import di.com.myapplication.R;
import di.com.myapplication.mode.bean.StoreBean;
import di.com.myapplication.util.ImageLoader;

public class StoreSpikeAdapter extends BaseQuickAdapter<StoreBean.SeckillListBean, BaseViewHolder> {
    private Activity mActivity;

    public StoreSpikeAdapter(Activity context) {
        super(R.layout.store_spike_recycle_item, null);
        mActivity = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, StoreBean.SeckillListBean item) {
        if (!TextUtils.isEmpty(item.getItemThumbnail())) {
            ImageLoader.load(mActivity, item.getItemThumbnail(), (ImageView) helper.getView(R.id.iv_content));
        } else {
            // Clearing through Glide cancels any pending load into this recycled view and empties
            // it, so an image from an earlier entry does not appear.
            Glide.clear((ImageView) helper.getView(R.id.iv_content));
        }
        if (!TextUtils.isEmpty(item.getTitle())) {
            helper.setText(R.id.tv_title, item.getTitle());
        } else {
            helper.setText(R.id.tv_title, "");
        }
        helper.setText(R.id.tv_money, "￥" + item.getPrice());
        TextView mTvCoupons = helper.getView(R.id.tv_coupons);
        if (!TextUtils.isEmpty(item.getCouponInfo())) {
            mTvCoupons.setVisibility(View.VISIBLE);
            // the discount amount sits between the last "减" and the last "元"
            int startPosition = item.getCouponInfo().lastIndexOf("减");
            int endPosition = item.getCouponInfo().lastIndexOf("元");
            // For example, "满20减5元" has 减 at 3 and 元 at 5, so substring(4, 5) gives "5" and the
            // label shows "￥5.00". With no 元 after the 减 it takes the rest, e.g. "满100元减10".
            if (endPosition <= startPosition) {
                endPosition = item.getCouponInfo().length();
            }
            // When the text has no 减, lastIndexOf gives -1 and the start becomes 0. When it has
            // neither 减 nor 元, both positions are -1, the end is moved to the length, and the
            // whole coupon text is used.
            String couponAmount = item.getCouponInfo().substring(startPosition+1, endPosition);
            mTvCoupons.setText("￥" + couponAmount + ".00");
        } else {
            mTvCoupons.setVisibility(View.GONE);
        }
    }
}
