/*
 * A LinearLayout that only changes the accessibility class name, so screen readers announce it
 * with a button role; every constructor forwards directly to LinearLayout.
 */
package com.talmetec.common.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.Button;
import android.widget.LinearLayout;

public class ButtonLinearLayout extends LinearLayout {

    public ButtonLinearLayout(Context context) {
        super(context);
    }

    public ButtonLinearLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ButtonLinearLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public ButtonLinearLayout(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    @Override
    public CharSequence getAccessibilityClassName() {
        return Button.class.getName();
    }
}
