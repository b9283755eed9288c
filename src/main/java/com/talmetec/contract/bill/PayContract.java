/*
 * Bill payment contract: the presenter fetches payment methods and prepares a payment for a
 * PayBean with a type and an active service number, and the view gets one show callback per
 * channel, carrying a payhub response, a WeChat PayReq or a URL.
 */
package com.talmetec.contract.bill;

import com.talmetec.common.model.pay.PayhubResponse;
import com.talmetec.contract.BasePresenter;
import com.talmetec.contract.BaseView;
import com.talmetec.model.bill.PayBean;
import com.talmetec.model.json.GetPaymentMethodResponse;
import com.tencent.mm.opensdk.modelpay.PayReq;

import java.util.List;

public interface PayContract {

    interface View extends BaseView<Presenter> {

        void showEpay(PayhubResponse epayBean);

        void showWechatPay(PayReq wechatBean);

        void showBCpay(String url);

        void showPaymentMethod(List<GetPaymentMethodResponse.PayTypeBean> payInfo);

        void showAliPay(String payUrl);

        void showAliPayWeb(String payUrl);

        void showMacauPay(String payUrl);

        /**
         * Unlike onSearchError, this error callback carries no message.
         */
        void onError();
    }

    interface Presenter extends BasePresenter {

        void paymentResponseForApp();

        void getPaymentMethod();

        void getMacau(PayBean paymentPayBean, String type, String activeServNo);
    }
}
