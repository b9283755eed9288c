/*
 * The first child fills the inner width, and the other children are lined up to its right, beyond
 * the view's edge. The whole view then scrolls horizontally between 0 (closed) and menuWidth
 * (open). onInterceptTouchEvent takes the gesture from the children once the finger moves sideways
 * past the touch slop. onTouchEvent drags the scroll, and on release the Scroller animates it to
 * the nearer end. computeScroll moves that animation one frame at a time. menuWidth is recomputed
 * on every measure pass and bounds both dragging and opening.
 */
package com.talmetec.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.Scroller;

/**
 * A home card whose menu (the buttons after the first child) is hidden to the right of the card
 * and is revealed by swiping the card to the left. The first child is the card itself and takes
 * the full width; a swipe past half the menu width opens the menu, a shorter one closes it.
 */
public class SwipeMenuLayout extends ViewGroup {

    private final int touchSlop;
    private final Scroller scroller;
    private float downX;
    private float lastX;
    private boolean dragging;
    private int menuWidth;

    public SwipeMenuLayout(Context context) {
        this(context, null);
    }

    public SwipeMenuLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        scroller = new Scroller(context);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int height = 0;
        // menuWidth is reset here because it is summed again below.
        menuWidth = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) {
                continue;
            }
            // Only the first child, the card, decides the height.
            if (i == 0) {
                measureChild(child, widthMeasureSpec, heightMeasureSpec);
                height = Math.max(height, child.getMeasuredHeight());
            }
        }
        // Menu children get exactly the card's height and an unlimited width, so each takes its
        // natural width.
        int contentHeightSpec = MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY);
        for (int i = 1; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) {
                continue;
            }
            measureChild(child, MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED), contentHeightSpec);
            menuWidth += child.getMeasuredWidth();
        }
        // The measured width is the full given size, so the menu children lie past the right edge
        // until the view scrolls.
        setMeasuredDimension(width, resolveSize(height + getPaddingTop() + getPaddingBottom(), heightMeasureSpec));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int left = getPaddingLeft();
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) {
                continue;
            }
            // The card spans the inner width, so the first menu child starts at width -
            // paddingRight, just outside the visible area.
            int width = i == 0 ? (r - l - getPaddingLeft() - getPaddingRight()) : child.getMeasuredWidth();
            child.layout(left, getPaddingTop(), left + width, getPaddingTop() + child.getMeasuredHeight());
            left += width;
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = lastX = ev.getX();
                dragging = false;
                break;
            case MotionEvent.ACTION_MOVE:
                // Only horizontal movement counts. Asking the parent not to intercept keeps a
                // scrolling parent from taking the gesture once the drag has begun.
                if (Math.abs(ev.getX() - downX) > touchSlop) {
                    dragging = true;
                    getParent().requestDisallowInterceptTouchEvent(true);
                    return true;
                }
                break;
            case MotionEvent.ACTION_UP:
                // a tap on the card while the menu is open closes the menu
                if (getScrollX() > 0 && ev.getX() < getWidth() - getScrollX()) {
                    // The visible part of the card ends at getWidth() - getScrollX(). Example:
                    // with width 400 and scroll 120, an up event left of x 280 is on the card.
                    // Returning true takes the event away from the card's children.
                    smoothClose();
                    return true;
                }
                break;
        }
        return false;
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // Returning true on down lets this view receive the moves that follow when no
                // child took the down.
                downX = lastX = ev.getX();
                return true;
            case MotionEvent.ACTION_MOVE:
                if (!dragging && Math.abs(ev.getX() - downX) > touchSlop) {
                    dragging = true;
                    getParent().requestDisallowInterceptTouchEvent(true);
                }
                if (dragging) {
                    // Moving the finger left raises the scroll. Example: scroll 40, lastX 200, new
                    // x 180 gives 60, which is then clamped to 0..menuWidth.
                    int x = (int) (getScrollX() + lastX - ev.getX());
                    scrollTo(Math.max(0, Math.min(menuWidth, x)), 0);
                }
                lastX = ev.getX();
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                dragging = false;
                // Example: with menuWidth 200, a release at scroll 101 opens the menu and a
                // release at 100 closes it.
                if (getScrollX() > menuWidth / 2) {
                    smoothOpen();
                } else {
                    smoothClose();
                }
                return true;
        }
        return super.onTouchEvent(ev);
    }

    private void smoothOpen() {
        // startScroll takes a start and a distance, so the animation covers what is left to
        // menuWidth, using the Scroller's default duration.
        scroller.startScroll(getScrollX(), 0, menuWidth - getScrollX(), 0);
        invalidate();
    }

    private void smoothClose() {
        scroller.startScroll(getScrollX(), 0, -getScrollX(), 0);
        invalidate();
    }

    @Override
    public void computeScroll() {
        // computeScrollOffset stays true while the animation runs, and each invalidate leads to
        // another computeScroll on the next frame.
        if (scroller.computeScrollOffset()) {
            scrollTo(scroller.getCurrX(), 0);
            invalidate();
        }
    }

    /**
     * Closes the menu at once, without the sliding animation.
     */
    public void quickClose() {
        // Aborting first stops computeScroll from moving the view away from 0 again.
        if (!scroller.isFinished()) {
            scroller.abortAnimation();
        }
        scrollTo(0, 0);
    }
}
