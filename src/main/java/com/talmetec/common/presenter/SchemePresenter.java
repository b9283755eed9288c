/*
 * Turns an incoming deep-link Uri into an in-app navigation request for the view. The constructor
 * fills a table that maps legacy host tags, upper-cased, to route paths. initDataAndCheckJumpKey
 * handles the early cases first: an empty or blocked tag, an outside web link, an external
 * merchant link, and HKTVMall hosts gated by the landing config. Every other Uri passes through a
 * Single observed on the main thread and ends in checkJumpKey. checkJumpKey resolves the route,
 * runs a permission check through a menu entry, copies the query parameters onto the navigator and
 * calls back into the view.
 */
package com.talmetec.common.presenter;

import android.net.Uri;
import android.util.ArrayMap;

import com.alibaba.fastjson.JSON;
import com.talmetec.common.arouter.ARouterUtils;
import com.talmetec.common.arouter.StartRouterCheck;
import com.talmetec.common.base.BuddyPresenter;
import com.talmetec.common.base.BuddyView;
import com.talmetec.common.constant.PathC;
import com.talmetec.common.db.manager.GreenDaoManager;
import com.talmetec.common.db.model.BuddyMenu;
import com.talmetec.common.db.service.BuddyMenuService;
import com.talmetec.common.model.home.LandingConfig;
import com.talmetec.common.net.ApiFactory;
import com.talmetec.common.net.WsdlCallbackWrapper;
import com.talmetec.common.repository.SystemParamRepository;
import com.talmetec.common.utils.AESUtil;
import com.talmetec.common.utils.LogUtil;
import com.talmetec.common.utils.logs.BuddyLogsUtils;
import com.zenmeno.commonlib.utils.ActivityDataBus;
import com.zenmeno.commonlib.utils.CodeUtils;
import com.therouter.router.Navigator;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Single;
import io.reactivex.rxjava3.disposables.Disposable;

import java.util.Map;
import java.util.Set;

public class SchemePresenter extends BuddyPresenter<SchemePresenter.View, ActivityDataBus.ActivityShareData> {

    /**
     * Keys are upper-cased legacy host tags and values are route paths. The map is filled only by
     * the constructor and read only in checkJumpKey.
     */
    private Map<String, String> oldNewMap;

    //only define old value
    public static final String LOCALDATASERVICE = "LocalDataService";

    public static final String AUTORDPSERVICE = "AutoRdpService";

    public static final String DATAROAMINGSERVICE = "DataRoamingService";

    public static final String DATALOCKSERVICE = "DataLockService";

    public static final String REPEATDATASERVICE = "RepeatDataService";

    public static final String ONCEDATASERVICE = "OnceDataService";

    public static final String CREDITCARDVALUE = "CreditCardValue";

    public static final String SPPRECIATIONSERVICE = "SppreciationService";

    public static final String GIFTS = "Gifts";

    public static final String GIFT_CATEGORY_LIST = "GiftCategoryList";

    public static final String MYBILL = "MyBill";

    public static final String BILLMAIN = "BuddyMyBill";

    public static final String ARCODE = "ArCode";

    public static final String CO_MEMBER_SHIP = "MyMembership";

    public static final String BIRTHDAYOFFER = "Birthdayoffer";

    public static final String YEARBENEFIT = "YearBenefit";

    public static final String MYCOUPON = "MyCoupon";

    public static final String GIFTCHANGEDETAIL = "GiftChangeDetail";

    public static final String GIFTCHANGELIST = "GigeChangeList";

    public static final String MYINTEGRAL = "MyIntegral";

    public static final String GIFTCONTACTINFO = "GiftContactInfo";

    public static final String PORTAL_WIFI_DAY_PASS = "PortalWifidaypass";

    public static final String PORTAL_ESIM = "PortalEsim";

    public static final String MACAU_DUCK = "MacauDuck";

    public static final String PPSHARETOPUP = "BuddyPPShareTopUpCard";

    public static final String APPLYONLINE = "ApplyOnline";

    public static final String EASYTICKET = "EasyTicket";

    public static final String BUDDYEKYC = "BuddyIdentityVerification";

    public static final String PAYBILL = "PayBill";

    public static final String WeChatOA_JOS = "WeChatOAJOS";

    /**
     * The key is upper-cased so that the lookup in checkJumpKey, which also upper-cases the tag,
     * matches in any case. A later put whose key differs only in case replaces the earlier entry.
     * A new ArrayMap is created whenever CodeUtils.isEmpty reports the map empty, so the first put
     * starts the table.
     */
    private void putOld2NewMap(String oldRouter, String newRouter) {
        if (CodeUtils.isEmpty(oldNewMap)) {
            oldNewMap = new ArrayMap<>();
        }
        oldNewMap.put(oldRouter.toUpperCase(), newRouter);
    }

    /**
     * Several legacy tags share one target. For example, LOCALDATASERVICE and "AddDataPackage"
     * both lead to the local service plan list, and MYBILL and BILLMAIN both lead to the bill main
     * page.
     */
    public SchemePresenter(View view, ActivityDataBus.ActivityShareData shareData) {
        super(view, shareData);
        putOld2NewMap(LOCALDATASERVICE, "/app//sasada45fdsfwbxFlutterFlag/FlutterLocalServicePlanList");
        putOld2NewMap("AddDataPackage", "/app//sasada45fdsfwbxFlutterFlag/FlutterLocalServicePlanList");
        putOld2NewMap(AUTORDPSERVICE, "/app//sasada45fdsfwbxFlutterFlag/FlutterRoamDataAutoRDP");
        putOld2NewMap(DATAROAMINGSERVICE, "/app//sasada45fdsfwbxFlutterFlag/FlutterRoamData15DayRDP");
        putOld2NewMap("AddRVP", "/app//sasada45fdsfwbxFlutterFlag/FlutterRoamData15DayRDP");
        putOld2NewMap("AddRDP", "/app/sasada45fdsfwbxFlutterFlag/FlutterRoamDataMostSuitable");
        putOld2NewMap(DATALOCKSERVICE, "/app//sasada45fdsfwbxFlutterFlag/FlutterMobileDataBarringService");
        putOld2NewMap(REPEATDATASERVICE, "/app//sasada45fdsfwbxFlutterFlag/FlutterRecurrentVAS");
        putOld2NewMap(ONCEDATASERVICE, "/app//sasada45fdsfwbxFlutterFlag/FlutterOnceVAS");
        putOld2NewMap(CREDITCARDVALUE, "/app/sasada45fdsfwbxFlutterFlag/FlutterOnlineTopUpCard");
        putOld2NewMap(SPPRECIATIONSERVICE, "/app/sasada45fdsfwbxFlutterFlag/FlutterEntertainment");
        putOld2NewMap(GIFTS, "/app/sasada45fdsfwbxFlutterFlag/FlutterGiftReceive");
        putOld2NewMap(GIFT_CATEGORY_LIST, "/app/sasada45fdsfwbxFlutterFlag/45fdsdfsFlutterMember/FlutterMemberGiftSearch");
        putOld2NewMap(MYBILL, "/app/sasada45fdsfwbxFlutterFlag/FlutterBillMain");
        putOld2NewMap(BILLMAIN, "/app/sasada45fdsfwbxFlutterFlag/FlutterBillMain");
        putOld2NewMap(ARCODE, "/app/sadnqsdasda2bxCameraFlag/BuddyCameraAR");
        putOld2NewMap(CO_MEMBER_SHIP, "/app/sasada45fdsfwbxFlutterFlag/45fdsdfsFlutterMember/FlutterMemberActiveCenter");
        putOld2NewMap(BIRTHDAYOFFER, "/app/sasada45fdsfwbxFlutterFlag/srstegfgdfsfFlutterRouterMapFlag/FlutterBirthdayCommonWebSMS");
        putOld2NewMap(YEARBENEFIT, "/app/sasada45fdsfwbxFlutterFlag/srstegfgdfsfFlutterRouterMapFlag/FlutterMemberYearRoundOffer");
        putOld2NewMap(MYCOUPON, "/app/sasada45fdsfwbxFlutterFlag/srstegfgdfsfFlutterRouterMapFlag/FlutterMyRedeemdGifts");
        putOld2NewMap(GIFTCHANGELIST, "/app/sasada45fdsfwbxFlutterFlag/45fdsdfsFlutterMember/FlutterMemberGiftSearch");
        putOld2NewMap(MYINTEGRAL, "/app/sasada45fdsfwbxFlutterFlag/srstegfgdfsfFlutterRouterMapFlag/FlutterMyBonusPointsBalance");
        putOld2NewMap(GIFTCONTACTINFO, "/app/sasada45fdsfwbxFlutterFlag/srstegfgdfsfFlutterRouterMapFlag/FlutterMemberContactInfo");
        putOld2NewMap(PORTAL_WIFI_DAY_PASS, "/app/BuddyWifiDaypass");
        putOld2NewMap(PORTAL_ESIM, "/app/BuddyEsimService");
        putOld2NewMap(WeChatOA_JOS, "/app/BuddyJOSApplication");

        putOld2NewMap("BuddyNotification", "/app/sasada45fdsfwbxFlutterFlag/FlutterNewsCenter");
        putOld2NewMap("BuddyMessage", "/app/sasada45fdsfwbxFlutterFlag/FlutterNewsCenter");
        putOld2NewMap("AddVAS", "/app/sasada45fdsfwbxFlutterFlag/FlutterEntertainment");

        putOld2NewMap(MACAU_DUCK, "/service/MacauDuckBuddyDetail");

        putOld2NewMap(GIFTCHANGEDETAIL, "/app/sasada45fdsfwbxFlutterFlag/srstegfgdfsfFlutterRouterMapFlag/FlutterGiftRedemptionDetail");
        putOld2NewMap(PPSHARETOPUP, "/app//sasada45fdsfwbxFlutterFlag/FlutterPPShareTopUpCard");
        putOld2NewMap("FlutterPPShareTopUpCard", "/app//sasada45fdsfwbxFlutterFlag/FlutterPPShareTopUpCard");
        // This key is stored as "GOVMO", so a host written "govmo" or "GovMo" resolves to the same
        // verification route.
        putOld2NewMap("govmo", "/service/MainEkyc/BuddyIdentityVerification");
    }


    /**
     * Entry point for a raw deep link. It either ends at once through a view callback or hands the
     * Uri to checkJumpKey on the main thread.
     */
    public void initDataAndCheckJumpKey(Uri jumpKeyUri) {
        BuddyLogsUtils.d("checkJumpKey:" + jumpKeyUri);
        String routerTag = jumpKeyUri.getHost().trim();
        // An empty tag and the gift pay result tag both end in startFail with no navigation.
        if (CodeUtils.isEmpty(routerTag) || routerTag.equals("FlutterGiftPayResult")) {
            view.startFail();
            return;
        }

        // This is an exact, case-sensitive match, unlike the equalsIgnoreCase checks in
        // checkJumpKey.
        if (routerTag.equals("BuddyOutWeb")) {
            view.startOutWeb(jumpKeyUri.getQueryParameter("link"));
            return;
        }


        LogUtil.e("initDataAndCheckJumpKey " + jumpKeyUri);
        // The whole Uri string is searched, not just the host, so "ExternalMerchant" in the path
        // or query also selects this branch.
        boolean isExternalMerchant = jumpKeyUri.toString().contains("ExternalMerchant");
        if (isExternalMerchant){
            Navigator navigator  = ARouterUtils.globalStart("/app/ExternalMerchant");
            // Each pair is split on its first "=" only. For example, "a=1&b=x=y&c" gives a→"1",
            // b→"x=y" and c→"". A Uri without a query adds no parameters.
            String[] parameters = jumpKeyUri.getQuery() == null ? new String[0] : jumpKeyUri.getQuery().split("&");
            for (String parameter:parameters
                 ) {
                String[] keyValue = parameter.split("=", 2);
                navigator.withString(keyValue[0],keyValue.length > 1 ? keyValue[1] : "");
            }
            view.startCtmBuddyRouter(navigator);
        }else{
            Single<Uri> uriSingle;
            // Any host containing "HKTVMall" is gated by the landing config. When no config is
            // loaded the link counts as enabled, and a disabled config ends in startFail.
            if (jumpKeyUri.getHost().trim().contains("HKTVMall")) {
                LandingConfig config = SystemParamRepository.getInstance().getLandingConfig();
                boolean startHKTVProfile = config != null ? config.isEnable() : true;
                if (startHKTVProfile){
                    uriSingle = Single.just(jumpKeyUri);
                } else {
                    view.startFail();
                    return;
                }
            } else {
                // Hosts other than HKTVMall are wrapped by ApiFactory.run before delivery.
                // HKTVMall Uris are emitted directly.
                uriSingle = ApiFactory.run(Single.just(jumpKeyUri));
            }
            // Results are observed on the main thread because checkJumpKey calls view methods.
            uriSingle.observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new WsdlCallbackWrapper<Uri>("jump", shareData) {

                        @Override
                        public void onSubscribe(Disposable d) {
                            // Records the subscription under the "jump" key with the presenter's
                            // request bookkeeping.
                            addRequest("jump", d);
                        }

                        @Override
                        protected void onSuccessResponse(Uri result) {
                            checkJumpKey(result);
                        }

                        @Override
                        public void onError(Throwable e) {
                            // The wrapper's own error handling runs first, then the view is told
                            // the jump failed.
                            super.onError(e);
                            view.startFail();
                        }
                    });
        }

    }

    /**
     * Resolves a tag to a route path, checks access through a menu entry, then builds the
     * navigator. Web tags are handled first and return early.
     */
    private void checkJumpKey(Uri jumpKeyUri) {
        String routerTag = jumpKeyUri.getHost().trim();
        // Both web tags are matched case-insensitively and read their target from the "url" query
        // parameter.
        if (routerTag.equalsIgnoreCase("BuddyWebView") || routerTag.equalsIgnoreCase("FlutterCommonWeb")) {
            //http router
            String url = jumpKeyUri.getQueryParameter("url");
            if (routerTag.equalsIgnoreCase("BuddyWebView")) {
                // Only the BuddyWebView url is decrypted. The FlutterCommonWeb url is used as
                // given.
                url = AESUtil.decrypt(url, "AES_KEY_PLACEHOLDER", "AES_IV_PLACEHOLDER");
            }

            // Out links open outside through startOutWeb. Any other url opens the in-app web route
            // with no permission category.
            if (ARouterUtils.LinkType.OutLink == ARouterUtils.checkLinkType(url)) {
                view.startOutWeb(url);
            } else {
                Navigator nav = ARouterUtils.globalStartWeb("", url);
                view.startRouter(nav, null);
            }
            return;
        }


        // The table lookup uses the upper-cased tag. When it yields nothing, PathC.getRouter
        // supplies the route from the original tag.
        String newRouter = oldNewMap.get(routerTag.toUpperCase());
        BuddyMenu buddyMenu = null;
        //from buddyMenu Service get permission
        if (CodeUtils.isEmpty(newRouter)) {
            newRouter = PathC.getRouter(routerTag);
        }

        // The last path segment is the menu code. For example, "/app/BuddyWifiDaypass" gives
        // "BuddyWifiDaypass". A route with no "/" skips the whole permission lookup.
        int end = newRouter.lastIndexOf("/");
        if (end > -1) {

            String codeStr = newRouter.substring(end + 1);

            // The "Buddy-message-router" system parameter is a JSON object that maps a code to a
            // permission category. A non-empty entry builds a menu with the login flag set, and it
            // takes priority over the database lookup.
            if (SystemParamRepository.systemParamJsonObject != null) {
                String buddyRouter = JSON.parseObject(SystemParamRepository.systemParamJsonObject.getString("Buddy-message-router")).getString(codeStr);

                if (CodeUtils.isNotEmpty(buddyRouter)) {
                    buddyMenu = new BuddyMenu();
                    buddyMenu.setMenuRouteCode(codeStr);
                    buddyMenu.setLoginFlag(true);
                    buddyMenu.setPermCategoryCode(buddyRouter);
                }
            }

            // Falls back to the menu stored in the local GreenDao database for the same code.
            if (buddyMenu == null) {
                buddyMenu = new BuddyMenuService(GreenDaoManager.getInstance().getDaoSession()).getBuddyMenusByCode(codeStr);
            }

            // When StartRouterCheck.check rejects the menu, the method returns without calling
            // startFail, so the view gets no callback.
            if (buddyMenu != null && !StartRouterCheck.check(buddyMenu, shareData)) {
                return;
            }
        }

        // The permission category is attached to the navigator only when a menu entry was found.
        if (CodeUtils.isNotEmpty(newRouter)) {
            Navigator nav;
            if (buddyMenu == null) {
                nav = ARouterUtils.globalStart(newRouter);
            } else {
                nav = ARouterUtils.globalStart(newRouter, buddyMenu.getPermissionCategory());
            }

            // Every query parameter is copied as a string. For a repeated name, getQueryParameter
            // returns its first value.
            Set<String> params = jumpKeyUri.getQueryParameterNames();
            for (String param : params) {
                nav = nav.withString(param, jumpKeyUri.getQueryParameter(param));
            }
            view.startRouter(nav, buddyMenu != null ? buddyMenu.getPermissionCategory() : null);
        } else {
            view.startFail();
        }
    }

    /**
     * startOutWeb receives external links, startCtmBuddyRouter receives the external merchant
     * navigator and startRouter receives in-app routes.
     */
    public interface View extends BuddyView {
        void startFail();

        void startRouter(Navigator nav, String category);

        void startCtmBuddyRouter(Navigator navigator);
        void startOutWeb(String link);

    }
}
