package com.talmetec.contract.bill;

import com.talmetec.common.model.pay.PayhubResponse;
import com.talmetec.contract.BasePresenter;
import com.talmetec.contract.BaseView;
import com.talmetec.model.BasePayBean;
import com.talmetec.model.bill.PortalPayBean;
import com.talmetec.model.json.BocPayResponse;
import com.talmetec.model.pay.PayChannel;
import com.tencent.mm.opensdk.modelpay.PayReq;

import java.util.List;

public interface PayContract {

    interface View extends BaseView<Presenter> {

        void showEpay(PayhubResponse epayBean);

        void showWechatPay(PayReq wechatBean);

        void showBCpay(String url);

        void showPaymentMethod(List<PayChannel> payInfo);

        void showVisaWebPay(String payUrl);

        void showUnionWebPay(String payUrl);

        void showAliPay(String payUrl);

        void showAliPayWeb(String payUrl);

        void showBocPay(BocPayResponse result);

        void showMacauPay(String payUrl);

        void showTFBPay(String url, String orderType);

        /**
         * Separate from the inherited onSearchError, so implementations provide both error
         * callbacks.
         */
        void onError(String errMsg);
    }

    interface Presenter extends BasePresenter {

        void paymentResponseForApp();

        void getPaymentMethod();

        /**
         * Overloaded with a PortalPayBean version. Java picks the overload from the argument's
         * declared type at compile time, not from its runtime class.
         */
        void submitToPay(BasePayBean resultBean);

        void submitToPay(PortalPayBean getUserCreditCardResponse);
    }
}
