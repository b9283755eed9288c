package com.talmetec.view;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

/** A row of equal tabs or buttons, each an icon over a title; the tapped one is selected. */
public class TabBar extends LinearLayout {
    public TabBar(Context context, int[] titles, int[] icons) {
        super(context);
        setOrientation(HORIZONTAL);
        for (int i = 0; i < titles.length; i++) {
            TabButton tab = new TabButton(context, context.getResources().getString(titles[i]),
                    icons == null || i >= icons.length ? 0 : icons[i]);
            addView(tab, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f));
        }
    }

    public TabButton getTab(int index) {
        return (TabButton) getChildAt(index);
    }

    public TabButton getButton(int index) {
        return getTab(index);
    }

    /** Marks the tab at index selected and the others not. */
    public void select(int index) {
        for (int i = 0; i < getChildCount(); i++) {
            getChildAt(i).setSelected(i == index);
        }
    }

    /** One tab: its title under its icon. */
    public static class TabButton extends TextView {
        public TabButton(Context context, String title, int icon) {
            super(context);
            setText(title);
            setGravity(Gravity.CENTER);
            setClickable(true);
            setCompoundDrawablesWithIntrinsicBounds(0, icon, 0, 0);
        }

        public String getTitle() {
            return getText().toString();
        }

        @Override
        public boolean performClick() {
            if (getParent() instanceof TabBar) {
                TabBar bar = (TabBar) getParent();
                bar.select(bar.indexOfChild(this));
            }
            return super.performClick();
        }
    }
}
