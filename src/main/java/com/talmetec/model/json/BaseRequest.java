package com.talmetec.model.json;

import com.talmetec.common.model.common.CommonElements;

/**
 * Body of a request to the legacy JSON API: the app and device identity taken from the
 * application's CommonElements (app name and version, device type, OS version, device id, OS type
 * id, guid, language), and the api and module names and api version each request sets. The member id is not
 * part of it; the requests that need it carry their own.
 */
public class BaseRequest {

    private String appName;
    private String appVersion;
    private String deviceType;
    private String osVersion;
    private String guid;
    private String deviceId;
    private String osTypeId;
    private String lang;
    private String apiName;
    private String apiVersion = CommonElements.API_VERSION;
    private String moduleName;

    public BaseRequest(CommonElements ce) {
        appName = ce.getAppName();
        appVersion = ce.getAppVersion();
        deviceType = ce.getDeviceType();
        osVersion = ce.getOsVersion();
        guid = ce.getGuid();
        deviceId = ce.getDeviceId();
        osTypeId = ce.getOsTypeId();
        lang = ce.getLang();
        moduleName = ce.getModuleName();
    }

    public String getAppName() {
        return appName;
    }

    public String getAppVersion() {
        return appVersion;
    }

    public void setAppVersion(String appVersion) {
        this.appVersion = appVersion;
    }

    public void setGuid(String guid) {
        this.guid = guid;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public String getApiName() {
        return apiName;
    }

    public void setApiName(String apiName) {
        this.apiName = apiName;
    }

    public void setApiVersion(String apiVersion) {
        this.apiVersion = apiVersion;
    }

    public String getModuleName() {
        return moduleName;
    }

    public void setModuleName(String moduleName) {
        this.moduleName = moduleName;
    }
}
