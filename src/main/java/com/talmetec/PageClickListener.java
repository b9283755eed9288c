/*
 * Opens a one-wheel page picker at the bottom of the issue's page layout. Each page number is
 * mapped to its pager index, and the picker's OK and close are wired to the activity's shared
 * listeners.
 */
package com.talmetec;

import android.view.View;
import android.widget.RelativeLayout;

import com.talmetec.view.InlinePopupFactory;

import java.util.LinkedHashMap;

/** The header button over an issue's pages: a picker of the page to go to. */
final class PageClickListener implements View.OnClickListener {
    private final CheersActivity activity;

    PageClickListener(CheersActivity activity) {
        this.activity = activity;
    }

    public void onClick(View view) {
        // This guard opens at most one picker at a time. It also does nothing while there is no
        // page layout to add the picker to.
        if (activity.popupView != null || activity.pageLayout == null) {
            return;
        }
        // A LinkedHashMap keeps insertion order, so the wheel lists pages in order from 1 up.
        LinkedHashMap pages = new LinkedHashMap();
        // Labels count from 1 and values from 0. For example, with pageCount 3 the map is {"1"→0,
        // "2"→1, "3"→2}.
        for (int i = 1; i <= activity.pageCount; i++) {
            pages.put(String.valueOf(i), Integer.valueOf(i - 1));
        }
        activity.popupView = new InlinePopupFactory().create(activity, 1, pages);
        activity.popupView.setSelectListener(activity.pageChosenClickListener);
        activity.popupView.setCloseListener(activity.closeClickListener);
        activity.popupView.build();
        // The wheel starts on the page being shown, so pressing OK straight away stays on the same
        // page.
        activity.popupView.setSelection(0, activity.pager.getCurrentItem());
        activity.popupView.setPopupVisibility(View.VISIBLE);
        // Full width and its own height, pinned by the rule below to the bottom of the layout.
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT,
                RelativeLayout.LayoutParams.WRAP_CONTENT);
        params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        activity.pageLayout.addView(activity.popupView, params);
    }
}
