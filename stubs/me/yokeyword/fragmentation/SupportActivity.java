// Stand-in for Fragmentation's me.yokeyword.fragmentation.SupportActivity (YoKeyword/Fragmentation):
// an AppCompatActivity that hosts SupportFragments (root fragment, look-up by class).
package me.yokeyword.fragmentation;

import android.support.v7.app.AppCompatActivity;

public class SupportActivity extends AppCompatActivity {

    /** Adds the root fragment into the container (tag = its class name). */
    public void loadRootFragment(int containerId, SupportFragment toFragment) {
        SupportFragment.commit(getSupportFragmentManager().beginTransaction()
                .add(containerId, toFragment, toFragment.getClass().getName()));
    }

    public <T extends SupportFragment> T findFragment(Class<T> fragmentClass) {
        return SupportFragment.find(getSupportFragmentManager(), fragmentClass);
    }
}
