/*
 * Shows booking time slots as selectable rows and tracks one selected position in pos. Tapping a
 * row moves pos to it and rebinds the old and new rows. onBindViewHolder draws the row at pos with
 * a red border and red text, and every other row in black. setBeans swaps the list and clears the
 * selection, but neither it nor setPos refreshes the list. getSelectedItem reads the slot at pos,
 * so it returns null until a row is tapped or set.
 */
package com.talmetec.ui.minitheatre.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.talmetec.R;
import com.talmetec.model.json.response.GetMiniTheatreBookingResponse;

import java.util.List;

public class ReservationTimeAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private List<GetMiniTheatreBookingResponse.TimeFrameBean> timeBeans;
    /**
     * Index of the selected slot, or -1 when none is selected.
     */
    private int pos = -1;
    private Context context;

    public ReservationTimeAdapter(Context context) {
        this.context = context;
    }

    public void setPos(int pos) {
        this.pos = pos;
    }

    public ReservationTimeAdapter setBeans(List<GetMiniTheatreBookingResponse.TimeFrameBean> timeBeans) {
        // Resetting pos first stops an old index from pointing into the new list.
        pos = -1;
        this.timeBeans = timeBeans;
        return this;
    }


    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_reservation_time, parent, false);
        return new ReservationTimeViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        GetMiniTheatreBookingResponse.TimeFrameBean bean = timeBeans.get(position);
        ReservationTimeViewHolder timeViewHolder = (ReservationTimeViewHolder) holder;
        // The active count is passed to the format string as text; for example, a count of 5 is
        // passed as "5".
        timeViewHolder.tvShowPlaces.setText(String.format(context.getString(R.string.msg_mini_record_time_item_num), String.valueOf(bean.getActivecount())));
        timeViewHolder.tvShowTime.setText(bean.getTime());
        // Both branches set the background and both text colours, so a recycled row never keeps
        // the selection look from an earlier bind.
        if (pos == position) {
            timeViewHolder.clRoot.setBackground(context.getDrawable(R.drawable.item_background_red_border));
            timeViewHolder.tvShowPlaces.setTextColor(context.getColor(R.color.red));
            timeViewHolder.tvShowTime.setTextColor(context.getColor(R.color.red));
        } else {
            timeViewHolder.clRoot.setBackground(context.getDrawable(R.color.mainBackground));
            timeViewHolder.tvShowPlaces.setTextColor(context.getColor(R.color.black));
            timeViewHolder.tvShowTime.setTextColor(context.getColor(R.color.black));
        }

    }

    /**
     * Returns null while nothing is selected. Otherwise pos must still be a valid index into
     * timeBeans.
     */
    public GetMiniTheatreBookingResponse.TimeFrameBean getSelectedItem() {
        if (pos < 0) {
            return null;
        }
        return timeBeans.get(pos);
    }

    @Override
    public int getItemCount() {
        // Equals size for any non-null list; a null list gives 0.
        return timeBeans == null || timeBeans.size() == 0 ? 0 : timeBeans.size();
    }


    public class ReservationTimeViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_show_time)
        TextView tvShowTime;
        @BindView(R.id.tv_show_places)
        TextView tvShowPlaces;
        @BindView(R.id.cl_root)
        ConstraintLayout clRoot;

        public ReservationTimeViewHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            // Move the selection to this item and refresh both the old and new positions
            itemView.setOnClickListener(v -> {
                // Example: with slot 2 selected, tapping slot 5 sets pos to 5 and refreshes 2 and
                // 5. On the first tap, pos is -1, so only the tapped row is refreshed.
                int tempPos = pos;
                pos = getLayoutPosition();
                if (tempPos >= 0) {
                    notifyItemChanged(tempPos);
                }
                notifyItemChanged(pos);
            });
        }
    }
}
