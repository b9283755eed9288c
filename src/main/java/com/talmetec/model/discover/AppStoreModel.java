/*
 * Mutable bean for one game or app entry, with a name in each of two languages, an icon string, an
 * integer icon value, a type in two languages, a link and a language code. Every field is read and
 * written through plain getters and setters with no checks, and toString joins the values into one
 * line of text.
 */
package com.talmetec.model.discover;

//项目的游戏/应用
public class AppStoreModel {

    private String appStoreChineseName;
    private String appStoreEnglishName;
    private String appStoreIcon;
    /**
     * appIcon starts at 0 rather than null, so getAppIcon returns 0 until a setter runs;
     * setAppIcon(null) can still make it null.
     */
    private Integer appIcon = 0;
    private String appType;
    private String appType_en;
    private String url;
    /**
     * lang is only stored and returned here; nothing in this class reads it to choose between the
     * Chinese and English name or type fields.
     */
    private String lang;

    public String getAppType_en() {
        return appType_en;
    }

    public void setAppType_en(String appType_en) {
        this.appType_en = appType_en;
    }

    public String getAppType() {
        return appType;
    }

    public void setAppType(String appType) {
        this.appType = appType;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getAppStoreChineseName() {
        return appStoreChineseName;
    }

    public void setAppStoreChineseName(String appStoreChineseName) {
        this.appStoreChineseName = appStoreChineseName;
    }

    public String getAppStoreEnglishName() {
        return appStoreEnglishName;
    }

    public void setAppStoreEnglishName(String appStoreEnglishName) {
        this.appStoreEnglishName = appStoreEnglishName;
    }

    public String getLang() {
        return lang;
    }

    public void setLang(String lang) {
        this.lang = lang;
    }

    public String getAppStoreIcon() {
        return appStoreIcon;
    }

    public void setAppStoreIcon(String appStoreIcon) {
        this.appStoreIcon = appStoreIcon;
    }

    public Integer getAppIcon() {
        return appIcon;
    }

    public void setAppIcon(Integer appIcon) {
        this.appIcon = appIcon;
    }

    @Override
    public String toString() {
        // The text lists icon, both names, appType, url, lang and appIcon; appType_en does not
        // appear in it.
        return "AppStoreModel{" +
                "appStoreIcon='" + appStoreIcon + '\'' +
                ", appStoreChineseName='" + appStoreChineseName + '\'' +
                ", appStoreEnglishName='" + appStoreEnglishName + '\'' +
                ", appType='" + appType + '\'' +
                ", url='" + url + '\'' +
                ", lang='" + lang + '\'' +
                ", appIcon=" + appIcon +
                '}';
    }
}
