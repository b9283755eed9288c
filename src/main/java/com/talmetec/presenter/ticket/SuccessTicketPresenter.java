/*
 * Sends a push-unit update for one ticket and passes the server's reply to the view through
 * updateQSPush. The request carries the shared device and app fields from commonElements plus the
 * shop, ticket and push unit from the caller. It runs on the io scheduler, checks the status in a
 * map step and is delivered on the main thread through WsdlCallbackWrapper. The subscription is
 * stored under "updateQSPushUnit".
 */
package com.talmetec.presenter.ticket;

import com.talmetec.R;
import com.talmetec.contract.ticket.SuccessTicketContract;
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
import java.util.Map;

public class SuccessTicketPresenter extends CommonPresenter implements SuccessTicketContract.Presenter {


    public SuccessTicketPresenter(SuccessTicketContract.View view, CommonElements commonElements) {
        super(view, commonElements);
    }

    @Override
    public void start() {

    }

    /**
     * The parameters shopid, ticketid, ticketType and pushUnit go into the map as shopId,
     * ticketId, ticketType and pushUnit, next to the fixed apiVersion "1.8.0" and the endpoint
     * name.
     */
    @Override
    public void getQSPush(String shopid, String ticketid, String ticketType, String pushUnit) {
        Map<String, String> paramMap = new HashMap<>();
        paramMap.put("appName", commonElements.getAppName());
        paramMap.put("appVersion", commonElements.getAppVersion());
        paramMap.put("deviceType", commonElements.getDeviceType());
        paramMap.put("osVersion", commonElements.getOsVersion());
        paramMap.put("guid", commonElements.getGuid());
        paramMap.put("deviceId", commonElements.getDeviceId());
        paramMap.put("lang", commonElements.getLang());
        paramMap.put("osTypeId", commonElements.getOsTypeId());
        paramMap.put("apiVersion", "1.8.0");
        paramMap.put("moduleName", "updateQSPushUnit");
        paramMap.put("methodName", "updateQSPushUnit");
        paramMap.put("apiName", "updateQSPushUnit");
        paramMap.put("shopId", shopid);
        paramMap.put("pushUnit", pushUnit);
        paramMap.put("ticketType", ticketType);
        paramMap.put("ticketId", ticketid);

        // cancel with the key runs first, and then addRequest stores the new subscription under
        // the same key.
        cancel("updateQSPushUnit");

        addRequest("updateQSPushUnit", RequestManager
                .getInstance()
                .getJsonCtmService()
                .updateQSPushUnit(paramMap)
                .subscribeOn(Schedulers.io())
                .map(new Function<BaseResponse, BaseResponse>() {
                    @Override
                    public BaseResponse apply(BaseResponse response) throws Exception {
                        String status = response.getStatus();
                        // Three messages are possible for a failing status. For 996 the server's
                        // message is passed through as is, with no getMessage_996 step. For 998
                        // the fixed msg_success_ticket_set_sms string is used. Any other code is
                        // looked up by resultMessageResId.
                        if (!WsdlReturnCode.isSuccess(status)) {
                            if (WsdlReturnCode.getCode(status) == 996)
                                throw new RequestErrorException(WsdlReturnCode.getCode(status)
                                        , response.getMessage());
                            else if (WsdlReturnCode.getCode(status) == 998) {
                                throw new RequestErrorException(WsdlReturnCode.getCode(status)
                                        , view.getResString(R.string.msg_success_ticket_set_sms));
                            } else
                                throw new RequestErrorException(WsdlReturnCode.getCode(status)
                                        , view.getResString(WsdlReturnCode.resultMessageResId(status)));
                        }
                        // A successful response is passed on unchanged.
                        return response;
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new WsdlCallbackWrapper<BaseResponse>(view) {
                    // Runs on the main thread and casts view to SuccessTicketContract.View, so the
                    // view given to the constructor must implement it.
                    @Override
                    protected void onSuccess(BaseResponse baseResponse) {
                        ((SuccessTicketContract.View) view).updateQSPush(baseResponse);
                    }
                }));
    }
}
