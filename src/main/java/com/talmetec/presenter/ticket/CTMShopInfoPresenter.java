/*
 * Requests the shop list from the JSON CTM service and hands it to the view. getCTMShopInfo builds
 * a parameter map from CommonElements and runs the call on an io thread. A map step turns the
 * response either into its shop list or into a RequestErrorException carrying a ready-made
 * message. The result is observed on the main thread. The subscription is registered with
 * addRequest under the key getCTMShopInfo, right after cancel is called with that same key.
 */
package com.talmetec.presenter.ticket;

import com.talmetec.contract.ticket.CTMShopInfoContract;
import com.talmetec.model.json.response.CTMShopInfoResponse;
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

public class CTMShopInfoPresenter extends CommonPresenter implements CTMShopInfoContract.Presenter {
    /**
     * Typed as the contract's View rather than a base view, so showCTMShopInfo can be called
     * without a cast.
     */
    private CTMShopInfoContract.View view;
    private CommonElements commonElements;

    public CTMShopInfoPresenter(CTMShopInfoContract.View view, CommonElements commonElements) {
        super(view, commonElements);
        this.commonElements = commonElements;
        this.view = view;
    }

    /**
     * Does nothing, so no data is loaded until getCTMShopInfo is called.
     */
    @Override
    public void start() {

    }

    @Override
    public void getCTMShopInfo() {
        // Every request carries these device and app fields. moduleName, methodName and apiName
        // all name the same operation.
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
        map.put("moduleName", "getCTMShopInfo");
        map.put("methodName", "getCTMShopInfo");
        map.put("apiName", "getCTMShopInfo");
        // Uses the same key that addRequest receives just below, and runs before the new request
        // is built.
        cancel("getCTMShopInfo");
        addRequest("getCTMShopInfo",
                RequestManager.getInstance().getJsonCtmService().getCTMShopInfo(map)
                        .subscribeOn(Schedulers.io())
                        .map(new Function<CTMShopInfoResponse, List<CTMShopInfoResponse.ShopListBean>>() {
                            @Override
                            public List<CTMShopInfoResponse.ShopListBean> apply(CTMShopInfoResponse ctmShopInfoResponse) throws Exception {
                                // The emptiness check applies only to a successful status, so a
                                // failing response with no shops is reported by its own status.
                                // A null list is caught by the short-circuit before size()
                                // is called.
                                if (WsdlReturnCode.isSuccess(ctmShopInfoResponse.getStatus())
                                        && (ctmShopInfoResponse.getShopList() == null || ctmShopInfoResponse.getShopList().size() == 0)) {
                                    // Example: a success status with shopList null or [] ends here
                                    // as error 998, with the message for code "998", and no list
                                    // reaches onSuccess.
                                    throw new RequestErrorException(998,
                                            view.getResString(WsdlReturnCode.resultMessageResId("998")));
                                }
                                // 996 takes its text from getMessage_996 with the server's own
                                // message. Every other code looks up a string resource derived
                                // from the status.
                                if (!WsdlReturnCode.isSuccess(ctmShopInfoResponse.getStatus())) {
                                    if (WsdlReturnCode.getCode(ctmShopInfoResponse.getStatus()) == 996) {
                                        throw new RequestErrorException(
                                                WsdlReturnCode.getCode(ctmShopInfoResponse.getStatus()),
                                                WsdlReturnCode.getMessage_996(view,
                                                        ctmShopInfoResponse.getMessage()));
                                    } else {
                                        throw new RequestErrorException(
                                                WsdlReturnCode.getCode(ctmShopInfoResponse.getStatus()),
                                                view.getResString(
                                                        WsdlReturnCode.resultMessageResId(ctmShopInfoResponse.getStatus())));
                                    }

                                } else {
                                    return ctmShopInfoResponse.getShopList();
                                }
                            }
                        }).observeOn(AndroidSchedulers.mainThread())
                        .subscribeWith(new WsdlCallbackWrapper<List<CTMShopInfoResponse.ShopListBean>>(view) {
                            @Override
                            protected void onSuccess(List<CTMShopInfoResponse.ShopListBean> data) {
                                view.showCTMShopInfo(data);
                            }
                        }));

    }
}
