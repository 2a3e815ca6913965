// Stand-in for me.yokeyword.fragmentation.SupportActivity (Fragmentation 1.x, not served): an AppCompatActivity
// whose fragments form a stack (see SupportFragment). A back press goes to the shown fragments first (the
// deepest first, onBackPressedSupport()), then pops the top fragment, and finishes the activity at the root.
package me.yokeyword.fragmentation;

import android.support.v4.app.ActivityCompat;
import android.support.v4.app.FragmentManager;
import android.support.v7.app.AppCompatActivity;

public class SupportActivity extends AppCompatActivity {

    @Override
    public void onBackPressed() {
        onBackPressedSupport();
    }

    public void onBackPressedSupport() {
        FragmentManager fm = getSupportFragmentManager();
        if (Transactions.dispatchBackPressed(Transactions.getActiveFragment(fm))) {
            return;
        }
        if (fm.getBackStackEntryCount() > 1) {
            Transactions.pop(fm);
        } else {
            ActivityCompat.finishAfterTransition(this);
        }
    }

    /** Loads the root fragment of the stack into the container. */
    public void loadRootFragment(int containerId, SupportFragment toFragment) {
        Transactions.loadRoot(getSupportFragmentManager(), containerId, toFragment, true, false);
    }

    /** Starts the fragment over the top fragment of the stack, in its container. */
    public void start(SupportFragment toFragment, int launchMode) {
        SupportFragment top = getTopFragment();
        if (top != null) {
            top.start(toFragment, launchMode);
        }
    }

    public SupportFragment getTopFragment() {
        return Transactions.getTopFragment(getSupportFragmentManager());
    }

    public <T extends SupportFragment> T findFragment(Class<T> fragmentClass) {
        return Transactions.findFragment(getSupportFragmentManager(), fragmentClass);
    }
}
