/*
 * Shows a list of message texts one at a time in a TextSwitcher whose two TextViews come from
 * makeView(). setData() copies the non-empty contents, shows the first without animation and, when
 * there are at least two, posts mTicker on a main-thread Handler. Each run of mTicker advances
 * mIndex cyclically, animates the next text in and reposts itself. mRunning records that ticking
 * was requested, so onAttachedToWindow() can restart it after onDetachedFromWindow() removed the
 * pending post; destory() clears both.
 */
package di.com.myapplication.widget;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.FrameLayout;
import android.widget.TextSwitcher;
import android.widget.TextView;
import android.widget.ViewSwitcher;

import di.com.myapplication.R;
import di.com.myapplication.mode.bean.MessageBean;

import java.util.ArrayList;
import java.util.List;

/**
 * The store's broadcast ticker: one message at a time; with more than one, the next scrolls up
 * every 3 s until {@link #destory()}. Ticking pauses while detached from the window.
 */
public class AutoTextView extends TextSwitcher implements ViewSwitcher.ViewFactory {
    private static final long INTERVAL_MS = 3000;

    /**
     * Texts copied out of the beans; mTicker is only posted while this holds two or more, so the
     * modulo below has a non-zero divisor.
     */
    private final List<String> mMessages = new ArrayList<>();
    /**
     * Main looper, so each tick runs on the UI thread, where setText() may touch the views.
     */
    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private int mIndex;
    /**
     * True from a setData() with two or more texts until the next destory(); unlike the pending
     * post, it survives detaching.
     */
    private boolean mRunning;

    private final Runnable mTicker = new Runnable() {
        @Override
        public void run() {
            // Wraps round: with 3 texts, index 2 becomes (2 + 1) % 3 = 0.
            mIndex = (mIndex + 1) % mMessages.size();
            setText(mMessages.get(mIndex));
            // Reposts itself, so one post keeps the loop going until removeCallbacks() is called.
            mHandler.postDelayed(this, INTERVAL_MS);
        }
    };

    public AutoTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // setFactory() calls makeView() to create the switcher's two children.
        setFactory(this);
        // The new text enters from one own height below and the old one leaves upward by one
        // height.
        setInAnimation(slide(1f, 0f));
        setOutAnimation(slide(0f, -1f));
    }

    /**
     * Vertical slide in fractions of the view's own height over 400 ms, e.g. 1f to 0f moves from
     * one height below into place.
     */
    private static Animation slide(float fromY, float toY) {
        TranslateAnimation animation = new TranslateAnimation(
                Animation.RELATIVE_TO_SELF, 0f, Animation.RELATIVE_TO_SELF, 0f,
                Animation.RELATIVE_TO_SELF, fromY, Animation.RELATIVE_TO_SELF, toY);
        animation.setDuration(400);
        return animation;
    }

    @Override
    public View makeView() {
        TextView textView = new TextView(getContext());
        textView.setSingleLine(true);
        textView.setEllipsize(TextUtils.TruncateAt.END);
        textView.setGravity(Gravity.CENTER_VERTICAL | Gravity.START);
        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
        textView.setTextColor(ContextCompat.getColor(getContext(), R.color.cl_black_icon_4a4a4a));
        // Filling the switcher lets the vertical centring apply across its whole height.
        textView.setLayoutParams(new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,
                FrameLayout.LayoutParams.MATCH_PARENT));
        return textView;
    }

    /** Replaces the messages (those without text skipped) and starts from the first. */
    public void setData(List<MessageBean.DataBean> list) {
        // Cancels any pending tick first, so the old loop never runs while the list is replaced.
        destory();
        mMessages.clear();
        mIndex = 0;
        if (list != null) {
            for (MessageBean.DataBean bean : list) {
                if (bean != null && !TextUtils.isEmpty(bean.getContent())) {
                    mMessages.add(bean.getContent());
                }
            }
        }
        // setCurrentText() shows the first text without the slide animation; an empty list leaves
        // the line blank.
        setCurrentText(mMessages.isEmpty() ? "" : mMessages.get(0));
        if (mMessages.size() > 1) {
            mRunning = true;
            // The first change comes one interval after the data arrives, not at once.
            mHandler.postDelayed(mTicker, INTERVAL_MS);
        }
    }

    /** Stops the ticker; the current message stays. */
    public void destory() {
        mRunning = false;
        mHandler.removeCallbacks(mTicker);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (mRunning) {
            // Removed first so a post still pending is not doubled into two loops.
            mHandler.removeCallbacks(mTicker);
            mHandler.postDelayed(mTicker, INTERVAL_MS);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // mRunning is left as it is, so reattaching resumes the ticker.
        mHandler.removeCallbacks(mTicker);
    }
}
