/*
 * Declares redemption of an Mbox coupon by coupon id, serial number, autoActiveLoan string and
 * merchant code, with a view that shows the redeem response.
 */
package com.talmetec.contract.home;

import com.talmetec.contract.BasePresenter;
import com.talmetec.contract.BaseView;
import com.talmetec.model.json.response.RedeemMboxCouponResponse;

public interface MboxContract {

    interface View extends BaseView<CSMessageContract.Presenter> {

        void showMboxVerifyResult(RedeemMboxCouponResponse response);
    }

    interface Presenter extends BasePresenter {

        void redeemMCouponReq(String couponId, String serialNum, String autoActiveLoan, String merchantCode);
    }
}
