/*
 * Pairs a view and presenter that look up a service by its number string; the view gets a
 * CheckInvoiceInfoResponse or a string through onSearchError.
 */
package com.talmetec.contract.service;

import com.talmetec.contract.BasePresenter;
import com.talmetec.contract.BaseView;
import com.talmetec.model.json.response.CheckInvoiceInfoResponse;

public interface MaintainServiceContract {

    interface View extends BaseView<Presenter> {
        void showServices(CheckInvoiceInfoResponse checkInvoiceInfoResponse);

        void onSearchError(String keyword);
    }

    interface Presenter extends BasePresenter {
        void searchServices(String serviceNumber);
    }


}
