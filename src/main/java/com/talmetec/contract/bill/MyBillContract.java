/*
 * Pairs a bill view with a presenter taking a selected date; the only view callback declared is
 * onSearchError.
 */
package com.talmetec.contract.bill;

import com.talmetec.contract.BasePresenter;
import com.talmetec.contract.BaseView;

public interface MyBillContract {
    interface View extends BaseView<Presenter> {
        void onSearchError(String error);

    }

    interface Presenter extends BasePresenter {
        void getMyBill(String selectedDate);
    }
}
