/*
 * Sends an M-box coupon redemption request built from the device fields in commonElements plus
 * member, order, product and coupon ids. The request runs on the io scheduler, and the response
 * goes to the view's showMboxVerifyResult on the main thread. Only status code 999 is turned into
 * an error, and the subscription is tracked with addRequest.
 */
package com.talmetec.presenter.home;

import com.talmetec.contract.BaseView;
import com.talmetec.contract.home.MboxContract;
import com.talmetec.model.json.response.RedeemMboxCouponResponse;
import com.talmetec.common.model.common.CommonElements;
import com.talmetec.net.RequestErrorException;
import com.talmetec.net.RequestManager;
import com.talmetec.net.WsdlCallbackWrapper;
import com.talmetec.net.WsdlReturnCode;
import com.talmetec.presenter.CommonPresenter;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.functions.Function;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.util.HashMap;

public class MboxPresenter extends CommonPresenter implements MboxContract.Presenter {

    public MboxPresenter(BaseView view, CommonElements commonElements) {
        super(view, commonElements);
    }

    @Override
    public void start() {

    }

    /**
     * The view given to the constructor must implement MboxContract.View, because onSuccess casts
     * it before showing the result.
     */
    @Override
    public void redeemMCouponReq(String memberId, String orderId, String prodId, String couponId) {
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
        params.put("moduleName", "RedeemMCouponReq");
        params.put("methodName", "RedeemMCouponReq");
        params.put("apiName", "RedeemMCouponReq");

        params.put("memberId", memberId);
        params.put("orderId", orderId);
        params.put("prodId", prodId);
        params.put("couponId", couponId);

        WsdlCallbackWrapper subscriber = RequestManager.getInstance().getJsonCtmService()
                .redeemMboxCoupon(params)
                .subscribeOn(Schedulers.io())
                .map(new Function<RedeemMboxCouponResponse, RedeemMboxCouponResponse>() {
                    @Override
                    public RedeemMboxCouponResponse apply(RedeemMboxCouponResponse result) throws Exception {
                        // Only code 999 becomes a RequestErrorException carrying the
                        // text_mbox_redeem_unuseness string; every other code, success or not,
                        // passes through unchanged, so the view receives the response and reads
                        // its status itself.
                        int resultCode = WsdlReturnCode.getCode(result.getStatus());
                        if(resultCode==999){
                            throw new RequestErrorException(resultCode, view.getResString(com.talmetec.R.string.text_mbox_redeem_unuseness));
                        }
                        return result;
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new WsdlCallbackWrapper<RedeemMboxCouponResponse>(view) {
                    @Override
                    protected void onSuccess(RedeemMboxCouponResponse response) {
                        ((MboxContract.View) MboxPresenter.this.view).showMboxVerifyResult(response);
                    }
                });
        // The subscription is tracked under the key redeemGiftAction, which differs from the API
        // name sent in params; nothing is cancelled before it is added.
        addRequest("redeemGiftAction", subscriber);
    }
}
