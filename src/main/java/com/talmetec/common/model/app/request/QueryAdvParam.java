/*
 * Request body for fetching advertisement and text content by code. It inherits the common header
 * fields and carries a list of codes, built by chaining add calls. Each constant's value is one
 * code string that can be put in that list.
 */
package com.talmetec.common.model.app.request;

import com.talmetec.common.model.net.CommonHeader;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.ArrayList;
import java.util.List;

public class QueryAdvParam extends CommonHeader {

    /**
     * These values are sent unchanged in advCodeList; the field names are only Java handles for
     * them.
     */
    public static final String SPLASH_OPEN = "BuddyOpenAd";
    public static final String SPLASH_VERSION_LEAD = "BuddyNewFeature";
    public static final String HOME_POPUP = "BuddyHomePopupAd";
    public static final String HOME_TOP = "BuddyHomeTopAd";
    public static final String HOME_FLOAT = "BuddyHomeFloatAd";
    public static final String HOME_BOTTOM = "BuddyHomeBottomAd";
    public static final String BUDDY_SHARE = "BuddyShare";
    public static final String SETTING_HOME_VERSION = "BuddySettingHomeVersion";
    public static final String FUTURE_CINEMA = "BuddyFutureCinemaAd";
    public static final String ME_NO_LOGIN = "BuddyMeNoLoginAd";


    public static final String BILL_ADV = "BuddyBillAd";

    /**
     * Codes with the TEXT_ prefix go into the same list the same way; the _PRE and _POST pairs are
     * two separate codes.
     */
    public static final String TEXT_MY_BILL = "BuddyMyBill";
    public static final String TEXT_PREPAID_LATEST_DISCOUNTS = "BuddyPrepaidCardLatestDiscounts";
    public static final String TEXT_ROAMING_SERVICE = "BuddyRoamingServiceQuery";
    public static final String TEXT_RVP_DETAILS_PRE = "BuddyRVPServiceDetailsPrepaid";
    public static final String TEXT_RVP_DETAILS_POST = "BuddyRVPServiceDetailsMobile";
    public static final String TEXT_USSD_PRE = "BuddyUSSDCodePrepaidGuide";
    public static final String TEXT_USSD_POST = "BuddyUSSDCodePostpaidGuide";
    public static final String TEXT_CONSUMER_COUNCIL = "BuddyConsumerCouncilWebsite";
    public static final String TEXT_JOS_APPLICATION_CN = "BuddyJosApplicationCN";
    public static final String TEXT_JOS_APPLICATION = "BuddyJosApplication";
    public static final String TEXT_DATA_TIPS_PRE = "BuddyMobileDataPrepaidTips";
    public static final String TEXT_DATA_TIPS_POST = "BuddyMobileDataPostpaidTips";
    public static final String TEXT_IDD = "BuddyIDDDetails";
    public static final String TEXT_ESIM_BUTTON_ONE = "BuddyEsimButtonOne";
    public static final String TEXT_ESIM_BUTTON_TWO = "BuddyEsimButtonTwo";
    public static final String TEXT_LOCAL_USAGE_AUTO_SUSPENSION = "BuddyLocalDataUsageAutoSuspension"; // 首页本地用量自动停机提醒
    public static final String TEXT_LOCAL_USAGE_SMS_ALERT = "BuddyLocalDataUsageSMSAlert"; // 首页本地用量短信提醒
    public static final String TEXT_WIFI_AUTO_LINK = "BuddyWifiAutoLink";
    /**
     * Null until the first add or set, so getAdvCodeList can return null.
     */
    private List<String> advCodeList;

    public List<String> getAdvCodeList() {
        return advCodeList;
    }

    public void setAdvCodeList(List<String> advCodeList) {
        this.advCodeList = advCodeList;
    }

    /**
     * Creates the list on first use, appends the code and returns this for chaining. For example,
     * add(HOME_TOP).add(HOME_FLOAT) gives a list of "BuddyHomeTopAd", "BuddyHomeFloatAd".
     * Duplicates and null are appended as given.
     */
    public QueryAdvParam add(@AdvTypeCode String advType) {

        if (advCodeList == null) {
            advCodeList = new ArrayList<>();
        }

        advCodeList.add(advType);
        return this;
    }

    // 标记广告类型代码参数
    @Retention(RetentionPolicy.SOURCE)
    public @interface AdvTypeCode {
    }
}
