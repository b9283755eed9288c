package com.talmetec.db.entity;

/**
 * A shortcut on the home page: its place in the list, the screen it opens, the names of its icon and label resources, its app id, its type (AppsServices.HOME_APPS_TYPE or DEFAULT_APPS_TYPE) and the service number it belongs to.
 * Stored in table "APPS" (AppsDao).
 */
public class Apps {

    private Long id;
    private String order;
    private String activity;
    private String appIconId;
    private String appNameStrId;
    private String appId;
    private int type;
    private String number;

    public Apps(Long id, String order, String activity, String appIconId, String appNameStrId, String appId, int type, String number) {
        this.id = id;
        this.order = order;
        this.activity = activity;
        this.appIconId = appIconId;
        this.appNameStrId = appNameStrId;
        this.appId = appId;
        this.type = type;
        this.number = number;
    }

    public Apps() {
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getOrder() {
        return order;
    }

    public void setOrder(String order) {
        this.order = order;
    }

    public String getActivity() {
        return activity;
    }

    public void setActivity(String activity) {
        this.activity = activity;
    }

    public String getAppIconId() {
        return appIconId;
    }

    public void setAppIconId(String appIconId) {
        this.appIconId = appIconId;
    }

    public String getAppNameStrId() {
        return appNameStrId;
    }

    public void setAppNameStrId(String appNameStrId) {
        this.appNameStrId = appNameStrId;
    }

    public String getAppId() {
        return appId;
    }

    public void setAppId(String appId) {
        this.appId = appId;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getNumber() {
        return number;
    }

    public void setNumber(String number) {
        this.number = number;
    }
}
