package di.com.myapplication.widget.dialog.croe;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.view.Gravity;

/**
 * Fluent builder of a BaseDialogFragment subclass. Subclasses add their own values and write them
 * in {@link #prepareArguments()}; {@link #show()} adds the request code, gravity and full-screen
 * flag and shows the fragment through the given FragmentManager.
 */
public abstract class BaseDialogBuilder<T extends BaseDialogBuilder<T>> {
    public static final int NO_REQUEST_CODE = -1;
    public static final String DEFAULT_TAG = "base_dialog_fragment";

    protected final Context mContext;
    protected final FragmentManager mFragmentManager;
    protected final Class<? extends BaseDialogFragment> mClass;

    private int mRequestCode = NO_REQUEST_CODE;
    private int mEjectPosition = Gravity.CENTER;
    private boolean mFullScreen = false;

    public BaseDialogBuilder(Context context, FragmentManager fragmentManager, Class<? extends BaseDialogFragment> cls) {
        mContext = context;
        mFragmentManager = fragmentManager;
        mClass = cls;
    }

    protected abstract T self();

    protected abstract Bundle prepareArguments();

    /**
     * The code handed back to the listeners of the dialog's buttons.
     */
    public T setRequestCode(int requestCode) {
        mRequestCode = requestCode;
        return self();
    }

    /**
     * Where the dialog window sits, as a {@link Gravity} value.
     */
    public T setEjectPostition(int gravity) {
        mEjectPosition = gravity;
        return self();
    }

    public T setFullScreen(boolean fullScreen) {
        mFullScreen = fullScreen;
        return self();
    }

    /**
     * Creates the dialog fragment with the builder's arguments and shows it.
     */
    public BaseDialogFragment show() {
        Bundle args = prepareArguments();
        if (args == null) {
            args = new Bundle();
        }
        args.putInt(BaseDialogFragment.ARG_REQUEST_CODE, mRequestCode);
        args.putInt(BaseDialogFragment.ARG_EJECT_POSITION, mEjectPosition);
        args.putBoolean(BaseDialogFragment.ARG_FULL_SCREEN, mFullScreen);

        BaseDialogFragment fragment = (BaseDialogFragment) Fragment.instantiate(mContext, mClass.getName(), args);
        fragment.show(mFragmentManager, DEFAULT_TAG);
        return fragment;
    }
}
