/*
 * Updates the page counter under the issue's pages each time a page is selected.
 */
package com.talmetec;

import androidx.viewpager.widget.ViewPager;

/** A page turned: its number shows under the pages. */
final class PageChangeListener implements ViewPager.OnPageChangeListener {
    private final CheersActivity activity;

    PageChangeListener(CheersActivity activity) {
        this.activity = activity;
    }

    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    public void onPageSelected(int position) {
        // The position counts from 0, so it is shown plus one. For example, position 0 of 5 pages
        // reads "1/5" followed by the page label.
        activity.pageNoLabel.setText((position + 1) + "/" + activity.pageCount + " "
                + activity.getResources().getString(R.string.cheers_page_no_label));
    }

    public void onPageScrollStateChanged(int state) {
    }
}
