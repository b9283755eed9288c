/*
 * Holds this module's interface texts as public static fields that are filled at run time, not
 * read from Android resources. initString passes the Class object of the nested string holder to
 * NetResourceUtils.initLanguageStrings. The fields have no initializers, so each one reads as null
 * until something assigns it. The values are static and shared by all code in the process.
 */
package com.talmetec.service;

import com.alibaba.fastjson.JSONObject;
import com.talmetec.common.utils.NetResourceUtils;

public class LR {

    /**
     * Callers that read LR.string fields before this runs get null. The holder is passed as a
     * Class object rather than an instance because every field in it is static.
     */
    public static void initString() {
        NetResourceUtils.initLanguageStrings(string.class);
    }

    /**
     * Field names pair a screen prefix with a key, such as
     * BuddyClientVerifySubmitInfo_labCardNumber. The names are what the Class object passed by
     * initString exposes, so renaming a field changes what that code sees. The fields are not
     * final, so they can be reassigned later, and readers get the latest value.
     */
    public static final class string {
        public static String BuddyClientVerifyCommon_btnAlertOk;
        public static String BuddyClientVerifyCommon_labAlertMsg;
        public static String BuddyClientVerifyMain_btnStartVerify;
        public static String BuddyClientVerifyMain_labClientIDVerify;
        public static String BuddyClientVerifyMain_labClientIDVerifySubTitle;
        /**
         * This is the one JSONObject field; every other field here is a String. Code that fills or
         * reads it must handle a structured value rather than plain text.
         */
        public static JSONObject BuddyClientVerifyMain_labReadAndterms;
        public static String BuddyClientVerifyMain_labTermsTip;
        public static String BuddyClientVerifyMain_labTitle;
        /**
         * Texts for the client data submission form, covering buttons, labels, input hints, and
         * the error messages used when a field fails a check.
         */
        public static String BuddyClientVerifySubmitInfo_btnRetry;
        public static String BuddyClientVerifySubmitInfo_btnSubmit;
        public static String BuddyClientVerifySubmitInfo_hintInputFullName;
        public static String BuddyClientVerifySubmitInfo_labArea;
        public static String BuddyClientVerifySubmitInfo_labCardNumber;
        public static String BuddyClientVerifySubmitInfo_labCardNumberError;
        public static String BuddyClientVerifySubmitInfo_labCardType;
        public static String BuddyClientVerifySubmitInfo_labCardTypeFormatError;
        public static String BuddyClientVerifySubmitInfo_labChineseName;
        public static String BuddyClientVerifySubmitInfo_labChineseNameError;
        public static String BuddyClientVerifySubmitInfo_labDate;
        public static String BuddyClientVerifySubmitInfo_labEnName;
        public static String BuddyClientVerifySubmitInfo_labEnNameError;
        public static String BuddyClientVerifySubmitInfo_labEnSurname;
        public static String BuddyClientVerifySubmitInfo_labEnSurnameError;
        public static String BuddyClientVerifySubmitInfo_labErrorBirthday;
        public static String BuddyClientVerifySubmitInfo_labErrorTipNoEmpty;
        public static String BuddyClientVerifySubmitInfo_labInputPlaceholder;
        public static String BuddyClientVerifySubmitInfo_labPopDateTitle;
        public static String BuddyClientVerifySubmitInfo_labPopSexTitle;
        public static String BuddyClientVerifySubmitInfo_labSex;
        public static String BuddyClientVerifySubmitInfo_labSureInfo;
        public static String BuddyClientVerifySubmitInfo_labSureInfoDetail;
        public static String BuddyClientVerifySubmitInfo_labTitle;
        /**
         * The UpdateComponent, UpdateMain, UpdatePhoto and UpdateTakePhoto groups hold the texts
         * of the document update screens, split by screen prefix.
         */
        public static String BuddyClientVerifyUpdateComponent_btnStart;
        public static String BuddyClientVerifyUpdateComponent_hintSelectPassCard;
        public static String BuddyClientVerifyUpdateComponent_labCertificateType;
        public static String BuddyClientVerifyUpdateComponent_labCountries;
        public static String BuddyClientVerifyUpdateComponent_labPopViewCertificateType;
        public static String BuddyClientVerifyUpdateComponent_labPopViewCountries;
        public static String BuddyClientVerifyUpdateComponent_labSelectPlaceholder;
        public static String BuddyClientVerifyUpdateComponent_labTipSelectCertificateType;
        public static String BuddyClientVerifyUpdateComponent_labTipSelectCountries;
        public static String BuddyClientVerifyUpdateComponent_labTitle;
        public static String BuddyClientVerifyUpdateMain_btnStart;
        public static String BuddyClientVerifyUpdateMain_labStep1Title;
        public static String BuddyClientVerifyUpdateMain_labStep2Title;
        public static String BuddyClientVerifyUpdateMain_labTitle;
        public static String BuddyClientVerifyUpdateMain_labUpdateIdSubTitle;
        public static String BuddyClientVerifyUpdateMain_labUpdateIdTitle;
        public static String BuddyClientVerifyUpdatePhoto_btnNextStep;
        public static String BuddyClientVerifyUpdatePhoto_hintCardCheckFail;
        public static String BuddyClientVerifyUpdatePhoto_hintCardCheckSuccess;
        public static String BuddyClientVerifyUpdatePhoto_labAgainTake;
        public static String BuddyClientVerifyUpdatePhoto_labBack;
        public static String BuddyClientVerifyUpdatePhoto_labFront;
        public static String BuddyClientVerifyUpdatePhoto_labTitle;
        public static String BuddyClientVerifyUpdateTakePhoto_HintTakePhoto;
        public static String BuddyClientVerifyUpdateTakePhoto_btnTakePhoto;
        public static String BuddyClientVerifyUpdateTakePhoto_labNewCard;
        public static String BuddyClientVerifyUpdateTakePhoto_labNewCardV2;
        public static String BuddyClientVerifyUpdateTakePhoto_labOldCard;
        public static String BuddyClientVerifyUpdateTakePhoto_labOldCardV2;
        public static String BuddyClientVerifyUpdateTakePhoto_labTakeTip;
        public static String BuddyClientVerifyUpdateTakePhoto_labTitle;
        /**
         * Texts for the contact result screen, followed by the face check start screen with its
         * retry and failure messages.
         */
        public static String BuddyEkycContactUsResult_btnBack;
        public static String BuddyEkycContactUsResult_labDetail;
        public static String BuddyEkycContactUsResult_labMainTitle;
        public static String BuddyEkycContactUsResult_title;
        public static String BuddyEkycFaceStart_btnHaveProblem;
        public static String BuddyEkycFaceStart_btnRetry;
        public static String BuddyEkycFaceStart_btnStart;
        public static String BuddyEkycFaceStart_descFaceCheck;
        public static String BuddyEkycFaceStart_descMyEKeyCheck;
        public static String BuddyEkycFaceStart_dialogFailHint;
        public static String BuddyEkycFaceStart_hintKeepLight;
        public static String BuddyEkycFaceStart_hintWithoutCap;
        public static String BuddyEkycFaceStart_hintWithoutGlasses;
        public static String BuddyEkycFaceStart_labStep1Title;
        public static String BuddyEkycFaceStart_labStep2Title;
        public static String BuddyEkycFaceStart_labTitle;
        public static String BuddyEkycFaceStart_title;
        public static String BuddyEkycFaceStart_verifyFailDescOfReApply;
        public static String BuddyEkycFaceStart_verifyFailDescOfRetry;
        public static String BuddyEkycFaceStart_verifyFailTitle;
        /**
         * The prefixes from here on start with lower-case "buddy". They are kept exactly as
         * written, because the field name is the only key the string class exposes.
         */
        public static String buddyDataService_menuDataTips;
        public static String buddyDataService_title;
        public static String buddyMobileData_menuDataBarring;
        public static String buddyMobileData_menuDataTips;
        public static String buddyMobileData_menuPostPaidPackages;
        public static String buddyMobileData_title;
        public static String buddyMobileVAS_menuUSSD;
        public static String buddyMobileVAS_menuValueAdded;
        public static String buddyMobileVAS_title;
        /**
         * buddyMyUsage_EndDayText starts its key with a capital letter while its neighbours do
         * not. It is a separate field from buddyMyUsage_endTime.
         */
        public static String buddyMyUsage_EndDayText;
        public static String buddyMyUsage_availableBalance;
        public static String buddyMyUsage_buttonBuyData;
        public static String buddyMyUsage_buttonBuyFullSpeedData;
        public static String buddyMyUsage_buttonDetailUsage;
        public static String buddyMyUsage_buttonProductId;
        public static String buddyMyUsage_buttonRoamingCoverage;
        public static String buddyMyUsage_endTime;
        public static String buddyMyUsage_fullSpeedEmptyTip;
        public static String buddyMyUsage_labelActivationNo;
        public static String buddyMyUsage_labelExpirationDate;
        public static String buddyMyUsage_labelPrimaryCard;
        public static String buddyMyUsage_labelSecondaryCard;
        public static String buddyMyUsage_labelWearEsimCard;
        public static String buddyMyUsage_tipContent;
        public static String buddyMyUsage_title;
        public static String buddyMyUsage_titleRightButtonText;
        public static String buddyMyUsage_titleSelectSim;
        public static String buddyMyUsage_totalBalance;
        public static String buddyMyUsage_unlimited;
        public static String buddyMyUsage_usedBalance;
        /**
         * The last group holds the menu texts and title of the services enquiry screen.
         */
        public static String buddyServicesEnquiry_menuDataService;
        public static String buddyServicesEnquiry_menuIDD;
        public static String buddyServicesEnquiry_menuUSSD;
        public static String buddyServicesEnquiry_menuValueAdded;
        public static String buddyServicesEnquiry_title;
    }
}
