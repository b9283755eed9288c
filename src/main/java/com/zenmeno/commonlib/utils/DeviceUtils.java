/*
 * Device facts: total RAM in megabytes, a persisted device id and the manufacturer name with a
 * case-insensitive check.
 */
package com.zenmeno.commonlib.utils;

import android.app.ActivityManager;
import android.content.Context;
import android.os.Build;

import com.blankj.utilcode.util.PhoneUtils;
import com.blankj.utilcode.util.SPUtils;

import java.util.Locale;

public class DeviceUtils {
    /**
     * 获取内存RAM（MB） 类型：Double
     */
    public static double getMemoryInfo(Context context) {
        ActivityManager.MemoryInfo memoryInfo = new ActivityManager.MemoryInfo();
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        am.getMemoryInfo(memoryInfo);
        double totalMem = memoryInfo.totalMem;
        // totalMem is in bytes; dividing by 1024*1024 gives MB, e.g. 4294967296 bytes gives
        // 4096.0.
        return (totalMem * 1.0 / (1024 * 1024));
    }

    /**
     * 获取设备号
     *
     * @return IMEI 或 Android_id 或 UniqueDeviceId
     */
    public static String getDeviceID() {
        // Cached in SPUtils under "DeviceID", so once stored every call returns that value without
        // querying the device.
        String deviceId = SPUtils.getInstance().getString("DeviceID");
        if (CodeUtils.isEmpty(deviceId)) {
            // API 29 and above use the Android ID; below that the IMEI is tried first, any
            // exception ignored, with the Android ID as fallback.
            if (Build.VERSION.SDK_INT >= 29) {
                deviceId = com.blankj.utilcode.util.DeviceUtils.getAndroidID();
            } else {
                try {
                    deviceId = PhoneUtils.getIMEI();
                } catch (Exception e) {
                }
                if (CodeUtils.isEmpty(deviceId)) {
                    deviceId = com.blankj.utilcode.util.DeviceUtils.getAndroidID();
                }
            }
            // Last resort before the id is stored.
            if (CodeUtils.isEmpty(deviceId)) deviceId = com.blankj.utilcode.util.DeviceUtils.getUniqueDeviceId();
            SPUtils.getInstance().put("DeviceID", deviceId);
        }
        return deviceId;

    }

    /**
     * 获取设备厂商  如Xiaomi
     */
    public static String getManufacturer() {
        return com.blankj.utilcode.util.DeviceUtils.getManufacturer();
    }

    /**
     * 判断是否为华为设备
     */
    public static boolean isHuaWei() {
        // Locale.ROOT keeps the uppercasing independent of the device locale, so the match ignores
        // case.
        return getManufacturer().toUpperCase(Locale.ROOT).contains("HUAWEI");
    }

}
