/*
 * Serves a fixed list of fragment instances to a pager, with titles from a parallel array that may
 * be shorter than the list or null.
 */
package di.com.myapplication.ui.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import java.util.List;

/** Pages of fragments, page i titled titles[i]. */
public class CommonFragmentStatePagerAdapter extends FragmentStatePagerAdapter {
    private final List<? extends Fragment> mFragments;
    private final String[] mTitles;

    public CommonFragmentStatePagerAdapter(FragmentManager fm, List<? extends Fragment> fragments, String[] titles) {
        super(fm);
        mFragments = fragments;
        mTitles = titles;
    }

    @Override
    public Fragment getItem(int position) {
        return mFragments.get(position);
    }

    @Override
    public int getCount() {
        // A null list gives zero pages, so getItem is never asked for one.
        return mFragments == null ? 0 : mFragments.size();
    }

    /** "" for a page without a title */
    @Override
    public CharSequence getPageTitle(int position) {
        // Covers a null array, a short array and a null entry. For example, three fragments with
        // two titles give page 2 the title "".
        return mTitles == null || position >= mTitles.length || mTitles[position] == null ? "" : mTitles[position];
    }
}
