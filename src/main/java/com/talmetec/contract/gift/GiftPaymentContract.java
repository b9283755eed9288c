/*
 * Defines gift payment. The presenter fetches payment methods for a sub activity, redeems a gift
 * directly or as a voucher transfer, checks login, and checks a voucher PIN. The view has one
 * display method for each payment channel. Those methods take different shapes: raw strings,
 * GiftVMPaymentRes, a PayhubResponse, or a WeChat SDK PayReq.
 */
package com.talmetec.contract.gift;

import com.talmetec.contract.BasePresenter;
import com.talmetec.contract.BaseView;
import com.talmetec.model.gift.GiftGivePageBean;
import com.talmetec.model.gift.GiftPaymentInfo;
import com.talmetec.model.json.response.BaseResponse;
import com.talmetec.model.json.response.GetMemberPointsResponse;
import com.talmetec.model.json.response.GiftPaymentResponse;
import com.talmetec.model.json.response.GiftVMPaymentRes;
import com.talmetec.common.model.pay.PayhubResponse;
import com.tencent.mm.opensdk.modelpay.PayReq;

public interface GiftPaymentContract {
    interface View extends BaseView<BasePresenter> {
        void showPaymentMethod(GiftPaymentResponse res);

        void showWebAlipay(GiftVMPaymentRes response);

        void showGiftActionRes(GetMemberPointsResponse res);

        void redeemGiftActionSuccess(GiftVMPaymentRes response);

        /**
         * Macau Pay, Alipay and BC pay each receive a raw String, while the web Alipay, UnionPay
         * and VM methods receive a parsed GiftVMPaymentRes.
         */
        void showMacauPay(String response);

        void showAliPay(String response);

        void showBCpay(String response);

        void showUnionPayMethod(GiftVMPaymentRes response);

        void showVMPayMethod(GiftVMPaymentRes response);

        void checkIDResult(BaseResponse baseResponse);

        /**
         * Receives a PayhubResponse, which comes from a separate common model package.
         */
        void showEpay(PayhubResponse response);

        /**
         * 微信支付
         */
        void showWechatPay(PayReq response);
    }

    interface Presenter extends BasePresenter {
        /**
         * The amount is passed as the string drawAmt, not as a number.
         */
        void getPaymentMethodReq(String subActivityId, String paymentType,String drawAmt);

        /**
         * This redeems directly; sendRedeemVoucherTransferReq below takes the same payment info
         * and delivery string, plus a GiftGivePageBean for the recipient.
         */
        void redeemGiftActionReq(GiftPaymentInfo giftPaymentInfo, String giftDelivery);

        void checkMemberLoginReq();

        void sendRedeemVoucherTransferReq(GiftPaymentInfo giftPaymentInfo, GiftGivePageBean giftGivePageBean, String giftDelivery);

        /**
         * Pairs with the view's checkIDResult, which receives a BaseResponse.
         */
        void checkID(String voucherPIN);
        //trigger paymentresponseApp
        void paymentResponseForApp();
    }
}
