/*
 * Shows a list of mini theatre booking records followed by one extra blank row, and passes cancel
 * button taps to a listener with the tapped row's position. getItemCount adds one slot past the
 * data, and getItemViewType marks that slot as type 0. onCreateViewHolder and onBindViewHolder
 * branch on that type to build and fill either a plain centered TextView or an inflated record
 * row. setDatas only swaps the list and does not refresh anything, so callers must notify the
 * adapter themselves.
 */
package com.talmetec.ui.minitheatre.adapter;

import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.talmetec.R;
import com.talmetec.model.json.response.GetMiniTheatreBookingDetailResponse;
import com.talmetec.ui.common.ItemClickListener;

import java.util.List;

public class ReservationRecordAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private List<GetMiniTheatreBookingDetailResponse.RecordListBean> datas;
    private ItemClickListener itemClickListener;

    public List<GetMiniTheatreBookingDetailResponse.RecordListBean> getDatas() {
        return datas;
    }

    public void setDatas(List<GetMiniTheatreBookingDetailResponse.RecordListBean> datas) {
        this.datas = datas;
    }


    /**
     * Example: with three records, positions 0 to 2 give type 1 and position 3 gives type 0. datas
     * must be non-null here, which holds because getItemCount returns 0 when it is null, so no
     * position is asked for.
     */
    @Override
    public int getItemViewType(int position) {
        // The extra last position is an empty hint row
        return position == datas.size() ? 0 : 1;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        if (viewType == 0) {
            TextView textView = new TextView(parent.getContext());
            textView.setGravity(Gravity.CENTER);
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT, 1.0f);
            layoutParams.width = LinearLayout.LayoutParams.MATCH_PARENT;
            textView.setLayoutParams(layoutParams);
            // The hint row is created with empty text and is not touched again, because
            // onBindViewHolder only fills type 1 rows.
            textView.setText("");
            return new HintViewHolder(textView);
        } else {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_mini_theatre_reservation_record, parent, false);
            return new ReservationRecordViewHolder(view);
        }
    }


    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        if (getItemViewType(position) == 1) {
            ReservationRecordViewHolder viewHolder = (ReservationRecordViewHolder) holder;
            GetMiniTheatreBookingDetailResponse.RecordListBean bean = datas.get(position);
            // Status strings are compared exactly. Only "Reserved" shows the cancel button. Any
            // other value changes neither the status text nor the button visibility, so the row
            // keeps whatever it showed before being rebound. getStatusX must not return null, or
            // equals throws.
            if (bean.getStatusX().equals("Reserved")) {
                viewHolder.appointmentStatus.setText(R.string.msg_mini_record_item_status_reserved);
                viewHolder.cancel.setVisibility(View.VISIBLE);
            } else if (bean.getStatusX().equals("Completed")) {
                viewHolder.appointmentStatus.setText(R.string.msg_mini_record_item_status_completed);
                viewHolder.cancel.setVisibility(View.GONE);
            } else if (bean.getStatusX().equals("Void")) {
                viewHolder.appointmentStatus.setText(R.string.msg_mini_record_item_status_void);
                viewHolder.cancel.setVisibility(View.GONE);
            }
            viewHolder.date.setText(bean.getShowDate());
            viewHolder.time.setText(bean.getShowTime());
        }
    }

    public void setItemClickListener(ItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    @Override
    public int getItemCount() {
        // Example: 3 records give a count of 4, an empty list gives 1 (the hint row alone), and a
        // null list gives 0.
        return datas == null ? 0 : datas.size() + 1;
    }

    /**
     * Holds one record row. ButterKnife.bind fills its annotated fields in the constructor, and
     * the cancel button's tap is routed to onCancelClicked.
     */
    public class ReservationRecordViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_mini_reservation_status)
        TextView appointmentStatus;
        @BindView(R.id.tv_date)
        TextView date;
        @BindView(R.id.tv_time)
        TextView time;
        @BindView(R.id.tv_via_by)
        TextView viaBy;
        @BindView(R.id.btn_cancel)
        Button cancel;

        public ReservationRecordViewHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this,itemView);
        }

        @OnClick(R.id.btn_cancel)
        void onCancelClicked(View view) {
            // The listener is optional. getLayoutPosition matches the index into datas because the
            // hint row always comes after the records.
            if (itemClickListener != null) {
                itemClickListener.onItemClick(view, getLayoutPosition());
            }
        }
    }

    public class HintViewHolder extends RecyclerView.ViewHolder {

        public HintViewHolder(@NonNull View itemView) {
            super(itemView);
        }
    }
}
