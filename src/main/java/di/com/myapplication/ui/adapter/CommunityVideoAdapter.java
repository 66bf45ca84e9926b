/*
 * Binds each community video to a row of screens_item_community_video: the uploader's avatar
 * cropped to a circle, the nickname and the title. The adapter starts with no data, and its owner
 * adds rows later.
 */
package di.com.myapplication.ui.adapter;

import android.app.Activity;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import di.com.myapplication.R;
import di.com.myapplication.mode.bean.VideoDetailBean;
import di.com.myapplication.util.ImageLoader;

public class CommunityVideoAdapter extends BaseQuickAdapter<VideoDetailBean, BaseViewHolder> {
    private Activity mActivity;

    public CommunityVideoAdapter(Activity activity) {
        super(R.layout.screens_item_community_video, null);
        mActivity = activity;
    }

    @Override
    protected void convert(BaseViewHolder helper, VideoDetailBean item) {
        // A null item sets nothing, so a recycled row keeps what it last showed.
        if (item != null) {
            ImageView ivHead = helper.getView(R.id.iv_video_user_head);
            ImageLoader.loadCircle(mActivity, item.getUserImage(), ivHead);
            helper.setText(R.id.tv_video_nickname, item.getUserNickname());
            helper.setText(R.id.tv_video_title, item.getTitle());
        }
    }
}
