package com.icbc.pay.function.coupon;

import android.app.Activity;

import com.icbc.pay.common.utils.HeraclesService;

/**
 * Coupons for the host app: sharedGetCoupon opens the coupon page (page flag 12) with the
 * caller's parameters, and the coupon data the page hands back goes to the listener.
 */
public class CouponHelper {

    public interface ShareCouponListener {
        void onShareCoupon(String couponData);
    }

    private static ShareCouponListener listener;

    public static void setListener(ShareCouponListener shareCouponListener) {
        listener = shareCouponListener;
    }

    public static ShareCouponListener getListener() {
        return listener;
    }

    public static void sharedGetCoupon(Activity activity, String webParams, ShareCouponListener shareCouponListener) {
        setListener(shareCouponListener);
        HeraclesService.goHome(activity, 12, false, webParams);
    }
}
