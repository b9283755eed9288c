/*
 * Shows an order-choice dialog as soon as it is constructed, built from a custom layout with nine
 * option text views and a close control. The views are looked up once in the constructor, and
 * callers then attach behaviour through the matching on...Clicked setter; until a setter is
 * called, tapping that option does nothing. The close control and dismiss() both close the same
 * AlertDialog, which this object owns for its whole life.
 */
package com.talmetec.ui.bill;

import android.app.AlertDialog;
import android.content.Context;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import com.talmetec.R;

public class OrderDialog {
    private final AlertDialog dialog;
    private Context mContext;
    private final TextView localDataBtn;
    private final TextView valueAddBtn;
    private final TextView prepaidOnceBtn;
    private final TextView prepaidRepeatBtn;
    private TextView oneRoamBtn;
    private TextView fifteenRoamBtn;
    private TextView prepaidBtn;
    private TextView wifiBtn;
    private TextView allBtn;

    /**
     * Protected, so only this package or subclasses can create it. show() runs before
     * setContentView, so the custom layout replaces the builder's default content on an already
     * created window. If a layout id is missing, that field is null and fails only when its setter
     * is called, but a missing close id fails here at once.
     */
    protected OrderDialog(Context mContext) {
        this.mContext = mContext;
        dialog = new AlertDialog.Builder(mContext, R.style.CustomDialog).create();
        dialog.show();
        final Window window = dialog.getWindow();
        window.setContentView(R.layout.dialog_order_layout);
        localDataBtn = window.findViewById(R.id.tv_local_data_package);
        valueAddBtn = window.findViewById(R.id.tv_one_value_add);
        oneRoamBtn = window.findViewById(R.id.tv_one_roaming_passport);
        fifteenRoamBtn = window.findViewById(R.id.tv_fifteen_roaming_passport);
        prepaidOnceBtn = window.findViewById(R.id.tv_prepaid_one_off);
        prepaidRepeatBtn = window.findViewById(R.id.tv_prepaid_repeat);
        prepaidBtn = window.findViewById(R.id.tv_prepay_card_order);
        wifiBtn = window.findViewById(R.id.tv_wifi_plan_order);
        allBtn = window.findViewById(R.id.tv_all_order);
        View closeBtn = window.findViewById(R.id.tv_order_close);
        closeBtn.setOnClickListener((v -> dismiss()));
    }

    /**
     * Each setter replaces any listener set earlier on that view. A tap does not close the dialog
     * unless the given listener calls dismiss().
     */
    public void onLocalDataClicked(View.OnClickListener listener) {
        localDataBtn.setOnClickListener(listener);
    }

    public void onValueAddClicked(View.OnClickListener listener) {
        valueAddBtn.setOnClickListener(listener);
    }

    public void onOneRoamClicked(View.OnClickListener listener) {
        oneRoamBtn.setOnClickListener(listener);
    }

    public void onFifteenRoamClicked(View.OnClickListener listener) {
        fifteenRoamBtn.setOnClickListener(listener);
    }

    public void onPrepaidOnceClicked(View.OnClickListener listener) {
        prepaidOnceBtn.setOnClickListener(listener);
    }

    public void onPrepaidRepeatClicked(View.OnClickListener listener) {
        prepaidRepeatBtn.setOnClickListener(listener);
    }

    public void onPrepaidClicked(View.OnClickListener listener) {
        prepaidBtn.setOnClickListener(listener);
    }

    public void onWifiClicked(View.OnClickListener listener) {
        wifiBtn.setOnClickListener(listener);
    }

    public void onAllClicked(View.OnClickListener listener) {
        allBtn.setOnClickListener(listener);
    }

    /**
     * The close control's lambda also calls this method, so both paths close the same dialog
     * instance.
     */
    public void dismiss() {
        dialog.dismiss();
    }

}
