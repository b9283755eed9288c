/*
 * Tells FlutterBoost how to open pages: native pages go through the router, and Flutter pages open
 * in new BuddyFlutterActivity instances on the cached engine. Native page names are mapped to
 * route paths through PathC, with the member login page and one route path handled specially.
 */
package com.talmetec.common.flutter;

import android.content.Intent;

import com.blankj.utilcode.util.LogUtils;
import com.talmetec.common.arouter.ARouterUtils;
import com.talmetec.common.arouter.StartCallback;
import com.talmetec.common.constant.PathC;
import com.idlefish.flutterboost.FlutterBoost;
import com.idlefish.flutterboost.FlutterBoostDelegate;
import com.idlefish.flutterboost.FlutterBoostRouteOptions;
import com.idlefish.flutterboost.containers.FlutterBoostActivity;
import com.zenmeno.commonlib.utils.AppUtils;
import com.therouter.router.Navigator;

import io.flutter.embedding.android.FlutterActivityLaunchConfigs;

public class BuddyFlutterBoostDelegate implements FlutterBoostDelegate {

    @Override
    public void pushNativeRoute(FlutterBoostRouteOptions options) {
        LogUtils.e("pushNativeRoute : " + options.pageName());
        Navigator navigator;
        String pageName = options.pageName();
        if (pageName.equals("FlutterMemberLogin")) {
            // For the member login page, the current activity is closed first if its class name
            // contains "FlutterActivity", such as BuddyFlutterActivity, and then a fixed transit
            // route opens.
            if (FlutterBoost.instance().currentActivity().getClass().getName().contains("FlutterActivity")) {
                FlutterBoost.instance().currentActivity().finish();
            }
            navigator = ARouterUtils.globalStart("/app/sasada45fdsfwbxFlutterFlag/FlutterMemberTransCenter");
        } else {
            String router = PathC.getRouter(pageName);
            // This one route path is swapped for the BuddyLcsAlert route.
            if ("/app//BuddyLcs".equals(router)) {
                router = "/app/BuddyLcsAlert";
            }
            navigator = ARouterUtils.globalStart(router);
        }
        // Every argument is passed as a string through toString(); null values are skipped.
        // The "router" argument holds a page name and is mapped to its route path.
        for (String s : options.arguments().keySet()) {
            Object arg = options.arguments().get(s);
            if (arg == null) {
                continue;
            }
            String value = arg.toString();
            if (s.equals("router")) {
                value = PathC.getRouter(value);
            }
            navigator = navigator.withString(s, value);
        }
        // Launched from the current activity with the caller's request code, with a StartCallback
        // passed as the router callback.
        navigator.navigation(AppUtils.getActivity(), options.requestCode(), new StartCallback());
    }

    @Override
    public void pushFlutterRoute(FlutterBoostRouteOptions options) {
        // destroyEngineWithActivity(false) keeps the shared cached engine alive when this activity
        // closes; the page name, arguments and unique id travel in the intent.
        Intent intent = new FlutterBoostActivity.CachedEngineIntentBuilder(BuddyFlutterActivity.class)
                .backgroundMode(FlutterActivityLaunchConfigs.BackgroundMode.transparent)
                .destroyEngineWithActivity(false)
                .uniqueId(options.uniqueId())
                .url(options.pageName())
                .urlParams(options.arguments())
                .build(FlutterBoost.instance().currentActivity());
        // Uses the fixed request code 1111, the same one FlutterManage puts in its route options,
        // rather than options.requestCode().
        FlutterBoost.instance().currentActivity().startActivityForResult(intent, 1111);
    }
}
