// Stand-in for Fragmentation's me.yokeyword.fragmentation.SupportFragment (YoKeyword/Fragmentation):
// _mActivity, start/findFragment/findChildFragment, several root children of which one is shown,
// show/hide switching, onFragmentResult and the one-time lazy-init hook.
package me.yokeyword.fragmentation;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;

public class SupportFragment extends Fragment {

    protected FragmentActivity _mActivity;
    private boolean mLazyInitDone;
    private Bundle mSavedInstanceState;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        _mActivity = getActivity();
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        mSavedInstanceState = savedInstanceState;
        dispatchVisible();
    }

    @Override
    public void onResume() {
        super.onResume();
        dispatchVisible();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        dispatchVisible();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        dispatchVisible();
    }

    /**
     * Called once, after the view exists, the first time this fragment is visible (not hidden, user-visible
     * hint set, no parent hidden). Subclasses do their first load here.
     */
    public void onLazyInitView(@Nullable Bundle savedInstanceState) {
        // the base class has nothing to load
    }

    /** Result hook of Fragmentation's startForResult; subclasses override it. */
    public void onFragmentResult(int requestCode, int resultCode, Bundle data) {
        // the base class keeps no result
    }

    /** Adds toFragment to this container and hides the top one there; Back undoes both. */
    public void start(SupportFragment toFragment) {
        FragmentManager fm = getFragmentManager();
        Fragment top = this;
        for (Fragment f : fm.getFragments()) {
            if (!f.isHidden() && f.getId() == getId()) top = f; // the last one added wins
        }
        String tag = toFragment.getClass().getName();
        commit(fm.beginTransaction().add(getId(), toFragment, tag).hide(top).addToBackStack(tag));
    }

    /** The sibling (same fragment manager) of exactly this class, or null. */
    public <T extends SupportFragment> T findFragment(Class<T> fragmentClass) {
        return find(getFragmentManager(), fragmentClass);
    }

    public <T extends SupportFragment> T findChildFragment(Class<T> fragmentClass) {
        return find(getChildFragmentManager(), fragmentClass);
    }

    /** Adds all as children into the container and shows only the one at showPosition. */
    public void loadMultipleRootFragment(int containerId, int showPosition, SupportFragment... toFragments) {
        FragmentTransaction ft = getChildFragmentManager().beginTransaction();
        for (int i = 0; i < toFragments.length; i++) {
            ft.add(containerId, toFragments[i], toFragments[i].getClass().getName());
            if (i != showPosition) ft.hide(toFragments[i]);
        }
        commit(ft);
    }

    public void showHideFragment(SupportFragment showFragment, SupportFragment hideFragment) {
        if (showFragment != hideFragment) {
            commit(getChildFragmentManager().beginTransaction().show(showFragment).hide(hideFragment));
        }
    }

    /** The last added fragment of exactly this class, or null. */
    @SuppressWarnings("unchecked")
    static <T extends SupportFragment> T find(FragmentManager fm, Class<T> fragmentClass) {
        T found = null;
        for (Fragment f : fm.getFragments()) {
            if (f.getClass() == fragmentClass) found = (T) f;
        }
        return found;
    }

    static void commit(FragmentTransaction ft) {
        ft.commitAllowingStateLoss(); // same as commit() unless the state is saved, when commit() throws
    }

    /** Runs the lazy init if now visible, then lets the children check (they get no callback of their own). */
    private void dispatchVisible() {
        for (Fragment f = this; f != null; f = f.getParentFragment()) {
            if (f.isHidden() || !f.getUserVisibleHint()) return;
        }
        if (!isAdded() || getView() == null) return;
        if (!mLazyInitDone) {
            mLazyInitDone = true;
            onLazyInitView(mSavedInstanceState);
        }
        for (Fragment child : getChildFragmentManager().getFragments()) {
            if (child instanceof SupportFragment) ((SupportFragment) child).dispatchVisible();
        }
    }
}
