/*
 * Contract for paying an eSIM or Wi-Fi plan. The presenter lists payment channels, starts a
 * payment for a token, plan and channel, and queries the result by order id. The view has one show
 * method per channel, each taking what that channel needs: a URL, a WeChat PayReq, a BOC Pay
 * response or a payhub response.
 */
package com.talmetec.contract.bill;

import com.talmetec.common.model.pay.PayhubResponse;
import com.talmetec.contract.BasePresenter;
import com.talmetec.contract.BaseView;
import com.talmetec.common.db.model.BocPayResponse;
import com.talmetec.model.json.EsimPayResult;
import com.talmetec.model.pay.PayChannel;
import com.tencent.mm.opensdk.modelpay.PayReq;

import java.util.List;

public interface EsimPayContract {

    interface View extends BaseView<Presenter> {

        void showPayResult(EsimPayResult.ResultData resultData);

        void showPaymentMethod(List<PayChannel> payInfo);

        void showWechatPay(PayReq wechatBean);

        void showTFBPay(String url, String orderType);

        void showUnionPayWeb(String payUrl);

        void showUnionPayApp(String payUrl);

        void showBocPay(BocPayResponse result);

        void showMPay(String url);

        void showVisaPay(String url);

        void showAliPay(String url);

        /**
         * 澳门地区Alipay
         */
        void showMacaoAliPay(String url);

        void showEpayResult(PayhubResponse payhubResponse);
    }


    interface Presenter extends BasePresenter {

        /**
         * startEsimPay and startWifiPay take the same arguments, and each has its own result query
         * by order id.
         */
        void startEsimPay(String tokenNum, String planId, String payChannel);

        void getEsimPayResult(String orderId);

        void getPaymentMethod();

        void startWifiPay(String tokenNum, String planId, String payChannel);

        void getWifiPayResult(String orderId);
    }
}
