/*
 * Fragment operations forwarded to the utilcode FragmentUtils. Overloads taking a FrameLayout use
 * its view id as the container id, so the layout needs an id, and when no tag is given the target
 * fragment's class name becomes the tag. Overloads with isNeedAnim either pass this library's four
 * common_* animation resources or fall back to the plain tagged overload.
 */
package com.zenmeno.commonlib.utils;

import android.widget.FrameLayout;

import androidx.annotation.AnimRes;
import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.zenmeno.commonlib.R;

import java.util.List;

public class FragmentUtils {
    public static Fragment getTopInStack(@NonNull final FragmentManager fragmentManager) {
        return com.blankj.utilcode.util.FragmentUtils.getTopInStack(fragmentManager);
    }

    public static List<Fragment> getFragmentsInStack(@NonNull final FragmentManager fragmentManager) {
        return com.blankj.utilcode.util.FragmentUtils.getFragmentsInStack(fragmentManager);
    }

    public static void replace(@NonNull final FragmentManager fragmentManager,
                               @NonNull final Fragment targetFragment,
                               FrameLayout rootView) {
        // Tag defaults to the class name, so two fragments of the same class get the same tag.
        com.blankj.utilcode.util.FragmentUtils.replace(fragmentManager, targetFragment, rootView.getId(), targetFragment.getClass().getName());
    }

    public static void replace(@NonNull final Fragment fragment, @NonNull final Fragment targetFragment) {
        com.blankj.utilcode.util.FragmentUtils.replace(fragment, targetFragment);
    }

    public static void replace(@NonNull final FragmentManager fragmentManager,
                               @NonNull final Fragment targetFragment,
                               FrameLayout rootView, String tag) {
        // Passes true as the library's add-to-back-stack flag.
        com.blankj.utilcode.util.FragmentUtils.replace(fragmentManager, targetFragment, rootView.getId(), tag, true);
    }

    public static void replace(@NonNull final FragmentManager fragmentManager,
                               @NonNull final Fragment targetFragment,
                               FrameLayout rootView, @AnimRes int enter, @AnimRes int exit) {
        // Only enter and exit animations are passed, with the class name as tag.
        com.blankj.utilcode.util.FragmentUtils.replace(fragmentManager, targetFragment, rootView.getId(), targetFragment.getClass().getName(), enter, exit);
    }

    public static void replace(@NonNull final FragmentManager fragmentManager,
                               @NonNull final Fragment targetFragment,
                               FrameLayout rootView, String tag, boolean isNeedAnim) {
        // With animation, the four shared animations are applied; without, this delegates to the
        // tagged overload above.
        if (isNeedAnim) com.blankj.utilcode.util.FragmentUtils.replace(fragmentManager, targetFragment, rootView.getId(), tag, true,
                R.anim.common_in_from_right, R.anim.common_out_to_left, R.anim.common_in_from_left, R.anim.common_out_to_right);
        else replace(fragmentManager, targetFragment, rootView, tag);
    }


    public static void show(@NonNull final Fragment fragment) {
        com.blankj.utilcode.util.FragmentUtils.show(fragment);
    }

    public static void add(@NonNull final FragmentManager fragmentManager,
                           @NonNull final Fragment addFragment,
                           @NonNull final FrameLayout rootView, String tag) {
        // Same argument order as the six-argument overload below: not hidden, added to the back
        // stack.
        com.blankj.utilcode.util.FragmentUtils.add(fragmentManager, addFragment, rootView.getId(), tag, false, true);
    }

    public static void add(@NonNull final FragmentManager fragmentManager,
                           @NonNull final Fragment addFragment,
                           @NonNull final FrameLayout rootView, String phoneNameId, boolean isHidden, boolean isAddStack) {
        com.blankj.utilcode.util.FragmentUtils.add(fragmentManager, addFragment, rootView.getId(), phoneNameId, isHidden, isAddStack);
    }

    public static void add(@NonNull final FragmentManager fragmentManager,
                           @NonNull final Fragment addFragment,
                           @NonNull final FrameLayout rootView, boolean isHidden) {
        // Tag defaults to the class name; the back-stack flag is always true here.
        com.blankj.utilcode.util.FragmentUtils.add(fragmentManager, addFragment, rootView.getId(), addFragment.getClass().getName(), isHidden, true);
    }

    public static void add(@NonNull final FragmentManager fragmentManager,
                           @NonNull final Fragment addFragment,
                           @NonNull final FrameLayout rootView, String phoneNameId, boolean isNeedAnim) {
        if (isNeedAnim) {
            // Animated adds take the four shared animations; the other branch adds visibly onto
            // the back stack through the tagged overload.
            com.blankj.utilcode.util.FragmentUtils.add(fragmentManager, addFragment, rootView.getId(), phoneNameId, true,
                    R.anim.common_in_from_right, R.anim.common_out_to_left, R.anim.common_in_from_left, R.anim.common_out_to_right);
        } else {
            add(fragmentManager, addFragment, rootView, phoneNameId);
        }

    }


    /**
     * Pops all of fragments.
     */
    public static void popAll(@NonNull final FragmentManager fragmentManager) {
        com.blankj.utilcode.util.FragmentUtils.popAll(fragmentManager);
    }

    /**
     * Returns the top fragment.
     *
     * @param fragmentManager The manager of fragment.
     */
    public static Fragment getTop(@NonNull final FragmentManager fragmentManager) {

        return com.blankj.utilcode.util.FragmentUtils.getTop(fragmentManager);
    }


    public static void add(@NonNull final FragmentManager fragmentManager,
                           @NonNull final Fragment addFragment,
                           @NonNull final FrameLayout rootView) {
        // No tag is passed, with the same false and true flags as the tagged overload.
        com.blankj.utilcode.util.FragmentUtils.add(fragmentManager, addFragment, rootView.getId(), false, true);
    }

    public static void showHide(@NonNull final Fragment fragment, final List<Fragment> fragmentList) {
        // A one-element list only needs show; longer lists go to showHide, which shows fragment
        // and hides the others. The list must not be null, since size() is called first.
        if (fragmentList.size() == 1) {
            com.blankj.utilcode.util.FragmentUtils.show(fragment);
        } else {
            com.blankj.utilcode.util.FragmentUtils.showHide(fragment, fragmentList);
        }

    }

    public static void hide(@NonNull final Fragment fragment) {
        com.blankj.utilcode.util.FragmentUtils.hide(fragment);
    }

    public static void hide(@NonNull final FragmentManager fragmentManager) {
        // Acts on the manager rather than on a single fragment.
        com.blankj.utilcode.util.FragmentUtils.hide(fragmentManager);
    }


}
