/*
 * Settings screen whose push and WeChat-binding switches read their state from SPUtils rather than
 * from the switches. A push tap flips a stored flag and the switch copies it. A WeChat tap either
 * starts sign-in through SettingPresenter or asks it to unbind, and the bind and unbind callbacks
 * set the switch once the answer arrives. The other rows open help, about or the invitation QR
 * page, clear web and image caches, or sign out.
 */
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
 * Settings: push and WeChat bind switches, help, about, invitation, clear cache, exit.
 * Bound by SettingActivity_ViewBinding.
 */
public class SettingActivity extends BaseMvpActivity<SettingPresenter> implements SettingContract.View {

    /** The bound WeChat openid (written by SettingPresenter); set means bound. */
    private static final String KEY_OPENID = "key_openid";
    /** Push is on until turned off. */
    private static final String KEY_PUSH_CLOSED = "key_push_closed";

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
        return new Intent(ctx, SettingActivity.class);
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
        // Initial states come from storage, so a recreated screen matches the last saved choice.
        switchButton.setChecked(isPushOpen());
        mSwitchButtonWx.setChecked(isWeChatBound());
        // a tap decides from the stored state; the switch then follows the result
        switchButton.setOnClickListener(v -> togglePush());
        mSwitchButtonWx.setOnClickListener(v -> toggleWeChatBind());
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
        // Flips the stored value, not the switch's, so a switch tap and a tv_new_push tap agree.
        // For example, stored closed=false (open) becomes closed=true, and the switch unchecks.
        boolean open = !isPushOpen();
        SPUtils.getInstance().put(KEY_PUSH_CLOSED, !open);
        switchButton.setChecked(open);
    }

    private boolean isWeChatBound() {
        // Any non-empty openid counts as bound; unbindSuccess writes "", which turns this false.
        return !TextUtils.isEmpty(SPUtils.getInstance().getString(KEY_OPENID));
    }

    /**
     * Not bound: WeChat sign-in, then the presenter binds. Bound: the presenter unbinds. The switch
     * keeps its state until the answer.
     */
    private void toggleWeChatBind() {
        if (isWeChatBound()) {
            mSwitchButtonWx.setChecked(true);
            // The unbind request sends both the signed-in uid and the stored openid.
            mPresenter.getUnBindOpenid(AccountManager.getInstance().getUid(),
                    SPUtils.getInstance().getString(KEY_OPENID));
        } else {
            mSwitchButtonWx.setChecked(false);
            mPresenter.getThirdeLoginInfo(1);
        }
    }

    /**
     * Clears the web caches (WebViewController's "webcache" folder included) and Glide's caches
     * (disk off the main thread).
     */
    private void clearCache() {
        // A throwaway WebView reaches the app's WebView cache. It is destroyed right away because
        // it is never attached.
        WebView webView = new WebView(this);
        webView.clearCache(true);
        webView.destroy();
        deleteFiles(new File(getFilesDir(), "webcache"));
        // Glide requires clearMemory on the main thread and clearDiskCache off it.
        Glide.get(this).clearMemory();
        // The worker thread keeps only the application context, so it does not hold this activity
        // while it runs.
        final Context appContext = getApplicationContext();
        new Thread(() -> Glide.get(appContext).clearDiskCache()).start();
        // The toast shows at once, before the disk clear has finished.
        ToastUtils.showShort("缓存已清除");
    }

    private static void deleteFiles(File file) {
        // listFiles returns null for a plain file or a missing path, which ends the recursion.
        // Children are deleted before their folder because File.delete refuses a non-empty
        // directory. Failed deletes are ignored.
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                deleteFiles(child);
            }
        }
        file.delete();
    }

    /** Signs out (the WeChat binding included) and closes every screen. */
    private void exitApp() {
        AccountManager.getInstance().clear();
        // finishAffinity finishes this activity and those below it in the task that share its
        // affinity.
        finishAffinity();
    }

    @Override
    public void bindSuccess() {
        // The bind result sets the switch; toggleWeChatBind left it unchecked while sign-in ran.
        mSwitchButtonWx.setChecked(true);
    }

    @Override
    public void bindFail() {
        // the sign-in failure paths do not end the loading shown at onLoading
        dismissLoading();
        mSwitchButtonWx.setChecked(false);
    }

    @Override
    public void unbindSuccess() {
        // Clearing the openid makes isWeChatBound false, so the next tap starts a new bind.
        SPUtils.getInstance().put(KEY_OPENID, "");
        mSwitchButtonWx.setChecked(false);
    }

    @Override
    public void unbindFail() {
        // After a failed unbind the stored openid is untouched, so the switch returns to bound.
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
