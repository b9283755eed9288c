/*
 * Builds the home-screen bill notification card by inflating item_home_bill_notify into the given
 * parent and binding its five views with ButterKnife. The caller sets the price text and attaches
 * listeners to the content area and the remove view, and toggles the card with enable and disable.
 * None of these methods check for null, so they must all run before destroy unbinds the fields.
 */
package com.talmetec.ui.home.card;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.talmetec.R;
import com.talmetec.widget.SwipeMenuLayout;

public class BillNotifyView {
    @BindView(R.id.iv_more)
    AppCompatImageView moreView;
    @BindView(R.id.home_bill_view)
    SwipeMenuLayout homeBillView;
    @BindView(R.id.tv_bill_price)
    TextView billPrice;
    @BindView(R.id.tv_bill_notify_remove)
    TextView deleteView;
    @BindView(R.id.rl_home_bill)
    RelativeLayout billContent;

    private Unbinder unbinder;
    private Context context;
    public BillNotifyView(Context context, ViewGroup viewGroup) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_home_bill_notify, viewGroup);
        unbinder = ButterKnife.bind(this, view);
        this.context = context;
    }

    public void setBillPrice(String price) {
        // The msg_sale_price resource is used as the format string and the price is inserted at
        // its placeholder, so the context must still be set when this is called.
        billPrice.setText(String.format(context.getString(R.string.msg_sale_price), price));
    }

    public void setViewClickListener(View.OnClickListener listener){
        billContent.setOnClickListener(listener);
    }

    public void setDeleteClickListener(View.OnClickListener listener) {
        deleteView.setOnClickListener(listener);
    }

    public void destroy() {
        unbinder.unbind();
    }

    /**
     * Calls quickClose on the swipe layout before hiding it, as AppointmentView does, but without
     * the null check, so this throws after destroy.
     */
    public void disable() {
        homeBillView.quickClose();
        homeBillView.setVisibility(View.GONE);
    }

    public void enable() {
        homeBillView.setVisibility(View.VISIBLE);
    }
}
