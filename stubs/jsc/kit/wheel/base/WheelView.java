// Stand-in for WheelView (jsc.kit.wheel, JustinRoom's wheel picker; not served by the registry): a
// vertical wheel of items. The selected item sits in the middle with showCount items above and
// below; dragging turns the wheel and, on release, it settles on the nearest item and reports it.
package jsc.kit.wheel.base;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.view.MotionEvent;
import android.view.View;

/**
 * Draws up to showCount + 1 rows on each side of the selected item, each faded by its distance
 * from the middle, between two lines one row apart. Dragging shifts the rows and moves the
 * selection one row each time the offset passes half a row. On release the wheel snaps back with
 * no fling and reports the index to the listener.
 */
public class WheelView extends View {

    public interface OnSelectedListener {
        void onSelected(Context context, int selectedIndex);
    }

    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private IWheel[] items = new IWheel[0];
    private int selectedIndex;
    private int itemVerticalSpace = 40;
    private int showCount = 2;
    private int totalOffsetX;
    private int velocityUnits = 100;
    private float scrollOffset;
    private float lastY;
    private OnSelectedListener onSelectedListener;

    public WheelView(Context context) {
        super(context);
        textPaint.setTextAlign(Paint.Align.CENTER);
        textPaint.setTextSize(40);
        textPaint.setColor(Color.BLACK);
        linePaint.setColor(Color.GRAY);
    }

    public void setItems(IWheel[] items) {
        this.items = items == null ? new IWheel[0] : items;
        if (selectedIndex >= this.items.length) {
            selectedIndex = Math.max(0, this.items.length - 1);
        }
        requestLayout();
        invalidate();
    }

    public void setSelectedIndex(int index, boolean animate) {
        if (items.length == 0) {
            return;
        }
        selectedIndex = Math.max(0, Math.min(items.length - 1, index));
        scrollOffset = 0;
        invalidate();
    }

    public void setItemVerticalSpace(int itemVerticalSpace) {
        this.itemVerticalSpace = itemVerticalSpace;
        requestLayout();
    }

    public void setShowCount(int showCount) {
        this.showCount = showCount;
        requestLayout();
    }

    public void setTextSize(float textSize) {
        textPaint.setTextSize(textSize);
        invalidate();
    }

    public void setTotalOffsetX(int totalOffsetX) {
        this.totalOffsetX = totalOffsetX;
        invalidate();
    }

    public void setVelocityUnits(int velocityUnits) {
        this.velocityUnits = velocityUnits;
    }

    public void setLineColor(int color) {
        linePaint.setColor(color);
        invalidate();
    }

    public void setOnSelectedListener(OnSelectedListener onSelectedListener) {
        this.onSelectedListener = onSelectedListener;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Sizes the view to the middle row plus showCount rows above and below it; the defaults
        // give 40 * (2 * 2 + 1) = 200 pixels plus padding.
        int height = itemVerticalSpace * (showCount * 2 + 1) + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec),
                resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float centerX = getWidth() / 2f + totalOffsetX;
        float centerY = getHeight() / 2f;
        float half = itemVerticalSpace / 2f;
        canvas.drawLine(0, centerY - half, getWidth(), centerY - half, linePaint);
        canvas.drawLine(0, centerY + half, getWidth(), centerY + half, linePaint);
        for (int i = -showCount - 1; i <= showCount + 1; i++) {
            int index = selectedIndex + i;
            if (index < 0 || index >= items.length) {
                continue;
            }
            float y = centerY + i * itemVerticalSpace + scrollOffset;
            float distance = Math.abs(y - centerY) / (itemVerticalSpace * (showCount + 1));
            textPaint.setAlpha((int) (255 * Math.max(0f, 1f - distance)));
            canvas.drawText(items[index].showText(), centerX, y - (textPaint.descent() + textPaint.ascent()) / 2, textPaint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                lastY = event.getY();
                return true;
            case MotionEvent.ACTION_MOVE:
                scrollOffset += event.getY() - lastY;
                lastY = event.getY();
                // Whole rows moved past the middle change the selected item.
                while (scrollOffset > itemVerticalSpace / 2f && selectedIndex > 0) {
                    selectedIndex--;
                    scrollOffset -= itemVerticalSpace;
                }
                while (scrollOffset < -itemVerticalSpace / 2f && selectedIndex < items.length - 1) {
                    selectedIndex++;
                    scrollOffset += itemVerticalSpace;
                }
                invalidate();
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                scrollOffset = 0;
                invalidate();
                if (onSelectedListener != null && items.length > 0) {
                    onSelectedListener.onSelected(getContext(), selectedIndex);
                }
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }
}
