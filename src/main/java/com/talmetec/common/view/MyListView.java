/*
 * A ListView that acts as a nested-scrolling child, so an enclosing nested-scrolling parent can
 * react to its scrolls and flings. Every NestedScrollingChild method forwards to one
 * NestedScrollingChildHelper, which holds the enabled flag and the current parent.
 */
package com.talmetec.common.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ListView;

import androidx.core.view.NestedScrollingChild;
import androidx.core.view.NestedScrollingChildHelper;

public class MyListView extends ListView implements NestedScrollingChild {

	/**
	 * Assigned in the constructor before nested scrolling is switched on, because every override
	 * below reads this field.
	 */
	private final NestedScrollingChildHelper mScrollingChildHelper;

	public MyListView(Context context, AttributeSet attrs) {
		super(context, attrs);
		mScrollingChildHelper = new NestedScrollingChildHelper(this);
		// Nested scrolling is enabled at once; while it is off, the helper's start and dispatch
		// calls do nothing and return false.
		setNestedScrollingEnabled(true);
	}

	@Override
	public void setNestedScrollingEnabled(boolean enabled) {
		mScrollingChildHelper.setNestedScrollingEnabled(enabled);
	}

	@Override
	public boolean isNestedScrollingEnabled() {
		return mScrollingChildHelper.isNestedScrollingEnabled();
	}

	@Override
	public boolean startNestedScroll(int axes) {
		return mScrollingChildHelper.startNestedScroll(axes);
	}

	@Override
	public void stopNestedScroll() {
		mScrollingChildHelper.stopNestedScroll();
	}

	@Override
	public boolean hasNestedScrollingParent() {
		return mScrollingChildHelper.hasNestedScrollingParent();
	}

	@Override
	public boolean dispatchNestedScroll(int dxConsumed, int dyConsumed, int dxUnconsumed, int dyUnconsumed, int[] offsetInWindow) {
		return mScrollingChildHelper.dispatchNestedScroll(dxConsumed, dyConsumed, dxUnconsumed, dyUnconsumed, offsetInWindow);
	}

	/**
	 * The parent may write into consumed the distance it takes before the list scrolls; true means
	 * it consumed some of it.
	 */
	@Override
	public boolean dispatchNestedPreScroll(int dx, int dy, int[] consumed, int[] offsetInWindow) {
		return mScrollingChildHelper.dispatchNestedPreScroll(dx, dy, consumed, offsetInWindow);
	}

	@Override
	public boolean dispatchNestedFling(float velocityX, float velocityY, boolean consumed) {
		return mScrollingChildHelper.dispatchNestedFling(velocityX, velocityY, consumed);
	}

	@Override
	public boolean dispatchNestedPreFling(float velocityX, float velocityY) {
		return mScrollingChildHelper.dispatchNestedPreFling(velocityX, velocityY);
	}
}
