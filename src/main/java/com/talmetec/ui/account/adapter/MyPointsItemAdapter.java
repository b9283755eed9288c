/*
 * Lists a row's point numbers as text lines, showing at most the first two until setClicked(true)
 * expands the list to all of them. Only getItemCount applies the limit, so onBindViewHolder is
 * only asked for positions inside it. The owner calls notifyDataSetChanged after setClicked so the
 * change is redrawn.
 */
package com.talmetec.ui.account.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.talmetec.R;

import java.util.List;

public class MyPointsItemAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private List<String> numbers;
    /**
     * False by default, so a new adapter starts collapsed.
     */
    private boolean mIsClicked;

    public MyPointsItemAdapter(final List<String> numbers) {
        this.numbers = numbers;
    }

    public void setClicked(boolean isClicked) {
        this.mIsClicked = isClicked;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_points, parent, false);
        return new MyPointViewHolder(v);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ((MyPointViewHolder) holder).number.setText(numbers.get(position));
    }

    @Override
    public int getItemCount() {

        if(numbers != null) {
            // For example, five numbers give 5 rows when expanded and 2 when collapsed. Two or
            // fewer numbers give their own size in either state, and a null list gives 0.
            if (mIsClicked && numbers.size() > 2) {
                return numbers.size();
            } else if(!mIsClicked && numbers.size() > 2) {
                return 2;
            } else {
                return numbers.size();
            }
        } else {
            return 0;
        }
    }

    public class MyPointViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_points_number)
        TextView number;

        public MyPointViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
