/*
 * Base class for the app-grid adapters. It holds the list of app models, reports its size to
 * RecyclerView, and defines the AppsHolder row. Clicks on a row's content and on its add icon are
 * passed to optional listeners along with the row's layout position. Subclasses supply view
 * creation and binding and read appList directly. setAppList sends no change notification, so
 * callers notify the adapter themselves.
 */
package com.talmetec.ui.apps.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.talmetec.R;
import com.talmetec.model.apps.AllAppsModel;

import java.util.ArrayList;
import java.util.List;

public abstract class BaseAppsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Owned by the adapter: setAppList copies entries into it instead of keeping the caller's
     * list, and getAppList hands out this same instance.
     */
    protected List<AllAppsModel> appList = new ArrayList<>();
    private AppsItemClickListener onItemClickListener;
    private AddOrDeleteClickListener onAddOrDeleteClickListener;

    /**
     * Replaces the contents in place; a null argument throws from addAll, and RecyclerView is not
     * told about the change.
     */
    public void setAppList(List<AllAppsModel> appList) {
        this.appList.clear();
        this.appList.addAll(appList);
    }

    public List<AllAppsModel> getAppList() {
        return appList;
    }

    /**
     * Returns null when position is at or past the end (for example position 5 on a 5-item list)
     * instead of throwing.
     */
    public AllAppsModel getAppsModel(int position) {
        if (appList != null && appList.size() > position) {
            return appList.get(position);
        }
        return null;
    }

    public AppsItemClickListener getOnItemClickListener() {
        return onItemClickListener;
    }

    public void setOnItemClickListener(AppsItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public void setOnAddOrDeleteClickListener(AddOrDeleteClickListener onAddOrDeleteClickListener) {
        this.onAddOrDeleteClickListener = onAddOrDeleteClickListener;
    }

    @Override
    public int getItemCount() {
        // With the field initialized and only refilled by setAppList, this is simply the list
        // size.
        return appList == null ? 0 : appList.size();
    }

    @Override
    public abstract RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType);

    @Override
    public abstract void onBindViewHolder(RecyclerView.ViewHolder holder, int position);

    public interface AppsItemClickListener {
        void onItemClick(View v, int position);
    }

    public class AppsHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.rl_content)
        RelativeLayout content;
        @BindView(R.id.iv_app_icon)
        ImageView appIcon;
        @BindView(R.id.tv_app_name)
        TextView appName;
        @BindView(R.id.ib_app_add)
        AppCompatImageView appAdd;
        @BindView(R.id.iv_app_disable)
        ImageView appIsDisable;

        public AppsHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        /**
         * The layout position is reported, so the listener sees the row as it is currently drawn;
         * nothing happens when no listener is set.
         */
        @OnClick(R.id.rl_content)
        void onItemClicked(View view) {
            if (onItemClickListener != null) {
                onItemClickListener.onItemClick(view, getLayoutPosition());
            }
        }

        /**
         * The same icon acts as add or remove depending on how the subclass binds it, so one
         * listener type covers both.
         */
        @OnClick(R.id.ib_app_add)
        void onAddIconClicked(View view) {
            if (onAddOrDeleteClickListener != null) {
                onAddOrDeleteClickListener.onAddOrDeleteClicked(view, getLayoutPosition());
            }
        }
    }

    public interface AddOrDeleteClickListener {
        void onAddOrDeleteClicked(View v, int position);
    }
}
