package di.com.myapplication.widget.dialog.croe;

import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.Fragment;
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
 * Base of the app's dialogs. The dialog content is described by the subclass in
 * {@link #build(Builder)}; the request code, gravity and full-screen flag come from the arguments
 * that {@link BaseDialogBuilder#show()} writes. Button listeners are looked up when a button is
 * clicked, through {@link #getDialogListeners(Class)}.
 */
public abstract class BaseDialogFragment extends DialogFragment {
    public static final String ARG_REQUEST_CODE = "base_dialog_request_code";
    public static final String ARG_EJECT_POSITION = "base_dialog_eject_position";
    public static final String ARG_FULL_SCREEN = "base_dialog_full_screen";

    /**
     * Request code given to the builder; -1 when the builder set none.
     */
    protected int mRequestCode = BaseDialogBuilder.NO_REQUEST_CODE;
    private int mGravity = Gravity.CENTER;
    private boolean mFullScreen;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle args = getArguments();
        if (args != null) {
            mRequestCode = args.getInt(ARG_REQUEST_CODE, BaseDialogBuilder.NO_REQUEST_CODE);
            mGravity = args.getInt(ARG_EJECT_POSITION, Gravity.CENTER);
            mFullScreen = args.getBoolean(ARG_FULL_SCREEN, false);
        }
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        Dialog dialog = new Dialog(getActivity());
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        Window window = dialog.getWindow();
        if (window != null) {
            // The content brings its own background (the default layout is white, custom views
            // keep theirs).
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
        return dialog;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        return build(new Builder(inflater, container)).create();
    }

    @Override
    public void onStart() {
        super.onStart();
        Dialog dialog = getDialog();
        if (dialog == null || dialog.getWindow() == null) {
            return;
        }
        Window window = dialog.getWindow();
        window.setGravity(mGravity);
        if (mFullScreen) {
            window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);
        } else {
            int width = (int) (getResources().getDisplayMetrics().widthPixels * 0.8f);
            window.setLayout(width, WindowManager.LayoutParams.WRAP_CONTENT);
        }
    }

    /**
     * Describes the dialog on the given builder and returns it.
     */
    protected abstract Builder build(Builder initialBuilder);

    /**
     * Listeners of the given type, in this order: the target fragment, the parent fragment (a
     * dialog shown through a child FragmentManager), then the activity. Each object appears once.
     */
    @SuppressWarnings("unchecked")
    protected <T> List<T> getDialogListeners(Class<T> cls) {
        final List<T> listeners = new ArrayList<T>(3);
        final Fragment targetFragment = getTargetFragment();
        if (targetFragment != null && cls.isAssignableFrom(targetFragment.getClass())) {
            listeners.add((T) targetFragment);
        }
        final Fragment parentFragment = getParentFragment();
        if (parentFragment != null && cls.isAssignableFrom(parentFragment.getClass())
                && !listeners.contains(parentFragment)) {
            listeners.add((T) parentFragment);
        }
        if (getActivity() != null && cls.isAssignableFrom(getActivity().getClass())) {
            listeners.add((T) getActivity());
        }
        return Collections.unmodifiableList(listeners);
    }

    /**
     * Collects the parts of the dialog and turns them into its content view. A builder holding
     * only a custom view returns that view as it is.
     */
    public static class Builder {
        private final LayoutInflater mInflater;
        private final ViewGroup mContainer;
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

        public View create() {
            boolean hasButtons = !TextUtils.isEmpty(mPositiveButtonText) || !TextUtils.isEmpty(mNegativeButtonText)
                    || !TextUtils.isEmpty(mNeutralButtonText);
            if (mCustomView != null && TextUtils.isEmpty(mTitle) && TextUtils.isEmpty(mMessage)
                    && !hasButtons && TextUtils.isEmpty(mOtherButtonText)) {
                return mCustomView;
            }

            View content = mInflater.inflate(R.layout.wgt_base_dialog_fragment, mContainer, false);
            bindText((TextView) content.findViewById(R.id.tv_dialog_title), mTitle, null);
            bindText((TextView) content.findViewById(R.id.tv_dialog_message), mMessage, null);
            if (mCustomView != null) {
                FrameLayout customFrame = content.findViewById(R.id.fl_dialog_custom);
                customFrame.addView(mCustomView);
                customFrame.setVisibility(View.VISIBLE);
            }
            bindText((TextView) content.findViewById(R.id.tv_dialog_other), mOtherButtonText, mOtherButtonListener);
            content.findViewById(R.id.ll_dialog_buttons).setVisibility(hasButtons ? View.VISIBLE : View.GONE);
            bindText((TextView) content.findViewById(R.id.tv_dialog_negative), mNegativeButtonText, mNegativeButtonListener);
            bindText((TextView) content.findViewById(R.id.tv_dialog_neutral), mNeutralButtonText, mNeutralButtonListener);
            bindText((TextView) content.findViewById(R.id.tv_dialog_positive), mPositiveButtonText, mPositiveButtonListener);
            return content;
        }

        /**
         * Shows the view with the text and listener, or hides it when there is no text.
         */
        private void bindText(TextView view, CharSequence text, View.OnClickListener listener) {
            if (TextUtils.isEmpty(text)) {
                view.setVisibility(View.GONE);
                return;
            }
            view.setText(text);
            view.setVisibility(View.VISIBLE);
            if (listener != null) {
                view.setOnClickListener(listener);
            }
        }
    }
}
