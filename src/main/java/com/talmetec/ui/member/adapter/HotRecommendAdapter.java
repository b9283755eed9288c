/*
 * Shows recommendation entries in a RecyclerView as an image with a title, one inflated
 * item_hot_recommend row per entry. onBindViewHolder decodes each entry's Base64 image data into
 * bytes and then into a bitmap. Taps on a row go to the listener set through setItemClickListener,
 * together with the row's position. The list given to setRecommendInfos is used directly, and a
 * null list shows no rows.
 */
package com.talmetec.ui.member.adapter;

import android.content.Context;
import android.graphics.BitmapFactory;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.talmetec.R;
import com.talmetec.model.member.RecommendInfo;
import com.talmetec.ui.common.ItemClickListener;
import com.talmetec.utils.Base64;

import java.util.List;

public class HotRecommendAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private List<RecommendInfo> recommendInfos;
    private Context context;
    private ItemClickListener itemClickListener;

    public List<RecommendInfo> getRecommendInfos() {
        return recommendInfos;
    }

    public void setRecommendInfos(List<RecommendInfo> recommendInfos) {
        this.recommendInfos = recommendInfos;
    }

    public HotRecommendAdapter(Context context) {
        this.context = context;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_hot_recommend, parent, false);
        return new HotRecommendViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        HotRecommendViewHolder viewHolder = (HotRecommendViewHolder) holder;
        viewHolder.recommendTitle.setText(recommendInfos.get(position).getName());
        // The image is rebuilt from the entry's string on every bind, including when a recycled
        // holder scrolls back into view.
        byte[] bytes = Base64.decode(recommendInfos.get(position).getImageData());
        // BitmapFactory.decodeByteArray returns null when the bytes are not a recognisable image,
        // which leaves the ImageView with no image.
        viewHolder.recommendImg.setImageBitmap(BitmapFactory.decodeByteArray(bytes, 0, bytes.length));
    }

    public void setItemClickListener(ItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty.
        return recommendInfos == null ? 0 : recommendInfos.size();
    }

    public class HotRecommendViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.iv_recommend)
        ImageView recommendImg;
        @BindView(R.id.tv_recommend_title)
        TextView recommendTitle;

        public HotRecommendViewHolder(@NonNull final View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            // The listener is attached once per holder when it is created. It reads
            // itemClickListener at click time, so setting the listener later still takes effect.
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (itemClickListener != null){
                        // getLayoutPosition reports which entry the recycled holder currently
                        // shows.
                        itemClickListener.onItemClick(v, getLayoutPosition());
                    }
                }
            });
        }
    }
}
