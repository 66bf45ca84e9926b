/*
 * Fills each knowledge row with a title, a type tag, an icon chosen by type next to a formatted
 * view count, and a rounded cover image. Empty text falls back to an empty string. A missing cover
 * clears the image view.
 */
package di.com.myapplication.ui.adapter;

import android.app.Activity;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import di.com.myapplication.R;
import di.com.myapplication.mode.bean.KnowledgeBean;
import di.com.myapplication.util.ImageLoader;

import java.text.DecimalFormat;

public class KnowledgeAdapter  extends BaseQuickAdapter<KnowledgeBean.ListBean, BaseViewHolder> {

    private DecimalFormat df = new DecimalFormat("0.00");
    private Activity activity;


    public KnowledgeAdapter(Activity activity) {
        super(R.layout.cradle_recycle_item_knowledge, null);
        this.activity = activity;
    }


    @Override
    protected void convert(BaseViewHolder helper, KnowledgeBean.ListBean item) {

        TextView tvContent = helper.getView(R.id.tv_title);
        TextView tvContentTag = helper.getView(R.id.tv_title_tag);

        // A null or empty title or type is set as an empty string, so a recycled row never keeps
        // the previous item's text.
        tvContent.setText(!TextUtils.isEmpty(item.getTitle()) ? item.getTitle() : "");
        tvContentTag.setText(!TextUtils.isEmpty(item.getType()) ? item.getType() : "");

        ImageView imageView = helper.getView(R.id.iv_title);
        TextView tvContentType = helper.getView(R.id.tv_content_type);
        /**
         *根据返回的Type   加载  声音和文字图标并且显示阅读和收听
         */

        if ("胎教音乐".equals(item.getType())) {
            // Only the exact type 胎教音乐 gets the music icon. Every other type, null included, gets
            // the reading icon, and both branches format the count the same way.
            Drawable drawable_n = mContext.getResources().getDrawable(
                    R.mipmap.icon_music_list_3x);
            /// 必须setBounds一下
            drawable_n.setBounds(0, 0, drawable_n.getMinimumWidth(),
                    drawable_n.getMinimumHeight());
            // setCompoundDrawables draws at the bounds set just above; without them the icon would
            // have no size.
            tvContentType.setCompoundDrawables(drawable_n, null, null, null);
            // Counts above 10000 show in units of 万 with two decimals, so 123456 becomes 12.35万. A
            // count of 10000 or less is shown as is.
            if (item.getView() > 10000) {
                tvContentType.setText(df.format((float) item.getView() / 10000) + "万");
            } else {
                tvContentType.setText(item.getView() + "");
            }
        } else {
            Drawable drawable_n = mContext.getResources().getDrawable(
                    R.mipmap.icon_read_list_3x);
            /// 必须setBounds一下
            drawable_n.setBounds(0, 0, drawable_n.getMinimumWidth(),
                    drawable_n.getMinimumHeight());
            tvContentType.setCompoundDrawables(drawable_n, null, null, null);
            if (item.getView() > 10000) {
                tvContentType.setText(df.format((float) item.getView() / 10000) + "万");
            } else {
                tvContentType.setText(item.getView() + "");
            }
        }


        // With no cover URL the image is cleared, so a recycled row drops the previous cover.
        if (!TextUtils.isEmpty(item.getDefaultImg())) {
            // The rounded load uses the activity given to the constructor as its context.
            ImageLoader.loadRound(activity, item.getDefaultImg(), imageView);
        } else {
            Glide.clear(imageView);
        }

    }
}
