/*
 * Builds a standard dialog whose title, message and up to four buttons come only from a Bundle of
 * arguments. DefaultDialogBuilder gathers the texts through chainable setters. prepareArguments
 * stores them under the ARG_ keys that the fragment's getters read back when build(Builder) runs.
 * Each non-empty text adds its element to the Builder, and each button click looks up listeners of
 * the matching interface through getDialogListeners and passes them mRequestCode. The positive,
 * negative and neutral buttons then dismiss the dialog, while the other button leaves it open.
 */
package di.com.myapplication.widget.dialog.dialogfragment;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.text.Html;
import android.text.SpannedString;
import android.text.TextUtils;
import android.view.View;

import di.com.myapplication.widget.dialog.croe.BaseDialogBuilder;
import di.com.myapplication.widget.dialog.croe.BaseDialogFragment;
import di.com.myapplication.widget.dialog.iface.INegativeButtonDialogListener;
import di.com.myapplication.widget.dialog.iface.INeutralButtonDialogListener;
import di.com.myapplication.widget.dialog.iface.IOtherDialogListener;
import di.com.myapplication.widget.dialog.iface.IPositiveButtonDialogListener;

import java.util.List;

/**
 * Prebuilt dialog fragment with optional <b>title</b>, <b>message</b> and buttons
 */
public class DefaultDialogFragment extends BaseDialogFragment {
    /**
     * Bundle keys shared by DefaultDialogBuilder.prepareArguments and the getters below; if a key
     * is renamed on only one side, its value is never read and its element never appears.
     */
    protected static final String ARG_TITLE = "title";
    protected static final String ARG_MESSAGE = "message";
    protected static final String ARG_CONTENT = "content";
    protected static final String ARG_POSITIVE_BUTTON = "positive_button";
    protected static final String ARG_NEGATIVE_BUTTON = "negative_button";
    protected static final String ARG_NEUTRAL_BUTTON = "neutral_button";
    protected static final String ARG_OTHER_TEXT = "other_text";

    /**
     * Passes DefaultDialogFragment.class to the builder along with the context and manager;
     * subclasses can pass their own class through the protected builder constructor instead.
     */
    public static DefaultDialogBuilder createBuilder(Context context, FragmentManager fragmentManager) {
        return new DefaultDialogBuilder(context, fragmentManager, DefaultDialogFragment.class);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    protected Builder build(Builder builder) {

        CharSequence title = getTitle();

        // TextUtils.isEmpty treats both a missing argument (null) and "" as empty, so an unset
        // title leaves the Builder without one. The same test decides whether each element below,
        // including every button, is added at all.
        if (!TextUtils.isEmpty(title)) {
            builder.setTitle(title);
        }

        CharSequence message = getMessage();

        if (!TextUtils.isEmpty(message)) {
            builder.setMessage(message);
        }

        CharSequence positiveButtonText = getPositiveButtonText();

        if (!TextUtils.isEmpty(positiveButtonText)) {
            builder.setPositiveButton(positiveButtonText, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Listeners are fetched when the click happens rather than when the dialog is
                    // built, so they reflect the current target fragment and activity. Every
                    // matching listener receives mRequestCode in list order before the dialog is
                    // dismissed.
                    for (IPositiveButtonDialogListener listener : getPositiveButtonDialogListeners()) {
                        listener.onPositiveButtonClicked(mRequestCode);
                    }
                    DefaultDialogFragment.this.dismiss();
                }
            });
        }

        CharSequence negativeButtonText = getNegativeButtonText();

        if (!TextUtils.isEmpty(negativeButtonText)) {
            builder.setNegativeButton(negativeButtonText, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    for (INegativeButtonDialogListener listener : getNegativeButtonDialogListeners()) {
                        listener.onNegativeButtonClicked(mRequestCode);
                    }
                    DefaultDialogFragment.this.dismiss();
                }
            });
        }

        CharSequence neutralButtonText = getNeutralButtonText();

        if (!TextUtils.isEmpty(neutralButtonText)) {
            builder.setNeutralButton(neutralButtonText, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    for (INeutralButtonDialogListener listener : getNeutralButtonDialogListeners()) {
                        listener.onNeutralButtonClicked(mRequestCode);
                    }
                    DefaultDialogFragment.this.dismiss();
                }
            });
        }


        CharSequence otherText = getOtherText();
        if (!TextUtils.isEmpty(otherText)) {
            // Unlike the three standard buttons, this handler notifies IOtherDialogListener
            // implementations without calling dismiss, so the dialog stays open after the other
            // button is pressed.
            builder.setOtherButton(otherText, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    for (IOtherDialogListener listener : getOtherDialogListeners()) {
                        listener.onOtherClicked(mRequestCode);
                    }
                }
            });
        }

        return builder;
    }

    /**
     * Each getter reads getArguments() directly, so the arguments Bundle must be set before build
     * runs; a key that holds null yields null here.
     */
    protected CharSequence getMessage() {
        return getArguments().getCharSequence(ARG_MESSAGE);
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

    protected CharSequence getNeutralButtonText() {
        return getArguments().getCharSequence(ARG_NEUTRAL_BUTTON);
    }

    protected CharSequence getOtherText() {
        return getArguments().getCharSequence(ARG_OTHER_TEXT);
    }

    /**
     * Typed wrappers over the inherited getDialogListeners, one per callback interface, so each
     * click handler only sees listeners that implement its own method.
     */
    protected List<IPositiveButtonDialogListener> getPositiveButtonDialogListeners() {
        return getDialogListeners(IPositiveButtonDialogListener.class);
    }

    protected List<INegativeButtonDialogListener> getNegativeButtonDialogListeners() {
        return getDialogListeners(INegativeButtonDialogListener.class);
    }

    protected List<INeutralButtonDialogListener> getNeutralButtonDialogListeners() {
        return getDialogListeners(INeutralButtonDialogListener.class);
    }

    protected List<IOtherDialogListener> getOtherDialogListeners() {
        return getDialogListeners(IOtherDialogListener.class);
    }

    /**
     * Holds the texts until prepareArguments copies them into a Bundle; each setter overwrites the
     * previous value, and self() returns this so inherited base-builder setters keep the
     * DefaultDialogBuilder type for chaining.
     */
    public static class DefaultDialogBuilder extends BaseDialogBuilder<DefaultDialogBuilder> {
        private CharSequence mMessage;
        private CharSequence mTitle;
        private CharSequence mPositiveButtonText;
        private CharSequence mNegativeButtonText;
        private CharSequence mNeutralButtonText;
        private CharSequence mOtherText;

        protected DefaultDialogBuilder(Context context, FragmentManager fragmentManager, Class<? extends DefaultDialogFragment> cls) {
            super(context, fragmentManager, cls);
        }

        @Override
        protected DefaultDialogBuilder self() {
            return this;
        }

        /**
         * getString flattens the resource to a plain String and drops any styling, whereas
         * setMessage(int) uses getText and keeps styled spans such as bold.
         */
        public DefaultDialogBuilder setTitle(int titleResourceId) {
            mTitle = mContext.getString(titleResourceId);
            return this;
        }

        public DefaultDialogBuilder setTitle(CharSequence title) {
            mTitle = title;
            return this;
        }

        public DefaultDialogBuilder setMessage(int messageResourceId) {
            mMessage = mContext.getText(messageResourceId);
            return this;
        }

        /**
         * Fills placeholders while keeping the resource's styling: the styled text is turned into
         * HTML, String.format inserts formatArgs, and Html.fromHtml parses the result back into
         * spans. For example, a resource "You have <b>%1$d</b> items" with the argument 3 becomes
         * "You have 3 items" with the 3 still bold. The arguments are inserted before parsing, so
         * any markup characters in them are read as HTML.
         */
        public DefaultDialogBuilder setMessage(int resourceId, Object... formatArgs) {
            mMessage = Html.fromHtml(String.format(
                    Html.toHtml(new SpannedString(mContext.getText(resourceId))), formatArgs));
            return this;
        }

        public DefaultDialogBuilder setMessage(CharSequence message) {
            mMessage = message;
            return this;
        }

        public DefaultDialogBuilder setPositiveButtonText(int textResourceId) {
            mPositiveButtonText = mContext.getString(textResourceId);
            return this;
        }

        public DefaultDialogBuilder setPositiveButtonText(CharSequence text) {
            mPositiveButtonText = text;
            return this;
        }

        public DefaultDialogBuilder setNegativeButtonText(int textResourceId) {
            mNegativeButtonText = mContext.getString(textResourceId);
            return this;
        }

        public DefaultDialogBuilder setNegativeButtonText(CharSequence text) {
            mNegativeButtonText = text;
            return this;
        }

        public DefaultDialogBuilder setNeutralButtonText(int textResourceId) {
            mNeutralButtonText = mContext.getString(textResourceId);
            return this;
        }

        public DefaultDialogBuilder setNeutralButtonText(CharSequence text) {
            mNeutralButtonText = text;
            return this;
        }

        public DefaultDialogBuilder setOtherText(CharSequence text) {
            mOtherText = text;
            return this;
        }

        @Override
        protected Bundle prepareArguments() {
            // Every field is written even when null; the fragment's getter then returns that null,
            // which TextUtils.isEmpty treats as absent.
            Bundle args = new Bundle();
            args.putCharSequence(ARG_MESSAGE, mMessage);
            args.putCharSequence(ARG_TITLE, mTitle);
            args.putCharSequence(ARG_POSITIVE_BUTTON, mPositiveButtonText);
            args.putCharSequence(ARG_NEGATIVE_BUTTON, mNegativeButtonText);
            args.putCharSequence(ARG_NEUTRAL_BUTTON, mNeutralButtonText);
            args.putCharSequence(ARG_OTHER_TEXT, mOtherText);
            return args;
        }
    }
}
