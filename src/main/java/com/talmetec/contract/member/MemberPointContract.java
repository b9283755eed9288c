/*
 * Declares the member points screen with two views sharing one Presenter type. View shows points
 * info and a birthday popup, and ResetPwView handles verify-code success and the password reset
 * result. The Presenter's requests pass memberId, mostly with memberTier and verifyCode as well.
 */
package com.talmetec.contract.member;

import com.talmetec.contract.BasePresenter;
import com.talmetec.contract.BaseView;
import com.talmetec.model.json.response.BaseResponse;
import com.talmetec.model.json.response.GetBirthdayPopupResponse;
import com.talmetec.model.json.response.GetMemberPointsResponse;

public interface MemberPointContract {
    interface View extends BaseView<Presenter> {
        void showLoyaltyServiceInfo(GetMemberPointsResponse response);

        void showBirthdayPopupWithNonActivation(GetBirthdayPopupResponse response);
    }

    interface Presenter extends BasePresenter {
        /**
         * The boolean animation travels with the request itself, not with the View callback.
         */
        void getLoyaltyServiceInfo(String memberId, String memberTier, boolean animation);

        void getVerifyCodeReq(String memberId,String type);

        void checkMemberLoginReq(String memberId,String memberTier,String verifyCode);

        void resetMemberPasswordReq(String memberId,String memberTier,String verifyCode);

        void getBirthdayPopupWithNonActivation(String memberId);

        /**
         * This overload adds password, confirmPassword and ebillSubFlag to the three-argument
         * form; all values are Strings.
         */
        void resetMemberPasswordReq(String memberId, String memberTier, String verifyCode, String password, String confirmPassword,String ebillSubFlag);


    }


    /**
     * This View is also typed with MemberPointContract.Presenter, so both views bind to the same
     * Presenter interface.
     */
    interface ResetPwView extends BaseView<Presenter> {

        void getVCodeReqSuccess();

        void resetMemberPasswordResponse(BaseResponse response);
    }
}
