package di.com.myapplication.util;

import android.content.res.Resources;
import android.view.View;
import android.view.ViewGroup;

public final class ScreenUtils {

    private ScreenUtils() {
    }

    /**
     * Makes room for the status bar above a title bar drawn under it: the view's top padding grows
     * by the status-bar height (and a fixed height by the same amount, so the content keeps its
     * space).
     */
    public static void setStatusPaddingHeight(View view) {
        if (view == null) {
            return;
        }
        int statusBarHeight = getStatusBarHeight(view.getResources());
        if (statusBarHeight <= 0) {
            return;
        }
        ViewGroup.LayoutParams params = view.getLayoutParams();
        if (params != null && params.height > 0) {
            params.height += statusBarHeight;
            view.setLayoutParams(params);
        }
        view.setPadding(view.getPaddingLeft(), view.getPaddingTop() + statusBarHeight,
                view.getPaddingRight(), view.getPaddingBottom());
    }

    private static int getStatusBarHeight(Resources resources) {
        int id = resources.getIdentifier("status_bar_height", "dimen", "android");
        return id > 0 ? resources.getDimensionPixelSize(id) : 0;
    }
}
