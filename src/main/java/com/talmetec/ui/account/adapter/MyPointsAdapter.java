/*
 * Shows a member's point entries as rows, each with a title, a balance and a nested list of
 * numbers that starts collapsed to two entries. onBindViewHolder fills a row from the item at its
 * position and builds a fresh MyPointsItemAdapter for that item's number list. When the list holds
 * more than two numbers, it also attaches an expand toggle that switches the nested list between
 * its first two numbers and all of them. A tap on a whole row goes to the optional
 * ItemClickListener with the row's layout position. Until setItems supplies a list, getItemCount
 * reports zero rows.
 */
package com.talmetec.ui.account.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.talmetec.R;
import com.talmetec.model.json.response.GetMemberPointsResponse;
import com.talmetec.ui.common.ItemClickListener;

import java.util.List;

public class MyPointsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private boolean isClicked = false;
    private Context context;
    private ItemClickListener itemClickListener;
    private List<GetMemberPointsResponse.PointListBean> items;

    public MyPointsAdapter(Context context) {
        this.context = context;
    }

    public List<GetMemberPointsResponse.PointListBean> getItems() {
        return items;
    }

    public void setItems(List<GetMemberPointsResponse.PointListBean> items) {
        this.items = items;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_my_points, parent, false);
        return new MyPointViewHolder(v);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        final MyPointViewHolder viewHolder = ((MyPointViewHolder) holder);
        viewHolder.title.setText(items.get(position).getPointDesc());
        viewHolder.points.setText(items.get(position).getPointBalance());

        // A new nested adapter on every bind means a recycled row never keeps the previous item's
        // numbers or expanded state. The click listener below also holds its own flag, so each
        // bind starts collapsed with the open icon.
        final MyPointsItemAdapter adapter = new MyPointsItemAdapter(items.get(position).getNumberList());

        viewHolder.pointsItem.setHasFixedSize(true);
        viewHolder.pointsItem.setLayoutManager(new LinearLayoutManager(context));
        viewHolder.pointsItem.setAdapter(adapter);

        // For example, three numbers show two lines plus the open icon. One or two numbers hide
        // the icon, since the nested list already shows all of them.
        if (items.get(position).getNumberList().size() > 2) {
            viewHolder.ivMore.setVisibility(View.VISIBLE);
            viewHolder.ivMore.setImageResource(R.drawable.ic_open);
            viewHolder.ivMore.setOnClickListener(new View.OnClickListener() {
                private boolean isClicked = false;

                @Override
                public void onClick(View view) {
                    // isClicked belongs to this row's toggle, and only this row's toggle
                    // flips it.
                    isClicked = !isClicked;
                    if (isClicked) {
                        viewHolder.ivMore.setImageResource(R.drawable.ic_close);
                    } else {
                        viewHolder.ivMore.setImageResource(R.drawable.ic_open);
                    }
                    // The nested adapter reads this flag only in getItemCount, so it must be told
                    // to refresh before its row count changes from 2 to the full size or back.
                    adapter.setClicked(isClicked);
                    adapter.notifyDataSetChanged();
                }
            });
        } else {
            viewHolder.ivMore.setVisibility(View.GONE);
        }
    }

    @Override
    public int getItemCount() {
        return items == null ? 0 : items.size();
    }

    public ItemClickListener getItemClickListener() {
        return itemClickListener;
    }

    public void setItemClickListener(ItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    public class MyPointViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.tv_title)
        TextView title;

        @BindView(R.id.tv_points)
        TextView points;

        @BindView(R.id.rv_points_item)
        RecyclerView pointsItem;

        @BindView(R.id.iv_more)
        ImageView ivMore;

        public MyPointViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (itemClickListener != null) {
                        // getLayoutPosition gives the position as currently laid out, which is the
                        // row the user tapped.
                        itemClickListener.onItemClick(view, getLayoutPosition());
                    }
                }
            });
        }
    }
}
