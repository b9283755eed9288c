/*
 * Lists member name strings in a RecyclerView, one TextView row per string, and reports row taps
 * with the tapped position to an ItemClickListener.
 */
package com.talmetec.ui.gift.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.talmetec.R;
import com.talmetec.ui.common.ItemClickListener;

import java.util.List;

public class MboxMemberAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private List<String> data;
    private Context context;
    private ItemClickListener itemClickListener;

    public void setItemClickListener(ItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    public void setData(List<String> data) {
        // The list is kept by reference and every row is redrawn; a null list shows no rows.
        this.data = data;
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_mbox_member, parent, false);
        return new MboxMemberHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, final int position) {
        String gift = data.get(position);
        MboxMemberHolder giftHolder = (MboxMemberHolder) holder;
        giftHolder.tv_member.setText(gift);
    }

    @Override
    public int getItemCount() {
        return data == null ? 0 : data.size();
    }

    public class MboxMemberHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_member)
        TextView tv_member;

        public MboxMemberHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            // The click listener is attached once per holder, not on each bind, and reads
            // itemClickListener at click time, so it may be set after rows exist but must be
            // non-null before a tap.
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // getAdapterPosition returns RecyclerView.NO_POSITION (-1) when the row's item
                    // was removed but the layout is not yet updated, and that value is passed on
                    // unchanged.
                    itemClickListener.onItemClick(view, getAdapterPosition());
                }
            });
        }
    }
}
