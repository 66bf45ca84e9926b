/*
 * Horizontal row of BottomBarTab views sharing the width equally, with one selected index. Each
 * tab's click handler captures its position at addItem() time and calls select(), which also backs
 * setCurrentItem(). select() moves the selected state from the old tab to the new one before
 * notifying the listener.
 */
package di.com.myapplication.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * The main screen's tabs; the first added is selected. A tap on another tab reports
 * onTabSelected(position, previous) then onTabUnselected(previous); on the selected one
 * onTabReselected(position).
 */
public class BottomBar extends LinearLayout {
    private final List<BottomBarTab> mTabs = new ArrayList<>();
    private OnTabSelectedListener mListener;
    /**
     * Starts at 0, so the first tab added is marked selected by addItem().
     */
    private int mCurrentPosition;

    public BottomBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
    }

    public BottomBar addItem(final BottomBarTab tab) {
        // Position captured for the click lambda; tabs are not removed here, so it stays the tab's
        // index.
        final int position = mTabs.size();
        tab.setOnClickListener(v -> select(position));
        // Width 0 with weight 1 gives every tab an equal share of the row.
        addView(tab, new LayoutParams(0, LayoutParams.MATCH_PARENT, 1));
        mTabs.add(tab);
        tab.setSelected(position == mCurrentPosition);
        return this;
    }

    public void setOnTabSelectedListener(OnTabSelectedListener listener) {
        mListener = listener;
    }

    /** Selects another tab as a tap would; the selected one is left as it is. */
    public void setCurrentItem(int position) {
        // Because of this check, a call from code never fires onTabReselected().
        if (position != mCurrentPosition) {
            select(position);
        }
    }

    private void select(int position) {
        // Out-of-range positions, including any before the first addItem(), are ignored.
        if (position < 0 || position >= mTabs.size()) {
            return;
        }
        if (position == mCurrentPosition) {
            if (mListener != null) {
                mListener.onTabReselected(position);
            }
            return;
        }
        // Saved before mCurrentPosition changes, since both callbacks need it; tapping tab 2 while
        // 0 is selected gives onTabSelected(2, 0), then onTabUnselected(0).
        int prePosition = mCurrentPosition;
        mTabs.get(prePosition).setSelected(false);
        mTabs.get(position).setSelected(true);
        mCurrentPosition = position;
        if (mListener != null) {
            mListener.onTabSelected(position, prePosition);
            mListener.onTabUnselected(prePosition);
        }
    }

    public interface OnTabSelectedListener {
        void onTabSelected(int position, int prePosition);

        void onTabUnselected(int position);

        void onTabReselected(int position);
    }
}
