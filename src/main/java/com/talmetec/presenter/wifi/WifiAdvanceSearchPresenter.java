/*
 * Loads the list of Wi-Fi life categories for the advanced search view. The request parameters are
 * a hand-built map of the common device and session fields from commonElements, plus a fixed API
 * version and the same name under the module, method and API keys. The reply is checked on an IO
 * thread, where an empty list or a failure status becomes a RequestErrorException. A non-empty
 * category list is passed to the view on the main thread.
 */
package com.talmetec.presenter.wifi;

import com.talmetec.R;
import com.talmetec.contract.wifi.WifiAdvanceSearchContract;
import com.talmetec.model.json.response.GetWifiLifeCateNameResponse;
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

public class WifiAdvanceSearchPresenter extends CommonPresenter implements WifiAdvanceSearchContract.Presenter {

    public WifiAdvanceSearchPresenter(WifiAdvanceSearchContract.View view, CommonElements commonElements) {
        super(view, commonElements);
        // Registers this presenter with the view on construction.
        view.setPresenter(this);
    }

    @Override
    public void start() {

    }


    @Override
    public void getWifiLifeCate() {
        // HashMap accepts null values, so a field missing from commonElements is stored with a
        // null value rather than left out.
        HashMap<String, String> params = new HashMap<>();
        params.put("appName", commonElements.getAppName());
        params.put("appVersion", commonElements.getAppVersion());
        params.put("deviceType", commonElements.getDeviceType());
        params.put("osVersion", commonElements.getOsVersion());
        params.put("guid", commonElements.getGuid());
        params.put("deviceId", commonElements.getDeviceId());
        params.put("lang", commonElements.getLang());
        params.put("osTypeId", commonElements.getOsTypeId());
        // Fixed API version; the three name keys below carry one identical value.
        params.put("apiVersion", "1.8.0");
        params.put("moduleName", "getWifiLifeCateName");
        params.put("methodName", "getWifiLifeCateName");
        params.put("apiName", "getWifiLifeCateName");
        String apiMethod = "getWifiLifeCateName";
        // Uses the same key as addRequest below and is called before the new request is
        // registered.
        cancel(apiMethod);
        addRequest(apiMethod, RequestManager.getInstance().getJsonCtmService()
                .getWifiLifeCateName(params)
                .subscribeOn(Schedulers.io())
                .map(new Function<GetWifiLifeCateNameResponse, List<GetWifiLifeCateNameResponse.CatListBean>>() {
                    @Override
                    public List<GetWifiLifeCateNameResponse.CatListBean> apply(GetWifiLifeCateNameResponse response) throws Exception {
                        // On a success status, a null or empty category list is reported as 998
                        // with the Wi-Fi-not-found text.
                        if (WsdlReturnCode.isSuccess(response.getStatus()) && (response.getCatList() == null || response.getCatList().size() == 0)) {
                            throw new RequestErrorException(998, view.getResString(R.string.msg_wifi_not_found));
                        }
                        if (!WsdlReturnCode.isSuccess(response.getStatus())) {
                            // A failing 998 gets the same text as an empty successful list, so
                            // both cases reach the view as code 998 with msg_wifi_not_found.
                            if (WsdlReturnCode.getCode(response.getStatus()) == 998) {
                                throw new RequestErrorException(998, view.getResString(R.string.msg_wifi_not_found));
                            } else if (WsdlReturnCode.getCode(response.getStatus()) == 996) {
                                // Code 996 keeps the server's message, passed through
                                // getMessage_996; every other failure code uses the view's string
                                // for its status.
                                throw new RequestErrorException(996, WsdlReturnCode.getMessage_996(view, response.getMessage()));
                            }
                            throw new RequestErrorException(WsdlReturnCode.getCode(response.getStatus()), view.getResString(WsdlReturnCode.resultMessageResId(response.getStatus())));
                        }
                        // Only the category list reaches onSuccess; status and message are dropped
                        // after the checks.
                        return response.getCatList();
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new WsdlCallbackWrapper<List<GetWifiLifeCateNameResponse.CatListBean>>(view) {

                    @Override
                    protected void onSuccess(List<GetWifiLifeCateNameResponse.CatListBean> response) {
                        ((WifiAdvanceSearchContract.View) view).showWifiLifeCate(response);
                    }
                })
        );
    }

}
