/*
 * Pairs a view and presenter for country call info: getCountryNormalInfo takes a country string,
 * an int isHot and an int page, and the view gets a GetCountryNormalInfoByNameResponse or an
 * onSearchError string.
 */
package com.talmetec.contract.service;

import com.talmetec.contract.BasePresenter;
import com.talmetec.contract.BaseView;
import com.talmetec.model.json.response.GetCountryNormalInfoByNameResponse;

public interface IDDCallContract {

    interface View extends BaseView<Presenter> {
        void showCountryInfo(GetCountryNormalInfoByNameResponse getCountryNormalInfoByNameResponse);
        void onSearchError(String shops);
    }

    interface Presenter extends BasePresenter {
        void getCountryNormalInfo(String cou, int isHot,int page);

    }

}
