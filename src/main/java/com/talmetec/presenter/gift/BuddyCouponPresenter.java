/*
 * Loads a member's coupons filtered by status and shows them as a list. getCouponList sends a
 * typed request with the Base64-encoded member ID right away. getMemberVoucher builds a plain
 * key-value request and sends it after a one-second timer. Both register the request under the
 * status string and map the response on the IO side to its voucher list. A failing status or an
 * empty list becomes a RequestErrorException with a status-specific "no coupons" message;
 * otherwise the list goes to showCouponList on the main thread.
 */
package com.talmetec.presenter.gift;

import com.talmetec.R;
import com.talmetec.contract.gift.BuddyCouponContract;
import com.talmetec.model.json.GetBuddyVoucher;
import com.talmetec.model.json.response.GetBuddyVoucherResponse;
import com.talmetec.common.model.common.CommonElements;
import com.talmetec.net.RequestErrorException;
import com.talmetec.net.RequestManager;
import com.talmetec.net.WsdlCallbackWrapper;
import com.talmetec.net.WsdlReturnCode;
import com.talmetec.presenter.CommonPresenter;
import com.talmetec.utils.Base64;

import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.functions.Function;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

public class BuddyCouponPresenter extends CommonPresenter implements BuddyCouponContract.Presenter {
    public BuddyCouponPresenter(BuddyCouponContract.View view, CommonElements commonElements) {
        super(view, commonElements);
        // The presenter registers itself with the view during construction.
        view.setPresenter(this);
    }

    @Override
    public void start() {

    }

    @Override
    public void getCouponList(final String status, String memId) {
        GetBuddyVoucher getBuddyVoucher = new GetBuddyVoucher(commonElements);
        getBuddyVoucher.setStatus(status);
        getBuddyVoucher.setPromotionType("");
        getBuddyVoucher.setProductSubType("eCoupon");
        getBuddyVoucher.setServType("All");
        // Only the member ID is Base64-encoded; the status is sent as given.
        getBuddyVoucher.setMemberId(Base64.encode(memId));

        // The key is the status rather than the API name, so requests for different statuses, e.g.
        // Available and Used, go under separate keys, and this cancel pairs only with an earlier
        // request for the same status.
        cancel(status);

        WsdlCallbackWrapper callbackWrapper = RequestManager.getInstance().getJsonCtmService().getBuddyVoucher(getBuddyVoucher)
                .subscribeOn(Schedulers.io())
                .map(new Function<GetBuddyVoucherResponse, List<GetBuddyVoucherResponse.VoucherList>>() {
                    @Override
                    public List<GetBuddyVoucherResponse.VoucherList> apply(GetBuddyVoucherResponse rsp) throws Exception {

                        int result = R.string.msg_no_valid_coupon;
                        String resultStatus = rsp.getStatus();

                        // Picks the empty-result message for the requested status; any other value
                        // keeps the "no valid coupon" default. A null status makes the String
                        // switch throw NullPointerException, which ends the stream with an error.
                        switch (status) {
                            case "Available":
                                result = R.string.msg_no_valid_coupon;
                                break;
                            case "Used":
                                result = R.string.msg_no_used_coupon;

                                break;
                            case "Expired":
                                result = R.string.msg_no_expired_coupon;
                                break;
                        }

                        // A failing server status also shows the status message, not the server's
                        // text. Example: status "Expired" with a failed reply raises the server's
                        // code with msg_no_expired_coupon.
                        if (!WsdlReturnCode.isSuccess(resultStatus)) {
                            throw new RequestErrorException(WsdlReturnCode.getCode(resultStatus),
                                    view.getResString(result));
                        }
                        List<GetBuddyVoucherResponse.VoucherList> voucherList = rsp.getVoucherList();

                        // A null or empty list goes down the same error path with code 998, so
                        // showCouponList only ever receives a non-empty list.
                        if (voucherList == null || voucherList.size() == 0) {
                            throw new RequestErrorException(998,
                                    view.getResString(result));
                        }

                        return voucherList;
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new WsdlCallbackWrapper<List<GetBuddyVoucherResponse.VoucherList>>(view) {
                    // Runs on the main thread; view is the base-class field, cast to the coupon
                    // contract to reach showCouponList.
                    @Override
                    protected void onSuccess(List<GetBuddyVoucherResponse.VoucherList> voucherList) {
                        ((BuddyCouponContract.View) view).showCouponList(voucherList);
                    }
                });

        addRequest(status, callbackWrapper);
    }

    @Override
    public void getMemberVoucher(final String status, String memId) {
        // The request is a raw map of the common client fields plus fixed API identifiers; memId
        // goes in as given, without the Base64.encode used in getCouponList.
        final Map map = new HashMap();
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
        map.put("voucherStatus", status);
        map.put("memberId", memId);

        cancel(status);

        // Send the request after a one-second delay
        WsdlCallbackWrapper callbackWrapper = Observable.timer(1, TimeUnit.SECONDS)
                .flatMap(new Function<Long, Observable<GetBuddyVoucherResponse>>() {
                    @Override
                    public Observable<GetBuddyVoucherResponse> apply(Long aLong) throws Exception {
                        // The network call is only created when the timer emits, which by default
                        // happens on RxJava's computation scheduler.
                        return RequestManager.getInstance().getJsonCtmService().getMemberVoucher(map);
                    }
                })
                .subscribeOn(Schedulers.io())
                .map(new Function<GetBuddyVoucherResponse, List<GetBuddyVoucherResponse.VoucherList>>() {
                    @Override
                    public List<GetBuddyVoucherResponse.VoucherList> apply(GetBuddyVoucherResponse rsp) throws Exception {

                        int result = R.string.msg_no_valid_coupon;
                        String resultStatus = rsp.getStatus();

                        // Same status-to-message choice and the same two checks as in
                        // getCouponList.
                        switch (status) {
                            case "Available":
                                result = R.string.msg_no_valid_coupon;
                                break;
                            case "Used":
                                result = R.string.msg_no_used_coupon;

                                break;
                            case "Expired":
                                result = R.string.msg_no_expired_coupon;
                                break;
                        }

                        if (!WsdlReturnCode.isSuccess(resultStatus)) {
                            throw new RequestErrorException(WsdlReturnCode.getCode(resultStatus),
                                    view.getResString(result));
                        }
                        List<GetBuddyVoucherResponse.VoucherList> voucherList = rsp.getVoucherList();

                        if (voucherList == null || voucherList.size() == 0) {
                            throw new RequestErrorException(998,
                                    view.getResString(result));
                        }

                        return voucherList;
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new WsdlCallbackWrapper<List<GetBuddyVoucherResponse.VoucherList>>(view) {
                    @Override
                    protected void onSuccess(List<GetBuddyVoucherResponse.VoucherList> voucherList) {
                        ((BuddyCouponContract.View) view).showCouponList(voucherList);
                    }
                });


        // Uses the same status key as getCouponList, so calls to either method for one status
        // share the key given to cancel and addRequest.
        addRequest(status, callbackWrapper);
    }


}
