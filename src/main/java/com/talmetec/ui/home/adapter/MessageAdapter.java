/*
 * Keeps its own copy of the message models: setMessages replaces the whole copy and redraws.
 * Binding takes the icon from the model and the text from its CSMessage, and shows an unread dot
 * for any message not marked clicked. Taps report a layout position, which callers turn back into
 * a model with getMessage.
 */
package com.talmetec.ui.home.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.talmetec.R;
import com.talmetec.db.entity.CSMessage;
import com.talmetec.model.home.CSMessageModel;
import com.talmetec.ui.common.ItemClickListener;

import java.util.ArrayList;
import java.util.List;

/**
 * The customer-service messages: each row shows the icon of the message's kind, its title, text
 * and time, and a dot while it is unread. A tap reports the row's position.
 */
public class MessageAdapter extends RecyclerView.Adapter<MessageAdapter.MessageHolder> {
    /**
     * Owned by the adapter and never replaced, only cleared and refilled, so later changes to a
     * caller's list do not reach the rows.
     */
    private final List<CSMessageModel> messages = new ArrayList<>();
    private ItemClickListener itemClickListener;

    public void setItemClickListener(ItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    public void setMessages(List<CSMessageModel> list) {
        // Clear then addAll copies the new list in full; the list passed in must not be null.
        messages.clear();
        messages.addAll(list);
        notifyDataSetChanged();
    }

    public CSMessageModel getMessage(int position) {
        // The position must be in range; it normally comes from a tap, matching the rows as last
        // bound.
        return messages.get(position);
    }

    @NonNull
    @Override
    public MessageHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new MessageHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_message, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull MessageHolder holder, int position) {
        CSMessageModel model = messages.get(position);
        CSMessage message = model.getCsMessage();
        holder.icon.setImageResource(model.getIconRes());
        holder.title.setText(message.getTitle());
        holder.text.setText(message.getText());
        holder.time.setText(message.getCreateTime());
        // A dot for unread messages: a clicked flag of false or null shows it. INVISIBLE keeps the
        // dot's space, so the row's text does not shift once the message is read.
        holder.unread.setVisibility(Boolean.TRUE.equals(message.getIsClicked()) ? View.INVISIBLE : View.VISIBLE);
    }

    @Override
    public int getItemCount() {
        return messages.size();
    }

    class MessageHolder extends RecyclerView.ViewHolder {
        final ImageView icon;
        final TextView title;
        final TextView text;
        final TextView time;
        final View unread;

        MessageHolder(View itemView) {
            super(itemView);
            icon = itemView.findViewById(R.id.iv_message_icon);
            title = itemView.findViewById(R.id.tv_message_title);
            text = itemView.findViewById(R.id.tv_message_text);
            time = itemView.findViewById(R.id.tv_message_time);
            unread = itemView.findViewById(R.id.v_message_unread);
            itemView.setOnClickListener(v -> {
                // The listener is read at tap time; with none set, taps do nothing.
                if (itemClickListener != null) {
                    itemClickListener.onItemClick(v, getLayoutPosition());
                }
            });
        }
    }
}
