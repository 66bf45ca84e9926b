package di.com.myapplication.base;

/**
 * A fragment with a presenter: {@link #initPresenter()} creates mPresenter, which is attached
 * right after getIntentData (before initView and doLazyLoad) and detached when the view is
 * destroyed.
 */
public abstract class BaseMvpFragment<P extends BasePresenter> extends BaseFragment {

    protected P mPresenter;

    protected abstract void initPresenter();

    @SuppressWarnings("unchecked")
    @Override
    void attachPresenter() {
        initPresenter();
        if (mPresenter != null) {
            mPresenter.attachView(this);
        }
    }

    @Override
    void detachPresenter() {
        if (mPresenter != null) {
            mPresenter.detachView();
        }
    }
}
