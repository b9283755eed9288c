/*
 * Supplies RecyclerView item decorations that space out or separate list items. Each one reserves
 * room in getItemOffsets, which RecyclerView calls for each child during layout. The divider
 * classes then paint a strip into that room in onDraw, placed from each child's top edge. The grid
 * classes split one spacing value across columns by adapter position, and they can exempt a footer
 * view matched by its id.
 */
package com.zenmeno.commonlib.utils;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.view.View;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.AdaptScreenUtils;

public class ItemDecorationFactory {

    /**
     * Gives each cell a share of the spacing so that all columns keep the same width; includeEdge
     * decides whether the outer edges also get the full spacing.
     */
    public static class GridSpacingItemDecoration extends RecyclerView.ItemDecoration {

        private int spanCount;
        private int spacing;
        private boolean includeEdge;
        /**
         * View id of a footer cell that receives no offsets; null means every view is spaced.
         */
        private Integer footId;

        public GridSpacingItemDecoration(int spanCount, int spacing, boolean includeEdge) {
            this.spanCount = spanCount;
            this.spacing = spacing;
            this.includeEdge = includeEdge;
            this.footId = null;
        }

        public GridSpacingItemDecoration(int spanCount, int spacing, boolean includeEdge, int footId) {
            this.spanCount = spanCount;
            this.spacing = spacing;
            this.includeEdge = includeEdge;
            this.footId = footId;
        }

        @Override
        public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
            int position = parent.getChildAdapterPosition(view); // item position
            // The column comes from the adapter position alone, which holds only when each item
            // spans exactly one column.
            int column = position % spanCount; // item column

            if (footId == null || view.getId() != footId) {
                if (includeEdge) {
                    // With spanCount 3 and spacing 30, columns 0, 1 and 2 get left/right of 30/10,
                    // 20/20 and 10/30, so the outer edges get 30 and each inner gap is 10 + 20 =
                    // 30.
                    outRect.left = spacing - column * spacing / spanCount; // spacing - column * ((1f / spanCount) * spacing)
                    outRect.right = (column + 1) * spacing / spanCount; // (column + 1) * ((1f / spanCount) * spacing)

                    if (position < spanCount) { // top edge
                        outRect.top = spacing;
                    }
                    outRect.bottom = spacing; // item bottom
                } else {
                    if (position < spanCount) { // top edge
                        outRect.top = spacing;
                    }
                    // With spanCount 3 and spacing 30, columns 0, 1 and 2 get left/right of 0/20,
                    // 10/10 and 20/0, so the outer edges stay flush and each inner gap is 20 + 10
                    // = 30.
                    outRect.left = spacing * column / spanCount; // column * ((1f / spanCount) * spacing)
                    outRect.right = spacing - (column + 1) * spacing / spanCount; // spacing - (column + 1) * ((1f /    spanCount) * spacing)
                    // Together with the check above, every item in this mode gets spacing on top
                    // and none below.
                    if (position >= spanCount) {
                        outRect.top = spacing; // item top
                    }
                }
            }
        }
    }


    /**
     * Applies the no-edge column split above to left and right only, with no top or bottom
     * offsets; footId defaults to View.NO_ID, which makes every view spaced.
     */
    public static class GridCenterSpacingItemDecoration extends RecyclerView.ItemDecoration {

        private int spanCount;
        private int spacing;
        private int footId = -1;

        public GridCenterSpacingItemDecoration(int spanCount, int spacing) {
            this.spanCount = spanCount;
            this.spacing = spacing;
        }

        public GridCenterSpacingItemDecoration(int spanCount, int spacing, int footId) {
            this.spanCount = spanCount;
            this.spacing = spacing;
            this.footId = footId;
        }

        @Override
        public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
            int position = parent.getChildAdapterPosition(view); // item position
            int column = position % spanCount; // item column
            if (footId == View.NO_ID || view.getId() != footId) {
                outRect.left = spacing * column / spanCount; // column * ((1f / spanCount) * spacing)
                outRect.right = spacing - (column + 1) * spacing / spanCount; // spacing - (column + 1) * ((1f / spanCount) * spacing)
            }
        }
    }

    /**
     * Spaces a horizontal row: the first item gets the full spacing on its left, the last item on
     * its right, and neighbouring items share the spacing as two halves.
     */
    public static class HorizontalSpacingItemDecoration extends RecyclerView.ItemDecoration {

        private int spacing;

        public HorizontalSpacingItemDecoration(int spacing) {
            this.spacing = spacing;
        }

        @Override
        public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
            int position = parent.getChildAdapterPosition(view); // item position
            if (position == 0) {
                outRect.left = spacing; // item spacing
            } else {
                // The halves use integer division, so with spacing 15 neighbouring items end up 7
                // + 7 = 14 apart while both ends still get 15.
                outRect.left = spacing / 2;
            }

            // In a one-item list, position 0 gets the full spacing on both sides.
            if (position == state.getItemCount() - 1) {
                outRect.right = spacing;
            } else {
                outRect.right = spacing / 2;
            }
        }
    }

    /**
     * Draws a coloured divider above every item, inset from the list padding by leftPadding and
     * rightPadding, which are dp values that default to 8.
     */
    public static class ColorDividerItemDecoration extends RecyclerView.ItemDecoration {

        private float mDividerHeight;  //分割线高度
        private Paint mPaint;  //绘制分割线的画笔
        private int leftPadding = 8;
        private int rightPadding = 8;

        public ColorDividerItemDecoration(Context context, int colorID) {
            mPaint = new Paint();
            mPaint.setAntiAlias(true);
            mPaint.setColor(ContextCompat.getColor(context, colorID));
        }

        public ColorDividerItemDecoration(Context context, int colorID, int leftPadding, int rightPadding) {
            mPaint = new Paint();
            mPaint.setAntiAlias(true);
            mPaint.setColor(ContextCompat.getColor(context, colorID));
            this.leftPadding = leftPadding;
            this.rightPadding = rightPadding;
        }

        @Override
        public void getItemOffsets(Rect outRect, View view,
                                   RecyclerView parent, RecyclerView.State state) {
            super.getItemOffsets(outRect, view, parent, state);
            // Every item, the first included, reserves this gap on top; the height is also stored
            // for onDraw, which reads 0 until layout has run.
            outRect.top = ConvertUtils.dp2px(1);
            mDividerHeight = ConvertUtils.dp2px(1);
        }

        @Override
        public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
            super.onDraw(c, parent, state);
            //获取每个Item的个数
            int childCount = parent.getChildCount();
            //获取每个分割线的四个顶点
            for (int i = 0; i < childCount; i++) {
                View view = parent.getChildAt(i);
                parent.getChildAdapterPosition(view);
                float left = parent.getPaddingLeft(); //获取左上角的 x值
                left += ConvertUtils.dp2px(leftPadding); // 左边距
                // The strip runs from the top of the gap to the child's top edge, filling the room
                // reserved in getItemOffsets.
                float top = view.getTop() - mDividerHeight; //获取左上角的 y值
                float right = parent.getWidth() - parent.getPaddingRight(); //获取右下角的 x值
                right -= ConvertUtils.dp2px(rightPadding); // 右边距
                float bottom = view.getTop();
                c.drawRect(left, top, right, bottom, mPaint);
            }

        }
    }

    /**
     * Reserves a gap above every item except adapter position 0 and fills it with a strip across
     * the padded width; the field top holds that height in pixels.
     */
    public static class LineItemDecoration extends RecyclerView.ItemDecoration {

        private int top = ConvertUtils.dp2px(1);
        private Paint mPaint = new Paint();

        public LineItemDecoration(Context context, int colorResId) {
            this.mPaint.setAntiAlias(true);
            this.mPaint.setColor(colorResId);
        }

        public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
            super.getItemOffsets(outRect, view, parent, state);
            if (parent.getChildAdapterPosition(view) == 0) {
                return;
            }

            outRect.top = this.top;
        }

        public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
            super.onDraw(c, parent, state);
            int childCount = parent.getChildCount();

            for (int i = 0; i < childCount; ++i) {
                View view = parent.getChildAt(i);
                if (parent.getChildAdapterPosition(view) != 0) {
                    // The halves cancel, so the strip spans view.getTop() - top to view.getTop(),
                    // which is exactly the reserved gap.
                    float top = view.getTop() - this.top / 2.0F - this.top / 2.0F;
                    float left = parent.getPaddingLeft();
                    float bottom = view.getTop() - this.top / 2.0F + this.top / 2.0F;
                    float right = (float)parent.getWidth() - (float)parent.getPaddingRight();
                    c.drawRect(left, top, right, bottom, this.mPaint);
                }
            }

        }
    }

    /**
     * Draws dividers only above adapter positions 0 and 4, each a thin line centred in a taller
     * gap reserved above those items; the paddings and the gap are converted with
     * AdaptScreenUtils.pt2Px at construction, so onDraw uses them as pixels.
     */
    public static class LeftDrawerItemDecoration extends RecyclerView.ItemDecoration {

        private float mDividerHeight;  //分割线高度
        private Paint mPaint;  //绘制分割线的画笔
        private int leftPadding = AdaptScreenUtils.pt2Px(24);
        private int rightPadding = AdaptScreenUtils.pt2Px(24);

        private int top = AdaptScreenUtils.pt2Px(26);

        public LeftDrawerItemDecoration(Context context, int colorID) {
            mPaint = new Paint();
            mPaint.setAntiAlias(true);
            mPaint.setColor(colorID);
        }

        @Override
        public void getItemOffsets(Rect outRect, View view,
                                   RecyclerView parent, RecyclerView.State state) {
            super.getItemOffsets(outRect, view, parent, state);
            int position = parent.getChildAdapterPosition(view);
            if (position == 0 || position == 4) {
                outRect.top = top;
                // The line height is set only when position 0 or 4 is laid out, so onDraw reads 0
                // before that; both methods must keep the same list of positions.
                mDividerHeight = AdaptScreenUtils.pt2Px(1.2f);
            }
        }

        @Override
        public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
            super.onDraw(c, parent, state);
            //获取每个Item的个数
            int childCount = parent.getChildCount();
            //获取每个分割线的四个顶点
            for (int i = 0; i < childCount; i++) {
                View view = parent.getChildAt(i);
                int position = parent.getChildAdapterPosition(view);
                if (position == 0 || position == 4) {
                    float left = parent.getPaddingLeft(); //获取左上角的 x值
                    left += leftPadding; // 左边距
                    float top = view.getTop() - this.top / 2.0F - mDividerHeight / 2.0F; //获取左上角 y的值
                    float right = parent.getWidth() - parent.getPaddingRight(); //获取右下角的 x值
                    right -= rightPadding; // 右边距

                    float bottom = view.getTop() - this.top / 2.0F + mDividerHeight / 2.0F;//获取右下角的 y值
                    c.drawRect(left, top, right, bottom, mPaint);
                }
            }
        }
    }
}
