package com.talmetec.ui.bill.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.talmetec.R;
import com.talmetec.model.bill.BillNotify;
import com.talmetec.ui.common.ItemClickListener;

import java.util.List;

/**
 * Shows bill-notification entries as a flat list that mixes header rows and account rows. A row is
 * a header when its account type is the literal "TITLE". getItemViewType picks the type,
 * onCreateViewHolder inflates the matching layout, and onBindViewHolder fills it. Only account
 * rows react to taps, and they pass their layout position to the optional ItemClickListener.
 */
public class BillNotifyAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private List<BillNotify> datas;
    /**
     * View-type codes returned by getItemViewType; they choose between the header layout and the
     * account layout.
     */
    public static final int TITLE = 0;
    public static final int NORMAL = 1;
    private ItemClickListener itemClickListener;

    public List<BillNotify> getDatas() {
        return datas;
    }

    /**
     * The list is stored without any notify call, so the caller must trigger a refresh for new
     * data to appear.
     */
    public void setDatas(List<BillNotify> datas) {
        this.datas = datas;
    }

    @Override
    public int getItemViewType(int position) {
        // An entry with account type "TITLE" becomes a header; any other value, including null,
        // gives a normal row. This assumes datas is set, which holds whenever getItemCount was
        // non-zero.
        return "TITLE".equals(datas.get(position).getAccountType()) ? TITLE : NORMAL;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == TITLE) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_billl_notify_header, parent, false);
            return new HeaderViewHolder(view);
        } else {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_bill_notify, parent, false);
            return new BillNotifyViewHolder(view);
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // For a header, the account field supplies the header text.
        if (getItemViewType(position) == TITLE) {
            ((HeaderViewHolder) holder).header.setText(datas.get(position).getAccount());
        } else {
            BillNotify billNotify = datas.get(position);
            BillNotifyViewHolder viewHolder = (BillNotifyViewHolder) holder;
            viewHolder.account.setText(billNotify.getAccount());
            viewHolder.accountType.setText(billNotify.getAccountType());
            // A notifyDay of 3 shows "開"; 0 or a negative value leaves the field blank.
            if (billNotify.getNotifyDay() > 0) {
                viewHolder.enable.setText("開");
            } else {
                viewHolder.enable.setText("");
            }
        }
    }

    @Override
    public int getItemCount() {
        return datas == null ? 0 : datas.size();
    }

    public void setItemClickListener(ItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    /**
     * As an inner class, the holder reads the adapter's current itemClickListener on each click,
     * so a listener set after the rows were created still works.
     */
    public class BillNotifyViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.tv_account)
        TextView account;
        @BindView(R.id.tv_account_type)
        TextView accountType;
        @BindView(R.id.tv_enable)
        TextView enable;


        public BillNotifyViewHolder(View item) {
            super(item);
            ButterKnife.bind(this, item);
            item.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View view) {
                    if (itemClickListener != null) {
                        // getLayoutPosition gives the row's position as currently laid out, not
                        // the position it had when the holder was created.
                        itemClickListener.onItemClick(view, getLayoutPosition());
                    }
                }
            });
        }
    }

    /**
     * Header rows get no click listener, so taps on them are ignored.
     */
    public class HeaderViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_header)
        TextView header;

        public HeaderViewHolder(View item) {
            super(item);
            ButterKnife.bind(this, item);
        }
    }
}
