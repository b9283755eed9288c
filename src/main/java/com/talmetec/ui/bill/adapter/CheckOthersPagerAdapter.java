/*
 * Serves the given fragments as pages in list order. BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT lets
 * only the visible page reach the resumed state, while the others stop at started.
 */
package com.talmetec.ui.bill.adapter;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.List;

/**
 * Pages of a tabbed screen: one fragment a tab, titled from the titles given in the same order.
 */
public class CheckOthersPagerAdapter extends FragmentPagerAdapter {

    private final List<Fragment> fragments;
    private final String[] titles;

    /**
     * titles must have at least as many entries as fragments, because getPageTitle indexes it by
     * page position.
     */
    public CheckOthersPagerAdapter(FragmentManager fm, List<Fragment> fragments, String[] titles) {
        super(fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
        this.fragments = fragments;
        this.titles = titles;
    }

    @NonNull
    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        // The page count comes from fragments alone; extra titles are never read.
        return fragments.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return titles[position];
    }
}
