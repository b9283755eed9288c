package com.talmetec.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.LinearLayout;

import com.talmetec.R;

/**
 * The club offers screen: its pages (first "OfferView_Main"; the others are added as they open)
 * over the tabs of the hottest offers, appointments, birthday offer and the latest offers.
 */
public class PageFrame extends LinearLayout {
    public final PageFlipper pages;
    public final TabBar tabBar;

    public PageFrame(Context context) {
        super(context);
        setOrientation(VERTICAL);
        pages = new PageFlipper(context);
        pages.addPage(LayoutInflater.from(context).inflate(R.layout.no1club_main_layout, pages, false), "OfferView_Main");
        addView(pages, new LayoutParams(LayoutParams.MATCH_PARENT, 0, 1f));
        tabBar = new TabBar(context, new int[] {R.string.no1club_hottest_title, R.string.no1club_appmt_title,
                R.string.no1club_birthday, R.string.no1club_latest_offer_title},
                new int[] {R.drawable.d5_hottest_icon, R.drawable.d5_eappointment_nav, R.drawable.d5_birthday_icon,
                        R.drawable.nav_no1club});
        addView(tabBar, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    /** Back to the main page, forgetting the pages shown. */
    public void clear() {
        pages.reset();
    }
}
