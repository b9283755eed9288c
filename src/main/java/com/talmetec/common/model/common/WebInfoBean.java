/*
 * Carries a title, a url, optional data and a showBack flag. Each constructor without a showBack
 * argument sets the flag to true, and the forms without data leave data null. Fields stay mutable
 * through setters, and Serializable lets the whole object be written out as one.
 */
package com.talmetec.common.model.common;

import java.io.Serializable;

public class WebInfoBean implements Serializable {
    private String title;
    private String url;
    private String data;
    private boolean showBack;

    public WebInfoBean(String title, String url, String data) {
        this.title = title;
        this.url = url;
        this.data = data;
        this.showBack = true;
    }

    public WebInfoBean(String title, String url, String data, boolean showBack) {
        this.title = title;
        this.url = url;
        this.data = data;
        this.showBack = showBack;
    }

    public WebInfoBean(String title, String url) {
        this.title = title;
        this.url = url;
        this.showBack = true;
    }

    public WebInfoBean(String title, String url, boolean showBack) {
        this.title = title;
        this.url = url;
        this.showBack = showBack;
    }

    /**
     * Sets showBack explicitly because a boolean field would otherwise default to false.
     */
    public WebInfoBean() {
        this.showBack = true;
    }


    public String getData() {
        return data;
    }

    public void setData(String data) {
        this.data = data;
    }

    public boolean isShowBack() {
        return showBack;
    }

    public void setShowBack(boolean showBack) {
        this.showBack = showBack;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
