/*
 * Sends two voucher requests for the gift screens and reports each outcome to the view. Each
 * method fills a string map with device and session fields from the shared commonElements, adds
 * its own module name and arguments, calls cancel with a fixed tag, and then registers an RxJava
 * chain under that same tag with addRequest. The chain makes the network call on the io scheduler.
 * A map step turns any non-success status into a RequestErrorException carrying a localized
 * message. The result is then delivered on the Android main thread to a WsdlCallbackWrapper, whose
 * onSuccess calls back into the view.
 */
package com.talmetec.presenter.gift;

import com.talmetec.R;
import com.talmetec.contract.BaseView;
import com.talmetec.contract.gift.UseVoucherContract;
import com.talmetec.model.json.response.BaseResponse;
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

public class UseVoucherPresenter extends CommonPresenter implements UseVoucherContract.Presenter {


    /**
     * Passes the view and the shared commonElements to CommonPresenter. Both onSuccess callbacks
     * later cast that view to UseVoucherContract.View, so it must implement that interface or the
     * cast throws ClassCastException.
     */
    public UseVoucherPresenter(BaseView view, CommonElements commonElements) {
        super(view, commonElements);
    }

    @Override
    public void submitUseVoucher(String voucherId, String pinCode) {
        HashMap<String, String> params = new HashMap<>();
        params.put("appName", commonElements.getAppName());
        params.put("appVersion", commonElements.getAppVersion());
        params.put("deviceType", commonElements.getDeviceType());
        params.put("osVersion", commonElements.getOsVersion());
        params.put("guid", commonElements.getGuid());
        params.put("deviceId", commonElements.getDeviceId());
        params.put("lang", commonElements.getLang());
        params.put("osTypeId", commonElements.getOsTypeId());
        params.put("apiVersion", "1.8.0");
        params.put("moduleName", "useVoucher");
        params.put("methodName", "useVoucher");
        params.put("apiName", "useVoucher");
        params.put("memberId", commonElements.getMemberId());
        // HashMap accepts null values, so a null pinCode or voucherId goes into the map unchanged.
        params.put("merchantPinCode", pinCode);
        params.put("voucherId", voucherId);
        // Uses the same tag as the addRequest below, and runs before it.
        cancel("useVoucher");
        addRequest("useVoucher", RequestManager.getInstance().getJsonCtmService().getUseVoucher(params).subscribeOn(Schedulers.io()).map(new Function<BaseResponse, BaseResponse>() {
            @Override
            public BaseResponse apply(BaseResponse baseResponse) throws Exception {
                // Failure codes are tested in order and the first matching branch picks the
                // message. For example, status 997 fails the 931, 937 and 938 tests and gets
                // msg_coupon_error_997, the same text that 938 gets.
                if (!WsdlReturnCode.isSuccess(baseResponse.getStatus())) {
                    // This test parses the raw status with Integer.parseInt instead of
                    // WsdlReturnCode.getCode. A non-numeric failure status therefore throws
                    // NumberFormatException here and never reaches the later branches.
                    if (931 == Integer.parseInt(baseResponse.getStatus())) {
                        throw new RequestErrorException(WsdlReturnCode.getCode(baseResponse.getStatus()), view.getResString(R.string.msg_pass_error));
                    } else if (WsdlReturnCode.getCode(baseResponse.getStatus()) == 937) {
                        throw new RequestErrorException(WsdlReturnCode.getCode(baseResponse.getStatus()), view.getResString(R.string.msg_bonus_member_changed));
                    } else if (WsdlReturnCode.getCode(baseResponse.getStatus()) == 938) {
                        throw new RequestErrorException(WsdlReturnCode.getCode(baseResponse.getStatus()), view.getResString(R.string.msg_coupon_error_997));
                    } else if (WsdlReturnCode.getCode(baseResponse.getStatus()) == 997) {
                        throw new RequestErrorException(WsdlReturnCode.getCode(baseResponse.getStatus()), view.getResString(R.string.msg_coupon_error_997));
                    } else if (WsdlReturnCode.getCode(baseResponse.getStatus()) == 996) {
                        // Code 996 is the only case that builds its text from the server's own
                        // message, through getMessage_996, instead of a fixed string resource.
                        throw new RequestErrorException(WsdlReturnCode.getCode(baseResponse.getStatus()), WsdlReturnCode.getMessage_996(view, baseResponse.getMessage()));
                    } else if (WsdlReturnCode.getCode(baseResponse.getStatus()) == 998) {
                        // Code 998 shows the same msg_pass_error text as 931.
                        throw new RequestErrorException(WsdlReturnCode.getCode(baseResponse.getStatus()), view.getResString(R.string.msg_pass_error));
                    } else {
                        // Any other failure code looks up its string resource through
                        // resultMessageResId.
                        throw new RequestErrorException(WsdlReturnCode.getCode(baseResponse.getStatus()), view.getResString(WsdlReturnCode.resultMessageResId(baseResponse.getStatus())));
                    }
                }
                return baseResponse;
            }
        }).observeOn(AndroidSchedulers.mainThread()).subscribeWith(new WsdlCallbackWrapper<BaseResponse>(view) {
            // Reached on the main thread only by responses that passed the map step. The body is
            // not read; the view is simply told to show the result.
            @Override
            protected void onSuccess(BaseResponse baseResponse) {
                ((UseVoucherContract.View) UseVoucherPresenter.this.view).showUseVoucherResult();
            }
        }));
    }

    /**
     * Unlike submitUseVoucher, this request sends a transactionId but no memberId or PIN, and
     * every failure code is mapped through resultMessageResId alone.
     */
    @Override
    public void updateVoucherStatusReq(String voucherId, String transactionId) {
        HashMap<String, String> params = new HashMap<>();
        params.put("appName", commonElements.getAppName());
        params.put("appVersion", commonElements.getAppVersion());
        params.put("deviceType", commonElements.getDeviceType());
        params.put("osVersion", commonElements.getOsVersion());
        params.put("guid", commonElements.getGuid());
        params.put("deviceId", commonElements.getDeviceId());
        params.put("lang", commonElements.getLang());
        params.put("osTypeId", commonElements.getOsTypeId());
        params.put("apiVersion", "1.8.0");
        params.put("moduleName", "UpdateVoucherStatusReq");
        params.put("methodName", "UpdateVoucherStatusReq");
        params.put("apiName", "UpdateVoucherStatusReq");
        params.put("voucherId", voucherId);
        params.put("transactionId", transactionId);
        cancel("UpdateVoucherStatusReq");
        // This map step turns a failure status into an error, so only a successful status
        // reaches onSuccess and triggers updateVoucherStatusSuccess.
        addRequest("UpdateVoucherStatusReq", RequestManager.getInstance().getJsonCtmService().updateVoucherStatusReq(params).subscribeOn(Schedulers.io()).map(new Function<BaseResponse, BaseResponse>() {
            @Override
            public BaseResponse apply(BaseResponse baseResponse) throws Exception {
                if (!WsdlReturnCode.isSuccess(baseResponse.getStatus())) {
                    throw new RequestErrorException(WsdlReturnCode.getCode(baseResponse.getStatus()), view.getResString(WsdlReturnCode.resultMessageResId(baseResponse.getStatus())));
                }
                return baseResponse;
            }
        }).observeOn(AndroidSchedulers.mainThread()).subscribeWith(new WsdlCallbackWrapper<BaseResponse>(view) {
            @Override
            protected void onSuccess(BaseResponse baseResponse) {
                ((UseVoucherContract.View) UseVoucherPresenter.this.view).updateVoucherStatusSuccess();
            }
        }));
    }

    /**
     * Has no work to do, so nothing is requested until the view calls one of the two methods
     * above.
     */
    @Override
    public void start() {

    }
}
