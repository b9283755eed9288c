/*
 * Draws the adapter's texts in rows centred on the current item over a tinted band, and turns drag
 * distance into item steps. A move adds to the scrolled offset, and each whole item height it
 * holds becomes one setCurrentItem step; on release, more than half an item snaps one step more
 * and the offset is cleared. setCurrentItem clamps the index and notifies the listeners.
 */
package com.talmetec.wheel;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * A picker wheel: the items of its adapter in a column, the current one in the middle band.
 * Dragging turns it item by item; the listeners are told each change of the current item.
 */
public class WheelView extends View {
    private static final int DEFAULT_VISIBLE_ITEMS = 5;

    private StringWheelAdapter adapter;
    private int currentItem;
    private int visibleItems = DEFAULT_VISIBLE_ITEMS;
    /**
     * Listeners are notified in the order they were added.
     */
    private final List<WheelChangeListener> changingListeners = new ArrayList<WheelChangeListener>();
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint bandPaint = new Paint();
    private float lastY;
    /**
     * Pixel offset of a drag not yet turned into item steps; after each move it stays under one
     * item height.
     */
    private float scrolled;

    public WheelView(Context context) {
        this(context, null);
    }

    public WheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = context.getResources().getDisplayMetrics().density;
        textPaint.setTextSize(18 * density);
        textPaint.setTextAlign(Paint.Align.CENTER);
        bandPaint.setColor(0x3333B5E5);
    }

    public void setAdapter(StringWheelAdapter adapter) {
        this.adapter = adapter;
        // Starts the new items at the top without notifying listeners.
        currentItem = 0;
        scrolled = 0;
        requestLayout();
        invalidate();
    }

    public StringWheelAdapter getAdapter() {
        return adapter;
    }

    /**
     * Only the measured height depends on the count, so a layout pass is requested.
     */
    public void setVisibleItems(int count) {
        visibleItems = count;
        requestLayout();
    }

    public int getCurrentItem() {
        return currentItem;
    }

    /** Turns to index (kept inside the items); the listeners hear of a change. */
    public void setCurrentItem(int index) {
        // With no adapter or no items, nothing happens, not even a redraw.
        int count = adapter == null ? 0 : adapter.getItemsCount();
        if (count == 0) {
            return;
        }
        // Clamps into range: with 10 items, 12 becomes 9 and -1 becomes 0.
        index = Math.max(0, Math.min(count - 1, index));
        if (index != currentItem) {
            int old = currentItem;
            currentItem = index;
            // Iterates over a copy so that a listener may add or remove listeners while being
            // notified.
            for (WheelChangeListener listener : new ArrayList<WheelChangeListener>(changingListeners)) {
                listener.onChanged(this, old, currentItem);
            }
        }
        invalidate();
    }

    public void addChangingListener(WheelChangeListener listener) {
        changingListeners.add(listener);
    }

    public void removeChangingListener(WheelChangeListener listener) {
        changingListeners.remove(listener);
    }

    /** Ends a drag in progress where it is. */
    public void stopScrolling() {
        // Drops the leftover offset without changing the current item.
        scrolled = 0;
        invalidate();
    }

    private float itemHeight() {
        // A row is twice the text size: 18 dp text at density 2 is 36 px, giving 72 px rows.
        return textPaint.getTextSize() * 2;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // With 5 visible rows of 72 px, the wheel asks for 360 px, within what the parent allows.
        int height = (int) (itemHeight() * visibleItems);
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec),
                resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float h = itemHeight();
        float middle = getHeight() / 2f;
        canvas.drawRect(0, middle - h / 2, getWidth(), middle + h / 2, bandPaint);
        if (adapter == null) {
            return;
        }
        // One extra row on each side, so rows sliding in during a drag are already drawn; 5
        // visible gives items current-3 to current+3.
        int half = visibleItems / 2 + 1;
        for (int i = currentItem - half; i <= currentItem + half; i++) {
            String text = adapter.getItem(i);
            // getItem returns null outside the list, so rows before the first or after the last
            // item stay blank.
            if (text == null) {
                continue;
            }
            // Centre of the row, shifted by the drag in progress.
            float y = middle + (i - currentItem) * h + scrolled;
            textPaint.setColor(i == currentItem ? Color.BLACK : Color.GRAY);
            // Moving the baseline by half of ascent plus descent centres the glyphs on y.
            canvas.drawText(text, getWidth() / 2f, y - (textPaint.ascent() + textPaint.descent()) / 2, textPaint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!isEnabled() || adapter == null) {
            return false;
        }
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                lastY = event.getY();
                // Keeps a scrolling parent from taking over the drag.
                getParent().requestDisallowInterceptTouchEvent(true);
                return true;
            case MotionEvent.ACTION_MOVE:
                scrolled += event.getY() - lastY;
                lastY = event.getY();
                // Dragging down gives a positive count and so earlier items; the cast truncates
                // toward zero. With 72 px rows and 150 px scrolled, the count is 2, 6 px remain,
                // and the current item moves back by 2.
                int steps = (int) (scrolled / itemHeight());
                if (steps != 0) {
                    scrolled -= steps * itemHeight();
                    setCurrentItem(currentItem - steps);
                }
                invalidate();
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // Snaps one more step in the drag's direction when over half a row was left: -40
                // px with 72 px rows moves one item forward.
                if (Math.abs(scrolled) > itemHeight() / 2) {
                    setCurrentItem(currentItem - (int) Math.signum(scrolled));
                }
                stopScrolling();
                return true;
            default:
                return true;
        }
    }
}
