/*
 * Wraps a ScrollWebView in a pull-to-refresh layout and sets it up with JavaScript, a "stub"
 * bridge object, DOM storage, file-based caching and blocked mixed content. Construction inflates
 * the layout, finds the web view and progress bar, and installs the WebViewClient and
 * WebChromeClient held in fields. Those clients send page events back out: titles go to the
 * WebViewCallback, and progress drives a self-rescheduling task on a main-thread Handler. Each
 * finished page also gets a script that rewrites its links so new-tab links return through
 * shouldOverrideUrlLoading. Callers load content with loadWebUrl or loadDataWithBaseURL, and
 * onBackPressed skips history entries that repeat the current URL.
 */
package di.com.myapplication.widget.web;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.widget.SwipeRefreshLayout;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;
import android.view.View;
import android.webkit.JsResult;
import android.webkit.SslErrorHandler;
import android.webkit.WebBackForwardList;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;

import di.com.myapplication.R;
import di.com.myapplication.manager.AccountManager;
import di.com.myapplication.mode.http.api.UrlManager;
import di.com.myapplication.util.LogUtil;
import di.com.myapplication.widget.ScrollWebView;

public class WebViewController extends SwipeRefreshLayout
        implements SwipeRefreshLayout.OnRefreshListener{

    private static final String ERR_PAGE = "file:///android_asset/web/nonetwork.html";

    private Activity mActivity;
    private ScrollWebView mWebView;
    private ProgressBar progressbar;
    private String mId;
    private int mHistorySize = 0;
    private boolean mIsShowProgressBar = true;
    private WebViewCallback mCallback;
    private String mTitle;

    private JSHandle mJSHandler;
    /**
     * Set when a page finishes loading; onPageEnd measures reading time from this moment.
     */
    private long mReadStartTime;
    /**
     * Milliseconds left of the 15-second reading window when the page end is reached, or 0 once
     * that window has passed.
     */
    private long delayedTime;
    private static final String APP_CACAHE_DIRNAME = "/webcache";

    private WebViewClient mWebViewClient = new WebViewClient() {

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            // Returning false for an empty URL leaves it to the WebView's own handling.
            if (TextUtils.isEmpty(url)){
                return false;
            }
            LogUtil.e("appdebug","shouldOverrideUrlLoading: "+url);
            if (url.startsWith("newtab:")) { // a target=_blank link, marked by processALink
                view.loadUrl(url.substring("newtab:".length()));
                return true;
            }
            // URLs under this login host skip the scheme handling below and use the default
            // behaviour.
            if (url.startsWith("https://xui.ptlogin2.qq.com")){
                return super.shouldOverrideUrlLoading(view, url);
            }

            // With no hit-test result the URL is loaded here directly, and true is returned to
            // consume the original request.
            WebView.HitTestResult hitTestResult = view.getHitTestResult();
            if (!TextUtils.isEmpty(url) && hitTestResult == null) {
                view.loadUrl(url);
            } else {
                boolean handled = false;
                // Any scheme other than http or https, such as tel: or mailto:, is handed to the
                // system as an ACTION_VIEW intent. If no app can open it the exception is only
                // printed, and in both cases true keeps the WebView from loading it.
                Uri uri = Uri.parse(url);
                String scheme = uri.getScheme();
                if (!"http".equalsIgnoreCase(scheme)
                        && !"https".equalsIgnoreCase(scheme)) {
                    handled = true;
                }
                if (handled) {
                    try {
                        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                        mActivity.startActivity(intent);
                    } catch (ActivityNotFoundException e) {
                        e.printStackTrace();
                    }
                } else {
                    // Plain http and https links fall back to the default handling.
                    return super.shouldOverrideUrlLoading(view, url);
                }
            }
            return true;
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            super.onPageStarted(view, url, favicon);
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            // Reset on each finished page, so the 15-second window in onPageEnd counts from the
            // latest load.
            mReadStartTime = System.currentTimeMillis();

            // Link rewriting works on the loaded DOM, so it has to run after each load; without
            // it, target=_blank links would never reach the newtab: branch above.
            processALink(view);

            // On post-detail pages the body height is passed back through the "stub" interface
            // registered in initWebView.
            if (UrlManager.isPostDetailsUrl(url)){
                view.loadUrl("javascript:stub.resize(document.body.getBoundingClientRect().height)");
            }

            // The title is forwarded here as well as from onReceivedTitle, so the callback can get
            // the same title twice for one page.
            if (mWebView != null) {
                String title = view.getTitle();
                if (!TextUtils.isEmpty(title) && mCallback != null) {
                    mCallback.onReceiveTitle(title);
                }

            }
        }

        @Override
        public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
            super.onReceivedError(view, errorCode, description, failingUrl);
        }

        @Override
        public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
            super.onReceivedSslError(view, handler, error);
        }
    };


    private WebChromeClient mWebChromeClient = new WebChromeClient() {
        @Override
        public void onProgressChanged(WebView view, int newProgress) {
            // Real progress only feeds the animated bar while showProgressBar has not switched it
            // off.
            if (mIsShowProgressBar) {
                setProgressBar(newProgress);
            }
            super.onProgressChanged(view, newProgress);
        }


        @Override
        public void onReceivedTitle(WebView view, String title) {
            super.onReceivedTitle(view, title);
            LogUtil.e("appdebug","onReceivedTitle: title==="+title);
            if (!TextUtils.isEmpty(title) && mCallback != null) {
                mCallback.onReceiveTitle(title);
            }
        }

        @Override
        public boolean onJsAlert(WebView view, String url, String message, JsResult result) {
            return super.onJsAlert(view, url, message, result);
        }

        // OK confirms, while Cancel and cancelling the dialog both cancel, so the page's confirm()
        // call gets an answer. Returning true tells the WebView the dialog is handled here.
        @Override
        public boolean onJsConfirm(WebView view, String url, String message,
                                   final JsResult result) {
            AlertDialog.Builder builder = new AlertDialog.Builder(mActivity);
            builder.setTitle("Confirm");
            builder.setMessage(message);
            builder.setPositiveButton(android.R.string.ok,
                    new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int which) {
                            result.confirm();
                        }
                    });
            builder.setNegativeButton(android.R.string.cancel,
                    new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int which) {
                            result.cancel();
                        }
                    });
            builder.setOnCancelListener(new DialogInterface.OnCancelListener() {
                public void onCancel(DialogInterface dialog) {
                    result.cancel();
                }
            });
            builder.create().show();
            return true;
        }

    };

    public WebViewController(Context context) {
        super(context);
        initView(context);
    }

    public WebViewController(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    /**
     * Unwraps one ContextThemeWrapper level to find the Activity. If neither the context nor its
     * base is an Activity, the final cast throws ClassCastException, so this view must be created
     * from an Activity context.
     */
    private void initView(Context context) {
        if (context instanceof Activity) {
            mActivity = (Activity) context;
        } else if (context instanceof ContextThemeWrapper) {
            Context tmp = ((ContextThemeWrapper) context).getBaseContext();
            if (tmp instanceof Activity) {
                mActivity = (Activity) tmp;
            }
        }
        if (mActivity == null) {
            mActivity = (Activity) context;
        }

        // With attachToRoot true, the web view and progress bar become children of this layout,
        // which the findViewById calls below depend on.
        LayoutInflater.from(context).inflate(R.layout.webview_layout, this,
                true);

        setOnRefreshListener(this);
        setColorSchemeColors(Color.parseColor("#FE8085"));
        // Created before the clients are attached, because setProgressBar does nothing while this
        // handler is null.
        mProgressHandler = new Handler(Looper.getMainLooper());
        progressbar = findViewById(R.id.webview_progress);
        mWebView = findViewById(R.id.inner_web_view);
        // The pull-to-refresh gesture stays off until a caller enables it again.
        setEnabled(false);
        requestLayout();
        // Built before initWebView, which exposes it to pages under the name "stub".
        mJSHandler = new JSHandle(mActivity, this);
        initWebView();
    }

    @SuppressLint({"SetJavaScriptEnabled", "AddJavascriptInterface", "JavascriptInterface"})
    private void initWebView() {
        // Long presses are consumed, which suppresses the default long-press behaviour, except on
        // editable text, where false lets normal selection and paste work.
        mWebView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                if (mWebView != null) {
                    WebView.HitTestResult result = mWebView.getHitTestResult();
                    if (null != result) {
                        int type = result.getType();
                        if (type == WebView.HitTestResult.EDIT_TEXT_TYPE) {
                            return false;
                        }
                    }
                }
                return true;
            }
        });

        mWebView.addJavascriptInterface(mJSHandler, "stub");

        //设置WebView属性，能够执行Javascript脚本
        WebSettings settings = mWebView.getSettings();

        try {
            settings.setJavaScriptEnabled(true);
        } catch (Exception e) {
            e.printStackTrace();
        }

        settings.setRenderPriority(WebSettings.RenderPriority.HIGH);
        settings.setSavePassword(false);
        settings.setBuiltInZoomControls(false);
        settings.setCacheMode(WebSettings.LOAD_DEFAULT);

        settings.setDomStorageEnabled(true);
        settings.setDatabaseEnabled(true);

        mWebView.setScrollBarStyle(View.SCROLLBARS_INSIDE_OVERLAY);
        mWebView.getSettings().setDomStorageEnabled(true);
        // The database and app cache share one directory, the app's files dir plus "/webcache".
        String cacheDirPath = mActivity.getFilesDir().getAbsolutePath() + APP_CACAHE_DIRNAME;

        settings.setJavaScriptCanOpenWindowsAutomatically(true);

        try {
            settings.setDatabasePath(cacheDirPath);
            settings.setAppCachePath(cacheDirPath);
            settings.setAppCacheEnabled(true);
            settings.setAllowFileAccess(true);
            settings.setSupportMultipleWindows(true);
            settings.setLoadWithOverviewMode(true);
            settings.setUseWideViewPort(true);

            // 1024 * 1024 * 24 = 25,165,824 bytes, a 24 MB app cache limit.
            settings.setAppCacheMaxSize(1024 * 1024 * 24);

        } catch (Exception e) {
            e.printStackTrace();
        }

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // From API 21, HTTPS pages may not load HTTP subresources.
            settings.setMixedContentMode(WebSettings.MIXED_CONTENT_NEVER_ALLOW);
        }


        mWebView.setWebViewClient(mWebViewClient);
        mWebView.setWebChromeClient(mWebChromeClient);
        mWebView.setOnScrollChangeListener(new ScrollWebView.OnScrollChangeListener() {
            @Override
            public void onPageEnd(int l, int t, int oldl, int oldt) {
                // Only pages given a title through setTitle are timed. The delay is what remains
                // of 15 s since onPageFinished: reaching the end 6,000 ms after load gives 9,000
                // ms, and 15,000 ms or more gives 0.
                if (!TextUtils.isEmpty(mTitle)){
                    long currentTimeMillis = System.currentTimeMillis();
                    if (currentTimeMillis-mReadStartTime>15000){
                        delayedTime = 0;
                    }else{
                        delayedTime = 15000-(currentTimeMillis-mReadStartTime);
                    }
                    if (mTitle.equals("今日知识")){
                        mProgressHandler.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                            }
                        },delayedTime);
                    }
                }
            }

            @Override
            public void onPageTop(int l, int t, int oldl, int oldt) {
            }

            @Override
            public void onScrollChanged(int l, int t, int oldl, int oldt) {
            }
        });
    }


    public void setArticleId(String id){
        mId = id;
    }

    @Override
    public void onRefresh() {
        // A pull reloads only when a page is loaded. The spinner stays until onRefreshComplete is
        // called.
        if (!TextUtils.isEmpty(getUrl())){
            refresh();
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Drops every pending runnable, including mPollTask, and nulls the handler so
        // setProgressBar ignores later progress events.
        if (mProgressHandler != null) {
            mProgressHandler.removeCallbacksAndMessages(null);
            mProgressHandler = null;
        }
        if (mJSHandler != null){
            mJSHandler = null;
        }
        if (mWebView != null) {
        }

    }



    public void setWebViewCallback(WebViewCallback callback) {
        mCallback = callback;
    }

    public void loadWebUrl(final String url) {
        if (mWebView != null) {
            // The load runs later from the WebView's message queue, so the field is checked again
            // inside the runnable. An empty URL is silently ignored.
            mWebView.post(new Runnable() {
                @Override
                public void run() {
                    if (mWebView != null) {
                        if (!TextUtils.isEmpty(url)) {
                            mWebView.loadUrl(url);
                        }
                    }
                }
            });
        }
    }

    /**
     * A non-empty title here is what makes onPageEnd time the reading.
     */
    public void setTitle(String title){
        mTitle = title;
    }


    public void loadDataWithBaseURL(final String html){
        if (mWebView != null && !TextUtils.isEmpty(html)){
            mWebView.post(new Runnable() {
                @Override
                public void run() {
                    if (mWebView != null){
                        if(!TextUtils.isEmpty(html)){
                            // Base URL and history URL are both null, and the string is read as
                            // UTF-8 HTML.
                            mWebView.loadDataWithBaseURL(null, html, "text/html", "UTF-8", null);
                        }
                    }
                }
            });
        }
    }

    public Handler mProgressHandler;
    /**
     * Latest real progress from the chrome client. Above 80, mPollTask will not step the bar past
     * it.
     */
    private int progressCount;
    /**
     * Each call records the real progress and replaces any pending poll with one 300 ms later, so
     * this method keeps at most one mPollTask queued.
     */
    public void setProgressBar(final int newProgress) {
        if (mWebView != null && mProgressHandler != null) {
            progressCount =newProgress;
            mProgressHandler.removeCallbacks(mPollTask);
            mProgressHandler.postDelayed(mPollTask, 300);

        }
    }

    /**
     * Advances the bar by 10 every 300 ms. Above 80 it steps only while real progress is at least
     * the next value; otherwise it stops rescheduling until the next setProgressBar call. For
     * example, bar 70 with real 50 steps to 80. Bar 80 with real 60 waits, because 90 > 80 and 90
     * > 60. Real progress 100 then lets it go to 90 and 100, after which the bar hides and resets
     * to 20 for the next page.
     */
    private Runnable mPollTask = new Runnable() {
        @Override
        public void run() {

            if (progressbar.getVisibility() != View.VISIBLE) {
                progressbar.setVisibility(View.VISIBLE);
            }

            int now = progressbar.getProgress();

            if (now == 100) {
                progressbar.setVisibility(View.GONE);
                progressbar.setProgress(20);
                mProgressHandler.removeCallbacks(mPollTask);
            } else if (now + 10 > 80 && now + 10 > progressCount) {
                // waiting for real progress changed to get over 80%
            } else {
                progressbar.setProgress(now + 10);
                mProgressHandler.postDelayed(mPollTask, 300);
            }
        }
    };


    public void clearHistory() {
        try {
            // Any exception, including one from a null web view, is printed and ignored.
            mWebView.clearHistory();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void refresh(){
        mWebView.post(new Runnable() {
            @Override
            public void run() {
                mWebView.reload();
            }
        });

    }

    public String getUrl(){
        if (mWebView == null){
            // Returns null once no web view exists, which onRefresh treats like an empty URL.
            return null;
        }
        return mWebView.getUrl();
    }

    public void stopLoading(){
        if(mWebView != null){
            mWebView.stopLoading();
        }
    }

    public void showProgressBar(boolean isShowProgressBar) {
        // Only affects future progress events; a poll already queued still runs.
        mIsShowProgressBar = isShowProgressBar;
    }

    public void onRefreshComplete(){
        // Stops the spinner a pull started; onRefresh never clears it itself.
        setRefreshing(false);
    }

    /**
     * Walks back from the current index past entries whose URL equals the current one, then jumps
     * to the first entry that differs. For example, history [A, B, B] at index 2 stops at i = 0,
     * and goBackOrForward(-2) lands on A. If every earlier entry has the same URL, i ends at -1
     * and false lets the caller handle back itself.
     */
    public boolean onBackPressed() {
        if (mWebView.canGoBack()) {
            WebBackForwardList items = mWebView.copyBackForwardList();
            int now = 0;
            if (items != null) {
                now = items.getCurrentIndex();
            }
            if (items != null && now > 0) {
                String url_now = null;
                String url_back = null;
                int i = 0;
                for (i = now; i >= 0; i--) {
                    url_back = items.getItemAtIndex(i).getUrl();
                    if (url_now != null && !url_back.equals(url_now)) {
                        break;
                    }
                    url_now = url_back;
                }
                LogUtil.d("webView", "onbackpress now:" + now + ", i:" + i);
                if (i < 0) {
                    return false;
                }
                mWebView.goBackOrForward(i - now);
                return true;
            }
        }
        return false;
    }



    /*
     * 如果含有跳转新页面的链接，则在js里修改后再跳转
     */
    private void processALink(WebView view) {
        // The script prefixes each target=_blank link with 'newtab:' and changes its target. Links
        // that are '#' or end in '#' become 'javascript:;', so tapping them does nothing. The
        // script runs in the current page as a javascript: URL.
        StringBuffer sb = new StringBuffer();
        sb.append("javascript:\n");

        sb.append("var allALnks_ = document.getElementsByTagName('a');\n");

        sb.append("if(allALnks_){\n");
        sb.append(" var i = 0;\n");
        sb.append(" for(i=0; i<allALnks_.length; i++){\n");
        sb.append("     var lnk_ = allALnks_[i];\n");

        sb.append("     var target = lnk_.getAttribute('target');\n");
        sb.append("     if(target=='_blank'){\n");
        sb.append("         lnk_.href = 'newtab:' + lnk_.href;\n");
        sb.append("         lnk_.setAttribute('target', '_shelf');\n");
        sb.append("     }else{\n");
        sb.append("         if(lnk_.href=='#'){\n");
        sb.append("             lnk_.href = 'javascript:;';\n");
        sb.append("             lnk_.setAttribute('target', '_shelf');\n");
        sb.append("         }else{\n");
        sb.append("             var l_ = lnk_.href.length;\n");
        sb.append("             var tmp = lnk_.href.substring(l_-1, l_);\n");
        sb.append("             if(tmp=='#'){\n");
        sb.append("                 lnk_.href = 'javascript:;';\n");
        sb.append("                 lnk_.setAttribute('target', '_shelf');\n");
        sb.append("             }\n");
        sb.append("         }\n");
        sb.append("     }\n");
        sb.append(" }\n");
        sb.append("};");
        view.loadUrl(sb.toString());
    }

    public WebView getWebView() {
        return mWebView;
    }

    public void setToken() {
        AccountManager.getInstance().getToken();
        AccountManager.getInstance().getUid();
    }


}
