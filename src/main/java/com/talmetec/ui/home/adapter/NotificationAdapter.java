/*
 * Lists broadcast messages, one item_notification row each. setNotification copies the given list
 * into the adapter's own list and redraws. Binding sets the text and release time and loads the
 * picture with Glide when there is one. A tap reports the row's layout position to the registered
 * listener.
 */
package com.talmetec.ui.home.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.talmetec.R;
import com.talmetec.model.json.response.NewNotificationsResponse;
import com.talmetec.ui.common.ItemClickListener;

import java.util.ArrayList;
import java.util.List;

/**
 * The broadcast notifications of the inbox: each row shows the message's text, its release time
 * and its picture (when it has one). A tap reports the row's position.
 */
public class NotificationAdapter extends RecyclerView.Adapter<NotificationAdapter.NotificationHolder> {
    /**
     * Used both to inflate rows and as the Glide context, so the adapter depends on the context
     * given to the constructor.
     */
    private final Context context;
    /**
     * Owned by the adapter; only cleared and refilled, never replaced.
     */
    private final List<NewNotificationsResponse.BroadcastMessageBean> notifications = new ArrayList<>();
    private ItemClickListener itemClickListener;

    public NotificationAdapter(Context context) {
        this.context = context;
    }

    public void setItemClickListener(ItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    /**
     * Replaces the rows with the given messages.
     */
    public void setNotification(List<NewNotificationsResponse.BroadcastMessageBean> list) {
        notifications.clear();
        // The rows are copied, so later changes to the caller's list do not show until
        // setNotification is called again.
        notifications.addAll(list);
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public NotificationHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflates with the stored context instead of the parent's; the parent is still passed so
        // the row gets its layout params, without being attached.
        return new NotificationHolder(LayoutInflater.from(context).inflate(R.layout.item_notification, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull NotificationHolder holder, int position) {
        NewNotificationsResponse.BroadcastMessageBean message = notifications.get(position);
        holder.text.setText(message.getText());
        holder.time.setText(message.getReleaseTime());
        // Both branches set visibility because holders are recycled. A row reused from one with a
        // picture would otherwise keep it showing. A message with a null or empty picture hides
        // the image view.
        if (TextUtils.isEmpty(message.getPicture())) {
            holder.picture.setVisibility(View.GONE);
        } else {
            holder.picture.setVisibility(View.VISIBLE);
            // Glide loads the picture from the message's value into the image view asynchronously.
            Glide.with(context).load(message.getPicture()).into(holder.picture);
        }
    }

    @Override
    public int getItemCount() {
        return notifications.size();
    }

    class NotificationHolder extends RecyclerView.ViewHolder {
        final TextView text;
        final TextView time;
        final ImageView picture;

        NotificationHolder(View itemView) {
            super(itemView);
            text = itemView.findViewById(R.id.tv_notification_text);
            time = itemView.findViewById(R.id.tv_notification_time);
            picture = itemView.findViewById(R.id.iv_notification_picture);
            itemView.setOnClickListener(v -> {
                // The listener is checked at tap time, so it can be set after rows exist.
                if (itemClickListener != null) {
                    itemClickListener.onItemClick(v, getLayoutPosition());
                }
            });
        }
    }
}
