package com.icbc.pay.common.utils;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.icbc.pay.function.qrcode.ui.ScanCodeActivity;

/**
 * The e-Pay page router. goHome opens the page of a function by its page flag (1 scan, 2 bind
 * card, 6 online pay, 8 payment settings, 12 coupons, 13 receipt, 14 aggregated pay, ...) with the
 * caller's parameters; the flag is kept in ICBCPayHelper.where, so the result the listener gets
 * names the function. The scanner (flag 1) is the SDK's own ScanCodeActivity, which gets the
 * parameters under its DATA extra; the other functions are pages of ICBCPayMoreFuncActivity. goMore opens a given page class with a bundle that names its flag under
 * PAGE_FLAG_KEY.
 */
public class HeraclesService {

    public static final String PAGE_FLAG_KEY = "page_flag_key";

    public static void goHome(Activity activity, int pageFlag, boolean isScan, String webParams) {
        Bundle bundle = new Bundle();
        bundle.putString(ICBCConstant.WebViewConstant.WEB_PARAMS, webParams);
        goHome(activity, pageFlag, isScan, bundle);
    }

    public static void goHome(Activity activity, int pageFlag, boolean isScan, Bundle bundle) {
        bundle.putInt(PAGE_FLAG_KEY, pageFlag);
        if (pageFlag == 1) {
            bundle.putString(ScanCodeActivity.DATA, bundle.getString(ICBCConstant.WebViewConstant.WEB_PARAMS));
            goMore(activity, ScanCodeActivity.class, null, bundle);
        } else {
            goMore(activity, ICBCPayMoreFuncActivity.class, null, bundle);
        }
    }

    public static void goMore(Activity activity, Class<? extends Activity> page, Bundle options, Bundle bundle) {
        int pageFlag = bundle.getInt(PAGE_FLAG_KEY, -1);
        ICBCPayHelper.where = pageFlag;
        ICBCPayHelper.mActivity = activity;
        ICBCPayRouter.getInstance().open(pageFlag, bundle.getString(ICBCConstant.WebViewConstant.WEB_PARAMS));
        Intent intent = new Intent(activity, page);
        intent.putExtras(bundle);
        activity.startActivity(intent, options);
    }
}
