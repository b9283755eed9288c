/*
 * Lists pick-up locations with a radio button each and keeps at most one of them selected. Tapping
 * a row passes its position to the ItemClickListener; the selection changes only when onClick is
 * called, which toggles lostPosition and redraws every row, and onBindViewHolder checks the button
 * of the row that matches it.
 */
package com.talmetec.ui.data.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.talmetec.R;
import com.talmetec.model.json.response.ProductDeliveryLocationResponse;
import com.talmetec.ui.common.ItemClickListener;

import java.util.List;

public class PickUpOptionAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private List<ProductDeliveryLocationResponse.DeliveryLocationListBean> locationListBeans;
    /**
     * Selected row index, or -1 when none is selected; getClickedPosition returns it.
     */
    private int lostPosition = -1;
    private ItemClickListener itemClickListener;

    public List<ProductDeliveryLocationResponse.DeliveryLocationListBean> getItems() {
        return locationListBeans;
    }

    public void setItems(List<ProductDeliveryLocationResponse.DeliveryLocationListBean> items) {
        this.locationListBeans = items;
        // Redraws all rows but keeps lostPosition as it was.
        notifyDataSetChanged();
    }

    public int getClickedPosition(){
        return lostPosition;
    }

    /**
     * Toggles the selection: with row 2 selected, onClick(2) clears it to -1 and onClick(3) moves
     * it to 3. Rebinding every row is what unchecks the button of the previously selected row.
     */
    public void onClick(int position) {
        if (lostPosition != position) {
            lostPosition = position;
        } else {
            lostPosition = -1;
        }
        notifyDataSetChanged();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_pickup_option_layout,
                parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        ViewHolder viewHolder = (ViewHolder) holder;
        viewHolder.pickUpName.setText(locationListBeans.get(position).getLocationName());
        viewHolder.pickUpAddress.setText(locationListBeans.get(position).getLocationAddress());
        // Each bind sets the button explicitly, so a recycled row never keeps another row's check.
        if (lostPosition == position) {
            viewHolder.pickUpBtn.setChecked(true);
        } else {
            viewHolder.pickUpBtn.setChecked(false);
        }
    }

    public ItemClickListener getItemClickListener() {
        return itemClickListener;
    }

    public void setItemClickListener(ItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    @Override
    public int getItemCount() {
        return locationListBeans == null ? 0 : locationListBeans.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_pick_up_name)
        TextView pickUpName;
        @BindView(R.id.tv_pick_up_address)
        TextView pickUpAddress;
        @BindView(R.id.rb_pick_up)
        RadioButton pickUpBtn;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // getLayoutPosition gives the row's place in the current layout; the listener
                    // must be set before any row is tapped.
                    itemClickListener.onItemClick(v, getLayoutPosition());
                }
            });
        }
    }
}
