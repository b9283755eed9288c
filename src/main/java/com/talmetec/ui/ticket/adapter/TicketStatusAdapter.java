/*
 * Shows ticket statuses in a RecyclerView, one row per TicketStatus. Each row is inflated from
 * item_ticket_status and filled with the wait number, service type, service detail, working ticket
 * and latest ticket. The list is supplied through setTicketStatuses and read directly while
 * binding. A row's get-ticket button reports its view and layout position to the listener set with
 * setItemClickListener.
 */
package com.talmetec.ui.ticket.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.talmetec.R;
import com.talmetec.model.ticket.TicketStatus;
import com.talmetec.ui.common.ItemClickListener;

import java.util.List;

public class TicketStatusAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private List<TicketStatus> ticketStatuses;

    private ItemClickListener itemClickListener;

    public List<TicketStatus> getTicketStatuses() {
        return ticketStatuses;
    }

    /**
     * 设置数据
     *
     * @param ticketStatuses
     */
    public void setTicketStatuses(List<TicketStatus> ticketStatuses) {
        // Stores the caller's list as given and does not notify the adapter, so rows change only
        // after the caller triggers a refresh.
        this.ticketStatuses = ticketStatuses;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_ticket_status, parent, false);
        return new TicketStatusViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The cast holds because onCreateViewHolder only ever builds TicketStatusViewHolder.
        TicketStatus ticketStatus = ticketStatuses.get(position);
        TicketStatusViewHolder ticketStatusViewHolder = (TicketStatusViewHolder) holder;

        // Appending an empty string turns the wait number into a String, so setText gets text
        // rather than an int, which TextView would treat as a resource id.
        ticketStatusViewHolder.waitNumber.setText(ticketStatus.getWaitNumber() + "");
        ticketStatusViewHolder.serviceType.setText(ticketStatus.getServiceType());
        ticketStatusViewHolder.serviceDetail.setText(ticketStatus.getServiceDetail());
        ticketStatusViewHolder.wrokingTicket.setText(ticketStatus.getWorkingTicket());
        ticketStatusViewHolder.latestTicket.setText(ticketStatus.getLatestTicket());
    }

    @Override
    public int getItemCount() {
        // A null list, before setTicketStatuses is called, gives zero rows instead of throwing.
        return ticketStatuses == null ? 0 : ticketStatuses.size();
    }

    public void setItemClickListener(ItemClickListener clickListener) {
        this.itemClickListener = clickListener;
    }

    public class TicketStatusViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.tv_wait_number)
        TextView waitNumber;
        @BindView(R.id.tv_service_type)
        TextView serviceType;
        @BindView(R.id.tv_service_detail)
        TextView serviceDetail;
        @BindView(R.id.tv_working_ticket)
        TextView wrokingTicket;
        @BindView(R.id.tv_latest_ticket)
        TextView latestTicket;

        public TicketStatusViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        @OnClick(R.id.btn_get_ticket)
        void onGetTicketClicked(View view) {
            // Does nothing when no listener is set; the position is the holder's layout position
            // at the moment of the click.
            if (itemClickListener != null) itemClickListener.onItemClick(view, getLayoutPosition());
        }
    }
}
