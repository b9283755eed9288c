/*
 * Presenter for a roaming data pass screen: it sends independent server calls and hands each
 * decoded reply to the screen's view interface. Every call follows one path. It builds a request
 * body from the shared commonElements fields plus any per-call fields and runs the network call on
 * the io scheduler. A non-success status becomes a RequestErrorException carrying a display
 * message, and the result is then delivered to the view on the Android main thread. The class
 * declares no fields of its own; several calls pair cancel with addRequest under a string key,
 * while getFeatureAndCardType, getPrepaidCardInfoInRVP and getPreRegisterParam subscribe without
 * registering anywhere.
 */
package com.talmetec.presenter.data;

import com.talmetec.R;
import com.talmetec.contract.BaseView;
import com.talmetec.contract.data.DataPassportOneContract;
import com.talmetec.model.json.AddSubscriptionPackageAndOffer;
import com.talmetec.model.json.PackageAndOfferInfoList;
import com.talmetec.model.json.response.AddSubscriptionPackageResponse;
import com.talmetec.model.json.response.CheckRVPSubStatusResponse;
import com.talmetec.model.json.response.GetBuddyServerTimeResponse;
import com.talmetec.model.json.response.GetFeatureAndCardTypeResponse;
import com.talmetec.model.json.response.GetNewTermAndConditionResponse;
import com.talmetec.model.json.response.GetPreRegisterParamResponse;
import com.talmetec.model.json.response.PackageAndOfferInfoResponse;
import com.talmetec.common.model.common.CommonElements;
import com.talmetec.net.RequestErrorException;
import com.talmetec.net.RequestManager;
import com.talmetec.net.WsdlCallbackWrapper;
import com.talmetec.net.WsdlReturnCode;
import com.talmetec.presenter.CommonPresenter;
import com.talmetec.ui.CTMApplication;
import com.talmetec.utils.SharedPreferencesUtils;

import io.reactivex.rxjava3.core.Observer;
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.functions.Function;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.net.ConnectException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;
import java.util.HashMap;

import retrofit2.HttpException;

/**
 * Each method casts the inherited view to DataPassportOneContract.View before calling it, so the
 * view passed to the constructor must implement that interface or the cast fails with
 * ClassCastException when a result or error arrives.
 */
public class DataPassportOnePresenter extends CommonPresenter implements DataPassportOneContract.Presenter {
    /**
     * view and commonElements are handed to CommonPresenter and read from there by every request
     * builder below; commonElements supplies the app, device, guid and language fields.
     */
    public DataPassportOnePresenter(BaseView view, CommonElements commonElements) {
        super(view, commonElements);
    }


    /**
     * Does nothing; no request is sent until the view calls one of the methods below.
     */
    @Override
    public void start() {

    }

    @Override
    public void getFeatureAndCardType() {
        // The first eight entries identify the app and device and are repeated in every map-based
        // request in this class; apiVersion is fixed at 1.8.0 for all of them.
        HashMap<String, String> map = new HashMap<>();
        map.put("appName", commonElements.getAppName());
        map.put("appVersion", commonElements.getAppVersion());
        map.put("deviceType", commonElements.getDeviceType());
        map.put("osVersion", commonElements.getOsVersion());
        map.put("guid", commonElements.getGuid());
        map.put("deviceId", commonElements.getDeviceId());
        map.put("lang", commonElements.getLang());
        map.put("osTypeId", commonElements.getOsTypeId());
        map.put("apiVersion", "1.8.0");

        // moduleName, methodName and apiName all carry the same operation name.
        map.put("moduleName", "getFeatureAndCardType");
        map.put("methodName", "getFeatureAndCardType");
        map.put("apiName", "getFeatureAndCardType");

        // The status check in map comes before observeOn, so it executes on the io thread,
        // including the getResString lookups it makes to build error messages.
        RequestManager.getInstance().getJsonCtmService().getFeatureAndCardType(map)
                .subscribeOn(Schedulers.io())
                .map(new Function<GetFeatureAndCardTypeResponse, GetFeatureAndCardTypeResponse>() {
                    @Override
                    public GetFeatureAndCardTypeResponse apply(GetFeatureAndCardTypeResponse getFeatureAndCardTypeResponse) throws Exception {
                        // Status routing: success passes the reply through, 996 uses
                        // getMessage_996 with the server's own message, 998 is shown as the
                        // app_disable string, and any other code is turned into a localized
                        // message by resultMessageResId. Each failing branch throws, so the reply
                        // skips onNext and lands in onError.
                        if (WsdlReturnCode.isSuccess(getFeatureAndCardTypeResponse.getStatus())) {
                            return getFeatureAndCardTypeResponse;
                        } else if (WsdlReturnCode.getCode(getFeatureAndCardTypeResponse.getStatus()) == 996) {
                            throw new RequestErrorException(WsdlReturnCode.getCode(getFeatureAndCardTypeResponse.getStatus()), WsdlReturnCode.getMessage_996(view, getFeatureAndCardTypeResponse.getMessage()));
                        } else if (WsdlReturnCode.getCode(getFeatureAndCardTypeResponse.getStatus()) == 998) {
                            throw new RequestErrorException(WsdlReturnCode.getCode(getFeatureAndCardTypeResponse.getStatus()), view.getResString(R.string.app_disable));
                        } else {
                            throw new RequestErrorException(WsdlReturnCode.getCode(getFeatureAndCardTypeResponse.getStatus()), view.getResString(WsdlReturnCode.resultMessageResId(getFeatureAndCardTypeResponse.getStatus())));
                        }
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<GetFeatureAndCardTypeResponse>() {
                    // The Disposable is not stored and this subscription is never passed to
                    // addRequest, so no key-based cancel covers this call.
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    // Reached only for successful replies, since map throws for every other
                    // status.
                    @Override
                    public void onNext(GetFeatureAndCardTypeResponse getFeatureAndCardTypeResponse) {
                        ((DataPassportOneContract.View) view).onFeatureAndCardTypeResult(getFeatureAndCardTypeResponse);
                    }

                    // Every failure, status error or transport error, is reported through
                    // checkAccountError as one display string; anything that is not a status
                    // error, a connectivity exception or an HttpException gets msg_common_error.
                    @Override
                    public void onError(Throwable e) {
                        // A RequestErrorException already carries its display text from map, so
                        // its message is shown as is; the three connectivity exceptions below all
                        // give msg_net_error.
                        if (e instanceof RequestErrorException) {
                            ((DataPassportOneContract.View) view).checkAccountError(e.getMessage());
                        } else if (e instanceof UnknownHostException) {
                            ((DataPassportOneContract.View) view).checkAccountError(view.getResString(R.string.msg_net_error));
                        } else if (e instanceof SocketTimeoutException) {
                            ((DataPassportOneContract.View) view).checkAccountError(view.getResString(R.string.msg_net_error));
                        } else if (e instanceof ConnectException) {
                            ((DataPassportOneContract.View) view).checkAccountError(view.getResString(R.string.msg_net_error));
                        } else if (e instanceof HttpException) {
                            int responseCode = ((HttpException) e).code();

                            // Example: 404 falls in 400 to 417 and 503 falls in 500 to 505, both
                            // giving msg_common_999; a 418 or a 507 matches neither range and is
                            // shown as msg_net_error.
                            if (responseCode >= 400 && responseCode <= 417) {
                                ((DataPassportOneContract.View) view).checkAccountError(view.getResString(R.string.msg_common_999));
                            } else if (responseCode >= 500 && responseCode <= 505) {
                                ((DataPassportOneContract.View) view).checkAccountError(view.getResString(R.string.msg_common_999));
                            } else {
                                ((DataPassportOneContract.View) view).checkAccountError(view.getResString(R.string.msg_net_error));
                            }
                        } else {
                            ((DataPassportOneContract.View) view).checkAccountError(view.getResString(R.string.msg_common_error));
                        }
                    }

                    // Nothing to do on completion; the single reply has already been handled in
                    // onNext or onError.
                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * Sends the getPrepaidCardInfoInRVP operation names plus the current mobile number, but
     * through the same service method that getFeatureAndCardType uses, so the reply is decoded as
     * GetFeatureAndCardTypeResponse.
     */
    @Override
    public void getPrepaidCardInfoInRVP() {
        HashMap<String, String> map = new HashMap<>();
        map.put("appName", commonElements.getAppName());
        map.put("appVersion", commonElements.getAppVersion());
        map.put("deviceType", commonElements.getDeviceType());
        map.put("osVersion", commonElements.getOsVersion());
        map.put("guid", commonElements.getGuid());
        map.put("deviceId", commonElements.getDeviceId());
        map.put("lang", commonElements.getLang());
        map.put("osTypeId", commonElements.getOsTypeId());
        map.put("apiVersion", "1.8.0");

        map.put("moduleName", "getPrepaidCardInfoInRVP");
        map.put("methodName", "getPrepaidCardInfoInRVP");
        map.put("apiName", "getPrepaidCardInfoInRVP");
        // servNo is read from shared preferences through the application context, so it is
        // whichever mobile number is currently stored there.
        map.put("servNo", SharedPreferencesUtils.getCurrentMobile(CTMApplication.getAppContext()));


        // Here observeOn comes before map, so unlike the other calls the status check and its
        // getResString lookup run on the main thread. The subscriber returned by subscribeWith is
        // not kept or passed to addRequest.
        RequestManager.getInstance().getJsonCtmService().getFeatureAndCardType(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .map(new Function<GetFeatureAndCardTypeResponse, GetFeatureAndCardTypeResponse>() {
                    @Override
                    public GetFeatureAndCardTypeResponse apply(GetFeatureAndCardTypeResponse getPrepaidCardInfoInRVPResponse) throws Exception {
                        // Besides success, codes 949 and 950 also reach onSuccess with their
                        // status intact; every other code has no 996 or 998 special case and
                        // always uses resultMessageResId.
                        if (WsdlReturnCode.isSuccess(getPrepaidCardInfoInRVPResponse.getStatus())) {
                            return getPrepaidCardInfoInRVPResponse;
                        } else if (WsdlReturnCode.getCode(getPrepaidCardInfoInRVPResponse.getStatus()) == 949 || WsdlReturnCode.getCode(getPrepaidCardInfoInRVPResponse.getStatus()) == 950) {
                            // 949 and 950 are delivered to the view like a success
                            return getPrepaidCardInfoInRVPResponse;
                        } else {
                            throw new RequestErrorException(WsdlReturnCode.getCode(getPrepaidCardInfoInRVPResponse.getStatus()), view.getResString(WsdlReturnCode.resultMessageResId(getPrepaidCardInfoInRVPResponse.getStatus())));
                        }
                    }
                })
                .subscribeWith(new WsdlCallbackWrapper<GetFeatureAndCardTypeResponse>(view) {
                    // Only the success path is defined here; errors thrown in map go to
                    // WsdlCallbackWrapper's own error handling, which is given the view.
                    @Override
                    protected void onSuccess(GetFeatureAndCardTypeResponse response) {
                        ((DataPassportOneContract.View) view).showPrepaidCardInfoInRVP(response);
                    }
                });
    }

    /**
     * infoType is the only per-call field and is sent unchanged.
     */
    @Override
    public void getTermAndCondition(String infoType) {
        HashMap<String, String> map = new HashMap<>();
        map.put("appName", commonElements.getAppName());
        map.put("appVersion", commonElements.getAppVersion());
        map.put("deviceType", commonElements.getDeviceType());
        map.put("osVersion", commonElements.getOsVersion());
        map.put("guid", commonElements.getGuid());
        map.put("deviceId", commonElements.getDeviceId());
        map.put("lang", commonElements.getLang());
        map.put("osTypeId", commonElements.getOsTypeId());
        map.put("apiVersion", "1.8.0");

        map.put("moduleName", "getTermAndCondition");
        map.put("methodName", "getTermAndCondition");
        map.put("apiName", "getTermAndCondition");

        map.put("infoType", infoType);

        // cancel is called with the key that addRequest uses below, and before the new
        // subscription is created, so the key can only refer to a subscription registered by an
        // earlier call.
        cancel("getTermAndCondition");
        addRequest("getTermAndCondition", RequestManager.getInstance().getJsonCtmService().getNewTermAndCondition(map)
                .subscribeOn(Schedulers.io())
                .map(new Function<GetNewTermAndConditionResponse, GetNewTermAndConditionResponse>() {
                    @Override
                    public GetNewTermAndConditionResponse apply(GetNewTermAndConditionResponse getNewTermAndConditionResponse) throws Exception {
                        // Only 996 gets special text here; every other failing status, 998
                        // included, goes through resultMessageResId.
                        if (WsdlReturnCode.isSuccess(getNewTermAndConditionResponse.getStatus())) {
                            return getNewTermAndConditionResponse;
                        } else if (WsdlReturnCode.getCode(getNewTermAndConditionResponse.getStatus()) == 996) {
                            throw new RequestErrorException(WsdlReturnCode.getCode(getNewTermAndConditionResponse.getStatus()), WsdlReturnCode.getMessage_996(view, getNewTermAndConditionResponse.getMessage()));
                        } else {
                            throw new RequestErrorException(WsdlReturnCode.getCode(getNewTermAndConditionResponse.getStatus()), view.getResString(WsdlReturnCode.resultMessageResId(getNewTermAndConditionResponse.getStatus())));
                        }
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new WsdlCallbackWrapper<GetNewTermAndConditionResponse>(view) {
                    @Override
                    protected void onSuccess(GetNewTermAndConditionResponse response) {
                        // A lang of C, in either case, selects the Chinese content; every other
                        // language value falls back to the English content.
                        if (commonElements.getLang().equalsIgnoreCase("C")) {
                            ((DataPassportOneContract.View) view).showTermAndCondition(response.getContentZH());
                        } else {
                            ((DataPassportOneContract.View) view).showTermAndCondition(response.getContentEN());
                        }
                    }
                }));
    }

    /**
     * Same request shape as getFeatureAndCardType with no extra fields, and like it the
     * subscription is neither stored nor registered under a key.
     */
    @Override
    public void getPreRegisterParam() {
        HashMap<String, String> map = new HashMap<>();
        map.put("appName", commonElements.getAppName());
        map.put("appVersion", commonElements.getAppVersion());
        map.put("deviceType", commonElements.getDeviceType());
        map.put("osVersion", commonElements.getOsVersion());
        map.put("guid", commonElements.getGuid());
        map.put("deviceId", commonElements.getDeviceId());
        map.put("lang", commonElements.getLang());
        map.put("osTypeId", commonElements.getOsTypeId());
        map.put("apiVersion", "1.8.0");

        map.put("moduleName", "getPreRegisterParam");
        map.put("methodName", "getPreRegisterParam");
        map.put("apiName", "getPreRegisterParam");


        RequestManager.getInstance().getJsonCtmService().getPreRegisterParam(map)
                .subscribeOn(Schedulers.io())
                .map(new Function<GetPreRegisterParamResponse, GetPreRegisterParamResponse>() {
                    @Override
                    public GetPreRegisterParamResponse apply(GetPreRegisterParamResponse getPreRegisterParamResponse) throws Exception {
                        // Status routing matches getTermAndCondition: success passes, 996 uses the
                        // server message through getMessage_996, and everything else uses
                        // resultMessageResId.
                        if (WsdlReturnCode.isSuccess(getPreRegisterParamResponse.getStatus())) {
                            return getPreRegisterParamResponse;
                        } else if (WsdlReturnCode.getCode(getPreRegisterParamResponse.getStatus()) == 996) {
                            throw new RequestErrorException(WsdlReturnCode.getCode(getPreRegisterParamResponse.getStatus()), WsdlReturnCode.getMessage_996(view, getPreRegisterParamResponse.getMessage()));
                        } else {
                            throw new RequestErrorException(WsdlReturnCode.getCode(getPreRegisterParamResponse.getStatus()), view.getResString(WsdlReturnCode.resultMessageResId(getPreRegisterParamResponse.getStatus())));
                        }
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<GetPreRegisterParamResponse>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    // Only successful replies arrive here, and the whole response object goes to
                    // onPreRegisterResult.
                    @Override
                    public void onNext(GetPreRegisterParamResponse getPreRegisterParamResponse) {
                        ((DataPassportOneContract.View) view).onPreRegisterResult(getPreRegisterParamResponse);
                    }

                    // Mirrors the error mapping of getFeatureAndCardType but reports through
                    // onPreRegisterError; because map has no 998 branch here, a 998 status is
                    // shown via resultMessageResId rather than app_disable.
                    @Override
                    public void onError(Throwable e) {
                        if (e instanceof RequestErrorException) {
                            ((DataPassportOneContract.View) view).onPreRegisterError(e.getMessage());
                        } else if (e instanceof UnknownHostException) {
                            ((DataPassportOneContract.View) view).onPreRegisterError(view.getResString(R.string.msg_net_error));
                        } else if (e instanceof SocketTimeoutException) {
                            ((DataPassportOneContract.View) view).onPreRegisterError(view.getResString(R.string.msg_net_error));
                        } else if (e instanceof ConnectException) {
                            ((DataPassportOneContract.View) view).onPreRegisterError(view.getResString(R.string.msg_net_error));
                        } else if (e instanceof HttpException) {
                            int responseCode = ((HttpException) e).code();

                            // Same ranges as above: 400 to 417 and 500 to 505 give msg_common_999,
                            // and any other HTTP code such as 507 gives msg_net_error.
                            if (responseCode >= 400 && responseCode <= 417) {
                                ((DataPassportOneContract.View) view).onPreRegisterError(view.getResString(R.string.msg_common_999));
                            } else if (responseCode >= 500 && responseCode <= 505) {
                                ((DataPassportOneContract.View) view).onPreRegisterError(view.getResString(R.string.msg_common_999));
                            } else {
                                ((DataPassportOneContract.View) view).onPreRegisterError(view.getResString(R.string.msg_net_error));
                            }
                        } else {
                            ((DataPassportOneContract.View) view).onPreRegisterError(view.getResString(R.string.msg_common_error));
                        }
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * Fetches the server time and passes only its serverTime field to the view; the rest of the
     * reply is not used.
     */
    @Override
    public void getBuddyServerTime() {
        HashMap<String, String> map = new HashMap<>();
        map.put("appName", commonElements.getAppName());
        map.put("appVersion", commonElements.getAppVersion());
        map.put("deviceType", commonElements.getDeviceType());
        map.put("osVersion", commonElements.getOsVersion());
        map.put("guid", commonElements.getGuid());
        map.put("deviceId", commonElements.getDeviceId());
        map.put("lang", commonElements.getLang());
        map.put("osTypeId", commonElements.getOsTypeId());
        map.put("apiVersion", "1.8.0");

        map.put("moduleName", "getBuddyServerTime");
        map.put("methodName", "getBuddyServerTime");
        map.put("apiName", "getBuddyServerTime");

        // Keyed cancel and registration as in getTermAndCondition, under the key
        // getBuddyServerTime.
        cancel("getBuddyServerTime");
        addRequest("getBuddyServerTime", RequestManager.getInstance().getJsonCtmService().getBuddyServerTime(map)
                .subscribeOn(Schedulers.io())
                .map(new Function<GetBuddyServerTimeResponse, GetBuddyServerTimeResponse>() {
                    @Override
                    public GetBuddyServerTimeResponse apply(GetBuddyServerTimeResponse getBuddyServerTimeResponse) throws Exception {
                        // Status handling matches getPreRegisterParam: 996 uses getMessage_996,
                        // every other failure uses resultMessageResId.
                        if (WsdlReturnCode.isSuccess(getBuddyServerTimeResponse.getStatus())) {
                            return getBuddyServerTimeResponse;
                        } else if (WsdlReturnCode.getCode(getBuddyServerTimeResponse.getStatus()) == 996) {
                            throw new RequestErrorException(WsdlReturnCode.getCode(getBuddyServerTimeResponse.getStatus()), WsdlReturnCode.getMessage_996(view, getBuddyServerTimeResponse.getMessage()));
                        } else {
                            throw new RequestErrorException(WsdlReturnCode.getCode(getBuddyServerTimeResponse.getStatus()), view.getResString(WsdlReturnCode.resultMessageResId(getBuddyServerTimeResponse.getStatus())));
                        }
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new WsdlCallbackWrapper<GetBuddyServerTimeResponse>(view) {
                    // setServerTime receives whatever getServerTime returns, with no parsing or
                    // checks here.
                    @Override
                    protected void onSuccess(GetBuddyServerTimeResponse response) {
                        ((DataPassportOneContract.View) view).setServerTime(response.getServerTime());
                    }
                }));
    }


    /**
     * Unlike the map-based calls, the request body is a PackageAndOfferInfoList built from
     * commonElements, and its getModuleName supplies the key for both cancel and addRequest.
     */
    @Override
    public void getRoamData(String serviceType, String category) {

        PackageAndOfferInfoList packageAndOfferInfoList = new PackageAndOfferInfoList(commonElements);

        // category and serviceType are copied onto the body unchanged; serviceType is stored
        // through setServType.
        packageAndOfferInfoList.setCategory(category);
        packageAndOfferInfoList.setServType(serviceType);

        // Cancel comes first; the wrapper is then built and subscribed, and only registered under
        // the same key once subscribeWith has returned.
        cancel(packageAndOfferInfoList.getModuleName());
        WsdlCallbackWrapper<PackageAndOfferInfoResponse> wrapper = RequestManager.getInstance().getJsonCtmService()
                .getPackageAndOfferInfo(packageAndOfferInfoList)
                .subscribeOn(Schedulers.io())
                .map(new Function<PackageAndOfferInfoResponse, PackageAndOfferInfoResponse>() {
                    @Override
                    public PackageAndOfferInfoResponse apply(PackageAndOfferInfoResponse packageAndOfferInfoResponse) throws Exception {
                        // status is read once and reused for every comparison below.
                        String status = packageAndOfferInfoResponse.getStatus();
                        if (WsdlReturnCode.isSuccess(status)) {
                            return packageAndOfferInfoResponse;
                        } else if (WsdlReturnCode.getCode(status) == 998) {
                            throw new RequestErrorException(WsdlReturnCode.getCode(status), view.getResString(R.string.msg_rvp_error_998));
                        } else if (WsdlReturnCode.getCode(status) == 996) {
                            throw new RequestErrorException(WsdlReturnCode.getCode(status), WsdlReturnCode.getMessage_996(view, packageAndOfferInfoResponse.getMessage()));
                        } else {
                            throw new RequestErrorException(WsdlReturnCode.getCode(status), view.getResString(WsdlReturnCode.resultMessageResId(status)));
                        }
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new WsdlCallbackWrapper<PackageAndOfferInfoResponse>(view) {
                    // The whole response goes to showRoamData; no field is picked out here.
                    @Override
                    protected void onSuccess(PackageAndOfferInfoResponse response) {
                        ((DataPassportOneContract.View) view).showRoamData(response);
                    }
                });
        // Registration happens after the request has already started, since subscribeWith
        // subscribes immediately.
        addRequest(packageAndOfferInfoList.getModuleName(), wrapper);
    }

    /**
     * Sends a subscription request for one offer; startDate and deviceTime are passed through as
     * strings with no parsing or validation here.
     */
    @Override
    public void submitRoamApply(String offerId, String serviceType, String category, String startDate, String deviceTime) {
        AddSubscriptionPackageAndOffer subscriptionPackageAndOffer = new AddSubscriptionPackageAndOffer(commonElements);
        subscriptionPackageAndOffer.setOfferId(offerId);
        subscriptionPackageAndOffer.setServType(serviceType);
        subscriptionPackageAndOffer.setCategory(category);
        subscriptionPackageAndOffer.setStartDate(startDate);
        subscriptionPackageAndOffer.setDeviceTime(deviceTime);
        // The key comes from the body object's getModuleName, the same key passed to addRequest at
        // the end of the method.
        cancel(subscriptionPackageAndOffer.getModuleName());

        // The status check in map runs on the io thread, before observeOn moves delivery to the
        // main thread.
        WsdlCallbackWrapper<AddSubscriptionPackageResponse> wrapper = RequestManager.getInstance().getJsonCtmService().addSubscriptionPackageAndOffer(subscriptionPackageAndOffer)
                .subscribeOn(Schedulers.io())
                .map(new Function<AddSubscriptionPackageResponse, AddSubscriptionPackageResponse>() {
                    @Override
                    public AddSubscriptionPackageResponse apply(AddSubscriptionPackageResponse addSubscriptionPackageResponse) throws Exception {
                        String status = addSubscriptionPackageResponse.getStatus();
                        // Each known failure code gets its own string: 922 the
                        // duplicate-subscription message, 961, 974 and 971 their numbered
                        // messages, and 996 the server's message via getMessage_996. Any other
                        // failing status shows msg_data_postpaid_package_other_error instead of a
                        // resultMessageResId lookup.
                        if (WsdlReturnCode.isSuccess(status)) {
                            return addSubscriptionPackageResponse;
                        } else if (WsdlReturnCode.getCode(status) == 922) {
                            throw new RequestErrorException(WsdlReturnCode.getCode(status), view.getResString(R.string.msg_subspn_roam_data_duplicate));
                        } else if (WsdlReturnCode.getCode(status) == 961) {
                            throw new RequestErrorException(WsdlReturnCode.getCode(status), view.getResString(R.string.msg_subspn_roam_data_request_error_961));
                        } else if (WsdlReturnCode.getCode(status) == 974) {
                            throw new RequestErrorException(WsdlReturnCode.getCode(status), view.getResString(R.string.msg_data_prepaid_package_974));
                        } else if (Integer.valueOf(status) == 971) {
                            // The 971 branch compares Integer.valueOf(status) rather than getCode,
                            // so the raw status string is parsed directly; a status that reaches
                            // this branch and is not a plain integer throws NumberFormatException,
                            // which ends the stream with that exception instead of a
                            // RequestErrorException.
                            throw new RequestErrorException(WsdlReturnCode.getCode(status), view.getResString(R.string.msg_data_prepaid_package_971));
                        } else if (WsdlReturnCode.getCode(status) == 996) {
                            throw new RequestErrorException(WsdlReturnCode.getCode(status), WsdlReturnCode.getMessage_996(view, addSubscriptionPackageResponse.getMessage()));
                        } else {
                            throw new RequestErrorException(WsdlReturnCode.getCode(status), view.getResString(R.string.msg_data_postpaid_package_other_error));
                        }
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new WsdlCallbackWrapper<AddSubscriptionPackageResponse>(view) {
                    // Only success reaches the view here; failures are left to
                    // WsdlCallbackWrapper's error handling.
                    @Override
                    protected void onSuccess(AddSubscriptionPackageResponse response) {
                        ((DataPassportOneContract.View) view).showSubmitRoamApply(response);
                    }
                });
        addRequest(subscriptionPackageAndOffer.getModuleName(), wrapper);
    }

    /**
     * Sends offerId and startDate and splits the reply into two non-error outcomes: success and
     * status 961.
     */
    @Override
    public void checkRVPSubStatus(String offerId, String startDate) {
        HashMap<String, String> map = new HashMap<>();
        map.put("appName", commonElements.getAppName());
        map.put("appVersion", commonElements.getAppVersion());
        map.put("deviceType", commonElements.getDeviceType());
        map.put("osVersion", commonElements.getOsVersion());
        map.put("guid", commonElements.getGuid());
        map.put("deviceId", commonElements.getDeviceId());
        map.put("lang", commonElements.getLang());
        map.put("osTypeId", commonElements.getOsTypeId());
        map.put("apiVersion", "1.8.0");

        map.put("moduleName", "checkRVPSubStatus");
        map.put("methodName", "checkRVPSubStatus");
        map.put("apiName", "checkRVPSubStatus");

        // offerId and startDate are the only per-call fields and are stored as given; HashMap
        // accepts a null value without complaint.
        map.put("offerId", offerId);
        map.put("startDate", startDate);

        cancel("checkRVPSubStatus");
        addRequest("checkRVPSubStatus", RequestManager.getInstance().getJsonCtmService().checkRVPSubStatus(map)
                .subscribeOn(Schedulers.io())
                .map(new Function<CheckRVPSubStatusResponse, CheckRVPSubStatusResponse>() {
                    @Override
                    public CheckRVPSubStatusResponse apply(CheckRVPSubStatusResponse checkRVPSubStatusResponse) throws Exception {
                        // 961 is matched by exact string comparison on the raw status rather than
                        // through getCode.
                        if (WsdlReturnCode.isSuccess(checkRVPSubStatusResponse.getStatus())) {
                            return checkRVPSubStatusResponse;
                        } else if (checkRVPSubStatusResponse.getStatus().equals("961")) {
                            // Passed on unchanged so onSuccess can branch on the same status.
                            return checkRVPSubStatusResponse;
                        } else {
                            // Failures carry the server's message text directly, with no localized
                            // resource lookup and no 996 special case.
                            throw new RequestErrorException(WsdlReturnCode.getCode(checkRVPSubStatusResponse.getStatus()), checkRVPSubStatusResponse.getMessage());
                        }
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new WsdlCallbackWrapper<CheckRVPSubStatusResponse>(view) {
                    @Override
                    protected void onSuccess(CheckRVPSubStatusResponse response) {
                        // A 961 reply goes to checkRVPSubStatusOpened with the server message;
                        // every other reply reaching here is a success and calls
                        // checkRVPSubStatusResult with no data.
                        if (response.getStatus().equals("961")) {
                            ((DataPassportOneContract.View) view).checkRVPSubStatusOpened(response.getMessage());
                        } else
                            ((DataPassportOneContract.View) view).checkRVPSubStatusResult();
                    }
                }));
    }
}
