/*
 * Sends coupon requests: authorizer status and update, delivery-service add and check, the member
 * voucher list, and coupon use. Each method fills a parameter map with the device and app fields
 * from commonElements, a fixed apiVersion and the request name as module, method and API name,
 * then adds its own fields. Calls run on the IO scheduler, and results reach the main thread
 * through a WsdlCallbackWrapper. Two requests pass every reply straight to the view whatever its
 * status. The others throw RequestErrorException on a failed status, so their onSuccess sees only
 * successful replies.
 */
package com.talmetec.presenter.gift;

import com.talmetec.R;
import com.talmetec.contract.BaseView;
import com.talmetec.contract.gift.NewCouponContract;
import com.talmetec.model.json.response.BaseResponse;
import com.talmetec.model.json.response.CheckAuthorizerStatusResponse;
import com.talmetec.model.json.response.CheckIsAddDeliveryResponse;
import com.talmetec.model.json.response.GetBuddyVoucherResponse;
import com.talmetec.common.model.common.CommonElements;
import com.talmetec.net.RequestErrorException;
import com.talmetec.net.RequestManager;
import com.talmetec.net.WsdlCallbackWrapper;
import com.talmetec.net.WsdlReturnCode;
import com.talmetec.presenter.CommonPresenter;
import com.talmetec.utils.Base64;
import com.talmetec.utils.StringUtils;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.functions.Function;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The onSuccess handlers cast the view to NewCouponContract.View without checking, so the BaseView
 * passed to the constructor must implement that interface.
 */
public class NewCouponPresenter extends CommonPresenter implements NewCouponContract.Presenter {
    public NewCouponPresenter(BaseView view, CommonElements commonElements) {
        super(view, commonElements);
    }

    /**
     * The transaction id is the only field added to the common map. Both the request and the
     * result are keyed CheckAuthorizerStatusReq.
     */
    @Override
    public void checkAuthorizerStatusReq(String transactionId) {
        Map<String, String> map = new HashMap<>();
        map.put("appName", commonElements.getAppName());
        map.put("appVersion", commonElements.getAppVersion());
        map.put("deviceType", commonElements.getDeviceType());
        map.put("osVersion", commonElements.getOsVersion());
        map.put("guid", commonElements.getGuid());
        map.put("deviceId", commonElements.getDeviceId());
        map.put("lang", commonElements.getLang());
        map.put("osTypeId", commonElements.getOsTypeId());
        map.put("apiVersion", "1.8.0");
        map.put("moduleName", "CheckAuthorizerStatusReq");
        map.put("methodName", "CheckAuthorizerStatusReq");
        map.put("apiName", "CheckAuthorizerStatusReq");
        map.put("transactionId", transactionId);
        cancel("CheckAuthorizerStatusReq");
        addRequest("CheckAuthorizerStatusReq", RequestManager.getInstance().getJsonCtmService()
                .checkAuthorizerStatusReq(map)
                .subscribeOn(Schedulers.io())
                .map(new Function<CheckAuthorizerStatusResponse, CheckAuthorizerStatusResponse>() {
                    @Override
                    public CheckAuthorizerStatusResponse apply(CheckAuthorizerStatusResponse baseResponse) throws Exception {
                        // Status is passed through unchecked; the view evaluates it
                        return baseResponse;
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new WsdlCallbackWrapper<CheckAuthorizerStatusResponse>(view) {
                    // Because the map step never throws, this is reached for every reply the
                    // service returns, including replies with a failure status.
                    @Override
                    protected void onSuccess(CheckAuthorizerStatusResponse baseResponse) {
                        ((NewCouponContract.View) NewCouponPresenter.this.view).showAuthorizerStatus(baseResponse);
                    }
                }));
    }

    /**
     * The authorizer fields are sent as given, with no encoding and no empty check. This differs
     * from the delivery request below, which encodes its personal fields.
     */
    @Override
    public void updateAuthorizeReq(String transactionId, String authorizerName, String authorizerId, String authorizerContactNumber) {
        Map<String, String> map = new HashMap<>();
        map.put("appName", commonElements.getAppName());
        map.put("appVersion", commonElements.getAppVersion());
        map.put("deviceType", commonElements.getDeviceType());
        map.put("osVersion", commonElements.getOsVersion());
        map.put("guid", commonElements.getGuid());
        map.put("deviceId", commonElements.getDeviceId());
        map.put("lang", commonElements.getLang());
        map.put("osTypeId", commonElements.getOsTypeId());
        map.put("apiVersion", "1.8.0");
        map.put("moduleName", "UpdateAuthorizeReq");
        map.put("methodName", "UpdateAuthorizeReq");
        map.put("apiName", "UpdateAuthorizeReq");
        map.put("transactionId", transactionId);
        map.put("authorizerName", authorizerName);
        map.put("authorizerId", authorizerId);
        map.put("authorizerContactNumber", authorizerContactNumber);
        cancel("UpdateAuthorizeReq");
        addRequest("UpdateAuthorizeReq", RequestManager.getInstance().getJsonCtmService()
                .updateAuthorizeReq(map)
                .subscribeOn(Schedulers.io())
                .map(new Function<BaseResponse, BaseResponse>() {
                    @Override
                    public BaseResponse apply(BaseResponse baseResponse) throws Exception {
                        // Only a status accepted by isSuccess reaches updateAuthorizeSuccess.
                        // Anything else becomes an error carrying the server's message.
                        if (WsdlReturnCode.isSuccess(baseResponse.getStatus())) {
                            return baseResponse;
                        } else {
                            throw new RequestErrorException(WsdlReturnCode.getCode(baseResponse.getStatus()), baseResponse.getMessage());
                        }
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new WsdlCallbackWrapper<BaseResponse>(view) {
                    @Override
                    protected void onSuccess(BaseResponse baseResponse) {
                        ((NewCouponContract.View) NewCouponPresenter.this.view).updateAuthorizeSuccess(baseResponse);
                    }
                }));
    }

    /**
     * consumerEmail and deliveryAddressId are accepted but not put into the map.
     */
    @Override
    public void addDeliverServiceReq(String customerName, String contactNo, String merchantBrand, String reservationNo, String consumerEmail,
                                     String deliveryAddress, String deliveryAddressId, String remark, String transactionId, String couponId) {
        Map<String, String> map = new HashMap<>();
        map.put("appName", commonElements.getAppName());
        map.put("appVersion", commonElements.getAppVersion());
        map.put("deviceType", commonElements.getDeviceType());
        map.put("osVersion", commonElements.getOsVersion());
        map.put("guid", commonElements.getGuid());
        map.put("deviceId", commonElements.getDeviceId());
        map.put("lang", commonElements.getLang());
        map.put("osTypeId", commonElements.getOsTypeId());
        map.put("apiVersion", "1.8.0");
        map.put("moduleName", "AddDeliverServiceReq");
        map.put("methodName", "AddDeliverServiceReq");
        map.put("apiName", "AddDeliverServiceReq");
        // The contact number gates the recipient block. With contactNo "" the map carries no
        // customerName, contactNo, deliveryAddress or Remark, yet merchantBrand is still sent.
        if (!StringUtils.isEmpty(contactNo)) {
            // Recipient fields are encoded with the project's Base64 helper before they are placed
            // in the map.
            map.put("customerName", Base64.encode(customerName));
            map.put("contactNo", Base64.encode(contactNo));
            map.put("deliveryAddress", Base64.encode(deliveryAddress));
            // The remark goes under the key "Remark" with a capital R, and only when it is
            // non-empty and a contact number is present.
            if (!StringUtils.isEmpty(remark))
                map.put("Remark", Base64.encode(remark));
        }
        // The merchant brand is encoded and added on every call, whatever the other arguments
        // hold.
        map.put("merchantBrand", Base64.encode(merchantBrand));
        // The reservation number is optional. When it is empty, the key is left out rather than
        // sent blank.
        if (!StringUtils.isEmpty(reservationNo))
            map.put("reservationNo", Base64.encode(reservationNo));
        // These keys are spelled transactionID and couponID, unlike transactionId in the
        // authorizer requests. The ids themselves are sent unencoded.
        map.put("transactionID", transactionId);
        map.put("couponID", couponId);
        cancel("AddDeliverServiceReq");
        addRequest("AddDeliverServiceReq", RequestManager.getInstance().getJsonCtmService()
                .addDeliverServiceReq(map)
                .subscribeOn(Schedulers.io())
                .map(new Function<BaseResponse, BaseResponse>() {
                    @Override
                    public BaseResponse apply(BaseResponse baseResponse) throws Exception {
                        if (WsdlReturnCode.isSuccess(baseResponse.getStatus())) {
                            return baseResponse;
                        } else {
                            throw new RequestErrorException(WsdlReturnCode.getCode(baseResponse.getStatus()), baseResponse.getMessage());
                        }
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new WsdlCallbackWrapper<BaseResponse>(view) {
                    @Override
                    protected void onSuccess(BaseResponse baseResponse) {
                        ((NewCouponContract.View) NewCouponPresenter.this.view).addDeliverServiceSuccess(baseResponse);
                    }
                }));
    }

    /**
     * The key spellings match addDeliverServiceReq, and the result goes to the view unchecked,
     * just as in checkAuthorizerStatusReq.
     */
    @Override
    public void checkIsAddDeliveryServiceReq(String transactionId, String couponId) {
        Map<String, String> map = new HashMap<>();
        map.put("appName", commonElements.getAppName());
        map.put("appVersion", commonElements.getAppVersion());
        map.put("deviceType", commonElements.getDeviceType());
        map.put("osVersion", commonElements.getOsVersion());
        map.put("guid", commonElements.getGuid());
        map.put("deviceId", commonElements.getDeviceId());
        map.put("lang", commonElements.getLang());
        map.put("osTypeId", commonElements.getOsTypeId());
        map.put("apiVersion", "1.8.0");
        map.put("moduleName", "CheckIsAddDeliveryServiceReq");
        map.put("methodName", "CheckIsAddDeliveryServiceReq");
        map.put("apiName", "CheckIsAddDeliveryServiceReq");
        map.put("transactionID", transactionId);
        map.put("couponID", couponId);
        cancel("CheckIsAddDeliveryServiceReq");
        addRequest("CheckIsAddDeliveryServiceReq", RequestManager.getInstance().getJsonCtmService()
                .checkIsAddDeliveryServiceReq(map)
                .subscribeOn(Schedulers.io())
                .map(new Function<CheckIsAddDeliveryResponse, CheckIsAddDeliveryResponse>() {
                    @Override
                    public CheckIsAddDeliveryResponse apply(CheckIsAddDeliveryResponse baseResponse) throws Exception {
                        // Status is passed through unchecked; the view evaluates it
                        return baseResponse;
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new WsdlCallbackWrapper<CheckIsAddDeliveryResponse>(view) {
                    @Override
                    protected void onSuccess(CheckIsAddDeliveryResponse baseResponse) {
                        ((NewCouponContract.View) NewCouponPresenter.this.view).showCheckIsAddDeliveryServiceResult(baseResponse);
                    }
                }));
    }

    /**
     * The parameter order is status, member id, voucher number, but in the map the voucher number
     * is put first, under the key voucherNum.
     */
    @Override
    public void getMemberVoucher(String voucherStatus, String memberId, String voucherNumber) {
        Map<String, String> map = new HashMap<>();
        map.put("appName", commonElements.getAppName());
        map.put("appVersion", commonElements.getAppVersion());
        map.put("deviceType", commonElements.getDeviceType());
        map.put("osVersion", commonElements.getOsVersion());
        map.put("guid", commonElements.getGuid());
        map.put("deviceId", commonElements.getDeviceId());
        map.put("lang", commonElements.getLang());
        map.put("osTypeId", commonElements.getOsTypeId());
        map.put("apiVersion", "1.8.0");
        map.put("moduleName", "GetMemVoucherReq");
        map.put("methodName", "GetMemVoucherReq");
        map.put("apiName", "GetMemVoucherReq");
        map.put("voucherNum", voucherNumber);
        map.put("voucherStatus", voucherStatus);
        map.put("memberId", memberId);
        cancel("GetMemVoucherReq");
        addRequest("GetMemVoucherReq", RequestManager.getInstance().getJsonCtmService()
                .getMemberVoucher(map)
                .subscribeOn(Schedulers.io())
                .map(new Function<GetBuddyVoucherResponse, List<GetBuddyVoucherResponse.VoucherList>>() {
                    @Override
                    public List<GetBuddyVoucherResponse.VoucherList> apply(GetBuddyVoucherResponse baseResponse) throws Exception {
                        if (WsdlReturnCode.isSuccess(baseResponse.getStatus())) {
                            // If getVoucherList returns null, RxJava rejects the null from map and
                            // the subscriber gets an error instead of an empty list.
                            return baseResponse.getVoucherList();
                        } else {
                            throw new RequestErrorException(WsdlReturnCode.getCode(baseResponse.getStatus()), baseResponse.getMessage());
                        }
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new WsdlCallbackWrapper<List<GetBuddyVoucherResponse.VoucherList>>(view) {
                    @Override
                    protected void onSuccess(List<GetBuddyVoucherResponse.VoucherList> voucherList) {
                        ((NewCouponContract.View) NewCouponPresenter.this.view).showCouponList(voucherList);
                    }
                }));
    }


    /**
     * The voucher number is sent as voucherID and the pin code as merchantPinCode.
     */
    @Override
    public void useCouponReq(String memberNumber, String voucherNumber, String pinCode) {
        Map<String, String> map = new HashMap<>();
        map.put("appName", commonElements.getAppName());
        map.put("appVersion", commonElements.getAppVersion());
        map.put("deviceType", commonElements.getDeviceType());
        map.put("osVersion", commonElements.getOsVersion());
        map.put("guid", commonElements.getGuid());
        map.put("deviceId", commonElements.getDeviceId());
        map.put("lang", commonElements.getLang());
        map.put("osTypeId", commonElements.getOsTypeId());
        map.put("apiVersion", "1.8.0");
        map.put("moduleName", "UseCouponReq");
        map.put("methodName", "UseCouponReq");
        map.put("apiName", "UseCouponReq");
        map.put("memberNumber", memberNumber);
        map.put("voucherID", voucherNumber);
        map.put("merchantPinCode", pinCode);
        cancel("UseCouponReq");
        addRequest("UseCouponReq", RequestManager.getInstance().getJsonCtmService()
                .useCouponReq(map)
                .subscribeOn(Schedulers.io())
                .map(new Function<BaseResponse, BaseResponse>() {
                    @Override
                    public BaseResponse apply(BaseResponse baseResponse) throws Exception {
                        // Three outcomes: success passes the response on, code 998 becomes an
                        // error with a local message, and any other failure keeps the server's
                        // message.
                        if (WsdlReturnCode.isSuccess(baseResponse.getStatus())) {
                            return baseResponse;
                        } else if (WsdlReturnCode.getCode(baseResponse.getStatus()) == 998) {
                            // For 998 the server's message is replaced by the view's
                            // msg_verify_failed string. That string is read on the IO thread,
                            // since this map runs before observeOn.
                            throw new RequestErrorException(WsdlReturnCode.getCode(baseResponse.getStatus()), NewCouponPresenter.this.view.getResString(R.string.msg_verify_failed));
                        } else {
                            throw new RequestErrorException(WsdlReturnCode.getCode(baseResponse.getStatus()), baseResponse.getMessage());
                        }
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new WsdlCallbackWrapper<BaseResponse>(view) {
                    @Override
                    protected void onSuccess(BaseResponse baseResponse) {
                        ((NewCouponContract.View) NewCouponPresenter.this.view).useCouponReqSuccess(baseResponse);
                    }
                }));
    }

    /**
     * Start triggers nothing. Each request is sent only by an explicit call from the view.
     */
    @Override
    public void start() {

    }
}
