/*
 * Shows a list of appointment records in a RecyclerView, followed by one extra row of hint text.
 * The item count is the data size plus one. The view type separates the trailing hint row (type 0,
 * a centred TextView built in code) from record rows (type 1, inflated from
 * item_appointment_record and bound through Butter Knife). Records are bound field by field, and
 * each record decides whether the cancel button is shown. Cancel clicks reach the listener given
 * to setItemClickListener along with the row's position. The data list is read directly and
 * nothing here calls notify, so callers must refresh the adapter after setDatas.
 */
package com.talmetec.ui.member.adapter;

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
import com.talmetec.model.member.Appointment;
import com.talmetec.ui.common.ItemClickListener;

import java.util.List;

public class AppointmentRecordAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Held by reference and returned as the same list by getDatas; while null, the adapter shows
     * no rows at all, not even the hint.
     */
    private List<Appointment> datas;
    private ItemClickListener itemClickListener;

    public List<Appointment> getDatas() {
        return datas;
    }

    public void setDatas(List<Appointment> datas) {
        this.datas = datas;
    }

    @Override
    public int getItemViewType(int position) {
        // Only the slot just past the last record is the hint: with 3 records, positions 0 to 2
        // are type 1 and position 3 is type 0.
        if (position == datas.size()) {
            return 0;
        } else {
            return 1;
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        if (viewType == 0) {
            // The hint row is built in code rather than inflated, so its holder needs no bound
            // fields.
            TextView textView = new TextView(parent.getContext());
            textView.setGravity(Gravity.CENTER);


            // Fills the row's width and wraps its height, so the centred text sits across the
            // middle of the list.
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT, 1.0f);
            params.width = LinearLayout.LayoutParams.MATCH_PARENT;
            textView.setLayoutParams(params);

            textView.setText(parent.getResources().getString(R.string.msg_member_appointment_three_month));
            return new HintViewHolder(textView);
        } else {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_appointment_record, parent, false);
            return new AppointmentRecordViewHolder(view);
        }
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // Hint rows are skipped because their text is fixed when they are created.
        if (getItemViewType(position) == 1) {
            AppointmentRecordViewHolder viewHolder = (AppointmentRecordViewHolder) holder;
            Appointment appointment = datas.get(position);
            viewHolder.appointmentNumber.setText(appointment.getAppointmentNumber());
            viewHolder.appointmentStatus.setText(appointment.getAppointmentStatus());
            viewHolder.retail.setText(appointment.getRetail());
            viewHolder.serviceType.setText(appointment.getServiceType());
            viewHolder.servicePro.setText(appointment.getServicePro());
            viewHolder.date.setText(appointment.getDate());
            viewHolder.time.setText(appointment.getTime());
            viewHolder.viaBy.setText(appointment.getViaBy());
            // An isValid value of "0" hides the cancel button, and any other value shows it.
            if (appointment.getIsValid().equals("0")) {
                viewHolder.cancel.setVisibility(View.GONE);
            } else {
                // recycled holders may still have the button hidden
                viewHolder.cancel.setVisibility(View.VISIBLE);
            }
        }
    }

    public void setItemClickListener(ItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    @Override
    public int getItemCount() {
        // Adds one for the hint row: 3 records give 4 rows, an empty list gives 1 row (only the
        // hint), and null gives 0.
        return datas == null ? 0 : datas.size() + 1;
    }

    /**
     * Plain holder for the hint TextView; it carries no fields or listeners.
     */
    public class HintViewHolder extends RecyclerView.ViewHolder {
        public HintViewHolder(@NonNull View itemView) {
            super(itemView);
        }
    }

    public class AppointmentRecordViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_appointment_number)
        TextView appointmentNumber;
        @BindView(R.id.tv_appointment_status)
        TextView appointmentStatus;
        @BindView(R.id.tv_retail)
        TextView retail;
        @BindView(R.id.tv_service_type)
        TextView serviceType;
        @BindView(R.id.tv_service_pro)
        TextView servicePro;
        @BindView(R.id.tv_date)
        TextView date;
        @BindView(R.id.tv_time)
        TextView time;
        @BindView(R.id.tv_via_by)
        TextView viaBy;
        @BindView(R.id.btn_cancel)
        Button cancel;

        public AppointmentRecordViewHolder(@NonNull View itemView) {
            super(itemView);
            // Butter Knife fills the @BindView fields and the cancel click handler through the
            // generated binding class.
            ButterKnife.bind(this, itemView);
        }

        @OnClick(R.id.btn_cancel)
        void onCancelClicked(View view) {
            if (itemClickListener != null){
                // getLayoutPosition is the row's position in the current layout, which tells the
                // listener which record's cancel button was pressed.
                itemClickListener.onItemClick(view, getLayoutPosition());
            }
        }
    }

}
