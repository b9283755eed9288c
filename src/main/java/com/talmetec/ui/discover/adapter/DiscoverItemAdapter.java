/*
 * Shows app stores grouped by type: each outer row is one inner list, titled from its first
 * entry's type and holding its own three-column grid of store cells. Every bind builds a fresh
 * DiscoverAppStoreAdapter and GridLayoutManager for the row's nested RecyclerView, so no inner
 * state survives recycling. Tapping a cell records an analytics event through FirebaseUtils. It
 * then opens the store's URL with a view intent started from the stored context.
 */
package com.talmetec.ui.discover.adapter;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.talmetec.R;
import com.talmetec.model.discover.AppStoreModel;
import com.talmetec.ui.common.ItemClickListener;
import com.talmetec.utils.FirebaseUtils;

import java.util.List;

public class DiscoverItemAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * DiscoverFragment passes its activity here, which lets startActivity run without adding a
     * new-task flag.
     */
    private Context context;
    private List<List<AppStoreModel>> mAppStores;
    private boolean isZh;

    public DiscoverItemAdapter(Context context, boolean isZh) {
        this.context = context;
        this.isZh = isZh;
    }

    public List<List<AppStoreModel>> getAppStoreList() {
        return mAppStores;
    }

    /**
     * Stores the list without notifying, so DiscoverFragment.showAppStore calls
     * notifyDataSetChanged right after it.
     */
    public void setAppStoreList(List<List<AppStoreModel>> list) {
        this.mAppStores = list;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_discover, parent, false);
        return new DiscoverViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        List<AppStoreModel> appStoreList = mAppStores.get(position);
        DiscoverViewHolder discoverViewHolder = (DiscoverViewHolder) holder;
        // Reads the first entry, so every group must be non-empty. For example, a group of three
        // stores of one type shows that type once as its title.
        discoverViewHolder.tv_title.setText(isZh ? appStoreList.get(0).getAppType() : appStoreList.get(0).getAppType_en());
        // A new inner adapter on every bind means the nested grid always shows the current group,
        // at the cost of rebuilding it each time the row is rebound.
        DiscoverAppStoreAdapter appStoreAdapter = new DiscoverAppStoreAdapter(context, isZh);
        GridLayoutManager gridLayoutManager = new GridLayoutManager(context, 3);
        discoverViewHolder.rv_list.setLayoutManager(gridLayoutManager);
        discoverViewHolder.rv_list.setAdapter(appStoreAdapter);
        // The list is set after attaching and then notified, because setAppStoreList does not
        // notify on its own.
        appStoreAdapter.setAppStoreList(appStoreList);
        appStoreAdapter.notifyDataSetChanged();
        appStoreAdapter.setItemClickListener(new ItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // Logged before launching, using fixed event strings with the tapped store's
                // Chinese name appended.
                FirebaseUtils.getInstance().sendAdvertisementEvent("\u9032\u5165\u83dc\u55ae","\u767c\u73fe->" + appStoreList.get(position).getAppStoreChineseName());
                Intent intent = new Intent();
                // An implicit view intent lets the system choose which app handles the store URL.
                intent.setAction("android.intent.action.VIEW");
                Uri content_url = Uri.parse(appStoreList.get(position).getUrl());
                intent.setData(content_url);
                context.startActivity(intent);
            }
        });
    }

    @Override
    public int getItemCount() {
        return mAppStores == null ? 0 : mAppStores.size();
    }

    public class DiscoverViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_title)
        TextView tv_title;
        @BindView(R.id.rv_list)
        RecyclerView rv_list;

        public DiscoverViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
