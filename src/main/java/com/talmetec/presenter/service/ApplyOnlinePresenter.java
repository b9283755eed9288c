/*
 * Builds and sends the requests behind an online application screen: one for the offers a customer
 * can pick, one for contact time slots, one for mobile operators, and one to submit the filled-in
 * form. Each public method fills a string map with the device and app fields from commonElements
 * plus the call's names, then runs the matching JSON service call. A map step turns a non-success
 * status or an empty result into a RequestErrorException, and onSuccess hands the result to the
 * view. Each method calls cancel with the same key it later passes to addRequest, so one key is
 * reused for every repeat of that request.
 */
package com.talmetec.presenter.service;

import com.talmetec.R;
import com.talmetec.contract.service.ApplyOnlineContract;
import com.talmetec.model.json.response.BaseResponse;
import com.talmetec.model.json.response.GetDSAvailableContactTimeInfoResponse;
import com.talmetec.model.json.response.GetDSMobileServiceOperatorInfoResponse;
import com.talmetec.model.json.response.GetDSOfferInterstedInfoResponse;
import com.talmetec.model.service.GetDSOfferInterstedInfo;
import com.talmetec.common.model.common.CommonElements;
import com.talmetec.net.RequestErrorException;
import com.talmetec.net.RequestManager;
import com.talmetec.net.WsdlCallbackWrapper;
import com.talmetec.net.WsdlReturnCode;
import com.talmetec.presenter.CommonPresenter;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.functions.Function;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Holds no state of its own; the view and commonElements come from CommonPresenter and are read in
 * each request method and callback.
 */
public class ApplyOnlinePresenter extends CommonPresenter implements ApplyOnlineContract.Presenter {

    public ApplyOnlinePresenter(ApplyOnlineContract.View view, CommonElements commonElements) {
        super(view,commonElements);
    }

    @Override
    public void start() {

    }

    @Override
    public void getDSOfferInterstedInfo() {

        // Every request here starts with the same eight device and app fields, taken from
        // commonElements each time it is called, so a changed language or guid applies to the next
        // call.
        HashMap<String,String> request = new HashMap<>();
        request.put("appName",commonElements.getAppName());
        request.put("appVersion",commonElements.getAppVersion());
        request.put("deviceType",commonElements.getDeviceType());
        request.put("osVersion",commonElements.getOsVersion());
        request.put("guid",commonElements.getGuid());
        request.put("deviceId",commonElements.getDeviceId());
        request.put("lang",commonElements.getLang());
        request.put("osTypeId",commonElements.getOsTypeId());
        // The API version is a fixed string shared by all four requests in this class.
        request.put("apiVersion","1.8.0");
        // Module, method and API name all carry the same value, which also serves as the key for
        // cancel and addRequest below.
        request.put("moduleName","getDSOfferInterstedInfo");
        request.put("methodName","getDSOfferInterstedInfo");
        request.put("apiName","getDSOfferInterstedInfo");

        // Called before the new subscription is built, with the key that addRequest registers it
        // under at the end of the method.
        cancel("getDSOfferInterstedInfo");

        // The service call and the map step run on the io scheduler; observeOn moves onSuccess and
        // error delivery to the Android main thread, so the view is only touched there.
        WsdlCallbackWrapper<List<GetDSOfferInterstedInfo.DsListBean>> callback =
                RequestManager.getInstance().getJsonCtmService()
                .getDSOfferInterstedInfo(request)
                .subscribeOn(Schedulers.io())
                .map(new Function<GetDSOfferInterstedInfoResponse, List<GetDSOfferInterstedInfo.DsListBean>>() {

                    @Override
                    public List<GetDSOfferInterstedInfo.DsListBean> apply(GetDSOfferInterstedInfoResponse getDSOfferInterstedInfoResponse) throws Exception {

                        // The status is checked before the list, so a failed status reports the
                        // server's code even when the list is also empty.
                        if(!WsdlReturnCode.isSuccess(getDSOfferInterstedInfoResponse.getStatus())){
                            // For code 996 the text comes from getMessage_996 with the server's
                            // own message; any other failed code uses a string resource looked up
                            // from the status.
                            if (WsdlReturnCode.getCode(getDSOfferInterstedInfoResponse.getStatus()) == 996) {
                                throw new RequestErrorException(WsdlReturnCode.getCode(getDSOfferInterstedInfoResponse.getStatus()),
                                        WsdlReturnCode.getMessage_996(view,getDSOfferInterstedInfoResponse.getMessage()));
                            }else {
                                throw new RequestErrorException(WsdlReturnCode.getCode(getDSOfferInterstedInfoResponse.getStatus()),
                                        view.getResString(WsdlReturnCode.resultMessageResId(getDSOfferInterstedInfoResponse.getStatus())));
                            }
                        }

                        // A success status with a null or zero-length category list becomes a 998
                        // error, so onSuccess never receives an empty list.
                        if(getDSOfferInterstedInfoResponse.getCateList()==null || getDSOfferInterstedInfoResponse.getCateList().size()==0){
                            throw new RequestErrorException(998,
                                    view.getResString(WsdlReturnCode.resultMessageResId("998")));
                        }

                        // Flattens categories and their offers into one list for the view. For
                        // example, category A with two offers and category B with one give five
                        // rows: A, offer, offer, B, offer.
                        List<GetDSOfferInterstedInfo.DsListBean> dsList = new ArrayList<>();
                        for (GetDSOfferInterstedInfoResponse.CateListBean item:getDSOfferInterstedInfoResponse.getCateList()){

                            //分类
                            GetDSOfferInterstedInfo.DsListBean cate = new GetDSOfferInterstedInfo.DsListBean();
                            // Type 0 marks a category header row; only the category name is set on
                            // it.
                            cate.setType(0);
                            cate.setCateName(item.getCateName());
                            dsList.add(cate);

                            // 子类
                            for (GetDSOfferInterstedInfoResponse.CateListBean.DsListBean subCate:item.getDsList()){
                                GetDSOfferInterstedInfo.DsListBean type = new GetDSOfferInterstedInfo.DsListBean();
                                // Type 1 marks an offer row under the last header; it copies the
                                // five offer fields and no category name.
                                type.setType(1);
                                type.setExtra_db(subCate.getExtra_db());
                                type.setExtra_label(subCate.getExtra_label());
                                type.setOffer_db(subCate.getOffer_db());
                                type.setDetail_link(subCate.getDetail_link());
                                type.setOffer_label(subCate.getOffer_label());
                                dsList.add(type);
                            }
                        }
                        // Returned on the io thread and passed on to onSuccess on the main thread.
                        return dsList;
                    }
                }).observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new WsdlCallbackWrapper<List<GetDSOfferInterstedInfo.DsListBean>>(view){

                    // The view field is stored as the base type in CommonPresenter, so it is cast
                    // back to the contract view to reach the screen's own methods.
                    @Override
                    protected void onSuccess(List<GetDSOfferInterstedInfo.DsListBean> dsList) {
                        ((ApplyOnlineContract.View) ApplyOnlinePresenter.this.view).showDSOfferInterstedInfo(dsList);
                    }
                });

        // Registers the subscription under the same key passed to cancel above.
        addRequest("getDSOfferInterstedInfo",callback);
    }

    @Override
    public void getDSAvailableContactTimeInfo() {

        // Same common fields as the other requests; this call sends no extra parameters.
        HashMap<String,String> request = new HashMap<>();
        request.put("appName",commonElements.getAppName());
        request.put("appVersion",commonElements.getAppVersion());
        request.put("deviceType",commonElements.getDeviceType());
        request.put("osVersion",commonElements.getOsVersion());
        request.put("guid",commonElements.getGuid());
        request.put("deviceId",commonElements.getDeviceId());
        request.put("lang",commonElements.getLang());
        request.put("osTypeId",commonElements.getOsTypeId());
        request.put("apiVersion","1.8.0");
        request.put("moduleName","getDSAvailableContactTimeInfo");
        request.put("methodName","getDSAvailableContactTimeInfo");
        request.put("apiName","getDSAvailableContactTimeInfo");

        // Uses the key that addRequest registers at the end of this method.
        cancel("getDSAvailableContactTimeInfo");

        WsdlCallbackWrapper<List<GetDSAvailableContactTimeInfoResponse.AvailableListBean>> callback =
                RequestManager.getInstance().getJsonCtmService()
                .getDSAvailableContactTimeInfo(request)
                .subscribeOn(Schedulers.io())
                .map(new Function<GetDSAvailableContactTimeInfoResponse, List<GetDSAvailableContactTimeInfoResponse.AvailableListBean>>() {

                    @Override
                    public List<GetDSAvailableContactTimeInfoResponse.AvailableListBean> apply(GetDSAvailableContactTimeInfoResponse getDSAvailableContactTimeInfoResponse) throws Exception {

                        // On a success status, an empty or null list is reported as 998. A failed
                        // status is handled below with the server's code and 996 message.
                        if(WsdlReturnCode.isSuccess(getDSAvailableContactTimeInfoResponse.getStatus()) && (getDSAvailableContactTimeInfoResponse.getAvailableList()==null || getDSAvailableContactTimeInfoResponse.getAvailableList().size()==0)){
                            throw new RequestErrorException(998,
                                    view.getResString(WsdlReturnCode.resultMessageResId("998")));
                        }

                        // Reached only when the status is not a success or the list was non-empty;
                        // a failed status takes the 996 or resource-message path as in the offer
                        // request.
                        if(!WsdlReturnCode.isSuccess(getDSAvailableContactTimeInfoResponse.getStatus())){
                            if (WsdlReturnCode.getCode(getDSAvailableContactTimeInfoResponse.getStatus()) == 996) {
                                throw new RequestErrorException(WsdlReturnCode.getCode(getDSAvailableContactTimeInfoResponse.getStatus()),
                                        WsdlReturnCode.getMessage_996(view,getDSAvailableContactTimeInfoResponse.getMessage()));
                            }else {
                                throw new RequestErrorException(WsdlReturnCode.getCode(getDSAvailableContactTimeInfoResponse.getStatus()),
                                        view.getResString(WsdlReturnCode.resultMessageResId(getDSAvailableContactTimeInfoResponse.getStatus())));
                            }
                        }

                        // Returned as the server sent it; the view gets the response's own list
                        // beans.
                        return getDSAvailableContactTimeInfoResponse.getAvailableList();
                    }

                }).observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new WsdlCallbackWrapper<List<GetDSAvailableContactTimeInfoResponse.AvailableListBean>>(view){
                    // Runs on the main thread after the map step passed, so the list here is
                    // non-null and has at least one slot.
                    @Override
                    protected void onSuccess(List<GetDSAvailableContactTimeInfoResponse.AvailableListBean> availableList) {
                        ((ApplyOnlineContract.View) ApplyOnlinePresenter.this.view).showDSAvailableContactTimeInfo(availableList);
                    }
                });

        // Registered under the key passed to cancel earlier in this method.
        addRequest("getDSAvailableContactTimeInfo",callback);
    }

    @Override
    public void getDSMobileServiceOperatorInfo() {

        // Same common fields as the other lookups; no extra parameters are sent.
        HashMap<String,String> request = new HashMap<>();
        request.put("appName",commonElements.getAppName());
        request.put("appVersion",commonElements.getAppVersion());
        request.put("deviceType",commonElements.getDeviceType());
        request.put("osVersion",commonElements.getOsVersion());
        request.put("guid",commonElements.getGuid());
        request.put("deviceId",commonElements.getDeviceId());
        request.put("lang",commonElements.getLang());
        request.put("osTypeId",commonElements.getOsTypeId());
        request.put("apiVersion","1.8.0");
        request.put("moduleName","getDSMobileServiceOperatorInfo");
        request.put("methodName","getDSMobileServiceOperatorInfo");
        request.put("apiName","getDSMobileServiceOperatorInfo");

        // Uses the key that addRequest registers at the end of this method.
        cancel("getDSMobileServiceOperatorInfo");

        WsdlCallbackWrapper<List<GetDSMobileServiceOperatorInfoResponse.OperatorListBean>> callback =
                RequestManager.getInstance().getJsonCtmService()
                .getDSMobileServiceOperatorInfo(request)
                .subscribeOn(Schedulers.io())
                .map(new Function<GetDSMobileServiceOperatorInfoResponse, List<GetDSMobileServiceOperatorInfoResponse.OperatorListBean>>() {

                    @Override
                    public List<GetDSMobileServiceOperatorInfoResponse.OperatorListBean> apply(GetDSMobileServiceOperatorInfoResponse getDSMobileServiceOperatorInfoResponse) throws Exception {

                        // As with contact times, an empty or null operator list with a success
                        // status is reported as 998.
                        if(WsdlReturnCode.isSuccess(getDSMobileServiceOperatorInfoResponse.getStatus()) && (getDSMobileServiceOperatorInfoResponse.getOperatorList()==null || getDSMobileServiceOperatorInfoResponse.getOperatorList().size()==0)){
                            throw new RequestErrorException(998,
                                    view.getResString(WsdlReturnCode.resultMessageResId("998")));
                        }

                        // Failed statuses go through the same 996 and resource-message split as
                        // the other lookups.
                        if(!WsdlReturnCode.isSuccess(getDSMobileServiceOperatorInfoResponse.getStatus())){
                            if (WsdlReturnCode.getCode(getDSMobileServiceOperatorInfoResponse.getStatus()) == 996) {
                                throw new RequestErrorException(WsdlReturnCode.getCode(getDSMobileServiceOperatorInfoResponse.getStatus()),
                                        WsdlReturnCode.getMessage_996(view,getDSMobileServiceOperatorInfoResponse.getMessage()));
                            }else {
                                throw new RequestErrorException(WsdlReturnCode.getCode(getDSMobileServiceOperatorInfoResponse.getStatus()),
                                        view.getResString(WsdlReturnCode.resultMessageResId(getDSMobileServiceOperatorInfoResponse.getStatus())));
                            }
                        }

                        // The operator list is passed through unchanged.
                        return getDSMobileServiceOperatorInfoResponse.getOperatorList();
                    }

                }).observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new WsdlCallbackWrapper<List<GetDSMobileServiceOperatorInfoResponse.OperatorListBean>>(view){
                    // Hands the non-empty operator list to the view on the main thread.
                    @Override
                    protected void onSuccess(List<GetDSMobileServiceOperatorInfoResponse.OperatorListBean> operatorList) {
                        ((ApplyOnlineContract.View) ApplyOnlinePresenter.this.view).showDSMobileServiceOperatorInfo(operatorList);
                    }
                });

        // Registered under the key passed to cancel earlier in this method.
        addRequest("getDSMobileServiceOperatorInfo",callback);
    }

    @Override
    public void createDSForm(String sms, String customerName, String mobileNo,
                             String email, String customerType, String availableContactTime,
                             String opt, String optExtra, String remarks) {

        // The form request carries the common fields plus the nine form values added below.
        HashMap<String,String> request = new HashMap<>();
        request.put("appName",commonElements.getAppName());
        request.put("appVersion",commonElements.getAppVersion());
        request.put("deviceType",commonElements.getDeviceType());
        request.put("osVersion",commonElements.getOsVersion());
        request.put("guid",commonElements.getGuid());
        request.put("deviceId",commonElements.getDeviceId());
        request.put("lang",commonElements.getLang());
        request.put("osTypeId",commonElements.getOsTypeId());
        request.put("apiVersion","1.8.0");
        request.put("moduleName","createDSForm");
        request.put("methodName","createDSForm");
        request.put("apiName","createDSForm");

        // Form values go in as given under snake_case keys, with no trimming, encoding or checks
        // here; a null argument is stored as a null map value.
        request.put("sms",sms);
        request.put("customer_name",customerName);
        request.put("mobile_no",mobileNo);
        request.put("email",email);
        request.put("customer_type",customerType);
        request.put("available_contact_time",availableContactTime);
        request.put("opt",opt);
        request.put("opt_extra",optExtra);
        request.put("remarks",remarks);

        // Uses the key that addRequest registers at the end of this method.
        cancel("createDSForm");

        WsdlCallbackWrapper<BaseResponse> callback =
                RequestManager.getInstance().getJsonCtmService()
                        .createDSForm(request)
                        .subscribeOn(Schedulers.io())
                        .map(new Function<BaseResponse, BaseResponse>() {

                            @Override
                            public BaseResponse apply(BaseResponse baseResponse) throws Exception {

                                // The one check here: any non-success status, 996 included, is
                                // thrown with the code and the resource message looked up from the
                                // status; the server's message text is not used.
                                if(!WsdlReturnCode.isSuccess(baseResponse.getStatus())){
                                    throw new RequestErrorException(WsdlReturnCode.getCode(baseResponse.getStatus()),
                                            view.getResString(WsdlReturnCode.resultMessageResId(baseResponse.getStatus())));
                                }

                                // The response passes through unchanged, since onSuccess only
                                // needs to know the call succeeded.
                                return baseResponse;
                            }

                        }).observeOn(AndroidSchedulers.mainThread())
                        .subscribeWith(new WsdlCallbackWrapper<BaseResponse>(view){
                            // The response body is not read; the view always gets the same fixed
                            // success string from resources.
                            @Override
                            protected void onSuccess(BaseResponse result) {
                                ((ApplyOnlineContract.View) ApplyOnlinePresenter.this.view)
                                        .createResult(ApplyOnlinePresenter.this.view.getResString(R.string.msg_subspn_directsale_new_form_success));
                            }
                        });

        // Registered under the key passed to cancel earlier in this method.
        addRequest("createDSForm",callback);
    }
}
