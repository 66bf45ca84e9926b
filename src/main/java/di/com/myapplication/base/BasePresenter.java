package di.com.myapplication.base;

import java.lang.ref.WeakReference;

/** Holds its view weakly (a request in flight does not keep a finished screen alive). */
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

    /** null after detachView() */
    public V getView() {
        return mView == null ? null : mView.get();
    }
}
