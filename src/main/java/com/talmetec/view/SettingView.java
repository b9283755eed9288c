package com.talmetec.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import com.talmetec.R;

/**
 * The settings tab: the menu (page 0), language (1), passcode (2) and re-activation (3), with a
 * tab bar for the four. Idle (no screen waiting for login) shows the tab bar; active hides it.
 */
public class SettingView extends LinearLayout {
    public final PageFlipper pages;
    public final TabBar tabBar;

    public SettingView(Context context) {
        super(context);
        setOrientation(VERTICAL);
        pages = new PageFlipper(context);
        LayoutInflater inflater = LayoutInflater.from(context);
        pages.addPage(inflater.inflate(R.layout.setting_menu_page, pages, false), "Setting_Main");
        pages.addPage(inflater.inflate(R.layout.setting_language_page, pages, false), "Setting_Language");
        pages.addPage(inflater.inflate(R.layout.setting_passcode_page, pages, false), "Setting_Passcode");
        pages.addPage(inflater.inflate(R.layout.setting_reactivate_page, pages, false), "Setting_Reactivate");
        addView(pages, new LayoutParams(LayoutParams.MATCH_PARENT, 0, 1f));
        tabBar = new TabBar(context, new int[] {R.string.set_navigation_menu, R.string.set_language,
                R.string.r3_passcode_header, R.string.set_reactivate},
                new int[] {R.drawable.b5_setting_icon, R.drawable.b5_language_icon, R.drawable.b5_password_icon,
                        R.drawable.b5_reactivate_icon});
        addView(tabBar, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    /** Back to the menu page. */
    public void reset() {
        pages.reset();
    }

    public void showIdleState() {
        tabBar.setVisibility(View.VISIBLE);
    }

    public void showActiveState() {
        tabBar.setVisibility(View.GONE);
    }
}
