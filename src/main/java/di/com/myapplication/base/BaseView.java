package di.com.myapplication.base;

import android.content.Context;

/**
 * What every contract's View offers its presenter. BaseActivity and BaseFragment supply
 * showLoading()/dismissLoading(); the screens declare the rest.
 */
public interface BaseView {

    void showToast(String msg);

    void showErr();

    Context getContext();

    void showLoading();

    void dismissLoading();
}
