// Stand-in for SmartRefreshLayout 1.x (com.scwang.smartrefresh:SmartRefreshLayout, not served):
// pull-to-refresh around one content view. Pulling down while the content is at its top drags
// a header into view; releasing past the header's height starts a refresh (onRefresh), which
// holds the header open until finishRefresh() closes it.
package com.scwang.smartrefresh.layout;

import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.scwang.smartrefresh.layout.api.RefreshHeader;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnMultiPurposeListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

public class SmartRefreshLayout extends ViewGroup implements RefreshLayout {
    private static final float DRAG_RATE = 0.5f;

    private RefreshHeader header;
    private int headerHeight;
    private int maxDragHeight;
    private final int touchSlop;
    private boolean enableRefresh = true;
    private boolean refreshing;
    private boolean noMoreData;
    private OnRefreshListener refreshListener;
    private OnMultiPurposeListener multiPurposeListener;
    private float downY;
    private boolean dragging;
    private int offset;
    private ValueAnimator animator;
    private final Runnable closeHeader = () -> {
        refreshing = false;
        animateTo(0);
    };

    public SmartRefreshLayout(Context context) {
        this(context, null);
    }

    public SmartRefreshLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SmartRefreshLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        float density = context.getResources().getDisplayMetrics().density;
        headerHeight = (int) (60 * density);
        maxDragHeight = (int) (headerHeight * 2.5f);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        header = new HeaderView(context);
        addView(header.getView(), 0, new LayoutParams(LayoutParams.MATCH_PARENT, headerHeight));
    }

    /** Puts this header in place of the current one. */
    public RefreshLayout setRefreshHeader(RefreshHeader newHeader) {
        removeView(header.getView());
        header = newHeader;
        addView(header.getView(), 0, new LayoutParams(LayoutParams.MATCH_PARENT, headerHeight));
        return this;
    }

    /** The header's height in dp: a pull past it starts a refresh. */
    public RefreshLayout setHeaderHeight(float heightDp) {
        headerHeight = (int) (heightDp * getResources().getDisplayMetrics().density);
        maxDragHeight = (int) (headerHeight * 2.5f);
        header.getView().getLayoutParams().height = headerHeight;
        requestLayout();
        return this;
    }

    /** The header pulled down above the content. */
    public RefreshHeader getRefreshHeader() {
        return header;
    }

    private View getContent() {
        for (int i = 0; i < getChildCount(); i++) {
            if (getChildAt(i) != header.getView()) {
                return getChildAt(i);
            }
        }
        return null;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec),
                getDefaultSize(getSuggestedMinimumHeight(), heightMeasureSpec));
        int width = getMeasuredWidth() - getPaddingLeft() - getPaddingRight();
        int height = getMeasuredHeight() - getPaddingTop() - getPaddingBottom();
        header.getView().measure(MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY),
                MeasureSpec.makeMeasureSpec(headerHeight, MeasureSpec.EXACTLY));
        View content = getContent();
        if (content != null) {
            content.measure(MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY),
                    MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY));
        }
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int left = getPaddingLeft();
        int top = getPaddingTop();
        header.getView().layout(left, top - headerHeight + offset, left + header.getView().getMeasuredWidth(), top + offset);
        View content = getContent();
        if (content != null) {
            content.layout(left, top + offset, left + content.getMeasuredWidth(), top + offset + content.getMeasuredHeight());
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (!enableRefresh || refreshing) {
            return false;
        }
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = ev.getY();
                dragging = false;
                break;
            case MotionEvent.ACTION_MOVE:
                View content = getContent();
                boolean atTop = content == null || !content.canScrollVertically(-1);
                if (atTop && ev.getY() - downY > touchSlop) {
                    dragging = true;
                }
                break;
            default:
                break;
        }
        return dragging;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (!dragging) {
            return super.onTouchEvent(ev);
        }
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_MOVE:
                int target = (int) Math.max(0, Math.min(maxDragHeight, (ev.getY() - downY) * DRAG_RATE));
                moveTo(target, true);
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                dragging = false;
                if (offset >= headerHeight) {
                    startRefresh();
                } else {
                    animateTo(0);
                }
                return true;
            default:
                return true;
        }
    }

    private void startRefresh() {
        refreshing = true;
        animateTo(headerHeight);
        // Only one listener hears onRefresh here: the multi-purpose one if it is set, and
        // otherwise the refresh listener. SmartRefreshLayout itself calls onRefresh on both when
        // both are set.
        if (multiPurposeListener != null) {
            multiPurposeListener.onRefresh(this);
        } else if (refreshListener != null) {
            refreshListener.onRefresh(this);
        }
    }

    private void animateTo(int target) {
        if (animator != null) {
            animator.cancel();
        }
        animator = ValueAnimator.ofInt(offset, target);
        animator.setDuration(250);
        animator.addUpdateListener(a -> moveTo((Integer) a.getAnimatedValue(), false));
        animator.start();
    }

    private void moveTo(int newOffset, boolean isDragging) {
        if (newOffset == offset) {
            return;
        }
        offset = newOffset;
        requestLayout();
        if (multiPurposeListener != null) {
            multiPurposeListener.onHeaderMoving(header, isDragging, offset / (float) headerHeight, offset, headerHeight, maxDragHeight);
        }
    }

    @Override
    public ViewGroup getLayout() {
        return this;
    }

    @Override
    public RefreshLayout setEnableRefresh(boolean enabled) {
        enableRefresh = enabled;
        return this;
    }

    @Override
    public RefreshLayout setOnRefreshListener(OnRefreshListener listener) {
        refreshListener = listener;
        return this;
    }

    @Override
    public RefreshLayout setOnMultiPurposeListener(OnMultiPurposeListener listener) {
        multiPurposeListener = listener;
        return this;
    }

    @Override
    public RefreshLayout finishRefresh() {
        return finishRefresh(0);
    }

    /** Closes the header after the delay (ms), if it is still refreshing then. */
    @Override
    public RefreshLayout finishRefresh(int delayed) {
        removeCallbacks(closeHeader);
        if (delayed > 0) {
            postDelayed(closeHeader, delayed);
        } else if (refreshing || offset != 0) {
            closeHeader.run();
        }
        return this;
    }

    @Override
    public boolean isRefreshing() {
        return refreshing;
    }

    /** Marks that all the data is loaded, so no more is asked for (no footer is drawn here). */
    public RefreshLayout setNoMoreData(boolean noMoreData) {
        this.noMoreData = noMoreData;
        return this;
    }

    private static class HeaderView extends FrameLayout implements RefreshHeader {
        HeaderView(Context context) {
            super(context);
        }

        @Override
        public View getView() {
            return this;
        }
    }
}
