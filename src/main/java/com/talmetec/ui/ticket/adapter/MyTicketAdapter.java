/*
 * Lists the user's tickets with one extra footer row holding a fixed remark. Row type 1 is a
 * ticket card inflated from a layout and bound from MyTicket; type 0 is a centered TextView built
 * in code and used for the position just past the last ticket. Expired tickets are greyed and lose
 * their cancel button. Live ones offer a cancel button that reports shop id, ticket id and service
 * type through OnItemCancelClickListener, and taps on a ticket card report its position through
 * ItemClickListener.
 */
package com.talmetec.ui.ticket.adapter;

import android.graphics.Color;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.talmetec.R;
import com.talmetec.model.ticket.MyTicket;
import com.talmetec.ui.common.ItemClickListener;

import java.util.List;

public class MyTicketAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private List<MyTicket> myTickets;
    private ItemClickListener itemClickListener;
    private OnItemCancelClickListener onItemCancelClickListener;

    public List<MyTicket> getMyTickets() {
        return myTickets;
    }

    /**
     * Stores the list as given without notifying, so callers must trigger a redraw themselves.
     */
    public void setMyTickets(List<MyTicket> myTickets) {
        this.myTickets = myTickets;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // getItemViewType returns 1 for every ticket position; every other position gets the
        // footer.
        if (viewType == 1) {
            View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_ticket_info, parent, false);
            return new MyTicketViewHolder(itemView);
        } else {
            TextView textView = new TextView(parent.getContext());
            textView.setGravity(Gravity.CENTER);
            textView.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            textView.setText(parent.getContext().getString(R.string.msg_ticket_pushed_remark));
            return new FooterViewHolder(textView);
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Footer rows need no binding, since their text is set when they are created.
        if (getItemViewType(position) == 1) {
            // Here position is below myTickets.size(), because the footer takes the index equal to
            // the size.
            final MyTicket myTicket = myTickets.get(position);
            MyTicketViewHolder myTicketViewHolder = (MyTicketViewHolder) holder;
            myTicketViewHolder.ticketNumber.setText(myTicket.getNumber());
            myTicketViewHolder.serviceType.setText(myTicket.getServiceType());
            myTicketViewHolder.serviceDetails.setText(myTicket.getServiceDetail());
            myTicketViewHolder.shopAddress.setText(myTicket.getShopAddress());
            myTicketViewHolder.getTime.setText(myTicket.getGetTicketTime());

            // Both branches set the visibility of overTime, expiredNotify and cancelBtn and the
            // number's color, so a recycled holder from the other state is reset.
            if (myTicket.isExpired()) {
                myTicketViewHolder.overTime.setVisibility(View.VISIBLE);
                // INVISIBLE rather than GONE keeps the notice's space in the layout.
                myTicketViewHolder.expiredNotify.setVisibility(View.INVISIBLE);
                myTicketViewHolder.ticketNumber.setTextColor(Color.GRAY);

                myTicketViewHolder.cancelBtn.setVisibility(View.GONE);
            } else {
                myTicketViewHolder.overTime.setVisibility(View.GONE);
                myTicketViewHolder.expiredNotify.setVisibility(View.VISIBLE);
                myTicketViewHolder.ticketNumber.setTextColor(Color.rgb(0, 84, 142));
                myTicketViewHolder.cancelBtn.setVisibility(View.VISIBLE);
                // A fresh listener on each bind captures this row's ticket, so a recycled holder
                // reports the ticket it now shows.
                myTicketViewHolder.cancelBtn.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (onItemCancelClickListener != null) {
                            onItemCancelClickListener.onCancel(myTicket.getShopId(), myTicket.getTicketId(), myTicket.getServiceType());
                        }
                    }
                });
            }
        }
    }


    @Override
    public int getItemViewType(int position) {
        // With 3 tickets, positions 0 to 2 give 1 and position 3 gives 0 (the footer); a null list
        // always gives 0.
        return myTickets == null || position == myTickets.size() ? 0 : 1;
    }

    @Override
    public int getItemCount() {
        // An empty or null list gives 0 rows, so the footer appears only alongside tickets;
        // otherwise the count is the size plus one, for example 4 for 3 tickets.
        return myTickets == null || myTickets.size() == 0 ? 0 : myTickets.size() + 1;
    }

    public void setItemClickListener(ItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    public void setItemCancelClickListener(OnItemCancelClickListener itemCancelClickListener) {
        this.onItemCancelClickListener = itemCancelClickListener;
    }

    public class FooterViewHolder extends RecyclerView.ViewHolder {

        public FooterViewHolder(View itemView) {
            super(itemView);
        }
    }

    public class MyTicketViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_ticket_number)
        TextView ticketNumber;
        @BindView(R.id.tv_service_type)
        TextView serviceType;
        @BindView(R.id.tv_service_detail)
        TextView serviceDetails;
        @BindView(R.id.tv_shop_address)
        TextView shopAddress;
        @BindView(R.id.tv_get_time)
        TextView getTime;
        @BindView(R.id.tv_over_time)
        TextView overTime;
        @BindView(R.id.tv_ticket_expired_notify)
        TextView expiredNotify;
        @BindView(R.id.tv_cancel_btn)
        TextView cancelBtn;

        public MyTicketViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            // Only ticket cards get this listener; the footer has none. The listener field is read
            // at tap time, so setItemClickListener may be called after rows already exist.
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (itemClickListener != null) {
                        itemClickListener.onItemClick(v, MyTicketViewHolder.this.getLayoutPosition());
                    }
                }
            });
        }


    }

    public interface OnItemCancelClickListener {
        void onCancel(String shopId, String TicketId, String serviceType);
    }


}
