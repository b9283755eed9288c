/*
 * Pairs a payable-bill view, which declares only an error callback, with a presenter taking date
 * format, purchase offset and selected date strings.
 */
package com.talmetec.contract.bill;

import com.talmetec.contract.BasePresenter;
import com.talmetec.contract.BaseView;

public interface PayableBillContract {
    interface View extends BaseView<Presenter> {
        void onPayableError(String error);
    }

    interface Presenter extends BasePresenter {
        void getPayableBill(String dateFormat, String purchaseOffset, String selectedDate);
    }
}
