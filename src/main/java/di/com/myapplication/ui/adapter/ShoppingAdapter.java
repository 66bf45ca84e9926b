/*
 * Binds each shopping list entry to a row of the shopping_recycle_item layout: the title, a
 * thumbnail loaded through ImageLoader with the stored Activity, a struck-through original price,
 * the current price after a yen sign and the button caption.
 */
package di.com.myapplication.ui.adapter;

import android.app.Activity;
import android.graphics.Paint;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import di.com.myapplication.R;
import di.com.myapplication.mode.bean.ShoppingData;
import di.com.myapplication.util.ImageLoader;

public class ShoppingAdapter extends BaseQuickAdapter<ShoppingData.ListBean, BaseViewHolder> {
    private Activity mContext;

    public ShoppingAdapter(Activity context) {
        super(R.layout.shopping_recycle_item, null);
        mContext = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, ShoppingData.ListBean item) {
        helper.setText(R.id.tv_title, item.getTitle());
        ImageLoader.load(mContext, item.getItemThumbnail(), (ImageView) helper.getView(R.id.iv_content));
        TextView mTvOriginalPrice = helper.getView(R.id.tv_original_price);
        // setFlags replaces the paint's whole flag set with strike-through alone, so the original
        // price is always shown crossed out.
        mTvOriginalPrice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
        // Joining with an empty string turns the value into text as Java prints it, with no
        // currency sign or fixed decimals.
        mTvOriginalPrice.setText("" + item.getOriginPrice());
        helper.setText(R.id.tv_price, "￥" + item.getPrice());
        helper.setText(R.id.tv_buy_money, item.getButtonStr());
    }
}
