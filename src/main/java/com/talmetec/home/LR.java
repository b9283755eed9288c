/*
 * Holds the app's localizable texts as public static fields of the nested string class. The fields
 * start as null and are filled at run time when initString passes the string class object, not an
 * instance, to NetResourceUtils.initLanguageStrings. Callers read values such as
 * LR.string.buddyHomeTab_home directly, so a read before initString has run gives null. The fields
 * are grouped by the prefix before the underscore. One field, buddyMainMe_icbc, is a JSONObject;
 * every other field is a String.
 */
package com.talmetec.home;

import com.alibaba.fastjson.JSONObject;
import com.talmetec.common.utils.NetResourceUtils;

public class LR {

    /**
     * Every field is static and not final, so they can be assigned after the class loads, and one
     * shared set of texts is seen by every reader in the process. A new field added here is also a
     * public static slot and stays null until initString supplies a value for it.
     */
    public static final class string {

        /**
         * The text before the underscore only groups fields by name. If matching is by name,
         * declaration order has no effect on which value a field receives.
         */
        public static String buddyHomeSearch_search;
        /**
         * The buddyHomeIndex_ group runs from here to buddyHomeIndex_mainInfoTipViewDetail, 57
         * fields, all of them Strings.
         */
        public static String buddyHomeIndex_up;
        public static String buddyHomeIndex_buttonEsimOne;
        public static String buddyHomeIndex_buttonEsimTwo;
        public static String buddyHomeIndex_all;
        public static String buddyHomeIndex_switchVersionTitle;
        public static String buddyHomeIndex_allServices;
        public static String buddyHomeIndex_hintLoginWelcome;
        public static String buddyHomeIndex_hintButtonLogin;
        public static String buddyHomeIndex_exclusiveThemeRemind;
        public static String buddyHomeIndex_buttonLogin;
        public static String buddyHomeIndex_subTitleFollowUs;
        public static String buddyHomeIndex_subTitleHotBuy;
        /**
         * The fields whose names contain accessible are ordinary Strings like their neighbours,
         * and nothing in their type sets them apart.
         */
        public static String buddyHomeIndex_accessibleSearchPage;
        public static String buddyHomeIndex_accessibleButtonMessage;
        public static String buddyHomeIndex_accessibleButtonLeftMenu;
        public static String buddyHomeIndex_accessibleButtonRightMenu;
        public static String buddyHomeIndex_accessibleButtonHotLine;
        public static String buddyHomeIndex_accessibleButtonClose;
        public static String buddyHomeIndex_accessibleVideoAdv;
        public static String buddyHomeIndex_accessibleAdvertisement;
        public static String buddyHomeIndex_accessibleButtonHotBuyNext;
        public static String buddyHomeIndex_tipsNeedScanPermission;
        public static String buddyHomeIndex_tipsNeedScanAndStoragePermission;
        public static String buddyHomeIndex_tipsPrepaidRemindTitle;
        public static String buddyHomeIndex_tipsPrepaidRemindContent;
        public static String buddyHomeIndex_tipsPrepaidRemindButtonCancel;
        public static String buddyHomeIndex_tipsPrepaidRemindButtonReload;
        public static String buddyHomeIndex_tipsThemeZipDownloaded;
        public static String buddyHomeIndex_tipsNotWifi;
        /**
         * More accessible fields appear here after the tips fields, so these names are not kept in
         * one run. Search by the full name rather than by position.
         */
        public static String buddyHomeIndex_accessibleButtonSwitchNumber;
        public static String buddyHomeIndex_accessibleAdvPlay;
        public static String buddyHomeIndex_accessibleButtonStandardVersion;
        public static String buddyHomeIndex_mainInfoTitleUsage;
        public static String buddyHomeIndex_mainInfoTitleBill;
        public static String buddyHomeIndex_mainInfoTitleBalance;
        public static String buddyHomeIndex_mainInfoTitlePoint;
        public static String buddyHomeIndex_mainInfoSubTitlePoint;
        public static String buddyHomeIndex_mainInfoHintPaid;
        public static String buddyHomeIndex_mainInfoLabelUsedUsage;
        public static String buddyHomeIndex_mainInfoLabelRemainingUsage;
        public static String buddyHomeIndex_mainInfoLabelSpeedUsedUsage;
        /**
         * The lowercase l in mainInfolabel differs from the mainInfoLabel fields around it. The
         * name is the match key, so changing its case changes which loaded text it can receive,
         * and every reference must change with it.
         */
        public static String buddyHomeIndex_mainInfolabelRemainingSpeedData;
        public static String buddyHomeIndex_mainInfoUnlimited;
        public static String buddyHomeIndex_mainInfoLabelExpiringDate;
        public static String buddyHomeIndex_mainInfoLabelBalance;
        public static String buddyHomeIndex_mainInfoLabelBalanceDate;
        public static String buddyHomeIndex_mainInfoLabelPointDate;
        public static String buddyHomeIndex_mainInfoLabelMemberID;
        public static String buddyHomeIndex_mainInfoButtonPayBill;
        public static String buddyHomeIndex_mainInfoLabelPostpaidAmt;
        public static String buddyHomeIndex_mainInfoLabelAccountAmt;
        public static String buddyHomeIndex_mainInfoLabelAccountsToPay;
        public static String buddyHomeIndex_mainInfoHintExpiredBill;
        public static String buddyHomeIndex_mainInfoLabelPoint;
        public static String buddyHomeIndex_mainInfoHintPoint;
        public static String buddyHomeIndex_mainInfoTipOnClick;
        public static String buddyHomeIndex_mainInfoTipViewDetail;
        /**
         * buddyHomePopup_ has one field and buddyHomeTab_ has two, each group under its own
         * prefix.
         */
        public static String buddyHomePopup_checkBoxNotRemind;
        public static String buddyHomeTab_home;
        public static String buddyHomeTab_me;
        public static String buddyAppDiscover_title;
        /**
         * These two are the only fields in the class whose names start with an uppercase B. Java
         * names are case-sensitive, so references must use this exact casing.
         */
        public static String BuddyHKTVMall_indexWelcomeHint;
        public static String BuddyHKTVMall_indexTitle;
        /**
         * The four buddyCommonTime_ fields are declared in the order second, minute, day, hour.
         * Nothing depends on that order, so don't treat it as a unit sequence.
         */
        public static String buddyCommonTime_second;
        public static String buddyCommonTime_minute;
        public static String buddyCommonTime_day;
        public static String buddyCommonTime_hour;
        /**
         * buddyCommon_ and buddyCommonTime_ are separate prefixes even though they sit next to
         * each other.
         */
        public static String buddyCommon_titleReminder;
        /**
         * The buddyLeftMenu_ group has 18 fields, ending at buddyLeftMenu_switchMode.
         */
        public static String buddyLeftMenu_title;
        public static String buddyLeftMenu_settings;
        public static String buddyLeftMenu_switchTheme;
        public static String buddyLeftMenu_memberCenter;
        public static String buddyLeftMenu_allServices;
        public static String buddyLeftMenu_bilPayment;
        public static String buddyLeftMenu_fbbCheck;
        public static String buddyLeftMenu_myOrder;
        public static String buddyLeftMenu_loginNow;
        public static String buddyLeftMenu_loginSettings;
        public static String buddyLeftMenu_serviceHotline;
        public static String buddyLeftMenu_switchNumbers;
        public static String buddyLeftMenu_pointsRedemption;
        public static String buddyLeftMenu_userManual;
        public static String buddyLeftMenu_secureExit;
        public static String buddyLeftMenu_lightMode;
        public static String buddyLeftMenu_darkMode;
        public static String buddyLeftMenu_switchMode;
        /**
         * The buddyMainHome_ group has 18 fields, ending at buddyMainHome_titleServiceContact.
         */
        public static String buddyMainHome_buddyMenuMore;
        public static String buddyMainHome_buddySimpleMenuMore;
        public static String buddyMainHome_buttonGoUsage;
        public static String buddyMainHome_buttonHotLine;
        public static String buddyMainHome_buttonLogin;
        public static String buddyMainHome_buttonLogout;
        public static String buddyMainHome_buttonMainFeatureBill;
        public static String buddyMainHome_buttonMainFeatureBroadbandSpeedUp;
        public static String buddyMainHome_buttonMainFeaturePay;
        public static String buddyMainHome_buttonMainFeaturePromotion;
        public static String buddyMainHome_buttonMainFeatureScan;
        public static String buddyMainHome_buttonMainFeatureUpSubscribe;
        public static String buddyMainHome_buttonMessage;
        public static String buddyMainHome_hintListBottom;
        public static String buddyMainHome_subTitleServiceContact;
        public static String buddyMainHome_titleMacauGoodHands;
        public static String buddyMainHome_titleSearch;
        public static String buddyMainHome_titleServiceContact;
        /**
         * The buddyRightMenu_ group has 9 fields, four of them under the dialogShare part of the
         * name.
         */
        public static String buddyRightMenu_scan;
        public static String buddyRightMenu_share;
        public static String buddyRightMenu_payment;
        public static String buddyRightMenu_simpleVersion;
        public static String buddyRightMenu_standardVersion;
        public static String buddyRightMenu_dialogShareTitleShare;
        public static String buddyRightMenu_dialogShareButtonSaveImage;
        public static String buddyRightMenu_dialogShareButtonShare;
        public static String buddyRightMenu_dialogShareTipsImageSaved;
        /**
         * The buddySetting_ prefix is split into two runs: these 4 fields, then 13 more after the
         * buddyMyBioDiaLog_ block, 17 in total.
         */
        public static String buddySetting_titleSelectLanguage;
        public static String buddySetting_chLanguage;
        public static String buddySetting_enLanguage;
        public static String buddySetting_languageChange;
        /**
         * The 4 buddyMyBioDiaLog_ fields keep the mixed-case DiaLog spelling exactly, since
         * references must match it.
         */
        public static String buddyMyBioDiaLog_title;
        public static String buddyMyBioDiaLog_subTitle;
        public static String buddyMyBioDiaLog_btnOpenNow;
        public static String buddyMyBioDiaLog_btnNotOpen;
        /**
         * The second run of buddySetting_ fields continues the same prefix after the
         * buddyMyBioDiaLog_ block and ends at buddySetting_aboutBuddy.
         */
        public static String buddySetting_switchVersion;
        public static String buddySetting_labNewVersionFeatures;
        public static String buddySetting_publicVersion;
        public static String buddySetting_simpleVersion;
        public static String buddySetting_btnCloseNewVersion;
        public static String buddySetting_meSetting;
        public static String buddySetting_loginSetting;
        public static String buddySetting_meLogout;
        public static String buddySetting_termsOfThePolicy;
        public static String buddySetting_termsandConditions;
        public static String buddySetting_cookiesPolicy;
        public static String buddySetting_consumerCouncilWebsite;
        public static String buddySetting_aboutBuddy;
        /**
         * The buddyMainMe_ group is the largest, with 101 fields running to the end of the class.
         * It is mostly in alphabetical order, but names such as buddyMainMe_guidanceLoginInfo and
         * buddyMainMe_noLoginTitle break that order, so search by name.
         */
        public static String buddyMainMe_accessibleAdvertisement;
        public static String buddyMainMe_accessibleButtonLeftMenu;
        public static String buddyMainMe_accessibleCopy;
        public static String buddyMainMe_accessibleExpand;
        public static String buddyMainMe_accessibleExpandMemberDetail;
        public static String buddyMainMe_accessibleHintCustomerService;
        public static String buddyMainMe_accessibleHintIcbcTitle;
        public static String buddyMainMe_accessibleHintQRcode;
        public static String buddyMainMe_accessibleHintSetting;
        public static String buddyMainMe_accessibleRetract;
        public static String buddyMainMe_accessibleRetractMemberDetail;
        public static String buddyMainMe_autoRdpName;
        public static String buddyMainMe_autoRdpNameStateOff;
        public static String buddyMainMe_autoRdpNameStateOn;
        public static String buddyMainMe_autoRdpNameStatePending;
        public static String buddyMainMe_billCardClickDetail;
        public static String buddyMainMe_billDueDate;
        public static String buddyMainMe_buttonBalanceCard;
        public static String buddyMainMe_buttonBillcard;
        public static String buddyMainMe_buttonEsim;
        public static String buddyMainMe_buttonJosApplication;
        public static String buddyMainMe_buttonLookOneSim;
        public static String buddyMainMe_buttonMemberCardBirthday;
        public static String buddyMainMe_buttonMemberCardPointGift;
        public static String buddyMainMe_buttonNowApply;
        public static String buddyMainMe_buttonPlanCard;
        public static String buddyMainMe_buttonPrepaidCardLatestDiscounts;
        public static String buddyMainMe_buttonServiceCancel;
        public static String buddyMainMe_buttonViewAllDiscounts;
        public static String buddyMainMe_cardMemberNo;
        public static String buddyMainMe_cardMemberSeniority;
        public static String buddyMainMe_chinaHK;
        public static String buddyMainMe_chinaMainLand;
        public static String buddyMainMe_dialogQrHint;
        public static String buddyMainMe_dialogQrTitle;
        public static String buddyMainMe_enjoyMore;
        public static String buddyMainMe_hintBillNeedPayAccount;
        public static String buddyMainMe_hintBillWarning;
        public static String buddyMainMe_hintMemberCardNoMember;
        public static String buddyMainMe_hintPlanCardHappyFriday;
        /**
         * This is the only field typed as a fastjson JSONObject rather than a String, so it holds
         * a JSON object instead of a single text. Like the others, it is null until it is filled.
         */
        public static JSONObject buddyMainMe_icbc;
        public static String buddyMainMe_icbcBankCard;
        public static String buddyMainMe_icbcBill;
        public static String buddyMainMe_icbcCardApply;
        public static String buddyMainMe_icbcDiscountCoupons;
        public static String buddyMainMe_icbcPaySetting;
        public static String buddyMainMe_icbcPayment;
        public static String buddyMainMe_labelBalance;
        public static String buddyMainMe_labelBalanceDate;
        public static String buddyMainMe_labelBillAmt;
        public static String buddyMainMe_labelBillDate;
        public static String buddyMainMe_labelHappySunday;
        public static String buddyMainMe_labelMemberFixedPoint;
        public static String buddyMainMe_labelMemberInternetPoint;
        public static String buddyMainMe_labelMemberMobilePoint;
        public static String buddyMainMe_labelPlanDate;
        public static String buddyMainMe_labelPlanName;
        public static String buddyMainMe_labelPrepaidCardTypes;
        public static String buddyMainMe_labelRegionChina;
        public static String buddyMainMe_labelRegionHK;
        public static String buddyMainMe_labelUsageData;
        public static String buddyMainMe_labelUsageFullSpeedData;
        public static String buddyMainMe_labelUsageSms;
        public static String buddyMainMe_labelUsageVoice;
        public static String buddyMainMe_lableUsageTip;
        /**
         * These three login-related names are placed among the l and m fields and break the
         * alphabetical run of this group.
         */
        public static String buddyMainMe_guidanceLoginInfo;
        public static String buddyMainMe_loginNow;
        public static String buddyMainMe_noLoginTitle;
        public static String buddyMainMe_memberCardClickDetail;
        public static String buddyMainMe_memberExpiryDate;
        public static String buddyMainMe_memberMemberTier;
        public static String buddyMainMe_memberMyFavorites;
        public static String buddyMainMe_memberMyRedeemedGifts;
        public static String buddyMainMe_memberNoService;
        public static String buddyMainMe_memberSeniorityZero;
        public static String buddyMainMe_memberTenureUnit;
        public static String buddyMainMe_menuApplicationHistory;
        public static String buddyMainMe_menuContactUs;
        public static String buddyMainMe_mySmartWear;
        public static String buddyMainMe_otherMember;
        public static String buddyMainMe_packageDueDate;
        public static String buddyMainMe_roamingData;
        public static String buddyMainMe_serviceCenter;
        public static String buddyMainMe_switchNumber;
        public static String buddyMainMe_tipTextCopy;
        public static String buddyMainMe_titleBalanceCard;
        public static String buddyMainMe_titleBillCard;
        public static String buddyMainMe_titleBillStateInfo;
        public static String buddyMainMe_titleExclusiveService;
        public static String buddyMainMe_titleExclusiveServiceHint;
        public static String buddyMainMe_titleMemberCard;
        public static String buddyMainMe_titleMy;
        public static String buddyMainMe_titleMyService;
        public static String buddyMainMe_titlePlanCard;
        public static String buddyMainMe_trafficDetail;
        public static String buddyMainMe_transferPackage;
        public static String buddyMainMe_uauallyFunction;
        public static String buddyMainMe_unitCampaignInfo;
        public static String buddyMainMe_unlimited;
        public static String buddyMainMe_usageDetail;
        /**
         * This is the last field. New fields placed anywhere in string are public static in the
         * same way and start as null.
         */
        public static String buddyMainMe_waitToPay;
    }

    // Fills the fields of LR.string with the loaded language strings, matched by field name
    public static void initString() {
        // initString is void, so its caller gets no signal of which fields were filled. A caller
        // that must not show null should check the field it reads.
        NetResourceUtils.initLanguageStrings(LR.string.class);
    }
}
