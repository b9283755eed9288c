/*
 * Loads promotion info for a shop and ticket type and shows it through showTicketPromoInfo. The
 * request sends the shared device and app fields from commonElements plus shopId and ticketType.
 * It runs on the io scheduler, and a map step turns a failing status into a RequestErrorException.
 * The result is delivered on the main thread through WsdlCallbackWrapper, registered under
 * "getTicketPromoInfo".
 */
package com.talmetec.presenter.ticket;

import com.talmetec.contract.BaseView;
import com.talmetec.contract.ticket.TicketDetailContract;
import com.talmetec.model.json.response.TicketPromoInfoResponse;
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

public class TicketDetailPresenter extends CommonPresenter implements TicketDetailContract.Presenter {

    /**
     * The constructor accepts any BaseView, but onSuccess casts view to TicketDetailContract.View,
     * so the view passed here must implement that interface or the cast fails at delivery.
     */
    public TicketDetailPresenter(BaseView view, CommonElements commonElements) {
        super(view, commonElements);
    }

    @Override
    public void start() {

    }

    @Override
    public void getTicketPromoInfo(String shopId, String ticketType) {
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
        paramMap.put("moduleName", "getTicketPromoInfo");
        paramMap.put("methodName", "getTicketPromoInfo");
        paramMap.put("apiName", "getTicketPromoInfo");
        paramMap.put("shopId", shopId);
        paramMap.put("ticketType", ticketType);
        // cancel runs before addRequest with the same key, so it is called before the new
        // subscription is stored.
        cancel("getTicketPromoInfo");
        addRequest("getTicketPromoInfo", RequestManager
                .getInstance()
                .getJsonCtmService()
                .getTicketPromoInfo(paramMap)
                .subscribeOn(Schedulers.io())
                .map(new Function<TicketPromoInfoResponse, TicketPromoInfoResponse>() {
                    @Override
                    public TicketPromoInfoResponse apply(TicketPromoInfoResponse response) throws Exception {
                        String code = response.getStatus();
                        // The numeric code comes from Integer.parseInt of the raw status string,
                        // not from getCode, so a failing status is expected to be a plain decimal
                        // integer.
                        if (!WsdlReturnCode.isSuccess(code)) {
                            // Status 996 uses getMessage_996 with the server message; any other
                            // failing status is looked up as a string resource.
                            if (WsdlReturnCode.getCode(code) == 996) {
                                throw new RequestErrorException(Integer.parseInt(response.getStatus()),
                                        WsdlReturnCode.getMessage_996(view, response.getMessage()));
                            } else
                                throw new RequestErrorException(Integer.parseInt(response.getStatus()),
                                        view.getResString(WsdlReturnCode.resultMessageResId(response.getStatus())));
                        }
                        // The whole response object goes to the view, not just one field of it.
                        return response;
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new WsdlCallbackWrapper<TicketPromoInfoResponse>(view) {
                    // Runs on the main thread because observeOn comes before subscribeWith.
                    @Override
                    protected void onSuccess(TicketPromoInfoResponse data) {
                        ((TicketDetailContract.View) view).showTicketPromoInfo(data);
                    }
                }));
    }
}
