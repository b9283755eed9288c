/*
 * Shows one group of app stores as icon-and-name cells in item_app_store, choosing the Chinese or
 * English name by the isZh flag fixed at construction. DiscoverItemAdapter creates one of these
 * for each group row, gives it the group's list and then notifies it. It also sets the listener
 * that turns a tap's layout position into an opened store URL.
 */
package com.talmetec.ui.discover.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.talmetec.R;
import com.talmetec.model.discover.AppStoreModel;
import com.talmetec.ui.common.ItemClickListener;
import com.talmetec.utils.ImageUtil;

import java.util.List;

public class DiscoverAppStoreAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private Context context;
    private List<AppStoreModel> mAppStores;
    private ItemClickListener itemClickListener;
    /**
     * Fixed for the adapter's lifetime, so a language change needs a new adapter.
     */
    private boolean isZh;

    public DiscoverAppStoreAdapter(Context context, boolean isZh) {
        this.context = context;
        this.isZh = isZh;
    }

    public List<AppStoreModel> getAppStoreList() {
        return mAppStores;
    }

    /**
     * Sets the store list. It does not notify, so callers must follow it with
     * notifyDataSetChanged.
     */
    public void setAppStoreList(List<AppStoreModel> list) {
        this.mAppStores = list;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_app_store, parent, false);
        return new DiscoverViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The position indexes straight into mAppStores, and getItemCount keeps it within range
        // while the list is unchanged.
        AppStoreModel appStoreModel = mAppStores.get(position);
        DiscoverViewHolder discoverViewHolder = (DiscoverViewHolder) holder;
        // The Base64 icon string is decoded to a Bitmap on each bind.
        discoverViewHolder.saleImage.setImageBitmap(ImageUtil.base64ToBitmap(appStoreModel.getAppStoreIcon()));
        String content = isZh ? appStoreModel.getAppStoreChineseName() : appStoreModel.getAppStoreEnglishName();
        discoverViewHolder.saleName.setText(content);
    }

    @Override
    public int getItemCount() {
        // Null counts as zero items, which covers the time before setAppStoreList is called.
        return mAppStores == null ? 0 : mAppStores.size();
    }

    public void setItemClickListener(ItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    public class DiscoverViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.saleImage)
        ImageView saleImage;

        @BindView(R.id.saleName)
        TextView saleName;

        public DiscoverViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            // The click handler is attached once per holder and reads itemClickListener when
            // tapped, so replacing the listener also affects existing holders.
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (itemClickListener != null) {
                        itemClickListener.onItemClick(v, getLayoutPosition());
                    }
                }
            });
        }
    }
}
