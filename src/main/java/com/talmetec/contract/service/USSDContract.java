/*
 * Pairs a view and presenter for USSD codes: prepaid and postpaid codes are requested separately
 * with no arguments, and the view takes each code as a string, plus showContent and onSearchError.
 */
package com.talmetec.contract.service;

import com.talmetec.contract.BasePresenter;
import com.talmetec.contract.BaseView;

public interface USSDContract {
    interface View extends BaseView {
        void showPrepaidUSSD(String code);

        void showPostpaidUSSD(String code);

        void showContent(String content);

        void onSearchError(String shops);
    }

    interface Presenter extends BasePresenter {
        void getPostpaidUSSD();

        void getPrepaidUSSD();
    }
}
