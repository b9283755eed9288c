/*
 * Pairs a points view with a presenter offering two queries, one by member number alone and one
 * that also takes a mobile number and a status string; the view accepts a GetMemberPointsResponse.
 */
package com.talmetec.contract.account;

import com.talmetec.contract.BasePresenter;
import com.talmetec.contract.BaseView;
import com.talmetec.model.json.response.GetMemberPointsResponse;

public interface MyPointsContract {

    interface View extends BaseView<Presenter> {
        void showMyPoints(GetMemberPointsResponse response);
    }

    interface Presenter extends BasePresenter {
        void getMemberPoints(String memberNumber);

        void getNoActivePoints(String memberNumber, String mobileNumber, String getPointsStatus);
    }
}
