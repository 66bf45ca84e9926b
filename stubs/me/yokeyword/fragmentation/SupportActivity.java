// Stand-in for Fragmentation's me.yokeyword.fragmentation.SupportActivity (YoKeyword/Fragmentation):
// an AppCompatActivity that hosts SupportFragments (root fragment, start on top, look-up by class).
package me.yokeyword.fragmentation;

import android.support.v4.app.FragmentManager;
import android.support.v7.app.AppCompatActivity;

public class SupportActivity extends AppCompatActivity {

    /**
     * Adds the root fragment into the container (tag = its class name). Callers check
     * {@link #findFragment(Class)} first when the activity may have been restored.
     */
    public void loadRootFragment(int containerId, SupportFragment toFragment) {
        FragmentManager fm = getSupportFragmentManager();
        FragmentationHelper.commit(fm, fm.beginTransaction()
                .add(containerId, toFragment, toFragment.getClass().getName()));
    }

    /**
     * Shows the fragment on top of the current top fragment of this activity (same container); the
     * previous one is hidden and comes back on Back.
     */
    public void start(SupportFragment toFragment) {
        FragmentManager fm = getSupportFragmentManager();
        FragmentationHelper.start(fm, FragmentationHelper.getTopFragment(fm, 0), toFragment);
    }

    /**
     * The fragment of exactly this class added to this activity's fragment manager, or null.
     */
    public <T extends SupportFragment> T findFragment(Class<T> fragmentClass) {
        return FragmentationHelper.findFragment(getSupportFragmentManager(), fragmentClass);
    }
}
