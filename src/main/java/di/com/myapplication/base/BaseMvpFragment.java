package di.com.myapplication.base;

/**
 * A fragment with a presenter: initPresenter() creates mPresenter; attached after getIntentData,
 * detached when the view is destroyed.
 */
public abstract class BaseMvpFragment<P extends BasePresenter> extends BaseFragment {

    protected P mPresenter;

    protected abstract void initPresenter();

    @SuppressWarnings("unchecked")
    @Override
    void attachPresenter() {
        initPresenter();
        mPresenter.attachView(this);
    }

    @Override
    void detachPresenter() {
        mPresenter.detachView();
    }
}
