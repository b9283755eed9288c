/*
 * Declares a booking detail and cancel exchange keyed by booking number. View gets the detail
 * response, a no-argument cancel success, or an error message.
 */
package com.talmetec.contract.minitheatre;

import com.talmetec.contract.BasePresenter;
import com.talmetec.contract.BaseView;
import com.talmetec.model.json.response.GetMiniTheatreBookingDetailResponse;

public interface MiniTheatreReservationContract {
    interface View extends BaseView<Presenter> {
        @Override
        void onSearchError(String message);

        void showMiniTheatreBookingRecord(GetMiniTheatreBookingDetailResponse getMiniTheatreBookingDetailResponse);


        /**
         * Success carries no data, so the View must keep what it needs from the detail response.
         */
        void cancelSucc();
    }

    interface Presenter extends BasePresenter {
        void getMiniTheatreBookingDetailReq(String bookingNo);

        /**
         * Cancelling takes a reason and an msisdn as well as the booking number.
         */
        void sendCancelMiniTheatreAppointmentReq(String bookingNo, String reason,String msisdn);
    }
}
