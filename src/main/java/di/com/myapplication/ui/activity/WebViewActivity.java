package di.com.myapplication.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import di.com.myapplication.R;
import di.com.myapplication.base.BaseActivity;
import di.com.myapplication.widget.web.WebViewCallback;
import di.com.myapplication.widget.web.WebViewController;

/**
 * The web page behind every ActivityJumpHelper.doJumpToWeb overload: a title bar over a
 * WebViewController loading the URL. Back, from the title bar or the device, first goes back
 * inside the page and only then closes the screen.
 */
public class WebViewActivity extends BaseActivity {
    public static final String EXTRA_URL = "url";
    public static final String EXTRA_TITLE = "title";
    /**
     * Values of the longer overloads. The page itself only needs the URL and the title; these are
     * carried for the caller's sake.
     */
    public static final String EXTRA_IS_ARTICLE = "isArticle";
    public static final String EXTRA_IS_REFRESH = "isRefresh";
    public static final String EXTRA_SHARE_BEAN = "shareBean";
    public static final String EXTRA_CAN_SHARE = "canShare";
    public static final String EXTRA_TYPE = "type";

    private WebViewController mWebContent;
    private String mUrl;
    private String mTitle;

    public static Intent Instance(Context ctx, String url, String title) {
        Intent intent = new Intent(ctx, WebViewActivity.class);
        intent.putExtra(EXTRA_URL, url);
        intent.putExtra(EXTRA_TITLE, title);
        return intent;
    }

    @Override
    protected int getLayout() {
        return R.layout.screens_activity_web_view;
    }

    @Override
    protected void getIntentData() {
        super.getIntentData();
        mUrl = getIntent().getStringExtra(EXTRA_URL);
        mTitle = getIntent().getStringExtra(EXTRA_TITLE);
    }

    @Override
    protected void initView() {
        super.initView();
        setTitle(mTitle);
        findViewById(R.id.web_tv_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        mWebContent = findViewById(R.id.web_view_content);
        // The controller keys its read-time handling of "今日知识" on this title.
        mWebContent.setTitle(mTitle);
        mWebContent.setWebViewCallback(new WebViewCallback() {
            @Override
            public void onReceiveTitle(String title) {
                // A caller's title stays; a page opened without one is named by the page.
                if (TextUtils.isEmpty(mTitle)) {
                    setTitle(title);
                }
            }
        });
    }

    @Override
    protected void initData() {
        super.initData();
        mWebContent.loadWebUrl(mUrl);
    }

    @Override
    public void onBackPressed() {
        if (mWebContent != null && mWebContent.onBackPressed()) {
            return;
        }
        super.onBackPressed();
    }
}
