package di.com.myapplication.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;

import di.com.myapplication.R;
import di.com.myapplication.base.BaseMvpActivity;
import di.com.myapplication.manager.AccountManager;
import di.com.myapplication.presenter.SettingPresenter;
import di.com.myapplication.presenter.contract.SettingContract;
import di.com.myapplication.ui.ActivityJumpHelper;
import di.com.myapplication.util.SPUtils;
import di.com.myapplication.util.ToastUtils;
import di.com.myapplication.widget.SwitchButton;

import java.io.File;

/**
 * Settings: push switch, WeChat bind switch, help, about, invitation, clear cache and exit.
 * Fields and onClicks are bound by SettingActivity_ViewBinding.
 */
public class SettingActivity extends BaseMvpActivity<SettingPresenter> implements SettingContract.View {

    /**
     * Written by SettingPresenter once the server confirms a WeChat bind; its presence means bound.
     */
    public static final String KEY_OPENID = "key_openid";
    /**
     * Push is on until the user turns it off, so the stored flag is the "off" state.
     */
    public static final String KEY_PUSH_CLOSED = "key_push_closed";
    /**
     * The web pages' app cache, database and storage folder under getFilesDir() (WebViewController).
     */
    private static final String WEB_CACHE_DIR = "webcache";
    private static final int THIRD_LOGIN_WECHAT = 1;

    @BindView(R.id.tv_new_push)
    TextView tvNewPush;
    @BindView(R.id.switch_button)
    SwitchButton switchButton;
    @BindView(R.id.switch_button_wx)
    SwitchButton mSwitchButtonWx;
    @BindView(R.id.tv_help)
    TextView tvHelp;
    @BindView(R.id.tv_about)
    TextView tvAbout;
    @BindView(R.id.tv_invitation)
    TextView tvInvitation;
    @BindView(R.id.tv_exit_app)
    TextView exitApp;
    @BindView(R.id.tv_clear)
    TextView tvClear;
    @BindView(R.id.iv_delete)
    ImageView ivDelete;

    public static Intent Instance(Context ctx) {
        Intent intent = new Intent(ctx, SettingActivity.class);
        return intent;
    }

    @Override
    protected int getLayout() {
        return R.layout.my_activity_setting;
    }

    @Override
    protected void initPresenter() {
        mPresenter = new SettingPresenter();
    }

    @Override
    protected void initView() {
        super.initView();
        setTitle("设置");
        switchButton.setChecked(isPushOpen());
        mSwitchButtonWx.setChecked(isWeChatBound());
        // The switches show the stored state; a tap decides from that state, not from whatever the
        // switch drew, and the switch then follows the result.
        switchButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                togglePush();
            }
        });
        mSwitchButtonWx.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                toggleWeChatBind();
            }
        });
    }

    @OnClick({R.id.tv_new_push, R.id.tv_help, R.id.tv_about, R.id.tv_invitation, R.id.tv_exit_app,
            R.id.tv_clear, R.id.iv_delete})
    public void onClicks(View v) {
        switch (v.getId()) {
            case R.id.tv_new_push:
                togglePush();
                break;
            case R.id.tv_help:
                startActivity(HelpFeedbackActivity.Instance(this));
                break;
            case R.id.tv_about:
                startActivity(AboutActivity.Instance(this));
                break;
            case R.id.tv_invitation:
                ActivityJumpHelper.doJumpQrCodeActivity(this);
                break;
            case R.id.tv_clear:
            case R.id.iv_delete:
                clearCache();
                break;
            case R.id.tv_exit_app:
                exitApp();
                break;
            default:
                break;
        }
    }

    private boolean isPushOpen() {
        return !SPUtils.getInstance().getBoolean(KEY_PUSH_CLOSED);
    }

    private void togglePush() {
        boolean open = !isPushOpen();
        SPUtils.getInstance().put(KEY_PUSH_CLOSED, !open);
        switchButton.setChecked(open);
    }

    private boolean isWeChatBound() {
        return !TextUtils.isEmpty(SPUtils.getInstance().getString(KEY_OPENID));
    }

    /**
     * Not bound: WeChat sign-in, then the presenter binds the openid at the server. Bound: the
     * presenter unbinds the saved openid. Until the answer comes the switch keeps the current state.
     */
    private void toggleWeChatBind() {
        if (isWeChatBound()) {
            mSwitchButtonWx.setChecked(true);
            mPresenter.getUnBindOpenid(AccountManager.getInstance().getUid(),
                    SPUtils.getInstance().getString(KEY_OPENID));
        } else {
            mSwitchButtonWx.setChecked(false);
            mPresenter.getThirdeLoginInfo(THIRD_LOGIN_WECHAT);
        }
    }

    /**
     * Clears the web pages' caches and Glide's image caches (memory now, disk off the main thread,
     * as Glide requires).
     */
    private void clearCache() {
        WebView webView = new WebView(this);
        webView.clearCache(true);
        webView.destroy();
        deleteFiles(new File(getFilesDir(), WEB_CACHE_DIR));
        Glide.get(this).clearMemory();
        final Context appContext = getApplicationContext();
        new Thread(new Runnable() {
            @Override
            public void run() {
                Glide.get(appContext).clearDiskCache();
            }
        }).start();
        ToastUtils.showShort("缓存已清除");
    }

    private static void deleteFiles(File file) {
        if (file == null || !file.exists()) {
            return;
        }
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                deleteFiles(child);
            }
        }
        file.delete();
    }

    /**
     * Signs out: the account data and the WeChat binding are cleared and every screen of the app
     * closes.
     */
    private void exitApp() {
        AccountManager.getInstance().clear();
        SPUtils.getInstance().put(KEY_OPENID, "");
        finishAffinity();
    }

    @Override
    public void bindSuccess() {
        mSwitchButtonWx.setChecked(true);
    }

    @Override
    public void bindFail() {
        // The sign-in failure paths report bindFail without ending the loading shown at onLoading.
        dismissLoading();
        mSwitchButtonWx.setChecked(false);
    }

    @Override
    public void unbindSuccess() {
        SPUtils.getInstance().put(KEY_OPENID, "");
        mSwitchButtonWx.setChecked(false);
    }

    @Override
    public void unbindFail() {
        mSwitchButtonWx.setChecked(true);
    }

    @Override
    public void showToast(String msg) {
        ToastUtils.showShort(msg);
    }

    @Override
    public void showErr() {
        ToastUtils.showShort("网络异常，请稍后重试");
    }

    @Override
    public Context getContext() {
        return this;
    }
}
