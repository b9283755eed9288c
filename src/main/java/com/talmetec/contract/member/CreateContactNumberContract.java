/*
 * Pairs a view and presenter for creating a contact number entry from a name, number, email and
 * offer id, with the view receiving a plain BaseResponse.
 */
package com.talmetec.contract.member;

import com.talmetec.contract.BasePresenter;
import com.talmetec.contract.BaseView;
import com.talmetec.model.json.response.BaseResponse;

public interface CreateContactNumberContract {

    public interface View extends BaseView<Presenter> {
        void showCreateContactNoResult(BaseResponse baseResponse);
    }

    public interface Presenter extends BasePresenter {
        void createContactNo(String name, String contactNumber, String email, String offerId);
    }
}
