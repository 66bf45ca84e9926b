/*
 * Binds rebate orders to wallet profit rows, showing the title, the creation time, a rebate amount
 * and a status line chosen by the rebate status. Before the switch the amount's strike-through is
 * removed and the status line is greyed, because recycled rows may carry those settings from
 * another order. Each case then sets its own visibility, text and colour. Statuses 3 and 4 strike
 * the amount through in grey, and status 4 also shows the planned rebate in tv_add_money.
 */
package di.com.myapplication.ui.adapter;

import android.app.Activity;
import android.graphics.Paint;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import di.com.myapplication.R;
import di.com.myapplication.mode.bean.TbkRebateOrder;
import di.com.myapplication.util.CalculateUtil;

public class WalletProfitAdapter extends BaseQuickAdapter<TbkRebateOrder.ListBean, BaseViewHolder> {
    private Activity mContext;

    public WalletProfitAdapter(Activity context) {
        super(R.layout.wallet_profit_recycle_item_order, null);
        mContext = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, TbkRebateOrder.ListBean item) {
        if (!TextUtils.isEmpty(item.getTitle())) {
            helper.setText(R.id.tv_title, item.getTitle());
        }
        helper.setText(R.id.tv_time, "" + item.getCreateTime());
        // mTvStatusTime and mTvOrderResultTime both look up tv_order_result_time, so they are the
        // same view, and visibility set through either changes that one label.
        TextView mTvStatusTime = helper.getView(R.id.tv_order_result_time);
        TextView mTvAddMoney = helper.getView(R.id.tv_money_number);
        TextView mTvOrderResultTime = helper.getView(R.id.tv_order_result_time);
        TextView mTvBonusAdd = helper.getView(R.id.tv_add_money);

        // Clearing only the strike-through bit reverses what statuses 3 and 4 set on a recycled
        // view, while the paint's other flags stay.
        mTvAddMoney.getPaint().setFlags(mTvAddMoney.getPaint().getFlags() & ~Paint.STRIKE_THRU_TEXT_FLAG);
        // This grey is what statuses 2, 3 and 4 end up showing, because only status 1 switches the
        // label to the theme colour. Without the reset, a row that last showed status 1 would keep
        // the theme colour.
        mTvStatusTime.setTextColor(mContext.getResources().getColor(R.color.cl_gray_text_b2b2b2));
        switch (item.getRebateStatus()) {
            case 0:
                mTvBonusAdd.setVisibility(View.GONE);
                // Status 0 shows the planned rebate with no plus sign and hides the status line.
                // Statuses 1 to 3 write "￥+" before the formatted amount.
                mTvAddMoney.setText("￥" + CalculateUtil.keep2Num(item.getRebateCashPlan(), 2));
                mTvAddMoney.setTextColor(mContext.getResources().getColor(R.color.cl_black_icon_4a4a4a));
                mTvOrderResultTime.setVisibility(View.GONE);
                mTvStatusTime.setVisibility(View.GONE);

                break;
            case 1://已付款
                mTvBonusAdd.setVisibility(View.GONE);
                mTvAddMoney.setText("￥+" + CalculateUtil.keep2Num(item.getRebateCashPlan(), 2));
                mTvAddMoney.setTextColor(mContext.getResources().getColor(R.color.cl_black_icon_4a4a4a));
                mTvStatusTime.setVisibility(View.VISIBLE);
                mTvStatusTime.setText("待结算");
                mTvStatusTime.setTextColor(mContext.getResources().getColor(R.color.app_theme_color));
                break;
            case 2://已结算
                mTvBonusAdd.setVisibility(View.GONE);
                mTvAddMoney.setText("￥+" + CalculateUtil.keep2Num(item.getRebateCash(), 2));
                mTvAddMoney.setTextColor(mContext.getResources().getColor(R.color.app_theme_color));
                mTvOrderResultTime.setVisibility(View.VISIBLE);
                mTvStatusTime.setVisibility(View.VISIBLE);
                mTvStatusTime.setText(item.getEarningTime() + " 已结算");
                break;
            case 3://已失效
                mTvBonusAdd.setVisibility(View.GONE);
                mTvAddMoney.setText("￥+" + CalculateUtil.keep2Num(item.getRebateCashPlan(), 2));
                mTvAddMoney.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
                mTvAddMoney.setTextColor(mContext.getResources().getColor(R.color.cl_gray_text_b2b2b2));
                mTvOrderResultTime.setVisibility(View.VISIBLE);
                mTvStatusTime.setVisibility(View.VISIBLE);
                mTvStatusTime.setText(item.getInvalidTime() + " 已失效");
                break;
            case 4://已维权
                mTvBonusAdd.setVisibility(View.VISIBLE);
                // Status 4 puts the planned rebate, unformatted, into the struck-through amount
                // and the formatted "￥+" form into tv_add_money. It is the only status that makes
                // that view visible.
                mTvAddMoney.setText("" + item.getRebateCashPlan());
                mTvBonusAdd.setText("￥+" + CalculateUtil.keep2Num(item.getRebateCashPlan(), 2));
                mTvAddMoney.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
                mTvAddMoney.setTextColor(mContext.getResources().getColor(R.color.cl_gray_text_b2b2b2));
                mTvOrderResultTime.setVisibility(View.VISIBLE);
                mTvStatusTime.setVisibility(View.VISIBLE);
                mTvStatusTime.setText(item.getProtectTime() + " 维权");
                break;
        }
    }
}
