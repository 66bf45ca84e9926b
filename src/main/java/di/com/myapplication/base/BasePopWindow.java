package di.com.myapplication.base;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.ViewGroup;
import android.widget.PopupWindow;

/**
 * A full-screen popup over an activity: it fills the window, takes focus, closes on an outside
 * touch or back press, and has a transparent background (the content view draws its own).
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
