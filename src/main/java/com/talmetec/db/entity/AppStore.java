/*
 * Holds the fields of one app entry: an id, Chinese and English names, language, icon path, url,
 * app id, and a type with an English counterpart. It has only constructors and plain getters and
 * setters, with no checks or logic.
 */
package com.talmetec.db.entity;

public class AppStore {

    private Long id;
    private String appChineseName;
    private String appEnglishName;
    private String appLang;
    private String appIconPath;
    private String url;
    private String appId;
    private String appType;
    /**
     * English counterpart of appType. The underscore is kept in its getter and setter names.
     */
    private String appType_en;

    /**
     * Copies each argument into the field of the same name in the order declared. No value is
     * checked, so a null argument stays null and is returned as null by its getter.
     */
    public AppStore(Long id, String appChineseName, String appEnglishName, String appLang, String appIconPath, String url, String appId, String appType, String appType_en) {
        this.id = id;
        this.appChineseName = appChineseName;
        this.appEnglishName = appEnglishName;
        this.appLang = appLang;
        this.appIconPath = appIconPath;
        this.url = url;
        this.appId = appId;
        this.appType = appType;
        this.appType_en = appType_en;
    }

    /**
     * Leaves every field null until a setter fills it.
     */
    public AppStore() {
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getAppChineseName() {
        return appChineseName;
    }

    public void setAppChineseName(String appChineseName) {
        this.appChineseName = appChineseName;
    }

    public String getAppEnglishName() {
        return appEnglishName;
    }

    public void setAppEnglishName(String appEnglishName) {
        this.appEnglishName = appEnglishName;
    }

    public String getAppLang() {
        return appLang;
    }

    public void setAppLang(String appLang) {
        this.appLang = appLang;
    }

    public String getAppIconPath() {
        return appIconPath;
    }

    public void setAppIconPath(String appIconPath) {
        this.appIconPath = appIconPath;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getAppId() {
        return appId;
    }

    public void setAppId(String appId) {
        this.appId = appId;
    }

    public String getAppType() {
        return appType;
    }

    public void setAppType(String appType) {
        this.appType = appType;
    }

    public String getAppType_en() {
        return appType_en;
    }

    public void setAppType_en(String appType_en) {
        this.appType_en = appType_en;
    }
}
