package com.zenmeno.commonlib.utils.bar;

import android.app.Activity;
import android.content.Context;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.blankj.utilcode.util.BarUtils;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.reflect.Field;
import java.lang.reflect.Method;

/**
 * Status bar icon colour helpers. The MIUI and Flyme paths use reflection and fall back to the
 * standard flag.
 */
public class StatusBarUtil {
    @Retention(RetentionPolicy.RUNTIME)
    @interface SystemType {
    }

    /**
     * Miui type
     */
    public static final int TYPE_MIUI = 0;

    /**
     * Flyme type
     */
    public static final int TYPE_FLYME = 1;

    /**
     * Android M type
     */
    public static final int TYPE_ANDROID_M = 3;

    /**
     * Set the status bar font icon color (automatically adapt according to the ROM, which is available for common rom or Miui, Flyme, etc.)
     *
     * @param activity    activity
     * @param setDarkIcon Set the status bar font icon color (true：dark，false：white)
     * @return set success or not
     */
    public static boolean setStatusBarDarkTheme(Activity activity, boolean setDarkIcon) {
        // A finishing or destroyed activity is left alone and reported as a failure.
        if (activity.isFinishing() || activity.isDestroyed()) {
            return false;
        }

        // Each vendor path already falls back to setCommonUI on failure, so the last line runs
        // only when neither ROM is detected.
        if (isMIUI()) {
            if (setMiuiUI(activity, setDarkIcon)) {
                return true;
            }
        }

        if (isFlyme()) {
            if (setFlymeUI(activity, setDarkIcon)) {
                return true;
            }
        }
        return setCommonUI(activity, setDarkIcon);
    }

    /**
     * type must be one of the TYPE_ constants. Any other value returns false without touching the
     * window.
     */
    public static boolean setStatusBarFontIconDark(Activity activity
            , @SystemType int type, boolean dark) {
        if (activity.isFinishing() || activity.isDestroyed()) {
            return false;
        }

        boolean result;
        switch (type) {
            case TYPE_MIUI:
                //小米MIUI修改状态栏颜色
                result = setMiuiUI(activity, dark);
                break;

            case TYPE_FLYME:
                result = setFlymeUI(activity, dark);
                break;

            case TYPE_ANDROID_M:
                result = setCommonUI(activity, dark);
                break;

            default:
                result = false;
                break;
        }
        return result;
    }

    /**
     * 利用 Android 6.0 提供了 StatusBar 上图标和字体颜色的黑色或者是白色的模式
     * 要注意的是: 必须是 Android 6.0 后才有效。如果是之前的版本，设置了 View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
     * Build.VERSION.SDK_INT >= Build.VERSION_CODES.M
     *
     * @param activity    activity
     * @param setDarkIcon Set the status bar font icon color (true：dark，false：white)
     * @return set success or not
     */
    private static boolean setCommonUI(Activity activity, boolean setDarkIcon) {
        View decorView = activity.getWindow().getDecorView();
        if (null == decorView) {
            return false;
        }

        int systemUIVisibility = decorView.getSystemUiVisibility();
        if (setDarkIcon) {
            // LIGHT_STATUS_BAR means dark icons, and clearing it gives light icons. Other flags
            // are preserved.
            systemUIVisibility |= View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
        } else {
            systemUIVisibility &= ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
        }

        decorView.setSystemUiVisibility(systemUIVisibility);
        return true;
    }

    /**
     * Flyme 系统设置状态栏灰色图标和黑色图标
     *
     * @param activity    is activity
     * @param setDarkIcon Set the status bar font icon color (true：dark，false：white)
     * @return set success or not
     */
    private static boolean setFlymeUI(Activity activity, boolean setDarkIcon) {
        try {
            Window window = activity.getWindow();

            WindowManager.LayoutParams params = window.getAttributes();
            Class<?> clazz = WindowManager.LayoutParams.class;
            // The bit is read from a static field, hence getInt(null). The per-window value lives
            // in the params instance.
            Field windowFlags = clazz.getDeclaredField("MEIZU_FLAG_DARK_STATUS_BAR_ICON");
            Field windowFlagValues = clazz.getDeclaredField("meizuFlags");

            windowFlags.setAccessible(true);
            windowFlagValues.setAccessible(true);

            int bit = windowFlags.getInt(null);
            int value = windowFlagValues.getInt(params);
            if (setDarkIcon) {
                value |= bit;
            } else {
                value &= ~bit;
            }
            windowFlagValues.setInt(params, value);
            // The changed params take effect only once they are written back to the window.
            window.setAttributes(params);
            return true;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return setCommonUI(activity, setDarkIcon);
    }

    /**
     * Set the status bar font icon color for MIUI.
     *
     * @param activity    activity
     * @param setDarkIcon Set the status bar font icon color (true：dark，false：white)
     * @return set success or not
     */
    private static boolean setMiuiUI(Activity activity, boolean setDarkIcon) {
        try {
            Window window = activity.getWindow();
            Class<?> clazz = window.getClass();
            Class<?> layoutParams = Class.forName("android.view.MiuiWindowManager$LayoutParams");
            int darkModeFlag = layoutParams.getField("EXTRA_FLAG_STATUS_BAR_DARK_MODE").getInt(layoutParams);
            Method extraFlagField = clazz.getDeclaredMethod("setExtraFlags", int.class, int.class);
            extraFlagField.setAccessible(true);
            // setExtraFlags takes a value and a mask. The mask limits the change to the dark-mode
            // bit, and a value of 0 clears it.
            extraFlagField.invoke(window, (setDarkIcon ? darkModeFlag : 0), darkModeFlag);
            return true;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return setCommonUI(activity, setDarkIcon);
    }


    /**
     * 获取状态栏高度
     */
    public static int getStatusBarHeight(Context context) {
        // A null context yields 0. Otherwise the height comes from blankj BarUtils.
        if (null == context) {
            return 0;
        }
        return BarUtils.getStatusBarHeight();
    }

    /**
     * Get the height of the virtual navigation bar (activities are shown in full screen）
     */
    public static int getVirtualBarHeight(Context context) {
        int vh = 0;
        WindowManager windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        if (windowManager == null) {
            return vh;
        }
        Display display = windowManager.getDefaultDisplay();
        DisplayMetrics dm = new DisplayMetrics();
        Class<?> c;
        try {
            c = Class.forName("android.view.Display");
            Method method = c.getMethod("getRealMetrics", DisplayMetrics.class);
            method.invoke(display, dm);
            // Physical height minus usable height: 2340 real and 2210 usable gives 130. Any
            // reflection failure leaves 0.
            vh = dm.heightPixels - display.getHeight();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return vh;
    }

    /**
     * Flyme OS
     *
     * @return is Flyme OS
     */
    private static boolean isFlyme() {
        try {
            Class<?> clzBuild = Class.forName("android.os.Build");
            // Where this vendor field does not exist, the device counts as not Flyme.
            Field field = clzBuild.getDeclaredField("IS_MEIZU");
            field.setAccessible(true);
            return (boolean) field.get(null);
        } catch (Exception e) {
            return false;
        }
    }

    /**
     * MIUI
     *
     * @return is MUI
     */
    private static boolean isMIUI() {
        String property = getSystemProperty("ro.miui.ui.version.name");
        // A failed property lookup returns null and counts as not MIUI.
        return property != null && !property.isEmpty();
    }

    /**
     * 通过反射调用 SystemProperties.get 读取系统属性
     */
    private static String getSystemProperty(String propName) {
        try {
            // SystemProperties is hidden API, hence reflection. Any failure yields null.
            Class<?> clz = Class.forName("android.os.SystemProperties");
            Method method = clz.getDeclaredMethod("get", String.class);
            method.setAccessible(true);
            // 调用的是静态方法 - 第一个参数为 null
            return (String) method.invoke(null, propName);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }
}
