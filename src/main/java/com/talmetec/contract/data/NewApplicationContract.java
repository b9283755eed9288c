/*
 * Declares the view and presenter pair for a new roaming data application. The presenter methods
 * are void, so results reach the screen only through View callbacks, which take typed responses or
 * lists of their nested beans. The parameters narrow step by step: getRoamCountryByRegionId takes
 * a region id, getRoamDataVASbyCountry takes a country, and getRoamData and submitRoamApply both
 * take the selected region, country code and data plan.
 */
package com.talmetec.contract.data;

import com.talmetec.contract.BasePresenter;
import com.talmetec.contract.BaseView;
import com.talmetec.model.json.response.AddSubscriptionPackageResponse;
import com.talmetec.model.json.response.GetFeatureAndCardTypeResponse;
import com.talmetec.model.json.response.GetPreRegisterParamResponse;
import com.talmetec.model.json.response.GetRoamCountryByRegionIdResponse;
import com.talmetec.model.json.response.GetRoamDataVASbyCountryResponse;
import com.talmetec.model.json.response.GetRoamRegionResponse;
import com.talmetec.model.json.response.PackageAndOfferInfoResponse;

import java.util.List;

public interface NewApplicationContract {
    interface View extends BaseView<Presenter> {
        void onPreRegisterResult(GetPreRegisterParamResponse getPreRegisterParamResponse);
        void onFeatureAndCardTypeResult(GetFeatureAndCardTypeResponse containerResponse);

        void showRoamRegion(List<GetRoamRegionResponse.RoamRegionListBean> regionList);

        void showRoamCountry(List<GetRoamCountryByRegionIdResponse.RoamCountryListBean> roamCountryListBeans);

        void showRoamDataList(List<GetRoamDataVASbyCountryResponse.RoamDataVASbyCountryBeanListBean> roamDataVASbyCountryBeanList);

        void showSubmitRoamApply(AddSubscriptionPackageResponse addSubscriptionPackageResponse);

        void showRoamData(PackageAndOfferInfoResponse packageAndOfferInfoResponse);

        /**
         * Alongside the time, setServerTime takes the same int selectIndex parameter that
         * getBuddyServerTime accepts, so each time request can be tagged with an index.
         */
        void setServerTime(String serverTime, int selectIndex);

        void checkAccountError(String error);

        void onSearchError(String error);
    }

    interface Presenter extends BasePresenter {

        void getPreRegisterParam();

        void getFeatureAndCardType();

        void getRoamRegion();

        void getRoamCountryByRegionId(String roamRegionId);

        void getRoamDataVASbyCountry(String roamCountry);

        void getRoamData(String selectedRegion, String selectedCountryCode, String selectedDataPlan);

        /**
         * Repeats the three selections given to getRoamData and adds the package code and the
         * package owner's line of business and sub status, all as strings.
         */
        void submitRoamApply(String selectedRegion, String selectedCountryCode, String selectedDataPlan, String packageCode, String packageOwnerLineOfBusiness, String packageOwnerSubStatus);

        void getBuddyServerTime(int selectIndex);
    }

}
