// Stand-in for ConvenientBanner 2.1.x (com.bigkoo:convenientbanner): a ViewPager of holder-made pages for a
// data list, page-indicator images (unselected / selected) and their alignment, a click listener given the
// data position, and auto-turning that pauses while touched.
package com.bigkoo.convenientbanner;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.bigkoo.convenientbanner.holder.CBViewHolderCreator;
import com.bigkoo.convenientbanner.listener.OnItemClickListener;

import java.util.ArrayList;
import java.util.List;

/**
 * Shows one ViewPager page per data item, with a row of indicator images updated on each page
 * change. While turning is on, it keeps one pending turn task that fires every 5 s; a finger on
 * the banner or detaching from the window stops it, and a list of one item does not move.
 * setPageIndicator makes one image per item of the current list, so setPages rebuilds them when
 * ids were given first.
 */
public class ConvenientBanner<T> extends RelativeLayout {

    public enum PageIndicatorAlign {
        ALIGN_PARENT_LEFT, ALIGN_PARENT_RIGHT, CENTER_HORIZONTAL
    }

    private static final long TURNING_TIME = 5000;

    private final ViewPager mViewPager;
    private final LinearLayout mIndicatorLayout;
    private List<T> mData = new ArrayList<>();
    private OnItemClickListener mOnItemClickListener;
    private int[] mIndicatorIds;
    private boolean mTurning, mTouching;
    private final Runnable mTurnTask = this::turnPage;

    public ConvenientBanner(Context context, AttributeSet attrs) {
        super(context, attrs);
        mViewPager = new ViewPager(context);
        addView(mViewPager, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        mIndicatorLayout = new LinearLayout(context);
        mIndicatorLayout.setGravity(Gravity.CENTER_VERTICAL);
        LayoutParams params = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        params.addRule(ALIGN_PARENT_BOTTOM);
        params.addRule(CENTER_HORIZONTAL);
        int margin = dp(10);
        params.setMargins(margin, margin, margin, margin);
        addView(mIndicatorLayout, params);
        mViewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                updateIndicator();
            }
        });
    }

    /** One page per item: inflated from creator.getLayoutId(), filled by its holder's updateUI(item). */
    public ConvenientBanner setPages(final CBViewHolderCreator creator, List<T> data) {
        mData = data;
        mViewPager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return mData.size();
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                return view == object;
            }

            @SuppressWarnings("unchecked")
            @Override
            public Object instantiateItem(ViewGroup container, final int position) {
                View view = LayoutInflater.from(getContext()).inflate(creator.getLayoutId(), container, false);
                creator.createHolder(view).updateUI(mData.get(position));
                view.setOnClickListener(v -> {
                    if (mOnItemClickListener != null) mOnItemClickListener.onItemClick(position);
                });
                container.addView(view);
                return view;
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                container.removeView((View) object);
            }
        });
        if (mIndicatorIds != null) setPageIndicator(mIndicatorIds);
        return this;
    }

    public ConvenientBanner setOnItemClickListener(OnItemClickListener onItemClickListener) {
        mOnItemClickListener = onItemClickListener;
        return this;
    }

    /** One image per page: ids[0] for the other pages, ids[1] for the current one. */
    public ConvenientBanner setPageIndicator(int[] pageIndicatorId) {
        mIndicatorIds = pageIndicatorId;
        mIndicatorLayout.removeAllViews();
        for (int i = 0; i < mData.size(); i++) {
            ImageView point = new ImageView(getContext());
            point.setPadding(dp(3), 0, dp(3), 0);
            mIndicatorLayout.addView(point);
        }
        updateIndicator();
        return this;
    }

    public ConvenientBanner setPageIndicatorAlign(PageIndicatorAlign align) {
        LayoutParams params = (LayoutParams) mIndicatorLayout.getLayoutParams();
        int[] rules = {ALIGN_PARENT_LEFT, ALIGN_PARENT_RIGHT, CENTER_HORIZONTAL};
        for (int i = 0; i < rules.length; i++) params.addRule(rules[i], i == align.ordinal() ? TRUE : 0);
        mIndicatorLayout.setLayoutParams(params);
        return this;
    }

    public boolean isTurning() {
        return mTurning;
    }

    /** Turns to the next page every 5 s (after the last page comes the first). */
    public ConvenientBanner startTurning() {
        mTurning = true;
        scheduleTurn();
        return this;
    }

    private void turnPage() {
        if (mData.size() > 1) {
            int next = (mViewPager.getCurrentItem() + 1) % mData.size();
            mViewPager.setCurrentItem(next, next != 0);
        }
        scheduleTurn();
    }

    private void scheduleTurn() {
        removeCallbacks(mTurnTask);
        if (mTurning && !mTouching) postDelayed(mTurnTask, TURNING_TIME);
    }

    private void updateIndicator() {
        for (int i = 0; mIndicatorIds != null && i < mIndicatorLayout.getChildCount(); i++) {
            ((ImageView) mIndicatorLayout.getChildAt(i))
                    .setImageResource(mIndicatorIds[i == mViewPager.getCurrentItem() ? 1 : 0]);
        }
    }

    private int dp(int value) {
        return Math.round(value * getResources().getDisplayMetrics().density);
    }

    /** A finger on the banner pauses turning; lifting it restarts the interval. */
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        int action = ev.getActionMasked();
        if (action == MotionEvent.ACTION_DOWN || action == MotionEvent.ACTION_UP
                || action == MotionEvent.ACTION_CANCEL) {
            mTouching = action == MotionEvent.ACTION_DOWN;
            scheduleTurn();
        }
        return super.dispatchTouchEvent(ev);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        scheduleTurn();
    }

    @Override
    protected void onDetachedFromWindow() {
        removeCallbacks(mTurnTask);
        super.onDetachedFromWindow();
    }
}
