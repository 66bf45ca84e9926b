package di.com.myapplication.base;

/**
 * A screen with a presenter: {@link #initPresenter()} creates mPresenter, which is attached to
 * this screen right after getIntentData (before initView/initData) and detached in onDestroy.
 */
public abstract class BaseMvpActivity<P extends BasePresenter> extends BaseActivity {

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
    protected void onDestroy() {
        if (mPresenter != null) {
            mPresenter.detachView();
        }
        super.onDestroy();
    }
}
