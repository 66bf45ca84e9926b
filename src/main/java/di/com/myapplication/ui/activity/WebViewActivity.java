/*
 * Hosts a WebViewController page whose URL, title and options arrive as Intent extras. initView
 * sets the title, back button, optional refresh and share button before it loads the URL, so the
 * page-title callback is in place for the first load. Sharing fetches content from the server
 * using the ShareBean's type and resource id, then hands it to the WeChat share manager. Back is
 * offered to the page before the activity.
 */
package di.com.myapplication.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import com.google.gson.Gson;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;

import di.com.myapplication.R;
import di.com.myapplication.base.BaseActivity;
import di.com.myapplication.mode.bean.BannerShareBean;
import di.com.myapplication.mode.bean.ShareBean;
import di.com.myapplication.mode.http.RetrofitManager;
import di.com.myapplication.mode.http.response.HttpResponse;
import di.com.myapplication.thirdlogin.ThirdShareManager;
import di.com.myapplication.thirdlogin.WeChatShare;
import di.com.myapplication.util.ToastUtils;
import di.com.myapplication.widget.web.WebViewController;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * The web page behind ActivityJumpHelper.doJumpToWeb. Back goes back inside the page first; pull to
 * refresh when asked for; a share button when the page can be shared and a ShareBean names it.
 */
public class WebViewActivity extends BaseActivity {
    public static final String EXTRA_URL = "url";
    public static final String EXTRA_TITLE = "title";
    // isArticle and type are carried for the caller's sake and not read
    public static final String EXTRA_IS_ARTICLE = "isArticle";
    public static final String EXTRA_IS_REFRESH = "isRefresh";
    public static final String EXTRA_SHARE_BEAN = "shareBean";
    /**
     * Sharing needs this flag to be true and a ShareBean to be present; either one alone shows no
     * button.
     */
    public static final String EXTRA_CAN_SHARE = "canShare";
    public static final String EXTRA_TYPE = "type";

    private WebViewController mWebContent;

    public static Intent Instance(Context ctx, String url, String title) {
        return new Intent(ctx, WebViewActivity.class).putExtra(EXTRA_URL, url).putExtra(EXTRA_TITLE, title);
    }

    @Override
    protected int getLayout() {
        return R.layout.screens_activity_web_view;
    }

    @Override
    protected void initView() {
        super.initView();
        // Read once. The callback below tests this same value on every page title, so a given
        // title is never replaced.
        String title = getIntent().getStringExtra(EXTRA_TITLE);
        setTitle(title);
        // The bar's back button goes through onBackPressed, so it also steps back inside the page
        // first.
        findViewById(R.id.web_tv_back).setOnClickListener(v -> onBackPressed());
        mWebContent = findViewById(R.id.web_view_content);
        mWebContent.setTitle(title);
        // a page opened without a title is named by the page
        mWebContent.setWebViewCallback(pageTitle -> {
            if (TextUtils.isEmpty(title)) {
                setTitle(pageTitle);
            }
        });
        // Without the extra, the controller keeps its default enabled state.
        if (getIntent().getBooleanExtra(EXTRA_IS_REFRESH, false)) {
            mWebContent.setEnabled(true);
        }
        final ShareBean shareBean = (ShareBean) getIntent().getSerializableExtra(EXTRA_SHARE_BEAN);
        if (shareBean != null && getIntent().getBooleanExtra(EXTRA_CAN_SHARE, false)) {
            View share = findViewById(R.id.web_iv_share);
            share.setVisibility(View.VISIBLE);
            share.setOnClickListener(v -> share(shareBean));
        }
        // Loaded last, after every callback and view is set.
        mWebContent.loadWebUrl(getIntent().getStringExtra(EXTRA_URL));
    }

    /** Asks the server for the share content and sends it to a WeChat friend as a web page. */
    private void share(ShareBean bean) {
        RetrofitManager.getInstance().getHttpApiService().getBannerShare(bean.getType(), bean.getResourceId()).enqueue(new Callback<HttpResponse>() {
            @Override
            public void onResponse(Call<HttpResponse> call, Response<HttpResponse> response) {
                HttpResponse body = response.body();
                // Success is code "0" or "200". && binds tighter than ||, so a null body
                // short-circuits before getCode is called. For example, code "500" toasts the
                // body's message, while a null body toasts the HTTP status, such as "404".
                if (body == null || !"0".equals(body.getCode()) && !"200".equals(body.getCode())) {
                    ToastUtils.showShort(body != null ? body.getMsg() : String.valueOf(response.code()));
                    return;
                }
                BannerShareBean share = new Gson().fromJson(body.getData(), BannerShareBean.class);
                // The WeChat sharer is set before every share, so this manager always sends
                // through WeChat here.
                ThirdShareManager.getInstance().setThirdShare(new WeChatShare());
                // WXSceneSession sends to a chat, and the description is passed empty.
                ThirdShareManager.getInstance().doShare(WebViewActivity.this, SendMessageToWX.Req.WXSceneSession, share.getContentUrl(), share.getTitle(), "", share.getDefaultImg());
            }

            @Override
            public void onFailure(Call<HttpResponse> call, Throwable t) {
                // String.valueOf turns a null message into the text "null" instead of throwing.
                ToastUtils.showShort(String.valueOf(t.getMessage()));
            }
        });
    }

    @Override
    public void onBackPressed() {
        // The activity's own back runs only when the controller does not handle it.
        if (!mWebContent.onBackPressed()) {
            super.onBackPressed();
        }
    }
}
