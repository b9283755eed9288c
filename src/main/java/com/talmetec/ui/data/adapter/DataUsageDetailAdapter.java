/*
 * Shows DataUsageDetail entries as rows with a name, an available amount and a total or expiry
 * text, with no footer. Data packages are converted to GB (divided by 1024) unless the MB
 * preference, read once in the constructor, is set. Unlimited values become the localized
 * msg_any_use text when isChinese is set. Prepaid items show a formatted expiry date in the total
 * field. Other Data items show their raw expiry date in endDate, which every bind hides first so
 * recycled rows start hidden.
 */
package com.talmetec.ui.data.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.talmetec.R;
import com.talmetec.model.data.DataUsageDetail;
import com.talmetec.utils.SharedPreferencesUtils;
import com.talmetec.utils.StringUtils;

import java.util.List;

public class DataUsageDetailAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Null yields zero rows. setItems only stores the reference, so the caller must notify the
     * adapter.
     */
    List<DataUsageDetail> items;
    private Context context;
    private boolean isChinese;
    private boolean isMbShow;

    public DataUsageDetailAdapter(Context context, boolean isChinese) {
        this.context = context;
        this.isChinese = isChinese;
        // True keeps Data amounts in MB with one decimal; false converts them to GB with three
        // decimals.
        this.isMbShow = SharedPreferencesUtils.getDataStyleIsMb(context);
    }

    public List<DataUsageDetail> getItems() {
        return items;
    }

    public void setItems(List<DataUsageDetail> items) {
        this.items = items;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Only one view type exists. Passing the parent with attachToRoot false applies the root's
        // layout parameters.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_usage_detail,parent,false);
        return new DataUsageDetailViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ((DataUsageDetailViewHolder) holder).title.setText(items.get(position).getName());
        ((DataUsageDetailViewHolder) holder).endDate.setVisibility(View.GONE);
        // In GB mode the Data title has MB replaced by GB, matching the converted amount.
        if ("Data".equalsIgnoreCase(items.get(position).getPackageName())){
            if(isMbShow){
                ((DataUsageDetailViewHolder) holder).title.setText(items.get(position).getName());
            }else{
                ((DataUsageDetailViewHolder) holder).title.setText(items.get(position).getName().replace("MB","GB"));
            }
            // Example in GB mode: an available amount of 3072 becomes 3072 / 1024 = 3 before
            // formatDoubleKeepThree.
            if (StringUtils.isDecimal(items.get(position).getAvailable())){
                if(isMbShow){
                    ((DataUsageDetailViewHolder) holder).available.setText(StringUtils.formatDoubleKeepOne(Double.valueOf(Double.parseDouble(items.get(position).getAvailable()))));
                }else{
                    ((DataUsageDetailViewHolder) holder).available.setText(StringUtils.formatDoubleKeepThree(Double.valueOf(Double.parseDouble(items.get(position).getAvailable())/1024)));
                }
            }else{
                // A non-numeric value other than Unlimited reaches Double.parseDouble, which
                // throws NumberFormatException, and nothing in this method catches it.
                if ("Unlimited".equalsIgnoreCase(items.get(position).getAvailable())){
                    if (isChinese){
                        ((DataUsageDetailViewHolder) holder).available.setText(context.getString(R.string.msg_any_use));
                    }else{
                        ((DataUsageDetailViewHolder) holder).available.setText(items.get(position).getAvailable());
                    }
                }else{
                    ((DataUsageDetailViewHolder) holder).available.setText(StringUtils.formatNum(Double.valueOf(Double.parseDouble(items.get(position).getAvailable()))));
                }
            }
        }else{
            // Packages other than Data never convert units; Unlimited follows the same locale
            // rule.
            if ("Unlimited".equalsIgnoreCase(items.get(position).getAvailable())){
                if (isChinese){
                    ((DataUsageDetailViewHolder) holder).available.setText(context.getString(R.string.msg_any_use));
                }else{
                    ((DataUsageDetailViewHolder) holder).available.setText(items.get(position).getAvailable());
                }
            }else{
                ((DataUsageDetailViewHolder) holder).available.setText(StringUtils.formatNum(Double.valueOf(Double.parseDouble(items.get(position).getAvailable()))));
            }
        }
        // For prepaid rows the total field shows the expiry date, parsed as yyyy-MM-dd and then
        // reformatted by StringUtils.getTime, instead of an amount.
        if (items.get(position).isPrepaid()){
            // An empty expiry date leaves the total text empty.
            ((DataUsageDetailViewHolder) holder).total.setText("");
            if(!TextUtils.isEmpty(items.get(position).getExpiryDate())){
                ((DataUsageDetailViewHolder) holder).total.setText(StringUtils.getTime(StringUtils.getStringToDate(items.get(position).getExpiryDate(),"yyyy-MM-dd")));
            }
        }else{
            // Repeats the Data title swap from above with the same result.
            if ("Data".equalsIgnoreCase(items.get(position).getPackageName())){
                if(isMbShow){
                    ((DataUsageDetailViewHolder) holder).title.setText(items.get(position).getName());
                }else{
                    ((DataUsageDetailViewHolder) holder).title.setText(items.get(position).getName().replace("MB","GB"));
                }
            // The total uses the same MB/GB conversion as the available amount.
            if (StringUtils.isDecimal(items.get(position).getTotal())){
                if(isMbShow){
                    ((DataUsageDetailViewHolder) holder).total.setText(StringUtils.formatDoubleKeepOne(Double.valueOf(Double.parseDouble(items.get(position).getTotal()))));
                }else{
                    ((DataUsageDetailViewHolder) holder).total.setText(StringUtils.formatDoubleKeepThree(Double.valueOf(Double.parseDouble(items.get(position).getTotal())/1024)));
                }
            }else{
                // Same Unlimited and parse rules as the available amount, including the uncaught
                // NumberFormatException for other text.
                if ("Unlimited".equalsIgnoreCase(items.get(position).getTotal())){
                    if (isChinese){
                        ((DataUsageDetailViewHolder) holder).total.setText(context.getString(R.string.msg_any_use));
                    }else{
                        ((DataUsageDetailViewHolder) holder).total.setText(items.get(position).getTotal());
                    }
                }else{
                    ((DataUsageDetailViewHolder) holder).total.setText(StringUtils.formatNum(Double.valueOf(Double.parseDouble(items.get(position).getTotal()))));
                }
            }
                ((DataUsageDetailViewHolder) holder).endDate.setVisibility(View.VISIBLE);
                ((DataUsageDetailViewHolder) holder).endDate.setText(items.get(position).getExpiryDate());
            }else{
                // Non-Data totals are either the localized Unlimited text or formatted through
                // formatNum with no unit conversion. endDate stays hidden for these rows.
                if ("Unlimited".equalsIgnoreCase(items.get(position).getTotal())){
                    if (isChinese){
                        ((DataUsageDetailViewHolder) holder).total.setText(context.getString(R.string.msg_any_use));
                    }else{
                        ((DataUsageDetailViewHolder) holder).total.setText(items.get(position).getTotal());
                    }
                }else{
                    ((DataUsageDetailViewHolder) holder).total.setText(StringUtils.formatNum(Double.valueOf(Double.parseDouble(items.get(position).getTotal()))));
                }
            }
        }
    }

    @Override
    public int getItemCount() {
        // There is no extra footer position, so the count equals the list size.
        if (items == null) {
            return 0;
        }
        return items.size();
    }

    /**
     * Holder whose fields are filled by ButterKnife.bind. Each annotated id must exist in
     * layout_usage_detail.
     */
    public class DataUsageDetailViewHolder extends RecyclerView.ViewHolder{
        @BindView(R.id.ll_usage_item)
        LinearLayout usageItem;
        @BindView(R.id.tv_title)
        TextView title;
        @BindView(R.id.tv_available)
        TextView available;
        @BindView(R.id.tv_total)
        TextView total;
        @BindView(R.id.tv_end_date)
        TextView endDate;
        public DataUsageDetailViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
}
