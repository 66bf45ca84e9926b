/*
 * Fills each StoreBean module row with the module's picture and name, using the activity given to
 * the constructor as the image context. Null items are skipped.
 */
package di.com.myapplication.ui.adapter;

import android.app.Activity;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import di.com.myapplication.R;
import di.com.myapplication.mode.bean.StoreBean;
import di.com.myapplication.util.ImageLoader;

public class CradleModleAdapter extends BaseQuickAdapter<StoreBean.ModuleListBean, BaseViewHolder> {
    private Activity mContent;

    public CradleModleAdapter(Activity content) {
        super(R.layout.cradle_recycle_item_module, null);
        mContent = content;
    }

    @Override
    protected void convert(BaseViewHolder helper, StoreBean.ModuleListBean item) {
        if (item != null) {
            ImageView ivContent = helper.getView(R.id.iv_content);
            // Loads into the row's iv_content view with ImageLoader.load, so no circle or rounding
            // is applied.
            ImageLoader.load(mContent, item.getModulePic(), ivContent);
            helper.setText(R.id.tv_content, item.getModuleName());
        }
    }
}
