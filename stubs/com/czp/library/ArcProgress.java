// Stand-in for ArcProgressBar (com.czp.arcProgressBar, not served by the registry): a progress bar
// drawn as an open arc (a grey track and the progress in mProgressColor), with a hook to draw
// the centre.
package com.czp.library;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.widget.ProgressBar;

public class ArcProgress extends ProgressBar {
    private static final float START_ANGLE = 135f;
    private static final float SWEEP = 270f;

    private int mProgressColor = Color.BLUE;
    private int mUnProgressColor = Color.LTGRAY;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF rectF = new RectF();
    private OnCenterDraw mOnCenter;

    public interface OnCenterDraw {
        void draw(Canvas canvas, RectF rectF, float x, float y, float radius, int percent);
    }

    public ArcProgress(Context context) {
        this(context, null);
    }

    public ArcProgress(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * This stub reads no custom XML attributes, so the arc is always blue on light grey with an
     * 8dp stroke; the library's view sets these from its own attributes.
     */
    public ArcProgress(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setMax(100);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeCap(Paint.Cap.ROUND);
    }

    public void setOnCenterDraw(OnCenterDraw onCenterDraw) {
        mOnCenter = onCenterDraw;
    }

    @Override
    protected synchronized void onDraw(Canvas canvas) {
        float stroke = 8 * getResources().getDisplayMetrics().density;
        float size = Math.min(getWidth() - getPaddingLeft() - getPaddingRight(), getHeight() - getPaddingTop() - getPaddingBottom());
        float radius = (size - stroke) / 2;
        float cx = getWidth() / 2f;
        float cy = getHeight() / 2f;
        rectF.set(cx - radius, cy - radius, cx + radius, cy + radius);
        paint.setStrokeWidth(stroke);
        paint.setColor(mUnProgressColor);
        canvas.drawArc(rectF, START_ANGLE, SWEEP, false, paint);
        int percent = getMax() == 0 ? 0 : getProgress() * 100 / getMax();
        paint.setColor(mProgressColor);
        canvas.drawArc(rectF, START_ANGLE, SWEEP * percent / 100f, false, paint);
        if (mOnCenter != null) {
            mOnCenter.draw(canvas, rectF, cx, cy, radius, percent);
        }
    }
}
