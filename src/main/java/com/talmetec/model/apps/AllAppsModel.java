/*
 * Plain holder for one app entry: four text fields (icon, appId, activity, name), two Integer ids
 * and four boolean flags. It has only getters, setters and toString.
 */
package com.talmetec.model.apps;

public class AllAppsModel {
    private String icon;
    /**
     * Integer rather than int, so an id that was never set is null instead of 0, and callers can
     * tell "not set" from a real value.
     */
    private Integer iconResourceId;
    private Integer stringResId;
    /**
     * A new instance is editable and clickable, needs no login and is not a title until the
     * setters change that.
     */
    private boolean editAble = true;
    private boolean isClickable = true;
    private boolean isNeedLogin = false;
    private String appId;
    private boolean isTitle = false;
    private String activity;
    private String name;


    public String getIcon() {
        return icon;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public Integer getIconResourceId() {
        return iconResourceId;
    }

    public void setIconResourceId(Integer iconResourceId) {
        this.iconResourceId = iconResourceId;
    }

    public boolean isEditAble() {
        return editAble;
    }

    public void setEditAble(boolean editAble) {
        this.editAble = editAble;
    }

    public String getAppId() {
        return appId;
    }

    public void setAppId(String appId) {
        this.appId = appId;
    }

    public boolean isTitle() {
        return isTitle;
    }

    /**
     * The boolean setters drop the "is" prefix (setTitle, setClickable, setNeedLogin). Under
     * JavaBeans naming, the properties are therefore title, clickable and needLogin.
     */
    public void setTitle(boolean title) {
        isTitle = title;
    }

    public String getActivity() {
        return activity;
    }

    public void setActivity(String activity) {
        this.activity = activity;
    }

    public Integer getStringResId() {
        return stringResId;
    }

    public void setStringResId(Integer stringResId) {
        this.stringResId = stringResId;
    }

    public boolean isClickable() {
        return isClickable;
    }

    public void setClickable(boolean clickable) {
        isClickable = clickable;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    /**
     * Lists every field except name; a null String field prints as 'null'.
     */
    @Override
    public String toString() {
        return "AllAppsModel{"+
                ", icon='" + icon + '\'' +
                ", iconResourceId=" + iconResourceId +
                ", stringResId=" + stringResId +
                ", editAble=" + editAble +
                ", isClickable=" + isClickable +
                ", isNeedLogin=" + isNeedLogin +
                ", appId='" + appId + '\'' +
                ", isTitle=" + isTitle +
                ", activity='" + activity + '\'' +
                '}';
    }

    public boolean isNeedLogin() {
        return isNeedLogin;
    }

    public void setNeedLogin(boolean needLogin) {
        isNeedLogin = needLogin;
    }

}
