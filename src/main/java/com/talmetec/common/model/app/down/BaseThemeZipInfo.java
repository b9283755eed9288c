package com.talmetec.common.model.app.down;

/**
 * A theme package the portal offers: its hash (also the zip's file name and the theme folder's
 * name), where the zip lies (zipPath, under the portal's file address), the lowest app version
 * code it fits, whether it is the default package and when it was uploaded, and the period in
 * which a non-default theme applies, with the server's current time (all times in ms).
 */
public class BaseThemeZipInfo {
    private String themeHash;
    private String zipPath;
    private int minAndroidVersionCode;
    private boolean isDefault;
    private long uploadDate;
    private long startTime;
    private long endTime;
    private long now;

    public String getThemeHash() {
        return themeHash;
    }

    public void setThemeHash(String themeHash) {
        this.themeHash = themeHash;
    }

    public String getZipPath() {
        return zipPath;
    }

    public void setZipPath(String zipPath) {
        this.zipPath = zipPath;
    }

    public int getMinAndroidVersionCode() {
        return minAndroidVersionCode;
    }

    public void setMinAndroidVersionCode(int minAndroidVersionCode) {
        this.minAndroidVersionCode = minAndroidVersionCode;
    }

    public boolean isDefault() {
        return isDefault;
    }

    public void setDefault(boolean isDefault) {
        this.isDefault = isDefault;
    }

    public long getUploadDate() {
        return uploadDate;
    }

    public void setUploadDate(long uploadDate) {
        this.uploadDate = uploadDate;
    }

    public long getStartTime() {
        return startTime;
    }

    public void setStartTime(long startTime) {
        this.startTime = startTime;
    }

    public long getEndTime() {
        return endTime;
    }

    public void setEndTime(long endTime) {
        this.endTime = endTime;
    }

    public long getNow() {
        return now;
    }

    public void setNow(long now) {
        this.now = now;
    }
}
