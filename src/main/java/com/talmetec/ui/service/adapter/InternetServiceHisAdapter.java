/*
 * Shows a list of internet-service subscription records in a RecyclerView, one
 * item_internet_service_his row per record. The caller replaces the whole list with setRecords,
 * which triggers a full rebind. onBindViewHolder then formats each record's offer name, dates,
 * price and status into the row's TextViews, which InternetServiceHisHolder reaches through
 * ButterKnife bindings. The adapter starts from an empty list, so getItemCount is zero before any
 * data arrives.
 */
package com.talmetec.ui.service.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.talmetec.R;
import com.talmetec.model.json.response.InternetServiceHisResponse;
import com.talmetec.utils.StringUtils;

import java.util.ArrayList;
import java.util.List;

public class InternetServiceHisAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private List<InternetServiceHisResponse.ServiceData> records;
    private Context mContext;

    public InternetServiceHisAdapter(Context context) {
        records = new ArrayList<>();
        mContext = context;
    }

    public void setRecords(List<InternetServiceHisResponse.ServiceData> records) {
        // The given list is kept by reference, not copied, and must not be null because
        // getItemCount calls size on it.
        this.records = records;
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_internet_service_his, parent, false);
        return new InternetServiceHisHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        InternetServiceHisResponse.ServiceData serviceData = records.get(position);
        InternetServiceHisHolder serviceHisHolder = (InternetServiceHisHolder) holder;
        serviceHisHolder.tv_mobile_data_service.setText(serviceData.getOfferName());
        // Removing ".0" turns a timestamp ending in "10:30:00.0" into one ending in "10:30:00",
        // matching the yyyy-MM-dd HH:mm:ss pattern handed to StringUtils.getStringToDate. Its
        // result goes to getTime with yyyy/MM/dd HH:mm for display.
        String submitDate = serviceData.getSubscriptionDate().replace(".0","");
        serviceHisHolder.tv_submit_date.setText(StringUtils.getTime(StringUtils.getStringToDate(submitDate,"yyyy-MM-dd HH:mm:ss"), "yyyy/MM/dd HH:mm"));
        String startDate = serviceData.getStartDate();
        // A start date of exactly "-" is shown unchanged instead of going through the date
        // conversion. Any other value uses the same two patterns as the submit date, and the end
        // date below follows the same rule.
        if(!"-".equals(startDate)){
            serviceHisHolder.tv_start_date.setText(StringUtils.getTime(StringUtils.getStringToDate(startDate,"yyyy-MM-dd HH:mm:ss"), "yyyy/MM/dd HH:mm"));
        }else{
            serviceHisHolder.tv_start_date.setText(startDate);
        }
        String endDate = serviceData.getEndDate();
        if(!"-".equals(endDate)){
            serviceHisHolder.tv_until_date.setText(StringUtils.getTime(StringUtils.getStringToDate(endDate,"yyyy-MM-dd HH:mm:ss"), "yyyy/MM/dd HH:mm"));
        }else{
            serviceHisHolder.tv_until_date.setText(endDate);
        }
        serviceHisHolder.tv_data_price.setText("$"+serviceData.getPrice());
        // Only the exact, case-sensitive "SUCCESS" shows the success text; any other status, null
        // included, shows the failed text.
        if("SUCCESS".equals(serviceData.getStatus())){
            serviceHisHolder.tv_apply_status.setText(R.string.msg_settle_hist_trans_result_success);
        }else{
            serviceHisHolder.tv_apply_status.setText(R.string.msg_roam_data_failed);
        }
    }

    @Override
    public int getItemCount() {
        return records.size();
    }

    /**
     * Non-static, so it belongs to an adapter instance; its fields are filled by the matching
     * _ViewBinding class when the constructor calls ButterKnife.bind.
     */
    public class InternetServiceHisHolder extends RecyclerView.ViewHolder{
        @BindView(R.id.tv_mobile_data_service)
        TextView tv_mobile_data_service;
        @BindView(R.id.tv_change_mobile)
        TextView tv_change_mobile;
        @BindView(R.id.tv_data_price)
        TextView tv_data_price;
        @BindView(R.id.tv_start_date)
        TextView tv_start_date;
        @BindView(R.id.tv_until_date)
        TextView tv_until_date;
        @BindView(R.id.tv_submit_date)
        TextView tv_submit_date;
        @BindView(R.id.tv_apply_status)
        TextView tv_apply_status;

        public InternetServiceHisHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this,itemView);
        }
    }
}
