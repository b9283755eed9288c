/*
 * Adds one behaviour to ConstraintLayout: getAccessibilityClassName returns Button's class name.
 * All four constructors forward unchanged, so XML inflation and styling work as they do for
 * ConstraintLayout.
 */
package com.talmetec.common.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

// Reported to accessibility services as a button
public class ButtonConstraintLayout extends ConstraintLayout {

    public ButtonConstraintLayout(@NonNull Context context) {
        super(context);
    }

    public ButtonConstraintLayout(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public ButtonConstraintLayout(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public ButtonConstraintLayout(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    @Override
    public CharSequence getAccessibilityClassName() {
        return Button.class.getName();
    }
}
