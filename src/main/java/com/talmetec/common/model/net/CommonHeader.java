/*
 * Each field is read from the device, the build or the app package by its initialiser, so a new
 * instance holds the values current when it is made, and any setter can override one before the
 * object is serialised or sent.
 */
package com.talmetec.common.model.net;

import android.os.Build;

import com.blankj.utilcode.util.AppUtils;
import com.zenmeno.commonlib.utils.DeviceUtils;

/**
 * The device and app fields that go with every portal request (BuddyHeaderInterceptor sends them
 * as headers, requests that extend this class carry them in the body), read when constructed.
 */
public class CommonHeader {
    private String deviceId = DeviceUtils.getDeviceID();
    /**
     * The one fixed value; the others depend on the device or the app build.
     */
    private String deviceType = "Android";
    private String deviceName = Build.MODEL;
    private String osVersion = Build.VERSION.RELEASE;
    private String appVersion = AppUtils.getAppVersionName();
    /**
     * The version code is an int in the package but is held as a String, like every other field
     * here, since each ends up as text; for example 125 becomes "125".
     */
    private String appVersionCode = String.valueOf(AppUtils.getAppVersionCode());

    public String getDeviceId() {
        return deviceId;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public String getDeviceType() {
        return deviceType;
    }

    public void setDeviceType(String deviceType) {
        this.deviceType = deviceType;
    }

    public String getDeviceName() {
        return deviceName;
    }

    public void setDeviceName(String deviceName) {
        this.deviceName = deviceName;
    }

    public String getOsVersion() {
        return osVersion;
    }

    public void setOsVersion(String osVersion) {
        this.osVersion = osVersion;
    }

    public String getAppVersion() {
        return appVersion;
    }

    public void setAppVersion(String appVersion) {
        this.appVersion = appVersion;
    }

    public String getAppVersionCode() {
        return appVersionCode;
    }

    public void setAppVersionCode(String appVersionCode) {
        this.appVersionCode = appVersionCode;
    }
}
