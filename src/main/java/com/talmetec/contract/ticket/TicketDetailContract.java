/*
 * Pairs a presenter that fetches promotion information for a promotion id and language with a view
 * that receives the whole TicketPromoInfoResponse.
 */
package com.talmetec.contract.ticket;

import com.talmetec.contract.BasePresenter;
import com.talmetec.contract.BaseView;
import com.talmetec.model.json.response.TicketPromoInfoResponse;

public interface TicketDetailContract {
    interface Presenter extends BasePresenter {
        void getTicketPromoInfo(String promotionId, String lang);
    }

    interface View extends BaseView<Presenter> {
        void showTicketPromoInfo(TicketPromoInfoResponse ticketPromoInfoResponse);
    }
}
