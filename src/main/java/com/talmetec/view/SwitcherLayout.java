package com.talmetec.view;

import android.content.Context;
import android.widget.LinearLayout;

import com.talmetec.common.PagedListView;

/** The local enquiry screen: a PageFlipper whose first page is the category list. */
public class SwitcherLayout extends LinearLayout {
    public final PageFlipper switcher;

    public SwitcherLayout(Context context) {
        super(context);
        setOrientation(VERTICAL);
        switcher = new PageFlipper(context);
        switcher.addView(new PagedListView(context, 0));
        addView(switcher, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }
}
