package com.talmetec;

/**
 * Opens a tab from the home menu. A screen for activated devices only sends a device without a
 * GUID to activation (tab 10), and one with the passcode on to login (tab 11) first; both return
 * to the tab kept in MainActivity.currentTab.
 */
final class HomeTabs {
    static final int REGISTRATION_TAB = 10;
    static final int LOGIN_TAB = 11;

    private HomeTabs() {
    }

    static void open(HomeActivity activity, int tab, boolean needsActivation) {
        if (needsActivation && !MainActivity.loadGuid()) {
            MainActivity.currentTab = tab;
            activity.tabHost.setCurrentTab(REGISTRATION_TAB);
        } else if (needsActivation && MainActivity.isPasscodeEnabled()) {
            MainActivity.currentTab = tab;
            activity.tabHost.setCurrentTab(LOGIN_TAB);
        } else {
            activity.tabHost.setCurrentTab(tab);
        }
    }
}
