/*
 * Shows a dialog built from the inflated shopping_dialog layout rather than the Builder's standard
 * title and button slots. ShoppingDialogBuilder writes the title, content and button texts into a
 * Bundle. build(Builder) reads back the title, content and positive text, puts them into the
 * layout's text views, and hands the whole view to the Builder through setView. Both the close
 * icon and the OK text only dismiss the dialog, and neither notifies a listener. The
 * getDialogListeners override gathers callback implementations from the target fragment and the
 * activity.
 */
package di.com.myapplication.widget.dialog.dialogfragment;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import di.com.myapplication.R;
import di.com.myapplication.widget.dialog.croe.BaseDialogBuilder;
import di.com.myapplication.widget.dialog.croe.BaseDialogFragment;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class ShoppDialogFragment extends BaseDialogFragment {
    private TextView mTvDetails, mTvTitle, mTvok;
    private ImageView mIvClose;
    private View mRootView;
    /**
     * These keys must match the ones written in ShoppingDialogBuilder.prepareArguments, or the
     * getters below return null.
     */
    protected static final String ARG_TITLE = "title";
    protected static final String ARG_CONTENT = "content";
    protected static final String ARG_POSITIVE_BUTTON = "positive_button";
    protected static final String ARG_NEGATIVE_BUTTON = "negative_button";
    protected static final String ARG_OTHER_TEXT = "other_text";


    public static ShoppingDialogBuilder createBuilder(Context context, FragmentManager fragmentManager) {
        return new ShoppingDialogBuilder(context, fragmentManager, ShoppDialogFragment.class);
    }

    @Override
    protected Builder build(Builder initialBuilder) {

        // The layout is inflated with a null parent, so its root gets no parent-based layout
        // params. Each call to build creates a new view and points the fields below at it.
        mRootView = initialBuilder.getLayoutInflater().inflate(R.layout.shopping_dialog, null);
        mRootView.findViewById(R.id.iv_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ShoppDialogFragment.this.dismiss();
            }
        });

        mTvTitle = mRootView.findViewById(R.id.tv_rule);
        mTvDetails = mRootView.findViewById(R.id.tv_rule_details);
        mIvClose = mRootView.findViewById(R.id.iv_close);
        mTvok = mRootView.findViewById(R.id.tv_ok);

        // An empty or missing value leaves the text the layout defines in place rather than
        // clearing it.
        if (!TextUtils.isEmpty(getTitle())) {
            mTvTitle.setText(getTitle());
        }

        if (!TextUtils.isEmpty(getContent())) {
            mTvDetails.setText(getContent());
        }

        // Only the label comes from the arguments; the OK click listener below is attached whether
        // or not a text was supplied.
        if (!TextUtils.isEmpty(getPositiveButtonText())) {
            mTvok.setText(getPositiveButtonText());
        }

        mTvok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ShoppDialogFragment.this.dismiss();
            }
        });

        initialBuilder.setView(mRootView);

        return initialBuilder;
    }

    protected CharSequence getTitle() {
        return getArguments().getCharSequence(ARG_TITLE);
    }

    protected CharSequence getPositiveButtonText() {
        return getArguments().getCharSequence(ARG_POSITIVE_BUTTON);
    }

    protected CharSequence getNegativeButtonText() {
        return getArguments().getCharSequence(ARG_NEGATIVE_BUTTON);
    }

    protected CharSequence getOtherText() {
        return getArguments().getCharSequence(ARG_OTHER_TEXT);
    }

    protected CharSequence getContent() {
        return getArguments().getCharSequence(ARG_CONTENT);
    }

    // Collects listeners from the target fragment and the hosting activity
    @Override
    protected <T> List<T> getDialogListeners(Class<T> cls) {
        // The list has at most two entries: the target fragment first, then the activity, each
        // added only if its runtime class implements cls. If neither does, the list is empty. The
        // unchecked casts are guarded by the isAssignableFrom checks.
        final Fragment targetFragment = getTargetFragment();
        final List<T> listeners = new ArrayList<T>(4);
        if (targetFragment != null && cls.isAssignableFrom(targetFragment.getClass())) {
            listeners.add((T) targetFragment);
        }
        if (getActivity() != null && cls.isAssignableFrom(getActivity().getClass())) {
            listeners.add((T) getActivity());
        }
        // The returned list is read-only, so callers can iterate it but cannot add or remove
        // listeners.
        return Collections.unmodifiableList(listeners);
    }

    /**
     * Collects texts with chainable setters; the int overloads resolve resources with getString,
     * so any styling in them is dropped. The public constructor accepts any BaseDialogFragment
     * subclass as the class.
     */
    public static class ShoppingDialogBuilder extends BaseDialogBuilder<ShoppingDialogBuilder> {
        private CharSequence mTitle, mContent;
        private CharSequence mPositiveButtonText, mNegativeButtonText, mOtherText;

        public ShoppingDialogBuilder(Context context, FragmentManager fragmentManager, Class<? extends BaseDialogFragment> cls) {
            super(context, fragmentManager, cls);
        }

        public ShoppingDialogBuilder setTitle(int titleResourceId) {
            mTitle = mContext.getString(titleResourceId);
            return this;
        }

        public ShoppingDialogBuilder setTitle(CharSequence title) {
            mTitle = title;
            return this;
        }


        public ShoppingDialogBuilder setPositiveButtonText(int textResourceId) {
            mPositiveButtonText = mContext.getString(textResourceId);
            return this;
        }

        public ShoppingDialogBuilder setPositiveButtonText(CharSequence text) {
            mPositiveButtonText = text;
            return this;
        }

        public ShoppingDialogBuilder setNegativeButtonText(int textResourceId) {
            mNegativeButtonText = mContext.getString(textResourceId);
            return this;
        }

        public ShoppingDialogBuilder setNegativeButtonText(CharSequence text) {
            mNegativeButtonText = text;
            return this;
        }

        public ShoppingDialogBuilder setOtherText(int textResourceId) {
            mOtherText = mContext.getString(textResourceId);
            return this;
        }


        public ShoppingDialogBuilder setOtherText(CharSequence text) {
            mOtherText = text;
            return this;
        }


        public ShoppingDialogBuilder setContent(int textResourceId) {
            mContent = mContext.getString(textResourceId);
            return this;
        }


        public ShoppingDialogBuilder setContent(CharSequence content) {
            mContent = content;
            return this;
        }

        @Override
        protected ShoppingDialogBuilder self() {
            return this;
        }

        /**
         * Writes all five texts, null ones included; for unset keys the fragment's getters return
         * null, and the isEmpty checks skip them.
         */
        @Override
        protected Bundle prepareArguments() {
            Bundle args = new Bundle();
            args.putCharSequence(ARG_TITLE, mTitle);
            args.putCharSequence(ARG_POSITIVE_BUTTON, mPositiveButtonText);
            args.putCharSequence(ARG_NEGATIVE_BUTTON, mNegativeButtonText);
            args.putCharSequence(ARG_OTHER_TEXT, mOtherText);
            args.putCharSequence(ARG_CONTENT, mContent);
            return args;
        }
    }
}
