package com.talmetec;

import android.view.View;
import android.widget.TextView;

/** The top-up by Macau Pass button: the top-up form for the customer's own number. */
final class ReloadTabClickListener implements View.OnClickListener {
    private final MyServicesActivity activity;

    ReloadTabClickListener(MyServicesActivity activity) {
        this.activity = activity;
    }

    public void onClick(View view) {
        activity.reloadServNum = AppConfig.userId;
        showTopupForm(activity);
    }

    /** The top-up form for reloadServNum, made the first time; the amounts are asked for anew. */
    static void showTopupForm(MyServicesActivity activity) {
        if (activity.formPage == 0) {
            activity.initTopupForm();
            activity.pager.flipper.addView(activity.topupFormLayout);
            activity.formPage = activity.pager.flipper.getChildCount() - 1;
        }
        activity.prepaidAmountButton.setText(R.string.myserv_prepd_top_up_pp_amount);
        activity.pendingValue = null;
        activity.topUpList = null;
        ((TextView) activity.topupFormLayout.findViewById(R.id.tv_topup_servno)).setText(activity.reloadServNum);
        activity.pager.flipper.showPage(activity.formPage, activity.getResources().getString(R.string.myserv_reloadbymp_title),
                R.drawable.myserv_mp_balance_nav, View.GONE);
    }
}
