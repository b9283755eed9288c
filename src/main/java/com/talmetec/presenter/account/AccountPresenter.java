/*
 * Each network method builds a request, cancels any pending call under its key, and registers the
 * new subscription under that key with addRequest. The chain runs the call on the io scheduler and
 * turns a failing status into a RequestErrorException inside map. It then delivers on the main
 * thread to a WsdlCallbackWrapper whose onSuccess updates the view. Two status schemes apply:
 * WsdlReturnCode on getStatus for the customer profile, and PortalReturnCode on getCode for the
 * portal calls. getPoints and getMemberLevel make no request and read the member reply cached on
 * the application.
 */
package com.talmetec.presenter.account;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.talmetec.common.model.common.CommonElements;
import com.talmetec.common.model.common.response.BasePortalResponse;
import com.talmetec.contract.account.AccountContract;
import com.talmetec.db.DaoSession;
import com.talmetec.model.json.GetCustomerInfo;
import com.talmetec.model.json.response.BaseResponse;
import com.talmetec.model.json.response.CustomerInfoResponse;
import com.talmetec.model.json.response.GetMemberPointsResponse;
import com.talmetec.model.json.response.OtherServiceNumberData;
import com.talmetec.net.PortalReturnCode;
import com.talmetec.net.RequestErrorException;
import com.talmetec.net.RequestManager;
import com.talmetec.net.WsdlCallbackWrapper;
import com.talmetec.net.WsdlReturnCode;
import com.talmetec.presenter.CommonPresenter;
import com.talmetec.ui.CTMApplication;
import com.talmetec.utils.StringUtils;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.functions.Function;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.util.HashMap;
import java.util.Map;

/**
 * Presenter of the account tab: the customer's nickname and picture, the reserved Hong Kong and
 * China numbers of a 1Card account, the 1Card PDF entry, and the clearing of the user's
 * notifications when the user logs out. The member's points and tier come from the member session
 * the app already holds.
 */
public class AccountPresenter extends CommonPresenter implements AccountContract.Presenter {

    private AccountContract.View mView;

    private DaoSession daoSession;

    /**
     * Hands the view and the shared request elements to CommonPresenter, which provides
     * commonElements, cancel and addRequest.
     */
    public AccountPresenter(AccountContract.View view, CommonElements commonElements, DaoSession daoSession) {
        super(view, commonElements);
        this.mView = view;
        this.daoSession = daoSession;
    }

    @Override
    public void start() {

    }

    /**
     * The profile of a service number under its account number; the account page passes the
     * current mobile number first and the stored account number second.
     */
    @Override
    public void getCustomerInfo(String servNumber, String acctNo) {
        // Built from commonElements, so the request carries the device and app fields; its
        // getApiName is also the key for cancel and addRequest.
        GetCustomerInfo getCustomerInfo = new GetCustomerInfo(commonElements);
        getCustomerInfo.setServNumber(servNumber);
        getCustomerInfo.setAccountNumber(acctNo);

        // Cancelling before adding keeps one live request per key, so calling again while a call
        // is pending drops the earlier one.
        cancel(getCustomerInfo.getApiName());
        // This goes through the JSON service, not the SOAP CtmService.
        addRequest(getCustomerInfo.getApiName(), RequestManager.getInstance().getJsonCtmService()
                .getCustomerInfo(getCustomerInfo)
                .subscribeOn(Schedulers.io())
                .map(new Function<CustomerInfoResponse, CustomerInfoResponse>() {
                    @Override
                    public CustomerInfoResponse apply(CustomerInfoResponse response) throws Exception {
                        String status = response.getStatus();
                        // Throwing inside map ends the stream with an error, so onSuccess never
                        // sees a failed status and WsdlCallbackWrapper handles the exception
                        // instead.
                        if (!WsdlReturnCode.isSuccess(status)) {
                            // Code 996 gets a message built by getMessage_996 from the server's
                            // own text; every other failing status is mapped to a string resource
                            // through resultMessageResId.
                            if (WsdlReturnCode.getCode(status) == 996) {
                                throw new RequestErrorException(996, WsdlReturnCode.getMessage_996(mView, response.getMessage()));
                            }
                            throw new RequestErrorException(WsdlReturnCode.getCode(status), mView.getResString(WsdlReturnCode.resultMessageResId(status)));
                        }
                        return response;
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new WsdlCallbackWrapper<CustomerInfoResponse>(mView) {
                    @Override
                    protected void onSuccess(CustomerInfoResponse response) {
                        mView.showCustomerInfo(response);
                    }
                }));
    }

    /**
     * The Hong Kong and China numbers reserved for the 1Card service number.
     */
    @Override
    public void getAllServiceNumber(String token) {
        cancel("getAllByServiceNumber");
        addRequest("getAllByServiceNumber", RequestManager.getInstance().getJsonCtmService()
                .getAllByServiceNumber(token)
                .subscribeOn(Schedulers.io())
                .map(new Function<OtherServiceNumberData, OtherServiceNumberData>() {
                    @Override
                    public OtherServiceNumberData apply(OtherServiceNumberData response) throws Exception {
                        // Portal replies carry a code instead of a status; on failure the server's
                        // message is used as is, with no resource lookup.
                        if (!PortalReturnCode.isSuccess(response.getCode())) {
                            throw new RequestErrorException(response.getCode(), response.getMessage());
                        }
                        return response;
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new WsdlCallbackWrapper<OtherServiceNumberData>(mView) {
                    @Override
                    protected void onSuccess(OtherServiceNumberData response) {
                        // Only the data part of the reply reaches the view.
                        mView.showOtherServiceNumber(response.getData());
                    }
                }));
    }

    /**
     * The 1Card PDF entry (names and links in both languages). A missing or unreadable value is
     * shown as no entry (null).
     */
    public void getDataByParamName() {
        cancel("getOneCardPdf");
        addRequest("getOneCardPdf", RequestManager.getInstance().getJsonCtmService()
                .getOneCardPdf()
                .subscribeOn(Schedulers.io())
                .map(new Function<BasePortalResponse<JSONObject>, BasePortalResponse<JSONObject>>() {
                    @Override
                    public BasePortalResponse<JSONObject> apply(BasePortalResponse<JSONObject> response) throws Exception {
                        if (!PortalReturnCode.isSuccess(response.getCode())) {
                            throw new RequestErrorException(response.getCode(), response.getMessage());
                        }
                        return response;
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new WsdlCallbackWrapper<BasePortalResponse<JSONObject>>(mView) {
                    @Override
                    protected void onSuccess(BasePortalResponse<JSONObject> response) {
                        JSONObject pdf = null;
                        if (response.getData() != null) {
                            // The value under oneCard-pdf is itself JSON text, so it is parsed a
                            // second time; an absent or empty value leaves pdf null.
                            String value = response.getData().getString("oneCard-pdf");
                            if (!StringUtils.isEmpty(value)) {
                                pdf = JSON.parseObject(value);
                            }
                        }
                        mView.show1CardPdf(pdf);
                    }

                    @Override
                    protected boolean errorNext() {
                        // No entry is shown; the account page does not report this failure.
                        return true;
                    }
                }));
    }

    @Override
    public void getPoints() {
        // With no cached reply, a null point list or an empty one, the view is left unchanged
        // rather than set to zero.
        GetMemberPointsResponse member = CTMApplication.getAppContext().getUsingMemberPointResponse();
        if (member != null && member.getPointList() != null && !member.getPointList().isEmpty()) {
            // Only the first entry of the point list is shown.
            mView.setPoints(member.getPointList().get(0).getPointBalance());
        }
    }

    @Override
    public void getMemberLevel() {
        GetMemberPointsResponse member = CTMApplication.getAppContext().getUsingMemberPointResponse();
        // The tier text must be a decimal integer, so "2" sets level 2; an empty or null tier
        // leaves the level untouched, and other text makes parseInt throw.
        if (member != null && !StringUtils.isEmpty(member.getTierSeqNum())) {
            mView.setMemberLevel(Integer.parseInt(member.getTierSeqNum()));
        }
    }

    /**
     * Tells the server that the logged-out number gets no more notifications on this device.
     */
    @Override
    public void clearNotification(String token) {
        // The common request fields are copied by hand from commonElements into a map, which the
        // call sends as its parameters.
        Map<String, String> map = new HashMap<>();
        map.put("appName", commonElements.getAppName());
        map.put("appVersion", commonElements.getAppVersion());
        map.put("deviceType", commonElements.getDeviceType());
        map.put("osVersion", commonElements.getOsVersion());
        map.put("guid", commonElements.getGuid());
        map.put("deviceId", commonElements.getDeviceId());
        map.put("lang", commonElements.getLang());
        map.put("osTypeId", commonElements.getOsTypeId());
        // The API version is fixed, and the module, method and api names all name the same
        // operation, following the same pattern as activateIp in IPLoginPresenter.
        map.put("apiVersion", "1.8.0");
        map.put("moduleName", "clearNotification");
        map.put("methodName", "clearNotification");
        map.put("apiName", "clearNotification");
        // The value passed in as token goes out under the servNumber key.
        map.put("servNumber", token);

        cancel("clearNotification");
        // No map step checks the reply status, so any reply that arrives reaches onSuccess, which
        // does nothing with it.
        addRequest("clearNotification", RequestManager.getInstance().getJsonCtmService()
                .clearNotification(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new WsdlCallbackWrapper<BaseResponse>(mView) {
                    @Override
                    protected void onSuccess(BaseResponse response) {
                    }

                    @Override
                    protected boolean errorNext() {
                        // The user is logged out whatever the answer.
                        return true;
                    }
                }));
    }
}
