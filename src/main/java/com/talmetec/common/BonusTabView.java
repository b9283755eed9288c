package com.talmetec.common;

import android.content.Context;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;

/** A menu page: a bar picture on top (none for 0) over a list of the page's items. */
public class BonusTabView extends LinearLayout {
    private final ListView listView;

    public BonusTabView(Context context, int barRes) {
        super(context);
        setOrientation(VERTICAL);
        if (barRes != 0) {
            ImageView bar = new ImageView(context);
            bar.setBackgroundResource(barRes);
            addView(bar, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        }
        listView = new ListView(context);
        addView(listView, new LayoutParams(LayoutParams.MATCH_PARENT, 0, 1f));
    }

    public ListView getListView() {
        return listView;
    }
}
