/*
 * Intercepts route navigations and decides by the path whether to let each one through, reroute
 * it, launch another app or open a Flutter page. process runs its checks in a fixed order. Paths
 * in PathC.greenRouter pass untouched, two paths open an external app instead, and the member
 * active center may be replaced by a member check. Member paths get the current memberId in their
 * extras, the login path is rewritten, and camera or storage paths wait for permission. Paths
 * containing "sasada45fdsfwbxFlutterFlag" end in startFlutter, which hands the extras to
 * FlutterManage, and the remaining paths reach callback.onContinue.
 */
package com.talmetec.common.arouter.interceptor;

import android.app.Activity;
import android.content.DialogInterface;
import android.os.Bundle;
import android.util.ArrayMap;

import com.blankj.utilcode.util.ActivityUtils;
import com.talmetec.common.BuddyApplication;
import com.talmetec.common.GR;
import com.talmetec.common.arouter.ARouterUtils;
import com.talmetec.common.base.BuddyActivity;
import com.talmetec.common.constant.PathC;
import com.talmetec.common.db.manager.GreenDaoManager;
import com.talmetec.common.db.model.AppConfig;
import com.talmetec.common.db.service.login.LoginUserDataService;
import com.talmetec.common.flutter.BuddyFlutterActivity;
import com.talmetec.common.flutter.FlutterManage;
import com.talmetec.common.page.SchemeActivity;
import com.talmetec.common.repository.MemberRepository;
import com.talmetec.common.utils.IntentUtils;
import com.talmetec.common.utils.PermissionUtils;
import com.zenmeno.commonlib.utils.AppUtils;
import com.zenmeno.commonlib.utils.CodeUtils;
import com.therouter.router.RouteItem;
import com.therouter.router.interceptor.InterceptorCallback;
import com.therouter.router.interceptor.RouterInterceptor;

import java.util.List;
import java.util.Map;
import java.util.Objects;

public class OnlyRouterInterceptor implements RouterInterceptor {
    @Override
    public void process(RouteItem postcard, InterceptorCallback callback) {
        // Listed paths continue at once and skip every later check, including the member check,
        // the permission requests and the Flutter handling.
        String path = postcard.getPath();
        if (PathC.greenRouter.contains(path)) {
            callback.onContinue(postcard);
            return;
        }
        // These two paths never reach callback.onContinue: the route is consumed, and another app
        // or a store page is opened instead.
        if (Objects.equals(path, "/app/BuddyWiFiButler")) {
            interruptWifiButler();
            return;
        }
        if (Objects.equals(path, "/app/BuddyRouterHelpe")) {
            interruptRouterHelpe();
            return;
        }
        // memberId stays null when no AppConfig is loaded yet; that null triggers the member check
        // below and is also the value written into member route extras.
        AppConfig value = BuddyApplication.getInstance().getLiveAppConfig().getValue();
        String memberId = null;
        if (value != null) {
            memberId = value.getMemberId();
        }
        // With no memberId, the first non-scheme activity in the list decides the outcome.
        // Example: with [SchemeActivity, BuddyActivity] the scheme page is skipped and the
        // BuddyActivity shows the dialog. If no activity is a BuddyActivity or
        // BuddyFlutterActivity, the loop ends and routing goes on normally.
        if (Objects.equals(path, "/app/sasada45fdsfwbxFlutterFlag/45fdsdfsFlutterMember/FlutterMemberActiveCenter") && CodeUtils.isEmpty(memberId)) {
            for (Activity activity : ActivityUtils.getActivityList()) {
                // Scheme entry pages cannot show the member check dialog
                if (activity instanceof SchemeActivity) {
                    continue;
                }
                // Another member is already stored, go straight to the member switch page
                if (CodeUtils.isNotEmpty(MemberRepository.getInstance().getOtherMemberJson())) {
                    ARouterUtils.globalStart("/app/sasada45fdsfwbxFlutterFlag/FlutterMemberTransCenter").navigation(AppUtils.getActivity());
                    return;
                }
                boolean bA = activity instanceof BuddyActivity;
                boolean bF = activity instanceof BuddyFlutterActivity;
                if (bA || bF) {
                    if (bA) {
                        // The dialog is shown through runOnUiThread, and the member switch page
                        // opens only once the dialog is dismissed.
                        activity.runOnUiThread(() -> {
                            ((BuddyActivity) activity).showConfirmMessage(GR.string.buddyCommon_tipMemberCheckError, new DialogInterface.OnDismissListener() {
                                @Override
                                public void onDismiss(DialogInterface dialog) {
                                    ARouterUtils.globalStart("/app/sasada45fdsfwbxFlutterFlag/FlutterMemberTransCenter").navigation(AppUtils.getActivity());
                                }
                            });
                        });
                    } else {
                        activity.runOnUiThread(() -> {
                            ((BuddyFlutterActivity) activity).showConfirmMessage(GR.string.buddyCommon_tipMemberCheckError, new DialogInterface.OnDismissListener() {
                                @Override
                                public void onDismiss(DialogInterface dialog) {
                                    ARouterUtils.globalStart("/app/sasada45fdsfwbxFlutterFlag/FlutterMemberTransCenter").navigation(AppUtils.getActivity());
                                }
                            });
                        });
                    }
                    // Returning without callback.onContinue drops the route that was requested.
                    return;
                }
            }
        }
        // Any path containing "/45fdsdfsFlutterMember" gets memberId (possibly null) and
        // updateMemberId=1 in its extras; startFlutter later copies these extras into the Flutter
        // arguments.
        if (CodeUtils.isNotEmpty(path) && path.contains("/45fdsdfsFlutterMember")) {
            postcard.getExtras().putString("memberId", memberId);
            postcard.getExtras().putInt("updateMemberId", 1);
        }
        // The login path is rewritten before the checks below. Both targets contain
        // "sasada45fdsfwbxFlutterFlag", so the login route ends in startFlutter.
        if ("/app/MainLogin".equals(path)) {
            LoginUserDataService loginUserDataService = new LoginUserDataService(GreenDaoManager.getInstance().getDaoSession());
            if (CodeUtils.isEmpty(loginUserDataService.queryLoginUserData())) {
                postcard.setPath("/app/sasada45fdsfwbxFlutterFlag/FlutterTraditionLogin");
            } else {
                postcard.setPath("/app/sasada45fdsfwbxFlutterFlag/FlutterFastLogin");
            }
        }
        // The checks from here on read postcard.getPath(), so they see the rewritten login path.
        // The camera flag is tested first, so a path with both flags only asks for camera
        // permission.
        if (postcard.getPath().contains("sadnqsdasda2bxCameraFlag")) {
            PermissionUtils.permissionCamera(null, new PermissionUtils.PermissionCallback() {
                @Override
                public void onGranted(List<String> permissionsGranted) {
                    if (postcard.getPath().contains("sasada45fdsfwbxFlutterFlag")) {
                        startFlutter(postcard);
                    } else {
                        callback.onContinue(postcard);
                    }
                }

                // Nothing is called on denial, so the navigation goes no further.
                @Override
                public void onDenied(List<String> permissionsDeniedForever, List<String> permissionsDenied) {
                }
            });
        } else if (postcard.getPath().contains("sadnqsdasda2bxStorageFlag")) {
            PermissionUtils.permissionStorage(null, new PermissionUtils.PermissionCallback() {
                @Override
                public void onGranted(List<String> permissionsGranted) {
                    if (postcard.getPath().contains("sasada45fdsfwbxFlutterFlag")) {
                        startFlutter(postcard);
                    } else {
                        callback.onContinue(postcard);
                    }
                }

                @Override
                public void onDenied(List<String> permissionsDeniedForever, List<String> permissionsDenied) {
                }
            });
        } else if (postcard.getPath().contains("sasada45fdsfwbxFlutterFlag")) {
            startFlutter(postcard);
        } else {
            callback.onContinue(postcard);
        }
    }

    /**
     * Opens the route as a Flutter page instead of a native one and does not call the callback. It
     * clears the path on the postcard and copies the extras into a map, leaving out keys that
     * contain "therouter". Only the last path segment is passed as the page name:
     * ".../45fdsdfsFlutterMember/FlutterMemberActiveCenter" becomes "FlutterMemberActiveCenter".
     */
    void startFlutter(RouteItem postcard) {
        boolean flutterRouteMapFlag = false;
        String path = postcard.getPath();
        postcard.setPath("");
        Bundle bundle = postcard.getExtras();
        // A route without extras still gets an empty argument map.
        if (bundle == null) {
            bundle = new Bundle();
        }
        Map<String, Object> map = new ArrayMap<>();
        if (bundle.keySet().size() != 0) {
            for (String key : bundle.keySet()) {
                if (!key.contains("therouter")) {
                    map.put(key, bundle.get(key));
                }
            }
        }
        // The flag is read from the full path, before the path is cut down to its last segment.
        if (path.contains("/srstegfgdfsfFlutterRouterMapFlag")) {
            flutterRouteMapFlag = true;
        }
        int index = path.lastIndexOf("/");
        if (index > -1) {
            path = path.substring(index + 1);
        }
        // Paths with the route-map flag go through openRoute, which also gets isOtherMember from
        // the extras (false when absent).
        if (flutterRouteMapFlag) {
            boolean isOtherMember = bundle.getBoolean("isOtherMember", false);
            FlutterManage.getInstance().openRoute(path, map, isOtherMember);
        } else {
            // This tests whether the last segment occurs inside the full birthday path, so
            // "FlutterBirthdayCommonWeb" matches and is passed as a third argument.
            if ("/app/sasada45fdsfwbxFlutterFlag/45fdsdfsFlutterMember/FlutterBirthdayCommonWeb".contains(path)) {
                FlutterManage.getInstance().openPage(path, map, "FlutterBirthdayCommonWeb");
            } else {
                FlutterManage.getInstance().openPage(path, map);
            }
        }
    }

    /**
     * Launches the app if it is installed. Otherwise it opens the app's store page when any market
     * app exists. Failing that, it shows a not-installed message on the first BuddyActivity in the
     * activity list; with no such activity, nothing is shown.
     */
    private void interruptWifiButler() {
        if (IntentUtils.isAppInstalled("com.talmetec.wifibutler")) {
            IntentUtils.startOtherApp("com.talmetec.wifibutler");
        } else {
            if (IntentUtils.hasAnyMarketInstalled()) {
                IntentUtils.startMarketApp("com.talmetec.wifibutler");
            } else {
                for (Activity activity : ActivityUtils.getActivityList()) {
                    if (activity instanceof BuddyActivity) {
                        activity.runOnUiThread(() -> {
                            ((BuddyActivity) activity).showMessage(GR.string.buddyCommon_tipAppNoInstall);
                        });
                        return;
                    }
                }

            }
        }
    }

    /**
     * Uses the same fallback order as interruptWifiButler, for a different package.
     */
    private void interruptRouterHelpe() {
        if (IntentUtils.isAppInstalled("com.max.flutterarpro")) {
            IntentUtils.startOtherApp("com.max.flutterarpro");
        } else {
            if (IntentUtils.hasAnyMarketInstalled()) {
                IntentUtils.startMarketApp("com.max.flutterarpro");
            } else {
                for (Activity activity : ActivityUtils.getActivityList()) {
                    if (activity instanceof BuddyActivity) {
                        activity.runOnUiThread(() -> {
                            ((BuddyActivity) activity).showMessage(GR.string.buddyCommon_tipAppNoInstall);
                        });
                        return;
                    }
                }

            }
        }
    }
}
