/*
 * Declares the appointment booking exchange. Presenter sends shop-name and service-type lookups
 * with no arguments, then service nature, date and time lookups keyed by shop, plus a create
 * request and a same-day check. View gets one list callback per lookup, the create result and the
 * same-day check result. All inputs are Strings.
 */
package com.talmetec.contract.member;

import com.talmetec.contract.BasePresenter;
import com.talmetec.contract.BaseView;
import com.talmetec.model.json.response.CheckAppointmentInSameDayResponse;
import com.talmetec.model.json.response.CreateAppointmentResponse;
import com.talmetec.model.json.response.GetEAAvailableDateResponse;
import com.talmetec.model.json.response.GetEAAvailableTimeResponse;
import com.talmetec.model.json.response.GetEAServiceNatureResponse;
import com.talmetec.model.json.response.GetEAServiceTypeListResponse;
import com.talmetec.model.json.response.GetEAShopNameResponse;

import java.util.List;

public interface NewAppointmentContract {
    interface View extends BaseView<Presenter> {
        void showEAShopName(List<GetEAShopNameResponse.ShopListBean> shopListBeanList);

        void showEAServiceType(List<GetEAServiceTypeListResponse.ServTypeListBean> servTypeListBeanList);

        void showEAServiceNature(List<GetEAServiceNatureResponse.ServNatureListBean> servNatureListBeanList);

        void showEADate(List<GetEAAvailableDateResponse.AvailableDateListBean> availableDateListBeanList);

        void showEATime(List<GetEAAvailableTimeResponse.AvailableTimeListBean> availableTimeListBeanList);

        @Override
        void onSearchError(String message);

        void showReslutForCreateAppointment(CreateAppointmentResponse createAppointmentResponse);

        void showAppointmentInSameDayWithEncode(CheckAppointmentInSameDayResponse checkAppointmentInSameDayResponse);
    }

    interface Presenter extends BasePresenter {

        void getEAShopName();

        void getEAServiceType();

        /**
         * The service nature lookup takes a shop code.
         */
        void getEAServiceNature(String shopcode);

        /**
         * Unlike its neighbours, this parameter is named shopName rather than shopCode.
         */
        void getEADate(String shopName);

        /**
         * Needs both a shop code and a service nature code, so it takes one more input than the
         * nature lookup.
         */
        void getEATime(String shopCode, String serviceNatureCode);

        /**
         * Passes eight Strings, date and time among them, so their formats are set by the caller
         * and not checked here.
         */
        void createAppointment(String msisdn, String shopcode, String servTypeCode, String servNatureCode, String date, String time, String remark, String email);

        /**
         * Takes a shop code and an appointment date; its result goes to
         * showAppointmentInSameDayWithEncode.
         */
        void checkAppointmentInSameDayWithEncode(String shopCode, String appointmentDate);
    }
}
