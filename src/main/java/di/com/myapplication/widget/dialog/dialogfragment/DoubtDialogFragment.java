/*
 * A BaseDialogFragment with a title, a message and two buttons, all texts taken from string
 * resources. DoubtDialogBuilder writes them into the arguments in prepareArguments(), and build()
 * reads them back each time the content is made, so they come back with a recreated fragment. The
 * other button reports through getDialogListeners(), passing the request code BaseDialogFragment
 * read in onCreate().
 */
package di.com.myapplication.widget.dialog.dialogfragment;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;

import di.com.myapplication.R;
import di.com.myapplication.widget.dialog.croe.BaseDialogBuilder;
import di.com.myapplication.widget.dialog.croe.BaseDialogFragment;
import di.com.myapplication.widget.dialog.iface.IOtherDialogListener;

/**
 * The wallet's explanation of its amounts. "我知道了" closes it; the other button tells every
 * IOtherDialogListener the request code, then closes it.
 */
public class DoubtDialogFragment extends BaseDialogFragment {
    private static final String ARG_TITLE = "title";
    private static final String ARG_MESSAGE = "message";
    private static final String ARG_POSITIVE_BUTTON = "positive_button";
    private static final String ARG_OTHER_TEXT = "other_text";

    /**
     * The builder's constructor is package-private, so code in other packages obtains it here.
     */
    public static DoubtDialogBuilder createBuilder(Context context, FragmentManager fragmentManager) {
        return new DoubtDialogBuilder(context, fragmentManager);
    }

    @Override
    protected Builder build(Builder builder) {
        // The arguments are the Bundle that DoubtDialogBuilder.show() attached.
        builder.setTitle(getArguments().getCharSequence(ARG_TITLE));
        builder.setMessage(getArguments().getCharSequence(ARG_MESSAGE));
        // The positive button only closes the dialog; no listener is told.
        builder.setPositiveButton(getArguments().getCharSequence(ARG_POSITIVE_BUTTON), v -> dismiss());
        builder.setOtherButton(getArguments().getCharSequence(ARG_OTHER_TEXT), v -> {
            // Listeners come in the order target fragment, parent fragment, activity; with none,
            // the loop does nothing and the dialog still closes.
            for (IOtherDialogListener listener : getDialogListeners(IOtherDialogListener.class)) {
                // -1 unless the builder set a request code.
                listener.onOtherClicked(mRequestCode);
            }
            dismiss();
        });
        return builder;
    }

    public static class DoubtDialogBuilder extends BaseDialogBuilder<DoubtDialogBuilder> {

        DoubtDialogBuilder(Context context, FragmentManager fragmentManager) {
            super(context, fragmentManager, DoubtDialogFragment.class);
        }

        @Override
        protected DoubtDialogBuilder self() {
            return this;
        }

        @Override
        protected Bundle prepareArguments() {
            Bundle args = new Bundle();
            // getText() keeps any styling in the string resources, which is why the values are
            // stored as CharSequence.
            args.putCharSequence(ARG_TITLE, mContext.getText(R.string.wgt_doubt_title));
            args.putCharSequence(ARG_MESSAGE, mContext.getText(R.string.wgt_doubt_message));
            args.putCharSequence(ARG_POSITIVE_BUTTON, mContext.getText(R.string.wgt_doubt_ok));
            args.putCharSequence(ARG_OTHER_TEXT, mContext.getText(R.string.wgt_doubt_other));
            return args;
        }
    }
}
