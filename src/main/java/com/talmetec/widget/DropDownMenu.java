/*
 * Builds a vertical stack of a row of tabs, a one-pixel underline, and a hidden frame holding a
 * dimming mask with the tab views over it. setDropDownMenu fills the row and the frame in step;
 * clickTab and closeMenu then show at most one tab view at a time, recolouring its tab and
 * swapping its icon. currentTabPosition records which tab is open, or -1 when none.
 */
package com.talmetec.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.talmetec.R;

import java.util.List;

/**
 * A bar of filter tabs (the gift list's category, points and price) over the content. A tab
 * opens its own view below the bar, over a dimmed mask; the open tab, or a tap on the mask,
 * closes it. The last tab clears the filters: it closes the menu and runs the listener given to
 * setDropDownMenu.
 */
public class DropDownMenu extends LinearLayout {

    /**
     * Children alternate tab and divider, so tab i is child i*2; the clear tab comes last and has
     * no divider after it.
     */
    private final LinearLayout tabMenuView;
    private final FrameLayout containerView;
    /**
     * Child i is the view opened by tab i.
     */
    private final FrameLayout popupMenuViews;
    private final View maskView;
    private final int textSelectedColor;
    private final int textUnselectedColor;
    private final int dividerColor;
    private final int menuSelectedIcon;
    private final int menuUnselectedIcon;
    private final float menuTextSize;
    private final float menuHeightPercent;
    /**
     * -1 means the menu is closed.
     */
    private int currentTabPosition = -1;

    public DropDownMenu(Context context) {
        this(context, null);
    }

    public DropDownMenu(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        // Each value falls back to the default given here when the layout does not set it.
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.DropDownMenu);
        int underlineColor = a.getColor(R.styleable.DropDownMenu_ddunderlineColor, 0xffcccccc);
        dividerColor = a.getColor(R.styleable.DropDownMenu_dddividerColor, 0xffcccccc);
        textSelectedColor = a.getColor(R.styleable.DropDownMenu_ddtextSelectedColor, 0xff890c85);
        textUnselectedColor = a.getColor(R.styleable.DropDownMenu_ddtextUnselectedColor, 0xff111111);
        int menuBackgroundColor = a.getColor(R.styleable.DropDownMenu_ddmenuBackgroundColor, Color.WHITE);
        int maskColor = a.getColor(R.styleable.DropDownMenu_ddmaskColor, 0x88888888);
        menuTextSize = a.getDimension(R.styleable.DropDownMenu_ddmenuTextSize,
                TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 14, getResources().getDisplayMetrics()));
        menuSelectedIcon = a.getResourceId(R.styleable.DropDownMenu_ddmenuSelectedIcon, 0);
        menuUnselectedIcon = a.getResourceId(R.styleable.DropDownMenu_ddmenuUnselectedIcon, 0);
        // A fraction of the screen height: 0.5 on a 1920 px screen gives 960 px.
        menuHeightPercent = a.getFloat(R.styleable.DropDownMenu_ddmenuMenuHeightPercent, 0.5f);
        a.recycle();

        tabMenuView = new LinearLayout(context);
        tabMenuView.setOrientation(HORIZONTAL);
        tabMenuView.setBackgroundColor(menuBackgroundColor);
        addView(tabMenuView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));

        View underline = new View(context);
        underline.setBackgroundColor(underlineColor);
        addView(underline, new LayoutParams(LayoutParams.MATCH_PARENT, 1));

        containerView = new FrameLayout(context);
        containerView.setVisibility(GONE);
        addView(containerView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        maskView = new View(context);
        maskView.setBackgroundColor(maskColor);
        // A tap on the dimmed area outside the open view closes the menu.
        maskView.setOnClickListener(v -> closeMenu());
        containerView.addView(maskView, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,
                FrameLayout.LayoutParams.MATCH_PARENT));
        popupMenuViews = new FrameLayout(context);
        // The height is fixed here from the screen height and is not recomputed later.
        containerView.addView(popupMenuViews, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,
                (int) (getResources().getDisplayMetrics().heightPixels * menuHeightPercent)));
    }

    /**
     * One tab per text, each opening the view at the same position; then the tab that clears.
     */
    public void setDropDownMenu(List<String> tabTexts, List<View> popupViews, OnClickListener onClearClickListener) {
        // The check runs before anything is cleared, so mismatched lists leave the current menu
        // untouched.
        if (tabTexts.size() != popupViews.size()) {
            throw new IllegalArgumentException("tabTexts.size() should be equal popupViews.size()");
        }
        // The menu may be set again: old tabs and views are removed and it starts closed.
        tabMenuView.removeAllViews();
        popupMenuViews.removeAllViews();
        currentTabPosition = -1;
        containerView.setVisibility(GONE);
        for (int i = 0; i < tabTexts.size(); i++) {
            final int position = i;
            TextView tab = tab(tabTexts.get(i), menuUnselectedIcon);
            tab.setOnClickListener(v -> clickTab(position));
            tabMenuView.addView(tab, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f));
            View divider = new View(getContext());
            divider.setBackgroundColor(dividerColor);
            tabMenuView.addView(divider, new LayoutParams(1, LayoutParams.MATCH_PARENT));
            View popup = popupViews.get(i);
            // A view can have only one parent, so it is detached from any earlier one before being
            // added here.
            if (popup.getParent() != null) {
                ((android.view.ViewGroup) popup.getParent()).removeView(popup);
            }
            popup.setVisibility(GONE);
            popupMenuViews.addView(popup, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,
                    FrameLayout.LayoutParams.WRAP_CONTENT));
        }
        // The clear tab gets no arrow icon and never opens a view.
        TextView clear = tab(getContext().getString(R.string.msg_drop_down_menu_reset), 0);
        // The menu closes before the listener runs, so the listener sees it closed.
        clear.setOnClickListener(v -> {
            closeMenu();
            if (onClearClickListener != null) {
                onClearClickListener.onClick(v);
            }
        });
        tabMenuView.addView(clear, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f));
    }

    private TextView tab(String text, int icon) {
        TextView tab = new TextView(getContext());
        tab.setGravity(Gravity.CENTER);
        tab.setSingleLine();
        // menuTextSize came from getDimension in pixels, so it is applied as pixels.
        tab.setTextSize(TypedValue.COMPLEX_UNIT_PX, menuTextSize);
        tab.setTextColor(textUnselectedColor);
        int padding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 12, getResources().getDisplayMetrics());
        // 12 dp above and below, and half that at each side; the icon sits right of the text.
        tab.setPadding(padding / 2, padding, padding / 2, padding);
        tab.setCompoundDrawablesWithIntrinsicBounds(0, 0, icon, 0);
        tab.setText(text);
        return tab;
    }

    /**
     * Opens the tab's view, or closes it when that tab is the open one.
     */
    public void clickTab(int position) {
        // Clicking the open tab again acts as a toggle.
        if (position == currentTabPosition) {
            closeMenu();
            return;
        }
        // Walks the views and their tabs together, opening only the chosen one and resetting the
        // colour and icon of the others.
        for (int i = 0; i < popupMenuViews.getChildCount(); i++) {
            TextView tab = (TextView) tabMenuView.getChildAt(i * 2);
            boolean open = i == position;
            popupMenuViews.getChildAt(i).setVisibility(open ? VISIBLE : GONE);
            tab.setTextColor(open ? textSelectedColor : textUnselectedColor);
            tab.setCompoundDrawablesWithIntrinsicBounds(0, 0, open ? menuSelectedIcon : menuUnselectedIcon, 0);
        }
        containerView.setVisibility(VISIBLE);
        currentTabPosition = position;
    }

    public void closeMenu() {
        if (currentTabPosition == -1) {
            return;
        }
        // Only the open tab needs resetting, since clickTab leaves all other tabs unselected.
        TextView tab = (TextView) tabMenuView.getChildAt(currentTabPosition * 2);
        tab.setTextColor(textUnselectedColor);
        tab.setCompoundDrawablesWithIntrinsicBounds(0, 0, menuUnselectedIcon, 0);
        popupMenuViews.getChildAt(currentTabPosition).setVisibility(GONE);
        containerView.setVisibility(GONE);
        currentTabPosition = -1;
    }
}
