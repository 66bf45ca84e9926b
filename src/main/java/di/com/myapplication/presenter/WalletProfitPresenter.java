package di.com.myapplication.presenter;

import android.text.TextUtils;

import di.com.myapplication.base.BasePresenter;
import di.com.myapplication.mode.bean.AccountInfo;
import di.com.myapplication.mode.bean.TbkRebateOrder;
import di.com.myapplication.mode.http.HttpHelper;
import di.com.myapplication.mode.http.OnResonseListener;
import di.com.myapplication.mode.http.RetrofitManager;
import di.com.myapplication.mode.http.response.HttpResponse;
import di.com.myapplication.presenter.contract.WalletProfitContract;
import di.com.myapplication.util.LogUtil;

import java.io.IOException;

import okhttp3.ResponseBody;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;

/**
 * 描述:钱包收益的Presenter
 */
public class WalletProfitPresenter extends BasePresenter<WalletProfitContract.View> implements WalletProfitContract.Presenter {

    /**
     * 获取账户余额信息
     */
    @Override
    public void getAccountInfo() {
        Call<HttpResponse> call = RetrofitManager.getInstance().getHttpApiService().getAccountInfo();
        HttpHelper.requestHttp(call, AccountInfo.class, new OnResonseListener<AccountInfo>() {
            @Override
            public void onSuccess(AccountInfo result) {
                if (result != null && isViewAttached()) {
                    getView().showAccountInfo(result);
                }
            }

            @Override
            public void onFail(String error_msg) {
                LogUtil.e("wallet", "getAccountInfo onFail: " + error_msg);
            }
        });
    }

    /**
     * 获取返利订单的一页
     */
    @Override
    public void getTbkRebateOrderList(int pageSize, int page) {
        Call<HttpResponse> call = RetrofitManager.getInstance().getHttpApiService().getTbkRebateOrderPageincome(pageSize, page);
        HttpHelper.requestHttp(call, TbkRebateOrder.class, new OnResonseListener<TbkRebateOrder>() {
            @Override
            public void onSuccess(TbkRebateOrder result) {
                if (isViewAttached()) {
                    // A missing list is handed on as null, which ends paging in the view.
                    getView().showTbkRebateOrder(result == null ? null : result.getList());
                }
            }

            @Override
            public void onFail(String error_msg) {
                LogUtil.e("wallet", "getTbkRebateOrderList onFail: " + error_msg);
            }
        });
    }

    /**
     * 更新订单的已读状态
     */
    @Override
    public void getUpdateStatus() {
        Call<ResponseBody> call = RetrofitManager.getInstance().getHttpApiService().updateOrderStatus();
        HttpHelper.requestDefaultHttp(call, new OnResonseListener<ResponseBody>() {
            @Override
            public void onSuccess(ResponseBody result) {
                try {
                    String jsonStr = result.string().trim();
                    if (!TextUtils.isEmpty(jsonStr)) {
                        JSONObject jsonObject = new JSONObject(jsonStr);
                        // Only code "0" or "200" counts as updated.
                        String code = jsonObject.optString("code");
                        if (("0".equals(code) || "200".equals(code)) && isViewAttached()) {
                            getView().updateStatusSuccess();
                        }
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFail(String error_msg) {
                LogUtil.e("wallet", "getUpdateStatus onFail: " + error_msg);
            }
        });
    }
}
