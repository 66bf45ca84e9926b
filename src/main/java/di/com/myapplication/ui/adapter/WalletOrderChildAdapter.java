/*
 * Binds rebate orders to wallet order rows: the title, a rounded image, the paid price, the order
 * number and the creation time. It then styles the rebate amount and the status line by the
 * order's rebate status. The amount first shows the rebate cash, and statuses 1, 3 and 4 overwrite
 * it with the planned rebate. Status 3 shows it struck through in grey, and status 4 shows the
 * extra tv_rebate label, struck through and grey.
 */
package di.com.myapplication.ui.adapter;

import android.app.Activity;
import android.graphics.Paint;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import di.com.myapplication.R;
import di.com.myapplication.mode.bean.TbkRebateOrder;
import di.com.myapplication.util.CalculateUtil;
import di.com.myapplication.util.ImageLoader;

public class WalletOrderChildAdapter extends BaseQuickAdapter<TbkRebateOrder.ListBean, BaseViewHolder> {
    private Activity mContext;

    public WalletOrderChildAdapter(Activity context) {
        super(R.layout.wallet_fragment_recycleview_order_item, null);
        mContext = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, TbkRebateOrder.ListBean item) {
        if (!TextUtils.isEmpty(item.getTitle())) {
            helper.setText(R.id.tv_title, item.getTitle());
        }

        ImageView mIvContent = helper.getView(R.id.iv_content);
        if (!TextUtils.isEmpty(item.getImgUrl())) {
            ImageLoader.loadRound(mContext, item.getImgUrl(), mIvContent);
        }
        // The paid price here and every rebate figure below go through CalculateUtil.keep2Num with
        // 2 before being shown after the yen sign.
        helper.setText(R.id.tv_price, "￥" + CalculateUtil.keep2Num(item.getPayPrice(), 2));
        if (!TextUtils.isEmpty(item.getOutOrderId())) {
            helper.setText(R.id.tv_order_number, "订单号： " + item.getOutOrderId());
        }
        helper.setText(R.id.tv_time_title, item.getCreateTime() + "  创建");

        TextView mTvTimeContent = helper.getView(R.id.tv_time_content);
        TextView mTvRebate = helper.getView(R.id.tv_rebate);
        TextView mTvRebateMoney = helper.getView(R.id.tv_rebate_money);
        mTvRebateMoney.setText("返利￥" + CalculateUtil.keep2Num(item.getRebateCash(), 2));

        // Masking off only the strike-through bit undoes the flag that status 3 may have set while
        // this recycled view showed another order, and it keeps the paint's other flags.
        mTvRebateMoney.getPaint().setFlags(mTvRebateMoney.getPaint().getFlags() & ~Paint.STRIKE_THRU_TEXT_FLAG);
        // Every case sets the rebate amount's colour itself, since status 3 turns it grey and a
        // recycled row would otherwise keep that. Status values other than 0 to 4 match no case
        // and leave the views as set above and by earlier bindings.
        switch (item.getRebateStatus()) {
            // Statuses 0 and 2 keep the rebate cash set above. Status 0 also leaves the status
            // line empty.
            case 0:
                mTvRebate.setVisibility(View.GONE);
                mTvTimeContent.setText("");
                mTvRebateMoney.setTextColor(mContext.getResources().getColor(R.color.app_theme_color));
                break;
            case 1:
                mTvRebateMoney.setTextColor(mContext.getResources().getColor(R.color.app_theme_color));
                mTvRebate.setVisibility(View.GONE);
                mTvTimeContent.setText("已付款");
                mTvRebateMoney.setText("返利￥" + CalculateUtil.keep2Num(item.getRebateCashPlan(), 2));
                break;
            case 2://已结算
                mTvRebateMoney.setTextColor(mContext.getResources().getColor(R.color.app_theme_color));
                mTvRebate.setVisibility(View.GONE);
                mTvTimeContent.setText(item.getEarningTime() + "  结算");
                break;
            case 3://已失效
                mTvRebateMoney.setTextColor(mContext.getResources().getColor(R.color.cl_gray_text_b2b2b2));
                mTvRebate.setTextColor(mContext.getResources().getColor(R.color.cl_gray_text_b2b2b2));
                mTvRebate.setVisibility(View.GONE);
                mTvTimeContent.setText("已失效");
                mTvRebateMoney.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
                mTvRebateMoney.setText("返利￥" + CalculateUtil.keep2Num(item.getRebateCashPlan(), 2));
                break;
            case 4://已维权
                mTvRebateMoney.setTextColor(mContext.getResources().getColor(R.color.app_theme_color));
                mTvRebate.setVisibility(View.VISIBLE);
                mTvRebateMoney.setText("返利￥" + CalculateUtil.keep2Num(item.getRebateCashPlan(), 2));
                mTvRebate.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
                mTvRebate.setTextColor(mContext.getResources().getColor(R.color.cl_gray_text_b2b2b2));
                mTvTimeContent.setText(item.getProtectTime() + "  维权");
                break;
        }
    }
}
