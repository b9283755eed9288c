/*
 * Turns vertical drags at a list's ends into refreshes and moves the indicator rows through their
 * states. onInterceptTouchEvent watches each gesture from ACTION_DOWN. Once a drag passes the
 * touch slop toward an end that the mode allows, while the list sits at that end, it sets pulling
 * and claims the gesture. onTouchEvent then measures the drag against the threshold: it updates
 * the pulled indicator while the finger moves, and starts or drops the refresh on release. The
 * refreshing flag blocks new pulls until onRefreshComplete clears it, and a subclass must call
 * initViews from its constructor because listView stays null until then.
 */
package com.talmetec.pullview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ListView;

/**
 * A list that refreshes when pulled: pulled down at its top (or up at its bottom, as the mode
 * allows) by more than a threshold and let go, it shows its indicator refreshing and tells the
 * listener; the screen calls onRefreshComplete when the new data is in. Subclasses make the list
 * and its indicators in createListView.
 */
public abstract class PullToRefreshView extends LinearLayout {
    /**
     * Minimum pull in dp; onTouchEvent scales it by display density, so at density 2 the drag must
     * exceed 120 px.
     */
    private static final float THRESHOLD_DP = 60;

    protected ListView listView;
    protected RefreshIndicator headerIndicator;
    protected RefreshIndicator footerIndicator;
    /**
     * Added below the list only if createListView assigns it, since initViews checks it right
     * after that call.
     */
    protected FrameLayout footerLayout;

    /**
     * Kept so initViews, which runs after this class's constructor, can hand the XML attributes to
     * createListView.
     */
    private final AttributeSet attrs;
    private RefreshMode mode = RefreshMode.PULL_DOWN_TO_REFRESH;
    private PullRefreshListener refreshListener;
    private boolean refreshing;
    private float downY;
    private boolean pulling;
    private RefreshIndicator pulled;
    /**
     * Device-scaled distance a finger must move before a drag counts, so taps and small jitters
     * still reach the list.
     */
    private final int touchSlop;

    public PullToRefreshView(Context context) {
        this(context, (AttributeSet) null);
    }

    public PullToRefreshView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.attrs = attrs;
        setOrientation(VERTICAL);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public PullToRefreshView(Context context, RefreshMode mode) {
        this(context, (AttributeSet) null);
        this.mode = mode;
    }

    /** Makes the list (with the indicators) and puts it, and the footer, in this view. */
    protected void initViews() {
        listView = createListView(getContext(), attrs);
        addView(listView, new LayoutParams(LayoutParams.MATCH_PARENT, 0, 1f));
        if (footerLayout != null) {
            addView(footerLayout, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        }
    }

    public abstract ListView createListView(Context context, AttributeSet attrs);

    public ListView getListView() {
        return listView;
    }

    public void setOnRefreshListener(PullRefreshListener listener) {
        refreshListener = listener;
    }

    public void setMode(RefreshMode mode) {
        this.mode = mode;
    }

    public boolean isRefreshing() {
        return refreshing;
    }

    /** Shows the header refreshing (a refresh the screen started itself). */
    public void showRefreshing() {
        // Set first so touch interception stops at once; initViews must have run, as listView is
        // used here.
        refreshing = true;
        if (headerIndicator != null) {
            headerIndicator.setVisibility(View.VISIBLE);
            headerIndicator.refreshing();
        }
        listView.setSelection(0);
    }

    /** The new data is in: the indicators go away. */
    public void onRefreshComplete() {
        // Both indicators are reset and hidden whichever one was pulled; hide skips a null one.
        refreshing = false;
        pulling = false;
        hide(headerIndicator);
        hide(footerIndicator);
    }

    private static void hide(RefreshIndicator indicator) {
        if (indicator != null) {
            indicator.reset();
            indicator.setVisibility(View.GONE);
        }
    }

    /**
     * An empty list counts as at the top; otherwise the first row must be visible with its top not
     * above the top padding, so a first child at top -5 with zero padding gives false.
     */
    private boolean atTop() {
        return listView.getCount() == 0 || (listView.getFirstVisiblePosition() == 0
                && (listView.getChildCount() == 0 || listView.getChildAt(0).getTop() >= listView.getPaddingTop()));
    }

    private boolean atBottom() {
        int last = listView.getChildCount() - 1;
        return listView.getCount() == 0 || (listView.getLastVisiblePosition() == listView.getCount() - 1
                && (last < 0 || listView.getChildAt(last).getBottom() <= listView.getHeight() - listView.getPaddingBottom()));
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        if (refreshing || listView == null) {
            return false;
        }
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                downY = event.getY();
                pulling = false;
                break;
            case MotionEvent.ACTION_MOVE:
                // Positive dy means a downward drag; with a slop of 16 px, dy 20 at the top picks
                // the header and dy -20 at the bottom picks the footer, and the downward case is
                // tested first.
                float dy = event.getY() - downY;
                if (dy > touchSlop && mode.canPullDown() && atTop() && headerIndicator != null) {
                    pulled = headerIndicator;
                    pulling = true;
                } else if (-dy > touchSlop && mode.canPullUp() && atBottom() && footerIndicator != null) {
                    pulled = footerIndicator;
                    pulling = true;
                }
                break;
            default:
                break;
        }
        // Once this is true, the list gets ACTION_CANCEL and the rest of the gesture comes to
        // onTouchEvent.
        return pulling;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!pulling) {
            return super.onTouchEvent(event);
        }
        float distance = Math.abs(event.getY() - downY);
        boolean far = distance > THRESHOLD_DP * getResources().getDisplayMetrics().density;
        switch (event.getAction()) {
            case MotionEvent.ACTION_MOVE:
                // The indicator may be GONE, so it is shown on every move; its text flips between
                // release and pull as the finger crosses the threshold.
                pulled.setVisibility(View.VISIBLE);
                if (far) {
                    pulled.releaseToRefresh();
                } else {
                    pulled.reset();
                }
                return true;
            case MotionEvent.ACTION_UP:
                pulling = false;
                // Past the threshold the indicator keeps spinning until onRefreshComplete; short
                // of it, the row is hidden and nothing is loaded.
                if (far) {
                    refreshing = true;
                    pulled.refreshing();
                    if (refreshListener != null) {
                        refreshListener.onRefresh();
                    }
                } else {
                    hide(pulled);
                }
                return true;
            case MotionEvent.ACTION_CANCEL:
                pulling = false;
                hide(pulled);
                return true;
            default:
                return true;
        }
    }
}
