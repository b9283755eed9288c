/*
 * Builds and sends the roaming and new-application requests for a NewApplicationContract view,
 * then hands each checked result back to that view. Every public request method follows the same
 * order: fill the request with app and device fields from commonElements, cancel any request
 * stored under the same key, send it through RequestManager's JSON service on the IO scheduler,
 * and turn a failing status into a RequestErrorException inside a map step. After that it switches
 * to the Android main thread, delivers the outcome to one view callback and stores the
 * subscription with addRequest. The view and commonElements are inherited from CommonPresenter and
 * shared by all the calls. Two request shapes are used: a string map for the lookups, and the
 * request objects PackageAndOfferInfoList and AddSubscriptionPackageAndOffer for getRoamData and
 * submitRoamApply.
 */
package com.talmetec.presenter.data;

import com.talmetec.R;
import com.talmetec.contract.data.NewApplicationContract;
import com.talmetec.model.json.AddSubscriptionPackageAndOffer;
import com.talmetec.model.json.PackageAndOfferInfoList;
import com.talmetec.model.json.response.AddSubscriptionPackageResponse;
import com.talmetec.model.json.response.GetBuddyServerTimeResponse;
import com.talmetec.model.json.response.GetFeatureAndCardTypeResponse;
import com.talmetec.model.json.response.GetPreRegisterParamResponse;
import com.talmetec.model.json.response.GetRoamCountryByRegionIdResponse;
import com.talmetec.model.json.response.GetRoamDataVASbyCountryResponse;
import com.talmetec.model.json.response.GetRoamRegionResponse;
import com.talmetec.model.json.response.PackageAndOfferInfoResponse;
import com.talmetec.common.model.common.CommonElements;
import com.talmetec.net.RequestErrorException;
import com.talmetec.net.RequestManager;
import com.talmetec.net.WsdlCallbackWrapper;
import com.talmetec.net.WsdlReturnCode;
import com.talmetec.presenter.CommonPresenter;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.functions.Function;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.net.ConnectException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;
import java.util.HashMap;
import java.util.List;

import retrofit2.HttpException;

/**
 * Each callback casts the inherited view to NewApplicationContract.View, so the view given to the
 * constructor must implement that interface or the cast fails when a result arrives.
 */
public class NewApplicationPresenter extends CommonPresenter implements NewApplicationContract.Presenter {

    public NewApplicationPresenter(NewApplicationContract.View view, CommonElements commonElements) {
        super(view, commonElements);
    }

    /**
     * Left empty, so nothing is requested when the presenter starts; each request is sent only
     * when the view calls one of the methods below.
     */
    @Override
    public void start() {

    }

    /**
     * Like the other calls, a repeat call cancels the earlier one and the request is registered
     * with addRequest.
     */
    @Override
    public void getFeatureAndCardType() {
        // The map holds eight fields read from commonElements, a fixed apiVersion, and moduleName,
        // methodName and apiName, which are all set to this call's own name. Each other map-based
        // method below builds the same set and changes only those three names plus any extra id.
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
        map.put("moduleName", "getFeatureAndCardType");
        map.put("methodName", "getFeatureAndCardType");
        map.put("apiName", "getFeatureAndCardType");

        // The key given to cancel is the same string given to addRequest at the end of the method,
        // so the earlier request stored under that key is the one cancelled.
        cancel("getFeatureAndCardType");

        // subscribeOn runs the network call and the map step below on the IO scheduler. The result
        // or error moves to the Android main thread only at observeOn, which is placed before
        // subscribeWith so the view is always touched on that thread.
        WsdlCallbackWrapper wsdlCallbackWrapper = RequestManager.getInstance().getJsonCtmService().getFeatureAndCardType(map).subscribeOn(Schedulers.io())
                .map(new Function<GetFeatureAndCardTypeResponse, GetFeatureAndCardTypeResponse>() {
                    @Override
                    public GetFeatureAndCardTypeResponse apply(GetFeatureAndCardTypeResponse ereturnedApiResponse) throws Exception {
                        // A status that fails isSuccess becomes a RequestErrorException carrying
                        // the numeric code, which sends the chain to onError instead of onSuccess.
                        // Code 996 takes its text from getMessage_996 and the server's own
                        // message. Any other failing code takes the string resource that
                        // resultMessageResId picks for that status.
                        if (!WsdlReturnCode.isSuccess(ereturnedApiResponse.getStatus())) {
                            if (WsdlReturnCode.getCode(ereturnedApiResponse.getStatus()) == 996) {
                                RequestErrorException exception = new RequestErrorException(WsdlReturnCode.getCode(ereturnedApiResponse.getStatus()), WsdlReturnCode.getMessage_996(view, ereturnedApiResponse.getMessage()));
                                throw exception;
                            }
                            RequestErrorException exception = new RequestErrorException(WsdlReturnCode.getCode(ereturnedApiResponse.getStatus()), view.getResString(WsdlReturnCode.resultMessageResId(ereturnedApiResponse.getStatus())));
                            throw exception;
                        }

                        // This line runs only for a success status, and the whole response object
                        // goes to onSuccess with nothing unwrapped.
                        return ereturnedApiResponse;
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new WsdlCallbackWrapper<GetFeatureAndCardTypeResponse>(view) {
                    @Override
                    protected void onSuccess(GetFeatureAndCardTypeResponse fleReturnedApiResponse) {
                        ((NewApplicationContract.View) NewApplicationPresenter.this.view).onFeatureAndCardTypeResult(fleReturnedApiResponse);
                    }

                    // Every failure ends in one checkAccountError call with a single string. A
                    // RequestErrorException passes its getMessage() text, which is the message
                    // built in the map step. Unknown-host, socket-timeout and connect failures all
                    // get msg_net_error. Any exception type not listed gets msg_common_error.
                    @Override
                    public void onError(Throwable e) {
                        if (e instanceof RequestErrorException) {
                            ((NewApplicationContract.View) view).checkAccountError(e.getMessage());
                        } else if (e instanceof UnknownHostException) {
                            ((NewApplicationContract.View) view).checkAccountError(view.getResString(R.string.msg_net_error));
                        } else if (e instanceof SocketTimeoutException) {
                            ((NewApplicationContract.View) view).checkAccountError(view.getResString(R.string.msg_net_error));
                        } else if (e instanceof ConnectException) {
                            ((NewApplicationContract.View) view).checkAccountError(view.getResString(R.string.msg_net_error));
                        } else if (e instanceof HttpException) {
                            // Worked through: a 404 falls in 400 to 417 and a 503 falls in 500 to
                            // 505, and both show msg_common_999. A 418, a 302 or a 507 matches
                            // neither range and shows msg_net_error.
                            int httpCode = ((HttpException) e).code();
                            if (httpCode >= 400 && httpCode <= 417) { // client error
                                ((NewApplicationContract.View) view).checkAccountError(view.getResString(R.string.msg_common_999));
                            } else if (httpCode >= 500 && httpCode <= 505) { // server error
                                ((NewApplicationContract.View) view).checkAccountError(view.getResString(R.string.msg_common_999));
                            } else { // other http error
                                ((NewApplicationContract.View) view).checkAccountError(view.getResString(R.string.msg_net_error));
                            }
                        } else {
                            ((NewApplicationContract.View) view).checkAccountError(view.getResString(R.string.msg_common_error));
                        }
                    }

                });
        // The wrapper is stored only after subscribeWith returns, so it is stored under the key
        // that this method passed to cancel.
        addRequest("getFeatureAndCardType", wsdlCallbackWrapper);
    }

    @Override
    public void getPreRegisterParam() {
        // These are the same parameters as getFeatureAndCardType, with the three name fields set
        // to getPreRegisterParam and no extra id.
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

        cancel("getPreRegisterParam");

        // Failing statuses are converted exactly as in getFeatureAndCardType. Because no onError
        // is given here, the RequestErrorException goes to the wrapper's own error handling and
        // not to checkAccountError.
        WsdlCallbackWrapper wsdlCallbackWrapper = RequestManager.getInstance().getJsonCtmService().getPreRegisterParam(map).subscribeOn(Schedulers.io())
                .map(new Function<GetPreRegisterParamResponse, GetPreRegisterParamResponse>() {
                    @Override
                    public GetPreRegisterParamResponse apply(GetPreRegisterParamResponse ereturnedApiResponse) throws Exception {
                        if (!WsdlReturnCode.isSuccess(ereturnedApiResponse.getStatus())) {
                            if (WsdlReturnCode.getCode(ereturnedApiResponse.getStatus()) == 996) {
                                RequestErrorException exception = new RequestErrorException(WsdlReturnCode.getCode(ereturnedApiResponse.getStatus()), WsdlReturnCode.getMessage_996(view, ereturnedApiResponse.getMessage()));
                                throw exception;
                            }
                            RequestErrorException exception = new RequestErrorException(WsdlReturnCode.getCode(ereturnedApiResponse.getStatus()), view.getResString(WsdlReturnCode.resultMessageResId(ereturnedApiResponse.getStatus())));
                            throw exception;
                        }

                        return ereturnedApiResponse;
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new WsdlCallbackWrapper<GetPreRegisterParamResponse>(view) {

                    // The full response goes to onPreRegisterResult without any check on its
                    // content.
                    @Override
                    protected void onSuccess(GetPreRegisterParamResponse returnedApiResponse) {
                        ((NewApplicationContract.View) NewApplicationPresenter.this.view).onPreRegisterResult(returnedApiResponse);
                    }
                });
        addRequest("getPreRegisterParam", wsdlCallbackWrapper);
    }

    @Override
    public void getRoamRegion() {
        // Only the common fields and the three getRoamRegion names are sent; this lookup takes no
        // id.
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
        map.put("moduleName", "getRoamRegion");
        map.put("methodName", "getRoamRegion");
        map.put("apiName", "getRoamRegion");

        cancel("getRoamRegion");

        // The map step changes the item type here. It unwraps the response to its RoamRegionList,
        // so onSuccess gets only the list, and the status and message fields never reach the view.
        WsdlCallbackWrapper wsdlCallbackWrapper = RequestManager.getInstance().getJsonCtmService().getRoamRegion(map).subscribeOn(Schedulers.io())
                .map(new Function<GetRoamRegionResponse, List<GetRoamRegionResponse.RoamRegionListBean>>() {
                    @Override
                    public List<GetRoamRegionResponse.RoamRegionListBean> apply(GetRoamRegionResponse ereturnedApiResponse) throws Exception {

                        // A null or empty list with a success status is reported as 998; a failure
                        // status is reported below with its own message.
                        if (WsdlReturnCode.isSuccess(ereturnedApiResponse.getStatus()) && (ereturnedApiResponse.getRoamRegionList() == null || ereturnedApiResponse.getRoamRegionList().size() == 0)) {
                            // 998 is written here as a literal, both as the code and as the string
                            // passed to resultMessageResId, because the server's status in this
                            // branch is a success and gives no failing code.
                            RequestErrorException exception = new RequestErrorException(998, view.getResString(WsdlReturnCode.resultMessageResId("998")));
                            throw exception;
                        }

                        // Worked through: a success status with two regions fails the check above,
                        // skips this one and returns the list. A failure status with a null list
                        // skips the check above, because isSuccess is false, and is thrown here
                        // with the server's code.
                        if (!WsdlReturnCode.isSuccess(ereturnedApiResponse.getStatus())) {
                            if (WsdlReturnCode.getCode(ereturnedApiResponse.getStatus()) == 996) {
                                RequestErrorException exception = new RequestErrorException(WsdlReturnCode.getCode(ereturnedApiResponse.getStatus()), WsdlReturnCode.getMessage_996(view, ereturnedApiResponse.getMessage()));
                                throw exception;
                            }
                            RequestErrorException exception = new RequestErrorException(WsdlReturnCode.getCode(ereturnedApiResponse.getStatus()), view.getResString(WsdlReturnCode.resultMessageResId(ereturnedApiResponse.getStatus())));
                            throw exception;
                        }

                        // When this line is reached the list is non-null and holds at least one
                        // entry, so showRoamRegion never receives an empty list.
                        return ereturnedApiResponse.getRoamRegionList();
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new WsdlCallbackWrapper<List<GetRoamRegionResponse.RoamRegionListBean>>(view) {

                    @Override
                    protected void onSuccess(List<GetRoamRegionResponse.RoamRegionListBean> returnedApiResponse) {
                        ((NewApplicationContract.View) NewApplicationPresenter.this.view).showRoamRegion(returnedApiResponse);
                    }
                });
        addRequest("getRoamRegion", wsdlCallbackWrapper);
    }

    @Override
    public void getRoamCountryByRegionId(String regionId) {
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
        map.put("moduleName", "getRoamCountryByRegionId");
        map.put("methodName", "getRoamCountryByRegionId");
        map.put("apiName", "getRoamCountryByRegionId");
        // regionId is added as given and is the only field beyond the common set; HashMap accepts
        // a null value, so nothing in this method rejects a null id.
        map.put("regionId", regionId);

        cancel("getRoamCountryByRegionId");

        // As with regions, the map step unwraps the response to its RoamCountryList, and the view
        // gets the list alone.
        WsdlCallbackWrapper wsdlCallbackWrapper = RequestManager.getInstance().getJsonCtmService().getRoamCountryByRegionId(map).subscribeOn(Schedulers.io())
                .map(new Function<GetRoamCountryByRegionIdResponse, List<GetRoamCountryByRegionIdResponse.RoamCountryListBean>>() {
                    @Override
                    public List<GetRoamCountryByRegionIdResponse.RoamCountryListBean> apply(GetRoamCountryByRegionIdResponse ereturnedApiResponse) throws Exception {

                        // The same as for regions: an empty country list with a success status
                        // surfaces as 998.
                        if (WsdlReturnCode.isSuccess(ereturnedApiResponse.getStatus()) && (ereturnedApiResponse.getRoamCountryList() == null || ereturnedApiResponse.getRoamCountryList().size() == 0)) {
                            RequestErrorException exception = new RequestErrorException(998, view.getResString(WsdlReturnCode.resultMessageResId("998")));
                            throw exception;
                        }

                        if (!WsdlReturnCode.isSuccess(ereturnedApiResponse.getStatus())) {
                            if (WsdlReturnCode.getCode(ereturnedApiResponse.getStatus()) == 996) {
                                RequestErrorException exception = new RequestErrorException(WsdlReturnCode.getCode(ereturnedApiResponse.getStatus()), WsdlReturnCode.getMessage_996(view, ereturnedApiResponse.getMessage()));
                                throw exception;
                            }
                            RequestErrorException exception = new RequestErrorException(WsdlReturnCode.getCode(ereturnedApiResponse.getStatus()), view.getResString(WsdlReturnCode.resultMessageResId(ereturnedApiResponse.getStatus())));
                            throw exception;
                        }

                        return ereturnedApiResponse.getRoamCountryList();
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new WsdlCallbackWrapper<List<GetRoamCountryByRegionIdResponse.RoamCountryListBean>>(view) {

                    // Reached only with a non-empty country list, because of the 998 check in the
                    // map step.
                    @Override
                    protected void onSuccess(List<GetRoamCountryByRegionIdResponse.RoamCountryListBean> returnedApiResponse) {
                        ((NewApplicationContract.View) NewApplicationPresenter.this.view).showRoamCountry(returnedApiResponse);
                    }
                });
        addRequest("getRoamCountryByRegionId", wsdlCallbackWrapper);
    }

    @Override
    public void getRoamDataVASbyCountry(final String countryId) {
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
        map.put("moduleName", "getRoamDataVASbyCountry");
        map.put("methodName", "getRoamDataVASbyCountry");
        map.put("apiName", "getRoamDataVASbyCountry");
        // countryId is the only field added beyond the common set, and it is sent unchanged.
        map.put("countryId", countryId);

        cancel("getRoamDataVASbyCountry");

        // The map step unwraps the response to its RoamDataVASbyCountryBeanList, so
        // showRoamDataList gets only the list.
        WsdlCallbackWrapper wsdlCallbackWrapper = RequestManager.getInstance().getJsonCtmService().getRoamDataVASbyCountry(map).subscribeOn(Schedulers.io())
                .map(new Function<GetRoamDataVASbyCountryResponse, List<GetRoamDataVASbyCountryResponse.RoamDataVASbyCountryBeanListBean>>() {
                    @Override
                    public List<GetRoamDataVASbyCountryResponse.RoamDataVASbyCountryBeanListBean> apply(GetRoamDataVASbyCountryResponse ereturnedApiResponse) throws Exception {

                        // An empty or null data list with a success status is reported as 998.
                        if (WsdlReturnCode.isSuccess(ereturnedApiResponse.getStatus()) && (ereturnedApiResponse.getRoamDataVASbyCountryBeanList() == null || ereturnedApiResponse.getRoamDataVASbyCountryBeanList().size() == 0)) {
                            RequestErrorException exception = new RequestErrorException(998, view.getResString(WsdlReturnCode.resultMessageResId("998")));
                            throw exception;
                        }

                        // A failure status is checked only after the empty-list test, so a failing
                        // response reports the server's code even when its list is also empty.
                        if (!WsdlReturnCode.isSuccess(ereturnedApiResponse.getStatus())) {
                            if (WsdlReturnCode.getCode(ereturnedApiResponse.getStatus()) == 996) {
                                RequestErrorException exception = new RequestErrorException(WsdlReturnCode.getCode(ereturnedApiResponse.getStatus()), WsdlReturnCode.getMessage_996(view, ereturnedApiResponse.getMessage()));
                                throw exception;
                            }
                            RequestErrorException exception = new RequestErrorException(WsdlReturnCode.getCode(ereturnedApiResponse.getStatus()), view.getResString(WsdlReturnCode.resultMessageResId(ereturnedApiResponse.getStatus())));
                            throw exception;
                        }

                        return ereturnedApiResponse.getRoamDataVASbyCountryBeanList();
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new WsdlCallbackWrapper<List<GetRoamDataVASbyCountryResponse.RoamDataVASbyCountryBeanListBean>>(view) {

                    @Override
                    protected void onSuccess(List<GetRoamDataVASbyCountryResponse.RoamDataVASbyCountryBeanListBean> returnedApiResponse) {
                        ((NewApplicationContract.View) NewApplicationPresenter.this.view).showRoamDataList(returnedApiResponse);
                    }
                });
        addRequest("getRoamDataVASbyCountry", wsdlCallbackWrapper);
    }

    /**
     * type is never sent to the server. It is captured by the onSuccess callback, which is why it
     * is final, and is handed back with the server time to setServerTime.
     */
    @Override
    public void getBuddyServerTime(final int type) {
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

        // Every call shares the single key getBuddyServerTime whatever its type. If a second call
        // cancels the first, only the second call's type reaches setServerTime.
        cancel("getBuddyServerTime");

        WsdlCallbackWrapper wsdlCallbackWrapper = RequestManager.getInstance().getJsonCtmService().getBuddyServerTime(map).subscribeOn(Schedulers.io())
                .map(new Function<GetBuddyServerTimeResponse, GetBuddyServerTimeResponse>() {
                    @Override
                    public GetBuddyServerTimeResponse apply(GetBuddyServerTimeResponse getBuddyServerTimeResponse) throws Exception {

                        if (!WsdlReturnCode.isSuccess(getBuddyServerTimeResponse.getStatus())) {
                            if (WsdlReturnCode.getCode(getBuddyServerTimeResponse.getStatus()) == 996) {
                                RequestErrorException exception = new RequestErrorException(WsdlReturnCode.getCode(getBuddyServerTimeResponse.getStatus()), WsdlReturnCode.getMessage_996(view, getBuddyServerTimeResponse.getMessage()));
                                throw exception;
                            }
                            RequestErrorException exception = new RequestErrorException(WsdlReturnCode.getCode(getBuddyServerTimeResponse.getStatus()), view.getResString(WsdlReturnCode.resultMessageResId(getBuddyServerTimeResponse.getStatus())));
                            throw exception;
                        }

                        return getBuddyServerTimeResponse;
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new WsdlCallbackWrapper<GetBuddyServerTimeResponse>(view) {

                    // getServerTime is read from a response whose status already passed isSuccess
                    // in the map step; no check on the time value itself is made here.
                    @Override
                    protected void onSuccess(GetBuddyServerTimeResponse getBuddyServerTimeResponse) {
                        ((NewApplicationContract.View) NewApplicationPresenter.this.view).setServerTime(getBuddyServerTimeResponse.getServerTime(), type);
                    }
                });
        addRequest("getBuddyServerTime", wsdlCallbackWrapper);
    }

    @Override
    public void getRoamData(String countryId, String servType, String type) {
        // This call sends a PackageAndOfferInfoList built from commonElements instead of a string
        // map. The type argument is stored as its category, next to countryId and servType.
        PackageAndOfferInfoList packageAndOfferInfoList = new PackageAndOfferInfoList(commonElements);
        packageAndOfferInfoList.setCountryId(countryId);
        packageAndOfferInfoList.setCategory(type);
        packageAndOfferInfoList.setServType(servType);

        // The request object's getModuleName supplies the key, and the same call is repeated for
        // addRequest so that cancel and addRequest use one key.
        cancel(packageAndOfferInfoList.getModuleName());

        WsdlCallbackWrapper wsdlCallbackWrapper = RequestManager.getInstance().getJsonCtmService().getPackageAndOfferInfo(packageAndOfferInfoList).subscribeOn(Schedulers.io())
                .map(new Function<PackageAndOfferInfoResponse, PackageAndOfferInfoResponse>() {
                    @Override
                    public PackageAndOfferInfoResponse apply(PackageAndOfferInfoResponse packageAndOfferInfoResponse) throws Exception {
                        // The status is read once into a local and reused by every check below.
                        String status = packageAndOfferInfoResponse.getStatus();
                        if (!WsdlReturnCode.isSuccess(status)) {
                            // Here 998 arrives as a failing server status and gets
                            // msg_rdp_error_998 instead of the resultMessageResId text. Each check
                            // compares one exact code, so the order of the 998 and 996 tests does
                            // not change the outcome.
                            if (WsdlReturnCode.getCode(status) == 998) {
                                RequestErrorException exception = new RequestErrorException(WsdlReturnCode.getCode(status), view.getResString(R.string.msg_rdp_error_998));
                                throw exception;
                            }

                            if (WsdlReturnCode.getCode(status) == 996) {
                                RequestErrorException exception = new RequestErrorException(WsdlReturnCode.getCode(status), WsdlReturnCode.getMessage_996(view, packageAndOfferInfoResponse.getMessage()));
                                throw exception;
                            }

                            // Any failing code other than 998 or 996 uses the same
                            // resultMessageResId lookup as the map-based calls.
                            RequestErrorException exception = new RequestErrorException(WsdlReturnCode.getCode(status), view.getResString(WsdlReturnCode.resultMessageResId(status)));
                            throw exception;
                        }
                        // Unlike the roaming list lookups, no empty-content check is made, and the
                        // whole response passes to showRoamData on a success status.
                        return packageAndOfferInfoResponse;
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new WsdlCallbackWrapper<PackageAndOfferInfoResponse>(view) {
                    @Override
                    protected void onSuccess(PackageAndOfferInfoResponse packageAndOfferInfoResponse) {
                        ((NewApplicationContract.View) NewApplicationPresenter.this.view).showRoamData(packageAndOfferInfoResponse);
                    }
                });


        // The key is taken from the same object as in the cancel call, so a later getRoamData
        // cancels this request.
        addRequest(packageAndOfferInfoList.getModuleName(), wsdlCallbackWrapper);

    }

    @Override
    public void submitRoamApply(String offerId, String servType, String dataPackageCategory, String startDate, String endDate, String deviceTime) {
        // Six fields are copied onto the request object, and dataPackageCategory becomes its
        // category. startDate, endDate and deviceTime are passed as strings without any format or
        // order check here.
        AddSubscriptionPackageAndOffer subscriptionPackageAndOffer = new AddSubscriptionPackageAndOffer(commonElements);
        subscriptionPackageAndOffer.setOfferId(offerId);
        subscriptionPackageAndOffer.setServType(servType);
        subscriptionPackageAndOffer.setCategory(dataPackageCategory);
        subscriptionPackageAndOffer.setStartDate(startDate);
        subscriptionPackageAndOffer.setEndDate(endDate);
        subscriptionPackageAndOffer.setDeviceTime(deviceTime);

        // As in getRoamData, the key comes from the request object's getModuleName and is used
        // again for addRequest.
        cancel(subscriptionPackageAndOffer.getModuleName());

        WsdlCallbackWrapper wsdlCallbackWrapper = RequestManager.getInstance().getJsonCtmService().addSubscriptionPackageAndOffer(subscriptionPackageAndOffer).subscribeOn(Schedulers.io())
                .map(new Function<AddSubscriptionPackageResponse, AddSubscriptionPackageResponse>() {
                    @Override
                    public AddSubscriptionPackageResponse apply(AddSubscriptionPackageResponse addSubscriptionPackageResponse) throws Exception {
                        String status = addSubscriptionPackageResponse.getStatus();
                        if (!WsdlReturnCode.isSuccess(status)) {
                            // Codes 922, 961, 971 and 974 each get their own string resource, and
                            // 996 gets getMessage_996. A failing code outside these, such as 930,
                            // falls through to msg_data_postpaid_package_other_error instead of
                            // the resultMessageResId lookup used by the other calls.
                            if (WsdlReturnCode.getCode(status) == 922) {
                                RequestErrorException exception = new RequestErrorException(WsdlReturnCode.getCode(status), view.getResString(R.string.msg_subspn_roam_data_duplicate));
                                throw exception;
                            }

                            if (WsdlReturnCode.getCode(status) == 961) {
                                RequestErrorException exception = new RequestErrorException(WsdlReturnCode.getCode(status), view.getResString(R.string.msg_subspn_roam_data_request_error_961));
                                throw exception;
                            }

                            if (971 == Integer.valueOf(status)) {
                                RequestErrorException exception = new RequestErrorException(WsdlReturnCode.getCode(status), view.getResString(R.string.msg_data_prepaid_package_971));
                                throw exception;
                            }

                            if (WsdlReturnCode.getCode(status) == 974) {
                                RequestErrorException exception = new RequestErrorException(WsdlReturnCode.getCode(status), view.getResString(R.string.msg_data_prepaid_package_974));
                                throw exception;
                            }

                            // The 996 check comes after the code-specific resources. Each test
                            // matches one exact code, so moving it would not change which message
                            // is chosen.
                            if (WsdlReturnCode.getCode(status) == 996) {
                                RequestErrorException exception = new RequestErrorException(WsdlReturnCode.getCode(status), WsdlReturnCode.getMessage_996(view, addSubscriptionPackageResponse.getMessage()));
                                throw exception;
                            }

                            RequestErrorException exception = new RequestErrorException(WsdlReturnCode.getCode(status), view.getResString(R.string.msg_data_postpaid_package_other_error));
                            throw exception;
                        }
                        // Only a success status reaches this line, and the full response is passed
                        // on.
                        return addSubscriptionPackageResponse;
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new WsdlCallbackWrapper<AddSubscriptionPackageResponse>(view) {
                    // showSubmitRoamApply gets the whole response; a failure never reaches this
                    // callback because the map step has already thrown.
                    @Override
                    protected void onSuccess(AddSubscriptionPackageResponse addSubscriptionPackageResponse) {
                        ((NewApplicationContract.View) NewApplicationPresenter.this.view).showSubmitRoamApply(addSubscriptionPackageResponse);
                    }
                });


        // The request is stored under the request object's module name, matching the earlier
        // cancel, so repeated submissions share one slot.
        addRequest(subscriptionPackageAndOffer.getModuleName(), wsdlCallbackWrapper);
    }
}
