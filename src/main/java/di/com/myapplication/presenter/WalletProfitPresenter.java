/*
 * Serves the wallet income screen with three independent requests: the account balance, one page
 * of rebate orders, and marking orders as read. Each request goes through HttpHelper with a
 * LogFail tagged "wallet" and its method name. Each success reaches the view only while
 * isViewAttached() holds. No failure path calls the view.
 */
package di.com.myapplication.presenter;

import di.com.myapplication.base.BasePresenter;
import di.com.myapplication.mode.bean.AccountInfo;
import di.com.myapplication.mode.bean.TbkRebateOrder;
import di.com.myapplication.mode.http.HttpHelper;
import di.com.myapplication.mode.http.RetrofitManager;
import di.com.myapplication.presenter.contract.WalletProfitContract;

import java.io.IOException;

import okhttp3.ResponseBody;

import org.json.JSONException;
import org.json.JSONObject;

/** 描述:钱包收益的Presenter */
public class WalletProfitPresenter extends BasePresenter<WalletProfitContract.View> implements WalletProfitContract.Presenter {

    /** 获取账户余额信息 */
    @Override
    public void getAccountInfo() {
        HttpHelper.requestHttp(RetrofitManager.getInstance().getHttpApiService().getAccountInfo(),
                AccountInfo.class, new HttpHelper.LogFail<AccountInfo>("wallet", "getAccountInfo") {
                    @Override
                    public void onSuccess(AccountInfo result) {
                        // Unlike the order list, a null AccountInfo is dropped rather than shown,
                        // so showAccountInfo never receives null.
                        if (result != null && isViewAttached()) {
                            getView().showAccountInfo(result);
                        }
                    }
                });
    }

    /** 获取返利订单的一页; a missing list is handed on as null */
    @Override
    public void getTbkRebateOrderList(int pageSize, int page) {
        // The arguments are passed in the order pageSize, page, which matches
        // getTbkRebateOrderPageincome's parameter order.
        HttpHelper.requestHttp(RetrofitManager.getInstance().getHttpApiService().getTbkRebateOrderPageincome(pageSize, page),
                TbkRebateOrder.class, new HttpHelper.LogFail<TbkRebateOrder>("wallet", "getTbkRebateOrderList") {
                    @Override
                    public void onSuccess(TbkRebateOrder result) {
                        if (isViewAttached()) {
                            getView().showTbkRebateOrder(result == null ? null : result.getList());
                        }
                    }
                });
    }

    /** 更新订单的已读状态 (updated on code "0" or "200") */
    @Override
    public void getUpdateStatus() {
        // requestDefaultHttp hands over the raw ResponseBody so that the success code can be read
        // from the JSON here.
        HttpHelper.requestDefaultHttp(RetrofitManager.getInstance().getHttpApiService().updateOrderStatus(),
                new HttpHelper.LogFail<ResponseBody>("wallet", "getUpdateStatus") {
                    @Override
                    public void onSuccess(ResponseBody result) {
                        try {
                            // The body can be read only once, and trimming lets a whitespace-only
                            // body count as empty.
                            String jsonStr = result.string().trim();
                            // An empty body gives code "" and so no success. optString turns a
                            // numeric code into text, so {"code":200} and {"code":"200"} both
                            // yield "200", and a missing key yields "".
                            String code = jsonStr.isEmpty() ? "" : new JSONObject(jsonStr).optString("code");
                            // Any other code, for example "500", leaves the view untouched, and
                            // the contract has no failure callback to report it.
                            if (("0".equals(code) || "200".equals(code)) && isViewAttached()) {
                                getView().updateStatusSuccess();
                            }
                        } catch (IOException | JSONException e) {
                            // Read and parse errors are only printed; the view is not told.
                            e.printStackTrace();
                        }
                    }
                });
    }
}
