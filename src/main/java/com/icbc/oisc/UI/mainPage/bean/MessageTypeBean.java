package com.icbc.oisc.UI.mainPage.bean;

import android.graphics.drawable.Drawable;

/**
 * An entry of the message centre's list of message kinds: its title and icon.
 */
public class MessageTypeBean {

    private final String title;
    private final Drawable icon;

    public MessageTypeBean(String title, Drawable icon) {
        this.title = title;
        this.icon = icon;
    }

    public String getTitle() {
        return title;
    }

    public Drawable getIcon() {
        return icon;
    }
}
