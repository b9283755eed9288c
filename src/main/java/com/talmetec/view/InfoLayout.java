package com.talmetec.view;

import android.app.Activity;
import android.app.Application;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.talmetec.R;
import com.talmetec.common.BonusTabView;

/**
 * The information tab: page 0 the information menu with its four action buttons (feedback,
 * hotline call, shops on the map, shop list), 1 the shop list, 2 the feedback form with its two
 * buttons (send, back to the information page), 3 the map.
 */
public class InfoLayout extends LinearLayout {
    public final PageFlipper pageFlipper;
    public final TabBar actionButtons;
    public final TabBar tabButtons;

    public InfoLayout(Activity activity, Application application) {
        super(activity);
        setOrientation(VERTICAL);
        LayoutInflater inflater = LayoutInflater.from(activity);
        pageFlipper = new PageFlipper(activity);

        LinearLayout mainPage = (LinearLayout) inflater.inflate(R.layout.ctminfo_main_layout, pageFlipper, false);
        actionButtons = new TabBar(activity, new int[] {R.string.b4_feedback_title, R.string.b4_hotline_call,
                R.string.b4_map_name, R.string.b4_shop_title},
                new int[] {R.drawable.b4_talk_to_us_icon, R.drawable.b4_hotline_icon, R.drawable.b4_info_icon,
                        R.drawable.b4_shops_icon});
        mainPage.addView(actionButtons, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        pageFlipper.addView(mainPage);

        pageFlipper.addView(new BonusTabView(activity, 0));

        LinearLayout feedbackPage = (LinearLayout) inflater.inflate(R.layout.ctminfo_feedback_layout, pageFlipper, false);
        tabButtons = new TabBar(activity, new int[] {R.string.b4_send, R.string.b4_navigation_title}, null);
        feedbackPage.addView(tabButtons, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        pageFlipper.addView(feedbackPage);

        View mapPage = inflater.inflate(R.layout.wifi_mapview_layout, pageFlipper, false);
        pageFlipper.addView(mapPage);

        addView(pageFlipper, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    /** Back to the information page. */
    public void reset() {
        pageFlipper.reset();
    }
}
