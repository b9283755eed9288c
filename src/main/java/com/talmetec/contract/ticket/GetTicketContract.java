/*
 * Pairs a presenter that loads ticket types for an event id, requests a new ticket and cancels one
 * with a view that receives each result or its error message.
 */
package com.talmetec.contract.ticket;

import com.talmetec.contract.BaseView;
import com.talmetec.model.json.response.BaseResponse;
import com.talmetec.model.json.response.GetQSNewTicketResponse;
import com.talmetec.model.json.response.QSTicketTypeResponse;

import java.util.List;

public interface GetTicketContract {

    /**
     * Extends no BasePresenter, and View uses BaseView without a type argument.
     */
    interface Presenter {
        void getQSTicketType(String eventId);

        void getQSNewTicket(String title, String quantity);

        void cancelMyTicket(String refNo, String ticketType, String lang);
    }

    interface View extends BaseView {
        void getTicketTypeError(String error);

        void showQSTicketType(List<QSTicketTypeResponse.TicketListBean> ticketListBeans);

        void errorTicketStatus(String message);

        void showTicketResult(GetQSNewTicketResponse response);

        void showCancelMyTicket(BaseResponse response);

        void errorCancelTicket(String message);

        @Override
        void onSearchError(String errorMsg);
    }
}
