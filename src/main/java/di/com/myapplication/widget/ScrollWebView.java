/*
 * WebView that classifies each scroll reported by onScrollChanged() and forwards it to one
 * optional listener through exactly one of three callbacks. The page-end test is checked first,
 * then the top, so a page that fits on screen reports its end even at scroll 0.
 */
package di.com.myapplication.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.webkit.WebView;

/** A WebView that tells its listener about every scroll: the end of the page, its top, or between. */
public class ScrollWebView extends WebView {
    private OnScrollChangeListener mOnScrollChangeListener;

    public ScrollWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnScrollChangeListener(OnScrollChangeListener listener) {
        mOnScrollChangeListener = listener;
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        if (mOnScrollChangeListener == null) {
            return;
        }
        // getContentHeight() is in CSS pixels; multiplying by the scale gives view pixels
        // comparable with getHeight() and getScrollY().
        float contentHeight = getContentHeight() * getScale();
        // Less than one pixel from the bottom counts as the end: content 3000, height 1000 and
        // scrollY 2000 gives 0. The contentHeight > 0 check keeps a page with nothing laid out
        // from reporting its end.
        if (contentHeight > 0 && contentHeight - (getHeight() + getScrollY()) < 1) {
            mOnScrollChangeListener.onPageEnd(l, t, oldl, oldt);
        } else if (getScrollY() == 0) {
            mOnScrollChangeListener.onPageTop(l, t, oldl, oldt);
        } else {
            mOnScrollChangeListener.onScrollChanged(l, t, oldl, oldt);
        }
    }

    public interface OnScrollChangeListener {
        void onPageEnd(int l, int t, int oldl, int oldt);

        void onPageTop(int l, int t, int oldl, int oldt);

        void onScrollChanged(int l, int t, int oldl, int oldt);
    }
}
