package com.talmetec.contract.home;

import com.talmetec.contract.BasePresenter;
import com.talmetec.contract.BaseView;
import com.talmetec.model.json.response.GetContactNumberResponse;
import com.talmetec.model.json.response.GetInternetContractEndDateRes;
import com.talmetec.model.json.response.PackageAndOfferInfoResponse;
import com.talmetec.model.json.response.UpdateContactResponse;

public interface UpdateContactContract {

    /**
     * Extends BaseView with no type argument, so the presenter type is left open.
     */
    interface View extends BaseView{
        void getContactNumberSuccess(GetContactNumberResponse response);

        void showInternetContractEndDate(GetInternetContractEndDateRes response);

        void showPackageData(PackageAndOfferInfoResponse response);

        void updateContactSuccess();

        void getContactInfo(UpdateContactResponse response);
    }

    interface Presenter extends BasePresenter {

        /**
         * Takes tel first and ccId second, while the two internet lookups below take repCCId first
         * and tel second.
         */
        void getContactNumber(String tel, String ccId);

        void getInternetContractEndDate(String repCCId,String tel);

        void getInternetPackageInfoList(String repCCId,String tel);

        /**
         * All four values are strings in the order email, new number, contact name, tel, so
         * arguments passed in the wrong order still compile.
         */
        void updateContact(String email,String newContacctNumber,String contactNumberName,String tel);

        void getContactInfo(String mobileNumber);
    }
}
