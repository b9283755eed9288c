/*
 * Holds app version update data as a mutable bean: a version code, a package download address, two
 * status strings, a guide flag, a description, a notify flag and a list of update pictures. Each
 * accessor reads or writes one field directly, with no validation and no defaults beyond Java's
 * own.
 */
package com.talmetec.common.model.splash;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.List;

public class AppVersionContent {

    /**
     * 版本状态 0最新 1普通升级 2强制升级
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface STATUS {
    }
    /**
     * Status values are strings, not ints, so a check must compare text: FORCE.equals(status) is
     * true only for exactly "2". The STATUS annotation above has SOURCE retention and no members,
     * so nothing of it remains at runtime.
     */
    public static final String NEWEST = "0";
    public static final String SELECT = "1";
    public static final String FORCE = "2";

    private String versionCode;

    private String apkUrl;

    private String versionStatus;

    /**
     * An int flag, unlike the boolean versionNotifyFlag; it reads 0 until it is set.
     */
    private int updateGuideFlag;

    private String desc;

    private boolean versionNotifyFlag;

    private String currentVersionStatus;

    private List<updatePic> updatePicDTO;

    public boolean getVersionNotifyFlag() {
        return versionNotifyFlag;
    }

    public void setVersionNotifyFlag(boolean versionNotifyFlag) {
        this.versionNotifyFlag = versionNotifyFlag;
    }

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public String getVersionCode() {
        return versionCode;
    }

    public void setVersionCode(String versionCode) {
        this.versionCode = versionCode;
    }

    public String getVersionStatus() {
        return versionStatus;
    }

    public void setVersionStatus(String versionStatus) {
        this.versionStatus = versionStatus;
    }

    public String getApkUrl() {
        return apkUrl;
    }

    public void setApkUrl(String apkUrl) {
        this.apkUrl = apkUrl;
    }

    public int getUpdateGuideFlag() {
        return updateGuideFlag;
    }

    public void setUpdateGuideFlag(int updateGuideFlag) {
        this.updateGuideFlag = updateGuideFlag;
    }

    public String getCurrentVersionStatus() {
        return currentVersionStatus;
    }

    public void setCurrentVersionStatus(String currentVersionStatus) {
        this.currentVersionStatus = currentVersionStatus;
    }

    /**
     * Returns the stored list itself, which is null until set, so changes made through it change
     * this object.
     */
    public List<updatePic> getUpdatePicDTO() {
        return updatePicDTO;
    }

    public void setUpdatePicDTO(List<updatePic> updatePicDTO) {
        this.updatePicDTO = updatePicDTO;
    }

    /**
     * Static nested holder for one picture path; picPath is package-private, so code in the same
     * package can reach it without the accessors.
     */
    public static class updatePic {
        String picPath;

        public String getPicPath() {
            return picPath;
        }

        public void setPicPath(String picPath) {
            this.picPath = picPath;
        }
    }
}
