/*
 * Shows AddingValue entries one row per entry, setting each row's name text. Rows pass two kinds
 * of taps to listeners the owner supplies, both with the row's layout position. A tap on the whole
 * row goes to the ItemClickListener, and a tap on the unsubscribe button goes to
 * UnsubscribeClickListener. The list is stored by reference, and setAddingValues redraws every
 * row.
 */
package com.talmetec.ui.service.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.talmetec.R;
import com.talmetec.model.service.AddingValue;
import com.talmetec.ui.common.ItemClickListener;

import java.util.List;

public class ServicePurchaseAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Receives the layout position of the row whose unsubscribe button was tapped.
     */
    public interface UnsubscribeClickListener {
        void onUnSubscribeClicked(int index);
    }

    private List<AddingValue> mAddingValues;
    private UnsubscribeClickListener mUnsubscribeClickListener;
    private ItemClickListener mItemClickListener;

    public void setAddingValues(List<AddingValue> addingValues) {
        mAddingValues = addingValues;
        // Redraws every row for the new list, since no finer change information is given.
        notifyDataSetChanged();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_service_purchase, parent, false);
        return new AddingValueItem(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        AddingValueItem addingValueItem = (AddingValueItem) holder;
        addingValueItem.serviceName.setText(mAddingValues.get(position).getName());
    }

    @Override
    public int getItemCount() {
        // Before setAddingValues is called the list is null, and the adapter reports zero rows.
        return mAddingValues == null ? 0 : mAddingValues.size();
    }

    public void setUnsubscribeClickListener(UnsubscribeClickListener unsubscribeClickListener) {
        mUnsubscribeClickListener = unsubscribeClickListener;
    }

    public void setItemClickListener(ItemClickListener itemClickListener) {
        this.mItemClickListener = itemClickListener;
    }

    public class AddingValueItem extends RecyclerView.ViewHolder {
        @BindView(R.id.iv_service_icon)
        AppCompatImageView serviceIcon;

        @BindView(R.id.tv_service_name)
        TextView serviceName;

        @BindView(R.id.btn_unsubscribe)
        Button btnUnsubscribe;

        public AddingValueItem(View itemView) {
            super(itemView);

            // Fills the three annotated fields and attaches the button's click to
            // onUnsubscribeClicked.
            ButterKnife.bind(this, itemView);
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // This call has no null check, unlike the unsubscribe path, so
                    // setItemClickListener must be called before any row can be tapped.
                    mItemClickListener.onItemClick(view, getLayoutPosition());
                }
            });
        }

        @OnClick(R.id.btn_unsubscribe)
        void onUnsubscribeClicked() {
            // Taps on the button do nothing while no unsubscribe listener is set.
            if (mUnsubscribeClickListener != null) {
                mUnsubscribeClickListener.onUnSubscribeClicked(getLayoutPosition());
            }
        }
    }
}
