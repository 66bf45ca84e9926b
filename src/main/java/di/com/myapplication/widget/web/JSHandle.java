package di.com.myapplication.widget.web;

import android.app.Activity;
import android.view.ViewGroup;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;

/**
 * The "stub" JavaScript bridge of WebViewController: post-detail pages call stub.resize(height)
 * and the web view takes that height (CSS to device pixels) to show inside a scrolling parent.
 */
public class JSHandle {
    private final Activity mActivity;
    private final WebViewController mController;

    public JSHandle(Activity activity, WebViewController controller) {
        mActivity = activity;
        mController = controller;
    }

    @JavascriptInterface
    public void resize(final float height) {
        if (mActivity == null || mActivity.isFinishing() || height <= 0) {
            return;
        }
        // on the JavaScript thread
        mActivity.runOnUiThread(() -> {
            WebView webView = mController.getWebView();
            if (webView == null) {
                return;
            }
            int heightPx = (int) (height * mActivity.getResources().getDisplayMetrics().density);
            ViewGroup.LayoutParams params = webView.getLayoutParams();
            if (params == null) {
                params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, heightPx);
            } else {
                params.height = heightPx;
            }
            webView.setLayoutParams(params);
        });
    }
}
