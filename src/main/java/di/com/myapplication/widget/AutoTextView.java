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
 * The store's broadcast ticker: shows one message at a time and, with more than one, scrolls the
 * next one up from below every few seconds, round and round until {@link #destory()}.
 */
public class AutoTextView extends TextSwitcher implements ViewSwitcher.ViewFactory {
    private static final long INTERVAL_MS = 3000;
    private static final long ANIM_MS = 400;

    private final List<String> mMessages = new ArrayList<>();
    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private int mIndex = 0;
    private boolean mRunning = false;

    private final Runnable mTicker = new Runnable() {
        @Override
        public void run() {
            if (!mRunning || mMessages.size() < 2) {
                return;
            }
            mIndex = (mIndex + 1) % mMessages.size();
            setText(mMessages.get(mIndex));
            mHandler.postDelayed(this, INTERVAL_MS);
        }
    };

    public AutoTextView(Context context) {
        this(context, null);
    }

    public AutoTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setFactory(this);
        setInAnimation(slide(1f, 0f));
        setOutAnimation(slide(0f, -1f));
    }

    private static Animation slide(float fromY, float toY) {
        TranslateAnimation animation = new TranslateAnimation(
                Animation.RELATIVE_TO_SELF, 0f, Animation.RELATIVE_TO_SELF, 0f,
                Animation.RELATIVE_TO_SELF, fromY, Animation.RELATIVE_TO_SELF, toY);
        animation.setDuration(ANIM_MS);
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
        textView.setLayoutParams(new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,
                FrameLayout.LayoutParams.MATCH_PARENT));
        return textView;
    }

    /**
     * Replaces the messages and starts from the first one. Messages without text are skipped.
     */
    public void setData(List<MessageBean.DataBean> list) {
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
        if (mMessages.isEmpty()) {
            setCurrentText("");
            return;
        }
        setCurrentText(mMessages.get(0));
        if (mMessages.size() > 1) {
            mRunning = true;
            mHandler.postDelayed(mTicker, INTERVAL_MS);
        }
    }

    /**
     * Stops the ticker; the current message stays shown.
     */
    public void destory() {
        mRunning = false;
        mHandler.removeCallbacks(mTicker);
    }

    /**
     * A list header leaves the window when scrolled away; ticking pauses meanwhile and goes on
     * when it comes back, unless {@link #destory()} was called.
     */
    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (mRunning) {
            mHandler.removeCallbacks(mTicker);
            mHandler.postDelayed(mTicker, INTERVAL_MS);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        mHandler.removeCallbacks(mTicker);
    }
}
