/*
 * Declares the view and presenter pair for roaming details by region and country.
 * getCountryByRegion takes a region string and an int type that showCountryResult also takes, and
 * searchCountry takes a keyword with an int page. Regions and countries come back as plain strings
 * and details as DetailListBean entries.
 */
package com.talmetec.contract.service;

import com.talmetec.contract.BasePresenter;
import com.talmetec.contract.BaseView;
import com.talmetec.model.json.response.GetRoamingDetailsByCountryResponse;

import java.util.List;

public interface CrossOriginContract {
    interface View extends BaseView<Presenter> {
        void showRegionResult(List<String> regionList);

        void showCountryResult(List<String> groupList, int type);

        void showCompanyResult(List<GetRoamingDetailsByCountryResponse.DetailListBean> detailList);

        void onSearchError(String shops);
    }

    interface Presenter extends BasePresenter {
        void getRegion();

        void getCountryByRegion(String region, int type);

        void searchCountry(String keyword, int page);

        void getDetailByCountry(String country);
    }
}
