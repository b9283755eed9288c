/*
 * Base RecyclerView adapter that owns the item list and sizes itself from it. It sets a click
 * listener on each bound row and leaves holder creation and row filling to subclasses through
 * setViewHolder and bindData. Every position reports the same view type, so one kind of holder
 * serves all rows.
 */
package com.talmetec.ui.common.base;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.talmetec.utils.click.ClickProxy;

import java.util.ArrayList;
import java.util.List;

public abstract class BaseRecyclerAdapter<T, H extends RecyclerView.ViewHolder>
        extends RecyclerView.Adapter<H> {
    private static final int HEAD = 0x111;
    private static final int FOOT = 0x222;
    private static final int EMPTY = 0x333;
    public static final int TYPE_HEAD = 0x00;
    public static final int TYPE_CONTENT = 0x01;
    private List<T> mData = new ArrayList<>();
    /**
     * Set from the parent of the most recent onCreateViewHolder call, and null before any holder
     * is created.
     */
    ViewGroup rootView;
    protected Context mContext;
    protected BaseRecyclerAdapter.OnItemClickListener onItemClickListener;

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public BaseRecyclerAdapter.OnItemClickListener getOnItemClickListener() {
        return onItemClickListener;
    }

    @Override
    public H onCreateViewHolder(ViewGroup rootView, int viewType) {
        this.rootView = rootView;
        mContext = rootView.getContext();
        return setViewHolder(rootView);
    }

    /**
     * Copies into the adapter's own list, and a null argument throws. Neither setter notifies the
     * RecyclerView, so callers have to call a notify method themselves.
     */
    public void setNewData(List<T> mData) {
        this.mData.clear();
        this.mData.addAll(mData);
    }

    public void setNewInstance(List<T> mData) {
        // Keeps the caller's list by reference, so later edits to that list change what getData
        // and getItemCount see.
        this.mData = mData;
    }

    public List<T> getData() {
        return mData;
    }

    @Override
    public void onBindViewHolder(H holder, int position) {
        // The listener is read when the click happens, so setting it after binding still takes
        // effect.
        holder.itemView.setOnClickListener(new ClickProxy(view -> {
            if (onItemClickListener != null) {
                onItemClickListener.OnItemClick(this, view, position);
            }
        }));
        bindData(holder, position);
    }

    public ViewGroup getRootView() {
        return rootView;
    }

    protected abstract void bindData(H holder, int position);

    @Override
    public int getItemCount() {
        return mData.size();
    }

    @Override
    public int getItemViewType(int position) {
        return -1;
    }

    /**
     * Rounds to the nearest pixel: 3 dp at density 1.5 gives 4.5 + 0.5 = 5.0, which becomes 5.
     */
    public static int dip2px(Context context, float dpValue) {
        final float scale = context.getResources().getDisplayMetrics().density;
        return (int) (dpValue * scale + 0.5f);
    }
    protected abstract H setViewHolder(ViewGroup rootView);

    public interface OnItemClickListener {
        void OnItemClick(BaseRecyclerAdapter adapter, View view, int position);
    }
}
