package com.talmetec.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.LinearLayout;

import com.talmetec.R;

/**
 * The e-magazine screen: its pages (first "Cheers_Main"; the bookshelf, the latest issues and an
 * issue's pages are added as they open) over the tabs of the bookshelf and the latest issues.
 */
public class CheersLayout extends LinearLayout {
    public final PageFlipper flipper;
    public final TabBar tabs;

    public CheersLayout(Context context) {
        super(context);
        setOrientation(VERTICAL);
        flipper = new PageFlipper(context);
        flipper.addPage(LayoutInflater.from(context).inflate(R.layout.cheers_main_layout, flipper, false), "Cheers_Main");
        addView(flipper, new LayoutParams(LayoutParams.MATCH_PARENT, 0, 1f));
        tabs = new TabBar(context, new int[] {R.string.cheers_bookshelf_title, R.string.cheers_latest_title},
                new int[] {R.drawable.user_guide, R.drawable.user_guide});
        addView(tabs, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    /** Back to the main page. */
    public void reset() {
        flipper.reset();
    }
}
