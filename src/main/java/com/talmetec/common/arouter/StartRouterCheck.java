/*
 * Validates a StartRouter entry and then opens its target, which can be another app or its market
 * page, an outside web link, a web page, an external-merchant route or an in-app route. check runs
 * first and reports a refusal as a dialog through the shared activity data. checkAndStart then
 * picks the target by matching the router code. Exact names are tested before substring and
 * link-type tests, so that order decides which branch wins.
 */
package com.talmetec.common.arouter;

import android.net.Uri;
import android.util.ArrayMap;

import com.talmetec.common.BuddyApplication;
import com.talmetec.common.GR;
import com.talmetec.common.constant.PathC;
import com.talmetec.common.flutter.FlutterManage;
import com.talmetec.common.model.app.StartRouter;
import com.talmetec.common.repository.SystemParamRepository;
import com.talmetec.common.utils.IntentUtils;
import com.talmetec.common.utils.LangUtils;
import com.talmetec.common.utils.LogUtil;
import com.talmetec.common.utils.logs.BuddyLogsUtils;
import com.zenmeno.commonlib.utils.ActivityDataBus;
import com.zenmeno.commonlib.utils.AppUtils;
import com.zenmeno.commonlib.utils.CodeUtils;
import com.therouter.TheRouter;
import com.therouter.router.Navigator;
import com.therouter.router.interceptor.NavigationCallback;

import java.util.Arrays;

public class StartRouterCheck {
    /**
     * A disabled entry is refused outright. When an action version is set, the app's version code
     * must be at least that number. With app code 120, an action version of "118" passes, while
     * "125" or an unparsable "1.2" shows the minimum-version dialog. With no action version set,
     * the entry passes.
     */
    public static boolean check(StartRouter startRouter, ActivityDataBus.ActivityShareData shareData) {
        if (startRouter.isDisable()) {
            shareData.msgText.setSingleDialogMsg(GR.string.buddyCommon_titleReminder, GR.string.buddyCommon_tipMenuDisable, null);
            return false;
        }
        if (CodeUtils.isNotEmpty(startRouter.getActionVersion())) {
            try {
                // Both values are parsed inside the try, so any bad number falls through to the
                // refusal below instead of propagating.
                int code = Integer.parseInt(AppUtils.getAppVersionCode(BuddyApplication.getInstance()));
                int minCode = Integer.parseInt(startRouter.getActionVersion());
                if (code >= minCode) {
                    return true;
                }
            } catch (Exception e) {
                e.printStackTrace();
                BuddyLogsUtils.e(e);
            }
            shareData.msgText.setSingleDialogMsg(GR.string.buddyCommon_titleReminder, GR.string.buddyCommon_tipMinVersionCode, null);
            return false;
        }
        return true;
    }

    public static void checkAndStart(StartRouter startRouter, ActivityDataBus.ActivityShareData shareData) {
        if (!check(startRouter, shareData)) {
            return;
        }
        // The three app-launch codes follow the same steps: launch the app if it is installed,
        // else open its market page if any market app exists, else show a toast.
        if (startRouter.getRouterCode().equals("BuddyAppPackage")) {
            if (IntentUtils.isAppInstalled(startRouter.getRouterInfo())) {
                IntentUtils.startOtherApp(startRouter.getRouterInfo());
            } else {
                if (IntentUtils.hasAnyMarketInstalled()) {
                    IntentUtils.startMarketApp(startRouter.getRouterInfo());
                } else {
                    shareData.msgText.setToastMsg(GR.string.buddyCommon_tipAppNoInstall);
                }
            }
        } else if (startRouter.getRouterCode().equals("BuddyRouterHelpe")) {
            // This branch and the next one use fixed package names instead of the entry's router
            // info.
            if (IntentUtils.isAppInstalled("com.max.flutterarpro")) {
                IntentUtils.startOtherApp("com.max.flutterarpro");
            } else {
                if (IntentUtils.hasAnyMarketInstalled()) {
                    IntentUtils.startMarketApp("com.max.flutterarpro");
                } else {
                    shareData.msgText.setToastMsg(GR.string.buddyCommon_tipAppNoInstall);
                }
            }
        } else if (startRouter.getRouterCode().equals("BuddyWiFiButler")) {
            if (IntentUtils.isAppInstalled("com.talmetec.wifibutler")) {
                IntentUtils.startOtherApp("com.talmetec.wifibutler");
            } else {
                if (IntentUtils.hasAnyMarketInstalled()) {
                    IntentUtils.startMarketApp("com.talmetec.wifibutler");
                } else {
                    shareData.msgText.setToastMsg(GR.string.buddyCommon_tipAppNoInstall);
                }
            }
        } else if (startRouter.getRouterCode().equals("BuddyOutWeb")) {
            // Here routerInfo is the outside link itself.
            ARouterUtils.startOutWebRouter(startRouter.getRouterInfo()).navigation();
        } else if (startRouter.getRouterCode().equals("BuddyWebView")) {
            // In English, a URL starting with the fixed zh-TW site prefix is switched to the en-US
            // prefix. The registration link that ends with an empty lang value gets the language
            // code appended.
            String url = startRouter.getRouterInfo();
            if (LangUtils.isEn() && url.startsWith("https://www.telecom.example/zh-TW")) {
                url = url.replace("https://www.telecom.example/zh-TW", "https://www.telecom.example/en-US");
            }
            if (LangUtils.isEn() && "https://iservice.telecom.example/member/register.jsp?channel=Buddy&lang=".equals(url)) {
                url = url + (LangUtils.isEn() ? "en" : "zh");
            }
            // The permission category is passed as the service-number type, so a web-route open
            // may go through login first.
            ARouterUtils.globalStartWeb(startRouter.getRouterName(), url, startRouter.getPermissionCategory()).navigation(AppUtils.getActivity(), new StartCallback());
        } else if (startRouter.getRouterCode().contains("ExternalMerchant")) {
            // The router code is parsed as a URI, and each query pair becomes a string extra.
            // "a=1&b" gives a="1" and b="", and for "a=1=2" only "1" is kept.
            Uri uri = Uri.parse(startRouter.getRouterCode());
            Navigator navigator = TheRouter.build("/app/ExternalMerchant");
            String query = uri.getQuery();
            LogUtil.e("BuddyExternalMerchant query " + query);
            String[] ss = query == null ? new String[0] : query.split("&");
            LogUtil.e("BuddyExternalMerchant " + Arrays.toString(ss));
            for (String s : ss) {
                String[] split = s.split("=");
                navigator.withString(split[0], split.length > 1 ? split[1] : "");
            }
            navigator.navigation(AppUtils.getActivity(), new StartCallback());
        } else if (ARouterUtils.checkLinkType(startRouter.getRouterCode()) == ARouterUtils.LinkType.Router) {
            ARouterUtils.globalStartWeb("", startRouter.getRouterCode(), startRouter.getPermissionCategory()).navigation(AppUtils.getActivity(), new StartCallback());
        } else {
            if (startRouter.getRouterCode().equals("BuddyMGH")) {
                // When this system-parameter getter returns true, BuddyMGH opens through its PathC
                // route. Otherwise the route ending in BuddyMGH is tried, and if that route cannot
                // be found, the page is opened through FlutterManage instead of the page-lost
                // route.
                if (SystemParamRepository.getInstance().getOAuthMGHDisable()) {
                    ARouterUtils.globalStart(PathC.getRouter(startRouter.getRouterCode()), startRouter.getPermissionCategory())
                            .withString("Title", startRouter.getRouterName())
                            .navigation(AppUtils.getActivity(), 110, new StartCallback());
                } else {
                    ARouterUtils.globalStart("/app/sasada45fdsfwbxFlutterFlag/FlutterMGHMain"
                                    .replace("FlutterMGHMain", "BuddyMGH"), startRouter.getPermissionCategory())
                            .withString("Title", startRouter.getRouterName())
                            .navigation(AppUtils.getActivity(), 110, new NavigationCallback() {
                                @Override
                                public void onLost(Navigator navigator, int why) {
                                    super.onLost(navigator, why);
                                    FlutterManage.getInstance().openPage("BuddyMGH", new ArrayMap(), "BuddyMGH");
                                }
                            });
                }
            } else {

                // Any code not matched above is mapped to a path by PathC and opened with request
                // code 110 and the name as the "Title" extra.
                ARouterUtils.globalStart(PathC.getRouter(startRouter.getRouterCode()), startRouter.getPermissionCategory())
                        .withString("Title", startRouter.getRouterName())
                        .navigation(AppUtils.getActivity(), 110, new StartCallback());
            }
        }
    }
}
