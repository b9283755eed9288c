/*
 * Bill info contract whose View does not extend BaseView, so it declares its own error and
 * resource-string callbacks and has no setPresenter.
 */
package com.talmetec.contract.bill;

import com.talmetec.contract.BasePresenter;
import com.talmetec.model.json.response.GetNewTermAndConditionResponse;

public interface BillInfoContract {

    interface View {
        void showBillInfo(GetNewTermAndConditionResponse billInfoResponse);

        void onBillError(String errMsg);

        String getResString(int resId);

        /**
         * The auto-payment state arrives as a String, not a boolean.
         */
        void showAutoPayment(String isPaymentEnable);
    }

    interface Presenter extends BasePresenter {
        void getBillInfo(String tokenType);

        void getAutoPaymentState(String tokenType);
    }
}
