/*
 * Read-only record of a date string, info text and an int image id; with no setters, the values
 * are fixed at construction.
 */
package com.talmetec.model;

public class Notification {
    private String date;
    private String notificationInfo;
    private int imageId;

    public Notification(String date, String notificationInfo, int imageId) {
        this.date = date;
        this.notificationInfo = notificationInfo;
        this.imageId = imageId;
    }

    public String getDate() {
        return date;
    }

    public String getNotificationInfo() {
        return notificationInfo;
    }

    public int getImageId() {
        return imageId;
    }
}
