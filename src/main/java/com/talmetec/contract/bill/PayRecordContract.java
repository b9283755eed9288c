/*
 * Contract for payment history: the presenter loads portal records one page at a time and a single
 * record's detail by transaction id, and the view shows bank history, portal history, one record
 * or an error message.
 */
package com.talmetec.contract.bill;

import com.talmetec.contract.BasePresenter;
import com.talmetec.contract.BaseView;
import com.talmetec.model.bill.PayRecord;
import com.talmetec.model.bill.PortalPayRecordResponse;
import com.talmetec.model.json.response.BankPaymentHistResponse;

public interface PayRecordContract {

    interface View extends BaseView<Presenter> {

        void showPayRecord(BankPaymentHistResponse bankPaymentHistResponse);

        void showPortalPayRecord(PortalPayRecordResponse portalPayRecordResponse);

        void showPayRecordDetail(PayRecord payRecordResponse);

        void showErrorMessage(String errorMessage);

        @Override
        void onSearchError(String errMsg);

    }

    interface Presenter extends BasePresenter {

        void getPayRecordFromPortal(int pageNum);

        void getPayRecordDetail(String tranId);
    }
}
