package com.talmetec.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;

import com.talmetec.R;

/**
 * One line of text that runs across the view (the gift promotions). A round ends when the text
 * has left the view: it then starts again when isRepeat is set, and the listener is told either
 * way. Attributes: direction (0 right to left, 1 left to right), speed (pixels a frame),
 * startPoint (0 the text enters from the edge, 1 it starts at the near edge), isRepeat, textSize,
 * textcolor.
 */
public class MarqueeView extends View {

    private static final long FRAME_MILLIS = 16;

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final int direction;
    private final int speed;
    private final int startPoint;
    private final boolean repeat;
    private String text = "";
    private float offset;
    private boolean started;
    private boolean scrolling;
    private OnMargueeListener onMargueeListener;

    private final Runnable step = new Runnable() {
        @Override
        public void run() {
            if (!scrolling) {
                return;
            }
            float textWidth = paint.measureText(text);
            offset += direction == 0 ? -speed : speed;
            boolean out = direction == 0 ? offset < -textWidth : offset > getWidth();
            if (out) {
                if (repeat) {
                    offset = entryOffset();
                } else {
                    scrolling = false;
                }
                if (onMargueeListener != null) {
                    onMargueeListener.onRoundFinish();
                }
            }
            invalidate();
            if (scrolling) {
                postDelayed(this, FRAME_MILLIS);
            }
        }
    };

    public MarqueeView(Context context) {
        this(context, null);
    }

    public MarqueeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.MarqueeView);
        direction = a.getInt(R.styleable.MarqueeView_direction, 0);
        speed = Math.max(1, a.getInt(R.styleable.MarqueeView_speed, 2));
        startPoint = a.getInt(R.styleable.MarqueeView_startPoint, 0);
        repeat = a.getBoolean(R.styleable.MarqueeView_isRepeat, false);
        paint.setTextSize(a.getDimension(R.styleable.MarqueeView_textSize,
                TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 14, getResources().getDisplayMetrics())));
        paint.setColor(a.getColor(R.styleable.MarqueeView_textcolor, Color.BLACK));
        a.recycle();
    }

    public void setText(String text) {
        this.text = text == null ? "" : text;
        requestLayout();
        invalidate();
    }

    /**
     * Starts the run, from where the text stands; the first run starts at startPoint.
     */
    public void startScroll() {
        if (!started) {
            offset = startPoint == 0 ? entryOffset() : 0;
            started = true;
        }
        if (!scrolling) {
            scrolling = true;
            removeCallbacks(step);
            postDelayed(step, FRAME_MILLIS);
        }
    }

    public void stopScroll() {
        scrolling = false;
        removeCallbacks(step);
    }

    /**
     * Stops the run and puts the text back at its start.
     */
    public void reset() {
        stopScroll();
        started = false;
        offset = startPoint == 0 ? entryOffset() : 0;
        invalidate();
    }

    public void setClickListener(OnClickListener listener) {
        setOnClickListener(listener);
    }

    public void setOnMargueeListener(OnMargueeListener listener) {
        this.onMargueeListener = listener;
    }

    private float entryOffset() {
        return direction == 0 ? getWidth() : -paint.measureText(text);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        Paint.FontMetrics fm = paint.getFontMetrics();
        int height = (int) Math.ceil(fm.descent - fm.ascent) + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec),
                resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        if (oldw == 0 && started && startPoint == 0) {
            offset = entryOffset();
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        Paint.FontMetrics fm = paint.getFontMetrics();
        float baseline = (getHeight() - fm.descent - fm.ascent) / 2;
        canvas.drawText(text, offset, baseline, paint);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        stopScroll();
    }

    public interface OnMargueeListener {
        /**
         * The text has run out of the view.
         */
        void onRoundFinish();
    }
}
