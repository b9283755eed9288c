/*
 * Builds a centred horizontal row of a small spinner followed by a label, styled from the caller's
 * pullToRefresh attributes. It switches among three states that change only the spinner's
 * visibility and the label text. The TypedArray is read only in the constructor, so the caller may
 * recycle it afterwards.
 */
package com.talmetec.pullview;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.talmetec.PullToRefreshStyles;
import com.talmetec.R;

/** The row at the pulled end of a list: what letting go will do, or a spinner while it refreshes. */
public class RefreshIndicator extends LinearLayout {
    private final RefreshMode mode;
    private final TextView label;
    private final ProgressBar progress;

    public RefreshIndicator(Context context, RefreshMode mode, TypedArray attrs) {
        super(context);
        this.mode = mode;
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER);
        // 12 dp in pixels, truncated: at density 1.5 it is 18.
        int padding = (int) (12 * context.getResources().getDisplayMetrics().density);
        setPadding(padding, padding, padding, padding);
        progress = new ProgressBar(context, null, android.R.attr.progressBarStyleSmall);
        progress.setVisibility(View.GONE);
        addView(progress);
        label = new TextView(context);
        label.setPadding(padding, 0, 0, 0);
        // Black when the attribute is not set.
        label.setTextColor(attrs.getColor(PullToRefreshStyles.pullToRefresh_headerTextColor, Color.BLACK));
        addView(label);
        // Without the attribute, the row keeps no background of its own.
        if (attrs.hasValue(PullToRefreshStyles.pullToRefresh_headerBackground)) {
            setBackgroundDrawable(attrs.getDrawable(PullToRefreshStyles.pullToRefresh_headerBackground));
        }
        // Starts in the pull state with the spinner hidden.
        reset();
    }

    public RefreshMode getMode() {
        return mode;
    }

    /** Pulled, not yet far enough. */
    public void reset() {
        progress.setVisibility(View.GONE);
        // Only PULL_UP_TO_REFRESH gets the pull-up text; PULL_DOWN_TO_REFRESH and BOTH both show
        // the pull-down one.
        label.setText(mode == RefreshMode.PULL_UP_TO_REFRESH ? R.string.pull_up_to_refresh : R.string.pull_to_refresh);
    }

    /** Pulled far enough: letting go refreshes. */
    public void releaseToRefresh() {
        progress.setVisibility(View.GONE);
        label.setText(R.string.release_to_refresh);
    }

    public void refreshing() {
        progress.setVisibility(View.VISIBLE);
        label.setText(R.string.refreshing);
    }
}
