package com.talmetec.contract.ticket;

import com.talmetec.contract.BasePresenter;
import com.talmetec.contract.BaseView;
import com.talmetec.model.json.response.BaseResponse;

/**
 * Pairs a view and a presenter; the presenter sends the ticket's push unit.
 */
public interface SuccessTicketContract {
    interface View extends BaseView<Presenter> {
        @Override
        void onSearchError(String message);

        void updateQSPush(BaseResponse response);
    }

    interface Presenter extends BasePresenter {
        void getQSPush(String shopid, String ticketid, String ticketType, String pushUnit);
    }
}
