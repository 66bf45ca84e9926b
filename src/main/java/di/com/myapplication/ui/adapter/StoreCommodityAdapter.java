/*
 * Fills each store_commodity_recycle_item row from a commodity: the thumbnail when its URL is not
 * empty, the title, the price after a ￥ sign, and the coupon label.
 */
package di.com.myapplication.ui.adapter;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import di.com.myapplication.R;
import di.com.myapplication.mode.bean.StoreCommodityBean;
import di.com.myapplication.util.ImageLoader;

/** The store's hot commodities: picture, title, price and the coupon when there is one. */
public class StoreCommodityAdapter extends BaseQuickAdapter<StoreCommodityBean.ListBean, BaseViewHolder> {
    private Activity mActivity;

    public StoreCommodityAdapter(Activity activity) {
        super(R.layout.store_commodity_recycle_item, null);
        mActivity = activity;
    }

    @Override
    protected void convert(BaseViewHolder helper, StoreCommodityBean.ListBean item) {
        if (!TextUtils.isEmpty(item.getItemThumbnail())) {
            ImageLoader.load(mActivity, item.getItemThumbnail(), (ImageView) helper.getView(R.id.iv_content));
        }
        helper.setText(R.id.tv_title, item.getTitle());
        // String concatenation writes the price in its own string form, with no formatting of its
        // own.
        helper.setText(R.id.tv_price, "￥" + item.getPrice());
        TextView tvCoupons = helper.getView(R.id.tv_coupons);
        // Both branches set visibility because rows are reused. A row that once showed a coupon
        // must hide the label again for an item without one.
        if (!TextUtils.isEmpty(item.getCouponInfo())) {
            tvCoupons.setVisibility(View.VISIBLE);
            tvCoupons.setText(item.getCouponInfo());
        } else {
            tvCoupons.setVisibility(View.GONE);
        }
    }
}
