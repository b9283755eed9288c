/*
 * Lists maintenance records in a RecyclerView, showing each one as labelled lines built from
 * string resources plus the record's values. The adapter owns one ArrayList from construction on.
 * showSearchResult empties it and adds a single record, while getMaintainInfos hands out that same
 * list, so callers who change it directly must notify the adapter themselves. onBindViewHolder
 * reads the record at the position and writes six texts into the holder's ButterKnife-bound views.
 */
package com.talmetec.ui.service.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.talmetec.R;
import com.talmetec.model.service.MaintainInfo;
import com.talmetec.utils.StringUtils;

import java.util.ArrayList;
import java.util.List;

public class MaintainInfoAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private List<MaintainInfo> maintainInfos;
    private Context context;

    public List<MaintainInfo> getMaintainInfos() {
        return maintainInfos;
    }

    /**
     * Replaces all rows with exactly one, so getItemCount becomes 1 and every visible row is
     * rebound.
     */
    public void showSearchResult(MaintainInfo maintainInfo) {
        maintainInfos.clear();
        maintainInfos.add(maintainInfo);
        notifyDataSetChanged();
    }

    public MaintainInfoAdapter(Context mContext) {
        this.context = mContext;
        this.maintainInfos = new ArrayList<>();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_maintain_info, parent, false);
        return new MaintainInfoViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        MaintainInfo maintainInfo = maintainInfos.get(position);
        MaintainInfoViewHolder maintainInfoViewHolder = (MaintainInfoViewHolder) holder;
        maintainInfoViewHolder.maintainNumber.setText(context.getString(R.string.maintain_number)+maintainInfo.getMaintainNumber());
        // An empty status becomes "N/A"; otherwise carriage returns and line feeds are removed so
        // the status stays on one line, e.g. "Under\r\nrepair" shows as "Underrepair" after the
        // label.
        maintainInfoViewHolder.maintainStatus.setText(new StringBuilder().append(context.getString(R.string.maintain_status)).append(StringUtils.isEmpty(maintainInfo.getMaintainStatus()) ? "N/A" : maintainInfo.getMaintainStatus().replace("\r","").replace("\n","")).toString());
        // Price, price status, confirm date and address follow the same rule: a label from
        // resources, then the value, or "N/A" when StringUtils.isEmpty reports it empty. The
        // maintenance number above has no such fallback.
        maintainInfoViewHolder.price.setText(new StringBuilder().append(context.getString(R.string.maintain_price)).append(StringUtils.isEmpty(maintainInfo.getPrice()) ? "N/A" : maintainInfo.getPrice()).toString());
        maintainInfoViewHolder.priceStatus.setText(new StringBuilder().append(context.getString(R.string.maintain_price_status)).append(StringUtils.isEmpty(maintainInfo.getPriceStatus()) ? "N/A" : maintainInfo.getPriceStatus()).toString());
        maintainInfoViewHolder.confirmDate.setText(new StringBuilder().append(context.getString(R.string.maintain_confirm_date)).append(StringUtils.isEmpty(maintainInfo.getMaintainConfirmDate()) ? "N/A" : maintainInfo.getMaintainConfirmDate()).toString());
        maintainInfoViewHolder.retrieveAddress.setText(new StringBuilder().append(context.getString(R.string.retrieve_address)).append(StringUtils.isEmpty(maintainInfo.getRetrieveAddress()) ? "N/A" : maintainInfo.getRetrieveAddress()).toString());
    }

    @Override
    public int getItemCount() {
        return maintainInfos == null ? 0 : maintainInfos.size();
    }

    public class MaintainInfoViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.tv_maintain_number)
        TextView maintainNumber;
        @BindView(R.id.tv_maintain_status)
        TextView maintainStatus;
        @BindView(R.id.tv_maintain_price)
        TextView price;
        @BindView(R.id.tv_maintain_price_status)
        TextView priceStatus;
        @BindView(R.id.tv_maintain_confirm_date)
        TextView confirmDate;
        @BindView(R.id.tv_maintain_retrieve_address)
        TextView retrieveAddress;

        public MaintainInfoViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
}
