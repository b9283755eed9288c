/*
 * Declares the member overview: Presenter loads a member by id, tier and verify code, loads active
 * points with no arguments, or asks for a birthday, and View shows points, a login error or a
 * countdown.
 */
package com.talmetec.contract.member;

import com.talmetec.contract.BasePresenter;
import com.talmetec.contract.BaseView;
import com.talmetec.model.json.response.GetMemberPointsResponse;

public interface MyMemberContract {
    interface View extends BaseView<Presenter> {
        void showMyMember(GetMemberPointsResponse response);

        /**
         * The callback takes no argument, so no error text reaches the View.
         */
        void loginError();

        /**
         * The countdown arrives as a String, so the View does no date arithmetic of its own.
         */
        void showBirthday(String countDown);
    }

    interface Presenter extends BasePresenter {

        void getMyMember(String memberId, String memberTier, String verifyCode);

        void getActiveMemberPoints();

        void getBirthday(String memberId);
    }
}
