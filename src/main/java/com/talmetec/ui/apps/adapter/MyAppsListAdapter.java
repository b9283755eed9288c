/*
 * Shows app icons as bare ImageViews, one per model, each sized 50 by 50 pixels with a 30-pixel
 * right margin. The list reference is kept as given, so later changes to it show up on the next
 * bind, and a null list yields zero items.
 */
package com.talmetec.ui.apps.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.talmetec.model.apps.AllAppsModel;

import java.util.List;

public class MyAppsListAdapter extends RecyclerView.Adapter<MyAppsListAdapter.AppsImageHolder> {

    protected List<AllAppsModel> appList;

    public void setAppList(List<AllAppsModel> appList) {
        this.appList = appList;
    }


    @Override
    public AppsImageHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        ImageView view = new ImageView(parent.getContext());
        return new AppsImageHolder(view);
    }

    @Override
    public void onBindViewHolder(AppsImageHolder holder, int position) {
        holder.imageView.setImageResource(appList.get(position).getIconResourceId());
        // LayoutParams take raw pixels, so the size does not scale with screen density; fresh
        // params are built on every bind and replace whatever the view had.
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(50, 50);
        params.setMargins(0, 0, 30, 0);
        holder.imageView.setLayoutParams(params);
    }

    @Override
    public int getItemCount() {
        return appList == null ? 0 : appList.size();
    }

    public class AppsImageHolder extends RecyclerView.ViewHolder {

        ImageView imageView;

        public AppsImageHolder(View itemView) {
            super(itemView);
            // The row itself is the ImageView created in onCreateViewHolder, so this cast holds
            // for holders made by this adapter.
            imageView = (ImageView) itemView;
        }
    }
}
