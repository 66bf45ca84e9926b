/*
 * Shows a web-rendered QR code page for the signed-in user and lets the user share a QR code. The
 * role extra read in getIntentData decides which tabs are visible. Two tabs reload the web view
 * with page type "4" or "5" and record that type in mPageType. The share icon asks the presenter
 * for a QR code whose kind follows mPageType. The presenter's answer in showQrCode opens a share
 * popup, after a runtime permission request on Android 6.0 and later.
 */
package di.com.myapplication.ui.activity;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.tbruyelle.rxpermissions2.RxPermissions;

import di.com.myapplication.R;
import di.com.myapplication.base.BaseMvpActivity;
import di.com.myapplication.manager.AccountManager;
import di.com.myapplication.mode.bean.QrCodeBean;
import di.com.myapplication.mode.http.api.UrlManager;
import di.com.myapplication.presenter.QrCodePresenter;
import di.com.myapplication.presenter.contract.QrCodeContract;
import di.com.myapplication.util.ScreenUtils;
import di.com.myapplication.util.ToastUtils;
import di.com.myapplication.widget.DoctorSharePopupWindow;
import di.com.myapplication.widget.web.WebViewController;

import io.reactivex.functions.Consumer;

public class QrCodeActivity extends BaseMvpActivity<QrCodePresenter> implements QrCodeContract.View {
    @BindView(R.id.common_tv_left_title)
    TextView commonTvLeftTitle;
    @BindView(R.id.tv_pushing_user)
    TextView tvPushingUser;
    @BindView(R.id.tv_doctor)
    TextView tvDoctor;
    @BindView(R.id.tv_pushing_doctors)
    TextView tvPushingDoctors;
    @BindView(R.id.iv_share)
    ImageView ivShare;
    @BindView(R.id.web_content)
    WebViewController webContent;

    /**
     * Extra key written by Instance and read back in getIntentData.
     */
    public static final String ARG_USER_ROLE = "userRole";
    private String mUserRole; // 用户角色
    private DoctorSharePopupWindow mDoctorSharePopupWindow;
    /**
     * Starts at "5" to match the page first loaded in initView and the tab highlighted there.
     */
    private String mPageType = "5";//4:母婴室医生二维码；5:母婴室孕妈二维码

    public static Intent Instance(Context ctx, String role) {
        Intent intent = new Intent(ctx, QrCodeActivity.class);
        intent.putExtra(ARG_USER_ROLE, role);
        return intent;
    }


    @Override
    protected void initEvent() {
        super.initEvent();
    }

    @Override
    protected void initView() {
        super.initView();
        ScreenUtils.setStatusPaddingHeight(findViewById(R.id.ll_root));
        commonTvLeftTitle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        // Requires mUserRole to be non-null at this point. Role "4" shows only tvDoctor and hides
        // both switching tabs, so such users stay on the initial page.
        if (mUserRole.equals("4")) {
            tvDoctor.setVisibility(View.VISIBLE);
            tvPushingUser.setVisibility(View.GONE);
            tvPushingDoctors.setVisibility(View.GONE);
        } else {
            tvDoctor.setVisibility(View.GONE);
            tvPushingUser.setVisibility(View.VISIBLE);
            tvPushingDoctors.setVisibility(View.VISIBLE);
        }
        tvPushingDoctors.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Updating mPageType keeps the share request in step with the page now shown.
                mPageType = "4";
                webContent.loadWebUrl(UrlManager.getDoctorQrCodeUrl(AccountManager.getInstance().getUid(), "4"));
                tvPushingDoctors.setTextColor(getResources().getColor(R.color.app_theme_color));
                tvPushingUser.setTextColor(getResources().getColor(R.color.cl_black_icon_4a4a4a));
            }
        });

        // The user tab is highlighted at the start because the initial load below uses page type
        // "5".
        tvPushingUser.setTextColor(getResources().getColor(R.color.app_theme_color));
        tvPushingUser.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mPageType = "5";
                webContent.loadWebUrl(UrlManager.getDoctorQrCodeUrl(AccountManager.getInstance().getUid(), "5"));
                tvPushingDoctors.setTextColor(getResources().getColor(R.color.cl_black_icon_4a4a4a));
                tvPushingUser.setTextColor(getResources().getColor(R.color.app_theme_color));
            }
        });
        // The first page uses the current account uid with type "5", matching the default of
        // mPageType.
        webContent.loadWebUrl(UrlManager.getDoctorQrCodeUrl(AccountManager.getInstance().getUid(), "5"));
        ivShare.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only "4" selects the doctor request; every other value, including the default,
                // takes the user branch.
                if (mPageType.equals("4")) {//供母婴室医生使用的下载链接,
                    mPresenter.getQrCode("doctorReg");
                } else {//供母婴室孕妈使用的下载链接
                    mPresenter.getQrCode("userReg");
                }
            }
        });
    }

    @Override
    public Context getContext() {
        return null;
    }

    @Override
    protected void initPresenter() {
        mPresenter = new QrCodePresenter();
    }

    @Override
    protected void getIntentData() {
        super.getIntentData();
        mUserRole = getIntent().getStringExtra(ARG_USER_ROLE);

    }

    @Override
    protected int getLayout() {
        return R.layout.qr_code_activity;
    }

    @Override
    public void showQrCode(final QrCodeBean info) {
        showDoctorSharePopupWindow(info);
    }

    private void showDoctorSharePopupWindow(final QrCodeBean info){
        // A null response is ignored and no popup opens.
        if(info != null){
            // Runtime permissions are requested only on API 23 and above; on older versions the
            // popup opens directly.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                new RxPermissions(this)
                        .request(Manifest.permission.CAMERA,
                                Manifest.permission.READ_EXTERNAL_STORAGE,
                                Manifest.permission.WRITE_EXTERNAL_STORAGE
                        ).subscribe(new Consumer<Boolean>() {
                    @Override
                    public void accept(Boolean aBoolean) throws Exception {
                        // RxPermissions emits true only when all three permissions are granted. On
                        // refusal a toast asks the user to enable file access, and no popup is
                        // built.
                        if (aBoolean) {
                            // A new popup is built for every successful response, so the isShowing
                            // check applies only to this fresh instance.
                            mDoctorSharePopupWindow = new DoctorSharePopupWindow(QrCodeActivity.this,info.getQrUrl(),info.getIntro(),info.getName(),info.getAvatar(),info.getTitle());
                            if(mDoctorSharePopupWindow != null && !mDoctorSharePopupWindow.isShowing()){
                                mDoctorSharePopupWindow.show();
                            }
                        }else {
                            ToastUtils.showShort("您已拒绝了文件读写权限，请打开你的文件读写权限！");
                        }
                    }
                });
            } else {
                mDoctorSharePopupWindow = new DoctorSharePopupWindow(QrCodeActivity.this,info.getQrUrl(),info.getIntro(),info.getName(),info.getAvatar(),info.getTitle());
                if(mDoctorSharePopupWindow != null && !mDoctorSharePopupWindow.isShowing()){
                    mDoctorSharePopupWindow.show();
                }
            }
        }
    }


    @Override
    public void showToast(String msg) {
    }

    @Override
    public void showErr() {
    }
}
