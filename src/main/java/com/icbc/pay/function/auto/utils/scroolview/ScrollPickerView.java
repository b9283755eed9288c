package com.icbc.pay.function.auto.utils.scroolview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

/**
 * A wheel picker over a RecyclerView and a ScrollPickerAdapter: rows are a visible-count share of
 * its height, two lines in the adapter's colour mark the selection row, and when a scroll stops the
 * row nearest the selection is brought into it and its data position is named to the adapter's
 * OnScrolledListener.
 */
public class ScrollPickerView extends RecyclerView {

    public interface OnScrolledListener {
        void onScrolled(int position);
    }

    private final Paint linePaint = new Paint();

    public ScrollPickerView(Context context) {
        this(context, null);
    }

    public ScrollPickerView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        linePaint.setStrokeWidth(context.getResources().getDisplayMetrics().density);
    }

    @Override
    public void onScrollStateChanged(int state) {
        super.onScrollStateChanged(state);
        if (state == SCROLL_STATE_IDLE) {
            settle();
        }
    }

    private ScrollPickerAdapter<?> picker() {
        Adapter<?> adapter = getAdapter();
        return adapter instanceof ScrollPickerAdapter ? (ScrollPickerAdapter<?>) adapter : null;
    }

    private void settle() {
        ScrollPickerAdapter<?> adapter = picker();
        if (adapter == null || getChildCount() == 0 || adapter.getItemHeight() == 0) {
            return;
        }
        int bandTop = adapter.getSelectedItemOffset() * adapter.getItemHeight();
        View nearest = null;
        int distance = Integer.MAX_VALUE;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            int d = child.getTop() - bandTop;
            if (Math.abs(d) < Math.abs(distance)) {
                nearest = child;
                distance = d;
            }
        }
        if (distance != 0 && canScrollVertically(distance)) {
            // the next stop names the row
            smoothScrollBy(0, distance);
            return;
        }
        adapter.onSelected(getChildAdapterPosition(nearest) - adapter.getSelectedItemOffset());
    }

    @Override
    public void draw(Canvas canvas) {
        super.draw(canvas);
        ScrollPickerAdapter<?> adapter = picker();
        if (adapter == null || adapter.getItemHeight() == 0) {
            return;
        }
        linePaint.setColor(adapter.getLineColor());
        int top = adapter.getSelectedItemOffset() * adapter.getItemHeight();
        canvas.drawLine(0, top, getWidth(), top, linePaint);
        canvas.drawLine(0, top + adapter.getItemHeight(), getWidth(), top + adapter.getItemHeight(), linePaint);
    }
}
