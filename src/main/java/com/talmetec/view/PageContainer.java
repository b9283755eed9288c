package com.talmetec.view;

import android.app.Activity;
import android.view.LayoutInflater;
import android.widget.LinearLayout;

import com.talmetec.R;

/**
 * The bonus points screen: its pages (the first the scheme's introduction; the screen inserts
 * the others) over the tabs of bonus points, gifts and coupons.
 */
public class PageContainer extends LinearLayout {
    public final PageFlipper pages;
    public final TabBar tabs;

    public PageContainer(Activity activity) {
        super(activity);
        setOrientation(VERTICAL);
        pages = new PageFlipper(activity);
        pages.addView(LayoutInflater.from(activity).inflate(R.layout.bonus_main_layout, pages, false));
        addView(pages, new LayoutParams(LayoutParams.MATCH_PARENT, 0, 1f));
        tabs = new TabBar(activity, new int[] {R.string.bonus_point_title, R.string.bonus_gift_title,
                R.string.bonus_coupon_title},
                new int[] {R.drawable.bonus_nav_main_icon, R.drawable.bonus_ctm_gift_nav_icon, R.drawable.bonus_coupon_icon});
        addView(tabs, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    /** Back to the introduction. */
    public void reset() {
        pages.reset();
    }
}
