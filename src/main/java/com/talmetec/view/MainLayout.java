package com.talmetec.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.LinearLayout;

import com.talmetec.R;

/**
 * The service enquiry screen: its pages (the first the enquiry menu; the screen adds the others
 * at fixed places) over the tabs of handset repair, fixed line relocation, IDD rates, roaming,
 * call features and roaming data.
 */
public class MainLayout extends LinearLayout {
    public final PageFlipper flipper;
    public final TabBar tabBar;

    public MainLayout(Context context) {
        super(context);
        setOrientation(VERTICAL);
        flipper = new PageFlipper(context);
        flipper.addView(LayoutInflater.from(context).inflate(R.layout.servenq_main_layout, flipper, false));
        addView(flipper, new LayoutParams(LayoutParams.MATCH_PARENT, 0, 1f));
        tabBar = new TabBar(context, new int[] {R.string.servenq_mob_repair_title, R.string.servenq_fix_reloc_title,
                R.string.servenq_idd_title, R.string.servenq_roaming_title, R.string.d2_call_forwarding_title,
                R.string.servenq_roamdata_title},
                new int[] {R.drawable.servenq_vas_mobile_icon, R.drawable.servenq_nav_loc_icon, R.drawable.servenq_nav_rom_icon,
                        R.drawable.servenq_nav_rom_icon, R.drawable.d2_call_forwarding_icon, R.drawable.servenq_nav_romdata_icon});
        addView(tabBar, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    /** Back to the enquiry menu. */
    public void reset() {
        flipper.reset();
    }
}
