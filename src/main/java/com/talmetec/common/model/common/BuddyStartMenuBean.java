package com.talmetec.common.model.common;

/**
 * One entry of a start menu (the home screen's side menu): its title, a description shown under
 * it, and the route path it opens (or a flag the menu handles itself).
 */
public class BuddyStartMenuBean {
    private String title;
    private String desc;
    private String routerPath;

    public BuddyStartMenuBean(String title, String desc, String routerPath) {
        this.title = title;
        this.desc = desc;
        this.routerPath = routerPath;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public String getRouterPath() {
        return routerPath;
    }

    public void setRouterPath(String routerPath) {
        this.routerPath = routerPath;
    }
}
