/*
 * Serves the Wi-Fi hotspot screen with three lookups: the hotspot catalog, hotspots by location
 * name, and hotspots by life category within a location. The last two are paged and both end in
 * showWifiLocation. Each method builds a parameter map of the common fields from commonElements, a
 * fixed API version and its own API name under three keys. It then calls cancel and addRequest
 * under that API name and validates the reply on an IO thread. Empty lists and failure statuses
 * become a RequestErrorException with a code and message, and a valid reply reaches the view on
 * the main thread.
 */
package com.talmetec.presenter.wifi;

import com.talmetec.R;
import com.talmetec.contract.wifi.WifiHotSpotContract;
import com.talmetec.model.json.response.GetWifiCatalogNameResponse;
import com.talmetec.model.json.response.GetWifiLocationResponse;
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
import java.util.List;

public class WifiHotSpotPresenter extends CommonPresenter implements WifiHotSpotContract.Presenter {
    public WifiHotSpotPresenter(WifiHotSpotContract.View view, CommonElements commonElements) {
        // Passes view and context to the superclass; the view and commonElements fields used below
        // come from there.
        super(view, commonElements);
    }

    @Override
    public void start() {

    }

    @Override
    public void getWifiCatalog() {
        // Null values from commonElements are stored as they are, since HashMap permits them.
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
        params.put("moduleName", "getWifiCatalogName");
        params.put("methodName", "getWifiCatalogName");
        params.put("apiName", "getWifiCatalogName");
        String apiMethod = "getWifiCatalogName";
        // Invoked with the key that addRequest receives, ahead of registering the new request.
        cancel(apiMethod);
        addRequest(apiMethod, RequestManager.getInstance().getJsonCtmService()
                .getWifiCatalogName(params)
                .subscribeOn(Schedulers.io())
                .map(new Function<GetWifiCatalogNameResponse, List<GetWifiCatalogNameResponse.CatListBean>>() {
                    @Override
                    public List<GetWifiCatalogNameResponse.CatListBean> apply(GetWifiCatalogNameResponse response) throws Exception {
                        List<GetWifiCatalogNameResponse.CatListBean> dataList = response.getCatList();
                        // An empty catalog on a successful reply becomes 998 with the generic message
                        // for that code. A failure status is handled by the status check below.
                        if ((dataList == null || dataList.size() == 0) && WsdlReturnCode.isSuccess(response.getStatus())) {
                            throw new RequestErrorException(998, view.getResString(WsdlReturnCode.resultMessageResId("998")));
                        }
                        // Code 996 uses the server message through getMessage_996, and any other
                        // code uses the view's string for its status. Unlike the location lookups,
                        // there is no special text for a failing 998.
                        if (!WsdlReturnCode.isSuccess(response.getStatus())) {
                            if (WsdlReturnCode.getCode(response.getStatus()) == 996) {
                                throw new RequestErrorException(WsdlReturnCode.getCode(response.getStatus()), WsdlReturnCode.getMessage_996(view, response.getMessage()));
                            }
                            throw new RequestErrorException(WsdlReturnCode.getCode(response.getStatus()), view.getResString(WsdlReturnCode.resultMessageResId(response.getStatus())));
                        }
                        // Only the catalog list goes on to the view.
                        return response.getCatList();
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new WsdlCallbackWrapper<List<GetWifiCatalogNameResponse.CatListBean>>(view) {

                    @Override
                    protected void onSuccess(List<GetWifiCatalogNameResponse.CatListBean> response) {
                        ((WifiHotSpotContract.View) view).showWifiCatalog(response);
                    }
                })
        );
    }

    /**
     * Paged search of hotspots by location name. page is final so the anonymous Function can read
     * it when choosing the empty-result message.
     */
    @Override
    public void getWifiLocation(String locationName, final int page) {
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
        params.put("moduleName", "getWifiLocation");
        params.put("methodName", "getWifiLocation");
        params.put("apiName", "getWifiLocation");
        // locationName is put in as given, without the URL encoding that searchWifiLifeCate
        // applies.
        params.put("locationName", locationName);
        // page + "" turns the int into its decimal text; for example, 2 becomes "2".
        params.put("page", page + "");
        String apiMethods = "getWifiLocation";
        // Called with the same key passed to addRequest below, before that request is added.
        cancel(apiMethods);
        addRequest(apiMethods, RequestManager.getInstance().getJsonCtmService()
                .getWifiLocation(params)
                .subscribeOn(Schedulers.io())
                .map(new Function<GetWifiLocationResponse, GetWifiLocationResponse>() {
                    @Override
                    public GetWifiLocationResponse apply(GetWifiLocationResponse response) throws Exception {
                        // A null or empty list on success becomes 998. Page 1 shows
                        // msg_wifi_advance_not_found, and any other page number, such as 3 or 0,
                        // shows msg_wifi_advance_over_found.
                        if ((response.getDistanceList() == null || response.getDistanceList().size() == 0) && WsdlReturnCode.isSuccess(response.getStatus())) {
                            if (page == 1) {
                                throw new RequestErrorException(998, view.getResString(R.string.msg_wifi_advance_not_found));
                            } else {
                                throw new RequestErrorException(998, view.getResString(R.string.msg_wifi_advance_over_found));
                            }
                        }

                        if (!WsdlReturnCode.isSuccess(response.getStatus())) {
                            // A failing 998 is treated like an empty success with the same
                            // page-based message, so the view receives code 998 in both cases.
                            if (WsdlReturnCode.getCode(response.getStatus()) == 998) {
                                if (page == 1) {
                                    throw new RequestErrorException(998, view.getResString(R.string.msg_wifi_advance_not_found));
                                } else {
                                    throw new RequestErrorException(998, view.getResString(R.string.msg_wifi_advance_over_found));
                                }

                            } else if (WsdlReturnCode.getCode(response.getStatus()) == 996) {
                                // Code 996 keeps the server's message via getMessage_996;
                                // remaining codes fall through to the view's string for the
                                // status.
                                throw new RequestErrorException(996, WsdlReturnCode.getMessage_996(view, response.getMessage()));
                            }
                            throw new RequestErrorException(WsdlReturnCode.getCode(response.getStatus()), view.getResString(WsdlReturnCode.resultMessageResId(response.getStatus())));
                        }
                        return response;
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new WsdlCallbackWrapper<GetWifiLocationResponse>(view) {

                    // Delivered on the main thread; the response is passed whole, with list and
                    // status together.
                    @Override
                    protected void onSuccess(GetWifiLocationResponse response) {
                        ((WifiHotSpotContract.View) view).showWifiLocation(response);
                    }
                })
        );

    }


    /**
     * Paged hotspot search within one life category and location. Its reply type and validation
     * match getWifiLocation, and it shows results through the same showWifiLocation.
     */
    @Override
    public void searchWifiLifeCate(String cateLogId, final int page, String locationName) {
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
        params.put("moduleName", "getWifiHotspotByLifeCateSearch");
        params.put("methodName", "getWifiHotspotByLifeCateSearch");
        params.put("apiName", "getWifiHotspotByLifeCateSearch");
        // cateLogId goes through unchanged; a null id is stored as a null value.
        params.put("cateLogId", cateLogId);
        // Uses the one-argument URLEncoder.encode, which encodes with the platform default
        // charset; for example, "two words" becomes "two+words".
        params.put("locationName", URLEncoder.encode(locationName));
        params.put("page", page + "");
        String apiMethods = "getWifiHotspotByLifeCateSearch";
        // Its own key, distinct from getWifiLocation's, is passed to cancel and then to
        // addRequest.
        cancel(apiMethods);
        addRequest(apiMethods, RequestManager.getInstance().getJsonCtmService()
                .getWifiHotspotByLifeCateSearch(params)
                .subscribeOn(Schedulers.io())
                .map(new Function<GetWifiLocationResponse, GetWifiLocationResponse>() {
                    @Override
                    public GetWifiLocationResponse apply(GetWifiLocationResponse response) throws Exception {
                        // Same empty-list rule as getWifiLocation: page 1 shows
                        // msg_wifi_advance_not_found and any other page shows
                        // msg_wifi_advance_over_found, both with code 998.
                        if ((response.getDistanceList() == null || response.getDistanceList().size() == 0) && WsdlReturnCode.isSuccess(response.getStatus())) {
                            if (page == 1) {
                                throw new RequestErrorException(998, view.getResString(R.string.msg_wifi_advance_not_found));
                            } else {
                                throw new RequestErrorException(998, view.getResString(R.string.msg_wifi_advance_over_found));
                            }
                        }
                        if (!WsdlReturnCode.isSuccess(response.getStatus())) {
                            // A failing 998 mirrors the empty case, 996 uses getMessage_996 with
                            // the server message, and other codes get the view's string for the
                            // status.
                            if (WsdlReturnCode.getCode(response.getStatus()) == 998) {
                                if (page == 1) {
                                    throw new RequestErrorException(998, view.getResString(R.string.msg_wifi_advance_not_found));
                                } else {
                                    throw new RequestErrorException(998, view.getResString(R.string.msg_wifi_advance_over_found));
                                }

                            } else if (WsdlReturnCode.getCode(response.getStatus()) == 996) {
                                throw new RequestErrorException(996, WsdlReturnCode.getMessage_996(view, response.getMessage()));
                            }
                            throw new RequestErrorException(WsdlReturnCode.getCode(response.getStatus()), view.getResString(WsdlReturnCode.resultMessageResId(response.getStatus())));
                        }
                        return response;
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new WsdlCallbackWrapper<GetWifiLocationResponse>(view) {

                    // Results land in showWifiLocation, the same view method as the plain location
                    // search.
                    @Override
                    protected void onSuccess(GetWifiLocationResponse response) {
                        ((WifiHotSpotContract.View) view).showWifiLocation(response);
                    }
                })
        );
    }
}
