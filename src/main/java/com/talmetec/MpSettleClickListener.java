package com.talmetec;

import android.content.Intent;
import android.view.View;

import com.talmetec.b.PaymentOrderRequest;

/** The bill page's Macau Pass button: the card in the SIM is read and paying the bill confirmed. */
final class MpSettleClickListener implements View.OnClickListener {
    private final MyServicesActivity activity;

    MpSettleClickListener(MyServicesActivity activity) {
        this.activity = activity;
    }

    /** The Macau Pass app, which takes the card payments. */
    static final String PAYMENT_APP = "com.alrovel.rechargeEasy";
    /** The request code under which onActivityResult takes the payment's outcome. */
    static final int PAYMENT_REQUEST = 3;

    public void onClick(View view) {
        if (AlroVelActivity.loadCardData(activity)) {
            MyServicesActivity.showSettleConfirmDialog(activity);
        }
    }

    /** Whether the Macau Pass app (a version that takes payments) is installed; told when not. */
    static boolean canPay(MyServicesActivity activity) {
        if (AlroVelActivity.hasRechargeApp(activity.getPackageManager().getInstalledPackages(0))) {
            return true;
        }
        MainActivity.showToast(activity.getResources().getString(R.string.msg_mac_pass_no_app));
        return false;
    }

    /** Opens the Macau Pass app to pay the order; its outcome comes back to onActivityResult. */
    static void startPayment(MyServicesActivity activity, PaymentOrderRequest order) {
        Intent intent = activity.getPackageManager().getLaunchIntentForPackage(PAYMENT_APP);
        if (intent == null) {
            MainActivity.showToast(activity.getResources().getString(R.string.msg_mac_pass_no_app));
            return;
        }
        intent.putExtra("ORDERID", order.getOrderId());
        intent.putExtra("AMOUNT", order.getAmount());
        intent.putExtra("MPCARDNO", AlroVelActivity.cardNumber);
        activity.startActivityForResult(intent, PAYMENT_REQUEST);
    }
}
