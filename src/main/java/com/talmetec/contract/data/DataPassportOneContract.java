/*
 * Declares the view and presenter pair for a data passport flow: feature and card type lookup,
 * pre-registration parameters, roaming package data, terms and conditions, server time, a roaming
 * application submit and a subscription status check. Every presenter method is void, so results
 * and errors can only reach the screen through View callbacks, either as typed response objects or
 * as strings such as checkAccountError and onPreRegisterError. The status check has two view
 * steps: checkRVPSubStatusOpened takes a register id and checkRVPSubStatusResult takes no
 * arguments.
 */
package com.talmetec.contract.data;

import com.talmetec.contract.BasePresenter;
import com.talmetec.contract.BaseView;
import com.talmetec.model.json.response.AddSubscriptionPackageResponse;
import com.talmetec.model.json.response.GetFeatureAndCardTypeResponse;
import com.talmetec.model.json.response.GetPreRegisterParamResponse;
import com.talmetec.model.json.response.PackageAndOfferInfoResponse;

public interface DataPassportOneContract {

    public interface View extends BaseView<Presenter> {
        void onFeatureAndCardTypeResult(GetFeatureAndCardTypeResponse featureAndCardTypeResponse);
        void checkAccountError(String error);
        void onPreRegisterResult(GetPreRegisterParamResponse getPreRegisterParamResponse);
        void onPreRegisterError(String error);
        void showRoamData(PackageAndOfferInfoResponse packageAndOfferInfoResponse);
        void showPrepaidCardInfoInRVP(GetFeatureAndCardTypeResponse prepaidCardInfoInRVP);
        void showTermAndCondition(String termAndConditionString);
        void showSubmitRoamApply(AddSubscriptionPackageResponse addSubscriptionPackageResponse);
        void setServerTime(String time);
        void checkRVPSubStatusOpened(String registerId);
        void checkRVPSubStatusResult();
    }

    public interface Presenter extends BasePresenter {
        void getFeatureAndCardType();
        void getPreRegisterParam();
        void getRoamData(String decodePackageName, String packageId);
        void getPrepaidCardInfoInRVP();
        void getTermAndCondition(String planId);
        /**
         * Every selection is passed as a string, including the month count and GB values, so any
         * parsing or checking falls to the caller or the implementation.
         */
        void submitRoamApply(String selectedPackage,String selectedDate,String selectedMCount,String selectedGB,String packageCode);
        void getBuddyServerTime();
        void checkRVPSubStatus(String eapplyID, String evoucherID);
    }
}
