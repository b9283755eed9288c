/*
 * Declares the mini theatre booking exchange: Presenter lists bookings by mobile number and
 * creates an appointment, and View shows the booking response in a dialog or gets a no-argument
 * success call.
 */
package com.talmetec.contract.minitheatre;

import com.talmetec.contract.BasePresenter;
import com.talmetec.contract.BaseView;
import com.talmetec.model.json.response.GetMiniTheatreBookingResponse;
import com.talmetec.presenter.minitheatre.MiniTheatrePresenter;

public interface MiniTheatreContract {
    /**
     * The View is typed with the concrete MiniTheatrePresenter class rather than the nested
     * Presenter interface.
     */
    interface View extends BaseView<MiniTheatrePresenter> {
        void showBookingInfoListDialog(GetMiniTheatreBookingResponse getMiniTheatreBookingResponse);

        void createAppointmentSuccess();
    }

    interface Presenter extends BasePresenter {
        void getMiniTheatreBookingReqList(String mobileNo);

        /**
         * schedule and nationId are ints, and the name, msisdn and contractNo are Strings.
         */
        void createMiniTheatreAppointmentReq(String name, int schedule, String msisdn, String contractNo, int nationId);
    }
}
