/*
 * Serves the "com.talmetec/package_manage" channel. It answers whether given apps are installed,
 * checked by package name, opens the phone dialer, and launches another app or its store page.
 * Every reply is a boolean.
 */
package com.talmetec.common.flutter.plugins;

import android.content.Intent;
import android.net.Uri;

import com.talmetec.common.BuddyApplication;
import com.talmetec.common.utils.IntentUtils;
import com.zenmeno.commonlib.utils.CodeUtils;

import io.flutter.embedding.engine.plugins.FlutterPlugin;
import io.flutter.plugin.common.MethodCall;
import io.flutter.plugin.common.MethodChannel;

/**
 * 查询app是否已经安装
 */
public class PackagePlugin  implements FlutterPlugin, MethodChannel.MethodCallHandler {
    private  MethodChannel methodChannel;
    @Override
    public void onAttachedToEngine(FlutterPluginBinding binding) {
        init(binding);
    }

    @Override
    public void onDetachedFromEngine(FlutterPluginBinding binding) {
    }

    private void init(FlutterPluginBinding binding) {
        methodChannel = new MethodChannel(binding.getBinaryMessenger(), "com.talmetec/package_manage");
        methodChannel.setMethodCallHandler(this);
    }

    @Override
    public void onMethodCall(MethodCall call, MethodChannel.Result result) {
        switch (call.method) {
            case "isWechatInstall":
                result.success(IntentUtils.isAppInstalled("com.tencent.mm"));
                break;
            case "isTFBInstall":
                result.success(IntentUtils.isAppInstalled("com.yitong.taifung.mbank.android"));
                break;
            case "isAliPayInstall":
                result.success(IntentUtils.isAppInstalled("com.eg.android.AlipayGphone"));
                break;
            case "isMacauPayInstall":// 判断MacauPay是否已安装
                String macauPackageName;
                if ("production".equals("production")) {
                    macauPackageName = "com.alrovel.rechargeEasy";
                } else {
                    macauPackageName = "com.alrovel.rechargeEasy.uat";
                }
                result.success(IntentUtils.isAppInstalled(macauPackageName));
                break;
            case "startCall":
                String phoneNumber = (String) call.arguments;
                try {
                    // ACTION_DIAL only opens the dialer with the number filled in and places no
                    // call; encoding the number stops characters such as '#' from being read as
                    // URI syntax.
                    Intent callIntent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + Uri.encode(phoneNumber)));
                    // Required because the activity is started from the application context rather
                    // than from an Activity.
                    callIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    BuddyApplication.getInstance().startActivity(callIntent);
                    result.success(true);
                } catch (Exception e) {
                    e.printStackTrace();
                    result.success(false);
                }
                break;
            case "startOtherApp":
                String pkg = (String) call.arguments;

                // Fallback order: launch the app if installed, else open its page in a store app
                // if any is installed, else reply false; an empty package name also gives false.
                if (CodeUtils.isNotEmpty(pkg)) {
                    if (IntentUtils.isAppInstalled(pkg)) {
                        IntentUtils.startOtherApp(pkg);
                        result.success(true);
                    } else if (IntentUtils.hasAnyMarketInstalled()) {
                        IntentUtils.startMarketApp(pkg);
                        result.success(true);
                    } else {
                        result.success(false);
                    }

                } else {
                    result.success(false);
                }
                break;
            case "isPackageInstall":
                // Generic form of the checks above, taking any package name from the Dart side.
                String packageName = (String) call.arguments;
                result.success(IntentUtils.isAppInstalled(packageName));
        }
    }
}
