/*
 * Declares the member contact screen. Presenter loads and updates a member by memberId and asks
 * for a verify code, and View gets the contact info, the update result as a BaseResponse, or a
 * no-argument success callback for the code request.
 */
package com.talmetec.contract.member;

import com.talmetec.contract.BasePresenter;
import com.talmetec.contract.BaseView;
import com.talmetec.model.json.response.BaseResponse;
import com.talmetec.model.json.response.ContactInfoResponse;

public interface ContactInfoContract {
    interface View extends BaseView<Presenter> {
        void showMemberInfo(ContactInfoResponse response);

        @Override
        void onSearchError(String message);

        void showUpdateMember(BaseResponse response);

        void getVCodeReqSuccess();
    }

    interface Presenter extends BasePresenter {
        void getMemberInfo(String memberId);

        /**
         * Seven contact fields, dateOfBirth among them, are passed as Strings after memberId,
         * followed by a verifyCode.
         */
        void getUpdateMember(String memberId, String salutation, String fullName, String dateOfBirth, String emailAddress, String mobileNo, String homeNo,
                             String address, String verifyCode);

        void getVerifyCodeReq(String memberId, String type);
    }
}
