/*
 * Wraps one FragmentManager and one container view to swap fragments. Each swap is pushed on the
 * back stack under the given tag, so the tag doubles as the back stack entry name that
 * getCurrentTag and getPreviousTag read.
 */
package com.app.dream11.core.ui;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;

import com.app.dream11.R;

/**
 * Utility class to manage Fragment Navigation
 */
public final class FragmentNavigator {

    public final FragmentManager fragmentManager;
    public final int containerId;

    public FragmentNavigator(FragmentManager fragmentManager, int containerId) {
        this.fragmentManager = fragmentManager;
        this.containerId = containerId;
    }

    public final void showFragment(Fragment fragment, String title) {
        // Uses the animated replace with this navigator's own container.
        replaceFragmentAnimated(this.containerId, fragment, title);
    }

    public final void replaceFragment(Fragment fragment, String title) {
        int containerId = this.containerId;
        try {
            FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
            fragmentTransaction.replace(containerId, fragment, title);
            fragmentTransaction.addToBackStack(title);
            // With commitAllowingStateLoss, a commit made after the activity saved its state goes
            // through instead of throwing, though that change may be lost on restore. Exceptions
            // are printed and swallowed.
            fragmentTransaction.commitAllowingStateLoss();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public final String getCurrentTag() {
        String currentTag = "";
        // Returns the top entry's name, or "" when the back stack is empty. With entries A, B and
        // C the count is 3, so index 2 gives C here and index 1 gives B in getPreviousTag.
        if (fragmentManager.getBackStackEntryCount() > 0)
            currentTag = fragmentManager.getBackStackEntryAt(fragmentManager.getBackStackEntryCount() - 1).getName();
        return currentTag;
    }

    public final String getPreviousTag() {
        String previousTag = "";
        if (fragmentManager.getBackStackEntryCount() > 1)
            previousTag = fragmentManager.getBackStackEntryAt(fragmentManager.getBackStackEntryCount() - 2).getName();
        return previousTag;
    }

    public final void popBackStackTo(String tag) {
        // Flag 1 is POP_BACK_STACK_INCLUSIVE, so the entry named tag is popped together with
        // everything above it.
        fragmentManager.popBackStack(tag, 1);
    }

    public final void replaceFragmentAnimated(int containerViewId,
                               Fragment fragment,
                               String fragmentTag) {
        try {
            FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
            // The first two animations play on the forward move, and the last two play when this
            // entry is popped.
            fragmentTransaction.setCustomAnimations(R.anim.enter_from_right, R.anim.exit_to_left,
                    R.anim.enter_from_left, R.anim.exit_to_right);
            fragmentTransaction.replace(containerViewId, fragment, fragmentTag);
            fragmentTransaction.addToBackStack(fragmentTag);
            fragmentTransaction.commitAllowingStateLoss();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
