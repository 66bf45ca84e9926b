/*
 * Holds one banner page's image view, centre-cropped, and loads each page's URL into it.
 */
package di.com.myapplication.ui.other;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.bigkoo.convenientbanner.holder.Holder;

import di.com.myapplication.R;
import di.com.myapplication.util.ImageLoader;

/** One banner page (cradle_ad_banner_view). */
public class NetWorkImageHolderView extends Holder<String> {
    private Activity mActivity;
    private ImageView mImageView;

    public NetWorkImageHolderView(View itemView, Activity activity) {
        super(itemView);
        mActivity = activity;
        // The null check makes initView run at most once, even if it was already called during
        // construction.
        if (mImageView == null) {
            initView(itemView);
        }
    }

    @Override
    protected void initView(View itemView) {
        mImageView = itemView.findViewById(R.id.iv_banner);
        mImageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
    }

    @Override
    public void updateUI(String url) {
        // A finishing activity is skipped so that no load starts for a closing screen. An empty
        // URL leaves the previous image in place.
        if (!TextUtils.isEmpty(url) && mActivity != null && !mActivity.isFinishing()) {
            ImageLoader.load(mActivity, url, mImageView);
        }
    }
}
