package com.icbc.pay.function.ekyc.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

/**
 * The vertical layout that holds an e-Pay web page above the secure keyboard.
 */
public class ScrollViewLayout extends LinearLayout {

    public ScrollViewLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
