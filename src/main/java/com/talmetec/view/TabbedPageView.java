package com.talmetec.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.LinearLayout;

import com.talmetec.R;

/**
 * The subscription screen: its pages (the first the main page) over a tab bar of fibre
 * broadband, direct sale and value-added services.
 */
public class TabbedPageView extends LinearLayout {
    public final PageFlipper pages;
    public final TabBar tabBar;

    public TabbedPageView(Context context) {
        super(context);
        setOrientation(VERTICAL);
        pages = new PageFlipper(context);
        pages.addPage(LayoutInflater.from(context).inflate(R.layout.subspn_main_layout, pages, false), "Subscription_Main");
        addView(pages, new LayoutParams(LayoutParams.MATCH_PARENT, 0, 1f));
        tabBar = new TabBar(context, new int[] {R.string.subspn_fbb_plan_title, R.string.subspn_directsale_title,
                R.string.subspn_vas_title},
                new int[] {R.drawable.subspn_fbb_nav, R.drawable.subspn_direct_sale_nav, R.drawable.subspn_vas_nav});
        addView(tabBar, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    /** Drops every page but the main one, to be built again when the screen is next used. */
    public void release() {
        pages.reset();
        while (pages.getChildCount() > 1) {
            pages.removeViewAt(pages.getChildCount() - 1);
        }
    }
}
