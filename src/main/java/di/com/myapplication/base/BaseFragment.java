package di.com.myapplication.base;

import android.content.Context;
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

import java.lang.reflect.Method;
import java.lang.reflect.Modifier;

import me.yokeyword.fragmentation.SupportFragment;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * Base of every fragment. onCreateView runs: inflate getLayout() → ButterKnife bind →
 * getIntentData(getArguments()) → (MVP: presenter attached) → initView() → EventBus register.
 * doLazyLoad() runs once, the first time the fragment is visible (Fragmentation's lazy hook).
 * <p>
 * EventBus: the fragment is registered only when its class (or a superclass outside
 * android.* / java.*) has a public one-argument {@link Subscribe} method, because EventBus throws
 * for a class without one. It registers after initView, since sticky events are delivered inside
 * register() and the subscribers touch views; it unregisters when the view is destroyed.
 */
public abstract class BaseFragment extends SupportFragment {

    /**
     * Method modifiers EventBus ignores when it looks for subscriber methods.
     */
    private static final int IGNORED_MODIFIERS = Modifier.ABSTRACT | Modifier.STATIC | 0x40 /* bridge */ | 0x1000 /* synthetic */;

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
        registerEventBus();
        return mRootView;
    }

    protected abstract int getLayout();

    /**
     * Reads the fragment arguments; it is handed getArguments(). Runs before initView.
     */
    protected void getIntentData(Bundle bundle) {
    }

    protected abstract void initView();

    /**
     * Runs once, after the view exists, the first time the fragment becomes visible.
     */
    protected abstract void doLazyLoad();

    /**
     * Hook for BaseMvpFragment: creates and attaches the presenter between getIntentData and
     * initView.
     */
    void attachPresenter() {
    }

    /**
     * Hook for BaseMvpFragment: detaches the presenter when the view goes away.
     */
    void detachPresenter() {
    }

    @Override
    public void onLazyInitView(@Nullable Bundle savedInstanceState) {
        super.onLazyInitView(savedInstanceState);
        doLazyLoad();
    }

    /**
     * Looks a view up in this fragment's inflated layout; null before onCreateView.
     */
    @SuppressWarnings("unchecked")
    protected <T extends View> T findViewById(int id) {
        return mRootView == null ? null : (T) mRootView.findViewById(id);
    }

    /**
     * Gives the adapter a placeholder (image above text) that it shows while its list is empty.
     */
    public void setEmptyView(BaseQuickAdapter adapter, RecyclerView recyclerView, int imageRes, String text) {
        if (adapter == null) {
            return;
        }
        Context context = recyclerView != null ? recyclerView.getContext() : getActivity();
        if (context == null) {
            return;
        }
        adapter.setEmptyView(EmptyViewFactory.create(context, imageRes, text));
    }

    public void showLoading() {
        if (getActivity() == null || getActivity().isFinishing()) {
            return;
        }
        if (mLoadingDialog == null) {
            mLoadingDialog = new LoadingDialog1(getActivity());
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
    public void onDestroyView() {
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        detachPresenter();
        dismissLoading();
        mLoadingDialog = null;
        super.onDestroyView();
        if (mUnbinder != null) {
            mUnbinder.unbind();
            mUnbinder = null;
        }
        mRootView = null;
    }

    private void registerEventBus() {
        if (hasSubscriberMethod(getClass()) && !EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    /**
     * True when the class or one of its superclasses outside android.* / java.* declares a public,
     * non-static, one-argument method annotated with {@link Subscribe}: the methods EventBus accepts.
     */
    private static boolean hasSubscriberMethod(Class<?> clazz) {
        for (Class<?> c = clazz; c != null; c = c.getSuperclass()) {
            String name = c.getName();
            if (name.startsWith("java.") || name.startsWith("javax.") || name.startsWith("android.")
                    || name.startsWith("androidx.")) {
                break;
            }
            Method[] methods;
            try {
                methods = c.getDeclaredMethods();
            } catch (Throwable t) {
                continue;
            }
            for (Method method : methods) {
                int modifiers = method.getModifiers();
                if (Modifier.isPublic(modifiers) && (modifiers & IGNORED_MODIFIERS) == 0
                        && method.getParameterTypes().length == 1
                        && method.getAnnotation(Subscribe.class) != null) {
                    return true;
                }
            }
        }
        return false;
    }
}
