package di.com.myapplication.base;

import android.content.Context;

/** What every contract's View offers its presenter (BaseActivity/BaseFragment supply the loading). */
public interface BaseView {

    void showToast(String msg);

    void showErr();

    Context getContext();

    void showLoading();

    void dismissLoading();
}
