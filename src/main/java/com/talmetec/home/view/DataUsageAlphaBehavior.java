/*
 * Sums the vertical distance the nested content has scrolled and turns that running total into the
 * panel's alpha and clickability on each scroll event.
 */
package com.talmetec.home.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.talmetec.home.R;

/**
 * Fades the panel in as the nested content scrolls, and keeps it unclickable while hidden. The
 * panel is the home page's LinearLayout or the middle app's home RelativeLayout (rl_collapsing_data).
 */
public class DataUsageAlphaBehavior extends CoordinatorLayout.Behavior<View> {

    /**
     * Running sum of dyConsumed since the last resetOffset; scrolling back the other way lowers
     * it.
     */
    private int offset = 0;
    private Context context;
    private int startOffset=0;
    private int endOffset=0;

    public DataUsageAlphaBehavior(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
    }

    @Override
    public boolean onStartNestedScroll(@NonNull CoordinatorLayout coordinatorLayout, @NonNull View child, @NonNull View directTargetChild, @NonNull View target, int axes, int type) {
        // Accepts every nested scroll, whatever its axis, so onNestedScroll receives all of them.
        return true;
    }

    /**
     * Clears the running total so fading starts again from zero on the next scroll.
     */
    public void resetOffset() {
        offset = 0;
        startOffset=0;
        endOffset=0;
    }

    @Override
    public void onNestedScroll(@NonNull CoordinatorLayout coordinatorLayout, @NonNull View child, @NonNull View target, int dxConsumed, int dyConsumed, int dxUnconsumed, int dyUnconsumed, int type) {
        // endOffset is half the card title height. With a 100px title it is 50, so offset 30 gives
        // alpha 0.2 + 30/50 = 0.8, offset 40 gives 1.0, and larger offsets stay capped at 1.
        endOffset = context.getResources().getDimensionPixelOffset(R.dimen.home_me_usage_card_title_height) / 2;
        offset += dyConsumed;
        // Up to 20px of accumulated scroll, the panel stays fully transparent and ignores clicks.
        if (offset <= 20) {
            child.setAlpha(0);
            child.setClickable(false);
        } else {
            child.setClickable(true);
            float alpha = 0.2f + (float) offset / endOffset;
            child.setAlpha((alpha > 1 ? 1 : alpha));
        }
    }

    @Override
    public boolean onDependentViewChanged(@NonNull CoordinatorLayout parent, @NonNull View child, @NonNull View dependency) {
        return true;
    }
}
