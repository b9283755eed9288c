/*
 * Pairs a view and presenter for internet service history looked up by a mobile number string,
 * with the view receiving an InternetServiceHisResponse.
 */
package com.talmetec.contract.service;

import com.talmetec.contract.BasePresenter;
import com.talmetec.contract.BaseView;
import com.talmetec.model.json.response.InternetServiceHisResponse;

public interface InternetServiceContract {

    public interface View extends BaseView<Presenter> {
        void showHisData(InternetServiceHisResponse historyData);
    }

    public interface Presenter extends BasePresenter {

        void getHisData(String stringMobileNo);

    }
}
