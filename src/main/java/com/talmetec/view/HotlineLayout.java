package com.talmetec.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.LinearLayout;

import com.talmetec.R;

/** The hotline tab: the hotline page, with a call button and an SMS button under it. */
public class HotlineLayout extends LinearLayout {
    public final PageFlipper pageFlipper;
    public final TabBar buttonBar;

    public HotlineLayout(Context context) {
        super(context);
        setOrientation(VERTICAL);
        pageFlipper = new PageFlipper(context);
        pageFlipper.addPage(LayoutInflater.from(context).inflate(R.layout.hotline_main_page, pageFlipper, false), "Hotline_main");
        addView(pageFlipper, new LayoutParams(LayoutParams.MATCH_PARENT, 0, 1f));
        buttonBar = new TabBar(context, new int[] {R.string.b4_hotline_call, R.string.b4_hotline_sms},
                new int[] {R.drawable.icon_hotline, R.drawable.b4_sms_icon});
        addView(buttonBar, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    /** Back to the hotline page. */
    public void reset() {
        pageFlipper.reset();
    }
}
