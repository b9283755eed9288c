/*
 * Pairs a profile view with a presenter that updates the user header from a title, content and
 * file path and resets name and email; the view takes a Base64 string or a reset success or error.
 */
package com.talmetec.contract.account;

import com.talmetec.contract.BasePresenter;
import com.talmetec.contract.BaseView;

public interface UpdateUserInfoContract {

    interface View extends BaseView<Presenter> {

        void showUpdateUserHeader(String base64String);

        void showResetUserInfo();

        void errorResetUserInfo();
    }

    interface Presenter extends BasePresenter {

        void updateUserHeader(String title, String content, String path);

        void resetUserInfo(String name, String email);
    }
}
