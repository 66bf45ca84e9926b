/*
 * Collects the options shared by the dialogs built on BaseDialogFragment and turns them into a
 * fragment. Setters return self(), so chained calls keep the subclass type. show() asks the
 * subclass for its Bundle, adds the shared keys that BaseDialogFragment.onCreate() reads, creates
 * the fragment class by name and shows it.
 */
package di.com.myapplication.widget.dialog.croe;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.view.Gravity;

/**
 * Fluent builder of a BaseDialogFragment subclass: subclasses write their values in
 * prepareArguments(); show() adds request code, gravity and full-screen flag.
 */
public abstract class BaseDialogBuilder<T extends BaseDialogBuilder<T>> {
    protected final Context mContext;
    private final FragmentManager mFragmentManager;
    private final Class<? extends BaseDialogFragment> mClass;

    /**
     * -1 when not set, the same default the fragment uses.
     */
    private int mRequestCode = -1;
    private int mEjectPosition = Gravity.CENTER;
    private boolean mFullScreen;

    public BaseDialogBuilder(Context context, FragmentManager fragmentManager, Class<? extends BaseDialogFragment> cls) {
        mContext = context;
        mFragmentManager = fragmentManager;
        mClass = cls;
    }

    /**
     * Each subclass returns this, typed as itself, as DoubtDialogBuilder does.
     */
    protected abstract T self();

    /**
     * Must return a new, non-null Bundle, since show() writes the shared keys into it.
     */
    protected abstract Bundle prepareArguments();

    /** The code handed to the listeners of the dialog's buttons. */
    public T setRequestCode(int requestCode) {
        mRequestCode = requestCode;
        return self();
    }

    /** A {@link Gravity} value. */
    public T setEjectPostition(int gravity) {
        mEjectPosition = gravity;
        return self();
    }

    public T setFullScreen(boolean fullScreen) {
        mFullScreen = fullScreen;
        return self();
    }

    public BaseDialogFragment show() {
        Bundle args = prepareArguments();
        args.putInt(BaseDialogFragment.ARG_REQUEST_CODE, mRequestCode);
        args.putInt(BaseDialogFragment.ARG_EJECT_POSITION, mEjectPosition);
        args.putBoolean(BaseDialogFragment.ARG_FULL_SCREEN, mFullScreen);
        // Created by class name with the arguments attached, so the fragment has them again when
        // the system recreates it; the class needs a public no-argument constructor.
        BaseDialogFragment fragment = (BaseDialogFragment) Fragment.instantiate(mContext, mClass.getName(), args);
        // Fixed tag, the same for every dialog shown through a builder.
        fragment.show(mFragmentManager, "base_dialog_fragment");
        return fragment;
    }
}
