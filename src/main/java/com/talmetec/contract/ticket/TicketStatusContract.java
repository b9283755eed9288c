/*
 * Pairs a presenter that loads counter information, requests a new ticket and cancels one with a
 * view that receives a CounterListBean list, a GetQSNewTicketResponse or a BaseResponse, with
 * error callbacks only for the status and cancel requests.
 */
package com.talmetec.contract.ticket;

import com.talmetec.contract.BasePresenter;
import com.talmetec.contract.BaseView;
import com.talmetec.model.json.response.BaseResponse;
import com.talmetec.model.json.response.GetQSNewTicketResponse;
import com.talmetec.model.json.response.QSCounterInfoResponse;

import java.util.List;

public interface TicketStatusContract {

    interface Presenter extends BasePresenter {
        void getTicketStatus(String title, String quantity);

        /**
         * Takes refNo and ticketType here, unlike the title and quantity taken by getTicketStatus.
         */
        void getQSNewTicket(String refNo, String ticketType);

        void cancelMyTicket(String refNo, String ticketType, String lang);
    }

    interface View extends BaseView<Presenter> {
        void showTicketStatus(List<QSCounterInfoResponse.CounterListBean> counterListBeans);

        void errorTicketStatus(String message);

        void showTicketResult(GetQSNewTicketResponse response);

        void showCancelMyTicket(BaseResponse response);

        void errorCancelTicket(String message);
    }
}
