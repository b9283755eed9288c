/*
 * Declares the appointment history exchange. The Presenter loads records with no arguments and
 * cancels one by booking number, and View gets the list of AppointmentListBean or a plain
 * BaseResponse.
 */
package com.talmetec.contract.member;

import com.talmetec.contract.BasePresenter;
import com.talmetec.contract.BaseView;
import com.talmetec.model.json.response.AppointmentHistoryResponse;
import com.talmetec.model.json.response.BaseResponse;

import java.util.List;

public interface AppointmentRecordContract {
    interface View extends BaseView<Presenter> {
        @Override
        void onSearchError(String message);

        void showAppointmentRecord(List<AppointmentHistoryResponse.AppointmentListBean> appointmentList);

        /**
         * The parameter named appointmentList is a BaseResponse, not a list.
         */
        void showCancelAppointment(BaseResponse appointmentList);
    }

    interface Presenter extends BasePresenter {
        void getAppointmentRecord();

        /**
         * Only the booking number is passed; no member id or mobile number goes with it.
         */
        void cancelAppointment(String bookingNo);
    }
}
