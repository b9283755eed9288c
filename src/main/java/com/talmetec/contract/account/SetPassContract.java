/*
 * Pairs a view having onUpdateSuccess and onSearchError with a presenter whose one request is
 * updatePassword; the error callback's parameter is named password.
 */
package com.talmetec.contract.account;

import com.talmetec.contract.BasePresenter;
import com.talmetec.contract.BaseView;

public interface SetPassContract {

    interface View extends BaseView<Presenter> {
        void onUpdateSuccess();

        void onSearchError(String password);
    }

    interface Presenter extends BasePresenter {
        void updatePassword(String password);
    }
}
