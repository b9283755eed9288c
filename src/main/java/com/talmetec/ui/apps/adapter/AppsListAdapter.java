/*
 * Renders a flat list of app entries in a RecyclerView, where entries flagged as titles become
 * header rows and the rest become app tiles. getItemViewType picks the row type from the model's
 * title flag, and onCreateViewHolder inflates the matching layout. onBindViewHolder fills that
 * layout from the appList inherited from BaseAppsAdapter. An edit mode greys the tile background
 * and shows the add icon on editable entries, and setEditMode rebinds every row so the change
 * shows at once.
 */
package com.talmetec.ui.apps.adapter;

import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.talmetec.R;
import com.talmetec.model.apps.AllAppsModel;
import com.zenmeno.commonlib.utils.CodeUtils;

public class AppsListAdapter extends BaseAppsAdapter {

    private static final int VIEW_HEADER = 0;
    private static final int VIEW_NORMAL = 1;

    /**
     * Read only at bind time, so a change shows only after rows are rebound.
     */
    private boolean isEdit = false;


    public AppsListAdapter(boolean isEdit) {
        this.isEdit = isEdit;
    }

    public AppsListAdapter() {
        this(false);
    }

    public void setEditMode(boolean isEdit) {
        this.isEdit = isEdit;
        // Needed because the flag takes effect only in onBindViewHolder; without it, visible rows
        // keep their old look.
        notifyDataSetChanged();
    }

    @Override
    public int getItemViewType(int position) {
        if (!getAppList().get(position).isTitle())
            return VIEW_NORMAL;
        else
            return VIEW_HEADER;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == VIEW_HEADER) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_header_apps, parent, false);
            return new HeaderViewHolder(view);
        }
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_app, parent, false);
        return new AppsHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The type is recomputed from the model, so the cast below matches the holder class
        // created for that type.
        if (getItemViewType(position) == VIEW_HEADER) {
            ((HeaderViewHolder) holder).appHeader.setText(appList.get(position).getStringResId());
        } else {
            AppsHolder appsHolder = (AppsHolder) holder;
            appsHolder.appIcon.setImageResource(appList.get(position).getIconResourceId());
            Integer appName = appList.get(position).getStringResId();
            // When CodeUtils.isNotEmpty accepts the resource id it is shown; otherwise the model's
            // plain name is used.
            if (CodeUtils.isNotEmpty(appName)) {
                appsHolder.appName.setText(appName);
            } else {
                appsHolder.appName.setText(appList.get(position).getName());
            }
            appsHolder.appAdd.setVisibility(View.INVISIBLE);

            // Non-clickable entries show the disabled overlay; GONE removes the overlay from
            // layout for clickable ones.
            if (appList.get(position).isClickable()) {
                appsHolder.appIsDisable.setVisibility(View.GONE);
            } else {
                appsHolder.appIsDisable.setVisibility(View.VISIBLE);
            }
            appsHolder.appAdd.setVisibility(View.INVISIBLE);
            // Rows are recycled, so both branches set the background and appAdd is reset to
            // INVISIBLE first; otherwise a holder could keep the edit look from a previous
            // position. In edit mode the background is light grey (241,241,241); otherwise it is
            // white.
            if (isEdit) {
                appsHolder.content.setBackgroundColor(Color.rgb(241, 241, 241));
                if (appList.get(position).isEditAble()) {
                    appsHolder.appAdd.setVisibility(View.VISIBLE);
                }
            } else {
                appsHolder.content.setBackgroundColor(Color.rgb(255, 255, 255));
            }
        }
    }

    public class HeaderViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.tv_app_header)
        TextView appHeader;

        public HeaderViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
