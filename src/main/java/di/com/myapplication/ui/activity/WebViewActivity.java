package di.com.myapplication.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import di.com.myapplication.R;
import di.com.myapplication.base.BaseActivity;
import di.com.myapplication.widget.web.WebViewController;

/** The web page behind ActivityJumpHelper.doJumpToWeb. Back goes back inside the page first. */
public class WebViewActivity extends BaseActivity {
    public static final String EXTRA_URL = "url";
    public static final String EXTRA_TITLE = "title";
    // carried for the caller's sake; the page reads only the URL and the title
    public static final String EXTRA_IS_ARTICLE = "isArticle";
    public static final String EXTRA_IS_REFRESH = "isRefresh";
    public static final String EXTRA_SHARE_BEAN = "shareBean";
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
        String title = getIntent().getStringExtra(EXTRA_TITLE);
        setTitle(title);
        findViewById(R.id.web_tv_back).setOnClickListener(v -> onBackPressed());
        mWebContent = findViewById(R.id.web_view_content);
        mWebContent.setTitle(title);
        // a page opened without a title is named by the page
        mWebContent.setWebViewCallback(pageTitle -> {
            if (TextUtils.isEmpty(title)) {
                setTitle(pageTitle);
            }
        });
        mWebContent.loadWebUrl(getIntent().getStringExtra(EXTRA_URL));
    }

    @Override
    public void onBackPressed() {
        if (!mWebContent.onBackPressed()) {
            super.onBackPressed();
        }
    }
}
