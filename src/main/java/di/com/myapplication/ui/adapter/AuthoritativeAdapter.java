/*
 * Fills each teacher row: a circular photo from the teacher's image URL, the teacher's name and
 * the teacher's job, using the activity given to the constructor as the image context.
 */
package di.com.myapplication.ui.adapter;

import android.app.Activity;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import di.com.myapplication.R;
import di.com.myapplication.mode.bean.HomeData;
import di.com.myapplication.util.ImageLoader;

public class AuthoritativeAdapter extends BaseQuickAdapter<HomeData.TeacherListBean, BaseViewHolder> {
    private Activity mContent;


    public AuthoritativeAdapter(Activity content) {
        super(R.layout.cradle_recycle_item_talent_new, null);
        mContent = content;
    }


    @Override
    protected void convert(BaseViewHolder helper, HomeData.TeacherListBean item) {
        // A null item is skipped, leaving that row's views as they were.
        if (item != null) {
            ImageView ivContent = helper.getView(R.id.iv_talent);
            ImageLoader.loadCircle(mContent, item.getTeacherImg(), ivContent);
            helper.setText(R.id.tv_talent, item.getTeacherName());
            helper.setText(R.id.tv_hospital, item.getTeacherJob());
        }
    }


}
