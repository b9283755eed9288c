package com.talmetec.model.home;

import com.talmetec.db.entity.CSMessage;

/**
 * A customer-service message of the message list: the stored message, the icon of its kind and
 * the screen (class name) it opens.
 */
public class CSMessageModel {
    private int iconRes;
    private CSMessage csMessage;
    private String activityName;

    public void setIconRes(int iconRes) {
        this.iconRes = iconRes;
    }

    public void setCsMessage(CSMessage csMessage) {
        this.csMessage = csMessage;
    }

    public void setActivityName(String activityName) {
        this.activityName = activityName;
    }
}
