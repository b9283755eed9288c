/*
 * Gson data model for an app start-up reply. It bundles promotions, a home-screen template,
 * localization texts, an app list, vending machine entries, and member and contract attributes.
 * Only the six fields up to cardType carry @Expose and @SerializedName. The others have neither,
 * so a Gson built with excludeFieldsWithoutExposeAnnotation leaves them at null, 0 or false, while
 * a default Gson maps them by their exact Java field names. Every element type except AppList is
 * an inner class tied to an enclosing response.
 */
package com.talmetec.model.json.response;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class GetNewAppInitDataResponse extends BaseResponse {

    /**
     * Each list here is explicitly null, so a reply lacking the key leaves the getter returning
     * null rather than an empty list.
     */
    @Expose
    @SerializedName("promotions")
    private List<Promotion> promotions = null;
    @Expose
    @SerializedName("defaultTemplate")
    private DefaultTemplate defaultTemplate;
    @Expose
    @SerializedName("localizationMessage")
    private List<LocalizationMessage> localizationMessage = null;
    @Expose
    @SerializedName("appList")
    private List<AppList> appList = null;
    @Expose
    @SerializedName("vendingMachineList")
    private List<VendingMachineList> vendingMachineList = null;
    @Expose
    @SerializedName("cardType")
    private String cardType;

    /**
     * No annotation from here down, so the JSON key must equal the Java field name exactly, for
     * example "secondSimMembership".
     */
    private String secondSimMembership;

    /**
     * isVIP is a String, not a boolean, so any check against it compares text.
     */
    private String isVIP;
    private String memberId;
    /**
     * No initializer, so null when absent. Its CustShortcutBean elements are inner classes with
     * unannotated fields.
     */
    private List<CustShortcutBean> custShortcutList;
    /**
     * A primitive int, so a missing key leaves 0. A sent 0 cannot be told apart from an absent
     * key, while "isBlackList":1 gives 1.
     */
    private int isBlackList;
    private String memberName;
    /**
     * Primitive booleans default to false, so false here may mean either "sent as false" or "not
     * sent".
     */
    private boolean unlimitedFlag;
    private String loyaltyTier;

    private boolean kickoutFlag;
    /**
     * billCycle, contractEndDate and contractEndDateUpdateTime are plain Strings, with no date
     * parsing in this class.
     */
    private String billCycle;
    private String contractEndDate;
    private String contractEndDateUpdateTime;

    public List<Promotion> getPromotions() {
        return promotions;
    }

    public String getMemberName() {
        return memberName;
    }

    public void setMemberName(String memberName) {
        this.memberName = memberName;
    }

    public void setPromotions(List<Promotion> promotions) {
        this.promotions = promotions;
    }

    public DefaultTemplate getDefaultTemplate() {
        return defaultTemplate;
    }

    public void setDefaultTemplate(DefaultTemplate defaultTemplate) {
        this.defaultTemplate = defaultTemplate;
    }


    public List<LocalizationMessage> getLocalizationMessage() {
        return localizationMessage;
    }

    public void setLocalizationMessage(List<LocalizationMessage> localizationMessage) {
        this.localizationMessage = localizationMessage;
    }

    public List<AppList> getAppList() {
        return appList;
    }

    public void setAppList(List<AppList> appList) {
        this.appList = appList;
    }

    public List<VendingMachineList> getVendingMachineList() {
        return vendingMachineList;
    }

    public void setVendingMachineList(List<VendingMachineList> vendingMachineList) {
        this.vendingMachineList = vendingMachineList;
    }

    public boolean isUnlimitedFlag() {
        return unlimitedFlag;
    }

    public void setUnlimitedFlag(boolean unlimitedFlag) {
        this.unlimitedFlag = unlimitedFlag;
    }


    public String getLoyaltyTier() {
        return loyaltyTier;
    }

    public void setLoyaltyTier(String loyaltyTier) {
        this.loyaltyTier = loyaltyTier;
    }

    public boolean isKickoutFlag() {
        return kickoutFlag;
    }

    public void setKickoutFlag(boolean kickoutFlag) {
        this.kickoutFlag = kickoutFlag;
    }

    public String getBillCycle() {
        return billCycle;
    }

    public void setBillCycle(String billCycle) {
        this.billCycle = billCycle;
    }

    public String getContractEndDate() {
        return contractEndDate;
    }

    public void setContractEndDate(String contractEndDate) {
        this.contractEndDate = contractEndDate;
    }

    public String getContractEndDateUpdateTime() {
        return contractEndDateUpdateTime;
    }

    public void setContractEndDateUpdateTime(String contractEndDateUpdateTime) {
        this.contractEndDateUpdateTime = contractEndDateUpdateTime;
    }

    /**
     * Prints nine scalar fields only. The promotions, template, localization, app, vending machine
     * and shortcut lists, along with memberName, billCycle and contractEndDate, are left out of
     * the text.
     */
    @Override
    public String toString() {
        return "GetNewAppInitDataResponse{" +
                "cardType='" + cardType + '\'' +
                ", secondSimMembership='" + secondSimMembership + '\'' +
                ", memberId='" + memberId + '\'' +
                ", isVIP='" + isVIP + '\'' +
                ", isBlackList=" + isBlackList +
                ", unlimitedFlag=" + unlimitedFlag +
                ", kickoutFlag=" + kickoutFlag +
                ", loyaltyTier='" + loyaltyTier + '\'' +
                ", contractEndDateUpdateTime='" + contractEndDateUpdateTime + '\'' +
                '}';
    }

    public String getCardType() {
        return cardType;
    }

    public void setCardType(String cardType) {
        this.cardType = cardType;
    }

    public String getIsVIP() {
        return isVIP;
    }

    public void setIsVIP(String isVIP) {
        this.isVIP = isVIP;
    }

    public String getMemberId() {
        return memberId;
    }

    public void setMemberId(String memberId) {
        this.memberId = memberId;
    }

    public List<CustShortcutBean> getCustShortcutList() {
        return custShortcutList;
    }

    public void setCustShortcutList(List<CustShortcutBean> custShortcutList) {
        this.custShortcutList = custShortcutList;
    }

    public String getSecondSimMembership() {
        return secondSimMembership;
    }

    public void setSecondSimMembership(String secondSimMembership) {
        this.secondSimMembership = secondSimMembership;
    }

    public int getIsBlackList() {
        return isBlackList;
    }

    public void setIsBlackList(int isBlackList) {
        this.isBlackList = isBlackList;
    }

    /**
     * Holds two lists of plain strings for the home screen. It has no default values, so either
     * list is null when its key is absent.
     */
    public class DefaultTemplate {

        @Expose
        @SerializedName("functionIconList")
        private List<String> functionIconList = null;

        /**
         * The JSON key "informationCardList" comes from the annotation. The field and accessor
         * spelling "infomartion" does not affect parsing, so keep the annotation value if
         * renaming.
         */
        @Expose
        @SerializedName("informationCardList")
        private List<String> infomartionCardList = null;

        public List<String> getFunctionIconList() {
            return functionIconList;
        }

        public void setFunctionIconList(List<String> functionIconList) {
            this.functionIconList = functionIconList;
        }

        public List<String> getInfomartionCardList() {
            return infomartionCardList;
        }

        public void setInfomartionCardList(List<String> infomartionCardList) {
            this.infomartionCardList = infomartionCardList;
        }

        @Override
        public String toString() {
            return "DefaultTemplate{" +
                    "functionIconList=" + functionIconList +
                    ", infomartionCardList=" + infomartionCardList +
                    '}';
        }
    }

    /**
     * One message id with an English and a Chinese text. It has no toString override, so printing
     * it gives Object's class-name-and-hash form.
     */
    public class LocalizationMessage {

        @Expose
        @SerializedName("messageId")
        private String messageId;

        @Expose
        @SerializedName("englishText")
        private String englishText;

        @Expose
        @SerializedName("chineseText")
        private String chineseText;


        public String getMessageId() {
            return messageId;
        }

        public void setMessageId(String messageId) {
            this.messageId = messageId;
        }

        public String getEnglishText() {
            return englishText;
        }

        /**
         * The parameter name differs only in case from the field; the value is stored in
         * englishText.
         */
        public void setEnglishText(String engLishText) {
            this.englishText = engLishText;
        }

        public String getChineseText() {
            return chineseText;
        }

        public void setChineseText(String chineseText) {
            this.chineseText = chineseText;
        }

    }

    /**
     * The only static element type in this file, so an instance can be created without an
     * enclosing GetNewAppInitDataResponse.
     */
    public static class AppList {

        @Expose
        @SerializedName("appId")
        private String appId;
        @Expose
        @SerializedName("appName")
        private String appName;

        /**
         * Keys with underscores, "appName_en" and "appType_en", are matched exactly as written.
         */
        @Expose
        @SerializedName("appName_en")
        private String appName_en;

        @Expose
        @SerializedName("iosUrl")
        private String iosUrl;
        @Expose
        @SerializedName("androidUrl")
        private String androidUrl;

        @Expose
        @SerializedName("appType")
        private String appType;

        @Expose
        @SerializedName("appType_en")
        private String appType_en;

        /**
         * Kept as the received string; no decoding into image bytes happens here.
         */
        @Expose
        @SerializedName("appImageBase64")
        private String appImageBase64;

        public String getAppName_en() {
            return appName_en;
        }

        public void setAppName_en(String appName_en) {
            this.appName_en = appName_en;
        }

        public String getAppType_en() {
            return appType_en;
        }

        public void setAppType_en(String appType_en) {
            this.appType_en = appType_en;
        }

        public String getAppType() {
            return appType;
        }

        public void setAppType(String appType) {
            this.appType = appType;
        }

        public String getAppId() {
            return appId;
        }

        public void setAppId(String appId) {
            this.appId = appId;
        }

        public String getAppName() {
            return appName;
        }

        public void setAppName(String appName) {
            this.appName = appName;
        }

        public String getIosUrl() {
            return iosUrl;
        }

        public void setIosUrl(String iosUrl) {
            this.iosUrl = iosUrl;
        }

        public String getAndroidUrl() {
            return androidUrl;
        }

        public void setAndroidUrl(String androidUrl) {
            this.androidUrl = androidUrl;
        }

        public String getAppImageBase64() {
            return appImageBase64;
        }

        public void setAppImageBase64(String appImageBase64) {
            this.appImageBase64 = appImageBase64;
        }

        /**
         * Prints appId, appName, iosUrl and androidUrl only. appName_en, appType, appType_en and
         * appImageBase64 are omitted, so the image text never appears in the output.
         */
        @Override
        public String toString() {
            return "AppList{" +
                    "appId='" + appId + '\'' +
                    ", appName='" + appName + '\'' +
                    ", iosUrl='" + iosUrl + '\'' +
                    ", androidUrl='" + androidUrl + '\'' +
                    '}';
        }
    }

    /**
     * Inner class with no toString override; all four values are Strings that callers parse
     * themselves.
     */
    public class VendingMachineList {

        /**
         * The JSON key is "Id" with a capital I. Gson matches keys case-sensitively, so a
         * lowercase "id" key would leave this null.
         */
        @Expose
        @SerializedName("Id")
        private String id;
        @Expose
        @SerializedName("title")
        private String title;
        /**
         * lat and ing are stored as text; any numeric use needs parsing first.
         */
        @Expose
        @SerializedName("lat")
        private String lat;
        @Expose
        @SerializedName("ing")
        private String ing;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getLat() {
            return lat;
        }

        public void setLat(String lat) {
            this.lat = lat;
        }

        public String getIng() {
            return ing;
        }

        public void setIng(String ing) {
            this.ing = ing;
        }

    }

    public class CustShortcutBean {

        private String custShortcutId;
        private String custShortcutName;
        private String custShortcutType;
        private String custShortcutURL;

        public String getCustShortcutId() {
            return custShortcutId;
        }

        public void setCustShortcutId(String custShortcutId) {
            this.custShortcutId = custShortcutId;
        }

        public String getCustShortcutName() {
            return custShortcutName;
        }

        public void setCustShortcutName(String custShortcutName) {
            this.custShortcutName = custShortcutName;
        }

        public String getCustShortcutType() {
            return custShortcutType;
        }

        public void setCustShortcutType(String custShortcutType) {
            this.custShortcutType = custShortcutType;
        }

        public String getCustShortcutURL() {
            return custShortcutURL;
        }

        public void setCustShortcutURL(String custShortcutURL) {
            this.custShortcutURL = custShortcutURL;
        }

        @Override
        public String toString() {
            return "CustShortcutBean{" +
                    "custShortcutId='" + custShortcutId + '\'' +
                    ", custShortcutName='" + custShortcutName + '\'' +
                    ", custShortcutType='" + custShortcutType + '\'' +
                    ", custShortcutURL='" + custShortcutURL + '\'' +
                    '}';
        }
    }

    public class Promotion {

        /**
         * Boxed Integer, so a missing "event_id" leaves null rather than 0. Unboxing that null
         * into an int throws NullPointerException.
         */
        @Expose
        @SerializedName("event_id")
        private Integer eventId;
        @Expose
        @SerializedName("bannerType")
        private String bannerType;
        @Expose
        @SerializedName("promo_kw_id")
        private String promoKwId;
        @Expose
        @SerializedName("image_seq")
        private String imageSeq;
        /**
         * Field and accessors keep the underscore form (getImage_url), unlike the camel-case names
         * of its neighbours.
         */
        @Expose
        @SerializedName("image_url")
        private String image_url;
        @Expose
        @SerializedName("navi_url")
        private String naviUrl;
        @Expose
        @SerializedName("event_seq")
        private String eventSeq;
        @Expose
        @SerializedName("image_cat")
        private String imageCat;

        public Integer getEventId() {
            return eventId;
        }

        public void setEventId(Integer eventId) {
            this.eventId = eventId;
        }

        public String getBannerType() {
            return bannerType;
        }

        public void setBannerType(String bannerType) {
            this.bannerType = bannerType;
        }

        public String getPromoKwId() {
            return promoKwId;
        }

        public void setPromoKwId(String promoKwId) {
            this.promoKwId = promoKwId;
        }

        public String getImageSeq() {
            return imageSeq;
        }

        public void setImageSeq(String imageSeq) {
            this.imageSeq = imageSeq;
        }

        public String getImage_url() {
            return image_url;
        }

        public void setImage_url(String image_url) {
            this.image_url = image_url;
        }

        public String getNaviUrl() {
            return naviUrl;
        }

        public void setNaviUrl(String naviUrl) {
            this.naviUrl = naviUrl;
        }

        public String getEventSeq() {
            return eventSeq;
        }

        public void setEventSeq(String eventSeq) {
            this.eventSeq = eventSeq;
        }

        public String getImageCat() {
            return imageCat;
        }

        public void setImageCat(String imageCat) {
            this.imageCat = imageCat;
        }

        /**
         * Omits image_url while printing the other seven fields.
         */
        @Override
        public String toString() {
            return "Promotion{" +
                    "eventId=" + eventId +
                    ", bannerType='" + bannerType + '\'' +
                    ", promoKwId='" + promoKwId + '\'' +
                    ", imageSeq='" + imageSeq + '\'' +
                    ", naviUrl='" + naviUrl + '\'' +
                    ", eventSeq='" + eventSeq + '\'' +
                    ", imageCat='" + imageCat + '\'' +
                    '}';
        }
    }
}
