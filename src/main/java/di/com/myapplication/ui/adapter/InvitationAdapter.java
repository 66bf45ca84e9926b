/*
 * Fills each invitation row with the invitee's phone, a circular avatar and a status block picked
 * by the status code. Codes 0 and 4 are shown as invalid in the theme color. Codes 1 to 3 are
 * shown as valid in the shopping_color_73D00F color. Only codes 1 and 2 show an expiry time, built
 * from the item's invalidTime. The other codes hide that view.
 */
package di.com.myapplication.ui.adapter;

import android.app.Activity;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import di.com.myapplication.R;
import di.com.myapplication.mode.bean.InvitationList;
import di.com.myapplication.util.ImageLoader;
import di.com.myapplication.util.TimeUtils;

import java.util.Calendar;

public class InvitationAdapter extends BaseQuickAdapter<InvitationList.DataBean, BaseViewHolder> {
    private Activity mContext;
    /**
     * Shared across rows, but set again on every bind before it is used.
     */
    private String mImageUrl;

    public InvitationAdapter(@Nullable Activity context) {
        super(R.layout.shopping_invitation_recycle_item, null);
        this.mContext = context;
    }


    @Override
    protected void convert(BaseViewHolder helper, InvitationList.DataBean item) {
        if (item != null) {
            helper.setText(R.id.tv_phone, item.getMobile());
            TextView mTvStatus = helper.getView(R.id.tv_status);
            TextView mTvStatusExplain = helper.getView(R.id.tv_status_explain);
            TextView mTvFailureTime = helper.getView(R.id.tv_failure_time);
            ImageView mIvMontent = helper.getView(R.id.iv_content);
            // An empty or null avatar falls back to a fixed placeholder image URL, so the circle
            // loader always gets a URL.
            if(TextUtils.isEmpty(item.getAvatar())){
                mImageUrl = "https://cdn.example/app_image/place/img_placeholder_head%403x.png";
            }else{
                mImageUrl = item.getAvatar();
            }
            ImageLoader.loadCircle(mContext, mImageUrl, mIvMontent);
            switch (item.getStatus()) {
                case 0:
                    mTvStatus.setText("无效");
                    mTvStatus.setTextColor(mContext.getResources().getColor(R.color.app_theme_color));
                    mTvStatusExplain.setText("暂未登陆App");
                    // INVISIBLE rather than GONE keeps the time view's space, so rows keep the
                    // same height whether or not a time is shown.
                    mTvFailureTime.setVisibility(View.INVISIBLE);
                    break;
                case 1:
                    mTvStatus.setText("有效");
                    mTvStatus.setTextColor(mContext.getResources().getColor(R.color.shopping_color_73D00F));
                    mTvStatusExplain.setText("新用户成功登陆App");
                    // TimeUtils.getCalendar turns invalidTime into a Calendar. Only the month,
                    // day, hour and minute reach the text.
                    Calendar calendar = TimeUtils.getCalendar(item.getInvalidTime());
                    int year = calendar.get(Calendar.YEAR);
                    int month = calendar.get(Calendar.MONTH);
                    int day = calendar.get(Calendar.DAY_OF_MONTH);
                    int hour = calendar.get(Calendar.HOUR_OF_DAY);
                    int minuter = calendar.get(Calendar.MINUTE);
                    int seconds = calendar.get(Calendar.SECOND);
                    mTvFailureTime.setVisibility(View.VISIBLE);
                    // Calendar.MONTH counts from zero, hence the +1. An expiry at 14:30 on 7 March
                    // gives 将于3.7  14.30失效.
                    mTvFailureTime.setText("将于" + (month + 1) + "." + day + "  " + hour + "." + minuter + "失效");
                    break;
                case 2:
                    mTvStatus.setText("有效");
                    mTvStatus.setTextColor(mContext.getResources().getColor(R.color.shopping_color_73D00F));
                    mTvStatusExplain.setText("已成功登陆App");
                    // Builds the same expiry text as case 1; only the explanation line differs.
                    Calendar calendar2 = TimeUtils.getCalendar(item.getInvalidTime());
                    int year2 = calendar2.get(Calendar.YEAR);
                    int month2 = calendar2.get(Calendar.MONTH);
                    int day2 = calendar2.get(Calendar.DAY_OF_MONTH);
                    int hour2 = calendar2.get(Calendar.HOUR_OF_DAY);
                    int minuter2 = calendar2.get(Calendar.MINUTE);
                    int seconds2 = calendar2.get(Calendar.SECOND);
                    mTvFailureTime.setVisibility(View.VISIBLE);
                    mTvFailureTime.setText("将于" + (month2 + 1) + "." + day2 + "  " + hour2 + "." + minuter2 + "失效");
                    mTvFailureTime.setVisibility(View.VISIBLE);
                    break;
                case 3:
                    mTvStatus.setText("有效");
                    mTvStatus.setTextColor(mContext.getResources().getColor(R.color.shopping_color_73D00F));
                    // The qualification is used up: still shown as valid, but with no expiry time.
                    mTvStatusExplain.setText("资格已使用");
                    mTvFailureTime.setVisibility(View.INVISIBLE);
                    break;
                case 4:
                    mTvStatus.setText("无效");
                    mTvStatus.setTextColor(mContext.getResources().getColor(R.color.app_theme_color));
                    mTvStatusExplain.setText("资格已过期");
                    mTvFailureTime.setVisibility(View.INVISIBLE);
                    break;
            }
        }
    }
}
