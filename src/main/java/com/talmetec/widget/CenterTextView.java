/*
 * Shifts the whole drawing right so the left drawable, its padding and the text sit centred as one
 * block within the padded width.
 */
package com.talmetec.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * A one-line text whose left drawable and text are centred together in the view, instead of the
 * drawable sitting at the left edge.
 */
public class CenterTextView extends AppCompatTextView {

    public CenterTextView(Context context) {
        super(context);
    }

    public CenterTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CenterTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Index 0 of the compound drawables is the left one.
        Drawable left = getCompoundDrawables()[0];
        CharSequence text = getText();
        if (left != null && !TextUtils.isEmpty(text)) {
            float textWidth = getPaint().measureText(text.toString());
            float contentWidth = left.getIntrinsicWidth() + getCompoundDrawablePadding() + textWidth;
            float available = getWidth() - getPaddingLeft() - getPaddingRight();
            // Only shifts when the block fits: with 280 px free and 24 + 8 + 100 px of content, it
            // moves right by 74 px.
            if (contentWidth < available) {
                // Saving and restoring keeps the shift from affecting later drawing on the same
                // canvas.
                canvas.save();
                canvas.translate((available - contentWidth) / 2, 0);
                super.onDraw(canvas);
                canvas.restore();
                return;
            }
        }
        super.onDraw(canvas);
    }
}
