package di.com.myapplication.base;

/**
 * A screen with a presenter: initPresenter() creates mPresenter; attached after getIntentData,
 * detached in onDestroy.
 */
public abstract class BaseMvpActivity<P extends BasePresenter> extends BaseActivity {

    protected P mPresenter;

    protected abstract void initPresenter();

    @SuppressWarnings("unchecked")
    @Override
    void attachPresenter() {
        initPresenter();
        mPresenter.attachView(this);
    }

    @Override
    protected void onDestroy() {
        mPresenter.detachView();
        super.onDestroy();
    }
}
