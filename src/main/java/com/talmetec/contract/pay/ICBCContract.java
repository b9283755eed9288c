package com.talmetec.contract.pay;

import com.talmetec.contract.BasePresenter;
import com.talmetec.contract.BaseView;

public interface ICBCContract {

    public interface View extends BaseView{
        void showPayHubToken(String response);
    }

    public interface Presenter extends BasePresenter{
        /**
         * The locale for the e-Pay pages and the service number the token is asked for.
         */
        void getICBCToken(String deLocale,String serviceNo);
    }
}
