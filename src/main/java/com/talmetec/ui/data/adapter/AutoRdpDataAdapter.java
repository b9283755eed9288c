/*
 * Lists offers from a GetOfferStatusByServiceResponse, each row showing name, description and
 * either an applying label or an on/off switch. setData swaps in the list by reference and does
 * not notify the RecyclerView. On bind, a parsed offer status of 0 leaves the switch off, and any
 * other number turns it on. An offer that is applying hides the switch and shows the label
 * instead. A user toggle is reported to OnBarringStatusListener with the new state, offer id,
 * bound position and switch text.
 */
package com.talmetec.ui.data.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.talmetec.R;
import com.talmetec.model.json.response.GetOfferStatusByServiceResponse;
import com.kyleduo.switchbutton.SwitchButton;

import java.util.List;

public class AutoRdpDataAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * isChecked is the switch state after the change, and content is the switch's own text, not
     * the offer description.
     */
    public interface OnBarringStatusListener {
        void onStatusClicked(boolean isChecked, String offerId, int position, String content);
    }

    private Context context;
    private List<GetOfferStatusByServiceResponse.OfferListBean> offerListBeanList;
    private OnBarringStatusListener onBarringStatusClickListener;
    private boolean isCancel = false;

    public AutoRdpDataAdapter(Context context) {
        this.context = context;
    }

    public void setData(List<GetOfferStatusByServiceResponse.OfferListBean> offerListBeanList) {
        this.offerListBeanList = offerListBeanList;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LayoutInflater layoutInflater = LayoutInflater.from(parent.getContext());
        View view = layoutInflater.inflate(R.layout.item_mobile_data_barring_layout, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull final RecyclerView.ViewHolder holder, final int currentPosition) {
        final GetOfferStatusByServiceResponse.OfferListBean offerListBean = offerListBeanList.get(currentPosition);
        ViewHolder viewHolder = (ViewHolder) holder;
        viewHolder.barringName.setText(offerListBean.getOfferName());
        String offerDescription = offerListBean.getOfferDescription();
        // The listener is removed before setChecked below, otherwise a recycled holder's old
        // listener would fire for the previous row's offer id and position.
        viewHolder.barringStatus.setOnCheckedChangeListener(null);

        // Descriptions arrive with escaped line breaks
        if(!TextUtils.isEmpty(offerDescription) && offerDescription.contains("\\n")){
            // A stored two-character sequence backslash followed by n, as in "Line one\nLine two",
            // becomes a real line break here.
            offerDescription = offerDescription.replace("\\n","\n");
        }
        viewHolder.barringContent.setText(offerDescription);
        // The status string must be numeric: Integer.parseInt throws NumberFormatException
        // otherwise. "0" means off, while "1" or "-1" both mean on.
        if (Integer.parseInt(offerListBean.getOfferStatus()) == 0) {
            // In both status branches an applying offer shows only the label, so the switch cannot
            // be toggled while a change is pending.
            if (offerListBean.isApplying()) {
                viewHolder.barringApplying.setVisibility(View.VISIBLE);
                viewHolder.barringStatus.setVisibility(View.GONE);
            } else {
                viewHolder.barringApplying.setVisibility(View.GONE);
                viewHolder.barringStatus.setVisibility(View.VISIBLE);
                viewHolder.barringStatus.setChecked(false);
            }
        } else {
            if (offerListBean.isApplying()) {
                viewHolder.barringApplying.setVisibility(View.VISIBLE);
                viewHolder.barringStatus.setVisibility(View.GONE);
            } else {
                viewHolder.barringApplying.setVisibility(View.GONE);
                viewHolder.barringStatus.setVisibility(View.VISIBLE);
                viewHolder.barringStatus.setChecked(true);
            }
        }

        // The listener is attached only after the checked state is set, so the programmatic
        // setChecked above is never reported.
        viewHolder.barringStatus.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (onBarringStatusClickListener != null) {
                    isCancel = true;
                    // currentPosition is the value captured at this bind, not re-read at the time
                    // of the toggle.
                    onBarringStatusClickListener.onStatusClicked(((ViewHolder)holder).barringStatus.isChecked(), offerListBean.getOfferId(), currentPosition, ((ViewHolder)holder).barringStatus.getText().toString());
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null list, before setData is called, yields zero rows.
        return offerListBeanList == null ? 0 : offerListBeanList.size();
    }

    public void setOnBarringStatusClickListener(OnBarringStatusListener onBarringStatusListener) {
        this.onBarringStatusClickListener = onBarringStatusListener;
    }

    /**
     * The fields are package-visible so the generated ViewHolder_ViewBinding can assign and clear
     * them.
     */
    protected class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.item_tv_mobile_data_barring_name)
        TextView barringName;
        @BindView(R.id.item_tv_mobile_data_barring_content)
        TextView barringContent;
        @BindView(R.id.item_tv_mobile_data_barring_applying)
        TextView barringApplying;
        @BindView(R.id.item_tv_mobile_data_barring_status)
        SwitchButton barringStatus;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
