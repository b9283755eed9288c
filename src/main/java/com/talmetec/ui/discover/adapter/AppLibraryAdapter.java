/*
 * Shows a flat list of app store entries from item_app_library, each as a decoded Base64 icon and
 * the Chinese store name. Holders bind their views through ButterKnife. They forward each tap,
 * with the layout position at the time of the tap, to whatever ItemClickListener is set on the
 * adapter.
 */
package com.talmetec.ui.discover.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.talmetec.R;
import com.talmetec.model.discover.AppStoreModel;
import com.talmetec.ui.common.ItemClickListener;
import com.talmetec.utils.ImageUtil;

import java.util.List;

public class AppLibraryAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private Context context;
    private List<AppStoreModel> mAppStoreList;
    private ItemClickListener itemClickListener;

    public AppLibraryAdapter(Context context) {
        this.context = context;
    }

    /**
     * Unlike the other discover adapters, this setter notifies by itself, so callers need no extra
     * refresh. Passing null shows an empty list.
     */
    public void setAppStoreList(List<AppStoreModel> appStoreList) {
        mAppStoreList = appStoreList;
        notifyDataSetChanged();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View inflate = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_app_library, parent, false);
        return new AppStoreViewHolder(inflate);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        AppStoreViewHolder viewHolder = (AppStoreViewHolder) holder;
        // The icon is decoded from its Base64 string on every bind and is not cached between
        // binds.
        viewHolder.appsIcon.setImageBitmap(ImageUtil.base64ToBitmap(mAppStoreList.get(position).getAppStoreIcon()));
        viewHolder.appsName.setText(mAppStoreList.get(position).getAppStoreChineseName());
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, so the adapter may be attached before any data arrives.
        return mAppStoreList == null ? 0 : mAppStoreList.size();
    }

    public void setOnItemClickListener(ItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    public class AppStoreViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.iv_apps_icon)
        AppCompatImageView appsIcon;

        @BindView(R.id.tv_apps_name)
        TextView appsName;

        public AppStoreViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The listener field is read at tap time, so a listener set after the holders
                    // were created still receives clicks.
                    if (itemClickListener != null) {
                        itemClickListener.onItemClick(v, getLayoutPosition());
                    }
                }
            });
        }
    }
}
