package com.talmetec.utils;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

/**
 * Fragment stack helpers of screens that show their steps as fragments.
 */
public class BuddyFragmentUtils {

    /**
     * Adds the fragment into the container and onto the back stack, so Back returns to the step
     * before it.
     */
    public static void addShowToStack(FragmentManager manager, Fragment fragment, int containerId) {
        manager.beginTransaction()
                .add(containerId, fragment, fragment.getClass().getName())
                .addToBackStack(fragment.getClass().getName())
                .commit();
    }
}
