package di.com.myapplication.thirdlogin;

import android.content.Intent;
import android.text.TextUtils;

import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import di.com.myapplication.app.App;
import di.com.myapplication.mode.http.HttpHelper;
import di.com.myapplication.mode.http.OnResonseListener;
import di.com.myapplication.mode.http.RetrofitManager;
import di.com.myapplication.util.LogUtil;

import java.io.IOException;

import okhttp3.ResponseBody;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;

/**
 * 描述:第三方授权登录。
 * 微信:SendAuth 请求 → 微信把结果交给 WXEntryActivity → {@link #onWXAuthResp} →
 * 用 code 换 access_token(sns/oauth2/access_token)→ 取用户信息(sns/userinfo)→
 * onTokenInfo → onResult(OK)。
 */
public class ThirdLoginManager {
    private static final String TAG = "ThirdLoginManager";

    /** 登录类型:微信 */
    public static final int TYPE_WECHAT = 1;

    /** 与 WeChatShare 注册的 AppID 相同 */
    public static final String WX_APP_ID = "YOUR_WX_APP_ID";
    public static final String WX_APP_SECRET = "YOUR_WX_APP_SECRET";
    private static final String WX_SCOPE = "snsapi_userinfo";
    private static final String WX_STATE = "di_com_myapplication_wx_login";
    private static final String WX_GRANT_TYPE = "authorization_code";

    private static volatile ThirdLoginManager sInstance;

    private IWXAPI mWxApi;
    /**
     * 正在等微信回应的登录;回应到达后清空,所以一次登录只处理一个回应
     */
    private ThirdLoginListener mWaitingListener;

    private ThirdLoginManager() {
    }

    public static ThirdLoginManager getInstance() {
        if (sInstance == null) {
            synchronized (ThirdLoginManager.class) {
                if (sInstance == null) {
                    sInstance = new ThirdLoginManager();
                }
            }
        }
        return sInstance;
    }

    /**
     * 发起授权登录
     *
     * @param view     发起登录的界面(微信的回应经 WXEntryActivity 回来,不需要它)
     * @param type     1-微信,4-QQ;只支持微信,其它回 PARAM_ERROR
     * @param listener 结果回调
     */
    public void login(Object view, int type, ThirdLoginListener listener) {
        if (listener == null) {
            return;
        }
        if (type != TYPE_WECHAT) {
            listener.onResult(ThirdLoginListener.ThirdLoginCode.PARAM_ERROR, null);
            return;
        }
        mWaitingListener = null;
        mWxApi = WXAPIFactory.createWXAPI(App.getInstance(), WX_APP_ID, true);
        if (!mWxApi.isWXAppInstalled()) {
            listener.onResult(ThirdLoginListener.ThirdLoginCode.NOT_INSTALL, null);
            return;
        }
        mWxApi.registerApp(WX_APP_ID);
        SendAuth.Req req = new SendAuth.Req();
        req.scope = WX_SCOPE;
        req.state = WX_STATE;
        mWaitingListener = listener;
        if (!mWxApi.sendReq(req)) {
            LogUtil.e(TAG, "login: WeChat did not take the auth request");
            mWaitingListener = null;
            listener.onResult(ThirdLoginListener.ThirdLoginCode.FAIL, null);
        }
    }

    /**
     * WXEntryActivity 收到的 intent:有登录在等回应时由登录的微信客户端解析
     *
     * @return true 表示已解析(回应已交给 handler)
     */
    public boolean handleIntent(Intent intent, IWXAPIEventHandler handler) {
        return mWaitingListener != null && mWxApi != null && mWxApi.handleIntent(intent, handler);
    }

    /**
     * 微信授权的回应(WXEntryActivity.onResp)
     */
    public void onWXAuthResp(SendAuth.Resp resp) {
        final ThirdLoginListener listener = mWaitingListener;
        if (listener == null) {
            LogUtil.e(TAG, "onWXAuthResp: no login is waiting, answer dropped");
            return;
        }
        mWaitingListener = null;
        switch (resp.errCode) {
            case BaseResp.ErrCode.ERR_OK:
                if (TextUtils.isEmpty(resp.code)) {
                    LogUtil.e(TAG, "onWXAuthResp: answer without code");
                    listener.onResult(ThirdLoginListener.ThirdLoginCode.FAIL, null);
                } else {
                    listener.onLoading();
                    requestWxAccessToken(resp.code, listener);
                }
                break;
            case BaseResp.ErrCode.ERR_USER_CANCEL:
                listener.onResult(ThirdLoginListener.ThirdLoginCode.CANCEL, null);
                break;
            case BaseResp.ErrCode.ERR_AUTH_DENIED:
                listener.onResult(ThirdLoginListener.ThirdLoginCode.DENIED, null);
                break;
            default:
                LogUtil.e(TAG, "onWXAuthResp: errCode " + resp.errCode + " " + resp.errStr);
                listener.onResult(ThirdLoginListener.ThirdLoginCode.FAIL, null);
                break;
        }
    }

    /**
     * 用 code 换 access_token、refresh_token、openid、unionid
     */
    private void requestWxAccessToken(String code, final ThirdLoginListener listener) {
        Call<ResponseBody> call = RetrofitManager.getInstance().getHttpApiService()
                .getAccessToken(WX_APP_ID, WX_APP_SECRET, code, WX_GRANT_TYPE);
        HttpHelper.requestDefaultHttp(call, new OnResonseListener<ResponseBody>() {
            @Override
            public void onSuccess(ResponseBody result) {
                JSONObject json = readWxJson(result, "access_token");
                if (json == null) {
                    listener.onResult(ThirdLoginListener.ThirdLoginCode.FAIL, null);
                    return;
                }
                AccessTokenInfo info = new AccessTokenInfo();
                info.setAccessToken(getString(json, "access_token"));
                info.setRefreshToken(getString(json, "refresh_token"));
                info.setOpenId(getString(json, "openid"));
                info.setUnionid(getString(json, "unionid"));
                if (TextUtils.isEmpty(info.getAccessToken()) || TextUtils.isEmpty(info.getOpenId())) {
                    LogUtil.e(TAG, "access_token: answer without access_token or openid");
                    listener.onResult(ThirdLoginListener.ThirdLoginCode.FAIL, null);
                    return;
                }
                requestWxUserInfo(info, listener);
            }

            @Override
            public void onFail(String error_msg) {
                LogUtil.e(TAG, "access_token: " + error_msg);
                listener.onResult(ThirdLoginListener.ThirdLoginCode.FAIL, null);
            }
        });
    }

    /**
     * 取昵称、头像、城市、省份
     */
    private void requestWxUserInfo(final AccessTokenInfo info, final ThirdLoginListener listener) {
        Call<ResponseBody> call = RetrofitManager.getInstance().getHttpApiService()
                .getWxUserInfo(info.getAccessToken(), info.getOpenId());
        HttpHelper.requestDefaultHttp(call, new OnResonseListener<ResponseBody>() {
            @Override
            public void onSuccess(ResponseBody result) {
                JSONObject json = readWxJson(result, "userinfo");
                if (json == null) {
                    listener.onResult(ThirdLoginListener.ThirdLoginCode.FAIL, null);
                    return;
                }
                info.setNickName(getString(json, "nickname"));
                info.setImageHeadUrl(getString(json, "headimgurl"));
                info.setCity(getString(json, "city"));
                info.setProvince(getString(json, "province"));
                if (TextUtils.isEmpty(info.getUnionid())) {
                    info.setUnionid(getString(json, "unionid"));
                }
                listener.onTokenInfo(info);
                listener.onResult(ThirdLoginListener.ThirdLoginCode.OK,
                        new ThirdUserInfo(TYPE_WECHAT, info));
            }

            @Override
            public void onFail(String error_msg) {
                LogUtil.e(TAG, "userinfo: " + error_msg);
                listener.onResult(ThirdLoginListener.ThirdLoginCode.FAIL, null);
            }
        });
    }

    /**
     * 微信接口的原始 JSON;读不出、解析失败或带非 0 的 errcode 时返回 null
     */
    private static JSONObject readWxJson(ResponseBody body, String what) {
        if (body == null) {
            LogUtil.e(TAG, what + ": empty answer");
            return null;
        }
        try {
            JSONObject json = new JSONObject(body.string());
            int errCode = json.optInt("errcode", 0);
            if (errCode != 0) {
                LogUtil.e(TAG, what + ": errcode " + errCode + " " + getString(json, "errmsg"));
                return null;
            }
            return json;
        } catch (IOException | JSONException e) {
            LogUtil.e(TAG, what + ": " + e.getMessage());
            return null;
        }
    }

    /**
     * 字段不存在或为 JSON null 时为 ""
     */
    private static String getString(JSONObject json, String key) {
        return json.isNull(key) ? "" : json.optString(key);
    }
}
