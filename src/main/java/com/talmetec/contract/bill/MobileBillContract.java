package com.talmetec.contract.bill;

import com.talmetec.contract.BasePresenter;
import com.talmetec.contract.BaseView;
import com.talmetec.model.json.PaymentCartReqBean;
import com.talmetec.model.json.response.MobileBillSummaryResponse;

import java.util.List;
import java.util.Map;

public interface MobileBillContract {

    /**
     * View, CartView and PorTalView all bind to the same Presenter, so one implementation must
     * serve the bill, cart and portal views.
     */
    interface View extends BaseView<Presenter> {

        void showMobileBill(MobileBillSummaryResponse mobileBillSummaryResponse);

        void showAllPendingBill(List<MobileBillSummaryResponse> accounts);

    }

    interface Presenter extends BasePresenter {

        void getMobileBill(String accountNum, String tokenType, String startDate, String endDate, boolean fromSOH);

        /**
         * Unlike getMobileBill, takes no end date and no fromSOH flag.
         */
        void getOtherBill(String accountNum, String tokenType, String startDate);

        void getAllPendingBill();

        /**
         * Add, delete and check all take the full PaymentCartReqBean; getPaymentCart takes none.
         */
        void addToPaymentCart(PaymentCartReqBean paymentCartReqBean);

        void deleteFromPaymentCart(PaymentCartReqBean paymentCartReqBean);

        void checkPaymentCart(PaymentCartReqBean paymentCartReqBean);

        void getPaymentCart();

        void getAccountInfo(Map<String, String> startTwo);

    }

    interface CartView extends BaseView<Presenter> {

        void startCart(String js);

        void checkPaymentCartSuccess(PaymentCartReqBean paymentCartReqBean);

        void paymentCartReqAddSuccess();

        void paymentCartReqDelSuccess();

    }

    interface PorTalView extends BaseView<Presenter> {

        void startBindCardAutoPay(String js);

    }

}
