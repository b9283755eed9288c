/*
 * Contract for mobile bills and a payment cart. One Presenter type serves three views: View shows
 * the bill summary, CartView reacts to starting the cart and to cart adds and deletes, and
 * PorTalView starts binding a card for auto pay.
 */
package com.talmetec.contract.bill;

import com.talmetec.contract.BasePresenter;
import com.talmetec.contract.BaseView;
import com.talmetec.model.json.PaymentCartReqBean;
import com.talmetec.model.json.response.MobileBillSummaryResponse;

import java.util.Map;

public interface MobileBillContract {

    interface View extends BaseView<Presenter> {

        void showMobileBill(MobileBillSummaryResponse mobileBillSummaryResponse);

    }

    interface Presenter extends BasePresenter {

        void getMobileBill(String servMobile, String verifyIdFlag, String customerId, String accNo, boolean isMobile);

        /**
         * View, add and delete all take the full PaymentCartReqBean; its action picks the one.
         */
        void paymentCartReq(PaymentCartReqBean paymentCartReqBean);

        void getAccountInfo(Map<String, String> startTwo);

    }

    /**
     * Uses the same Presenter type as View, so one presenter implementation can drive either
     * screen.
     */
    interface CartView extends BaseView<Presenter> {

        void startCart(String js);

        void paymentCartReqAddSuccess(String message);

        void paymentCartReqDelSuccess();

    }

    interface PorTalView extends BaseView<Presenter> {

        void startBindCardAutoPay(String js);

    }

}
