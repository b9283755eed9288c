/*
 * Builds and sends the gift-redemption requests for a payment screen and turns each reply into a
 * call on that screen's view. Every request method fills its parameters with device and app fields
 * from commonElements plus its own fields, runs the call on an I/O thread and handles the reply on
 * the Android main thread. Both redemption methods handle replies the same way: on success they
 * branch on the pay channel to give the view a payload for that channel, and they store the server
 * order number in orderID. paymentResponseForApp then sends that orderID, but only when it is
 * non-empty, and clears it once its own call succeeds.
 */
package com.talmetec.presenter.gift;

import android.util.Log;

import com.talmetec.R;
import com.talmetec.contract.BaseView;
import com.talmetec.contract.gift.GiftPaymentContract;
import com.talmetec.model.gift.GiftGivePageBean;
import com.talmetec.model.gift.GiftPaymentInfo;
import com.talmetec.common.model.pay.EpayResponse;
import com.talmetec.model.json.RedeemVoucherTransferReqBean;
import com.talmetec.common.model.pay.WechatPayResponse;
import com.talmetec.model.json.response.BaseResponse;
import com.talmetec.model.json.response.GetMemberPointsResponse;
import com.talmetec.model.json.response.GiftPaymentResponse;
import com.talmetec.model.json.response.GiftVMPaymentRes;
import com.talmetec.common.model.pay.PayhubResponse;
import com.talmetec.common.model.common.CommonElements;
import com.talmetec.net.RequestErrorException;
import com.talmetec.net.RequestManager;
import com.talmetec.net.WsdlCallbackWrapper;
import com.talmetec.net.WsdlReturnCode;
import com.talmetec.presenter.CommonPresenter;
import com.talmetec.ui.CTMApplication;
import com.talmetec.utils.Base64;
import com.talmetec.utils.StringUtils;
import com.google.gson.Gson;
import com.tencent.mm.opensdk.modelpay.PayReq;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.functions.Function;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.util.HashMap;

/**
 * Presenter for the gift payment contract; request plumbing (commonElements, view, cancel,
 * addRequest) comes from CommonPresenter, and the only state it adds is the order number kept
 * between a redemption reply and the payment confirmation.
 */
public class GiftPaymentPresenter extends CommonPresenter implements GiftPaymentContract.Presenter{
    /**
     * Order number of the latest successful redemption. It is set from the reply for EPAY,
     * MALIPAY, MPA, APA, WPA and BCPAY, reset to "" for any other non-null channel, left unchanged
     * when the channel is null or the status fails, and reset to "" after paymentResponseForApp
     * succeeds.
     */
    private String orderID;

    /**
     * Passes the view and the shared request fields to CommonPresenter, which every request method
     * below reads through view and commonElements.
     */
    public GiftPaymentPresenter(BaseView view, CommonElements commonElements) {
        super(view, commonElements);
    }

    /**
     * Nothing is loaded when the presenter starts; each request only goes out when the screen
     * calls one of the methods below.
     */
    @Override
    public void start() {

    }

    /**
     * Asks the server which payment methods are available for one product in one shop. The reply
     * goes straight to showPaymentMethod, and the presenter does not check its status first.
     */
    @Override
    public void getPaymentMethodReq(String memberId, String productId, String shopCode) {
        // The first eight entries are the device and app fields that every request in this class
        // sends. The module, method and api names that follow all carry the same operation name.
        HashMap<String, String> params = new HashMap<>();
        params.put("appName", commonElements.getAppName());
        params.put("appVersion", commonElements.getAppVersion());
        params.put("deviceType", commonElements.getDeviceType());
        params.put("osVersion", commonElements.getOsVersion());
        params.put("guid", commonElements.getGuid());
        params.put("deviceId", commonElements.getDeviceId());
        params.put("lang", commonElements.getLang());
        params.put("osTypeId", commonElements.getOsTypeId());
        // This request, the member-login check, the ID check and the payment confirmation send api
        // version 1.8.0. Both redemption calls send 2.0.
        params.put("apiVersion", "1.8.0");
        params.put("moduleName", "GetPaymentMethodReq");
        params.put("methodName", "GetPaymentMethodReq");
        params.put("apiName", "GetPaymentMethodReq");
        params.put("memberId",memberId);
        params.put("productId",productId);
        params.put("shopCode",shopCode);
        // Calls cancel with the same tag that addRequest registers just below, so each request
        // kind in this class is tied to one tag string, and a second call goes through cancel
        // before its new stream is added.
        cancel("GetPaymentMethodReq");
        // subscribeOn puts the network call on the I/O scheduler, and observeOn switches to the
        // main thread before onSuccess, so the view is only touched on the UI thread.
        addRequest("GetPaymentMethodReq", RequestManager.getInstance().getJsonCtmService().getPaymentMethodReq(params)
                .subscribeOn(Schedulers.io())
                .map(new Function<GiftPaymentResponse, GiftPaymentResponse>() {
                    @Override
                    public GiftPaymentResponse apply(GiftPaymentResponse res) throws Exception {
                        // Passes the reply through unchanged. Unlike checkMemberLoginReq and
                        // checkID, this stage raises no error for a non-success status.
                        return res;
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new WsdlCallbackWrapper<GiftPaymentResponse>(view) {
                    // Runs on the main thread once the reply arrives. Errors in the stream go to
                    // the wrapper's error path and never reach this method.
                    @Override
                    protected void onSuccess(GiftPaymentResponse res) {
                        ((GiftPaymentContract.View) view).showPaymentMethod(res);
                    }
                }));
    }

    /**
     * Sends the redemption order built from info. On a success status with no pay channel it
     * reports the redemption as done. With a channel it hands the view a channel-specific payment
     * payload, and on a failure status it shows an error message.
     */
    @Override
    public void redeemGiftActionReq(GiftPaymentInfo info, String serviceArea) {
        HashMap<String, String> params = new HashMap<>();
        // activeServNum is only sent when serviceArea is non-empty. The transfer request below
        // sets it every time.
        if (!StringUtils.isEmpty(serviceArea)) {
            params.put("activeServNum", serviceArea);
        }
        params.put("appName", commonElements.getAppName());
        params.put("appVersion", commonElements.getAppVersion());
        params.put("deviceType", commonElements.getDeviceType());
        params.put("osVersion", commonElements.getOsVersion());
        params.put("guid", commonElements.getGuid());
        params.put("deviceId", commonElements.getDeviceId());
        params.put("lang", commonElements.getLang());
        params.put("osTypeId", commonElements.getOsTypeId());
        params.put("apiVersion", "2.0");
        params.put("moduleName", "RedeemGiftActionReq");
        params.put("methodName", "RedeemGiftActionReq");
        params.put("apiName", "RedeemGiftActionReq");

        params.put("serviceNumber",info.getServiceNumber());
        params.put("quantity",info.getQuantity());
        params.put("productId",info.getProductId());
        params.put("pluCode",info.getPluCode());
        params.put("points",info.getPoints());

        // The coupon id list ends with a separator that is stripped here
        if (!StringUtils.isEmpty(info.getCouponIdList()))
            params.put("couponIdList",info.getCouponIdList().substring(0, info.getCouponIdList().length() - 1));

        info.setPriceAmt(info.getPriceAmt());
        // The price comes from info and is sent as it stands; the presenter does no arithmetic on
        // it.
        params.put("priceAmt",info.getPriceAmt());

        params.put("shopId",info.getShopId());
        params.put("shopCode",info.getShopCode());
        params.put("pointType",info.getPointType());
        params.put("memberId",info.getMemberId());
        params.put("memberTier",info.getMemberTier());
        params.put("payChannel", info.getPayChannel());

        // The first name, last name and number of the membership card are only sent as a group,
        // and only when the card number is present.
        if (!StringUtils.isEmpty(info.getMemberShipCardNum())) {
            params.put("memberShipFirstName", info.getMemberShipFirstName());
            params.put("memberShipLastName", info.getMemberShipLastName());
            params.put("memberShipCardNum", info.getMemberShipCardNum());
        }

        // The null check must come first because getPayChannel().equals would throw on a null
        // channel. The goods name is only sent for EPAY, and its text depends on whether lang is
        // "C".
        if (info.getPayChannel() != null && info.getPayChannel().equals("EPAY")) {
            if (commonElements.getLang().equals("C")) {
                params.put("goodsName", " 積分換領");
            } else {
                params.put("goodsName", "Bonus Points Redemption");
            }
        }
        // Contact number and selected date are optional. When empty they are left out of the
        // request, and the date goes under the key vasDateList.
        if(!StringUtils.isEmpty(info.getContactNo())){
            params.put("contactNo",info.getContactNo());
        }
        if(!StringUtils.isEmpty(info.getSelectDate())){
            params.put("vasDateList",info.getSelectDate());
        }
        cancel("RedeemGiftActionReq");
        // The identity map leaves all status checks to onSuccess, so failure statuses arrive there
        // as normal replies and not as stream errors.
        addRequest("RedeemGiftActionReq", RequestManager.getInstance().getJsonCtmService().redeemGiftActionReq(params)
                .subscribeOn(Schedulers.io())
                .map(res -> res).observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new WsdlCallbackWrapper<GiftVMPaymentRes>(view) {
                    @Override
                    protected void onSuccess(GiftVMPaymentRes res) {
                        // WsdlReturnCode decides success from the status field. Every other status
                        // falls to the error-code branch at the end of this method.
                        if (WsdlReturnCode.isSuccess(res.getStatus())) {
                            // A null channel means the redemption needs no external payment, and a
                            // Java switch on a null String would throw, so this case is handled
                            // before either switch.
                            if (info.getPayChannel() == null) {
                                ((GiftPaymentContract.View) view).redeemGiftActionSuccess(res);
                            } else {
                                Gson gson = new Gson();
                                // The first switch only decides orderID: the six listed channels
                                // store the reply's order number, and every other channel, such as
                                // VM or UP, stores "". paymentResponseForApp then sends nothing
                                // for those channels.
                                switch (info.getPayChannel()) {
                                    case "EPAY":
                                    case "MALIPAY":
                                    case "MPA":
                                    case "APA":
                                    case "WPA":
                                    case "BCPAY":
                                        orderID = res.getOrderNum() ;
                                        break;
                                    default:
                                        orderID = "";
                                        break;
                                }
                                // The second switch picks which view method receives the payment
                                // data. Any channel not listed shows nothing.
                                switch (info.getPayChannel()) {
                                    // VM and UP, unlike the other channels, pass the whole reply
                                    // object to the view.
                                    case "VM":
                                        // Open VM page.
                                        ((GiftPaymentContract.View) view).showVMPayMethod(res);
                                        break;
                                    case "WPA":
                                        // For WPA the notifyURL field carries a JSON body and not
                                        // a URL. Only text containing "sign" is parsed; otherwise
                                        // that text itself is shown as the error message.
                                        if (res.getNotifyURL().contains("sign")) {
                                            PayReq request = new PayReq();
                                            // Gson maps the JSON text in notifyURL onto
                                            // WechatPayResponse. If the text is not valid JSON for
                                            // that type, Gson throws here inside onSuccess.
                                            WechatPayResponse response =gson.fromJson(res.getNotifyURL(), WechatPayResponse.class);

                                            // The PayReq is only filled when retCode is exactly
                                            // "200" and returnObj exists. Otherwise showWechatPay
                                            // receives null, and the view has to handle that case.
                                            if(response.getRetCode().equals("200") && response.getReturnObj() != null) {
                                                WechatPayResponse.ReturnObj returnObj = response.getReturnObj();
                                                request.appId = returnObj.getAppid();
                                                request.partnerId = returnObj.getPartnerid();
                                                request.prepayId = returnObj.getPrepayid();
                                                // packageValue is a constant rather than a value
                                                // taken from the server reply; the other PayReq
                                                // fields are copied from returnObj.
                                                request.packageValue = "Sign=WXPay";
                                                request.nonceStr = returnObj.getNoncestr();
                                                request.timeStamp = returnObj.getTimestamp();
                                                request.sign = returnObj.getSign();
                                                Log.e("网络请求的log","appId=" +request.appId +",partnerId=" +request.partnerId +",packageValue=" +request.packageValue +",timeStamp=" +request.timeStamp );
                                            } else {
                                                request = null;
                                            }
                                            ((GiftPaymentContract.View) view).showWechatPay(request);
                                        } else {
                                            view.onSearchError(res.getNotifyURL());
                                        }
                                        break;
                                    case "UP":
                                        // Open UP page.
                                        ((GiftPaymentContract.View) view).showUnionPayMethod(res);
                                        break;
                                    case "APA":
                                        //用于支付宝页面加载URL
                                        ((GiftPaymentContract.View) view).showWebAlipay(res);
                                        break;
                                    case "EPAY":
                                        // EPAY works the same way as WPA: notifyURL is JSON text
                                        // and is only parsed when it contains "token", otherwise
                                        // the text is shown as the error.
                                        if (res.getNotifyURL().contains("token")) {
                                            EpayResponse response = gson.fromJson(res.getNotifyURL(), EpayResponse.class);
                                            // Copies the parsed EPAY fields into the
                                            // PayhubResponse that showEpay expects. Goods name and
                                            // notify mode are fixed values here and do not come
                                            // from the reply.
                                            PayhubResponse payhubResponse = new PayhubResponse();
                                            payhubResponse.setOpenUrl(response.getOpenUrl());
                                            payhubResponse.setAreaCode(response.getAreaCode());
                                            payhubResponse.setDse_locale(response.getDseLocale());
                                            payhubResponse.setAppID(response.getAppId());
                                            payhubResponse.setAppCustID(response.getAppCustId());
                                            payhubResponse.setMerID(response.getMerId());
                                            payhubResponse.setToken(response.getToken());
                                            payhubResponse.setMerAcct(response.getMerAcct());
                                            payhubResponse.setMerCert(response.getMerCert());
                                            payhubResponse.setAmount(response.getAmount());
                                            payhubResponse.setCurType(response.getCurType());
                                            payhubResponse.setGoodsName("CTM");
                                            payhubResponse.setMerID(response.getMerId());
                                            payhubResponse.setMerSignMsg(response.getMerSignMsg());
                                            payhubResponse.setMerURL(response.getMerUrl());
                                            payhubResponse.setNotifyMode("1");
                                            payhubResponse.setOpenUrl(response.getOpenUrl());
                                            payhubResponse.setOrderDate(response.getOrderDate());
                                            payhubResponse.setOrderId(response.getOrderId());
                                            // The order id is written through both setOrderId and
                                            // setOrderid, so either field of PayhubResponse
                                            // carries it.
                                            payhubResponse.setOrderid(response.getOrderId());
                                            payhubResponse.setTmerID(response.getTmerId());
                                            ((GiftPaymentContract.View) view).showEpay(payhubResponse);
                                        } else {
                                            view.onSearchError(res.getNotifyURL());
                                        }
                                        break;
                                    // MPA, MALIPAY and BCPAY give the view only the notifyURL
                                    // string. APA passes the whole reply to showWebAlipay instead.
                                    case "MPA":
                                        //用于打开澳门通支付网页
                                        ((GiftPaymentContract.View) view).showMacauPay(res.getNotifyURL());
                                        break;
                                    case "MALIPAY":
                                        //用于支付宝页面加载URL
                                        ((GiftPaymentContract.View) view).showAliPay(res.getNotifyURL());
                                        break;
                                    case "BCPAY":
                                        ((GiftPaymentContract.View) view).showBCpay(res.getNotifyURL());
                                    // BCPAY has no break, so it runs into default, which does
                                    // nothing more.
                                    default:
                                        break;
                                }
                            }
                        } else {
                            // Each of the four listed codes shows a fixed resource message. Any
                            // other failure code shows the message text from the server reply.
                            int errorCode = WsdlReturnCode.getCode(res.getStatus());
                            if (errorCode == 971) {
                                view.onSearchError(view.getResString(R.string.msg_member_gift_fail_for_vas));
                            } else if (errorCode == 998) {
                                view.onSearchError(view.getResString(R.string.msg_member_gift_fail));
                            } else if (errorCode == 934) {
                                view.onSearchError(view.getResString(R.string.msg_bonus_not_enough_point_and_exchange));
                            } else if (errorCode == 935) {
                                view.onSearchError(view.getResString(R.string.msg_bonus_rdm_fail_not_enough_stock));
                            } else {
                                view.onSearchError(res.getMessage());
                            }
                        }
                    }
                }));

    }

    /**
     * Sends a redemption that is also a gift transfer to a receiver, using a typed request bean
     * instead of a parameter map. The reply is handled in the same way as in redeemGiftActionReq.
     */
    @Override
    public void sendRedeemVoucherTransferReq(GiftPaymentInfo info, GiftGivePageBean giftGivePageBean,String serviceArea) {
        // The bean constructor receives commonElements, so the device and app fields that
        // redeemGiftActionReq adds by hand are not set here one by one.
        RedeemVoucherTransferReqBean redeemVoucherTransferReqBean = new RedeemVoucherTransferReqBean(commonElements);
        // serviceArea is set even when empty or null, unlike the optional activeServNum in
        // redeemGiftActionReq.
        redeemVoucherTransferReqBean.setActiveServNum(serviceArea);
        redeemVoucherTransferReqBean.setApiVersion("2.0");
        redeemVoucherTransferReqBean.setServiceNumber(info.getServiceNumber());
        // Quantity and points are parsed as integers here. A null or non-numeric string throws
        // NumberFormatException before any request is sent, while redeemGiftActionReq sends these
        // same values as strings.
        redeemVoucherTransferReqBean.setQuantity(Integer.parseInt(info.getQuantity()));
        redeemVoucherTransferReqBean.setProductId(info.getProductId());
        redeemVoucherTransferReqBean.setPluCode(info.getPluCode());
        redeemVoucherTransferReqBean.setPoints(Integer.parseInt(info.getPoints()));

        if (!StringUtils.isEmpty(info.getCouponIdList()))
            redeemVoucherTransferReqBean.setCouponIDList(info.getCouponIdList().substring(0, info.getCouponIdList().length() - 1));
        redeemVoucherTransferReqBean.setPriceAmt(info.getPriceAmt());

        redeemVoucherTransferReqBean.setShopId(info.getShopId());
        redeemVoucherTransferReqBean.setShopCode(info.getShopCode());
        redeemVoucherTransferReqBean.setPointType(info.getPointType());
        redeemVoucherTransferReqBean.setMemberId(info.getMemberId());
        redeemVoucherTransferReqBean.setMemberTier(info.getMemberTier());
        redeemVoucherTransferReqBean.setPayChannel(info.getPayChannel());

        if (!StringUtils.isEmpty(info.getMemberShipCardNum())) {
            redeemVoucherTransferReqBean.setMemberShipFirstName(info.getMemberShipFirstName());
            redeemVoucherTransferReqBean.setMemberShipLastName(info.getMemberShipLastName());
            redeemVoucherTransferReqBean.setMemberShipCardNum(info.getMemberShipCardNum());
        }

        // The pay channel is only compared through "EPAY".equals, which already handles null, so
        // the null check is not what protects this line.
        if (info.getPayChannel() != null && "EPAY".equals(info.getPayChannel())) {
            if (commonElements.getLang().equals("C")) {
                redeemVoucherTransferReqBean.setGoodsName(" 積分換領");
            } else {
                redeemVoucherTransferReqBean.setGoodsName("Bonus Points Redemption");
            }
        }


        // The gift fields come from the give-page bean: sender alias, receiver name, receiver
        // contact with its prefix, message template id and text, and the transfer end date.
        redeemVoucherTransferReqBean.setMemberAlias(giftGivePageBean.memberAlias.get());
        redeemVoucherTransferReqBean.setReceiverName(giftGivePageBean.receiverName.get());
        redeemVoucherTransferReqBean.setReceiverContact(giftGivePageBean.getPreNumberContact());
        redeemVoucherTransferReqBean.setMessageTemplateId(giftGivePageBean.getMessageTemplateId());
        redeemVoucherTransferReqBean.setTransferExpDate(giftGivePageBean.getSendEndDate());
        redeemVoucherTransferReqBean.setMessageTemplate(giftGivePageBean.wishText.get());

        // The transfer quantity is the same quantity string that was parsed into an integer above,
        // and this time it is sent without conversion.
        redeemVoucherTransferReqBean.setTransferQty(info.getQuantity());


        cancel("RedeemVoucherTransferReq");
        // The transfer call is registered under its own tag, so it does not cancel a
        // redeemGiftActionReq call, or the other way round.
        addRequest("RedeemVoucherTransferReq", RequestManager.getInstance().getJsonCtmService().redeemVoucherTransferReq(redeemVoucherTransferReqBean)
                .subscribeOn(Schedulers.io())
                .map(new Function<GiftVMPaymentRes, GiftVMPaymentRes>() {
                    @Override
                    public GiftVMPaymentRes apply(GiftVMPaymentRes res) throws Exception {
                        return  res;
                    }
                }).observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new WsdlCallbackWrapper<GiftVMPaymentRes>(view) {
                    @Override
                    protected void onSuccess(GiftVMPaymentRes res) {
                        // From here on the code matches the success and failure handling in
                        // redeemGiftActionReq, including the orderID update. Any change to channel
                        // handling has to be made in both places.
                        if (WsdlReturnCode.isSuccess(res.getStatus())) {
                            if (info.getPayChannel() == null) {
                                ((GiftPaymentContract.View) view).redeemGiftActionSuccess(res);
                            } else {
                                Gson gson = new Gson();
                                // These channels store the reply's order number for
                                // paymentResponseForApp. Any other non-null channel stores "".
                                switch (info.getPayChannel()) {
                                    case "EPAY":
                                    case "MALIPAY":
                                    case "MPA":
                                    case "APA":
                                    case "WPA":
                                    case "BCPAY":
                                        orderID = res.getOrderNum() ;
                                        break;
                                    default:
                                        orderID = "";
                                        break;
                                }
                                switch (info.getPayChannel()) {
                                    case "VM":
                                        // Open VM page.
                                        ((GiftPaymentContract.View) view).showVMPayMethod(res);
                                        break;
                                    case "WPA":
                                        // Only a notifyURL containing "sign" is parsed as
                                        // WechatPayResponse JSON. Otherwise its text is shown as
                                        // the error.
                                        if (res.getNotifyURL().contains("sign")) {
                                            PayReq request = new PayReq();
                                            WechatPayResponse response =gson.fromJson(res.getNotifyURL(), WechatPayResponse.class);

                                            // A retCode other than "200", or a missing returnObj,
                                            // sends null to showWechatPay.
                                            if(response.getRetCode().equals("200") && response.getReturnObj() != null) {
                                                WechatPayResponse.ReturnObj returnObj = response.getReturnObj();
                                                request.appId = returnObj.getAppid();
                                                request.partnerId = returnObj.getPartnerid();
                                                request.prepayId = returnObj.getPrepayid();
                                                request.packageValue = "Sign=WXPay";
                                                request.nonceStr = returnObj.getNoncestr();
                                                request.timeStamp = returnObj.getTimestamp();
                                                request.sign = returnObj.getSign();
                                                Log.e("网络请求的log","appId=" +request.appId +",partnerId=" +request.partnerId +",packageValue=" +request.packageValue +",timeStamp=" +request.timeStamp );
                                            } else {
                                                request = null;
                                            }
                                            ((GiftPaymentContract.View) view).showWechatPay(request);
                                        } else {
                                            view.onSearchError(res.getNotifyURL());
                                        }
                                        break;
                                    case "UP":
                                        // Open UP page.
                                        ((GiftPaymentContract.View) view).showUnionPayMethod(res);
                                        break;
                                    case "APA":
                                        //用于支付宝页面加载URL
                                        ((GiftPaymentContract.View) view).showWebAlipay(res);
                                        break;
                                    case "EPAY":
                                        // The reply is only parsed for EPAY when notifyURL
                                        // contains "token". Otherwise its text becomes the error
                                        // message.
                                        if (res.getNotifyURL().contains("token")) {
                                            EpayResponse response = gson.fromJson(res.getNotifyURL(), EpayResponse.class);
                                            PayhubResponse payhubResponse = new PayhubResponse();
                                            payhubResponse.setOpenUrl(response.getOpenUrl());
                                            payhubResponse.setAreaCode(response.getAreaCode());
                                            payhubResponse.setDse_locale(response.getDseLocale());
                                            payhubResponse.setAppID(response.getAppId());
                                            payhubResponse.setAppCustID(response.getAppCustId());
                                            payhubResponse.setMerID(response.getMerId());
                                            payhubResponse.setToken(response.getToken());
                                            payhubResponse.setMerAcct(response.getMerAcct());
                                            payhubResponse.setMerCert(response.getMerCert());
                                            payhubResponse.setAmount(response.getAmount());
                                            payhubResponse.setCurType(response.getCurType());
                                            payhubResponse.setGoodsName("CTM");
                                            payhubResponse.setMerID(response.getMerId());
                                            payhubResponse.setMerSignMsg(response.getMerSignMsg());
                                            payhubResponse.setMerURL(response.getMerUrl());
                                            payhubResponse.setNotifyMode("1");
                                            payhubResponse.setOpenUrl(response.getOpenUrl());
                                            payhubResponse.setOrderDate(response.getOrderDate());
                                            payhubResponse.setOrderId(response.getOrderId());
                                            // Both order-id setters get the same value, as in
                                            // redeemGiftActionReq.
                                            payhubResponse.setOrderid(response.getOrderId());
                                            payhubResponse.setTmerID(response.getTmerId());
                                            ((GiftPaymentContract.View) view).showEpay(payhubResponse);
                                        } else {
                                            view.onSearchError(res.getNotifyURL());
                                        }
                                        break;
                                    case "MPA":
                                        //用于打开澳门通支付网页
                                        ((GiftPaymentContract.View) view).showMacauPay(res.getNotifyURL());
                                        break;
                                    case "MALIPAY":
                                        //用于支付宝页面加载URL
                                        ((GiftPaymentContract.View) view).showAliPay(res.getNotifyURL());
                                        break;
                                    // Falls through into the empty default after calling
                                    // showBCpay.
                                    case "BCPAY":
                                        ((GiftPaymentContract.View) view).showBCpay(res.getNotifyURL());
                                    default:
                                        break;
                                }
                            }
                        } else {
                            // The same four fixed messages as in redeemGiftActionReq. Any other
                            // code shows the server's message.
                            int errorCode = WsdlReturnCode.getCode(res.getStatus());
                            if (errorCode == 971) {
                                view.onSearchError(view.getResString(R.string.msg_member_gift_fail_for_vas));
                            } else if (errorCode == 998) {
                                view.onSearchError(view.getResString(R.string.msg_member_gift_fail));
                            } else if (errorCode == 934) {
                                view.onSearchError(view.getResString(R.string.msg_bonus_not_enough_point_and_exchange));
                            } else if (errorCode == 935) {
                                view.onSearchError(view.getResString(R.string.msg_bonus_rdm_fail_not_enough_stock));
                            } else {
                                view.onSearchError(res.getMessage());
                            }
                        }
                    }
                }));
    }

    /**
     * Checks the current member's login and hands the points reply to showGiftActionRes.
     */
    @Override
    public void checkMemberLoginReq() {
        // The map has Object values, while the other requests use String values. Every value put
        // here is still a String.
        HashMap<String, Object> params = new HashMap<>();
        params.put("appName", commonElements.getAppName());
        params.put("appVersion", commonElements.getAppVersion());
        params.put("deviceType", commonElements.getDeviceType());
        params.put("osVersion", commonElements.getOsVersion());
        params.put("guid", commonElements.getGuid());
        params.put("deviceId", commonElements.getDeviceId());
        params.put("lang", commonElements.getLang());
        params.put("osTypeId", commonElements.getOsTypeId());
        params.put("apiVersion", "1.8.0");
        params.put("moduleName", "CheckMemberLoginReq");
        params.put("methodName", "CheckMemberLoginReq");
        params.put("apiName", "CheckMemberLoginReq");
        // verifyIdFlag is sent as the text "false", not as a boolean.
        params.put("verifyIdFlag", "false");
        // The member id is read from the application context, whereas checkID reads it from
        // commonElements.
        params.put("memberId", CTMApplication.getAppContext().getMemberId());
        cancel("CheckMemberLoginReq");
        addRequest("CheckMemberLoginReq", RequestManager.getInstance().getJsonCtmService().checkMemberLoginReq(params)
                .subscribeOn(Schedulers.io())
                .map(new Function<GetMemberPointsResponse, GetMemberPointsResponse>() {
                    @Override
                    public GetMemberPointsResponse apply(GetMemberPointsResponse memberPointsResponse) throws Exception {
                        // This runs on the I/O thread. A failure status becomes a
                        // RequestErrorException with the server's code and message, which ends the
                        // stream on its error path, so onSuccess only ever sees successful
                        // replies.
                        if (WsdlReturnCode.isSuccess(memberPointsResponse.getStatus())) {
                            return memberPointsResponse;
                        } else {
                            throw new RequestErrorException(WsdlReturnCode.getCode(memberPointsResponse.getStatus()), memberPointsResponse.getMessage());
                        }
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new WsdlCallbackWrapper<GetMemberPointsResponse>(view) {
                    @Override
                    protected void onSuccess(GetMemberPointsResponse memberPointsResponse) {
                        ((GiftPaymentContract.View) view).showGiftActionRes(memberPointsResponse);
                    }
                }));

    }

    /**
     * Checks an ID the user typed for the member and passes a successful reply to checkIDResult.
     */
    @Override
    public void checkID(String memberIDStr) {
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("appName", commonElements.getAppName());
        params.put("appVersion", commonElements.getAppVersion());
        params.put("deviceType", commonElements.getDeviceType());
        params.put("osVersion", commonElements.getOsVersion());
        params.put("guid", commonElements.getGuid());
        params.put("deviceId", commonElements.getDeviceId());
        params.put("lang", commonElements.getLang());
        params.put("osTypeId", commonElements.getOsTypeId());
        params.put("apiVersion", "1.8.0");
        params.put("moduleName", "checkLoyMemberId");
        params.put("methodName", "checkLoyMemberId");
        params.put("apiName", "checkLoyMemberId");
        params.put("memberId", commonElements.getMemberId());
        // The typed ID goes out Base64-encoded through the project's Base64 utility and not as
        // plain text.
        params.put("customerId", Base64.encode(memberIDStr));
        cancel("checkLoyMemberId");
        addRequest("checkLoyMemberId", RequestManager.getInstance().getJsonCtmService().getCheckLoyMemberId(params)
                .subscribeOn(Schedulers.io())
                .map(new Function<BaseResponse, BaseResponse>() {
                    @Override
                    public BaseResponse apply(final BaseResponse baseResponse) throws Exception {
                        // Each failure code becomes a RequestErrorException with a message picked
                        // for that code. 976 and 998 share one message, 996 builds its text from
                        // the server message through getMessage_996, and any other code uses the
                        // resource that resultMessageResId picks. These getResString calls run on
                        // the I/O thread, because observeOn comes after this stage.
                        if (WsdlReturnCode.isSuccess(baseResponse.getStatus())) {
                            return baseResponse;
                        } else if (WsdlReturnCode.getCode(baseResponse.getStatus()) == 937) {
                            throw new RequestErrorException(WsdlReturnCode.getCode(baseResponse.getStatus()), view.getResString(R.string.msg_bonus_member_changed));
                        } else if (WsdlReturnCode.getCode(baseResponse.getStatus()) == 976) {
                            throw new RequestErrorException(WsdlReturnCode.getCode(baseResponse.getStatus()), view.getResString(R.string.msg_gift_detail_incorrect_id));
                        } else if (WsdlReturnCode.getCode(baseResponse.getStatus()) == 996) {
                            throw new RequestErrorException(WsdlReturnCode.getCode(baseResponse.getStatus()), WsdlReturnCode.getMessage_996(view, baseResponse.getMessage()));
                        } else if (WsdlReturnCode.getCode(baseResponse.getStatus()) == 998) {
                            throw new RequestErrorException(WsdlReturnCode.getCode(baseResponse.getStatus()), view.getResString(R.string.msg_gift_detail_incorrect_id));
                        } else {
                            throw new RequestErrorException(WsdlReturnCode.getCode(baseResponse.getStatus()), view.getResString(WsdlReturnCode.resultMessageResId(baseResponse.getStatus())));
                        }
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new WsdlCallbackWrapper<BaseResponse>(view) {
                    // Only reached when the status was a success, since every other status was
                    // turned into an error above.
                    @Override
                    protected void onSuccess(BaseResponse baseResponse) {
                        ((GiftPaymentContract.View) view).checkIDResult(baseResponse);
                    }
                }));
    }

    /**
     * Confirms the stored order to the server after a payment. The call only goes out if an
     * earlier redemption reply put a non-empty number in orderID.
     */
    @Override
    public void paymentResponseForApp() {
        // When orderID is empty or null, which includes VM and UP payments and calls made before
        // any redemption, nothing is sent and nothing is reported to the view.
        if(!StringUtils.isEmpty(orderID)) {
            HashMap<String, String> params = new HashMap<>();
            params.put("apiName", "paymentResponseForApp");
            params.put("moduleName", "paymentResponseForApp");
            params.put("appName", commonElements.getAppName());
            params.put("appVersion", commonElements.getAppVersion());
            params.put("deviceType", commonElements.getDeviceType());
            params.put("osVersion", commonElements.getOsVersion());
            params.put("guid", commonElements.getGuid());
            params.put("deviceId", commonElements.getDeviceId());
            params.put("lang", commonElements.getLang());
            params.put("osTypeId", commonElements.getOsTypeId());
            params.put("apiVersion", "1.8.0");
            // payType is always "O", and orderId is the order number stored from the last
            // redemption reply.
            params.put("payType", "O");
            params.put("orderId", orderID);
            cancel("paymentResponseForApp");
            addRequest("paymentResponseForApp", RequestManager.getInstance().getJsonCtmService().paymentResponseForApp(params)
                    .subscribeOn(Schedulers.io())
                    .map(res -> res).observeOn(AndroidSchedulers.mainThread())
                    .subscribeWith(new WsdlCallbackWrapper<BaseResponse>(view) {
                        @Override
                        protected void onSuccess(BaseResponse res) {
                            // Clearing orderID means a second call does nothing until the next
                            // redemption stores a new order number. If the request fails, the
                            // number stays, so a later call sends it again.
                            orderID = "";
                        }
                    }));
        }
    }
}
