/*
 * Pairs a presenter that loads tickets with no arguments and cancels one by reference number and
 * type with a view that shows the list and gets cancel success or error.
 */
package com.talmetec.contract.ticket;

import com.talmetec.contract.BasePresenter;
import com.talmetec.contract.BaseView;
import com.talmetec.model.json.response.BaseResponse;
import com.talmetec.model.json.response.QSMyTicketResponse;

import java.util.List;

public interface MyTicketContract {

    interface Presenter extends BasePresenter {
        void getMyTicket();

        void cancelMyTicket(String refNo, String ticketType, String lang);
    }

    interface View extends BaseView<Presenter> {
        void showMyTicket(List<QSMyTicketResponse.TicketListBean> qsMyTicketResponses);

        void showCancelMyTicket(BaseResponse response);

        void errorCancelTicket(String message);
    }
}
