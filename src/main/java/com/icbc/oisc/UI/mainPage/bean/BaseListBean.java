package com.icbc.oisc.UI.mainPage.bean;

/**
 * A row of the message centre's lists. A row may be the line that separates the unread messages
 * from the read ones.
 */
public class BaseListBean {

    protected boolean unreadSeparator;

    public boolean isUnreadSeparator() {
        return unreadSeparator;
    }
}
