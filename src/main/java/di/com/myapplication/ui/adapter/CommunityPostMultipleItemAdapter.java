/*
 * Binds hot-post rows: author avatar and nick name, title, content, and a like count. The like
 * count's selected state, colour and icon follow whether the user has liked the post. The adapter
 * only reports like taps to an IPostUpLinstner and does not change the item itself, so the
 * listener must update the data and refresh the row before the view changes.
 */
package di.com.myapplication.ui.adapter;

import android.app.Activity;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import di.com.myapplication.R;
import di.com.myapplication.mode.bean.CommunityPostData;
import di.com.myapplication.util.ImageLoader;

/**
 * The home tab's hot posts; a tap on the like count asks the listener to like or cancel, with the
 * row's adapter position (header included).
 */
public class CommunityPostMultipleItemAdapter extends BaseQuickAdapter<CommunityPostData.DataBean.ListBean, BaseViewHolder> {
    private Activity mActivity;
    private IPostUpLinstner mListener;

    public CommunityPostMultipleItemAdapter(Activity activity) {
        // A null data list means the adapter starts empty.
        super(R.layout.community_post_recycle_item, null);
        mActivity = activity;
    }

    public void setListener(IPostUpLinstner listener) {
        mListener = listener;
    }

    @Override
    protected void convert(final BaseViewHolder helper, final CommunityPostData.DataBean.ListBean item) {
        CommunityPostData.DataBean.ListBean.UserBean user = item.getUser();
        ImageView ivHead = helper.getView(R.id.iv_head);
        // The avatar loads only when there is a non-empty URL; otherwise the image view is left as
        // it is.
        if (user != null && !TextUtils.isEmpty(user.getAvatar())) {
            ImageLoader.loadCircle(mActivity, user.getAvatar(), ivHead);
        }
        // A null user, name, title or content shows as empty text.
        helper.setText(R.id.tv_nick_name, user == null || user.getNickname() == null ? "" : user.getNickname());
        helper.setText(R.id.tv_title, item.getTitle() == null ? "" : item.getTitle());
        helper.setText(R.id.tv_content, item.getContent() == null ? "" : item.getContent());

        TextView tvUp = helper.getView(R.id.tv_up);
        tvUp.setText(String.valueOf(item.getUp()));
        // One flag drives the selected state, text colour and left icon together.
        tvUp.setSelected(item.isWhetherUp());
        tvUp.setTextColor(ContextCompat.getColor(mActivity,
                item.isWhetherUp() ? R.color.app_theme_color : R.color.cl_gray_text_b2b2b2));
        tvUp.setCompoundDrawablesWithIntrinsicBounds(
                item.isWhetherUp() ? R.drawable.wgt_icon_post_up_sel : R.drawable.wgt_icon_post_up_nor, 0, 0, 0);
        tvUp.setOnClickListener(v -> {
            // The position is read at tap time, not bind time, because rows can move after
            // binding. NO_POSITION, during a pending removal or layout, suppresses the callback.
            int position = helper.getAdapterPosition();
            if (mListener != null && position != RecyclerView.NO_POSITION) {
                mListener.onPostUpAndCancelUp(position, item);
            }
        });
    }

    public interface IPostUpLinstner {
        void onPostUpAndCancelUp(int position, CommunityPostData.DataBean.ListBean bean);
    }
}
