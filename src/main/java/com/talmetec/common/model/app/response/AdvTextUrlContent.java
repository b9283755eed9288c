/*
 * Holds one content item: a main and a second title, body text with an extension field, two media
 * paths, a link address with its URL type, language fields, a creation date, an extension rule and
 * a template code. Every field has a plain getter and setter with no checks. The nested
 * EChannelUrlType lists three string values for echannelUrlType. That field is a free string, so a
 * value outside those three is kept as it is.
 */
package com.talmetec.common.model.app.response;

public class AdvTextUrlContent {

    private String colCode;
    private String content;
    private String contentExt;
    /**
     * Kept as a string; nothing here parses it as a date.
     */
    private String createDate;
    /**
     * A primitive boolean, so it reads false until it is set.
     */
    private boolean currentLanguage;
    private String extRule;
    private String fileOneType;
    private String firstMediaPath;
    private String guid;
    /**
     * A primitive int, so it reads 0 until it is set.
     */
    private int languageCode;
    private String languageType;
    private String linkAddress;
    private String mainTitle;
    /**
     * The values listed in EChannelUrlType are plain strings, so matching them is exact and
     * case-sensitive; the setter accepts any string, including null.
     */
    private String echannelUrlType;

    private String secMediaPath; // 图片的url
    private String secTitle; // 介绍标题

    private String showTplCode;

    public String getColCode() {
        return colCode;
    }

    public void setColCode(String colCode) {
        this.colCode = colCode;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getContentExt() {
        return contentExt;
    }

    public void setContentExt(String contentExt) {
        this.contentExt = contentExt;
    }

    public String getCreateDate() {
        return createDate;
    }

    public void setCreateDate(String createDate) {
        this.createDate = createDate;
    }

    public boolean isCurrentLanguage() {
        return currentLanguage;
    }

    public void setCurrentLanguage(boolean currentLanguage) {
        this.currentLanguage = currentLanguage;
    }

    public String getExtRule() {
        return extRule;
    }

    public void setExtRule(String extRule) {
        this.extRule = extRule;
    }

    public String getFileOneType() {
        return fileOneType;
    }

    public void setFileOneType(String fileOneType) {
        this.fileOneType = fileOneType;
    }

    public String getFirstMediaPath() {
        return firstMediaPath;
    }

    public void setFirstMediaPath(String firstMediaPath) {
        this.firstMediaPath = firstMediaPath;
    }

    public String getGuid() {
        return guid;
    }

    public void setGuid(String guid) {
        this.guid = guid;
    }

    public int getLanguageCode() {
        return languageCode;
    }

    public void setLanguageCode(int languageCode) {
        this.languageCode = languageCode;
    }

    public String getLanguageType() {
        return languageType;
    }

    public void setLanguageType(String languageType) {
        this.languageType = languageType;
    }

    public String getLinkAddress() {
        return linkAddress;
    }

    public void setLinkAddress(String linkAddress) {
        this.linkAddress = linkAddress;
    }

    public String getMainTitle() {
        return mainTitle;
    }

    public void setMainTitle(String mainTitle) {
        this.mainTitle = mainTitle;
    }


    public String getEchannelUrlType() {
        return echannelUrlType;
    }

    public void setEchannelUrlType(String echannelUrlType) {
        this.echannelUrlType = echannelUrlType;
    }

    public String getSecMediaPath() {
        return secMediaPath;
    }

    public void setSecMediaPath(String secMediaPath) {
        this.secMediaPath = secMediaPath;
    }

    public String getSecTitle() {
        return secTitle;
    }

    public void setSecTitle(String secTitle) {
        this.secTitle = secTitle;
    }


    public String getShowTplCode() {
        return showTplCode;
    }

    public void setShowTplCode(String showTplCode) {
        this.showTplCode = showTplCode;
    }

    /**
     * A final class of string constants, each equal to its own name, for example EXTERNAL_LINK is
     * "EXTERNAL_LINK".
     */
    public static final class EChannelUrlType {
        public static final String EXTERNAL_LINK = "EXTERNAL_LINK"; //链接到一个Web页面
        public static final String ARTICLE = "ARTICLE";//类似Promotion文章页面，访问一个ID，转到一个文章页面
        public static final String CUSTOM = "CUSTOM";
    }
}
