/*
 * Supplies the rows of a ScrollPickerView and exposes its selection offset, row height and line
 * colour through package-private getters. The row count is the data size plus visibleItemNumber -
 * 1. Adapter position p shows data index p - selectedItemOffset, and positions outside the data
 * show blank rows. Row height is the parent's height divided by visibleItemNumber, recomputed each
 * time a row is created. Settings are made only through the builder, which writes into one adapter
 * and returns that same instance from build().
 */
package com.icbc.pay.function.auto.utils.scroolview;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

/**
 * Rows of a ScrollPickerView, built by ScrollPickerAdapterBuilder: the data, how many rows show
 * (visibleItemNumber) and which of them is the selection row (selectedItemOffset, counted from the
 * top). Blank rows above and below the data let its first and last items reach the selection row.
 * Without an ItemViewProvider a row is a centred text of the item.
 */
public class ScrollPickerAdapter<T> extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /** Rows of another look: a layout, and how an item (null for a blank row) fills it. */
    public interface ItemViewProvider<T> {
        int resLayout();

        void onBindView(View view, T itemData);
    }

    private final Context context;
    private List<T> dataList = new ArrayList<>();
    /**
     * The selection row's index from the top of the visible rows, which also equals the number of
     * blank rows before the first item. Default 0.
     */
    private int selectedItemOffset;
    /**
     * Default 3. It must be above 0 because the row height is divided by it.
     */
    private int visibleItemNumber = 3;
    private int lineColor = Color.LTGRAY;
    private ItemViewProvider<T> itemViewProvider;
    private ScrollPickerView.OnScrolledListener onScrolledListener;
    /**
     * Stays 0 until the first row is created.
     */
    private int itemHeight;

    private ScrollPickerAdapter(Context context) {
        this.context = context;
    }

    int getSelectedItemOffset() {
        return selectedItemOffset;
    }

    int getItemHeight() {
        return itemHeight;
    }

    int getLineColor() {
        return lineColor;
    }

    /**
     * position is a data index. A value outside the data, such as a blank row's, is dropped and
     * the listener hears nothing.
     */
    void onSelected(int position) {
        if (onScrolledListener != null && position >= 0 && position < dataList.size()) {
            onScrolledListener.onScrolled(position);
        }
    }

    @Override
    public int getItemCount() {
        // Example with 5 items, 3 visible rows and offset 1: there are 7 positions. Position 0 is
        // blank, 1 to 5 are items 0 to 4, and 6 is blank, so both item 0 and item 4 can reach the
        // middle row.
        return dataList.size() + visibleItemNumber - 1;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view;
        if (itemViewProvider != null) {
            view = LayoutInflater.from(context).inflate(itemViewProvider.resLayout(), parent, false);
        } else {
            TextView text = new TextView(context);
            text.setGravity(Gravity.CENTER);
            text.setTextSize(16);
            view = text;
        }
        // Integer division: a 300 px or a 301 px parent with 3 visible rows both give 100 px rows.
        // A parent not yet measured gives 0.
        itemHeight = parent.getHeight() / visibleItemNumber;
        view.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, itemHeight));
        return new RecyclerView.ViewHolder(view) {
        };
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // Subtracting the offset maps the blank rows before the data to negative indexes.
        int index = position - selectedItemOffset;
        // Blank rows get null, which an ItemViewProvider must handle in onBindView.
        T item = index >= 0 && index < dataList.size() ? dataList.get(index) : null;
        if (itemViewProvider != null) {
            itemViewProvider.onBindView(holder.itemView, item);
        } else {
            ((TextView) holder.itemView).setText(item == null ? "" : String.valueOf(item));
        }
    }

    public static class ScrollPickerAdapterBuilder<T> {

        private final ScrollPickerAdapter<T> adapter;

        public ScrollPickerAdapterBuilder(Context context) {
            adapter = new ScrollPickerAdapter<>(context);
        }

        public ScrollPickerAdapterBuilder<T> setDataList(List<T> dataList) {
            // The list is kept as given. It must not be null, because getItemCount reads its size.
            adapter.dataList = dataList;
            return this;
        }

        public ScrollPickerAdapterBuilder<T> selectedItemOffset(int offset) {
            adapter.selectedItemOffset = offset;
            return this;
        }

        public ScrollPickerAdapterBuilder<T> visibleItemNumber(int number) {
            adapter.visibleItemNumber = number;
            return this;
        }

        public ScrollPickerAdapterBuilder<T> setDivideLineColor(String color) {
            // Color.parseColor throws IllegalArgumentException on a string it cannot read, such as
            // one missing the leading #.
            adapter.lineColor = Color.parseColor(color);
            return this;
        }

        public ScrollPickerAdapterBuilder<T> setItemViewProvider(ItemViewProvider<T> provider) {
            adapter.itemViewProvider = provider;
            return this;
        }

        public ScrollPickerAdapterBuilder<T> setOnScrolledListener(ScrollPickerView.OnScrolledListener listener) {
            adapter.onScrolledListener = listener;
            return this;
        }

        public ScrollPickerAdapter<T> build() {
            // Every call returns the same adapter, so using the builder again changes an adapter
            // already handed out.
            return adapter;
        }
    }
}
