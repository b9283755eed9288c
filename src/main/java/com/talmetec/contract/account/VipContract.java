/*
 * Pairs a view with a presenter whose parameterless getVipInfo request matches showVipInfo, which
 * accepts a VIPCardInfoResponse.
 */
package com.talmetec.contract.account;

import com.talmetec.contract.BasePresenter;
import com.talmetec.contract.BaseView;
import com.talmetec.model.json.response.VIPCardInfoResponse;

public interface VipContract {

    interface View extends BaseView<Presenter> {

        void showVipInfo(VIPCardInfoResponse response);
    }

    interface Presenter extends BasePresenter {
        void getVipInfo();
    }
}
