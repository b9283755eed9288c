package com.talmetec.clicktocall;

/** Where a call goes: the number or SIP address typed, and the name shown for it. */
public interface CallAddress {
    void setText(CharSequence text);

    CharSequence getText();

    void setDisplayedName(String name);

    String getDisplayedName();
}
