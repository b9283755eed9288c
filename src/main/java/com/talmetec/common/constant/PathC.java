package com.talmetec.common.constant;

import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Route paths of the app. A page is known by its code, the last segment of its path (for
 * instance "BuddyMainTab" for "/home/MainHome/BuddyMainTab"); menus, deep links and the Flutter
 * side name pages by code, and getRouter gives the path to start.
 */
public class PathC {

    /** Paths of Flutter pages that have no native route: the page name follows it. */
    public static final String FLUTTER_PAGE = "/app/sasada45fdsfwbxFlutterFlag/";

    /** The page shown for a code that names no page. */
    public static final String PAGE_LOST = "/common/pageLost";

    /**
     * Activity routes that start as they are: the route interceptor lets them through unchecked,
     * and ARouterUtils does not wrap them as a fragment of another activity.
     */
    public static final List<String> greenRouter = Collections.unmodifiableList(Arrays.asList(
            "/splash/ActivitySplash",
            "/home/ActivityHome",
            "/home//BuddyICBCPaymentCode",
            "/home/HKTVMallScheme",
            "/common/scheme",
            "/common/loadFragmentARouter",
            "/common/ActivitySwitchLogin",
            "/common/reLoginAlert",
            "/common/ActivitySystemMaintenance",
            "/common/ActivityBiometric",
            "/service/ActivityEkyc",
            "/service/pnr"));

    private static final List<String> ROUTES = Arrays.asList(
            "/app//BuddyBarCodeScan",
            "/app//BuddyLcs",
            "/app/BuddyEsimService",
            "/app/BuddyEsimServiceResult",
            "/app/BuddyJOSApplication",
            "/app/BuddyLcsAlert",
            "/app/BuddyRouterHelpe",
            "/app/BuddyWiFiButler",
            "/app/BuddyWifiDaypass",
            "/app/BuddyWifiDaypassResult",
            "/app/ExternalMerchant",
            "/app/MainLogin",
            "/app/sadnqsdasda2bxCameraFlag/BuddyCameraAR",
            "/app/sadnqsdasda2bxCameraFlag/BuddyCameraScan",
            "/app/sasada45fdsfwbxFlutterFlag/45fdsdfsFlutterMember/FlutterBirthdayCommonWeb",
            "/app/sasada45fdsfwbxFlutterFlag/45fdsdfsFlutterMember/FlutterCommonWeb",
            "/app/sasada45fdsfwbxFlutterFlag/45fdsdfsFlutterMember/FlutterMemberActiveCenter",
            "/app/sasada45fdsfwbxFlutterFlag/45fdsdfsFlutterMember/FlutterMemberGiftRedeem",
            "/app/sasada45fdsfwbxFlutterFlag/45fdsdfsFlutterMember/FlutterMemberGiftSearch",
            "/app/sasada45fdsfwbxFlutterFlag/45fdsdfsFlutterMember/FlutterMemberMyFavorite",
            "/app/sasada45fdsfwbxFlutterFlag/45fdsdfsFlutterMember/FlutterMemberMyGiftRedeem",
            "/app/sasada45fdsfwbxFlutterFlag/BuddyMGH",
            "/app/sasada45fdsfwbxFlutterFlag/srstegfgdfsfFlutterRouterMapFlag/FlutterBirthdayCommonWebSMS",
            "/app/sasada45fdsfwbxFlutterFlag/srstegfgdfsfFlutterRouterMapFlag/FlutterGiftRedemptionDetail",
            "/app/sasada45fdsfwbxFlutterFlag/srstegfgdfsfFlutterRouterMapFlag/FlutterMemberContactInfo",
            "/app/sasada45fdsfwbxFlutterFlag/srstegfgdfsfFlutterRouterMapFlag/FlutterMemberYearRoundOffer",
            "/app/sasada45fdsfwbxFlutterFlag/srstegfgdfsfFlutterRouterMapFlag/FlutterMyBonusPointsBalance",
            "/app/sasada45fdsfwbxFlutterFlag/srstegfgdfsfFlutterRouterMapFlag/FlutterMyRedeemdGifts",
            "/common/ActivityBiometric",
            "/common/ActivitySwitchLogin",
            "/common/ActivitySystemMaintenance",
            "/common/BuddyWebView",
            "/common/loadFragmentARouter",
            "/common/pageLost",
            "/common/reLoginAlert",
            "/common/scheme",
            "/home//BuddyICBCPaymentCode",
            "/home/ActivityHome",
            "/home/HKTVMallScheme",
            "/home/MainHome",
            "/home/MainHome/BuddyAppDiscover",
            "/home/MainHome/BuddyMainHome",
            "/home/MainHome/BuddyMainMe",
            "/home/MainHome/BuddyMainTab",
            "/home/MainHome/SHOPSHOP",
            "/service/ActivityEkyc",
            "/service/MacauDuckBuddyDetail",
            "/service/MainEkyc",
            "/service/MainEkyc/BuddyIdentityVerification",
            "/service/pnr",
            "/splash/ActivitySplash");

    private static final Map<String, String> codes = new HashMap<>();

    /** Builds the code table; runs once, later calls do nothing. */
    public static synchronized void init() {
        if (!codes.isEmpty()) {
            return;
        }
        for (String path : ROUTES) {
            codes.put(path.substring(path.lastIndexOf('/') + 1), path);
        }
    }

    /**
     * The path of the page with this code: a known route, else the Flutter page of that name for
     * a code that starts with "Flutter", else the page-lost page.
     */
    public static String getRouter(String code) {
        init();
        if (code == null) {
            return PAGE_LOST;
        }
        String path = codes.get(code.trim());
        if (path != null) {
            return path;
        }
        if (code.trim().startsWith("Flutter")) {
            return FLUTTER_PAGE + code.trim();
        }
        return PAGE_LOST;
    }
}
