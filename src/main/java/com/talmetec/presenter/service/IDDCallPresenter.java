/*
 * Looks up countries by name for a paged search and passes the reply to the view.
 * getCountryNormalInfo fills a string map with device and app fields from commonElements plus the
 * query, page and mode, then sends it through the shared JSON service on the io thread. In map, an
 * empty country list or a failure status becomes a RequestErrorException. Only a reply with at
 * least one country reaches showCountryInfo on the main thread.
 */
package com.talmetec.presenter.service;

import com.talmetec.contract.service.IDDCallContract;
import com.talmetec.model.json.response.GetCountryNormalInfoByNameResponse;
import com.talmetec.common.model.common.CommonElements;
import com.talmetec.net.RequestErrorException;
import com.talmetec.net.RequestManager;
import com.talmetec.net.WsdlCallbackWrapper;
import com.talmetec.net.WsdlReturnCode;
import com.talmetec.presenter.CommonPresenter;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.functions.Function;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.net.URLEncoder;
import java.util.HashMap;

public class IDDCallPresenter extends CommonPresenter implements IDDCallContract.Presenter {
    public IDDCallPresenter(IDDCallContract.View view , CommonElements commonElements){
        super(view, commonElements);
    }

    @Override
    public void start() {

    }

    @Override
    public void getCountryNormalInfo(String countryName, int pageCount, int SuggestionMode) {
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("appName", commonElements.getAppName());
        params.put("appVersion", commonElements.getAppVersion());
        params.put("deviceType", commonElements.getDeviceType());
        params.put("osVersion", commonElements.getOsVersion());
        params.put("guid", commonElements.getGuid());
        params.put("deviceId", commonElements.getDeviceId());
        params.put("lang", commonElements.getLang());
        params.put("osTypeId", commonElements.getOsTypeId());
        params.put("apiVersion", "1.8.0");

        params.put("moduleName", "getCountryNormalInfoByName");
        params.put("methodName", "getCountryNormalInfoByName");
        params.put("apiName", "getCountryNormalInfoByName");
        // The name is URL-encoded with the platform default charset before it goes in the map, so
        // "New Zealand" is sent as "New+Zealand".
        params.put("countryName", URLEncoder.encode(countryName));
        params.put("isSuggestionMode", String.valueOf(SuggestionMode));
        params.put("page", String.valueOf(pageCount));

        // Uses the same key that addRequest takes below, and runs before the new chain is built
        // and registered under it.
        cancel("getCountryNormalInfoByName");

        addRequest("getCountryNormalInfoByName", RequestManager.getInstance().getJsonCtmService().getCountryNormalInfoByName(params)
                .subscribeOn(Schedulers.io())
                .map(new Function<GetCountryNormalInfoByNameResponse, GetCountryNormalInfoByNameResponse>() {
                         @Override
                         public GetCountryNormalInfoByNameResponse apply(GetCountryNormalInfoByNameResponse result) throws Exception {
                             // A successful reply with no countries is reported as 998. A failure
                             // status is handled below with its own code.
                             if (WsdlReturnCode.isSuccess(result.getStatus()) && (result.getCountryList() == null || result.getCountryList().size() == 0))
                                 throw new RequestErrorException(998, view.getResString(WsdlReturnCode.resultMessageResId("998")));
                             if (!WsdlReturnCode.isSuccess(result.getStatus())) {
                                 // Reached only for a non-success status. A 996 code takes its
                                 // text from the server's message through getMessage_996; any
                                 // other code gets a string resource looked up from the raw
                                 // status.
                                 if (WsdlReturnCode.getCode(result.getStatus()) == 996)
                                     throw new RequestErrorException(WsdlReturnCode.getCode(result.getStatus()), WsdlReturnCode.getMessage_996(view, result.getMessage()));
                                 else
                                     throw new RequestErrorException(WsdlReturnCode.getCode(result.getStatus()), view.getResString(WsdlReturnCode.resultMessageResId(result.getStatus())));
                             }

                             // Only a success status with a non-empty country list gets here.
                             return result;
                         }
                     }
                )
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new WsdlCallbackWrapper<GetCountryNormalInfoByNameResponse>(view) {
                    // Runs on the main thread because of observeOn. Errors thrown in map reach the
                    // wrapper as errors and never call this method.
                    @Override
                    protected void onSuccess(GetCountryNormalInfoByNameResponse result) {
                        ((IDDCallContract.View) IDDCallPresenter.this.view).showCountryInfo(result);
                    }
                }));

    }
}
