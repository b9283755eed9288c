/*
 * Asks the JSON service for the e-card mini game status of the member and passes the response to a
 * BirthdayBenefitContract.View. The request goes through cancel and addRequest under the key
 * "getECardMiniGameStatus", and its result is delivered on the main thread.
 */
package com.talmetec.presenter.member;

import com.talmetec.contract.member.BirthdayBenefitContract;
import com.talmetec.model.json.response.BaseResponse;
import com.talmetec.common.model.common.CommonElements;
import com.talmetec.net.RequestManager;
import com.talmetec.net.WsdlCallbackWrapper;
import com.talmetec.presenter.CommonPresenter;
import com.talmetec.ui.CTMApplication;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.functions.Function;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.util.HashMap;

public class BirthdayBenefitPresenter extends CommonPresenter implements BirthdayBenefitContract.Presenter {


  public BirthdayBenefitPresenter(BirthdayBenefitContract.View view,
                                  CommonElements commonElements) {
    super(view, commonElements);
  }



  @Override
  public void getECardMiniGameStatus() {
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
    params.put("moduleName", "getECardMiniGameStatus");
    params.put("methodName", "getECardMiniGameStatus");
    params.put("apiName", "getECardMiniGameStatus");
    // memId is taken from the application context, not from commonElements like the other fields
    // in this map.
    params.put("memId", CTMApplication.getAppContext().getMemberId());
    cancel("getECardMiniGameStatus");
    // cancel and addRequest use the same key, in that order.
    addRequest("getECardMiniGameStatus", RequestManager.getInstance()
        .getJsonCtmService()
        .getECardMiniGameStatus(params)
        .subscribeOn(Schedulers.io())
        .map(new Function<BaseResponse, BaseResponse>() {
          // The map returns the response unchanged and throws nothing, so the status is not
          // checked here. showECardMiniGameStatus receives the status and message exactly as the
          // server sent them.
          @Override
          public BaseResponse apply(BaseResponse response) throws Exception {
            return response;
          }
        })
        .observeOn(AndroidSchedulers.mainThread())
        .subscribeWith(new WsdlCallbackWrapper<BaseResponse>(view) {
          @Override
          protected void onSuccess(BaseResponse result) {
            ((BirthdayBenefitContract.View) BirthdayBenefitPresenter.this.view)
                .showECardMiniGameStatus(result);
          }
        }));
  }
  /**
   * Nothing is requested on start.
   */
  @Override
  public void start() {

  }
}
