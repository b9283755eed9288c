/*
 * Shows the user's apps in edit mode. Every row gets the grey edit background, and disabled
 * entries get an overlay. Editable entries show a remove icon. That icon is red and fully opaque
 * from the fourth position on, and grey at half opacity for the first three positions.
 */
package com.talmetec.ui.apps.adapter;

import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.graphics.drawable.DrawableCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.talmetec.R;

public class EditAppsAdapter extends BaseAppsAdapter {

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_app, parent, false);
        return new AppsHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        AppsHolder appsHolder = (AppsHolder) holder;
        appsHolder.appIcon.setImageResource(appList.get(position).getIconResourceId());
        // Unlike AppsListAdapter, this always uses the string resource id, with no fallback to the
        // model's name.
        appsHolder.appName.setText(appList.get(position).getStringResId());
        appsHolder.content.setBackgroundColor(Color.rgb(241, 241, 241));
        if (appList.get(position).isClickable()) {
            appsHolder.appIsDisable.setVisibility(View.GONE);
        } else {
            appsHolder.appIsDisable.setVisibility(View.VISIBLE);
        }

        if (appList.get(position).isEditAble()) {
            appsHolder.appAdd.setVisibility(View.VISIBLE);
            appsHolder.appAdd.setImageResource(R.drawable.ic_remove);

            if (position > 2) {
                // mutate() gives this view its own drawable state, so tinting one row does not
                // recolor the shared icon in other rows. For example, position 3 turns red at
                // alpha 1, while position 2 is grey at alpha 0.5.
                DrawableCompat.setTint(appsHolder.appAdd.getDrawable().mutate(), Color.RED);
                appsHolder.appAdd.setAlpha(1f);
            } else {
                DrawableCompat.setTint(appsHolder.appAdd.getDrawable().mutate(), Color.GRAY);
                appsHolder.appAdd.setAlpha(0.5f);
            }

        } else {
            appsHolder.appAdd.setVisibility(View.INVISIBLE);
        }
    }
}
