/*
 * Pairs a view that displays one redeem history response with a presenter that requests that
 * history for a mobile number.
 */
package com.talmetec.contract.gift;

import com.talmetec.contract.BasePresenter;
import com.talmetec.contract.BaseView;
import com.talmetec.model.json.response.GetRedeemHistoryResponse;

public interface ChangeRecordContract {

    interface View extends BaseView<Presenter> {
        void showRedeemHistory(GetRedeemHistoryResponse bean);
    }

    interface Presenter extends BasePresenter {

        void getRedeemHistory(String mobileNumber);
    }
}
