/*
 * Lists value-added services in a RecyclerView, reusing the plan row layout with a service title,
 * an effective date and an optional expiry line. The list arrives through setVasDetails, which
 * does not notify the adapter, so the caller must refresh the view after setting it. Each bind
 * reads the entry at the row position and fills the holder views, which ButterKnife binds in the
 * holder constructor. The expiry line shows only when the service's inactive date is not later
 * than a date held in a string resource.
 */
package com.talmetec.ui.bill.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.talmetec.R;
import com.talmetec.model.json.response.MyPlanResponse;
import com.talmetec.utils.StringUtils;

import java.util.List;

public class MyPlanVasDetailAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder>{

    private Context mContext;
    /**
     * May be null before it is set; getItemCount then returns zero, so binding never reads it.
     */
    private List<MyPlanResponse.VasDetailsBean> vasDetails;

    public MyPlanVasDetailAdapter(Context context) {
        this.mContext = context;
    }

    public List<MyPlanResponse.VasDetailsBean> getVasDetails() {
        return vasDetails;
    }

    public void setVasDetails(List<MyPlanResponse.VasDetailsBean> vasDetails) {
        this.vasDetails = vasDetails;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Uses the same row layout as the subscription adapter; the price view it contains is
        // never written here, so it shows whatever the layout defines.
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_my_plan,parent,false);
        return new PlanViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        MyPlanResponse.VasDetailsBean vasDetailsBean = vasDetails.get(position);
        // Null or empty description gives the plain service title; otherwise the description is
        // wrapped through msg_bracket and appended.
        if (!TextUtils.isEmpty(vasDetailsBean.getDescription())) {
            ((PlanViewHolder)holder).name.setText(mContext.getString(R.string.adding_value_service) + String.format(mContext.getString(R.string.msg_bracket),vasDetailsBean.getDescription()));
        }else {
            ((PlanViewHolder)holder).name.setText(mContext.getString(R.string.adding_value_service));
        }
        // Cleared when empty so a recycled row does not keep the previous entry's date.
        if (!TextUtils.isEmpty(vasDetailsBean.getActiveDate())){
            ((PlanViewHolder)holder).effectiveDate.setText(String.format(mContext.getString(R.string.msg_effective_date),vasDetailsBean.getActiveDate()));
        }else {
            ((PlanViewHolder)holder).effectiveDate.setText("");
        }
        // The resource date is parsed in year/month/day order and the service date in
        // day/month/year order, then compared as numbers. For example, an inactive date of
        // 15/03/2031 shows when the resource date is 2031/03/15 or later; otherwise both the
        // expiry text and the divider are set to GONE.
        if (!TextUtils.isEmpty(vasDetailsBean.getInactiveDate()) &&
                StringUtils.getStringToDate(mContext.getString(R.string.msg_commom_expiry_date),"yyyy/MM/dd") >=
                        StringUtils.getStringToDate(vasDetailsBean.getInactiveDate(),"dd/MM/yyyy")){
            ((PlanViewHolder)holder).expiryDate.setText(String.format(mContext.getString(R.string.msg_expiry_date),vasDetailsBean.getInactiveDate()));
            ((PlanViewHolder)holder).expiryDate.setVisibility(View.VISIBLE);
            ((PlanViewHolder)holder).lineView.setVisibility(View.VISIBLE);
        }else {
            ((PlanViewHolder)holder).expiryDate.setVisibility(View.GONE);
            ((PlanViewHolder)holder).lineView.setVisibility(View.GONE);
        }
    }

    @Override
    public int getItemCount() {
        // A null list is treated as empty.
        return vasDetails == null ? 0 : vasDetails.size();
    }

    /**
     * Inner class with package-private fields so the matching _ViewBinding class can assign them.
     */
    public class PlanViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.tv_name)
        TextView name;
        @BindView(R.id.tv_price)
        TextView price;
        @BindView(R.id.tv_effective_date)
        TextView effectiveDate;
        @BindView(R.id.tv_expiry_date)
        TextView expiryDate;
        @BindView(R.id.my_plan_line)
        View lineView;
        public PlanViewHolder(@NonNull View itemView) {
            super(itemView);
            // Binds the annotated fields; the returned Unbinder is not kept.
            ButterKnife.bind(this,itemView);
        }
    }
}
