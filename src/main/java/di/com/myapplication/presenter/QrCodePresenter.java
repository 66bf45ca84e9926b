/*
 * Requests a share QR code of a given type and passes the resulting QrCodeBean to the attached
 * QrCodeContract view. A failed request leaves the view as it is.
 */
package di.com.myapplication.presenter;

import di.com.myapplication.base.BasePresenter;
import di.com.myapplication.mode.bean.QrCodeBean;
import di.com.myapplication.mode.http.HttpHelper;
import di.com.myapplication.mode.http.OnResonseListener;
import di.com.myapplication.mode.http.RetrofitManager;
import di.com.myapplication.mode.http.response.HttpResponse;
import di.com.myapplication.presenter.contract.QrCodeContract;

import retrofit2.Call;

/**
 * 描述:二维码分享的页面
 */
public class QrCodePresenter extends BasePresenter<QrCodeContract.View> implements QrCodeContract.Presenter{


    /**
     * 获取二维码
     */
    @Override
    public void getQrCode(String type) {
        // type is passed to the QR code request unchanged.
        Call<HttpResponse> call = RetrofitManager.getInstance().getHttpApiService().getShareQrCode(type);
        // The reply is delivered as a QrCodeBean, the class given with the call.
        HttpHelper.requestHttp(call, QrCodeBean.class, new OnResonseListener<QrCodeBean>() {
            @Override
            public void onSuccess(QrCodeBean result) {
                // The view may have been detached while the request ran. In that case the result
                // is dropped.
                if (isViewAttached()){
                    getView().showQrCode(result);
                }
            }

            @Override
            public void onFail(String error_msg) {

            }
        });
    }
}
