/*
 * Fills each knowledge row with its title and type, plus a read count that switches to units of 万
 * when it is large.
 */
package di.com.myapplication.ui.adapter;

import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import di.com.myapplication.R;
import di.com.myapplication.mode.bean.HomeData;

import java.text.DecimalFormat;

public class CradleKnowledgeAdapter extends BaseQuickAdapter<HomeData.TodayKnowledgeListBean, BaseViewHolder> {
    private DecimalFormat df = new DecimalFormat("0.00");

    public CradleKnowledgeAdapter() {
        super(R.layout.cradle_knowledge_recycler_item, null);
    }

    @Override
    protected void convert(BaseViewHolder helper, HomeData.TodayKnowledgeListBean item) {
        if (item != null) {
            helper.setText(R.id.tv_title, item.getTitle());
            helper.setText(R.id.tv_type, item.getType());
            TextView mView = helper.getView(R.id.tv_view);
            // Counts above 10000 are divided by 10000 and shown with two decimals, so 25000
            // becomes 2.50万. A count of exactly 10000 is not above the limit and stays 10000.
            if (item.getView() > 10000) {
                mView.setText("阅读  " + df.format((float) item.getView() / 10000) + "万");
            } else {
                mView.setText("阅读  " + item.getView());
            }
        }
    }
}
