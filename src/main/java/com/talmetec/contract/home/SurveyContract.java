/*
 * Declares survey handling. The presenter reads a survey status by mobile number, updates a survey
 * by int id, and can cancel. The view receives the status, a failure signal or an update success;
 * it does not extend BaseView.
 */
package com.talmetec.contract.home;

import com.talmetec.contract.BasePresenter;
import com.talmetec.model.json.response.SurveyResponse;

public interface SurveyContract {

    interface View {
        void showGetSurveyResponse(SurveyResponse.GetStatusRes response);

        void getSurveyStatusFailed();

        void updateSurveyStatusSuccess();

    }

    interface Presenter extends BasePresenter{

        void getSurveyStatus(String mobileNumber);

        void cancel();

        void updateSurveyStatus(int surveryId);
    }
}
