// Stand-in for Fragmentation's me.yokeyword.fragmentation.SupportFragment (YoKeyword/Fragmentation):
// a support Fragment with _mActivity, start/findFragment/findChildFragment, several root children of
// which one is shown, show/hide switching, onFragmentResult and the one-time lazy-init hook.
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

    /**
     * True once onLazyInitView has run; it runs only once per fragment instance.
     */
    private boolean mLazyInitDone = false;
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
        if (!hidden) {
            dispatchVisible();
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser) {
            dispatchVisible();
        }
    }

    /**
     * Called once, after the view exists, the first time this fragment is visible: added, not hidden,
     * its user-visible hint set (ViewPager pages), and no parent fragment hidden.
     * Subclasses do their first data load here.
     */
    public void onLazyInitView(@Nullable Bundle savedInstanceState) {
        // Hook for subclasses; the base class has nothing to load.
    }

    /**
     * Result hook of Fragmentation's startForResult; subclasses override it.
     */
    public void onFragmentResult(int requestCode, int resultCode, Bundle data) {
        // Hook for subclasses; the base class keeps no result.
    }

    /**
     * Starts {@code toFragment} on top of this fragment in the same container (this one is hidden
     * and shown again on Back).
     */
    public void start(SupportFragment toFragment) {
        FragmentManager fm = getFragmentManager();
        if (fm == null) {
            throw new IllegalStateException("Fragment " + this + " is not added");
        }
        SupportFragment top = FragmentationHelper.getTopFragment(fm, getId());
        FragmentationHelper.start(fm, top != null ? top : this, toFragment);
    }

    /**
     * The fragment of exactly this class among this fragment's siblings (same fragment manager), or
     * null.
     */
    public <T extends SupportFragment> T findFragment(Class<T> fragmentClass) {
        return FragmentationHelper.findFragment(getFragmentManager(), fragmentClass);
    }

    /**
     * The fragment of exactly this class among this fragment's children, or null.
     */
    public <T extends SupportFragment> T findChildFragment(Class<T> fragmentClass) {
        return FragmentationHelper.findFragment(getChildFragmentManager(), fragmentClass);
    }

    /**
     * Adds all fragments as children into the container (tag = class name) and shows only the one at
     * showPosition.
     */
    public void loadMultipleRootFragment(int containerId, int showPosition, SupportFragment... toFragments) {
        FragmentManager fm = getChildFragmentManager();
        FragmentTransaction ft = fm.beginTransaction();
        for (int i = 0; i < toFragments.length; i++) {
            SupportFragment fragment = toFragments[i];
            ft.add(containerId, fragment, fragment.getClass().getName());
            if (i != showPosition) {
                ft.hide(fragment);
            }
        }
        FragmentationHelper.commit(fm, ft);
    }

    /**
     * Shows one child fragment and hides another (when hideFragment is null, every other child).
     */
    public void showHideFragment(SupportFragment showFragment, SupportFragment hideFragment) {
        if (showFragment == hideFragment) {
            return;
        }
        FragmentManager fm = getChildFragmentManager();
        FragmentTransaction ft = fm.beginTransaction().show(showFragment);
        if (hideFragment == null) {
            for (Fragment fragment : fm.getFragments()) {
                if (fragment != null && fragment != showFragment) {
                    ft.hide(fragment);
                }
            }
        } else {
            ft.hide(hideFragment);
        }
        FragmentationHelper.commit(fm, ft);
    }

    /**
     * Visible for the lazy init: view created, added, not hidden, user-visible hint set, and every
     * parent fragment likewise not hidden.
     */
    private boolean isVisibleForLazyInit() {
        if (!isAdded() || getView() == null || isHidden() || !getUserVisibleHint()) {
            return false;
        }
        Fragment parent = getParentFragment();
        while (parent != null) {
            if (parent.isHidden() || !parent.getUserVisibleHint()) {
                return false;
            }
            parent = parent.getParentFragment();
        }
        return true;
    }

    /**
     * Runs the lazy init if this fragment just became visible, then lets the children check, because
     * a child fragment gets no callback of its own when its parent is shown.
     */
    private void dispatchVisible() {
        if (!isVisibleForLazyInit()) {
            return;
        }
        if (!mLazyInitDone) {
            mLazyInitDone = true;
            onLazyInitView(mSavedInstanceState);
        }
        if (isAdded()) {
            for (Fragment child : getChildFragmentManager().getFragments()) {
                if (child instanceof SupportFragment) {
                    ((SupportFragment) child).dispatchVisible();
                }
            }
        }
    }
}
