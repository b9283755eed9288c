/*
 * Adds a 3 dp gap, converted with ScreenUtils.dip2px, above the first row of a RecyclerView and no
 * gap above any other row.
 */
package com.icbc.oisc.UI.view;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.icbc.oisc.utils.ScreenUtils;

public class DividerItemDecoration extends RecyclerView.ItemDecoration {

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        super.getItemOffsets(outRect, view, parent, state);
        // getChildPosition gives the adapter position, so only the item at position 0 gets the
        // gap.
        if (parent.getChildPosition(view) == 0) {
            outRect.top = ScreenUtils.dip2px(view.getContext(), 3);
        } else {
            outRect.top = ScreenUtils.dip2px(view.getContext(), 0);
        }
    }
}
