/*
 * Feeds a RecyclerView of the user's apps from its own copy of the app models, inflating one home
 * tile per entry with an icon, a name and a disabled overlay. Clicks on a tile's content reach the
 * registered listener along with the tile's layout position. Icon sizes are read from dimension
 * resources once, in the constructor. Every bound icon is then forced to the medium size in both
 * width and height. Replacing the list does not notify RecyclerView.
 */
package com.talmetec.ui.apps.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.talmetec.R;
import com.talmetec.model.apps.AllAppsModel;

import java.util.ArrayList;
import java.util.List;

public class HomeMyAppsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    protected List<AllAppsModel> appList = new ArrayList<>();
    private AppsItemClickListener onItemClickListener;

    /**
     * Pixel sizes from getDimensionPixelOffset, which truncates each dimension to whole pixels.
     */
    private int appIconNormalSize, appIconLSize;
    private Context context;

    public HomeMyAppsAdapter(Context context) {

        appIconNormalSize = context.getResources().getDimensionPixelOffset(R.dimen.medium_icon);
        appIconLSize = context.getResources().getDimensionPixelOffset(R.dimen.large_icon);
        this.context = context;
    }

    /**
     * Copies the entries into the adapter's own list; callers must notify the adapter to redraw.
     */
    public void setAppList(List<AllAppsModel> appList) {
        this.appList.clear();
        this.appList.addAll(appList);
    }

    public List<AllAppsModel> getAppList() {
        return appList;
    }

    /**
     * Returns null for positions at or beyond the end rather than throwing.
     */
    public AllAppsModel getAppsModel(int position) {
        if (appList != null && appList.size() > position) {
            return appList.get(position);
        }
        return null;
    }

    public void setOnItemClickListener(AppsItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_home_app, parent, false);
        return new AppsHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        AppsHolder appsHolder = (AppsHolder) holder;
        appsHolder.appIcon.setImageResource(appList.get(position).getIconResourceId());

        // The icon's existing layout params are edited in place and then reassigned, because
        // setLayoutParams is what makes the view pick up the new size.
        ViewGroup.LayoutParams lp1 = appsHolder.appIcon.getLayoutParams();


        int size = appIconNormalSize;

        lp1.height = lp1.width = size;
        appsHolder.appIcon.setLayoutParams(lp1);

        // Always uses the string resource id, with no fallback to the model's name.
        appsHolder.appName.setText(appList.get(position).getStringResId());
        if (appList.get(position).isClickable()) {
            appsHolder.appIsDisable.setVisibility(View.GONE);
        } else {
            appsHolder.appIsDisable.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public int getItemCount() {
        return appList == null ? 0 : appList.size();
    }

    public class AppsHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.iv_app_icon)
        ImageView appIcon;
        @BindView(R.id.tv_app_name)
        TextView appName;
        @BindView(R.id.iv_app_disable)
        ImageView appIsDisable;


        public AppsHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        /**
         * Works even though the holder has no rl_content field, because the binding looks that
         * view up only to attach this handler.
         */
        @OnClick(R.id.rl_content)
        void onItemClicked(View view) {
            if (onItemClickListener != null) {
                onItemClickListener.onItemClick(view, getLayoutPosition());
            }
        }
    }

    public interface AppsItemClickListener {
        void onItemClick(View v, int position);
    }
}
