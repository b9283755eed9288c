package com.talmetec.common.model.simservice;

/**
 * A web entry of the portal's "portal-webview" parameter: its app code, its names in Chinese and
 * English, the page's URL, and when to show it (0 never, 2 only when logged in, else always).
 */
public class PortalWebViewBean {
    private String code;
    private String zh;
    private String en;
    private String url;
    private int show;

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getZh() {
        return zh;
    }

    public void setZh(String zh) {
        this.zh = zh;
    }

    public String getEn() {
        return en;
    }

    public void setEn(String en) {
        this.en = en;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public int getShow() {
        return show;
    }

    public void setShow(int show) {
        this.show = show;
    }
}
