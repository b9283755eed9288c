/*
 * Draws its text struck through and anti-aliased; the constructor taking only a context chains to
 * the one that sets the paint flags.
 */
package com.talmetec.common.view;

import android.content.Context;
import android.graphics.Paint;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

public class DrawLineTextView extends AppCompatTextView {

    public DrawLineTextView(Context context){
        this(context,null);
    }

    public DrawLineTextView(Context context, AttributeSet attrs) {
        super(context, attrs);

        // setFlags replaces every existing paint flag with these two.
        getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
    }
}
