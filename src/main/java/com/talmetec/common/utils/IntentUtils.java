package com.talmetec.common.utils;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.AppUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.blankj.utilcode.util.Utils;
import com.zenmeno.commonlib.utils.CodeUtils;

import java.util.List;

public class IntentUtils {

  /**
   * Package names meant for isAppInstalled and startOtherApp. FACEBOOK and INS are not final, so
   * they can be reassigned at runtime.
   */
  public static String FACEBOOK = "com.facebook.katana";
  public static String INS="com.instagram.android";
  public static final String WECHAT = "com.tencent.mm";

  public static boolean isAppInstalled(String packageName) {

    return AppUtils.isAppInstalled(packageName);
  }

  public static void startOtherApp(String packageName) {
    if (isAppInstalled(packageName)) {
      // Uses the package's launcher intent. The install check comes first, so a missing app shows
      // a toast instead.
      Intent intent = Utils.getApp().getPackageManager().getLaunchIntentForPackage(packageName);
      Utils.getApp().startActivity(intent);
    } else {
      ToastUtils.showShort("app 未安裝");
    }
  }

  public static boolean hasAnyMarketInstalled() {
        final Intent marketIntent = new Intent();
        marketIntent.setData(Uri.parse("market://details?id=android.browser"));
        List<ResolveInfo> infos = Utils.getApp().getPackageManager()
            .queryIntentActivities(marketIntent,
          PackageManager.MATCH_DEFAULT_ONLY);

        return infos.size() != 0;
    }

  public static void startMarketApp(String packageName) {
    if(CodeUtils.isEmpty(packageName)) return;

    Uri market = Uri.parse("market://details?id=" + packageName);
    Intent intent = new Intent(Intent.ACTION_VIEW, market);
    // NEW_TASK allows the store to be started from a context that is not an Activity.
    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
    ActivityUtils.startActivity(intent);
  }

}
