/*
 * Declares the view and presenter pair for an online application form. Three presenter methods
 * take no arguments and have view callbacks that take lists of mobile service operators, available
 * contact times and offers of interest. createDSForm takes nine strings, from name and ID number
 * to an additional note, and createResult hands the view a prompt string, while onSearchError
 * takes a plain string.
 */
package com.talmetec.contract.service;

import com.talmetec.contract.BasePresenter;
import com.talmetec.contract.BaseView;
import com.talmetec.model.json.response.GetDSAvailableContactTimeInfoResponse;
import com.talmetec.model.json.response.GetDSMobileServiceOperatorInfoResponse;
import com.talmetec.model.service.GetDSOfferInterstedInfo;

import java.util.List;

public interface ApplyOnlineContract {

    public interface View extends BaseView<Presenter> {
        void createResult(String prompt);

        void showDSMobileServiceOperatorInfo(List<GetDSMobileServiceOperatorInfoResponse.OperatorListBean> productList);

        void showDSAvailableContactTimeInfo(List<GetDSAvailableContactTimeInfoResponse.AvailableListBean> timeList);

        void showDSOfferInterstedInfo(List<GetDSOfferInterstedInfo.DsListBean> offerList);

        void onSearchError(String string);
    }

    public interface Presenter extends BasePresenter {
        void createDSForm(String name, String IDNumber, String MobileNumber, String Email, String availableTime, String deviceName, String reasonType, String currentNetwork, String additional);

        void getDSMobileServiceOperatorInfo();

        void getDSAvailableContactTimeInfo();

        void getDSOfferInterstedInfo();
    }
}
