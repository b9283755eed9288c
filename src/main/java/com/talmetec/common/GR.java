/*
 * Holds UI text as public static String fields and has one entry point that hands their holder
 * class to NetResourceUtils. initString passes string.class, the nested holder, so the utility
 * receives the class object rather than an instance. No field has an initializer and none is
 * assigned in this file, so each reads null until something sets it. Callers read values as
 * GR.string.<name>.
 */
package com.talmetec.common;

import com.talmetec.common.utils.NetResourceUtils;

public class GR {

    /**
     * Keeps no state of its own; every call passes the same class object, so repeated calls differ
     * only in what NetResourceUtils does with it.
     */
    public static void initString() {
        NetResourceUtils.initLanguageStrings(string.class);
    }

    /**
     * Final and containing only static fields, so it is used through its class name and is never
     * instantiated here. Field names group by the prefix before the underscore, such as
     * buddyCommon_ or buddyBillRecordDetail_, and the part after the underscore names the message.
     */
    public static final class string {
        /**
         * Every field is a non-final public static String, so any code can overwrite a value after
         * initString runs, and all readers then see the latest write.
         */
        public static String buddyBillPDF_tipsBillNoConfirm;
        public static String buddyBillPDF_tipsOpenFileFail;
        public static String buddyBillPDF_buttonDown;
        public static String buddyHomeTab_homeEmedia;
        public static String buddyHomeTab_giftRedemption;
        public static String buddyHomeIndex_tipsThemeZipDownloaded;
        public static String buddyHomeTab_cart;
        public static String buddyHomeTab_mgh;
        public static String buddyCommon_tipsIcbcPermissionDenied;
        public static String buddyLcs_alertKeyWord;
        public static String buddyLcs_alertButton;
        public static String buddyLcs_alertContent;
        public static String buddyLcs_alertTitle;
        public static String buddyCommon_cancel;
        public static String buddyCommon_confirm;
        public static String buddyCommon_dialogButtonGoSetting;
        public static String buddyCommon_dialogButtonGotIt;
        public static String buddyCommon_fiveExpert;
        public static String buddyCommon_hintSelectBrowser;
        public static String buddyCommon_hintSliderCheck;
        public static String buddyCommon_tipCallHotLineAlert;
        public static String buddyCommon_tipsNoBiometricLockError;
        public static String buddyCommon_tipsNoDeviceLockError;
        public static String buddyCommon_tipAppPleaseInstall;
        public static String buddyCommon_tipAppNoInstall;
        public static String buddyCommon_installHint;
        public static String buddyCommon_tipCheckNetwork;
        public static String buddyCommon_tipCommonError;
        public static String buddyCommon_tipGoOutWebFail;
        public static String buddyCommon_titleReminder;
        public static String buddyCommon_tipMemberCheckError;
        public static String buddyCommon_tipsConfirmLogout;
        public static String buddyCommon_tipMenuDisable;
        public static String buddyCommon_tipMinVersionCode;
        public static String buddyCommon_tipNetworkConnectionError;
        public static String buddyCommon_tipParamNull;
        /**
         * The buddyBillRecordDetail_ and buddyBillRecord_ groups share names such as applyNum and
         * billAmount, yet they are separate fields and can hold different text.
         */
        public static String buddyBillRecordDetail_submitDate;
        public static String buddyBillRecordDetail_serviceType;
        public static String buddyBillRecordDetail_accountNum;
        public static String buddyBillRecordDetail_bankNum;
        public static String buddyBillRecordDetail_payChannel;
        public static String buddyBillRecordDetail_refreshRemind;
        public static String buddyBillRecordDetail_paymentNum;
        public static String buddyBillRecordDetail_paymentAmount;
        public static String buddyBillRecordDetail_paymentDate;
        public static String buddyBillRecordDetail_applyNum;
        public static String buddyBillRecordDetail_status;
        public static String buddyBillRecordDetail_billAmount;
        public static String buddyBillRecordDetail_copy;
        public static String buddyBillRecord_payChannel;
        public static String buddyBillRecord_accountNum;
        public static String buddyBillRecord_refreshRemind;
        public static String buddyBillRecord_paymentDate;
        public static String buddyBillRecord_applyNum;
        public static String buddyBillRecord_submitDate;
        public static String buddyBillRecord_billAmount;
        public static String buddyLoginBiometric_hintBiometricFail;
        public static String buddyLoginBiometric_buttonBiometric;
        public static String buddyBillPDF_title;
        public static String buddyBillPDF_hintNoData;
        public static String buddyRoamingSearch_itemDestinationDesc;
        public static String buddyRoamingSearch_hintCountryEmpty;
        public static String buddyRoamingSearch_buttonSearch;
        public static String buddyRoamingSearch_itemButtonApply;
        public static String buddyRoamingSearch_selectDate;
        public static String buddyRoamingSearch_finalDestination;
        public static String buddyAccessibleNarration_back;
        public static String buddySingleBill_buttonBillPDF;
        public static String buddySwitchNumber_buttonLoginOthers;
        public static String buddySwitchNumber_dialogNowLoginNum;
        public static String buddySwitchNumber_dialogLabelMyNums;
        public static String buddySwitchNumber_dialogTitleChangeAccount;
        public static String buddySwitchNumber_dialogHintMyServiceNums;
    }
}
