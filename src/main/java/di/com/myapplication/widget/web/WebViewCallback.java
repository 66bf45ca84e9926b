package di.com.myapplication.widget.web;

/** Told by WebViewController the loaded page's title. */
public interface WebViewCallback {
    void onReceiveTitle(String title);
}
