package com.talmetec.contract.pay;

import com.talmetec.contract.BasePresenter;
import com.talmetec.contract.BaseView;

public interface ICBCContract {

    public interface View extends BaseView{
        void showPayHubToken(String response);
    }

    public interface Presenter extends BasePresenter{
        /**
         * Amount and order id are both Strings, so no numeric check happens at this level.
         */
        void getICBCToken(String amount,String orderId);
    }
}
