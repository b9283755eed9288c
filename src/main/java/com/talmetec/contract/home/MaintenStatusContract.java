/*
 * Pairs a presenter that checks maintenance status, given an int loanLeft, with a view that
 * receives separate mobile, gift and internet maintenance results. Each result is a BaseResponse,
 * and the view does not extend BaseView.
 */
package com.talmetec.contract.home;

import com.talmetec.contract.BasePresenter;
import com.talmetec.model.json.response.BaseResponse;

public interface MaintenStatusContract {

    interface View  {
        void showMobileMaintenStatus(BaseResponse baseResponse);
        void showGiftMaintenStatus(BaseResponse baseResponse);
        void showInterMaintenStatus(BaseResponse baseResponse);
    }

    interface Presenter extends BasePresenter {

        void getMaintenStatus(int loanLeft);
    }
}
