package com.talmetec.ui.widget;

import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Spaces the items of a grid of fixed-width cells evenly across the row: the width the spanCount
 * items (itemWidth px each) leave free is shared by the spanCount + 1 gaps, and each row after
 * the first is rowSpacing px below the one above.
 */
public class GridSpacingItemDecoration extends RecyclerView.ItemDecoration {
    private final int spanCount;
    private final int itemWidth;
    private final int rowSpacing;

    public GridSpacingItemDecoration(int spanCount, int itemWidth, int rowSpacing) {
        this.spanCount = spanCount;
        this.itemWidth = itemWidth;
        this.rowSpacing = rowSpacing;
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        if (position == RecyclerView.NO_POSITION) {
            return;
        }
        int column = position % spanCount;
        int width = parent.getWidth() - parent.getPaddingLeft() - parent.getPaddingRight();
        int gap = Math.max(0, (width - spanCount * itemWidth) / (spanCount + 1));
        // Each cell is width / spanCount wide; its item sits gap from the previous item.
        int cell = width / spanCount;
        outRect.left = gap * (column + 1) + itemWidth * column - cell * column;
        outRect.right = cell - itemWidth - outRect.left;
        outRect.top = position >= spanCount ? rowSpacing : 0;
    }
}
