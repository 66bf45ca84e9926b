package di.com.myapplication.base;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.chad.library.adapter.base.BaseQuickAdapter;

import di.com.myapplication.widget.dialog.LoadingDialog1;

import me.yokeyword.fragmentation.SupportFragment;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.EventBusException;

/**
 * Base of every fragment. onCreateView: inflate getLayout() → ButterKnife → getIntentData(arguments)
 * → (MVP: presenter attached) → initView() → EventBus register (after initView: sticky events
 * arrive inside register and touch views). doLazyLoad() runs once, when first visible.
 */
public abstract class BaseFragment extends SupportFragment {

    private View mRootView;
    private Unbinder mUnbinder;
    private LoadingDialog1 mLoadingDialog;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        mRootView = inflater.inflate(getLayout(), container, false);
        mUnbinder = ButterKnife.bind(this, mRootView);
        Bundle arguments = getArguments();
        getIntentData(arguments != null ? arguments : new Bundle());
        attachPresenter();
        initView();
        try {
            EventBus.getDefault().register(this);
        } catch (EventBusException e) {
            // no @Subscribe method: nothing to register
        }
        return mRootView;
    }

    protected abstract int getLayout();

    protected void getIntentData(Bundle bundle) {
    }

    protected abstract void initView();

    protected abstract void doLazyLoad();

    /** BaseMvpFragment: attaches the presenter before initView. */
    void attachPresenter() {
    }

    void detachPresenter() {
    }

    @Override
    public void onLazyInitView(@Nullable Bundle savedInstanceState) {
        super.onLazyInitView(savedInstanceState);
        doLazyLoad();
    }

    /** A view of the inflated layout; null before onCreateView. */
    protected <T extends View> T findViewById(int id) {
        return mRootView == null ? null : mRootView.findViewById(id);
    }

    /** A placeholder (image above text) the adapter shows while its list is empty. */
    public void setEmptyView(BaseQuickAdapter adapter, RecyclerView recyclerView, int imageRes, String text) {
        adapter.setEmptyView(EmptyViewFactory.create(recyclerView.getContext(), imageRes, text));
    }

    public void showLoading() {
        if (getActivity() == null || getActivity().isFinishing()) {
            return;
        }
        if (mLoadingDialog == null) {
            mLoadingDialog = new LoadingDialog1(getActivity());
        }
        mLoadingDialog.show();
    }

    public void dismissLoading() {
        if (mLoadingDialog != null) {
            mLoadingDialog.dismiss();
        }
    }

    @Override
    public void onDestroyView() {
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        detachPresenter();
        dismissLoading();
        mLoadingDialog = null;
        super.onDestroyView();
        mUnbinder.unbind();
        mUnbinder = null;
        mRootView = null;
    }
}
