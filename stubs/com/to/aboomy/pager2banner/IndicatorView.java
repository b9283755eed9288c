// Stand-in for pager2banner (com.to.aboomy:pager2banner, not served): a row of dots, one per
// page, the current page's dot drawn in the selected colour and size.
package com.to.aboomy.pager2banner;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.view.View;
import android.widget.RelativeLayout;

public class IndicatorView extends View implements Indicator {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF rect = new RectF();
    private final float density;
    private int count;
    private int current;
    private float radius = 3f;
    private float ratio = 1f;
    private float selectedRadius = 3f;
    private float selectedRatio = 1f;
    /**
     * Fixed at 4 dp, with no setter, unlike the library's IndicatorView, which offers
     * setIndicatorSpacing.
     */
    private float spacing = 4f;
    private int style;
    private int color = 0x88FFFFFF;
    private int selectedColor = 0xFFFFFFFF;
    private RelativeLayout.LayoutParams params;

    public IndicatorView(Context context) {
        super(context);
        density = context.getResources().getDisplayMetrics().density;
    }

    /** Width to height of an unselected dot (1 = round). */
    public IndicatorView setIndicatorRatio(float ratio) {
        this.ratio = ratio;
        return this;
    }

    /** Corner radius (dp) of an unselected dot, half its height. */
    public IndicatorView setIndicatorRadius(float radius) {
        this.radius = radius;
        return this;
    }

    public IndicatorView setIndicatorSelectedRatio(float ratio) {
        this.selectedRatio = ratio;
        return this;
    }

    public IndicatorView setIndicatorSelectedRadius(float radius) {
        this.selectedRadius = radius;
        return this;
    }

    /** The dots' look; every style here draws rounded dots of the sizes set. */
    public IndicatorView setIndicatorStyle(int style) {
        this.style = style;
        return this;
    }

    public IndicatorView setIndicatorColor(int color) {
        this.color = color;
        return this;
    }

    public IndicatorView setIndicatorSelectorColor(int color) {
        this.selectedColor = color;
        return this;
    }

    public IndicatorView setParams(RelativeLayout.LayoutParams params) {
        this.params = params;
        return this;
    }

    @Override
    public void initIndicatorCount(int pagerCount) {
        count = pagerCount;
        current = 0;
        setVisibility(pagerCount > 1 ? VISIBLE : GONE);
        requestLayout();
        invalidate();
    }

    @Override
    public View getView() {
        return this;
    }

    @Override
    public RelativeLayout.LayoutParams getParams() {
        if (params == null) {
            params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
            params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
            params.addRule(RelativeLayout.CENTER_HORIZONTAL);
        }
        return params;
    }

    @Override
    public void onPageSelected(int position) {
        // The stub redraws only when a page is selected, so the highlight jumps from dot to dot.
        // The library's view also follows the scroll offset to move between dots.
        current = position;
        invalidate();
    }

    private float dotWidth(boolean selected) {
        return selected ? selectedRadius * 2 * selectedRatio * density : radius * 2 * ratio * density;
    }

    private float dotHeight(boolean selected) {
        return (selected ? selectedRadius : radius) * 2 * density;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        float width = count <= 0 ? 0 : dotWidth(true) + (count - 1) * dotWidth(false) + (count - 1) * spacing * density;
        float height = Math.max(dotHeight(true), dotHeight(false));
        setMeasuredDimension((int) Math.ceil(width) + getPaddingLeft() + getPaddingRight(),
                (int) Math.ceil(height) + getPaddingTop() + getPaddingBottom() + (int) (8 * density));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float x = getPaddingLeft();
        float centerY = getHeight() / 2f;
        for (int i = 0; i < count; i++) {
            boolean selected = i == current;
            float w = dotWidth(selected);
            float h = dotHeight(selected);
            rect.set(x, centerY - h / 2, x + w, centerY + h / 2);
            paint.setColor(selected ? selectedColor : color);
            float r = (selected ? selectedRadius : radius) * density;
            canvas.drawRoundRect(rect, r, r, paint);
            x += w + spacing * density;
        }
    }
}
