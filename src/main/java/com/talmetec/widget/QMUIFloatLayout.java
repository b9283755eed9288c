/*
 * Both passes wrap children into rows the same way. A child stays on the current row unless that
 * row already holds something and the spacing plus the child's width with margins would pass the
 * available width; then it starts a new row below. onMeasure adds up row heights and finds the
 * widest row. onLayout repeats the wrapping inside its bounds, using the sizes measured earlier.
 * GONE children take no room, and the layout-params overrides give every child MarginLayoutParams,
 * which both passes cast to.
 */
package com.talmetec.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import com.talmetec.R;

/**
 * Lays its children out left to right and starts a new line when the next child does not fit,
 * like words in a paragraph (the chosen roaming destinations). Child margins are kept, and
 * qmui_childHorizontalSpacing and qmui_childVerticalSpacing add room between children and lines.
 */
public class QMUIFloatLayout extends ViewGroup {

    private final int childHorizontalSpacing;
    private final int childVerticalSpacing;

    public QMUIFloatLayout(Context context) {
        this(context, null);
    }

    public QMUIFloatLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.QMUIFloatLayout);
        childHorizontalSpacing = a.getDimensionPixelSize(R.styleable.QMUIFloatLayout_qmui_childHorizontalSpacing, 0);
        childVerticalSpacing = a.getDimensionPixelSize(R.styleable.QMUIFloatLayout_qmui_childVerticalSpacing, 0);
        a.recycle();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int widthSize = MeasureSpec.getSize(widthMeasureSpec);
        int widthMode = MeasureSpec.getMode(widthMeasureSpec);
        // With an UNSPECIFIED width there is no limit, so every child goes on a single row.
        int maxLineWidth = widthMode == MeasureSpec.UNSPECIFIED ? Integer.MAX_VALUE
                : widthSize - getPaddingLeft() - getPaddingRight();
        int lineWidth = 0;
        int lineHeight = 0;
        int usedWidth = 0;
        int height = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) {
                continue;
            }
            measureChildWithMargins(child, widthMeasureSpec, 0, heightMeasureSpec, 0);
            MarginLayoutParams lp = (MarginLayoutParams) child.getLayoutParams();
            int w = child.getMeasuredWidth() + lp.leftMargin + lp.rightMargin;
            int h = child.getMeasuredHeight() + lp.topMargin + lp.bottomMargin;
            // The lineWidth > 0 test puts a child wider than the limit alone on its own row
            // instead of wrapping it again. Example: with a limit of 300, a row of 200, spacing 10
            // and a child of 100, 310 > 300, so the child starts a new row.
            if (lineWidth > 0 && lineWidth + childHorizontalSpacing + w > maxLineWidth) {
                // A row's height is its tallest child with margins. The vertical spacing goes only
                // between rows: the last row's height is added after the loop without it.
                height += lineHeight + childVerticalSpacing;
                usedWidth = Math.max(usedWidth, lineWidth);
                lineWidth = 0;
                lineHeight = 0;
            }
            lineWidth += (lineWidth > 0 ? childHorizontalSpacing : 0) + w;
            lineHeight = Math.max(lineHeight, h);
        }
        height += lineHeight;
        usedWidth = Math.max(usedWidth, lineWidth);
        // EXACTLY keeps the given width. Otherwise the width is the widest row plus padding, and
        // resolveSize caps it under AT_MOST.
        int width = widthMode == MeasureSpec.EXACTLY ? widthSize : usedWidth + getPaddingLeft() + getPaddingRight();
        setMeasuredDimension(resolveSize(width, widthMeasureSpec),
                resolveSize(height + getPaddingTop() + getPaddingBottom(), heightMeasureSpec));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        // This gives the same limit as onMeasure. Example: width 400 and padding 16 on each side
        // give a measure limit of 368; here x starts at 16 and maxRight is 384, so x + spacing + w
        // > 384 is the same test.
        int maxRight = r - l - getPaddingRight();
        int x = getPaddingLeft();
        int y = getPaddingTop();
        int lineHeight = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) {
                continue;
            }
            MarginLayoutParams lp = (MarginLayoutParams) child.getLayoutParams();
            int w = child.getMeasuredWidth() + lp.leftMargin + lp.rightMargin;
            int h = child.getMeasuredHeight() + lp.topMargin + lp.bottomMargin;
            // x > getPaddingLeft() means the row already holds a child, which matches the
            // lineWidth > 0 rule in onMeasure.
            if (x > getPaddingLeft() && x + childHorizontalSpacing + w > maxRight) {
                x = getPaddingLeft();
                y += lineHeight + childVerticalSpacing;
                lineHeight = 0;
            } else if (x > getPaddingLeft()) {
                x += childHorizontalSpacing;
            }
            // The child is placed inside its margins, while x moves past the full width including
            // margins.
            int left = x + lp.leftMargin;
            int top = y + lp.topMargin;
            child.layout(left, top, left + child.getMeasuredWidth(), top + child.getMeasuredHeight());
            x += w;
            lineHeight = Math.max(lineHeight, h);
        }
    }

    /**
     * Children inflated from XML get MarginLayoutParams, so their layout_margin attributes are
     * read.
     */
    @Override
    public LayoutParams generateLayoutParams(AttributeSet attrs) {
        return new MarginLayoutParams(getContext(), attrs);
    }

    @Override
    protected LayoutParams generateDefaultLayoutParams() {
        return new MarginLayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
    }

    @Override
    protected LayoutParams generateLayoutParams(LayoutParams p) {
        return new MarginLayoutParams(p);
    }

    /**
     * Returning false for other params makes ViewGroup convert them through
     * generateLayoutParams(p) when a child is added, so the casts in onMeasure and onLayout hold.
     */
    @Override
    protected boolean checkLayoutParams(LayoutParams p) {
        return p instanceof MarginLayoutParams;
    }
}
