/*
 * Contract for updating account contact details: the presenter checks an account against a service
 * number, loads the account's contact info and submits an UpdateInfoSubmitBean, and the view has
 * one success callback for each of these three calls.
 */
package com.talmetec.contract.bill;

import com.talmetec.contract.BasePresenter;
import com.talmetec.contract.BaseView2;
import com.talmetec.model.bill.request.UpdateInfoSubmitBean;
import com.talmetec.model.bill.response.CheckUserServiceNumResponse;
import com.talmetec.model.bill.response.GetAccountContactInfoResponse;

import java.util.List;

public interface UpdateUserContactContract {

    /**
     * Extends the raw BaseView2, so this view also gets the isLoading callback and an untyped
     * setPresenter.
     */
    interface View extends BaseView2 {

        void checkUserAccountSuccess(List<CheckUserServiceNumResponse> checkUserAccountBeanList);

        void startFragment(String js);

        void getAccountContactInfoSuccess(GetAccountContactInfoResponse getAccountContactInfoBean);

        void updateInfoSubmitSuccess();

    }

    interface Presenter extends BasePresenter {

        void checkUserAccount(String accountNo, String tokenType, String serviceNum);

        void getAccountContactInfo(String accountNo, String tokenType);

        void updateInfoSubmit(UpdateInfoSubmitBean updateInfoSubmitBean);

    }
}
