/*
 * Pairs a view, which shows a list of GetPreRegHistForRoamDataEnvelope.PreRegHistList items or an
 * error header, with a presenter whose one request, getPreRegHistForRoamData, takes no arguments.
 */
package com.talmetec.contract.data;

import com.talmetec.contract.BasePresenter;
import com.talmetec.contract.BaseView;
import com.talmetec.model.response.GetPreRegHistForRoamDataEnvelope;

import java.util.List;

public interface ApplicationRecordContract {

    interface View extends BaseView<Presenter> {

        void showPreRegHistForRoamData(List<GetPreRegHistForRoamDataEnvelope.PreRegHistList> data);
        @Override
        void onSearchError(String errorHeader);
    }

    interface Presenter extends BasePresenter {

        void getPreRegHistForRoamData();
    }
}
