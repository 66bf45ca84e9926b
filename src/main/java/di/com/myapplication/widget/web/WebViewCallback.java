package di.com.myapplication.widget.web;

/**
 * Told by WebViewController when the loaded page has a title.
 */
public interface WebViewCallback {
    void onReceiveTitle(String title);
}
