/*
 * Checks navigation bar visibility through BarUtils and styles the bar for dark or light content.
 * In dark mode the bar is painted black and the light-bar flag is cleared so the icons draw light;
 * otherwise the bar is painted white and the flag is set so the icons draw dark. An activity
 * without a window is left unchanged.
 */
package com.zenmeno.commonlib.utils.bar;

import android.app.Activity;
import android.graphics.Color;
import android.view.View;
import android.view.Window;

import com.blankj.utilcode.util.BarUtils;

/**
 * 导航键
 */
public class NavBarUtils {

    /**
     * 是否有导航键
     */
    public static boolean isHasNav(Window window) {
        return BarUtils.isNavBarVisible(window);
    }

    /**
     * 设置全屏模式下的导航栏前景色
     *
     * @param activity
     * @param isDark   true为暗，false为亮
     */
    public static void setupNavigationBarForDarkMode(Activity activity, boolean isDark) {
        Window window = activity.getWindow();
        if (null == window) {
            return;
        }
        if (isDark) {
            //虚拟导航栏背景色
            window.setNavigationBarColor(Color.BLACK);
            // Reading the current flags first keeps every other system UI flag intact while only
            // the light-bar bit changes.
            int flags = window.getDecorView().getSystemUiVisibility();
            //设置虚拟导航栏前景色（图标）
            flags &= ~View.SYSTEM_UI_FLAG_LIGHT_NAVIGATION_BAR;
            window.getDecorView().setSystemUiVisibility(flags);
        } else {
            //虚拟导航栏背景色
            window.setNavigationBarColor(Color.WHITE);
            int flags = window.getDecorView().getSystemUiVisibility();
            //设置虚拟导航栏前景色（图标）
            flags |= View.SYSTEM_UI_FLAG_LIGHT_NAVIGATION_BAR;
            window.getDecorView().setSystemUiVisibility(flags);
        }
    }

}
