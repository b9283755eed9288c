/*
 * Sends two kinds of requests through RequestManager's JSON service: adding a subscription package
 * or offer, and resending a code to a service number. Each call is subscribed on the io scheduler.
 * A map step turns any non-success status into a RequestErrorException that carries localized
 * text, picked by status code and, for subscriptions, by the product type held in mCommonElements.
 * Results are observed on the main thread, and a WsdlCallbackWrapper bound to mView gets both
 * outcomes; only its onSuccess is overridden here, to hand the response to the view. Both methods
 * share the view and the common elements set in the constructor.
 */
package com.talmetec.presenter.service;

import android.annotation.SuppressLint;

import com.blankj.utilcode.util.StringUtils;
import com.talmetec.R;
import com.talmetec.contract.service.AddSubscriptionPackageContract;
import com.talmetec.model.json.AddSubscriptionPackageAndOffer;
import com.talmetec.model.json.response.AddSubscriptionPackageResponse;
import com.talmetec.model.json.response.BaseResponse;
import com.talmetec.common.model.common.CommonElements;
import com.talmetec.net.RequestErrorException;
import com.talmetec.net.RequestManager;
import com.talmetec.net.WsdlCallbackWrapper;
import com.talmetec.net.WsdlReturnCode;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.functions.Function;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.util.HashMap;

/**
 * Has no state beyond the two constructor arguments, so repeated calls are independent and may
 * overlap.
 */
public class AddSubscriptionPackagePresenter implements AddSubscriptionPackageContract.Presenter{
    /**
     * Supplies localized strings to the error mapping and receives the success callbacks, so it
     * must be non-null before either request is made.
     */
    private AddSubscriptionPackageContract.View mView;
    /**
     * Supplies the shared request fields, and for addSubscription it also supplies the product
     * type that selects which error-code table applies.
     */
    private CommonElements mCommonElements;

    public AddSubscriptionPackagePresenter(AddSubscriptionPackageContract.View mView, CommonElements mCommonElements) {
        this.mView = mView;
        this.mCommonElements = mCommonElements;
    }

    @Override
    public void start() {

    }

    /**
     * subscribeWith returns the wrapper, and this method discards it. The lint warning is
     * suppressed, and the request is not kept anywhere that could cancel it.
     */
    @SuppressLint("CheckResult")
    @Override
    public void addSubscription(String offerId, String category, String servType, String startDate,
                                String endDate, String emailAddress, String contactNo, String servNumber, String nrcAmount) {
        // The request starts from the common elements, and the form fields are then set on top of
        // them.
        AddSubscriptionPackageAndOffer request = new AddSubscriptionPackageAndOffer(mCommonElements);
        request.setOfferId(offerId);
        request.setCategory(category);
        request.setServType(servType);
        request.setStartDate(startDate);
        request.setEndDate(endDate);
        request.setEmailAddress(emailAddress);
        // The contact number and service number are set only as a pair. When contactNo is null or
        // empty, servNumber is left unset even if a value was passed.
        if(!StringUtils.isEmpty(contactNo)){
            request.setContactNo(contactNo);
            request.setServNumber(servNumber);
        }
        // Only the exact string "0" skips the amount. A null amount is passed on to the setter,
        // and "0.00" is sent as given.
        if(!"0".equals(nrcAmount)){
            request.setNrcAmount(nrcAmount);
        }

        // The map step runs on the io thread, so each throw inside it becomes an RxJava error
        // instead of a success, and the wrapper gets that error on the main thread.
        RequestManager.getInstance().getJsonCtmService()
                .addSubscriptionPackageAndOffer(request)
                .subscribeOn(Schedulers.io())
                .map((Function<AddSubscriptionPackageResponse, AddSubscriptionPackageResponse>) addSubscriptionPackageResponse -> {
                    // Integer.parseInt is applied to this status several times below. A
                    // non-numeric failure status throws NumberFormatException, which also reaches
                    // the wrapper as an error.
                    String returnCode = addSubscriptionPackageResponse.getStatus();
                    if (!WsdlReturnCode.isSuccess(returnCode)) {
                        if (Integer.parseInt(returnCode) == 921) {
                            // Code 921 is checked before the product type, so it gets the same
                            // message for prepaid, postpaid and every other type.
                            throw new RequestErrorException(WsdlReturnCode.getCode(returnCode),
                                    mView.getResString(R.string.msg_data_package_921));
                        } else if (mCommonElements.getProductType() == CommonElements.ProductType.MOB_PREPD) {
                            //prepaid error handle
                            if ((Integer.parseInt(returnCode) == 961)) {
                                // Prepaid branch. Each listed code maps to its own string. For
                                // example, status "961" on a MOB_PREPD product raises code 961
                                // with msg_data_prepaid_package_961.
                                throw new RequestErrorException(WsdlReturnCode.getCode(returnCode),
                                        mView.getResString(R.string.msg_data_prepaid_package_961));
                            } else if (Integer.parseInt(returnCode) == 962) {
                                throw new RequestErrorException(WsdlReturnCode.getCode(returnCode),
                                        mView.getResString(R.string.msg_data_prepaid_package_962));
                            } else if (Integer.parseInt(returnCode) == 963) {
                                throw new RequestErrorException(WsdlReturnCode.getCode(returnCode),
                                        mView.getResString(R.string.msg_data_prepaid_package_963));
                            } else if (Integer.parseInt(returnCode) == 964) {
                                throw new RequestErrorException(WsdlReturnCode.getCode(returnCode),
                                        mView.getResString(R.string.msg_data_prepaid_package_964));
                            } else if (Integer.parseInt(returnCode) == 974) {
                                throw new RequestErrorException(WsdlReturnCode.getCode(returnCode),
                                        mView.getResString(R.string.msg_data_prepaid_package_974));
                            } else if (Integer.parseInt(returnCode) == 996) {
                                // Code 996 builds its text with WsdlReturnCode.getMessage_996 from
                                // the server's own message, not from a fixed resource.
                                throw new RequestErrorException(WsdlReturnCode.getCode(returnCode),
                                        WsdlReturnCode.getMessage_996(mView, addSubscriptionPackageResponse.getMessage()));
                            } else if (Integer.parseInt(returnCode) == 998) {
                                throw new RequestErrorException(WsdlReturnCode.getCode(returnCode),
                                        mView.getResString(R.string.msg_data_prepaid_package_998));
                            } else if (Integer.parseInt(returnCode) == 971) {
                                throw new RequestErrorException(WsdlReturnCode.getCode(returnCode),
                                        mView.getResString(R.string.msg_data_prepaid_package_971));
                            } else if (Integer.parseInt(returnCode) == 999) {
                                throw new RequestErrorException(WsdlReturnCode.getCode(returnCode),
                                        mView.getResString(R.string.msg_data_package_999));
                            } else if (Integer.parseInt(returnCode) == 910) {
                                throw new RequestErrorException(WsdlReturnCode.getCode(returnCode),
                                        mView.getResString(R.string.msg_data_package_910));
                            } else {
                                // Any prepaid code not listed above, such as 950, gets the same
                                // text as 998.
                                throw new RequestErrorException(WsdlReturnCode.getCode(returnCode),
                                        mView.getResString(R.string.msg_data_prepaid_package_998));
                            }
                        } else if (mCommonElements.getProductType() == CommonElements.ProductType.MOB_PSTPD || mCommonElements.getProductType() == CommonElements.ProductType.NA
                                || mCommonElements.getProductType() == CommonElements.ProductType.NOTFOUND) {
                            //postpaid
                            if (Integer.parseInt(returnCode) == 974) {
                                // Postpaid branch, which also covers the NA and NOTFOUND product
                                // types. Its 974 and 971 cases reuse the prepaid strings.
                                throw new RequestErrorException(WsdlReturnCode.getCode(returnCode),
                                        mView.getResString(R.string.msg_data_prepaid_package_974));
                            } else if (Integer.parseInt(returnCode) == 996) {
                                throw new RequestErrorException(WsdlReturnCode.getCode(returnCode),
                                        WsdlReturnCode.getMessage_996(mView, addSubscriptionPackageResponse.getMessage()));
                            } else if (Integer.parseInt(returnCode) == 999) {
                                throw new RequestErrorException(WsdlReturnCode.getCode(returnCode),
                                        mView.getResString(R.string.msg_data_package_999));
                            } else if (Integer.parseInt(returnCode) == 971) {
                                throw new RequestErrorException(WsdlReturnCode.getCode(returnCode),
                                        mView.getResString(R.string.msg_data_prepaid_package_971));
                            } else if (Integer.parseInt(returnCode) == 910) {
                                throw new RequestErrorException(WsdlReturnCode.getCode(returnCode),
                                        mView.getResString(R.string.msg_data_package_910));
                            } else {
                                // Unlisted postpaid codes fall back to one generic postpaid
                                // message and do not use resultMessageResId.
                                throw new RequestErrorException(WsdlReturnCode.getCode(returnCode),
                                        mView.getResString(R.string.msg_data_postpaid_package_other_error));
                            }
                        } else {
                            // Any other product type handles only 999, 996, 971, 910 and 998 here.
                            // Every other code goes to the general lookup on the last branch.
                            if (Integer.parseInt(returnCode) == 999) {
                                throw new RequestErrorException(WsdlReturnCode.getCode(returnCode),
                                        mView.getResString(R.string.msg_data_package_999));
                            } else if (Integer.parseInt(returnCode) == 996) {
                                throw new RequestErrorException(WsdlReturnCode.getCode(returnCode),
                                        WsdlReturnCode.getMessage_996(mView, addSubscriptionPackageResponse.getMessage()));
                            } else if (Integer.parseInt(returnCode) == 971) {
                                throw new RequestErrorException(WsdlReturnCode.getCode(returnCode),
                                        mView.getResString(R.string.msg_data_prepaid_package_971));
                            } else if (Integer.parseInt(returnCode) == 910) {
                                throw new RequestErrorException(WsdlReturnCode.getCode(returnCode),
                                        mView.getResString(R.string.msg_data_package_910));
                            } else if (Integer.parseInt(returnCode) == 998){
                                throw new RequestErrorException(WsdlReturnCode.getCode(returnCode),
                                        mView.getResString(R.string.msg_data_postpaid_package_other_error));
                            } else {
                                // Only this branch takes its text from
                                // WsdlReturnCode.resultMessageResId for the status string.
                                throw new RequestErrorException(WsdlReturnCode.getCode(returnCode),
                                        mView.getResString(WsdlReturnCode.resultMessageResId(returnCode)));
                            }
                        }
                    }
                    // A success status passes the response through unchanged.
                    return addSubscriptionPackageResponse;
                }).observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new WsdlCallbackWrapper<AddSubscriptionPackageResponse>(mView) {
                    @Override
                    protected void onSuccess(AddSubscriptionPackageResponse addSubscriptionPackageResponse) {
                        // Runs on the main thread because of observeOn, so the view can be updated
                        // directly.
                        mView.showAddSubscriptionData(addSubscriptionPackageResponse);
                    }
                });
    }

    /**
     * Builds the request as a flat string map, not a request object, so each common field is
     * copied by hand from mCommonElements.
     */
    @Override
    public void resendJOOXCode(String servNumber) {
        // apiName and moduleName carry the same value, and apiVersion is a fixed literal, not a
        // value from mCommonElements.
        HashMap<String, String> apiGetParams = new HashMap<>();
        // start add common struct
        apiGetParams.put("apiName", "resendJOOXActCode");
        apiGetParams.put("moduleName", "resendJOOXActCode");
        apiGetParams.put("appName", mCommonElements.getAppName());
        apiGetParams.put("appVersion", mCommonElements.getAppVersion());
        apiGetParams.put("deviceType", mCommonElements.getDeviceType());
        apiGetParams.put("osVersion", mCommonElements.getOsVersion());
        apiGetParams.put("guid", mCommonElements.getGuid());
        apiGetParams.put("deviceId", mCommonElements.getDeviceId());
        apiGetParams.put("lang", mCommonElements.getLang());
        apiGetParams.put("osTypeId", mCommonElements.getOsTypeId());
        apiGetParams.put("apiVersion", "1.8.0");
        //end add common struct

        apiGetParams.put("servNumber", servNumber);

        // Follows the same io, map, main-thread, wrapper chain as addSubscription. Its Disposable
        // is also not kept.
        RequestManager.getInstance().getJsonCtmService()
                .resendJOOXCode(apiGetParams)
                .subscribeOn(Schedulers.io())
                .map(new Function<BaseResponse, BaseResponse>() {
                    @Override
                    public BaseResponse apply(BaseResponse baseResponse) throws Exception {
                        if (!WsdlReturnCode.isSuccess(baseResponse.getStatus())) {
                            // Status 108 is raised as an error even though its text is
                            // msg_resend_joox_success. It reaches the wrapper's error path, and
                            // resendJOOXCodeSuccess is not called for it.
                            if (108 == Integer.parseInt(baseResponse.getStatus())) {
                                // The listed codes pass Integer.parseInt of the status as the
                                // error code, while the final fallback uses
                                // WsdlReturnCode.getCode.
                                throw new RequestErrorException(Integer.parseInt(baseResponse.getStatus()),
                                        mView.getResString(R.string.msg_resend_joox_success));
                            } else if (107 == Integer.parseInt(baseResponse.getStatus())) {
                                throw new RequestErrorException(Integer.parseInt(baseResponse.getStatus()),
                                        mView.getResString(R.string.msg_resend_joox_107));
                            } else if (996 == Integer.parseInt(baseResponse.getStatus())) {
                                // Code 996 here passes the server message through as is, without
                                // getMessage_996 as addSubscription uses.
                                throw new RequestErrorException(Integer.parseInt(baseResponse.getStatus()), baseResponse.getMessage());
                            } else if (999 == Integer.parseInt(baseResponse.getStatus())) {
                                throw new RequestErrorException(Integer.parseInt(baseResponse.getStatus()),
                                        mView.getResString(R.string.msg_common_999));
                            } else {
                                throw new RequestErrorException(WsdlReturnCode.getCode(baseResponse.getStatus()),
                                        mView.getResString(WsdlReturnCode.resultMessageResId(baseResponse.getStatus())));
                            }
                        }

                        // Only a success status reaches this line, and only then does onSuccess
                        // below fire.
                        return baseResponse;
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new WsdlCallbackWrapper<BaseResponse>(mView) {

                    @Override
                    protected void onSuccess(BaseResponse baseResponse) {
                        mView.resendJOOXCodeSuccess();
                    }
                });
    }
}
