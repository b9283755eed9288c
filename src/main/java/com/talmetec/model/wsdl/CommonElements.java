/*
 * Holds the app, device and user context shared by service requests; the first seven fields carry
 * WsdlNode names with orders 1 to 7. Subclasses such as AdsPromotion pull the identity fields in
 * through copyCommonValues and then add their own tagged fields. The language lives in one static
 * field that every instance shares. The free-text card type feeds getProductType, whose result
 * getSerTypeParam turns into a one-letter code. getServiceNoCode separately maps the same card
 * type to a numeric portal code.
 */
package com.talmetec.model.wsdl;

import com.talmetec.net.WsdlNode;
import com.talmetec.utils.StringUtils;

public class CommonElements {
    public static final String GET_gift_API_VERSION = "1.1.0";
    public static final String API_VERSION = "1.8.0";
    public static final String DEVICE_TYPE = "Android";
    public static final String DEVICE_TYPE_ID = "2";
    public static final String LANGUAGE_EN = "E";
    public static final String LANGUAGE_CH = "C";
    public static final String LANGUAGE_CH_SIM = "C_SIM";
    public static final String ANDROID_UPDATE_APP_VERSION_OS_TYPE_ID = "00502";

    @WsdlNode(name = "ws:appName", order = 1)
    protected String appName;
    @WsdlNode(name = "ws:appVersion", order = 2)
    protected String appVersion;
    @WsdlNode(name = "ws:deviceType", order = 3)
    protected String deviceType;
    @WsdlNode(name = "ws:osVersion", order = 4)
    protected String osVersion;
    @WsdlNode(name = "ws:guid", order = 5)
    protected String guid;
    @WsdlNode(name = "ws:deviceId", order = 6)
    protected String deviceId;
    @WsdlNode(name = "ws:moduleName", order = 7)
    protected String moduleName;
    /**
     * Unlike the fields above, memberId has no WsdlNode tag.
     */
    protected String memberId;

    /**
     * Static, so setLang on any one instance changes what getLang returns on every instance.
     */
    protected static String lang;

    public static final String DB_NAME = "CTM_BUDDY_PRODUCT";
    /**
     * Free text that getProductType and getServiceNoCode compare ignoring case; it has no WsdlNode
     * tag.
     */
    private String cardType;

    private boolean userIsVip;

    private boolean userIsSubsOfCtm;

    public boolean isUserIsVip() {
        return userIsVip;
    }

    public void setUserIsVip(boolean userIsVip) {
        this.userIsVip = userIsVip;
    }

    public boolean isUserIsSubsOfCtm() {
        return userIsSubsOfCtm;
    }

    public void setUserIsSubsOfCtm(boolean userIsSubscribedToCtmMagazine) {
        this.userIsSubsOfCtm = userIsSubscribedToCtmMagazine;
    }

    public enum ProductType {
        INTERNET, FIXED, MOB_PSTPD, MOB_PREPD, UNKNOWN,
        NOTFOUND,
        NA
    }

    /**
     * Numeric codes that getServiceNoCode returns for the postpaid and prepaid card types.
     */
    public static class PortalServiceCode {
        public static final int MOB_PSTPD = 8006;
        public static final int MOB_PREPD = 1;
    }

    public String getMemberId() {
        return memberId;
    }

    public void setMemberId(String memberId) {
        this.memberId = memberId;
    }

    public String getAppName() {
        return appName;
    }

    public void setAppName(String appName) {
        this.appName = appName;
    }

    public String getAppVersion() {
        return appVersion;
    }

    public void setAppVersion(String appVersion) {
        this.appVersion = appVersion;
    }

    public String getOsVersion() {
        return osVersion;
    }

    public void setOsVersion(String osVersion) {
        this.osVersion = osVersion;
    }

    public String getGuid() {
        return guid;
    }

    public void setGuid(String guid) {
        this.guid = guid;
    }

    public String getDeviceId() {
        return deviceId;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public String getModuleName() {
        return this.moduleName;
    }

    public void setModuleName(String moduleName) {
        this.moduleName = moduleName;
    }

    public String getLang() {
        return lang;
    }

    public void setLang(String l) {
        lang = l;
    }

    /**
     * Copies only the five identity fields. moduleName, memberId, cardType and the two flags keep
     * their current values, and lang needs no copy because it is static. A null parent makes this
     * a no-op.
     */
    public void copyCommonValues(CommonElements parent) {
        if (parent == null) return;
        setAppVersion(parent.getAppVersion());
        setAppName(parent.getAppName());
        setOsVersion(parent.getOsVersion());
        setDeviceId(parent.getDeviceId());
        setGuid(parent.getGuid());
    }

    public String getCardType() {
        return cardType;
    }

    public void setCardType(String cardType) {
        this.cardType = cardType;
    }

    /*
     * Service type code for the current product type; mobile is the default.
     */
    public String getSerTypeParam() {
        // With cardType "prepaid", getProductType gives MOB_PREPD, which has no case here and so
        // also returns "M". UNKNOWN, NOTFOUND and NA return "M" the same way.
        switch (getProductType()) {
            case MOB_PSTPD:
                return "M";
            case INTERNET:
                return "I";
            case FIXED:
                return "F";
            default:
                return "M";
        }
    }

    /**
     * An empty card type is checked first, then six names are compared ignoring case. "PostPaid"
     * gives MOB_PSTPD, while unlisted text such as "fixed" gives UNKNOWN.
     */
    public ProductType getProductType() {

        if (StringUtils.isEmpty(cardType)) {
            return ProductType.UNKNOWN;
        } else if (cardType.equalsIgnoreCase("postpaid")) {
            return ProductType.MOB_PSTPD;
        } else if (cardType.equalsIgnoreCase("prepaid")) {
            return ProductType.MOB_PREPD;
        } else if (cardType.equalsIgnoreCase("internet")) {
            return ProductType.INTERNET;
        } else if (cardType.equalsIgnoreCase("fixedLine")) {
            return ProductType.FIXED;
        } else if (cardType.equalsIgnoreCase("NotFound")) {
            return ProductType.NOTFOUND;
        } else if (cardType.equalsIgnoreCase("NA")) {
            return ProductType.NA;
        }
        return ProductType.UNKNOWN;
    }

    @Override
    public String toString() {
        // The static lang is left out of this text.
        return "CommonElements{" +
                "appName='" + appName + '\'' +
                ", appVersion='" + appVersion + '\'' +
                ", deviceType='" + deviceType + '\'' +
                ", osVersion='" + osVersion + '\'' +
                ", guid='" + guid + '\'' +
                ", deviceId='" + deviceId + '\'' +
                ", moduleName='" + moduleName + '\'' +
                ", memberId='" + memberId + '\'' +
                ", cardType='" + cardType + '\'' +
                ", userIsVip=" + userIsVip +
                ", userIsSubsOfCtm=" + userIsSubsOfCtm +
                '}';
    }

    /**
     * Returns -1 for an empty card type and for every type other than postpaid or prepaid. For
     * example, "internet" gives -1 and "PREPAID" gives 1.
     */
    public Integer getServiceNoCode() {
        if (StringUtils.isEmpty(cardType)) {
            return -1;
        } else if (cardType.equalsIgnoreCase("postpaid")) {
            return PortalServiceCode.MOB_PSTPD;
        } else if (cardType.equalsIgnoreCase("prepaid")) {
            return PortalServiceCode.MOB_PREPD;
        }
        return -1;
    }

    /**
     * Returns the constant rather than the deviceType field, so the result never varies between
     * instances.
     */
    public String getDeviceType() {
        return DEVICE_TYPE;
    }

    /**
     * Always the constant DEVICE_TYPE_ID, whatever the instance holds.
     */
    public String getOsTypeId() {
        return DEVICE_TYPE_ID;
    }
}
