/*
 * Builds and sends the contact page's service requests: contact number, internet contract end
 * date, contact info, a contact update and the internet package and offer list. Each public method
 * fills a string map with device and app fields from commonElements, adds the call's own names and
 * arguments, and runs the service call on an I/O thread. A map step turns a non-success status
 * into a RequestErrorException, so the subscriber gets an error instead of data. Results reach a
 * matching UpdateContactContract.View method on the Android main thread. Each stream is registered
 * with addRequest under a tag, after cancel is called with that same tag.
 */
package com.talmetec.presenter.home;

import android.annotation.SuppressLint;

import com.talmetec.contract.BaseView;
import com.talmetec.contract.home.UpdateContactContract;
import com.talmetec.model.json.response.GetContactNumberResponse;
import com.talmetec.model.json.response.GetInternetContractEndDateRes;
import com.talmetec.model.json.response.PackageAndOfferInfoResponse;
import com.talmetec.model.json.response.UpdateContactResponse;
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

public class UpdateContactPresenter extends CommonPresenter implements UpdateContactContract.Presenter {

    /**
     * Hands the view and the shared commonElements to CommonPresenter; every request below reads
     * both through the inherited view and commonElements fields.
     */
    public UpdateContactPresenter(BaseView view, CommonElements commonElements) {
        super(view, commonElements);
    }

    /**
     * Nothing is loaded on start; each request runs only when its own method is called.
     */
    @Override
    public void start() {

    }

    /**
     * Requests the contact number for a service and customer; on a success status the whole
     * response goes to getContactNumberSuccess on the view.
     */
    @Override
    public void getContactNumber(String serviceNo, String customerId) {
        HashMap<String, String> params = new HashMap<>();

        // These device and app entries come from commonElements and are sent with every call in
        // this class, except that the package list call leaves out guid.
        params.put("appName", commonElements.getAppName());
        params.put("appVersion", commonElements.getAppVersion());
        params.put("deviceType", commonElements.getDeviceType());
        params.put("osVersion", commonElements.getOsVersion());
        params.put("guid", commonElements.getGuid());
        params.put("deviceId", commonElements.getDeviceId());
        params.put("lang", commonElements.getLang());
        params.put("osTypeId", commonElements.getOsTypeId());
        // apiVersion is fixed at 1.8.0 for the first four calls here; the package list call sends
        // 1.0.0.
        params.put("apiVersion", "1.8.0");
        // moduleName, methodName and apiName all carry the same call name.
        params.put("moduleName", "getContactNumber");
        params.put("methodName", "getContactNumber");
        params.put("apiName", "getContactNumber");
        // The service number goes under servNumber here, while getInternetContractEndDate sends it
        // under serviceNo.
        params.put("servNumber", serviceNo);
        params.put("customerId", customerId);

        // The same tag string is passed to cancel and then to addRequest; if the tag is renamed,
        // both must change together.
        cancel("getContactNumber");
        // subscribeOn puts the network call on an I/O thread, and map comes before observeOn, so
        // the status check runs on that same thread.
        addRequest("getContactNumber", RequestManager.getInstance().getJsonCtmService().getContactNumber(params).subscribeOn(Schedulers.io()).map(new Function<GetContactNumberResponse, GetContactNumberResponse>() {
            @Override
            public GetContactNumberResponse apply(GetContactNumberResponse getContactNumberResponse) throws Exception {
                String status = getContactNumberResponse.getStatus();
                // WsdlReturnCode decides success from the status string. On failure, the numeric
                // code and the server message are wrapped in a RequestErrorException, which ends
                // the stream, so the subscriber receives an error and not the response.
                if (!WsdlReturnCode.isSuccess(status)) {
                    throw new RequestErrorException(WsdlReturnCode.getCode(status), getContactNumberResponse.getMessage());
                }
                return getContactNumberResponse;
            }
        }).observeOn(AndroidSchedulers.mainThread()).subscribeWith(new WsdlCallbackWrapper<GetContactNumberResponse>(view) {
            // Runs on the main thread after observeOn; the stored view is cast to
            // UpdateContactContract.View, so the view given to the constructor must implement it.
            @Override
            protected void onSuccess(GetContactNumberResponse getContactNumberResponse) {
                ((UpdateContactContract.View) UpdateContactPresenter.this.view).getContactNumberSuccess(getContactNumberResponse);
            }
        }));
    }

    /**
     * Fetches the internet contract end date for a service and customer and passes the whole
     * response to showInternetContractEndDate.
     */
    @Override
    public void getInternetContractEndDate(String serviceNo, String customerId) {
        HashMap<String,String> params = new HashMap<>();
        params.put("appName",commonElements.getAppName());
        params.put("appVersion",commonElements.getAppVersion());
        params.put("deviceType",commonElements.getDeviceType());
        params.put("osVersion",commonElements.getOsVersion());
        params.put("guid",commonElements.getGuid());
        params.put("deviceId",commonElements.getDeviceId());
        params.put("lang",commonElements.getLang());
        params.put("osTypeId",commonElements.getOsTypeId());
        params.put("apiVersion","1.8.0");
        params.put("moduleName", "getInternetContractEndDate");
        params.put("methodName", "getInternetContractEndDate");
        params.put("apiName","getInternetContractEndDate");
        // The key is serviceNo for this call, not servNumber as in the other requests here.
        params.put("serviceNo", serviceNo);
        params.put("customerId", customerId);

        cancel("getInternetContractEndDate");
        addRequest("getInternetContractEndDate", RequestManager.getInstance().getJsonCtmService().getInternetContractEndDate(params).subscribeOn(Schedulers.io()).map(new Function<GetInternetContractEndDateRes, GetInternetContractEndDateRes>() {
            @Override
            public GetInternetContractEndDateRes apply(GetInternetContractEndDateRes res) throws Exception {
               String status =  res.getStatus();
               // Failures are handled as in getContactNumber: a non-success status becomes a
               // RequestErrorException carrying the server message.
               if (!WsdlReturnCode.isSuccess(status)) {
                   throw new RequestErrorException(WsdlReturnCode.getCode(status),res.getMessage());
               }
               return res;
            }
        }).observeOn(AndroidSchedulers.mainThread()).subscribeWith(new WsdlCallbackWrapper<GetInternetContractEndDateRes>(view) {
            @Override
            protected void onSuccess(GetInternetContractEndDateRes getInternetContractEndDateRes) {
                ((UpdateContactContract.View) UpdateContactPresenter.this.view).showInternetContractEndDate(getInternetContractEndDateRes);
            }
        }));
    }

    /**
     * Loads the current contact info for a service number only; no customerId is sent.
     */
    @Override
    public void getContactInfo(String serviceNo) {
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
        params.put("moduleName", "getContactInfoByService");
        params.put("methodName", "getContactInfoByService");
        params.put("apiName", "getContactInfoByService");
        params.put("servNumber", serviceNo);

        cancel("getContactInfoByService");
        // UpdateContactResponse is also the response type of updateContact; here a successful one
        // is passed to the view's getContactInfo.
        addRequest("getContactInfoByService", RequestManager.getInstance().getJsonCtmService().getContactInfoByService(params).subscribeOn(Schedulers.io()).map(new Function<UpdateContactResponse, UpdateContactResponse>() {
            @Override
            public UpdateContactResponse apply(UpdateContactResponse updateContactResponse) throws Exception {
                String status = updateContactResponse.getStatus();
                if (!WsdlReturnCode.isSuccess(status)) {
                    throw new RequestErrorException(WsdlReturnCode.getCode(status), updateContactResponse.getMessage());
                }
                return updateContactResponse;
            }
        }).observeOn(AndroidSchedulers.mainThread()).subscribeWith(new WsdlCallbackWrapper<UpdateContactResponse>(view) {
            @Override
            protected void onSuccess(UpdateContactResponse updateContactResponse) {
                ((UpdateContactContract.View) UpdateContactPresenter.this.view).getContactInfo(updateContactResponse);
            }
        }));
    }

    /**
     * Sends a new mobile number and email for a service; success only calls updateContactSuccess,
     * so the view receives no response data.
     */
    @Override
    public void updateContact(String serviceNo, String homeTelNo, String mobileNo, String email) {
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
        params.put("moduleName", "updateContactInfo");
        params.put("methodName", "updateContactInfo");
        params.put("apiName", "updateContactInfo");
        params.put("servNumber", serviceNo);
        // mobileNo is sent as contactNo and email as emailAddr.
        params.put("contactNo", mobileNo);
        params.put("emailAddr", email);

        // Uses its own updateContactInfo tag, separate from the tag that getContactInfo uses.
        cancel("updateContactInfo");
        addRequest("updateContactInfo", RequestManager.getInstance().getJsonCtmService().getContactInfoByService(params).subscribeOn(Schedulers.io()).map(new Function<UpdateContactResponse, UpdateContactResponse>() {
            @Override
            public UpdateContactResponse apply(UpdateContactResponse updateContactResponse) throws Exception {
                String status = updateContactResponse.getStatus();
                if (!WsdlReturnCode.isSuccess(status)) {
                    throw new RequestErrorException(WsdlReturnCode.getCode(status), updateContactResponse.getMessage());
                }
                return updateContactResponse;
            }
        }).observeOn(AndroidSchedulers.mainThread()).subscribeWith(new WsdlCallbackWrapper<UpdateContactResponse>(view) {
            @Override
            protected void onSuccess(UpdateContactResponse updateContactResponse) {
                ((UpdateContactContract.View) UpdateContactPresenter.this.view).updateContactSuccess();
            }
        }));
    }

    /**
     * The CheckResult lint warning is suppressed for this method.
     */
    @SuppressLint("CheckResult")
    @Override
    public void getInternetPackageInfoList(String serviceNo, String customerId) {
        // Requests the internet package and offer list; unlike the other calls here, no guid entry
        // is put in the map.
        HashMap<String, String> params = new HashMap<>();
        params.put("appName", commonElements.getAppName());
        params.put("appVersion", commonElements.getAppVersion());
        params.put("deviceType", commonElements.getDeviceType());
        params.put("osVersion", commonElements.getOsVersion());
        params.put("deviceId", commonElements.getDeviceId());
        params.put("lang", commonElements.getLang());
        params.put("osTypeId", commonElements.getOsTypeId());
        // This call uses apiVersion 1.0.0.
        params.put("apiVersion", "1.0.0");
        params.put("moduleName", "getInternetPackageAndOfferList");
        params.put("methodName", "getInternetPackageAndOfferList");
        params.put("apiName", "getInternetPackageAndOfferList");
        params.put("servNumber", serviceNo);
        params.put("customerId", customerId);
        cancel("getInternetPackageAndOfferList");
        addRequest("getInternetPackageAndOfferList", RequestManager.getInstance().getJsonCtmService().getInternetPackageAndOfferList(params).subscribeOn(Schedulers.io()).map(new Function<PackageAndOfferInfoResponse, PackageAndOfferInfoResponse>() {
            @Override
            public PackageAndOfferInfoResponse apply(PackageAndOfferInfoResponse r) throws Exception {
                String status = r.getStatus();
                if (!WsdlReturnCode.isSuccess(status)) {
                    // The error text depends on the code: 996 uses WsdlReturnCode.getMessage_996
                    // with the server message, 998 uses the app_disable string resource, and any
                    // other code uses the string resource chosen by resultMessageResId. For
                    // example, a status with code 998 fails with the app_disable text whatever
                    // message the server sent.
                    if (WsdlReturnCode.getCode(status) == 996) {
                        throw new RequestErrorException(WsdlReturnCode.getCode(status), WsdlReturnCode.getMessage_996(view, r.getMessage()));
                    } else if (WsdlReturnCode.getCode(status) == 998) {
                        throw new RequestErrorException(WsdlReturnCode.getCode(status), view.getResString(com.talmetec.R.string.app_disable));
                    } else {
                        // For these codes the server message is not used, unlike in the other
                        // calls in this class; the text comes from resources through the view.
                        throw new RequestErrorException(WsdlReturnCode.getCode(status), view.getResString(WsdlReturnCode.resultMessageResId(status)));
                    }
                }
                return r;
            }
        }).observeOn(AndroidSchedulers.mainThread()).subscribeWith(new WsdlCallbackWrapper<PackageAndOfferInfoResponse>(view) {
            // Hands the checked response to showPackageData on the main thread.
            @Override
            protected void onSuccess(PackageAndOfferInfoResponse data) {
                ((UpdateContactContract.View) UpdateContactPresenter.this.view).showPackageData(data);
            }
        }));
    }

}
