/*
 * Shows the installed version name and three text links. Each link opens an in-app web page
 * through ActivityJumpHelper, with a URL from UrlManager and a fixed title. The views and the
 * click handler are wired by the generated AboutActivity_ViewBinding.
 */
package di.com.myapplication.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import di.com.myapplication.R;
import di.com.myapplication.app.App;
import di.com.myapplication.base.BaseActivity;
import di.com.myapplication.mode.http.api.UrlManager;
import di.com.myapplication.ui.ActivityJumpHelper;

public class AboutActivity extends BaseActivity {

    @BindView(R.id.tv_version)
    TextView mTvVersion;

    @BindView(R.id.tv_new_function)
    TextView mTvFunction;

    @BindView(R.id.tv_user_protocol)
    TextView mTvUserProtocol;

    @BindView(R.id.tv_invitation)
    TextView mTvInvitation;

    /**
     * Returns an explicit intent for starting this screen. It adds no extras.
     */
    public static Intent Instance(Context ctx) {
        return new Intent(ctx, AboutActivity.class);
    }

    @Override
    protected int getLayout() {
        return R.layout.my_activity_about;
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle("关于中优摇篮");

        // Depends on mTvVersion already being bound when super.onCreate returns.
        mTvVersion.setText(App.getInstance().getVerionName());
    }


    @OnClick({ R.id.tv_new_function, R.id.tv_user_protocol, R.id.tv_invitation })
    public void onClicks(TextView button) {
        // The three bound ids are the only cases. Each one chooses a URL and a page title.
        switch (button.getId()) {
            case R.id.tv_new_function:
                ActivityJumpHelper.doJumpToWeb(this, UrlManager.getnewFunctUrl(), "新功能");
                break;

            case R.id.tv_user_protocol:
                ActivityJumpHelper
                        .doJumpToWeb(this, UrlManager.getUserAgreementUrl(), "用户协议");
                break;
            // The tv_invitation view opens the disclaimer page.
            case R.id.tv_invitation:

                ActivityJumpHelper
                        .doJumpToWeb(this, UrlManager.getDisclaimerUrl(), "免责声明");
                break;

        }
    }
}
