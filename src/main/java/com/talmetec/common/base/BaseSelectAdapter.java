/*
 * Adds single selection to BaseAdapter. A click listener installed in the constructor moves the
 * selected position and rebinds the old and new rows with notifyItemChanged, so subclasses can
 * draw the selected state from getSelectedPosition during convert. Selection starts at position 0.
 * setEnabled(false) makes clicks ignored, and setCancelable(true) lets a click on the selected row
 * clear the selection to -1.
 */
package com.talmetec.common.base;

import androidx.databinding.ViewDataBinding;

import com.chad.library.adapter.base.viewholder.BaseDataBindingHolder;

import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

public abstract class BaseSelectAdapter<T, B extends ViewDataBinding> extends BaseAdapter<T, B> {

    private int mSelectedPosition = 0;

    public BaseSelectAdapter(int layoutResId, List<T> data) {
        super(layoutResId, data);
        super.setOnItemClickListener((adapter, view, position) -> {
            if (!isEnabled) return;
            // Example: with row 2 selected and cancelable on, clicking row 2 leaves nothing
            // selected (-1), and getSelectedData then returns null. Clicking row 5 instead rebinds
            // rows 2 and 5 and selects 5.
            if (mSelectedPosition == position) {
                if (!isCancelable) {
                    return;
                }
                position = -1;
            }
            mPending.set(true);
            // The old position has to be notified before mSelectedPosition is overwritten, or that
            // row would not be rebound.
            notifyItemChanged(mSelectedPosition);
            notifyItemChanged(position);
            mSelectedPosition = position;
        });
    }

    /**
     * 点击指定Item
     * @param position
     */
    public void performClickItem(int position) {
        // Selects directly and skips the enabled and cancelable checks, so it can select while
        // clicks are disabled and can reselect the current row.
        mPending.set(true);
        notifyItemChanged(mSelectedPosition);
        notifyItemChanged(position);
        mSelectedPosition = position;
    }

    public T getSelectedData() {
        int position = getSelectedPosition();
        // Covers -1 after a cancel, and the default 0 when the list is empty.
        if (position < 0 || position >= getData().size()) {
            return null;
        }
        return getItem(position);
    }

    @Override
    protected void convert(BaseDataBindingHolder<B> holder, T item) {
        super.convert(holder, item);
        convert(holder, item, holder.getDataBinding());
    }

    public int getSelectedPosition() {
        return mSelectedPosition;
    }


    private boolean isEnabled = true;
    public void setEnabled(boolean enabled) {
        isEnabled = enabled;
    }

    private boolean isCancelable = false;

    public boolean isCancelable() {
        return isCancelable;
    }

    public void setCancelable(boolean cancelable) {
        isCancelable = cancelable;
    }

    private final AtomicBoolean mPending = new AtomicBoolean(false);



}
