/*
 * Loads the member's appointment history and cancels an appointment by reference number, reporting
 * each result to an AppointmentRecordContract.View. Each request builds a parameter map from
 * commonElements and goes through cancel and addRequest under its API name. It then checks the
 * response status in a map step and delivers the result on the main thread. The member id from
 * commonElements is sent as memberId for the history and as cancelledBy for the cancellation.
 */
package com.talmetec.presenter.member;

import com.talmetec.contract.member.AppointmentRecordContract;
import com.talmetec.model.json.response.AppointmentHistoryResponse;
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
import java.util.List;

public class AppointmentRecordPresenter extends CommonPresenter
    implements AppointmentRecordContract.Presenter {

  public AppointmentRecordPresenter(AppointmentRecordContract.View view,
      CommonElements commonElements) {
    super(view, commonElements);
    // The presenter registers itself with the view here, after CommonPresenter has stored the view
    // and commonElements.
    view.setPresenter(this);
  }

  @Override
  public void getAppointmentRecord() {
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
    params.put("moduleName", "getAppointmentHistory");
    params.put("apiName", "getAppointmentHistory");
    params.put("methodName", "getAppointmentHistory");
    // The member id is read from commonElements at call time, so the value current at that moment
    // is the one queried.
    params.put("memberId", commonElements.getMemberId());
    // The callback is created before the chain and passed to subscribeWith, which returns the same
    // object to addRequest.
    WsdlCallbackWrapper<List<AppointmentHistoryResponse.AppointmentListBean>> callback =
        new WsdlCallbackWrapper<List<AppointmentHistoryResponse.AppointmentListBean>>(view) {
          @Override
          protected void onSuccess(List<AppointmentHistoryResponse.AppointmentListBean> result) {
            ((AppointmentRecordContract.View) AppointmentRecordPresenter.this.view)
                .showAppointmentRecord(result);
          }
        };


    // The same key goes to cancel first and then to addRequest.
    cancel("getAppointmentHistory");
    addRequest("getAppointmentHistory", RequestManager.getInstance()
        .getJsonCtmService()
        .getAppointmentHistory(params)
        .subscribeOn(Schedulers.io())
        .map(new Function<AppointmentHistoryResponse, List<AppointmentHistoryResponse.AppointmentListBean>>() {
          @Override
          public List<AppointmentHistoryResponse.AppointmentListBean> apply(
              AppointmentHistoryResponse response) throws Exception {
            // The status is checked first. 996 keeps the server's message, and other codes use
            // the mapped resource.
            if (!WsdlReturnCode.isSuccess(response.getStatus())) {
              if (WsdlReturnCode.getCode(response.getStatus()) == 996) {
                throw new RequestErrorException(
                    WsdlReturnCode.getCode(response.getStatus()),
                    WsdlReturnCode.getMessage_996(view, response.getMessage()));
              } else {
                throw new RequestErrorException(WsdlReturnCode.getCode(response.getStatus()),
                    view.getResString(WsdlReturnCode.resultMessageResId(response.getStatus())));
              }
            }
            // A successful response with a missing or empty list is turned into error 998.
            if (response.getAppointmentList() == null || response.getAppointmentList().size() == 0) {
              // 998 is passed as the string "998" to resultMessageResId, so its message comes from
              // the same mapping used for server codes. For example, a successful status with an
              // empty appointmentList ends on the error path with that message, and nothing is
              // emitted to the callback.
              throw new RequestErrorException(998,
                  view.getResString(WsdlReturnCode.resultMessageResId("998")));
            }
            return response.getAppointmentList();
          }
        })
        .observeOn(AndroidSchedulers.mainThread())
        .subscribeWith(callback));


  }

  @Override
  public void cancelAppointment(String refNo) {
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
    params.put("moduleName", "cancelEAppointment");
    params.put("apiName", "cancelEAppointment");
    params.put("methodName", "cancelEAppointment");
    // refNo is sent as given. cancelledBy is the member id from commonElements, the same value
    // that getAppointmentRecord sends as memberId.
    params.put("refNo", refNo);
    params.put("cancelledBy", commonElements.getMemberId());
    // This request uses its own key, separate from the history request's key.
    cancel("cancelEAppointment");
    addRequest("cancelEAppointment", RequestManager.getInstance()
        .getJsonCtmService()
        .getCancelEAppointment(params)
        .subscribeOn(Schedulers.io())
        .map(new Function<BaseResponse, BaseResponse>() {
          @Override
          public BaseResponse apply(BaseResponse response) throws Exception {
            // Unlike the history request, a successful cancel response is not checked for content
            // and is passed through whole to showCancelAppointment.
            if (!WsdlReturnCode.isSuccess(response.getStatus())) {
              if (WsdlReturnCode.getCode(response.getStatus()) == 996) {
                throw new RequestErrorException(
                    WsdlReturnCode.getCode(response.getStatus()),
                    WsdlReturnCode.getMessage_996(view, response.getMessage()));
              } else {
                throw new RequestErrorException(WsdlReturnCode.getCode(response.getStatus()),
                    view.getResString(WsdlReturnCode.resultMessageResId(response.getStatus())));
              }
            }
            return response;
          }
        })
        .observeOn(AndroidSchedulers.mainThread())
        .subscribeWith(new WsdlCallbackWrapper<BaseResponse>(view) {
          @Override
          protected void onSuccess(BaseResponse result) {
            ((AppointmentRecordContract.View) AppointmentRecordPresenter.this.view)
                .showCancelAppointment(result);
          }
        }));


  }

  /**
   * Nothing is loaded on start.
   */
  @Override
  public void start() {

  }
}
