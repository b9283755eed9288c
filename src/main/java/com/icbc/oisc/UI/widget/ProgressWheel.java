/*
 * Draws an indeterminate spinner: a full rim circle and a 90-degree arc whose start angle comes
 * from the uptime clock. The arc's position therefore depends only on the time, not on how often
 * frames are drawn. Sizes and colours are read once in the constructor. onMeasure asks for the
 * circle plus its stroke, onSizeChanged fits the circle's rectangle inside the padding, and onDraw
 * keeps scheduling the next frame while the view is visible.
 */
package com.icbc.oisc.UI.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.view.View;

import com.icbc.oisc.R;

/**
 * The spinning wheel at the foot of a list while more messages load: a rim circle and an arc of
 * the bar colour that turns round it (one turn each barSpinCycleTime ms), set by the ProgressWheel
 * attributes.
 */
public class ProgressWheel extends View {

    private static final float ARC_SWEEP = 90f;

    private final Paint barPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint rimPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF circle = new RectF();
    private int circleRadius;
    private int spinCycleTime = 1000;

    public ProgressWheel(Context context) {
        this(context, null);
    }

    public ProgressWheel(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = context.getResources().getDisplayMetrics().density;
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.ProgressWheel);
        try {
            // The dp defaults are scaled by the screen density: at density 2 the default radius is
            // 56 px and both stroke widths are 8 px.
            circleRadius = a.getDimensionPixelSize(R.styleable.ProgressWheel_matProg_circleRadius, (int) (28 * density));
            barPaint.setColor(a.getColor(R.styleable.ProgressWheel_matProg_barColor, 0xAA000000));
            barPaint.setStrokeWidth(a.getDimensionPixelSize(R.styleable.ProgressWheel_matProg_barWidth, (int) (4 * density)));
            rimPaint.setColor(a.getColor(R.styleable.ProgressWheel_matProg_rimColor, Color.TRANSPARENT));
            rimPaint.setStrokeWidth(a.getDimensionPixelSize(R.styleable.ProgressWheel_matProg_rimWidth, (int) (4 * density)));
            // Clamped to at least 1 ms because onDraw takes the uptime modulo this value, and an
            // integer remainder by 0 throws ArithmeticException.
            spinCycleTime = Math.max(1, a.getInt(R.styleable.ProgressWheel_matProg_barSpinCycleTime, spinCycleTime));
        } finally {
            // Recycled in finally, so the TypedArray is returned even if reading an attribute
            // throws.
            a.recycle();
        }
        barPaint.setStyle(Paint.Style.STROKE);
        rimPaint.setStyle(Paint.Style.STROKE);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Half of the stroke lies outside the circle on each side, so the full bar width is added.
        // A radius of 56 with bar width 8 asks for 120 px before padding.
        int size = circleRadius * 2 + (int) barPaint.getStrokeWidth();
        setMeasuredDimension(resolveSize(size + getPaddingLeft() + getPaddingRight(), widthMeasureSpec),
                resolveSize(size + getPaddingTop() + getPaddingBottom(), heightMeasureSpec));
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        float half = barPaint.getStrokeWidth() / 2;
        // Takes the smaller of the configured radius and what fits the padded area less half the
        // stroke, so the stroke stays inside the view. For a 100x80 view with no padding and bar
        // width 8: min(56, 40 - 4) = 36.
        float radius = Math.min(circleRadius, Math.min(w - getPaddingLeft() - getPaddingRight(), h - getPaddingTop() - getPaddingBottom()) / 2f - half);
        float cx = getPaddingLeft() + (w - getPaddingLeft() - getPaddingRight()) / 2f;
        float cy = getPaddingTop() + (h - getPaddingTop() - getPaddingBottom()) / 2f;
        circle.set(cx - radius, cy - radius, cx + radius, cy + radius);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        canvas.drawArc(circle, 0, 360, false, rimPaint);
        // Maps the time within one cycle to 0..360 degrees, and the -90 puts the start of each
        // cycle at the top. With a 1000 ms cycle, 250 ms in gives 90 - 90 = 0 degrees, the three
        // o'clock position.
        float start = (SystemClock.uptimeMillis() % spinCycleTime) * 360f / spinCycleTime - 90f;
        canvas.drawArc(circle, start, ARC_SWEEP, false, barPaint);
        // Frames are requested only while visible. A hidden wheel stops animating until something
        // draws it again.
        if (getVisibility() == VISIBLE) {
            postInvalidateOnAnimation();
        }
    }
}
