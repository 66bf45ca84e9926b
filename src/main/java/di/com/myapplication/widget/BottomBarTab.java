/*
 * Vertical tab view built in code: a 24dp icon with a 10sp title below it and a 2dp gap. The
 * overridden setSelected() recolours both children, and the constructor calls it with false, so a
 * new tab starts in the unselected colour.
 */
package di.com.myapplication.widget;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import di.com.myapplication.R;

/** A BottomBar tab: an icon above its title, both in the theme colour when selected, else grey. */
public class BottomBarTab extends LinearLayout {
    private final ImageView mIcon;
    private final TextView mTvTitle;

    public BottomBarTab(Context context, int icon, CharSequence title) {
        super(context);
        setOrientation(VERTICAL);
        setGravity(Gravity.CENTER);
        TypedValue outValue = new TypedValue();
        // Uses the theme's selectable item background for touch feedback when the theme defines
        // it; otherwise no background is set.
        if (context.getTheme().resolveAttribute(android.R.attr.selectableItemBackground, outValue, true)) {
            setBackgroundResource(outValue.resourceId);
        }
        // dp to px factor, e.g. density 3 gives a 72x72 px icon and a 6 px gap.
        float dp = getResources().getDisplayMetrics().density;
        mIcon = new ImageView(context);
        mIcon.setImageResource(icon);
        addView(mIcon, new LayoutParams((int) (24 * dp), (int) (24 * dp)));
        mTvTitle = new TextView(context);
        mTvTitle.setText(title);
        mTvTitle.setTextSize(TypedValue.COMPLEX_UNIT_SP, 10);
        LayoutParams titleParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        titleParams.topMargin = (int) (2 * dp);
        addView(mTvTitle, titleParams);
        // Called only after both children exist, because the override below touches them.
        setSelected(false);
    }

    @Override
    public void setSelected(boolean selected) {
        super.setSelected(selected);
        int color = ContextCompat.getColor(getContext(), selected ? R.color.app_theme_color : R.color.wgt_tab_unselect);
        // The colour filter tints the icon's drawn pixels, so an icon resource supplies only its
        // shape.
        mIcon.setColorFilter(color);
        mTvTitle.setTextColor(color);
    }
}
