/*
 * Receives WeChat's callbacks when WeChat returns to the app, both when the activity is created
 * and when the running one gets a new intent. Each intent goes to ThirdLoginManager first and
 * reaches WeChatShare only when that returns false. Either one hands responses back to onResp
 * here, which routes login answers and share answers to their owners and then closes the screen.
 */
package di.com.myapplication.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;

import di.com.myapplication.thirdlogin.ThirdLoginManager;
import di.com.myapplication.thirdlogin.WeChatShare;
import di.com.myapplication.util.LogUtil;

/**
 * 描述:微信回调页(包名必须是 applicationId + ".wxapi")。
 * 授权登录的回应交给 ThirdLoginManager,分享的回应交给 WeChatShare。
 */
public class WXEntryActivity extends Activity implements IWXAPIEventHandler {
    private static final String TAG = "WXEntryActivity";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        handleWXIntent(getIntent());
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent keeps getIntent in step with the latest callback, so later reads don't see the
        // intent the activity was created with.
        setIntent(intent);
        handleWXIntent(intent);
    }

    private void handleWXIntent(Intent intent) {
        if (!ThirdLoginManager.getInstance().handleIntent(intent, this)) {
            WeChatShare.handleIntent(intent, this, this);
        }
    }

    @Override
    public void onReq(BaseReq baseReq) {
        LogUtil.e(TAG, "onReq: type " + baseReq.getType() + " not handled");
        // Requests coming from WeChat are only logged. The screen is closed as it is after a
        // response.
        finish();
    }

    @Override
    public void onResp(BaseResp baseResp) {
        if (baseResp instanceof SendAuth.Resp) {
            ThirdLoginManager.getInstance().onWXAuthResp((SendAuth.Resp) baseResp);
        } else if (baseResp instanceof SendMessageToWX.Resp) {
            WeChatShare.doUserRespond(baseResp);
        } else {
            LogUtil.e(TAG, "onResp: type " + baseResp.getType() + " not handled");
        }
        // Finishes after every response, handled or not, so this activity never stays open once
        // the answer is passed on.
        finish();
    }
}
