/*
 * Shows subscription plans in a RecyclerView, one inflated row per entry with a plan title, price,
 * effective date and an optional expiry line. The caller hands over the list through
 * setSubscriptionInfos, which does not notify the adapter, so the caller must trigger a refresh
 * itself. onBindViewHolder reads the entry at the row's position and writes it into the holder
 * views, which ButterKnife binds when each holder is built. The expiry text and its divider appear
 * only when the plan's inactive date is not later than a date read from a string resource.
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

public class MyPlanSubscriptionAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private Context mContext;
    /**
     * May stay null until set; getItemCount then reports zero rows, so onBindViewHolder is never
     * reached with a null list.
     */
    private List<MyPlanResponse.SubscriptionInfoBean> subscriptionInfos;

    public MyPlanSubscriptionAdapter(Context context) {
        this.mContext = context;
    }

    public List<MyPlanResponse.SubscriptionInfoBean> getSubscriptionInfos() {
        return subscriptionInfos;
    }

    public void setSubscriptionInfos(List<MyPlanResponse.SubscriptionInfoBean> subscriptionInfos) {
        this.subscriptionInfos = subscriptionInfos;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflated with the parent for its layout params but not attached, since RecyclerView
        // attaches rows itself.
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_my_plan,parent,false);
        return new PlanViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // Each branch below writes to its views in both cases, so a recycled holder never keeps
        // the previous row's title, price, date or visibility.
        MyPlanResponse.SubscriptionInfoBean subscriptionInfoBean = subscriptionInfos.get(position);
        // A null or empty description gives the bare title; otherwise the description is formatted
        // through msg_bracket and appended to the title.
        if (!TextUtils.isEmpty(subscriptionInfoBean.getPlanDesc())) {
            ((PlanViewHolder)holder).name.setText(mContext.getString(R.string.title_monthly_package) + String.format(mContext.getString(R.string.msg_bracket),subscriptionInfoBean.getPlanDesc()));
        }else {
            ((PlanViewHolder)holder).name.setText(mContext.getString(R.string.title_monthly_package));
        }
        // An empty rental clears the price instead of leaving old text from a recycled row.
        if (!TextUtils.isEmpty(subscriptionInfoBean.getPlanRental())){
            ((PlanViewHolder)holder).price.setText(String.format(mContext.getString(R.string.msg_sale_price),subscriptionInfoBean.getPlanRental()));
        }else {
            ((PlanViewHolder)holder).price.setText("");
        }
        if (!TextUtils.isEmpty(subscriptionInfoBean.getPlanActiveDate())){
            ((PlanViewHolder)holder).effectiveDate.setText(String.format(mContext.getString(R.string.msg_effective_date),subscriptionInfoBean.getPlanActiveDate()));
        }else {
            ((PlanViewHolder)holder).effectiveDate.setText("");
        }
        // Both sides go through StringUtils.getStringToDate, the resource date in year/month/day
        // order and the plan date in day/month/year order, and the results are compared as
        // numbers. For example, a plan ending 01/06/2030 shows its expiry when the resource date
        // is 2030/06/01 or later; an empty date or a later plan date hides both views.
        if (!TextUtils.isEmpty(subscriptionInfoBean.getPlanInactiveDate()) &&
                StringUtils.getStringToDate(mContext.getString(R.string.msg_commom_expiry_date),"yyyy/MM/dd") >=
                        StringUtils.getStringToDate(subscriptionInfoBean.getPlanInactiveDate(),"dd/MM/yyyy")){
            ((PlanViewHolder)holder).expiryDate.setText(String.format(mContext.getString(R.string.msg_expiry_date),subscriptionInfoBean.getPlanInactiveDate()));
            ((PlanViewHolder)holder).expiryDate.setVisibility(View.VISIBLE);
            ((PlanViewHolder)holder).lineView.setVisibility(View.VISIBLE);
        }else {
            ((PlanViewHolder)holder).expiryDate.setVisibility(View.GONE);
            ((PlanViewHolder)holder).lineView.setVisibility(View.GONE);
        }
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty.
        return subscriptionInfos == null ? 0 : subscriptionInfos.size();
    }

    /**
     * An inner, non-static class, so each holder keeps a reference to its adapter; the fields are
     * package-private so the matching _ViewBinding class can assign them.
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
            // Fills the annotated fields through
            // MyPlanSubscriptionAdapter$PlanViewHolder_ViewBinding; the returned Unbinder is not
            // kept.
            ButterKnife.bind(this,itemView);
        }
    }
}
