package com.talmetec.view;

import android.content.Context;
import android.widget.LinearLayout;

import com.talmetec.R;

/** The LTE promotion screen: its pages over a bar of seven tabs (back, then six promotions). */
public class PromoTabView extends LinearLayout {
    public final PageFlipper flipper;
    public final TabBar tabBar;

    public PromoTabView(Context context) {
        super(context);
        setOrientation(VERTICAL);
        flipper = new PageFlipper(context);
        addView(flipper, new LayoutParams(LayoutParams.MATCH_PARENT, 0, 1f));
        tabBar = new TabBar(context, new int[] {R.string.lte_promo_back, R.string.lte_promo_tab1, R.string.lte_promo_tab2,
                R.string.lte_promo_tab3, R.string.lte_promo_tab4, R.string.lte_promo_tab5, R.string.lte_promo_tab6}, null);
        addView(tabBar, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    /** Back to the first page. */
    public void reset() {
        flipper.reset();
    }
}
