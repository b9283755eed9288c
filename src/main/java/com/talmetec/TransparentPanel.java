/*
 * Vertical LinearLayout that paints a translucent rounded rectangle behind its children; both
 * paints are built once in the constructors and reused on every draw.
 */
package com.talmetec;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.widget.LinearLayout;

public class TransparentPanel extends LinearLayout {
    private Paint fillPaint;
    private Paint strokePaint;

    /**
     * This constructor doesn't set an orientation, so the panel keeps LinearLayout's default of
     * horizontal.
     */
    public TransparentPanel(Context context) {
        super(context);

        this.initPaints();
    }

    public TransparentPanel(Context context, AttributeSet attrs) {
        super(context, attrs);

        this.setOrientation(LinearLayout.VERTICAL);

        this.initPaints();
    }

    private void initPaints() {
        this.fillPaint = new Paint();
        // Alpha 180 of 255 makes the fill about 71% opaque.
        this.fillPaint.setARGB(180, 73, 97, 115);
        this.fillPaint.setAntiAlias(true);

        this.strokePaint = new Paint();
        this.strokePaint.setARGB(180, 73, 97, 115);
        this.strokePaint.setAntiAlias(true);
        this.strokePaint.setStyle(Paint.Style.STROKE);
        // A stroke width of 0 draws a one-pixel hairline at any scale.
        this.strokePaint.setStrokeWidth(0);
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        RectF boundingRect = new RectF();
        boundingRect.set(0, 0, this.getMeasuredWidth(), this.getMeasuredHeight());

        canvas.drawRoundRect(boundingRect, 10, 10, this.fillPaint);
        canvas.drawRoundRect(boundingRect, 8, 8, this.strokePaint);

        // The background is drawn before super, so the children paint on top of it.
        super.dispatchDraw(canvas);
    }
}
