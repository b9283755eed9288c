package com.talmetec.contract.pay;

import com.talmetec.contract.BasePresenter;

public interface ICBCContract {

    // no BaseView here: the home and account tabs are already BaseViews of their own presenters
    public interface View {
        void showPayHubToken(String response);
    }

    public interface Presenter extends BasePresenter{
        /**
         * The locale for the e-Pay pages and the service number the token is asked for.
         */
        void getICBCToken(String deLocale,String serviceNo);
    }
}
