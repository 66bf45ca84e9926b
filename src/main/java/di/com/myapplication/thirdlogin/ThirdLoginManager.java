/*
 * Runs WeChat authorization login as a singleton. login sends a SendAuth request and keeps the
 * listener in mWaitingListener. The WeChat entry activity routes its intent through handleIntent
 * and the answer to onWXAuthResp. That method clears the waiting listener, maps cancel, deny and
 * error codes to results, and on success trades the code for tokens and then fetches the profile.
 * Both HTTP answers are read by WxAnswer, and any failure there ends the login with FAIL. A new
 * login replaces an earlier waiting listener, which then gets no result.
 */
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
import di.com.myapplication.thirdlogin.ThirdLoginListener.ThirdLoginCode;
import di.com.myapplication.util.LogUtil;

import java.io.IOException;

import okhttp3.ResponseBody;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 描述:第三方授权登录(只支持微信)。SendAuth 请求 → WXEntryActivity → {@link #onWXAuthResp} →
 * code 换 access_token → 取用户信息 → onTokenInfo → onResult(OK)。
 */
public class ThirdLoginManager {
    private static final String TAG = "ThirdLoginManager";
    /** 与 WeChatShare 注册的 AppID 相同 */
    private static final String WX_APP_ID = "YOUR_WX_APP_ID";

    /**
     * Created eagerly, so every caller shares the same waiting state.
     */
    private static final ThirdLoginManager INSTANCE = new ThirdLoginManager();

    /**
     * Created again on each WeChat login and kept for handleIntent.
     */
    private IWXAPI mWxApi;
    /** 正在等微信回应的登录;回应到达后清空 */
    private ThirdLoginListener mWaitingListener;

    private ThirdLoginManager() {
    }

    public static ThirdLoginManager getInstance() {
        return INSTANCE;
    }

    /**
     * 发起授权登录
     *
     * @param view 不使用(微信的回应经 WXEntryActivity 回来)
     * @param type 1-微信;其它回 PARAM_ERROR
     */
    public void login(Object view, int type, ThirdLoginListener listener) {
        // Only type 1 (WeChat) is supported.
        if (type != 1) {
            listener.onResult(ThirdLoginCode.PARAM_ERROR, null);
            return;
        }
        // Cleared first, so an answer to an earlier login is dropped even if this login stops
        // early below.
        mWaitingListener = null;
        // The third argument asks the SDK to check the app signature.
        mWxApi = WXAPIFactory.createWXAPI(App.getInstance(), WX_APP_ID, true);
        if (!mWxApi.isWXAppInstalled()) {
            listener.onResult(ThirdLoginCode.NOT_INSTALL, null);
            return;
        }
        // Registration with the app id must come before sendReq.
        mWxApi.registerApp(WX_APP_ID);
        SendAuth.Req req = new SendAuth.Req();
        // The userinfo scope is what lets requestWxUserInfo read the nickname and avatar later.
        req.scope = "snsapi_userinfo";
        req.state = "di_com_myapplication_wx_login";
        // Set before sending, because WeChat's answer may arrive only through onWXAuthResp; it is
        // reset if sending fails.
        mWaitingListener = listener;
        if (!mWxApi.sendReq(req)) {
            mWaitingListener = null;
            fail(listener, "login: WeChat did not take the auth request");
        }
    }

    /** WXEntryActivity 的 intent:有登录在等回应时由登录的微信客户端解析;true 表示已交给 handler */
    public boolean handleIntent(Intent intent, IWXAPIEventHandler handler) {
        // Returns false without parsing when no login is waiting or no API object exists yet.
        return mWaitingListener != null && mWxApi != null && mWxApi.handleIntent(intent, handler);
    }

    /** 微信授权的回应(WXEntryActivity.onResp) */
    public void onWXAuthResp(SendAuth.Resp resp) {
        // The listener is read and then cleared, so a second answer for the same login finds none
        // and is dropped.
        ThirdLoginListener listener = mWaitingListener;
        if (listener == null) {
            LogUtil.e(TAG, "onWXAuthResp: no login is waiting, answer dropped");
            return;
        }
        mWaitingListener = null;
        // Cancel and deny get their own codes; any other non-OK errCode, or an OK answer without a
        // code, becomes FAIL.
        if (resp.errCode == BaseResp.ErrCode.ERR_USER_CANCEL) {
            listener.onResult(ThirdLoginCode.CANCEL, null);
        } else if (resp.errCode == BaseResp.ErrCode.ERR_AUTH_DENIED) {
            listener.onResult(ThirdLoginCode.DENIED, null);
        } else if (resp.errCode != BaseResp.ErrCode.ERR_OK) {
            fail(listener, "onWXAuthResp: errCode " + resp.errCode + " " + resp.errStr);
        } else if (TextUtils.isEmpty(resp.code)) {
            fail(listener, "onWXAuthResp: answer without code");
        } else {
            // onLoading fires before the two network calls, so the listener can show progress
            // until onResult.
            listener.onLoading();
            requestWxAccessToken(resp.code, listener);
        }
    }

    /**
     * Logs the reason and reports FAIL with no user.
     */
    private static void fail(ThirdLoginListener listener, String why) {
        LogUtil.e(TAG, why);
        listener.onResult(ThirdLoginCode.FAIL, null);
    }

    /** 用 code 换 access_token、refresh_token、openid、unionid */
    private void requestWxAccessToken(String code, final ThirdLoginListener listener) {
        // Trades the one-time code using the "authorization_code" grant type.
        HttpHelper.requestDefaultHttp(RetrofitManager.getInstance().getHttpApiService()
                .getAccessToken(WX_APP_ID, "YOUR_WX_APP_SECRET", code, "authorization_code"), new WxAnswer("access_token", listener) {
            @Override
            void onJson(JSONObject json) {
                AccessTokenInfo info = new AccessTokenInfo();
                info.accessToken = getString(json, "access_token");
                info.refreshToken = getString(json, "refresh_token");
                info.openId = getString(json, "openid");
                info.unionid = getString(json, "unionid");
                // Both values are needed for the user info request; a missing one ends the login
                // here.
                if (TextUtils.isEmpty(info.accessToken) || TextUtils.isEmpty(info.openId)) {
                    fail(listener, "access_token: answer without access_token or openid");
                } else {
                    requestWxUserInfo(info, listener);
                }
            }
        });
    }

    /** 取昵称、头像、城市、省份 */
    private void requestWxUserInfo(final AccessTokenInfo info, final ThirdLoginListener listener) {
        HttpHelper.requestDefaultHttp(RetrofitManager.getInstance().getHttpApiService()
                .getWxUserInfo(info.accessToken, info.openId), new WxAnswer("userinfo", listener) {
            @Override
            void onJson(JSONObject json) {
                info.nickName = getString(json, "nickname");
                info.imageHeadUrl = getString(json, "headimgurl");
                info.city = getString(json, "city");
                info.province = getString(json, "province");
                // A unionid from the token answer is kept; the profile's unionid fills it only
                // when that one was empty.
                if (TextUtils.isEmpty(info.unionid)) {
                    info.unionid = getString(json, "unionid");
                }
                // On success the same AccessTokenInfo goes first to onTokenInfo and then, wrapped
                // with type 1, to onResult(OK).
                listener.onTokenInfo(info);
                listener.onResult(ThirdLoginCode.OK, new ThirdUserInfo(1, info));
            }
        });
    }

    /** "" for a missing or null field */
    private static String getString(JSONObject json, String key) {
        // isNull covers both a missing key and JSON null, so {"city":null} gives "" rather than
        // the text "null" that optString would return.
        return json.isNull(key) ? "" : json.optString(key);
    }

    /**
     * A WeChat API answer: its JSON goes to onJson; a failed request, unreadable JSON or a
     * non-zero errcode ends the login with FAIL.
     */
    private abstract static class WxAnswer implements OnResonseListener<ResponseBody> {
        private final String mWhat;
        private final ThirdLoginListener mListener;

        WxAnswer(String what, ThirdLoginListener listener) {
            mWhat = what;
            mListener = listener;
        }

        /**
         * Receives only JSON whose errcode is absent or 0.
         */
        abstract void onJson(JSONObject json);

        @Override
        public void onSuccess(ResponseBody body) {
            JSONObject json;
            try {
                // A null or unreadable body and invalid JSON both go to onFail.
                json = new JSONObject(body.string());
            } catch (IOException | JSONException e) {
                onFail(e.getMessage());
                return;
            }
            // A missing errcode counts as 0, so a plain success answer passes.
            // {"errcode":5,"errmsg":"x"} ends as FAIL, logged as "userinfo: errcode 5 x".
            int errCode = json.optInt("errcode", 0);
            if (errCode != 0) {
                onFail("errcode " + errCode + " " + getString(json, "errmsg"));
            } else {
                onJson(json);
            }
        }

        @Override
        public void onFail(String error_msg) {
            // Also receives HttpHelper's request failures; mWhat prefixes the log line with the
            // step that failed.
            fail(mListener, mWhat + ": " + error_msg);
        }
    }
}
