/*
 * Supplies the device, app and user fields shared by requests, with several getters that read live
 * sources instead of their fields. getMemberId and getGuid refresh their field from the
 * application's current AppConfig when one exists, and otherwise return whatever was last stored.
 * getDeviceType, getOsVersion and getDeviceId ignore their fields and return a constant, the SDK
 * level and the DeviceUtils value. getProductType and getServiceNoCode also read the current
 * AppConfig, falling back to UNKNOWN and -1.
 */
package com.talmetec.common.model.common;

import android.os.Build;

import com.talmetec.common.BuddyApplication;
import com.talmetec.common.db.model.AppConfig;
import com.zenmeno.commonlib.utils.DeviceUtils;

public class CommonElements {
	public static final String API_VERSION = "1.8.0";
	public static final String GET_gift_API_VERSION = "1.1.0";
	public final static String DEVICE_TYPE = "Android";
	public final static String DEVICE_TYPE_ID = "2";
	public static final String ANDROID_UPDATE_APP_VERSION_OS_TYPE_ID = "00502";
	protected String appName; //application name
	protected String appVersion; //application Version
	protected String deviceType;
	protected String osVersion; //OS Version
	protected String guid; //Current user's global id
	protected String deviceId; // Unique device ID
	protected String moduleName;
	public static final String LANGUAGE_EN = "E";
	public static final String LANGUAGE_CH = "C";
	public static final String LANGUAGE_CH_SIM = "C_SIM";
	public static final String DB_NAME = "CTM_BUDDY_PRODUCT";
	protected String memberId;
	/**
	 * Static, so every instance and subclass shares one value; getLang returns whatever the last
	 * setLang call on any instance wrote.
	 */
	protected static String lang;

	public String getMemberId() {
		// The fetched value may be null; in that case the field keeps the value from setMemberId
		// or an earlier refresh.
		AppConfig liveAppConfig = BuddyApplication.getInstance().getLiveAppConfig().getValue();
		if (liveAppConfig != null) {
			memberId = liveAppConfig.getMemberId();
		}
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

	public String getDeviceType() {
		return DEVICE_TYPE;
	}

	public String getOsVersion() {
		// Built from the running API level, so level 33 gives "Android 33"; the osVersion field
		// written by setOsVersion is not returned.
		return "Android " + Build.VERSION.SDK_INT;
	}

	public void setOsVersion(String osVersion) {
		this.osVersion = osVersion;
	}

	public String getGuid() {
		AppConfig liveAppConfig = BuddyApplication.getInstance().getLiveAppConfig().getValue();
		if (liveAppConfig != null) {
			guid = liveAppConfig.getGuid();
		}
		return guid;
	}

	public void setGuid(String guid) {
		this.guid = guid;
	}

	public String getDeviceId() {
		return DeviceUtils.getDeviceID();
	}

	public void setDeviceId(String deviceId) {
		this.deviceId = deviceId;
	}

	public String getModuleName() {
		return moduleName;
	}

	public void setModuleName(String moduleName) {
		this.moduleName = moduleName;
	}

	public String getLang() {
		return lang;
	}

	public void setLang(String lang) {
		CommonElements.lang = lang;
	}

	public String getOsTypeId() {
		return DEVICE_TYPE_ID;
	}

	/**
	 * The middle app's user: card type of the service (postpaid, prepaid, ...), VIP and magazine
	 * subscriber flags, as the activation and init replies give them.
	 */
	protected String cardType;
	protected boolean userIsVip;
	protected boolean userIsSubsOfCtm;

	public String getCardType() {
		return cardType;
	}

	public void setCardType(String cardType) {
		this.cardType = cardType;
	}

	public boolean isUserIsVip() {
		return userIsVip;
	}

	public void setUserIsVip(boolean userIsVip) {
		this.userIsVip = userIsVip;
	}

	public void setUserIsSubsOfCtm(boolean userIsSubsOfCtm) {
		this.userIsSubsOfCtm = userIsSubsOfCtm;
	}

	/**
	 * A null source changes nothing. Because getOsVersion, getDeviceId and getGuid compute live
	 * values, only appName and appVersion come from cm's own fields.
	 */
	public void copyCommonValues(CommonElements cm) {
		if (cm == null) {
			return;
		}
		this.setAppVersion(cm.getAppVersion());
		this.setAppName(cm.getAppName());
		this.setOsVersion(cm.getOsVersion());
		this.setDeviceId(cm.getDeviceId());
		this.setGuid(cm.getGuid());
	}

	/**
	 * A null config gives UNKNOWN; MOBILE_PREPAID, MOBILE_POSTPAID and FIX_LIN map to MOB_PREPD,
	 * MOB_PSTPD and FIXED, and any other type falls to UNKNOWN.
	 */
	public ProductType getProductType() {
		AppConfig serviceNumber=BuddyApplication.getInstance().getLiveAppConfig().getValue();
		if (serviceNumber == null) {
			return ProductType.UNKNOWN;
		}
		switch (serviceNumber.getServiceNumTypeEnum()) {
			case MOBILE_PREPAID:
				return ProductType.MOB_PREPD;
			case MOBILE_POSTPAID:
				return ProductType.MOB_PSTPD;
			case FIX_LIN:
				return ProductType.FIXED;
			default:
				return ProductType.UNKNOWN;
		}
	}

	/**
	 * Of these, getProductType returns only FIXED, MOB_PSTPD, MOB_PREPD and UNKNOWN.
	 */
	public enum ProductType {
		INTERNET, FIXED, MOB_PSTPD, MOB_PREPD, UNKNOWN, NOTFOUND, NA
	}

	@Override
	public String toString() {
		// Prints fields rather than getters, so guid and memberId show their last refreshed or set
		// value, and osVersion and deviceId show what was stored, not what their getters return.
		return "CommonElements{" + "appName='" + appName + '\'' + ", appVersion='" + appVersion + '\'' + ", deviceType='" + deviceType + '\'' + ", osVersion='" + osVersion + '\'' + ", guid='" + guid + '\'' + ", deviceId='" + deviceId + '\'' + ", moduleName='" + moduleName + '\'' + ", memberId='" + memberId + '\'' + '}';
	}

	public Integer getServiceNoCode() {
		AppConfig serviceNumber=BuddyApplication.getInstance().getLiveAppConfig().getValue();
		Integer selectedServiceNumber;
		// Returns the type only for a logged-in config; a missing or logged-out config gives -1.
		if (serviceNumber != null && serviceNumber.isLogin()) {
			selectedServiceNumber = serviceNumber.getServiceNumType();
		}else{
			selectedServiceNumber=-1;
		}
		return selectedServiceNumber;
	}

	public static class PortalServiceCode {
		public static final int MOB_PSTPD = 8006;
		public static final int MOB_PREPD = 1;
		public static final int INTERNET = 503;
	}
}
