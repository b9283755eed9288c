package com.talmetec.common.model.member;

import com.talmetec.common.net.RequestManager;

/**
 * The birthday greeting advert (v2/advertise/bdayBanner): whether there is one for the member
 * (flag), its title, its picture (a path on the portal's file host) and the link it opens.
 */
public class BirthdayAdvContent {
    private boolean flag;
    private String title;
    private String firstMediaPath;
    private String linkAddress;

    public boolean isFlag() {
        return flag;
    }

    public void setFlag(boolean flag) {
        this.flag = flag;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getFirstMediaPath() {
        return firstMediaPath;
    }

    public void setFirstMediaPath(String firstMediaPath) {
        this.firstMediaPath = firstMediaPath;
    }

    public String getLinkAddress() {
        return linkAddress;
    }

    public void setLinkAddress(String linkAddress) {
        this.linkAddress = linkAddress;
    }

    public String getFullImgPath() {
        return RequestManager.base.getPortalFileUrl() + getFirstMediaPath();
    }
}
