package com.talmetec.view;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import com.talmetec.R;

/**
 * The my-services screen: a PageFlipper whose first page is the menu, four rows of buttons
 * (usage: bill, usage, usage alert, local data, Macau Pass balance, top-up by Macau Pass;
 * top-up: by a postpaid account, of a prepaid number, image bill; extra: PTU, Macau Pass
 * payments; history: top-ups, Macau Pass). The usage alert and Macau Pass payment buttons start
 * hidden. Pages the screen adds later come after the menu.
 */
public class ViewFlipperPager extends LinearLayout {
    public final PageFlipper flipper;
    public final TabBar usageTabs;
    public final TabBar topupTabs;
    public final TabBar extraTabs;
    public final TabBar historyTabs;

    public ViewFlipperPager(Context context) {
        super(context);
        setOrientation(VERTICAL);
        flipper = new PageFlipper(context);
        LinearLayout menu = new LinearLayout(context);
        menu.setOrientation(VERTICAL);
        usageTabs = new TabBar(context, new int[] {R.string.d1_menu_chkmybill, R.string.d1_menu_chkusg,
                R.string.myserv_usgthrd_title, R.string.myserv_local_data_usg, R.string.myserv_chk_mp_bal,
                R.string.myserv_reloadbymp_title},
                new int[] {R.drawable.nav_myservice_mobile_bill, R.drawable.d1_check_usage_icon,
                        R.drawable.myserv_thrsdhold_icon, R.drawable.myserv_total_unbill_daily_nav,
                        R.drawable.myserv_mp_balance_nav, R.drawable.myserv_mp_balance_nav});
        usageTabs.getTab(2).setVisibility(View.GONE);
        topupTabs = new TabBar(context, new int[] {R.string.myserv_ppshare_title, R.string.myserv_prepd_top_up_title,
                R.string.myserv_imgbill_title},
                new int[] {R.drawable.nav_myservice_other_bill, R.drawable.nav_myservice_other_bill,
                        R.drawable.nav_myservice_mobile_bill});
        extraTabs = new TabBar(context, new int[] {R.string.myserv_ptu_subs, R.string.mac_pass_trans_records},
                new int[] {R.drawable.myserv_ptu_nav, R.drawable.myserv_mp_balance_nav});
        extraTabs.getTab(1).setVisibility(View.GONE);
        historyTabs = new TabBar(context, new int[] {R.string.myserv_topup_hist_title, R.string.myserv_mp_hist_title},
                new int[] {R.drawable.nav_myservice_other_bill, R.drawable.myserv_mp_balance_nav});
        menu.addView(usageTabs);
        menu.addView(topupTabs);
        menu.addView(extraTabs);
        menu.addView(historyTabs);
        ScrollView scroll = new ScrollView(context);
        scroll.addView(menu);
        flipper.addView(scroll);
        addView(flipper, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    /** Back to the menu. */
    public void reset() {
        flipper.reset();
    }
}
