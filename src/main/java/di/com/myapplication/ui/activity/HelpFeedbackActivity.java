/*
 * Shows the help and feedback entries and routes taps on them. The record entry opens a web page,
 * and the last entry opens the feedback screen. The companion binding class finds the views and
 * sends every tap to onClicks.
 */
package di.com.myapplication.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import di.com.myapplication.R;
import di.com.myapplication.base.BaseActivity;
import di.com.myapplication.mode.http.api.UrlManager;
import di.com.myapplication.ui.ActivityJumpHelper;

public class HelpFeedbackActivity extends BaseActivity {
    @BindView(R.id.tv_record_remind)
    TextView mTvRecordRemind;
    @BindView(R.id.tv_pregnant_mother_remind)
    TextView mTvPregnantMotherRemind;
    @BindView(R.id.tv_store_remind)
    TextView mTvStoreRemind;
    @BindView(R.id.tv_integral_remind)
    TextView mTvIntegralRemind;
    @BindView(R.id.tv_add_remind)
    TextView mTvAddRemind;

    public static Intent Instance(Context ctx) {
        return new Intent(ctx, HelpFeedbackActivity.class);
    }

    @Override
    protected int getLayout() {
        return R.layout.my_activity_setting_help_feedback;
    }

    /**
     * One handler serves all five rows, and the id of the tapped view picks the branch.
     */
    @OnClick({R.id.tv_record_remind, R.id.tv_pregnant_mother_remind, R.id.tv_store_remind,
            R.id.tv_integral_remind, R.id.tv_add_remind})
    public void onClicks(TextView remindTextView) {
        switch (remindTextView.getId()) {
            case R.id.tv_record_remind:
                // Opens the URL from UrlManager.getLeafletShowUrl in the web screen, passing a
                // fixed heading string.
                ActivityJumpHelper.doJumpToWeb(this, UrlManager.getLeafletShowUrl(), "记录说明");
                break;
            case R.id.tv_pregnant_mother_remind:
                break;
            case R.id.tv_store_remind:
                break;
            case R.id.tv_integral_remind:
                break;
            case R.id.tv_add_remind:
                // Moves to the separate feedback screen through the shared jump helper.
                ActivityJumpHelper.doJumpFeedBackActivity(this);

                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle("帮助与反馈");
    }
}
