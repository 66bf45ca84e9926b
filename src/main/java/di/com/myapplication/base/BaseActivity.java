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
 * Base of every screen. onCreate runs: setContentView(getLayout()) → ButterKnife bind → mContext →
 * title bar → getIntentData() → (MVP: presenter attached) → initView() → initData() → initEvent().
 * <p>
 * Title bar: a TextView {@code common_tv_title} that {@link #setTitle(CharSequence)} fills, and a
 * back view {@code common_tv_left_title} that finishes the screen; both only when the layout has
 * them.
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
        mUnbinder = ButterKnife.bind(this);
        mContext = this;
        initTitleBar();
        getIntentData();
        attachPresenter();
        initView();
        initData();
        initEvent();
    }

    protected abstract int getLayout();

    /**
     * Reads the intent extras, before initView. The base reads none.
     */
    protected void getIntentData() {
    }

    /**
     * Sets up the views (bound fields and intent data are ready). The base has none of its own.
     */
    protected void initView() {
    }

    /**
     * Starts the first loads, after initView. The base loads nothing.
     */
    protected void initData() {
    }

    /**
     * Wires listeners, last step of onCreate. The base has none.
     */
    protected void initEvent() {
    }

    /**
     * Hook for BaseMvpActivity: creates and attaches the presenter between getIntentData and
     * initView.
     */
    void attachPresenter() {
    }

    private void initTitleBar() {
        mTvTitle = (TextView) findViewById(R.id.common_tv_title);
        View back = findViewById(R.id.common_tv_left_title);
        if (back != null) {
            back.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    finish();
                }
            });
        }
    }

    /**
     * Sets the window title and writes it into the title bar, when the layout has one.
     */
    @Override
    public void setTitle(CharSequence title) {
        super.setTitle(title);
        if (mTvTitle != null) {
            mTvTitle.setText(title);
        }
    }

    /**
     * Gives the adapter a placeholder (image above text) that it shows while its list is empty.
     */
    public void setEmptyView(BaseQuickAdapter adapter, RecyclerView recyclerView, int imageRes, String text) {
        if (adapter == null) {
            return;
        }
        Context context = recyclerView != null ? recyclerView.getContext() : this;
        adapter.setEmptyView(EmptyViewFactory.create(context, imageRes, text));
    }

    public void showLoading() {
        if (isFinishing()) {
            return;
        }
        if (mLoadingDialog == null) {
            mLoadingDialog = new LoadingDialog1(this);
        }
        if (!mLoadingDialog.isShowing()) {
            mLoadingDialog.show();
        }
    }

    public void dismissLoading() {
        if (mLoadingDialog != null && mLoadingDialog.isShowing()) {
            mLoadingDialog.dismiss();
        }
    }

    @Override
    protected void onDestroy() {
        dismissLoading();
        if (mUnbinder != null) {
            mUnbinder.unbind();
            mUnbinder = null;
        }
        super.onDestroy();
    }
}
