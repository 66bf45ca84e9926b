/*
 * Links a third-party login to the user's mobile account and removes that link, reporting each
 * outcome to the SettingContract view through toasts, loading state and callbacks.
 * getThirdeLoginInfo starts the third-party login. When it yields a token, the token fields are
 * stored in AccountManager and getMobileBindOpinid is called with the returned openId and unionid.
 * Both bind and unbind read the raw reply, treat a code of "0" or "200" as success, and route read
 * or parse errors to their own onFail. The view is reached through mView, and both mView and
 * mView.get() are null-checked at each use, since callbacks can arrive after the view is gone.
 */
package di.com.myapplication.presenter;

import android.app.Activity;
import android.text.TextUtils;

import di.com.myapplication.R;
import di.com.myapplication.app.common.point.BuryingPointManager;
import di.com.myapplication.base.BasePresenter;
import di.com.myapplication.manager.AccountManager;
import di.com.myapplication.mode.http.HttpHelper;
import di.com.myapplication.mode.http.OnResonseListener;
import di.com.myapplication.mode.http.RetrofitManager;
import di.com.myapplication.presenter.contract.SettingContract;
import di.com.myapplication.thirdlogin.AccessTokenInfo;
import di.com.myapplication.thirdlogin.ThirdLoginListener;
import di.com.myapplication.thirdlogin.ThirdLoginManager;
import di.com.myapplication.thirdlogin.ThirdUserInfo;
import di.com.myapplication.util.LogUtil;
import di.com.myapplication.util.SPUtils;
import di.com.myapplication.util.ToastUtils;

import java.io.IOException;

import okhttp3.ResponseBody;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;

/**
 * 描述:设置
 */
public class SettingPresenter extends BasePresenter<SettingContract.View> implements SettingContract.Presenter{

    /**
     * 获取Mobile绑定数据
     * @param openId
     * @param resource
     * @param headimgurl
     * @param unionid
     */
    @Override
    public void getMobileBindOpinid(String openId, String resource,String headimgurl,String unionid) {
        Call<ResponseBody> call = RetrofitManager.getInstance().getHttpApiService().getMobileBindOpinid(openId,unionid);
        HttpHelper.requestDefaultHttp(call, new OnResonseListener<ResponseBody>() {
            @Override
            public void onSuccess(ResponseBody result) {
                try {
                    // string() consumes the body and may throw IOException, which is caught below.
                    String jsonStr = result.string().trim();
                    if (!TextUtils.isEmpty(jsonStr)) {
                        //判断是否有数据
                        if (!TextUtils.isEmpty(jsonStr)) {
                            JSONObject jsonObject = new JSONObject(jsonStr);
                            // Success requires a code field of "0" or "200". A missing code makes
                            // optString return an empty string, which falls to the else branch.
                            if ((jsonObject != null && jsonObject.optString("code").equals("0")) || jsonObject.optString("code").equals("200")) {
                                if (mView != null && mView.get() != null) {
                                    // The openId is saved under key_openid inside the view check.
                                    // This happens before the loading indicator is dismissed and
                                    // bindSuccess is called.
                                    SPUtils.getInstance().put("key_openid",openId);
                                    ToastUtils.showShort("授权成功！");
                                    mView.get().dismissLoading();
                                    mView.get().bindSuccess();
                                }

                            } else {
                                if (mView != null && mView.get() != null) {
                                    mView.get().dismissLoading();
                                    // The server's msg field is shown as the toast. An absent msg
                                    // gives an empty string.
                                    ToastUtils.showShort(jsonObject.optString("msg"));
                                    mView.get().bindFail();
                                }

                            }
                        }
                    }
                }  catch (IOException e) {
                    e.printStackTrace();
                    // Read and parse errors go to the same onFail as transport failures, so the
                    // loading indicator is dismissed in every failed case.
                    onFail(e.getMessage());
                } catch (JSONException e) {
                    e.printStackTrace();
                    onFail(e.getMessage());
                }
            }

            // A transport failure, or a reply that can't be read, shows a toast and reports bindFail.
            @Override
            public void onFail(String error_msg) {
                ToastUtils.showShort("授权失败！");
                if (mView != null && mView.get() != null) {
                    mView.get().dismissLoading();
                    mView.get().bindFail();
                }
            }
        });
    }

    /**
     * 获取Mobile绑定之后解绑逻辑
     * @param uid
     * @param openId
     */
    @Override
    public void getUnBindOpenid(String uid, String openId) {
        Call<ResponseBody> call = RetrofitManager.getInstance().getHttpApiService().getOpenidUnBindMobite(uid,openId);
        HttpHelper.requestDefaultHttp(call, new OnResonseListener<ResponseBody>() {
            @Override
            public void onSuccess(ResponseBody result) {
                try {
                    String jsonStr = result.string().trim();
                    if (!TextUtils.isEmpty(jsonStr)) {
                        //判断是否有数据
                        if (!TextUtils.isEmpty(jsonStr)) {
                            JSONObject jsonObject = new JSONObject(jsonStr);
                            // Unbinding uses the same success rule as binding. Any other code
                            // calls unbindFail silently, with no toast and no server message.
                            if ((jsonObject != null && jsonObject.optString("code").equals("0")) || jsonObject.optString("code").equals("200")) {
                                if (mView != null && mView.get() != null) {
                                    mView.get().unbindSuccess();
                                    ToastUtils.showShort("解绑成功!");
                                }

                            } else {
                                if (mView != null && mView.get() != null) {
                                    mView.get().unbindFail();
                                }

                            }
                        }
                    }
                }  catch (IOException e) {
                    e.printStackTrace();
                    // Read and parse errors fall through to onFail, which shows a toast and
                    // reports unbindFail.
                    onFail(e.getMessage());
                } catch (JSONException e) {
                    e.printStackTrace();
                    onFail(e.getMessage());
                }
            }

            @Override
            public void onFail(String error_msg) {
                // The toast is shown even when the view is gone. Only the unbindFail callback
                // depends on the view.
                ToastUtils.showShort("解绑失败！");
                if (mView != null && mView.get() != null) {
                    mView.get().unbindFail();
                }
            }
        });
    }


    /**
     * 获取第三方授权登录的相关信息
     *     //type:1-微信，4-QQ
     */
    @Override
    public void getThirdeLoginInfo(int type) {
        // mView.get() is handed to the login manager as it is, so the view must still be attached
        // when this is called.
        ThirdLoginManager.getInstance().login(mView.get(), type, new ThirdLoginListener() {
            @Override
            public void onResult(ThirdLoginCode code, ThirdUserInfo user) {
                switch (code) {
                    // OK needs no work here, because the bind request is started only from
                    // onTokenInfo.
                    case OK:
                        break;
                    case NOT_INSTALL:
                        // The not-installed toast is shown only for type 1. Other types end here
                        // with no toast and no view callback.
                        if (type == 1) {
                            ToastUtils.showShort(R.string.app_not_installed, "微信客户端");
                        }
                        break;
                    // These four codes share one path. A failure event is recorded for type 1 or
                    // 4, then the view gets bindFail. The cast requires the attached view to be an
                    // Activity.
                    case CANCEL:
                    case DENIED:
                    case PARAM_ERROR:
                    case FAIL:
                        if (type == 1) {
                            //发送微信授权失败打点
                            BuryingPointManager.getInstance().sendBuryingEventPoint((Activity) mView.get(), "login_wechats", "失败");
                        }else if(type ==4){
                            //发送QQ授权失败打点
                            BuryingPointManager.getInstance().sendBuryingEventPoint((Activity) mView.get(), "login_QQs", "失败");
                        }

                        if (mView != null && mView.get() != null){
                            mView.get().bindFail();
                        }
                        break;
                    default:
                        // Any other code shows the generic oauth_fail toast before bindFail.
                        ToastUtils.showShort(R.string.oauth_fail);
                        if (mView != null && mView.get() != null) {
                            mView.get().bindFail();
                        }
                        break;
                }
            }

            @Override
            public void onLoading() {
                if (mView != null && mView.get() != null) {
                    // The loading state shown here is dismissed by getMobileBindOpinid's callbacks
                    // once the bind request finishes.
                    mView.get().showLoading();
                }
            }

            @Override
            public void onTokenInfo(AccessTokenInfo info) {
                // A null info means there is no token. Nothing is stored and no bind request is
                // made.
                if (info != null) {
                    LogUtil.e("zhongp","onTokenInfo: 获取Tokenin信息成功");
                    // Each field is stored as an empty string when it is null or empty, since
                    // TextUtils.isEmpty is true for both. For example, a null refresh token is
                    // saved as "".
                    AccountManager.getInstance().setThirdRefreshToken(TextUtils.isEmpty(info.getRefreshToken()) ? "" : info.getRefreshToken());
                    AccountManager.getInstance().setThirdToken(TextUtils.isEmpty(info.getAccessToken()) ? "" : info.getAccessToken());
                    // The stored openId is normalized, but the bind call below receives the raw
                    // info.getOpenId(), which may be null. type is sent as text, so type 4 becomes
                    // "4".
                    AccountManager.getInstance().setThirdOpenId(TextUtils.isEmpty(info.getOpenId()) ? "" : info.getOpenId());
                    AccountManager.getInstance().setThirdNickName(TextUtils.isEmpty(info.getNickName()) ? "" : info.getNickName());
                    AccountManager.getInstance().setThirdHeadImageUrl(TextUtils.isEmpty(info.getImageHeadUrl()) ? "" : info.getImageHeadUrl());
                    AccountManager.getInstance().setThirdCity(TextUtils.isEmpty(info.getCity()) ? "" : info.getCity());
                    AccountManager.getInstance().setThirdProvince(TextUtils.isEmpty(info.getProvince()) ? "" : info.getProvince());
                    //获取Moble绑定Openid相关数据
                    getMobileBindOpinid(info.getOpenId(),type+"",info.getImageHeadUrl(),info.getUnionid());
                }
            }
        });
    }
}
