/*
 * View helpers. Click debouncing stores the last accepted click time in each view's tag. Unit
 * conversions use the display metrics of the given context. parseInt never throws. The status bar
 * height is read once through reflection and then cached.
 */
package com.icbc.pay.common.utils;

import android.content.Context;
import android.view.View;

import com.icbc.library.R;

import java.lang.reflect.Field;

public class ViewUtil {
    /**
     * -1 means not yet read; only a positive value is reused as the cache.
     */
    private static int sStatusBarHeight = -1;

    /**
     * 按钮快速点击保护
     *
     * @param v 目标按钮
     */
    public static boolean isFastDoubleClick(View v) {
        return isFastDoubleClick(v, 800L);
    }


    /**
     * 按钮快速点击保护
     *
     * @param v         目标按钮
     * @param delayMill 时间范围
     */
    public static boolean isFastDoubleClick(View v, long delayMill) {
        // The tag under fast_click_id holds the time of the last accepted click on this view.
        Object tagTime = v.getTag(R.id.fast_click_id);
        if (tagTime instanceof Long) {
            long time = System.currentTimeMillis() - (Long) tagTime;
            // Requiring time > 0 treats a clock that went backwards or the same millisecond as a
            // new click. For example, a last click at 1000, now 1500 and a delay of 800 gives 500,
            // so the click is rejected.
            if (time > 0 && time < delayMill) {
                return true;
            }
        }
        // Updated only for accepted clicks, so the window is measured from the last accepted click
        // rather than from each rejected tap.
        v.setTag(R.id.fast_click_id, System.currentTimeMillis());
        return false;
    }

    /**
     * 按钮单击事件保护
     */
    public abstract static class NoFastDoubleClickListener implements View.OnClickListener {

        /**
         * Final so subclasses cannot skip the check; each view keeps its own timestamp, with the
         * 800 ms default window.
         */
        @Override
        public final void onClick(View v) {
            if (isFastDoubleClick(v)) {
                return;
            }
            onViewClick(v);
        }

        public abstract void onViewClick(View v);
    }

    /**
     * 功能描述：把sp转换成px的单位
     */
    public static int sp2px(Context context, float value) {
        float fontScale = context.getResources().getDisplayMetrics().scaledDensity;
        // Adding 0.5 before truncating rounds positive results to the nearest pixel, e.g. 14 sp at
        // scaledDensity 2.75 is 38.5 + 0.5, giving 39.
        return (int) (value * fontScale + 0.5f);
    }

    /**
     * 功能描述：把px转换成sp的单位
     */
    public static float px2sp(Context context, float pxValue) {
        float fontScale = context.getResources().getDisplayMetrics().scaledDensity;
        // No rounding is applied; the exact float is returned.
        return pxValue / fontScale;
    }

    /**
     * 功能描述：转换像素
     */
    public static int dp2px(Context context, float dp) {
        final float scale = context.getResources().getDisplayMetrics().density;
        // Same rounding as sp2px, e.g. 10 dp at density 1.5 is 15 + 0.5, giving 15.
        return (int) (dp * scale + 0.5f);
    }

    /**
     * 转换像素
     */
    public static float px2dp(Context context, float value) {
        final float scale = context.getResources().getDisplayMetrics().density;
        return value / scale;
    }

    /**
     * 功能描述：获取屏幕dpi
     */
    public static float getScreenDpi(Context context) {
        // densityDpi is an integer dots-per-inch value, widened to float here.
        return context.getResources().getDisplayMetrics().densityDpi;
    }

    /**
     * 功能描述：获取屏幕宽度
     */
    public static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    /**
     * 获取屏幕的高度
     *
     * @param context 上下文
     * @return int 屏幕高度
     */
    public static int getScreenHeight(Context context) {
        return context.getResources().getDisplayMetrics().heightPixels;
    }

    /**
     * 字符串转整型
     *
     * @param str 原始字符串
     * @return int 字符串对应数值
     */
    public static int parseInt(String str) {
        return parseInt(str, 0);
    }

    /**
     * 字符串转整形
     *
     * @param str          原始字符串
     * @param defaultValue 转换失败返回的默认值
     * @return int 字符串对应数值
     */
    public static int parseInt(String str, int defaultValue) {
        try {
            // A null, empty or non-numeric string, or a value outside the int range, yields
            // defaultValue.
            return Integer.parseInt(str);
        } catch (Throwable ignored) {
        }
        return defaultValue;
    }

    /**
     * 获取状态栏高度
     *
     * @param context 上下文
     * @return 状态栏高度
     */
    public static int getStatusBarHeight(Context context) {
        // Until a positive height has been read, each call retries the lookup and returns -1 if it
        // fails.
        if (sStatusBarHeight > 0) {
            return sStatusBarHeight;
        }
        try {
            // The internal dimension class is read by reflection to obtain the resource id, which
            // is then resolved through the caller's resources.
            Class<?> c = Class.forName("com.android.internal.R$dimen");
            Object obj = c.newInstance();
            Field field = c.getField("status_bar_height");
            int x = parseInt(field.get(obj).toString());
            sStatusBarHeight = context.getResources().getDimensionPixelSize(x);
        } catch (Exception e) {
            Logger.e(e);
        }
        return sStatusBarHeight;
    }

    /**
     * All members are static; the public constructor creates an instance with no state.
     */
    public ViewUtil() {
    }
}
