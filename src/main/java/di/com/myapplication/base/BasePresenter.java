package di.com.myapplication.base;

import java.lang.ref.WeakReference;

/**
 * Holds its view weakly, so a finished screen is not kept alive by a request in flight. Results
 * should reach the view only while {@link #isViewAttached()} is true.
 */
public class BasePresenter<V> {

    protected WeakReference<V> mView;

    public void attachView(V view) {
        mView = new WeakReference<>(view);
    }

    public void detachView() {
        if (mView != null) {
            mView.clear();
            mView = null;
        }
    }

    public boolean isViewAttached() {
        return mView != null && mView.get() != null;
    }

    /**
     * The attached view, or null after detachView().
     */
    public V getView() {
        return mView == null ? null : mView.get();
    }
}
