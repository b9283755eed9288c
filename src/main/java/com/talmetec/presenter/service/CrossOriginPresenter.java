/*
 * Backs a roaming lookup screen: it loads the region list, pages through countries by region or by
 * country-name search, and fetches the details for one country. The region and detail requests
 * each build their own map and subscription. The country-by-region and country search methods only
 * fill the map and hand it to one private helper, so they share one request key, one error path
 * and one view callback. Every request runs on the io scheduler, checks the status and list in a
 * map step, and reaches the view on the main thread.
 */
package com.talmetec.presenter.service;

import com.talmetec.R;
import com.talmetec.contract.service.CrossOriginContract;
import com.talmetec.model.json.response.GetRoamRegionResponse;
import com.talmetec.model.json.response.GetRoamingCountryNameByRegionResponse;
import com.talmetec.model.json.response.GetRoamingDetailsByCountryResponse;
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
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Keeps no fields of its own; paging state such as the page number lives in the caller and is
 * passed into each country request.
 */
public class CrossOriginPresenter extends CommonPresenter implements CrossOriginContract.Presenter {

    public CrossOriginPresenter(CrossOriginContract.View view, CommonElements commonElements) {
        super(view,commonElements);
    }

    @Override
    public void start() {

    }

    //获取地区
    @Override
    public void getRegion() {

        // The region request sends only the common device and app fields and the call names.
        HashMap<String,String> request = new HashMap<>();
        request.put("appName",commonElements.getAppName());
        request.put("appVersion",commonElements.getAppVersion());
        request.put("deviceType",commonElements.getDeviceType());
        request.put("osVersion",commonElements.getOsVersion());
        request.put("guid",commonElements.getGuid());
        request.put("deviceId",commonElements.getDeviceId());
        request.put("lang",commonElements.getLang());
        request.put("osTypeId",commonElements.getOsTypeId());
        request.put("apiVersion","1.8.0");
        request.put("moduleName","getRoamRegion");
        request.put("methodName","getRoamRegion");
        request.put("apiName","getRoamRegion");

        // Uses the key that addRequest registers at the end of this method.
        cancel("getRoamRegion");

        WsdlCallbackWrapper<List<GetRoamRegionResponse.RoamRegionListBean>> callback =
                RequestManager.getInstance().getJsonCtmService()
                .getRoamRegion(request)
                .subscribeOn(Schedulers.io())
                .map(new Function<GetRoamRegionResponse, List<GetRoamRegionResponse.RoamRegionListBean>>() {

                    @Override
                    public List<GetRoamRegionResponse.RoamRegionListBean> apply(GetRoamRegionResponse getRoamRegionResponse) throws Exception {

                        // On a success status, an empty or null list is reported as 998. A failed
                        // status is handled below with its own text.
                        if(WsdlReturnCode.isSuccess(getRoamRegionResponse.getStatus()) && (getRoamRegionResponse.getRoamRegionList()==null || getRoamRegionResponse.getRoamRegionList().size()==0)){
                            throw new RequestErrorException(998,
                                    view.getResString(WsdlReturnCode.resultMessageResId("998")));
                        }

                        // Failed statuses take the 996 message from getMessage_996 and any other
                        // code from a status-based resource string.
                        if(!WsdlReturnCode.isSuccess(getRoamRegionResponse.getStatus())){
                            if (WsdlReturnCode.getCode(getRoamRegionResponse.getStatus()) == 996) {
                                throw new RequestErrorException(WsdlReturnCode.getCode(getRoamRegionResponse.getStatus()),
                                        WsdlReturnCode.getMessage_996(view,getRoamRegionResponse.getMessage()));
                            }else {
                                throw new RequestErrorException(WsdlReturnCode.getCode(getRoamRegionResponse.getStatus()),
                                        view.getResString(WsdlReturnCode.resultMessageResId(getRoamRegionResponse.getStatus())));
                            }
                        }

                        // Passed on as the full bean list; only names reach the view.
                        return getRoamRegionResponse.getRoamRegionList();
                    }

                }).observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new WsdlCallbackWrapper<List<GetRoamRegionResponse.RoamRegionListBean>>(view){
                    @Override
                    protected void onSuccess(List<GetRoamRegionResponse.RoamRegionListBean> regionList) {
                        // Keeps only each region's name, in server order. For example, beans for
                        // Asia and Europe become the list Asia, Europe.
                        List<String> regionNameList = new ArrayList<>();
                        for (GetRoamRegionResponse.RoamRegionListBean item:regionList){
                            regionNameList.add(item.getRegionName());
                        }
                        ((CrossOriginContract.View) CrossOriginPresenter.this.view).showRegionResult(regionNameList);
                    }
                });

        // Registered under the key passed to cancel earlier in this method.
        addRequest("getRoamRegion",callback);
    }

    // 地区搜索，国家搜索
    private void countrySearchList(HashMap<String,String> request,int page){

        // Shared by both country lookups, so a region browse and a name search use the same key,
        // and starting one goes through cancel for whichever was last added under it. The page
        // value only picks the empty-result message.
        cancel("getRoamingCountryNameByRegion");

        // The whole response is mapped through, not just the list, because onSuccess also needs
        // the row count.
        WsdlCallbackWrapper<GetRoamingCountryNameByRegionResponse> callback = RequestManager.getInstance().getJsonCtmService()
                .getRoamingCountryNameByRegion(request)
                .subscribeOn(Schedulers.io())
                .map(new Function<GetRoamingCountryNameByRegionResponse, GetRoamingCountryNameByRegionResponse>() {

                    @Override
                    public GetRoamingCountryNameByRegionResponse apply(GetRoamingCountryNameByRegionResponse getRoamingCountryNameByRegionResponse) throws Exception {

                        // A success status with no countries is turned into a 998 error so that
                        // onSuccess never runs with an empty list.
                        if (WsdlReturnCode.isSuccess(getRoamingCountryNameByRegionResponse.getStatus()) && (getRoamingCountryNameByRegionResponse.getCountryList() == null || getRoamingCountryNameByRegionResponse.getCountryList().size() == 0)) {
                            // Page 1 with no rows uses the not-found text; any later page uses the
                            // second text, since the earlier pages were already shown.
                            if(page==1){
                                throw new RequestErrorException(998,
                                        view.getResString(R.string.msg_cross_origin_data_not_found));
                            }else {
                                throw new RequestErrorException(998,
                                        view.getResString(R.string.msg_cross_origin_data_over_found));
                            }
                        }

                        if (!WsdlReturnCode.isSuccess(getRoamingCountryNameByRegionResponse.getStatus())) {

                            // A failed status with code 998 gets the same page-based text as an
                            // empty success, rather than the status resource message.
                            if (WsdlReturnCode.getCode(getRoamingCountryNameByRegionResponse.getStatus()) == 998) {
                                if(page==1){
                                    throw new RequestErrorException(998,
                                            view.getResString(R.string.msg_cross_origin_data_not_found));
                                }else {
                                    throw new RequestErrorException(998,
                                            view.getResString(R.string.msg_cross_origin_data_over_found));
                                }
                            }

                            // Other failed codes split as in the other requests: 996 uses
                            // getMessage_996 with the server message, the rest a resource string.
                            if (WsdlReturnCode.getCode(getRoamingCountryNameByRegionResponse.getStatus()) == 996) {
                                throw new RequestErrorException(WsdlReturnCode.getCode(getRoamingCountryNameByRegionResponse.getStatus()),
                                        WsdlReturnCode.getMessage_996(view, getRoamingCountryNameByRegionResponse.getMessage()));
                            } else {
                                throw new RequestErrorException(WsdlReturnCode.getCode(getRoamingCountryNameByRegionResponse.getStatus()),
                                        view.getResString(WsdlReturnCode.resultMessageResId(getRoamingCountryNameByRegionResponse.getStatus())));
                            }
                        }

                        // Reaches the view only with a success status and at least one country.
                        return getRoamingCountryNameByRegionResponse;
                    }

                }).observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new WsdlCallbackWrapper<GetRoamingCountryNameByRegionResponse>(view){
                    @Override
                    protected void onSuccess(GetRoamingCountryNameByRegionResponse roamingCountryInfo) {

                        // Defaults to 0 and stays 0 if parsing fails. For example, a row count of
                        // "42" gives 42, while null or "abc" throws, the exception is dropped, and
                        // 0 is passed on.
                        int totalCount = 0;
                        try {
                            totalCount = Integer.parseInt(roamingCountryInfo.getNumOfRows());
                        }catch (Exception e){}

                        List<String> countryList = new ArrayList<>();
                        // Keeps only the country names, in server order, for this page.
                        for (GetRoamingCountryNameByRegionResponse.CountryListBean item:roamingCountryInfo.getCountryList()){
                            countryList.add(item.getCountryName());
                        }

                        ((CrossOriginContract.View) CrossOriginPresenter.this.view).showCountryResult(countryList,totalCount);
                    }
                });

        // Registered under the same key the helper passed to cancel above.
        addRequest("getRoamingCountryNameByRegion",callback);
    }

    //通过地区获取国家
    @Override
    public void getCountryByRegion(String regionName, int page) {

        // The common fields, the call names, the region name and the page number make up this
        // request; cancel and addRequest are left to the helper.
        HashMap<String,String> request = new HashMap<>();
        request.put("appName",commonElements.getAppName());
        request.put("appVersion",commonElements.getAppVersion());
        request.put("deviceType",commonElements.getDeviceType());
        request.put("osVersion",commonElements.getOsVersion());
        request.put("guid",commonElements.getGuid());
        request.put("deviceId",commonElements.getDeviceId());
        request.put("lang",commonElements.getLang());
        request.put("osTypeId",commonElements.getOsTypeId());
        request.put("apiVersion","1.8.0");
        request.put("moduleName","getRoamingCountryNameByRegion");
        request.put("methodName","getRoamingCountryNameByRegion");
        request.put("apiName","getRoamingCountryNameByRegion");

        // The region name is URL-encoded before it goes in the map, so "Middle East" is sent as
        // "Middle+East"; a null name throws from URLEncoder.encode before any request starts.
        request.put("regionName", URLEncoder.encode(regionName));
        // The page is sent as text; the same int also goes to the helper to choose the
        // empty-result message.
        request.put("page", String.valueOf(page));

        // The shared countrySearchList path calls cancel and addRequest.
        countrySearchList(request,page);
    }

    //国家搜索
    @Override
    public void searchCountry(String countryName, int page) {

        // Calls the same service method as the region lookup, with the same call names, so both
        // are told apart only by the parameters below.
        HashMap<String,String> request = new HashMap<>();
        request.put("appName",commonElements.getAppName());
        request.put("appVersion",commonElements.getAppVersion());
        request.put("deviceType",commonElements.getDeviceType());
        request.put("osVersion",commonElements.getOsVersion());
        request.put("guid",commonElements.getGuid());
        request.put("deviceId",commonElements.getDeviceId());
        request.put("lang",commonElements.getLang());
        request.put("osTypeId",commonElements.getOsTypeId());
        request.put("apiVersion","1.8.0");
        request.put("moduleName","getRoamingCountryNameByRegion");
        request.put("methodName","getRoamingCountryNameByRegion");
        request.put("apiName","getRoamingCountryNameByRegion");

        // The region is fixed to ALL and the encoded country name is added, so this search spans
        // every region.
        request.put("regionName", "ALL");
        request.put("countryName",URLEncoder.encode(countryName));
        request.put("page", String.valueOf(page));

        // Goes through the same helper as the region browse, so its results and errors reach the
        // view in the same way.
        countrySearchList(request,page);
    }

    //获取公司列表
    @Override
    public void getDetailByCountry(String countryName) {

        // Requests the details for one country by name; there is no page parameter.
        HashMap<String,String> request = new HashMap<>();
        request.put("appName",commonElements.getAppName());
        request.put("appVersion",commonElements.getAppVersion());
        request.put("deviceType",commonElements.getDeviceType());
        request.put("osVersion",commonElements.getOsVersion());
        request.put("guid",commonElements.getGuid());
        request.put("deviceId",commonElements.getDeviceId());
        request.put("lang",commonElements.getLang());
        request.put("osTypeId",commonElements.getOsTypeId());
        request.put("apiVersion","1.8.0");
        request.put("moduleName","getRoamingDetailsByCountry");
        request.put("methodName","getRoamingDetailsByCountry");
        request.put("apiName","getRoamingDetailsByCountry");

        // Encoded the same way as in the country search, so a null name throws before the request
        // is built.
        request.put("countryName", URLEncoder.encode(countryName));

        // Uses the key that addRequest registers at the end of this method.
        cancel("getRoamingDetailsByCountry");

        WsdlCallbackWrapper<List<GetRoamingDetailsByCountryResponse.DetailListBean>> callback =
                RequestManager.getInstance().getJsonCtmService()
                .getRoamingDetailsByCountry(request)
                .subscribeOn(Schedulers.io())
                .map(new Function<GetRoamingDetailsByCountryResponse, List<GetRoamingDetailsByCountryResponse.DetailListBean>>() {

                    @Override
                    public List<GetRoamingDetailsByCountryResponse.DetailListBean> apply(GetRoamingDetailsByCountryResponse getRoamingDetailsByCountryResponse) throws Exception {

                        // On a success status, an empty or null detail list is reported as 998. A
                        // failed status is handled below with its own text.
                        if(WsdlReturnCode.isSuccess(getRoamingDetailsByCountryResponse.getStatus()) && (getRoamingDetailsByCountryResponse.getDetailList()==null || getRoamingDetailsByCountryResponse.getDetailList().size()==0)){
                            throw new RequestErrorException(998,
                                    view.getResString(WsdlReturnCode.resultMessageResId("998")));
                        }


                        // Failed statuses are split by code 996 as in the other requests.
                        if(!WsdlReturnCode.isSuccess(getRoamingDetailsByCountryResponse.getStatus())){
                            if (WsdlReturnCode.getCode(getRoamingDetailsByCountryResponse.getStatus()) == 996) {
                                throw new RequestErrorException(WsdlReturnCode.getCode(getRoamingDetailsByCountryResponse.getStatus()),
                                        WsdlReturnCode.getMessage_996(view,getRoamingDetailsByCountryResponse.getMessage()));
                            }else {
                                throw new RequestErrorException(WsdlReturnCode.getCode(getRoamingDetailsByCountryResponse.getStatus()),
                                        view.getResString(WsdlReturnCode.resultMessageResId(getRoamingDetailsByCountryResponse.getStatus())));
                            }
                        }

                        // The detail list is handed on unchanged.
                        return getRoamingDetailsByCountryResponse.getDetailList();
                    }

                }).observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new WsdlCallbackWrapper<List<GetRoamingDetailsByCountryResponse.DetailListBean>>(view){

                    // The view gets the full detail beans, not just names.
                    @Override
                    protected void onSuccess(List<GetRoamingDetailsByCountryResponse.DetailListBean> detailList) {
                        ((CrossOriginContract.View) CrossOriginPresenter.this.view).showCompanyResult(detailList);
                    }
                });

        // Registered under the key passed to cancel earlier in this method.
        addRequest("getRoamingDetailsByCountry",callback);

    }
}
