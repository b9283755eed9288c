/*
 * Shows one row per offer with its name, description and an on/off switch, and asks for
 * confirmation before reporting a switch change. setData hands in the list, onBindViewHolder fills
 * each row from it, and a toggle opens a dialog whose confirm button calls the registered
 * OnBarringStatusListener. The cancel button flips the switch back, and the shared isCancel flag
 * keeps that flip from opening a second dialog. Rows whose offer is being applied show a label in
 * place of the switch.
 */
package com.talmetec.ui.data.adapter;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.talmetec.R;
import com.talmetec.model.json.response.GetOfferStatusByServiceResponse;
import com.kyleduo.switchbutton.SwitchButton;

import java.util.List;

public class MobileDataBarringAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private Context context;
    private List<GetOfferStatusByServiceResponse.OfferListBean> offerListBeanList;
    private OnBarringStatusListener onBarringStatusClickListener;
    /**
     * Set by the dialog's cancel button and consumed by the next switch callback in any row, since
     * it is one flag for the whole adapter.
     */
    private boolean isCancel = false;

    /**
     * Only replaces the reference and announces no change, so the list must be in place before
     * rows bind and any redraw is up to the caller.
     */
    public void setData(List<GetOfferStatusByServiceResponse.OfferListBean> offerListBeanList) {
        this.offerListBeanList = offerListBeanList;
    }

    public MobileDataBarringAdapter(Context context) {
        this.context = context;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_mobile_data_barring_layout, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int currentPosition) {

        final GetOfferStatusByServiceResponse.OfferListBean offerListBean = offerListBeanList.get(currentPosition);

        ViewHolder viewHolder = (ViewHolder) holder;
        viewHolder.barringName.setText(offerListBean.getOfferName());
        String content = offerListBean.getOfferDescription();
        // Detaching the listener first keeps the setChecked calls below, made while restoring a
        // recycled row, from opening the confirm dialog.
        viewHolder.barringStatus.setOnCheckedChangeListener(null);
        String contentStr = content;
        if (!TextUtils.isEmpty(content)) {
            // Turns the two-character text backslash followed by n into a real line break, so two
            // phrases joined by that text show on two lines; null or empty text is shown as it
            // came.
            if (content.contains("\\n")) {
                contentStr = content.replace("\\n", "\n");
            } else {
                contentStr = content;
            }
        }
        viewHolder.barringContent.setText(contentStr);
        // The status text is parsed as an integer: 0 means off and any other number means on,
        // while text that is not a number throws NumberFormatException.
        if (Integer.parseInt(offerListBean.getOfferStatus()) == 0) {//off
            // While applying, the label replaces the switch and the switch's checked state is left
            // as it was.
            if (offerListBean.isApplying()) {
                viewHolder.barringApplying.setVisibility(View.VISIBLE);
                viewHolder.barringStatus.setVisibility(View.GONE);
            } else {
                viewHolder.barringApplying.setVisibility(View.GONE);
                viewHolder.barringStatus.setVisibility(View.VISIBLE);
                viewHolder.barringStatus.setChecked(false);
            }
        } else {// on
            if (offerListBean.isApplying()) {
                viewHolder.barringApplying.setVisibility(View.VISIBLE);
                viewHolder.barringStatus.setVisibility(View.GONE);
            } else {
                viewHolder.barringApplying.setVisibility(View.GONE);
                viewHolder.barringStatus.setVisibility(View.VISIBLE);
                viewHolder.barringStatus.setChecked(true);
            }
        }
        viewHolder.barringStatus.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, final boolean isChecked) {
                // Reverting the switch on cancel fires this callback again; the flag makes that
                // call only reset itself instead of showing another dialog.
                if (isCancel) {
                    isCancel = false;
                } else {
                    showMessageDialog(new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            if (onBarringStatusClickListener != null) {
                                // Reports the switch's new state, since the toggle has already
                                // happened, together with the offer id, the position captured at
                                // bind time and the switch's text.
                                onBarringStatusClickListener.onStatusClicked(((ViewHolder) holder).barringStatus.isChecked(), offerListBean.getOfferId(), currentPosition, ((ViewHolder) holder).barringStatus.getText().toString());
                            }
                        }
                    }, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            isCancel = true;
                            ((ViewHolder) holder).barringStatus.setChecked(!isChecked);
                        }
                    });
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        // With no list yet there are zero rows, so nothing binds before setData.
        return offerListBeanList == null ? 0 : offerListBeanList.size();
    }

    protected class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.item_tv_mobile_data_barring_name)
        TextView barringName;
        @BindView(R.id.item_tv_mobile_data_barring_content)
        TextView barringContent;
        @BindView(R.id.item_tv_mobile_data_barring_status)
        SwitchButton barringStatus;
        @BindView(R.id.item_tv_mobile_data_barring_applying)
        TextView barringApplying;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    public interface OnBarringStatusListener {
        void onStatusClicked(boolean checked, String id, int pos, String title);
    }

    public void setOnBarringStatusClickListener(OnBarringStatusListener onBarringStatusClickListener) {
        this.onBarringStatusClickListener = onBarringStatusClickListener;
    }

    private void showMessageDialog(DialogInterface.OnClickListener onConfirmListener, DialogInterface.OnClickListener onCancelListener) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context);

        builder.setTitle(context.getString(R.string.msg_hint));
        builder.setMessage(context.getString(R.string.msg_submit_hint));
        // With cancel disabled the dialog closes only through one of its buttons, so every toggle
        // ends in a report or a revert.
        builder.setCancelable(false);
        builder.setPositiveButton(R.string.msg_confirm, onConfirmListener);
        builder.setNegativeButton(R.string.msg_cancel, onCancelListener);

        AlertDialog dialog = builder.create();
        dialog.show();
    }

}
