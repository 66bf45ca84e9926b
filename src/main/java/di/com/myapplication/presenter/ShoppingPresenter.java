/*
 * Backs the shop screen. It loads a page of the product list and a single product's details, and
 * passes each to the ShoppingContract view if the view is still attached. The details request also
 * closes the loading indicator on both outcomes, and turns one specific failure message into a
 * toast.
 */
package di.com.myapplication.presenter;

import android.text.TextUtils;

import di.com.myapplication.base.BasePresenter;
import di.com.myapplication.mode.bean.CommodityDetailsBean;
import di.com.myapplication.mode.bean.ShoppingData;
import di.com.myapplication.mode.http.HttpHelper;
import di.com.myapplication.mode.http.OnResonseListener;
import di.com.myapplication.mode.http.RetrofitManager;
import di.com.myapplication.mode.http.response.HttpResponse;
import di.com.myapplication.presenter.contract.ShoppingContract;
import di.com.myapplication.util.ToastUtils;

import retrofit2.Call;

/**
 * 描述:商城的presenter
 */
public class ShoppingPresenter extends BasePresenter<ShoppingContract.View> implements ShoppingContract.Presenter{


    /**
     * 获取商城数据
     */
    @Override
    public void getStoreList(int pageNum) {
        // The page size is fixed at 10, and only pageNum varies between calls.
        Call<HttpResponse> responseCall = RetrofitManager.getInstance().getHttpApiService().getShoppingList(pageNum,10);
        HttpHelper.requestHttp(responseCall, ShoppingData.class, new OnResonseListener<ShoppingData>() {
            @Override
            public void onSuccess(ShoppingData result) {
                if (isViewAttached()){
                    getView().showStoreList(result);
                }
            }

            @Override
            public void onFail(String error_msg) {

            }
        });
    }

    /**
     * 获取商品详情的数据
     */
    @Override
    public void getDetails(String tbkid) {
        // The second argument is always the literal "ZERO"; only tbkid changes from call to call.
        Call<HttpResponse> call = RetrofitManager.getInstance().getHttpApiService().getCommodityDetails(tbkid,"ZERO");
        HttpHelper.requestHttp(call, CommodityDetailsBean.class, new OnResonseListener<CommodityDetailsBean>() {
            @Override
            public void onSuccess(CommodityDetailsBean result) {
                if (isViewAttached()){
                    getView().showDetailsBean(result);
                    // Loading is dismissed after the details are shown, and only while the view is
                    // attached.
                    getView().dismissLoading();
                }
            }

            @Override
            public void onFail(String error_msg) {
                if (isViewAttached()){
                    getView().dismissLoading();
                }
                // Only an error message exactly equal to "1" gets the buy-once toast. Any other
                // message is dropped after loading is dismissed.
                if (!TextUtils.isEmpty(error_msg) && "1".equals(error_msg)){
                    ToastUtils.showShort("此商品只能购买一次");
                }
            }
        });
    }
}
