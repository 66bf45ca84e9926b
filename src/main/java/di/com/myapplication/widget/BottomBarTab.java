package di.com.myapplication.widget;

import android.content.Context;
import android.support.annotation.DrawableRes;
import android.support.v4.content.ContextCompat;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import di.com.myapplication.R;

/**
 * One tab of the BottomBar: an icon above its title. A selected tab shows both in the theme colour,
 * the others in grey.
 */
public class BottomBarTab extends LinearLayout {
    private ImageView mIcon;
    private TextView mTvTitle;
    private int mTabPosition = -1;

    public BottomBarTab(Context context, @DrawableRes int icon, CharSequence title) {
        super(context);
        setOrientation(VERTICAL);
        setGravity(Gravity.CENTER);
        TypedValue outValue = new TypedValue();
        if (context.getTheme().resolveAttribute(android.R.attr.selectableItemBackground, outValue, true)) {
            setBackgroundResource(outValue.resourceId);
        }

        int iconSize = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 24, getResources().getDisplayMetrics());
        mIcon = new ImageView(context);
        mIcon.setImageResource(icon);
        addView(mIcon, new LayoutParams(iconSize, iconSize));

        mTvTitle = new TextView(context);
        mTvTitle.setText(title);
        mTvTitle.setTextSize(TypedValue.COMPLEX_UNIT_SP, 10);
        LayoutParams titleParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        titleParams.topMargin = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 2, getResources().getDisplayMetrics());
        addView(mTvTitle, titleParams);

        applyColor(false);
    }

    @Override
    public void setSelected(boolean selected) {
        super.setSelected(selected);
        applyColor(selected);
    }

    private void applyColor(boolean selected) {
        int color = ContextCompat.getColor(getContext(), selected ? R.color.app_theme_color : R.color.wgt_tab_unselect);
        mIcon.setColorFilter(color);
        mTvTitle.setTextColor(color);
    }

    public void setTabPosition(int position) {
        mTabPosition = position;
    }

    public int getTabPosition() {
        return mTabPosition;
    }
}
