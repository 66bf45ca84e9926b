/*
 * Debug info screen listing key/value rows in a RecyclerView: UID, version, package, debug flag,
 * channel, version code and two fixed addresses. Tapping the first row calls
 * KeplerHelper.keplerAuto. Tapping the second row opens a fixed page through the Kepler SDK web
 * view service. The Kepler callback mOpenAppAction shows and hides a loading dialog on the main
 * thread. Cancelling that dialog cancels the pending task, and onDestroy drops any queued
 * callbacks and closes the dialog.
 */
package di.com.myapplication.ui.activity;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.kepler.jd.Listener.OpenAppAction;
import com.kepler.jd.login.KeplerApiManager;
import com.kepler.jd.sdk.bean.KelperTask;
import com.kepler.jd.sdk.bean.KeplerAttachParameter;
import com.kepler.jd.sdk.exception.KeplerBufferOverflowException;
import com.yqritc.recyclerviewflexibledivider.HorizontalDividerItemDecoration;

import di.com.myapplication.R;
import di.com.myapplication.app.App;
import di.com.myapplication.base.BaseActivity;
import di.com.myapplication.helper.KeplerHelper;
import di.com.myapplication.manager.AccountManager;
import di.com.myapplication.mode.bean.AppInfo;
import di.com.myapplication.ui.adapter.AppInfoAdapter;
import di.com.myapplication.util.LogUtil;
import di.com.myapplication.widget.dialog.LoadingDialog1;
import di.com.myapplication.widget.web.WebViewController;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;

public class AppInfoActivity extends BaseActivity {
    /**
     * Passed to openJDUrlPage as its timeout argument.
     */
    public static final int timeOut = 15;
    @BindView(R.id.rv_list)
    RecyclerView mRvList;
    private List<AppInfo> mItemList;

    private AppInfoAdapter mAdapter;
    LoadingDialog1 dialog;
    private String doJumpUrl = "https://u.jd.com/xQMsh6";

    public static Intent Instance(Context ctx) {
        return new Intent(ctx, AppInfoActivity.class);
    }

    @Override
    protected int getLayout() {
        return R.layout.common_title_and_recyclerview_list;
    }

    @Override
    protected void initView() {
        super.initView();
        setTitle("应用信息");
        mItemList = new ArrayList<>();
        // Must run before the adapter is built, since the adapter is given this same list.
        initItem();
        mAdapter = new AppInfoAdapter(R.layout.app_recycler_appinfo_item, mItemList);

        mRvList.setLayoutManager(new LinearLayoutManager(this));
        mRvList.addItemDecoration(
                new HorizontalDividerItemDecoration.Builder(this).color(getResources().getColor(R.color.app_bg_color)).build());
        mRvList.setAdapter(mAdapter);

        //单个条目的点击
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Positions follow the insertion order in initItem, so row 0 is UID and row 1 is
                // version. Reordering initItem changes which row starts which action.
                if (position == 0) {
                    KeplerHelper.keplerAuto(AppInfoActivity.this);
                } else if (position == 1) {
                    //跳转商城指定页
                    try {
                        // The task is kept so that cancelling the dialog can stop it. Both checked
                        // exceptions are only printed, and then no dialog appears.
                        mKelperTask = KeplerApiManager.getWebViewService()
                                .openJDUrlPage(doJumpUrl, mKeplerAttachParameter,
                                        AppInfoActivity.this, mOpenAppAction, timeOut);
                    } catch (KeplerBufferOverflowException e) {
                        e.printStackTrace();
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }

                }
            }
        });
    }

    /**
     * Clearing first means a repeat call rebuilds the list instead of appending the rows twice.
     */
    private void initItem() {
        mItemList.clear();
        mItemList.add(new AppInfo("UID", AccountManager.getInstance().getUid()));
        mItemList.add(new AppInfo("version", App.getInstance().getVerionName()));
        mItemList.add(new AppInfo("package", getPackageName()));
        mItemList.add(new AppInfo("debug", App.getInstance().isDebug() + ""));
        mItemList.add(new AppInfo("channel", App.getInstance().getCnName()));
        mItemList.add(new AppInfo("version_code", App.getInstance().getVersionCode() + ""));
        mItemList.add(new AppInfo("环境地址", "https://app.medapp.example/"));
        mItemList.add(new AppInfo("web地址", "https://app.medapp.example/newFront/"));
    }


    private View getHeadView(View.OnClickListener listener) {
        View view = getLayoutInflater()
                .inflate(R.layout.app_info_headview, (ViewGroup) mRvList.getParent(), false);
        WebViewController webViewController = view.findViewById(R.id.web_content);
        webViewController.loadWebUrl("https://app.medapp.example/newFront/#/profile/communityDetail/1787");
        view.setOnClickListener(listener);
        return view;
    }


    KeplerAttachParameter mKeplerAttachParameter = new KeplerAttachParameter();
    /**
     * Bound to the main looper, so anything posted to it runs on the UI thread.
     */
    Handler mHandler = new Handler(Looper.getMainLooper());
    // 获取kelperTask
    KelperTask mKelperTask;

    /**
     * The dialog is created once and reused. Its cancel listener is attached only at creation.
     */
    private void dialogShow() {
        if (dialog == null) {
            dialog = new LoadingDialog1(this);
            dialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
                @Override
                public void onCancel(DialogInterface dialog) {
                    // mKelperTask may already be null once the callback has reported a non-1
                    // status.
                    if (mKelperTask != null) {
                        mKelperTask.setCancel(true);
                    }
                }
            });
        }
        dialog.show();
    }

    private void dialogDiss() {
        if (dialog != null) {
            dialog.dismiss();
        }
    }

    OpenAppAction mOpenAppAction = new OpenAppAction() {
        @Override
        public void onStatus(final int status) {
            // Posting to mHandler moves the dialog work onto the UI thread, whatever thread calls
            // onStatus.
            mHandler.post(new Runnable() {
                @Override
                public void run() {
                    // Status 1 shows the loading dialog. Any other status clears the task
                    // reference and hides the dialog.
                    if (status == 1) {
                        dialogShow();
                    } else {
                        mKelperTask = null;
                        dialogDiss();
                    }
                }
            });
        }
    };


    @Override
    protected void onDestroy() {
        // Removes pending status posts, so none runs dialogShow after the activity is gone. The
        // dialog is dismissed before super.onDestroy.
        mHandler.removeCallbacksAndMessages(null);
        dialogDiss();
        super.onDestroy();
        LogUtil.e("devuser", "onDestroy: 555555555555555555555555");
    }
}
