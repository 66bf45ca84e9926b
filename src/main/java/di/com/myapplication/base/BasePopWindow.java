package di.com.myapplication.base;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.ViewGroup;
import android.widget.PopupWindow;

/**
 * A full-screen, focusable popup over an activity with a transparent background; an outside touch
 * or back closes it.
 */
public class BasePopWindow extends PopupWindow {

    protected Activity mActiivty;

    public BasePopWindow(Activity activity) {
        super(activity);
        mActiivty = activity;
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        setFocusable(true);
        setOutsideTouchable(true);
        setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
    }
}
