/*
 * Gives ViewPager2 its pages from a fixed list of fragments. The page count is the list's size,
 * and page n is the n-th fragment in the list.
 */
package com.talmetec.ui.gift.adapter;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager2.adapter.FragmentStateAdapter;

import java.util.List;

/**
 * Pages of My coupons: one coupon list fragment per tab.
 */
public class MyBuddyPageAdapter extends FragmentStateAdapter {
    private final List<? extends Fragment> fragments;

    public MyBuddyPageAdapter(@NonNull FragmentActivity activity, List<? extends Fragment> fragments) {
        super(activity);
        this.fragments = fragments;
    }

    @NonNull
    @Override
    public Fragment createFragment(int position) {
        // Returns the fragment held at that position rather than building a new one.
        return fragments.get(position);
    }

    @Override
    public int getItemCount() {
        return fragments.size();
    }
}
