/*
 * Declares one exchange: getECardMiniGameStatus takes no arguments and View gets the status as a
 * plain BaseResponse.
 */
package com.talmetec.contract.member;

import com.talmetec.contract.BasePresenter;
import com.talmetec.contract.BaseView;
import com.talmetec.model.json.response.BaseResponse;

public interface BirthdayBenefitContract {


    interface View extends BaseView<Presenter> {

        void showECardMiniGameStatus(BaseResponse response);
    }

    interface Presenter extends BasePresenter {

        void getECardMiniGameStatus();
    }
}
