/*
 * Gives every screen one fixed onCreate sequence, plus a shared loading dialog and an empty-list
 * placeholder. Subclasses supply the layout and fill the hook methods. BaseMvpActivity overrides
 * the package-private attachPresenter so its presenter is in place after intent data is read and
 * before views are set up. The ButterKnife binding made in onCreate is released in onDestroy,
 * after the loading dialog is dismissed.
 */
package di.com.myapplication.base;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.chad.library.adapter.base.BaseQuickAdapter;

import di.com.myapplication.R;
import di.com.myapplication.widget.dialog.LoadingDialog1;

import me.yokeyword.fragmentation.SupportActivity;

/**
 * Base of every screen. onCreate: setContentView(getLayout()) → ButterKnife → title bar →
 * getIntentData() → (MVP: presenter attached) → initView() → initData() → initEvent().
 * Title bar (when the layout has it): common_tv_title, filled by setTitle; common_tv_left_title
 * finishes the screen.
 */
public abstract class BaseActivity extends SupportActivity {

    protected Context mContext;

    private Unbinder mUnbinder;
    private TextView mTvTitle;
    private LoadingDialog1 mLoadingDialog;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(getLayout());
        // Binding must come after setContentView, because ButterKnife looks its views up in the
        // content that was just set.
        mUnbinder = ButterKnife.bind(this);
        mContext = this;
        // Null when the layout has no title bar; setTitle and the back-button wiring both check
        // for that.
        mTvTitle = findViewById(R.id.common_tv_title);
        View back = findViewById(R.id.common_tv_left_title);
        if (back != null) {
            back.setOnClickListener(v -> finish());
        }
        getIntentData();
        attachPresenter();
        initView();
        initData();
        initEvent();
    }

    protected abstract int getLayout();

    protected void getIntentData() {
    }

    protected void initView() {
    }

    protected void initData() {
    }

    protected void initEvent() {
    }

    /** BaseMvpActivity: attaches the presenter before initView. */
    void attachPresenter() {
    }

    @Override
    public void setTitle(CharSequence title) {
        super.setTitle(title);
        if (mTvTitle != null) {
            mTvTitle.setText(title);
        }
    }

    /** A placeholder (image above text) the adapter shows while its list is empty. */
    public void setEmptyView(BaseQuickAdapter adapter, RecyclerView recyclerView, int imageRes, String text) {
        adapter.setEmptyView(EmptyViewFactory.create(recyclerView.getContext(), imageRes, text));
    }

    public void showLoading() {
        // A dialog shown while the activity is finishing would have no live window to attach to,
        // so the call is skipped.
        if (isFinishing()) {
            return;
        }
        // Created on first use and reused, so repeated showLoading calls show the same single
        // dialog.
        if (mLoadingDialog == null) {
            mLoadingDialog = new LoadingDialog1(this);
        }
        mLoadingDialog.show();
    }

    public void dismissLoading() {
        if (mLoadingDialog != null) {
            mLoadingDialog.dismiss();
        }
    }

    @Override
    protected void onDestroy() {
        // Dismissed before the window is torn down so the dialog does not outlive its activity.
        dismissLoading();
        mUnbinder.unbind();
        super.onDestroy();
    }
}
