/*
 * Lists the names of CommonListItem entries in a RecyclerView, one inflated item_favorable_detail
 * row per entry. Taps on a row are reported, with the row's position, to the listener set through
 * setItemClickListener. The list passed to setDatas is used directly, and a null list shows no
 * rows.
 */
package com.talmetec.ui.member.adapter;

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
import com.talmetec.model.common.CommonListItem;
import com.talmetec.ui.common.ItemClickListener;

import java.util.List;

public class FavorableDetailAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private Context context;
    private List<CommonListItem> datas;
    private ItemClickListener itemClickListener;

    public List<CommonListItem> getDatas() {
        return datas;
    }

    public void setDatas(List<CommonListItem> datas) {
        this.datas = datas;
    }

    public FavorableDetailAdapter(Context context) {
        this.context = context;
    }

    public void setItemClickListener(ItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_favorable_detail, parent, false);
        return new FavorableDetailViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // There is only one view type, so every holder reaching this method is a
        // FavorableDetailViewHolder.
        FavorableDetailViewHolder viewHolder = (FavorableDetailViewHolder) holder;
        viewHolder.textView.setText(datas.get(position).getName());
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty.
        return datas == null ? 0 : datas.size();
    }

    public class FavorableDetailViewHolder extends RecyclerView.ViewHolder{
        @BindView(R.id.tv_item_name)
        TextView textView;

        public FavorableDetailViewHolder(@NonNull final View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            // The listener is attached once, when the holder is created rather than on each bind.
            // It reads itemClickListener at click time, so a listener set after rows exist still
            // receives clicks.
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (itemClickListener != null){
                        // getLayoutPosition resolves which entry this recycled holder currently
                        // shows.
                        itemClickListener.onItemClick(v, getLayoutPosition());
                    }
                }
            });
        }
    }
}
