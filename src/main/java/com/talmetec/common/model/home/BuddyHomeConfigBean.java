/*
 * Holds a home configuration as plain mutable data: an untyped app icon value, one nested
 * BuddyHomeModelVoBean, a list of ShareSettingVoListBean entries and a list of link strings. Each
 * accessor reads or writes its field directly, with no validation, copying or defaulting, so every
 * field is null until its setter runs. Lists passed to setters are kept by reference, and the
 * getters return that same reference. Changes made through a getter's result, or to the caller's
 * original list, therefore show up in this object. The two nested static classes hold no link back
 * to the outer bean and can be built on their own.
 */
package com.talmetec.common.model.home;

import java.util.List;

public class BuddyHomeConfigBean {

    /**
     * Typed as Object, so whatever is stored comes back unchanged; a caller must check its runtime
     * type before casting, because the getter gives no hint of the shape.
     */
    private Object buddyAppIconVo;
    private BuddyHomeModelVoBean buddyHomeModelVo;
    private List<ShareSettingVoListBean> shareSettingVoList;
    /**
     * Holds plain strings with no format check. A null field and an empty list are different
     * states, since nothing here replaces null with an empty list.
     */
    private List<String> buddyExternalLinkList;

    public Object getBuddyAppIconVo() {
        return buddyAppIconVo;
    }

    public void setBuddyAppIconVo(Object buddyAppIconVo) {
        this.buddyAppIconVo = buddyAppIconVo;
    }

    public BuddyHomeModelVoBean getBuddyHomeModelVo() {
        return buddyHomeModelVo;
    }

    public void setBuddyHomeModelVo(BuddyHomeModelVoBean buddyHomeModelVo) {
        this.buddyHomeModelVo = buddyHomeModelVo;
    }

    public List<ShareSettingVoListBean> getShareSettingVoList() {
        return shareSettingVoList;
    }

    public void setShareSettingVoList(List<ShareSettingVoListBean> shareSettingVoList) {
        this.shareSettingVoList = shareSettingVoList;
    }

    public List<String> getBuddyExternalLinkList() {
        return buddyExternalLinkList;
    }

    public void setBuddyExternalLinkList(List<String> buddyExternalLinkList) {
        this.buddyExternalLinkList = buddyExternalLinkList;
    }

    /**
     * Groups title, subtitle and video path strings into four parallel suffixed sets (CN, TW, EN,
     * PT), plus shared video and display settings. A value missing under one suffix is not filled
     * in from another.
     */
    public static class BuddyHomeModelVoBean {

        private String subtitleCN;
        private String subtitlePT;
        private String videoPathTW;
        private String titleTW;
        /**
         * Unlike the other subtitle fields this one is typed Object, so getSubtitleTW can return a
         * non-String value; callers that print or compare it need to handle that.
         */
        private Object subtitleTW;
        private String videoPathEN;
        private String titleEN;
        private String subtitleEN;
        private String videoPathCN;
        private String titleCN;
        private String videoPicPath;
        /**
         * The three Boolean flags are wrapper objects that start as null. Code that unboxes
         * isSkinModel, isHomeDisplayModel or isIsVideoAutoPlay into a boolean throws
         * NullPointerException when no value was set; comparing with Boolean.TRUE treats null as
         * false.
         */
        private Boolean isVideoAutoPlay;
        private String videoPathPT;
        private Boolean homeDisplayModel;
        private String titlePT;
        private String videoAdvCode;
        private Boolean skinModel;

        public Boolean isSkinModel() {
            return skinModel;
        }

        public void setSkinModel(Boolean skinModel) {
            this.skinModel = skinModel;
        }

        public Boolean isHomeDisplayModel() {
            return homeDisplayModel;
        }

        public void setHomeDisplayModel(Boolean homeDisplayModel) {
            this.homeDisplayModel = homeDisplayModel;
        }

        public String getVideoAdvCode() {
            return videoAdvCode;
        }

        public void setVideoAdvCode(String videoAdvCode) {
            this.videoAdvCode = videoAdvCode;
        }

        public String getVideoPicPath() {
            return videoPicPath;
        }

        public void setVideoPicPath(String videoPicPath) {
            this.videoPicPath = videoPicPath;
        }

        /**
         * The name is the field name isVideoAutoPlay with is prefixed, and setIsVideoAutoPlay
         * matches it, so keep the pair consistent if either one is renamed.
         */
        public Boolean isIsVideoAutoPlay() {
            return isVideoAutoPlay;
        }

        public void setIsVideoAutoPlay(Boolean isVideoAutoPlay) {
            this.isVideoAutoPlay = isVideoAutoPlay;
        }

        public String getVideoPathTW() {
            return videoPathTW;
        }

        public void setVideoPathTW(String videoPathTW) {
            this.videoPathTW = videoPathTW;
        }

        public String getTitleTW() {
            return titleTW;
        }

        public void setTitleTW(String titleTW) {
            this.titleTW = titleTW;
        }

        public Object getSubtitleTW() {
            return subtitleTW;
        }

        public void setSubtitleTW(Object subtitleTW) {
            this.subtitleTW = subtitleTW;
        }

        public String getVideoPathEN() {
            return videoPathEN;
        }

        public void setVideoPathEN(String videoPathEN) {
            this.videoPathEN = videoPathEN;
        }

        public String getTitleEN() {
            return titleEN;
        }

        public void setTitleEN(String titleEN) {
            this.titleEN = titleEN;
        }

        public String getSubtitleEN() {
            return subtitleEN;
        }

        public void setSubtitleEN(String subtitleEN) {
            this.subtitleEN = subtitleEN;
        }

        public String getVideoPathCN() {
            return videoPathCN;
        }

        public void setVideoPathCN(String videoPathCN) {
            this.videoPathCN = videoPathCN;
        }

        public String getTitleCN() {
            return titleCN;
        }

        public void setTitleCN(String titleCN) {
            this.titleCN = titleCN;
        }

        public String getSubtitleCN() {
            return subtitleCN;
        }

        public void setSubtitleCN(String subtitleCN) {
            this.subtitleCN = subtitleCN;
        }

        public String getVideoPathPT() {
            return videoPathPT;
        }

        public void setVideoPathPT(String videoPathPT) {
            this.videoPathPT = videoPathPT;
        }

        public String getTitlePT() {
            return titlePT;
        }

        public void setTitlePT(String titlePT) {
            this.titlePT = titlePT;
        }

        public String getSubtitlePT() {
            return subtitlePT;
        }

        public void setSubtitlePT(String subtitlePT) {
            this.subtitlePT = subtitlePT;
        }
    }

    /**
     * One share entry made of three independent strings. Nothing ties name, icon and path together
     * or checks that path is well formed, and entries in the outer list are not deduplicated.
     */
    public static class ShareSettingVoListBean {

        private String name;
        private String icon;
        private String path;

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getIcon() {
            return icon;
        }

        public void setIcon(String icon) {
            this.icon = icon;
        }

        public String getPath() {
            return path;
        }

        public void setPath(String path) {
            this.path = path;
        }
    }
}
