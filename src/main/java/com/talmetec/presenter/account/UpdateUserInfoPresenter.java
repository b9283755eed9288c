/*
 * Edits the customer's profile through two JSON requests built from CommonElements plus the
 * service number and account number. resetUserInfo sends resetCustomerInfo and updateUserHeader
 * sends updateCustomerInfo with a profile picture. Each method is keyed by its own name for cancel
 * and addRequest. A non-success status is rethrown with code 996 and the server message, and the
 * main-thread callbacks report the outcome to the view.
 */
package com.talmetec.presenter.account;

import com.talmetec.contract.account.UpdateUserInfoContract;
import com.talmetec.model.json.response.BaseResponse;
import com.talmetec.model.json.response.UpdateCustomerResponse;
import com.talmetec.common.model.common.CommonElements;
import com.talmetec.net.RequestErrorException;
import com.talmetec.net.RequestManager;
import com.talmetec.net.WsdlCallbackWrapper;
import com.talmetec.net.WsdlReturnCode;
import com.talmetec.presenter.CommonPresenter;

import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.annotations.NonNull;
import io.reactivex.rxjava3.functions.Function;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.util.HashMap;
import java.util.Map;

public class UpdateUserInfoPresenter extends CommonPresenter implements UpdateUserInfoContract.Presenter {
    /**
     * Kept with its specific contract type so callbacks can call showResetUserInfo and similar
     * methods without casting.
     */
    private UpdateUserInfoContract.View mView;

    private CommonElements commonElements;

    public UpdateUserInfoPresenter(UpdateUserInfoContract.View view, CommonElements elements) {
        super(view, elements);
        mView = view;
        commonElements = elements;
    }

    /**
     * 重置个人信息
     * @param servNumber
     * @param acctNo
     */
    @Override
    public void resetUserInfo(String servNumber, String acctNo) {
        // servNumber and acctNo identify the customer whose information is reset; they are added
        // after the common fields.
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
        map.put("moduleName", "resetCustomerInfo");
        map.put("methodName", "resetCustomerInfo");
        map.put("apiName", "resetCustomerInfo");
        map.put("servNumber", servNumber);
        map.put("acctNo", acctNo);

        cancel("resetCustomerInfo");

        Observable<BaseResponse> observable = RequestManager.getInstance().getJsonCtmService()
                .resetUserInfo(map)
                .subscribeOn(Schedulers.io())
                .map(new Function<BaseResponse, BaseResponse>() {
                    @Override
                    public BaseResponse apply(@NonNull BaseResponse u) throws Exception {
                        if (!WsdlReturnCode.isSuccess(u.getStatus())) {
                            // Every failure is reported with code 996 and the server's own
                            // message, whatever the actual status, so the wrapper sees the same
                            // code for all rejections from this call.
                            throw new RequestErrorException(996, u.getMessage());

                        }
                        return u;
                    }
                })
                .observeOn(AndroidSchedulers.mainThread());

        addRequest("resetCustomerInfo", (WsdlCallbackWrapper<BaseResponse>) observable.subscribeWith(new WsdlCallbackWrapper<BaseResponse>(mView) {
            @Override
            protected void onSuccess(BaseResponse u) {
                //重置成功
                mView.showResetUserInfo();
            }

            /**
             * 报错
             */
            @Override
            protected boolean errorNext() {
                // Tells the view about the failure before returning true to the wrapper;
                // updateUserHeader has no such override.
                mView.errorResetUserInfo();
                return true;
            }
        }));
    }

    /**
     * 换头像
     *
     * @param servNumber
     * @param acctNo
     * @param profilePicture
     */
    @Override
    public void updateUserHeader(String servNumber, String acctNo, String profilePicture) {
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
        map.put("moduleName", "updateCustomerInfo");
        map.put("methodName", "updateCustomerInfo");
        map.put("apiName", "updateCustomerInfo");

        // The same string sent here is shown by the view on success.
        map.put("profilePicture", profilePicture);
        map.put("servNumber", servNumber);
        map.put("acctNo", acctNo);

        cancel("updateCustomerInfo");

        Observable<UpdateCustomerResponse> observable = RequestManager.getInstance().getJsonCtmService()
                .updateCustomerHeadImage(map)
                .subscribeOn(Schedulers.io())
                .map(new Function<UpdateCustomerResponse, UpdateCustomerResponse>() {
                    @Override
                    public UpdateCustomerResponse apply(@NonNull UpdateCustomerResponse u) throws Exception {
                        if (!WsdlReturnCode.isSuccess(u.getStatus())) {
                            // Same handling as resetUserInfo: code 996 with the server message for
                            // any non-success status.
                            throw new RequestErrorException(996, u.getMessage());
                        }
                        return u;
                    }
                })
                .observeOn(AndroidSchedulers.mainThread());

        addRequest("updateCustomerInfo", (WsdlCallbackWrapper<UpdateCustomerResponse>) observable.subscribeWith(new WsdlCallbackWrapper<UpdateCustomerResponse>(mView) {
            // profilePicture is the argument captured from the enclosing method, not a value from
            // the response, so the view shows exactly what was uploaded.
            @Override
            protected void onSuccess(UpdateCustomerResponse u) {
                //上传更新成功，显示更新头像
                mView.showUpdateUserHeader(profilePicture);
            }
        }));
    }


    @Override
    public void start() {

    }
}
