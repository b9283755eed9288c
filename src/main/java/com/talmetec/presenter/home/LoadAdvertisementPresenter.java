/*
 * Drives the app's start-up load and a member-login check, each as an RxJava chain that calls a
 * JSON service on the io scheduler, turns a non-success status into a RequestErrorException and
 * hands the result to the view on the Android main thread. getAppInit first fetches a portal
 * web-view config and ignores its failure. It then requests the app init data and writes
 * promotions, home apps, vending locations and app-store entries through DAO services built on the
 * shared DaoSession. Finally it derives home cards, a card-type change flag, the VIP flag and the
 * member id for the view. Each subscription is registered with addRequest under an API key.
 */
package com.talmetec.presenter.home;

import android.text.TextUtils;
import android.util.Log;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.talmetec.contract.BaseView;
import com.talmetec.contract.home.HomeContract;
import com.talmetec.contract.home.LoadAdvertisementContract;
import com.talmetec.db.DaoSession;
import com.talmetec.db.entity.Apps;
import com.talmetec.db.entity.VendingLocation;
import com.talmetec.db.service.AdsService;
import com.talmetec.db.service.AppStoreService;
import com.talmetec.db.service.AppsServices;
import com.talmetec.db.service.VendingLocationService;
import com.talmetec.model.apps.AllAppsModel;
import com.talmetec.common.model.simservice.PortalWebViewBean;
import com.talmetec.model.discover.AppStoreModel;
import com.talmetec.model.home.HomeCardModel;
import com.talmetec.model.json.GetNewAppInitData;
import com.talmetec.model.json.response.GetMemberPointsResponse;
import com.talmetec.model.json.response.GetNewAppInitDataResponse;
import com.talmetec.common.model.common.CommonElements;
import com.talmetec.net.PortalReturnCode;
import com.talmetec.net.RequestErrorException;
import com.talmetec.net.RequestManager;
import com.talmetec.net.WsdlCallbackWrapper;
import com.talmetec.net.WsdlReturnCode;
import com.talmetec.presenter.CommonPresenter;
import com.talmetec.presenter.apps.AllAppsPresenter;
import com.talmetec.ui.CTMApplication;
import com.talmetec.utils.Base64;
import com.zenmeno.commonlib.utils.CodeUtils;
import com.talmetec.utils.LogUtil;
import com.talmetec.utils.SharedPreferencesUtils;
import com.talmetec.utils.StringUtils;

import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.annotations.NonNull;
import io.reactivex.rxjava3.functions.Consumer;
import io.reactivex.rxjava3.functions.Function;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class LoadAdvertisementPresenter extends CommonPresenter implements LoadAdvertisementContract.Presenter {

    /**
     * Session shared by the four DAO services that getAppInit creates on each call; it is set once
     * in the constructor and all persistence in this class goes through it.
     */
    private DaoSession daoSession;

    public LoadAdvertisementPresenter(BaseView view, CommonElements commonElements, DaoSession daoSession) {
        super(view, commonElements);
        this.daoSession = daoSession;
    }

    @Override
    public void start() {
    }

    /**
     * Asks the member-login service about the given member; on a success status the response
     * reaches the view through showMemberShip, so the view given to the constructor must also
     * implement HomeContract.View or the cast in onSuccess throws ClassCastException.
     */
    public void checkMemberLoginReq(String memberId) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("appName", commonElements.getAppName());
        params.put("appVersion", commonElements.getAppVersion());
        params.put("deviceType", commonElements.getDeviceType());
        params.put("osVersion", commonElements.getOsVersion());
        params.put("guid", commonElements.getGuid());
        params.put("deviceId", commonElements.getDeviceId());
        params.put("lang", commonElements.getLang());
        params.put("osTypeId", commonElements.getOsTypeId());

        // Fixed routing fields: module, method and API name all carry the same value, and
        // verifyIdFlag is sent as the string false rather than a boolean.
        params.put("apiVersion", "1.8.0");
        params.put("moduleName", "CheckMemberLoginReq");
        params.put("methodName", "CheckMemberLoginReq");
        params.put("apiName", "CheckMemberLoginReq");
        params.put("verifyIdFlag", "false");

        params.put("memberId", memberId);

        // cancel receives the same key that addRequest registers this subscription under at the
        // end of the method, so a repeated call acts on the earlier request with that key before
        // the new one starts.
        cancel("CheckMemberLoginReq");
        WsdlCallbackWrapper subscriber = RequestManager.getInstance().getJsonCtmService().checkMemberLoginReq(params)
                .subscribeOn(Schedulers.io())
                .map(new Function<GetMemberPointsResponse, GetMemberPointsResponse>() {
                    @Override
                    public GetMemberPointsResponse apply(GetMemberPointsResponse getNewAppInitDataResponse) throws Exception {
                        String status = getNewAppInitDataResponse.getStatus();
                        // The status check runs inside map on the io thread, so a failure reaches
                        // the subscriber as an error signal and not through onSuccess; the
                        // exception carries the numeric code from WsdlReturnCode and the server's
                        // own message.
                        if (!WsdlReturnCode.isSuccess(status)) {
                            int errcode = WsdlReturnCode.getCode(status);
                            throw new RequestErrorException(errcode, getNewAppInitDataResponse.getMessage());
                        }
                        return getNewAppInitDataResponse;
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new WsdlCallbackWrapper<GetMemberPointsResponse>(view) {
                    @Override
                    protected void onSuccess(GetMemberPointsResponse response) {
                        ((HomeContract.View) LoadAdvertisementPresenter.this.view).showMemberShip(response);
                    }

                });
        addRequest("CheckMemberLoginReq", subscriber);
    }

    /**
     * Loads start-up data in two network steps chained with flatMap and persists it before the
     * view sees anything. lastTime goes into the request as the app's last update time, and lang
     * selects the language for the ads and app-store services. The view must implement
     * LoadAdvertisementContract.View, because both the persistence step and onSuccess cast it.
     */
    @Override
    public void getAppInit(String lastTime, String lang) {
        // The services are final locals so the anonymous consumers below can reach them; they are
        // built fresh on each call and all share daoSession.
        final AdsService adsService        = new AdsService(daoSession, lang);
        final AppStoreService appStore     = new AppStoreService(daoSession, lang);
        final AppsServices appsService     = new AppsServices(daoSession);
        final VendingLocationService vendingLocationService = new VendingLocationService(daoSession);
        final GetNewAppInitData getSIMMembership = new GetNewAppInitData(commonElements);
        getSIMMembership.setAppLastUpdateTime(lastTime);
        // The portal web-view request is only a preliminary step: its payload updates the
        // application-wide list, and the init-data request below is sent whatever it returns.
        WsdlCallbackWrapper subscriber = RequestManager.getInstance().getTestService().getPortalWebView()
                .subscribeOn(Schedulers.io())
                .onErrorReturn(new Function<Throwable, String>() {
                    @Override
                    public String apply(Throwable throwable) {
                        // Replacing any error with an empty string keeps the chain alive, so a
                        // failed portal call still leads to the init-data request instead of
                        // ending the whole load.
                        return "";
                    }
                })
                .doOnNext(new Consumer<String>() {
                    @Override
                    public void accept(String json) {
                        // An empty payload, including the one produced by onErrorReturn, skips
                        // parsing and leaves the stored web-view list as it was.
                        if (!CodeUtils.isNotEmpty(json)) {
                            return;
                        }
                        JSONObject jsonObject  = JSON.parseObject(json);
                        String returnCode = jsonObject.getString("code");
                        // Only a success code replaces the list; the portal-webview field inside
                        // data is itself a JSON array string, which is parsed into
                        // PortalWebViewBean items.
                        if(PortalReturnCode.isSuccess(returnCode)){
                            JSONObject dataObject=jsonObject.getJSONObject("data");
                            List<PortalWebViewBean>  list  = JSON.parseArray(dataObject.getString("portal-webview"), PortalWebViewBean.class);
                            CTMApplication.getAppContext().setPortalWebViewBeanList(list);
                        }
                    }
                })
                .flatMap(new Function<String, Observable<GetNewAppInitDataResponse>>() {
                    @Override
                    public Observable<GetNewAppInitDataResponse> apply(String lastTime) throws Exception {
                        // Despite the parameter name, the incoming value is the portal JSON and is
                        // ignored; the request body is the GetNewAppInitData built before the
                        // chain, which already carries lastTime.
                        return RequestManager.getInstance().getJsonCtmService().getNewAppInitData(getSIMMembership);
                    }
                })
                .subscribeOn(Schedulers.io())
                .doOnNext(new Consumer<GetNewAppInitDataResponse>() {
                    @Override
                    public void accept(GetNewAppInitDataResponse response) throws Exception {
                        String status = response.getStatus();
                        LogUtil.e(status);
                        // A non-success status aborts the chain here, before anything is written
                        // to the database; the error text is a localized resource chosen by the
                        // status, not the response message.
                        if (!WsdlReturnCode.isSuccess(status)) {
                            int errcode = WsdlReturnCode.getCode(status);
                            throw new RequestErrorException(errcode, view.getResString(WsdlReturnCode.resultMessageResId(status)));
                        }
                    }
                })
                .doOnNext(new Consumer<GetNewAppInitDataResponse>() {
                    @Override
                    public void accept(@NonNull GetNewAppInitDataResponse getNewAppInitDataResponse) throws Exception {
                        // This runs on a background thread after the status check, so only
                        // successful responses are persisted.
                        adsService.savePromotions(getNewAppInitDataResponse.getPromotions());
                        GetNewAppInitDataResponse.DefaultTemplate defaultTemplate =  getNewAppInitDataResponse.getDefaultTemplate();

                        //应用首页各个喜欢的应用列表
                        if(defaultTemplate!=null){
                            List<Apps> homeAppList = new ArrayList<>();
                            List<String> appList =  defaultTemplate.getFunctionIconList();
                            // index counts only codes that were found, so the orders have no gaps:
                            // codes A, X, B with X missing from AllAppsPresenter.appsList give A
                            // order 0 and B order 1.
                            int index=0;
                            if(appList!=null && appList.size()>0){
                                for(String appCode:appList){
                                    // Server codes are resolved against the static
                                    // AllAppsPresenter.appsList, and codes without an entry are
                                    // skipped without any error.
                                    AllAppsModel model = AllAppsPresenter.appsList.get(appCode);
                                    if(model!=null){
                                        Apps info  = new Apps();
                                        info.setOrder(String.valueOf(index));
                                        info.setActivity(model.getActivity());
                                        // Icon and label are stored as resource names obtained
                                        // from the view, not as numeric resource ids.
                                        info.setAppIconId(((LoadAdvertisementContract.View)view).getResourceName(model.getIconResourceId()));
                                        info.setAppNameStrId(((LoadAdvertisementContract.View)view).getResourceName(model.getStringResId()));
                                        info.setAppId(model.getAppId());
                                        info.setType(2);
                                        homeAppList.add(info);
                                        index++;
                                    }
                                }
                            }
                            // updateDefaultHomeApps is called only when at least one code matched,
                            // so an empty or entirely unknown icon list never reaches it.
                            if(homeAppList.size()>0){
                                appsService.updateDefaultHomeApps(homeAppList);
                            }
                        }
                        //支持服务器端接口返回商机机的地理位置信息
                        List<GetNewAppInitDataResponse.VendingMachineList> vendingMachineLists =  getNewAppInitDataResponse.getVendingMachineList();
                        if(vendingMachineLists!=null && vendingMachineLists.size()>0){
                            List<VendingLocation> vendingLocations = new ArrayList<>();
                            for(GetNewAppInitDataResponse.VendingMachineList vendingMachineList:vendingMachineLists){
                                VendingLocation location = new VendingLocation();

                                // A coordinate is parsed only when StringUtils.isDecimal accepts
                                // it; otherwise that field is left unset, so one malformed
                                // latitude cannot throw NumberFormatException and abort the whole
                                // batch.
                                if(StringUtils.isDecimal(vendingMachineList.getLat())){
                                    location.setLat(Double.parseDouble(vendingMachineList.getLat()));
                                }
                                if(StringUtils.isDecimal(vendingMachineList.getIng())){
                                    location.setLng(Double.parseDouble(vendingMachineList.getIng()));
                                }
                                location.setLocationInfo(vendingMachineList.getTitle());
                                vendingLocations.add(location);
                            }
                            vendingLocationService.batchInsertAppStore(vendingLocations);
                        }
                        List<GetNewAppInitDataResponse.AppList> appLists =  getNewAppInitDataResponse.getAppList();
                        if(appLists!=null && appLists.size()>0){
                            List<AppStoreModel> appStoreModels = new ArrayList<>();
                            for(GetNewAppInitDataResponse.AppList appList:appLists){
                                AppStoreModel appStoreModel = new AppStoreModel();
                                appStoreModel.setAppStoreChineseName(appList.getAppName());
                                appStoreModel.setAppStoreEnglishName(appList.getAppName_en());
                                appStoreModel.setUrl(appList.getAndroidUrl());
                                appStoreModel.setAppType_en(appList.getAppType_en());
                                // Every app-store entry is saved with lang fixed to C, while the
                                // Chinese and English names are both kept on the same model.
                                appStoreModel.setLang("C");
                                appStoreModel.setAppType(appList.getAppType());
                                appStoreModel.setAppStoreIcon(appList.getAppImageBase64());
                                appStoreModels.add(appStoreModel);
                            }
                            appStore.batchInsertAppStore(appStoreModels);
                        }

                        //多语言
                        getNewAppInitDataResponse.getLocalizationMessage();
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new WsdlCallbackWrapper<GetNewAppInitDataResponse>(view) {
                    @Override
                    protected void onSuccess(GetNewAppInitDataResponse response) {
                        Log.e("网络请求的log",response.toString());
                        // onSuccess runs on the main thread after persistence; homeCardModels
                        // stays empty when the template or its card list is missing.
                        GetNewAppInitDataResponse.DefaultTemplate defaultTemplate = response.getDefaultTemplate();
                        List<HomeCardModel> homeCardModels = new ArrayList<>();
                        if(defaultTemplate!=null){
                            List<String> cards  =  defaultTemplate.getInfomartionCardList();

                            if(cards!=null && cards.size()>0){
                                for(int i=0;i<cards.size();i++){
                                    // Card codes are looked up in HomeCardModel.getHomeCardList();
                                    // codes without an entry are dropped, and the rest keep the
                                    // server's order.
                                    HomeCardModel homeCardModel = HomeCardModel.getHomeCardList().get(cards.get(i));
                                    if(homeCardModel!=null){
                                        // Whenever the WIFICARD entry is present, it is added in a
                                        // disabled state.
                                        if(homeCardModel.getCardCode().equals("WIFICARD")){
                                            homeCardModel.setEnable(false);
                                        }
                                        homeCardModels.add(homeCardModel);
                                    }
                                }

                                // move the wifi card to the end of the list
                                for(int i=0;i<homeCardModels.size();i++){
                                    // Only the first WIFICARD is moved, e.g. WIFICARD, A, B
                                    // becomes A, B, WIFICARD; the loop breaks right after remove
                                    // and add because the moved item now sits at the end and would
                                    // otherwise be visited again.
                                    HomeCardModel wifiCardModel = homeCardModels.get(i);
                                    if(wifiCardModel.getCardCode().equals("WIFICARD")){
                                        homeCardModels.remove(i);
                                        homeCardModels.add(wifiCardModel);
                                        break;
                                    }
                                }
                            }
                        }

                        CommonElements commonElements = LoadAdvertisementPresenter.this.commonElements;
                        boolean toutiaoCardChanged = false;
                        // toutiaoCardChanged becomes true only when the response and stored card
                        // types are both non-empty, neither is NA in any letter case, and they
                        // differ ignoring case. For example, response A against stored b gives
                        // true, while a response of NA or an empty stored value gives false.
                        if (!"NA".equalsIgnoreCase(response.getCardType()) && !TextUtils.isEmpty(commonElements.getCardType())) {
                            if (!TextUtils.isEmpty(response.getCardType()) && !"NA".equalsIgnoreCase(commonElements.getCardType())) {
                                if (!response.getCardType().equalsIgnoreCase(commonElements.getCardType())) {
                                    toutiaoCardChanged = true;
                                }
                            }
                        }
                        // VIP only for the exact string 1; null, empty or any other value counts
                        // as not VIP.
                        boolean isVip = !TextUtils.isEmpty(response.getIsVIP()) && "1".equals(response.getIsVIP());

                        String memberId = response.getMemberId();
                        LogUtil.e("--- get getNewAppInitData member id:" + memberId);

                        // A non-empty member id is stored Base64-encoded in both shared
                        // preferences and commonElements, while the view below still receives the
                        // raw id.
                        if (!TextUtils.isEmpty(memberId)) {
                            String memberEncode = Base64.encode(memberId);
                            LogUtil.e("--- set SharedPreferencesUtils and commonElements member id:" + memberEncode);
                            SharedPreferencesUtils.writeMemberId(CTMApplication.getAppContext(), memberEncode);
                            commonElements.setMemberId(memberEncode);
                        } else {
                            // An empty or null id is written as is to both places, replacing the
                            // previously stored member id.
                            Log.e("网络请求的log","--- clear member id");
                            commonElements.setMemberId(memberId);
                            SharedPreferencesUtils.writeMemberId(CTMApplication.getAppContext(), memberId);
                        }

                        ((LoadAdvertisementContract.View) LoadAdvertisementPresenter.this.view).showLoadingAdvertisement(
                                response.getLoyaltyTier(),
                                response.isUnlimitedFlag(),
                                response.isKickoutFlag(),
                                response.getIsBlackList(), homeCardModels, toutiaoCardChanged, isVip,
                                response.getSecondSimMembership(),
                                response.getCustShortcutList(),
                                response.getBillCycle(),
                                response.getContractEndDate(),
                                response.getContractEndDateUpdateTime(),
                                response.getMemberName(),
                                memberId);
                    }
                });
        // The subscription is registered under the API name of the request object rather than a
        // literal key, and no cancel precedes it.
        addRequest(getSIMMembership.getApiName(), subscriber);
    }
}
