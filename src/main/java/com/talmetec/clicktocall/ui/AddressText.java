package com.talmetec.clicktocall.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.EditText;

import com.talmetec.clicktocall.CallAddress;
import com.talmetec.clicktocall.InCallActivity;

/** The number or SIP address called, with the name shown for it; the call screen owning it takes the keys typed. */
public class AddressText extends EditText implements CallAddress {
    private String displayedName;
    private InCallActivity owner;

    public AddressText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOwner(InCallActivity owner) {
        this.owner = owner;
    }

    public InCallActivity getOwner() {
        return owner;
    }

    public void setDisplayedName(String name) {
        displayedName = name;
    }

    public String getDisplayedName() {
        return displayedName;
    }
}
