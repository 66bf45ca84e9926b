/*
 * DialogFragment base that keeps the window apart from the content. onCreate() reads the request
 * code, gravity and full-screen flag from the arguments, and onCreateDialog() gives a plain
 * untitled dialog with a transparent background. onCreateView() passes a fresh Builder to the
 * subclass's build() and uses the view it creates; onStart() then places and sizes the window.
 * getDialogListeners() lets subclasses find the callbacks for their buttons among the fragments
 * and activity around them.
 */
package di.com.myapplication.widget.dialog.croe;

import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.TextView;

import di.com.myapplication.R;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Base of the app's dialogs: the subclass describes the content in {@link #build(Builder)}; request
 * code, gravity and full-screen flag come from the arguments BaseDialogBuilder.show() writes.
 */
public abstract class BaseDialogFragment extends DialogFragment {
    /**
     * Keys shared with BaseDialogBuilder.show(); package-private so that builder in the same
     * package can write them.
     */
    static final String ARG_REQUEST_CODE = "base_dialog_request_code";
    static final String ARG_EJECT_POSITION = "base_dialog_eject_position";
    static final String ARG_FULL_SCREEN = "base_dialog_full_screen";

    /** -1 when the builder set none */
    protected int mRequestCode = -1;
    /**
     * Gravity of the dialog window; CENTER unless the arguments give another value.
     */
    private int mGravity = Gravity.CENTER;
    private boolean mFullScreen;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle args = getArguments();
        if (args != null) {
            // Defaults repeat the builder's, so missing keys behave like a builder with no options
            // set.
            mRequestCode = args.getInt(ARG_REQUEST_CODE, -1);
            mGravity = args.getInt(ARG_EJECT_POSITION, Gravity.CENTER);
            mFullScreen = args.getBoolean(ARG_FULL_SCREEN, false);
        }
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        Dialog dialog = new Dialog(getActivity());
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        // the content brings its own background
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        return dialog;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        // The subclass fills the Builder; create() then inflates the standard layout or returns
        // the lone custom view.
        return build(new Builder(inflater, container)).create();
    }

    @Override
    public void onStart() {
        super.onStart();
        // Runs after super.onStart() has shown the dialog, so these values replace the window's
        // default layout.
        Window window = getDialog().getWindow();
        window.setGravity(mGravity);
        // When not full screen, the width is 80% of the display width, truncated, and the height
        // follows the content: 1080 px gives 864 px. Full screen fills both ways.
        window.setLayout(mFullScreen ? WindowManager.LayoutParams.MATCH_PARENT : (int) (getResources().getDisplayMetrics().widthPixels * 0.8f),
                mFullScreen ? WindowManager.LayoutParams.MATCH_PARENT : WindowManager.LayoutParams.WRAP_CONTENT);
    }

    /**
     * Receives a Builder with inflater and container set and returns the one to create the content
     * from; called each time the view is made.
     */
    protected abstract Builder build(Builder initialBuilder);

    /** Listeners of the type, each once: the target fragment, the parent fragment, the activity. */
    @SuppressWarnings("unchecked")
    protected <T> List<T> getDialogListeners(Class<T> cls) {
        // At most three candidates, each added once.
        List<T> listeners = new ArrayList<T>(3);
        for (Object o : new Object[]{getTargetFragment(), getParentFragment(), getActivity()}) {
            // null fails isInstance(), so a missing target or parent is skipped; contains() drops
            // an object met twice, e.g. a parent fragment also set as target.
            if (cls.isInstance(o) && !listeners.contains(o)) {
                listeners.add((T) o);
            }
        }
        // Read-only, so callers can't change the list.
        return Collections.unmodifiableList(listeners);
    }

    /** Collects the parts of the dialog into its content view; a lone custom view is returned as is. */
    public static class Builder {
        private final LayoutInflater mInflater;
        private final ViewGroup mContainer;
        /**
         * create() hides each part left null or empty; a part counts as present only when its text
         * is non-empty.
         */
        private CharSequence mTitle;
        private CharSequence mMessage;
        private View mCustomView;
        private CharSequence mPositiveButtonText;
        private View.OnClickListener mPositiveButtonListener;
        private CharSequence mNegativeButtonText;
        private View.OnClickListener mNegativeButtonListener;
        private CharSequence mNeutralButtonText;
        private View.OnClickListener mNeutralButtonListener;
        private CharSequence mOtherButtonText;
        private View.OnClickListener mOtherButtonListener;

        /**
         * container is only the parent used for inflation params; the view is not attached to it.
         */
        public Builder(LayoutInflater inflater, ViewGroup container) {
            mInflater = inflater;
            mContainer = container;
        }

        public LayoutInflater getLayoutInflater() {
            return mInflater;
        }

        public Builder setTitle(CharSequence title) {
            mTitle = title;
            return this;
        }

        public Builder setMessage(CharSequence message) {
            mMessage = message;
            return this;
        }

        public Builder setView(View view) {
            mCustomView = view;
            return this;
        }

        public Builder setPositiveButton(CharSequence text, View.OnClickListener listener) {
            mPositiveButtonText = text;
            mPositiveButtonListener = listener;
            return this;
        }

        public Builder setNegativeButton(CharSequence text, View.OnClickListener listener) {
            mNegativeButtonText = text;
            mNegativeButtonListener = listener;
            return this;
        }

        public Builder setNeutralButton(CharSequence text, View.OnClickListener listener) {
            mNeutralButtonText = text;
            mNeutralButtonListener = listener;
            return this;
        }

        public Builder setOtherButton(CharSequence text, View.OnClickListener listener) {
            mOtherButtonText = text;
            mOtherButtonListener = listener;
            return this;
        }

        /**
         * hasButtons covers the row of positive, negative and neutral buttons only; the other
         * button sits outside that row and is checked separately.
         */
        public View create() {
            boolean hasButtons = !TextUtils.isEmpty(mPositiveButtonText) || !TextUtils.isEmpty(mNegativeButtonText)
                    || !TextUtils.isEmpty(mNeutralButtonText);
            // With only a custom view set, it becomes the dialog's content directly, without the
            // standard layout around it.
            if (mCustomView != null && TextUtils.isEmpty(mTitle) && TextUtils.isEmpty(mMessage)
                    && !hasButtons && TextUtils.isEmpty(mOtherButtonText)) {
                return mCustomView;
            }
            // attachToRoot is false: the container supplies layout params, and the DialogFragment
            // attaches the returned view itself.
            View content = mInflater.inflate(R.layout.wgt_base_dialog_fragment, mContainer, false);
            bind(content, R.id.tv_dialog_title, mTitle, null);
            bind(content, R.id.tv_dialog_message, mMessage, null);
            if (mCustomView != null) {
                FrameLayout customFrame = content.findViewById(R.id.fl_dialog_custom);
                customFrame.addView(mCustomView);
                // The custom frame is made visible only when a custom view is added.
                customFrame.setVisibility(View.VISIBLE);
            }
            bind(content, R.id.tv_dialog_other, mOtherButtonText, mOtherButtonListener);
            // The row is hidden as a whole when none of its three buttons has text, so it takes no
            // space.
            content.findViewById(R.id.ll_dialog_buttons).setVisibility(hasButtons ? View.VISIBLE : View.GONE);
            bind(content, R.id.tv_dialog_negative, mNegativeButtonText, mNegativeButtonListener);
            bind(content, R.id.tv_dialog_neutral, mNeutralButtonText, mNeutralButtonListener);
            bind(content, R.id.tv_dialog_positive, mPositiveButtonText, mPositiveButtonListener);
            return content;
        }

        /** Shows the text with its listener, or hides the view when there is no text. */
        private static void bind(View content, int id, CharSequence text, View.OnClickListener listener) {
            // Each id must exist in the layout, as the view is used without a null check.
            TextView view = content.findViewById(id);
            // A view without text is gone, so it takes no room in the layout.
            view.setVisibility(TextUtils.isEmpty(text) ? View.GONE : View.VISIBLE);
            if (TextUtils.isEmpty(text)) return;
            view.setText(text);
            // A null listener leaves the view's click listener unchanged.
            if (listener != null) {
                view.setOnClickListener(listener);
            }
        }
    }
}
