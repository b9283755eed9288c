/*
 * Shows a points history as one flat list in which entries flagged as titles become section
 * headers and all other entries become detail rows. getItemViewType picks the kind from each
 * entry's isTitle flag. onCreateViewHolder then builds a padded TextView for a header or inflates
 * the detail layout otherwise. onBindViewHolder checks the same type again to fill the matching
 * holder: a header shows only the entry's event text, while a detail row shows date, event and
 * points.
 */
package com.talmetec.ui.account.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.talmetec.R;
import com.talmetec.model.account.PointsDetail;

import java.util.List;

public class PointsDetailAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * The two view type codes only need to differ from each other; getItemViewType returns them,
     * and both onCreateViewHolder and onBindViewHolder branch on them.
     */
    private static final int VIEW_NORMAL = 1;
    private static final int VIEW_HEADER = 0;
    private List<PointsDetail> pointsDetails;

    public List<PointsDetail> getPointsDetails() {
        return pointsDetails;
    }

    public void setPointsDetails(List<PointsDetail> pointsDetails) {
        this.pointsDetails = pointsDetails;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        // The header is built in code rather than inflated, using the primary colour and the
        // normal padding on all four sides.
        if (viewType == VIEW_HEADER) {
            TextView textView = new TextView(parent.getContext());
            textView.setTextColor(parent.getContext().getResources().getColor(R.color.colorPrimary));
            textView.setPadding((int)parent.getContext().getResources().getDimension(R.dimen.normal_padding),
                    (int)parent.getContext().getResources().getDimension(R.dimen.normal_padding),
                    (int)parent.getContext().getResources().getDimension(R.dimen.normal_padding),
                    (int)parent.getContext().getResources().getDimension(R.dimen.normal_padding));
            return new HeaderViewHolder(textView);
        } else {
            View v = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.item_points_detail, parent, false);
            return new PointsDetailViewHolder(v);
        }
    }

    @Override
    public int getItemViewType(int position) {

        // RecyclerView calls this only for positions below getItemCount, so whenever the count is
        // above zero the list is non-null here.
        if (!getPointsDetails().get(position).isTitle()) {

            return VIEW_NORMAL;

        }

        // entries marked as title are shown as section headers
        return VIEW_HEADER;

    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        // Asking getItemViewType again keeps this cast in line with the holder that
        // onCreateViewHolder made for the same view type.
        if (getItemViewType(position) == VIEW_HEADER) {
            HeaderViewHolder holderHeader = (HeaderViewHolder)holder;
            holderHeader.header.setText(pointsDetails.get(position).getEvent());
        } else {
            final PointsDetailViewHolder viewHolder = ((PointsDetailViewHolder) holder);
            viewHolder.pointsDate.setText(pointsDetails.get(position).getPointsDate());
            viewHolder.pointsEvent.setText(pointsDetails.get(position).getEvent());
            viewHolder.points.setText(pointsDetails.get(position).getPoints());
        }
    }

    @Override
    public int getItemCount() {
        return pointsDetails == null ? 0 : pointsDetails.size();
    }

    public class HeaderViewHolder extends RecyclerView.ViewHolder {

        TextView header;

        public HeaderViewHolder(View itemView) {
            super(itemView);
            // The item view is the TextView itself, so no lookup is needed.
            header = (TextView)itemView;
        }
    }

    public class PointsDetailViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.tv_points_date)
        TextView pointsDate;

        @BindView(R.id.tv_points_event)
        TextView pointsEvent;

        @BindView(R.id.tv_points)
        TextView points;

        public PointsDetailViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
