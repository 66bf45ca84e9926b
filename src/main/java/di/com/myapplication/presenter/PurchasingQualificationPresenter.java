/*
 * Loads three things for the coupon-qualification screen and hands each result to the
 * PurchasingQualifictionContract view: the qualification info, the invite list, and the share data
 * for a banner. The typed requests go through HttpHelper.requestHttp with a bean class. The invite
 * list comes back as a raw ResponseBody that this presenter reads, checks and parses itself. Each
 * call is independent and asynchronous. A failed request leaves the view untouched, and only
 * getShareData's onFail writes a log line.
 */
package di.com.myapplication.presenter;

import android.text.TextUtils;

import di.com.myapplication.base.BasePresenter;
import di.com.myapplication.mode.bean.BannerShareBean;
import di.com.myapplication.mode.bean.InvitationList;
import di.com.myapplication.mode.bean.QualificationsInfo;
import di.com.myapplication.mode.bean.ShareBean;
import di.com.myapplication.mode.http.HttpHelper;
import di.com.myapplication.mode.http.OnResonseListener;
import di.com.myapplication.mode.http.RetrofitManager;
import di.com.myapplication.mode.http.response.HttpResponse;
import di.com.myapplication.presenter.contract.PurchasingQualifictionContract;
import di.com.myapplication.util.GsonHelper;
import di.com.myapplication.util.LogUtil;

import java.io.IOException;

import okhttp3.ResponseBody;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;

/**
 * 描述:购券资格的Presenter
 */
public class PurchasingQualificationPresenter extends BasePresenter<PurchasingQualifictionContract.View> implements PurchasingQualifictionContract.Presenter {

    @Override
    public void getUsefulTicketInfo() {
        Call<HttpResponse> responseCall = RetrofitManager.getInstance().getHttpApiService().getZeroInfo(1);
        // The listener is typed to QualificationsInfo, the class passed along with the call, so
        // onSuccess receives a ready bean.
        HttpHelper.requestHttp(responseCall, QualificationsInfo.class, new OnResonseListener<QualificationsInfo>() {
            @Override
            public void onSuccess(QualificationsInfo result) {
                getView().showUsefulTicketInfo(result);
            }

            @Override
            public void onFail(String error_msg) {

            }
        });
    }

    @Override
    public void getFriendList() {
        Call<ResponseBody> responseCall = RetrofitManager.getInstance().getHttpApiService().getZeroInviteList();
        HttpHelper.requestDefaultHttp(responseCall, new OnResonseListener<ResponseBody>() {
            @Override
            public void onSuccess(ResponseBody result) {
                try {
                    // ResponseBody.string() reads the whole body and can throw IOException.
                    // Trimming lets a whitespace-only reply count as empty, so parsing is skipped.
                    String jsonStr = result.string().trim();
                    if (!TextUtils.isEmpty(jsonStr)) {
                        LogUtil.e("zhongp", "onSuccess:>>>>>>>>> " + jsonStr);
                        JSONObject jsonObject = new JSONObject(jsonStr);
                        // The reply is accepted when its code field is "0" or "200". optString
                        // yields an empty string when the field is missing, so such a reply is
                        // dropped without notice.
                        if ((jsonObject != null && jsonObject.optString("code").equals("0")) || jsonObject.optString("code").equals("200")) {
                            //数据正常返回
                            InvitationList data = GsonHelper.json2Bean(jsonStr, InvitationList.class);
                            // The full text has been parsed a second time into InvitationList. The
                            // view is updated only when that gave a bean with non-null data and
                            // the view is still attached.
                            if (data != null && data.getData() != null && isViewAttached()){
                                getView().showFriendList(data.getData());
                            }
                        }
                    }
                }  catch (IOException e) {
                    // Unreadable bodies and malformed JSON are only printed. onFail is not called,
                    // so the view gets no callback in these cases.
                    e.printStackTrace();
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFail(String error_msg) {

            }
        });
    }

    @Override
    public void getShareData(ShareBean bean) {
        // bean must be non-null, because its type and resource id are read at once and passed
        // straight to getBannerShare.
        Call<HttpResponse> call = RetrofitManager.getInstance().getHttpApiService().getBannerShare(bean.getType(), bean.getResourceId());
        HttpHelper.requestHttp(call, BannerShareBean.class, new OnResonseListener<BannerShareBean>() {
            @Override
            public void onSuccess(BannerShareBean result) {
                if (isViewAttached()){
                    getView().showShareInfo(result);
                }
            }

            @Override
            public void onFail(String error_msg) {
                LogUtil.e("zhongp","onFail: 经纬度获取用户信息失败！");
            }
        });
    }
}
