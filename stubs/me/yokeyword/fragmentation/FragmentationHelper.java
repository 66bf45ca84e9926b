// Stand-in for part of Fragmentation (me.yokeyword:fragmentation, SupportHelper/TransactionDelegate):
// the fragment look-ups and the "start" transaction shared by SupportActivity and SupportFragment.
package me.yokeyword.fragmentation;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;

import java.util.List;

final class FragmentationHelper {

    private FragmentationHelper() {
    }

    /**
     * The most recently added fragment of exactly this class in the given manager, or null.
     */
    @SuppressWarnings("unchecked")
    static <T extends SupportFragment> T findFragment(FragmentManager fm, Class<T> fragmentClass) {
        if (fm == null || fragmentClass == null) {
            return null;
        }
        List<Fragment> fragments = fm.getFragments();
        for (int i = fragments.size() - 1; i >= 0; i--) {
            Fragment fragment = fragments.get(i);
            if (fragment != null && fragment.getClass().getName().equals(fragmentClass.getName())) {
                return (T) fragment;
            }
        }
        return null;
    }

    /**
     * The top (last added, not hidden) SupportFragment that sits in a container, or null.
     * When containerId is not 0 only fragments in that container count.
     */
    static SupportFragment getTopFragment(FragmentManager fm, int containerId) {
        List<Fragment> fragments = fm.getFragments();
        for (int i = fragments.size() - 1; i >= 0; i--) {
            Fragment fragment = fragments.get(i);
            if (fragment instanceof SupportFragment && fragment.isAdded() && !fragment.isHidden()
                    && fragment.getId() != 0 && (containerId == 0 || fragment.getId() == containerId)) {
                return (SupportFragment) fragment;
            }
        }
        return null;
    }

    /**
     * Adds {@code to} on top of {@code from} in from's container, hides from, and records the step on
     * the back stack so that Back shows from again.
     */
    static void start(FragmentManager fm, SupportFragment from, SupportFragment to) {
        if (to == null) {
            throw new NullPointerException("toFragment == null");
        }
        if (from == null || from.getId() == 0) {
            throw new IllegalStateException(
                    "There is no Fragment in the FragmentManager, maybe you need to call loadRootFragment()!");
        }
        String tag = to.getClass().getName();
        FragmentTransaction ft = fm.beginTransaction()
                .add(from.getId(), to, tag)
                .hide(from)
                .addToBackStack(tag);
        commit(fm, ft);
    }

    static void commit(FragmentManager fm, FragmentTransaction ft) {
        if (fm.isStateSaved()) {
            ft.commitAllowingStateLoss();
        } else {
            ft.commit();
        }
    }
}
