/*
 * Holds the app's user state: service number, account, decoded member id, service category code,
 * tier, VIP/eSIM/JOS flags and related values. A visitor is represented by serviceNo equal to
 * NO_LOGIN, as built by createDefaultAppConfig. setInitReturn copies a login init payload into the
 * fields. Derived helpers map raw codes to ServiceNumTypeEnum and SecondSimTypeEnum. The birthday
 * checks combine the login state, member id and birth month with a per-member, per-month key read
 * through SPUtils.
 */
package com.talmetec.common.db.model;

import com.talmetec.common.model.login.InitDataReturn;
import com.talmetec.common.utils.SPUtils;
import com.talmetec.common.utils.TimeUtils;
import com.ibm.misc.BASE64Decoder;
import com.zenmeno.commonlib.utils.CodeUtils;

import java.io.IOException;
import java.util.Calendar;
import java.util.Map;

public class AppConfig {
    /**
     * Sentinel service number for the signed-out state; isLogin compares serviceNo against it.
     */
    public static final String NO_LOGIN = "VISITOR";

    private String serviceNo;
    private String accountNumber;
    private String guid;
    private String authorization;
    private String searchHistoriesJson;
    private String memberId;
    private String memberContactNum;
    private String tierSeqNum;
    private String pointDate;
    private String tier;
    /**
     * Raw numeric category code; getServiceNumTypeEnum interprets it, and null counts as UNKNOWN.
     */
    private Integer serviceNumType;
    private Long lastNoticeUpdateTime;

    /**
     * Compared with the current month, numbered 1 to 12, in isInBirthdayMonth, so the default 0
     * never matches.
     */
    private int birthMonth;//生日月份

    private boolean isVIP;//是否VIP

    private String secondSimMembership;

    private boolean isEsimFlag;

    private boolean isJosFlag;


    /**
     * Not set by setInitReturn or the full constructor; only setLoginInit changes it.
     */
    private boolean isLoginInit;

    private Map<String, String> josServiceNumberMap;

    /**
     * Account number is overwritten only when the payload has a non-empty one, so an existing
     * value survives an empty field. The other fields are overwritten unconditionally, including
     * with null. The member id arrives base64-encoded and is decoded into a String with the
     * platform default charset. An empty member id becomes null. A decode IOException is only
     * printed, and the previous member id stays in place.
     */
    public void setInitReturn(InitDataReturn init) {
        if (CodeUtils.isNotEmpty(init.getAccountNumber()))
            setAccountNumber(init.getAccountNumber());
        setBirthMonth(init.getBirthMonth());

        BASE64Decoder b64d = new BASE64Decoder();

        try {
            setMemberId(CodeUtils.isEmpty(init.getMemberId()) ? null : new String(b64d.decodeBuffer(init.getMemberId())));
        } catch (IOException e) {
            e.printStackTrace();
        }

        setSecondSimMembership(init.getSecondSimMembership());

        setServiceNumType(init.getServiceCategoryCode());
        setTier(init.getLoyaltyTier());

        setVIP(init.isVIP());
        setJosFlag(init.isJosFlag());
        setEsimFlag(init.isEsimFlag());
        setJosServiceNumberMap(init.getJosServiceNumberMap());
        setIsSubsOfCTM(init.isSubsOfCTM());
    }

    /**
     * Sets every persisted field; josServiceNumberMap and isLoginInit keep their defaults.
     */
    public AppConfig(String serviceNo, String accountNumber, String guid, String authorization, String searchHistoriesJson, String memberId,
                     Integer serviceNumType, Long lastNoticeUpdateTime, String memberContactNum, String tierSeqNum, String tier, String pointDate,
                     int birthMonth, boolean isVIP, String secondSimMembership, boolean isEsimFlag, boolean isJosFlag, Boolean isSubsOfCTM) {
        this.serviceNo = serviceNo;
        this.accountNumber = accountNumber;
        this.guid = guid;
        this.authorization = authorization;
        this.searchHistoriesJson = searchHistoriesJson;
        this.memberId = memberId;
        this.serviceNumType = serviceNumType;
        this.lastNoticeUpdateTime = lastNoticeUpdateTime;

        this.memberContactNum = memberContactNum;
        this.tierSeqNum = tierSeqNum;

        this.tier = tier;
        this.pointDate = pointDate;

        this.birthMonth = birthMonth;
        this.isVIP = isVIP;
        this.secondSimMembership = secondSimMembership;
        this.isEsimFlag = isEsimFlag;
        this.isJosFlag = isJosFlag;
        this.isSubsOfCTM = isSubsOfCTM;
    }


    public AppConfig() {
    }

    public boolean isEsimFlag() {
        return isEsimFlag;
    }

    public void setEsimFlag(boolean esimFlag) {
        isEsimFlag = esimFlag;
    }

    public boolean isJosFlag() {
        return isJosFlag;
    }

    public void setJosFlag(boolean josFlag) {
        isJosFlag = josFlag;
    }

    public Map<String, String> getJosServiceNumberMap() {
        return josServiceNumberMap;
    }

    public void setJosServiceNumberMap(Map<String, String> josServiceNumberMap) {
        this.josServiceNumberMap = josServiceNumberMap;
    }

    public String getPointDate() {
        return pointDate;
    }

    public void setPointDate(String pointDate) {
        this.pointDate = pointDate;
    }

    public String getAccountNumber() {
        return accountNumber;
    }

    public void setAccountNumber(String accountNumber) {
        this.accountNumber = accountNumber;
    }

    public String getSecondSimMembership() {
        return secondSimMembership;
    }

    public void setSecondSimMembership(String secondSimMembership) {
        this.secondSimMembership = secondSimMembership;
    }

    public boolean isVIP() {
        return isVIP;
    }

    public void setVIP(boolean VIP) {
        isVIP = VIP;
    }

    public int getBirthMonth() {
        return birthMonth;
    }

    public void setBirthMonth(int birthMonth) {
        this.birthMonth = birthMonth;
    }

    public String getMemberContactNum() {
        return memberContactNum;
    }

    public void setMemberContactNum(String memberContactNum) {
        this.memberContactNum = memberContactNum;
    }

    public String getTierSeqNum() {
        return tierSeqNum;
    }

    public String getTier() {
        return tier;
    }

    public void setTier(String tier) {
        this.tier = tier;
    }

    public void setTierSeqNum(String tierSeqNum) {
        this.tierSeqNum = tierSeqNum;
    }

    public Long getLastNoticeUpdateTime() {
        return lastNoticeUpdateTime;
    }

    public void setLastNoticeUpdateTime(Long lastNoticeUpdateTime) {
        this.lastNoticeUpdateTime = lastNoticeUpdateTime;
    }

    public String getMemberId() {
        return memberId;
    }

    public void setMemberId(String memberId) {
        this.memberId = memberId;
    }

    public boolean isLoginInit() {
        return isLoginInit;
    }

    public void setLoginInit(boolean loginInit) {
        isLoginInit = loginInit;
    }

    public String getServiceNo() {
        return serviceNo;
    }

    public void setServiceNo(String serviceNo) {
        this.serviceNo = serviceNo;
    }


    public String getGuid() {
        return this.guid;
    }

    public void setGuid(String guid) {
        this.guid = guid;
    }

    public String getAuthorization() {
        return this.authorization;
    }

    public void setAuthorization(String authorization) {
        this.authorization = authorization;
    }

    public String getSearchHistoriesJson() {
        return this.searchHistoriesJson;
    }

    public void setSearchHistoriesJson(String searchHistoriesJson) {
        this.searchHistoriesJson = searchHistoriesJson;
    }

    public Integer getServiceNumType() {
        return this.serviceNumType;
    }

    public void setServiceNumType(Integer serviceNumType) {
        this.serviceNumType = serviceNumType;
    }

    /**
     * Stores the constant's numeric code, e.g. INTERNET stores 503; a null argument throws
     * NullPointerException.
     */
    public void setServiceNumTypeEnum(ServiceNumTypeEnum serviceNumTypeEnum) {
        this.serviceNumType = serviceNumTypeEnum.getValue();
    }

    /**
     * Matches secondSimMembership against new values only: "MOTHER" gives MOTHER and "SON" gives
     * SECOND. Empty input, the old codes "L"/"M", "FAMILY" and anything else give NON, so FAMILY
     * is never returned here.
     */
    public SecondSimTypeEnum getSecondSimTypeEnum() {
        if(CodeUtils.isEmpty(secondSimMembership)) return SecondSimTypeEnum.NON;
        if(secondSimMembership.equals(SecondSimTypeEnum.MOTHER.getNewValue())) return SecondSimTypeEnum.MOTHER;
        if(secondSimMembership.equals(SecondSimTypeEnum.SECOND.getNewValue())) return SecondSimTypeEnum.SECOND;
        return SecondSimTypeEnum.NON;
    }


    /**
     * The == comparisons unbox serviceNumType, which is why null is handled first. For example,
     * 8006 yields MOBILE_POSTPAID. VIP_CARD's -888 is not checked, so it and any unlisted code
     * yield UNKNOWN.
     */
    public ServiceNumTypeEnum getServiceNumTypeEnum(){
        if (serviceNumType == null) return ServiceNumTypeEnum.UNKNOWN;
        else if (serviceNumType == ServiceNumTypeEnum.MOBILE_PREPAID.getValue()) return ServiceNumTypeEnum.MOBILE_PREPAID;
        else if (serviceNumType == ServiceNumTypeEnum.MOBILE_POSTPAID.getValue()) return ServiceNumTypeEnum.MOBILE_POSTPAID;
        else if (serviceNumType == ServiceNumTypeEnum.FIX_LIN.getValue()) return ServiceNumTypeEnum.FIX_LIN;
        else if (serviceNumType == ServiceNumTypeEnum.INTERNET.getValue()) return ServiceNumTypeEnum.INTERNET;
        else return ServiceNumTypeEnum.UNKNOWN;

    }

    /**
     * True for any serviceNo other than NO_LOGIN, including null.
     */
    public boolean isLogin(){
        return !NO_LOGIN.equals(getServiceNo());
    }

    /**
     * Every other field is left at its default, and serviceNo is set so that isLogin returns
     * false.
     */
    public static AppConfig createDefaultAppConfig() {
        AppConfig defaultAppConfig = new AppConfig();
        defaultAppConfig.setServiceNo(NO_LOGIN);
        return defaultAppConfig;
    }

    /**
     * Second accessor pair for the same isVIP field used by isVIP and setVIP.
     */
    public boolean getIsVIP() {
        return this.isVIP;
    }

    public void setIsVIP(boolean isVIP) {
        this.isVIP = isVIP;
    }

    /**
     * True when isInBirthdayMonth holds and SPUtils.getBoolean returns false for this month's key.
     */
    public boolean checkBirthdayOfLocal(){
        return isInBirthdayMonth() && !SPUtils.getBoolean(getBirthdayKey());
    }

    /**
     * Member id followed by the current year and month in yyyy-MM form, so the stored flag is
     * separate per member and starts fresh each calendar month. A null member id is concatenated
     * as "null".
     */
    public String getBirthdayKey(){
        return getMemberId() + TimeUtils.millis2String(System.currentTimeMillis(), "yyyy-MM");
    }

    public boolean isInBirthdayMonth(){
        // Calendar.MONTH counts from 0, so adding 1 aligns it with birthMonth, e.g. March gives 2
        // + 1 = 3.
        int cMonth = Calendar.getInstance().get(Calendar.MONTH) + 1;
        return isLogin() && CodeUtils.isNotEmpty(getMemberId()) && getBirthMonth() == cMonth;
    }

    /**
     * Second accessor pair for the same isEsimFlag field used by isEsimFlag and setEsimFlag; the
     * same holds for the isJosFlag pair below.
     */
    public boolean getIsEsimFlag() {
        return this.isEsimFlag;
    }

    public void setIsEsimFlag(boolean isEsimFlag) {
        this.isEsimFlag = isEsimFlag;
    }

    public boolean getIsJosFlag() {
        return this.isJosFlag;
    }

    public void setIsJosFlag(boolean isJosFlag) {
        this.isJosFlag = isJosFlag;
    }

    /**
     * Each constant pairs a permission name, matched by checkPermCategory, with a numeric code,
     * matched by getServiceNumTypeEnum.
     */
    public enum ServiceNumTypeEnum {
        MOBILE_PREPAID("Mobile", 1),
        MOBILE_POSTPAID("Mobile_Postpaid", 8006),
        FIX_LIN("Fixed_Line", 501),
        INTERNET("Internet", 503),
        VIP_CARD("Vip_Card", -888),
        UNKNOWN("UNKNOWN", -1);

        private int value;
        private String name;

        ServiceNumTypeEnum(String name, int value) {
            this.name = name;
            this.value = value;
        }

        public int getValue() {
            return value;
        }

        public String getName() {
            return name;
        }

        /**
         * Splits on commas and compares each part with this constant's name exactly, with no
         * trimming, so "Mobile, Internet" does not match INTERNET because of the leading space. A
         * null argument throws.
         */
        public boolean checkPermCategory(String permCategory){
            String[] categories = permCategory.split(",");
            for (String category : categories) {
                if (category.equals(getName())) return true;
            }
            return false;
        }
    }

    /**
     * Each constant has a new and an old string code; getSecondSimTypeEnum compares only new
     * values. The setters change a constant shared by the whole process.
     */
    public enum SecondSimTypeEnum{
        MOTHER("MOTHER","L"),
        SECOND("SON","M"),
        NON("NON","NA"),
        FAMILY("FAMILY", "FAMILY"),
        ;
        private String newValue;
        private String oldValue;

        SecondSimTypeEnum(String newValue, String oldValue) {
            this.newValue = newValue;
            this.oldValue = oldValue;
        }

        public String getNewValue() {
            return newValue;
        }

        public void setNewValue(String newValue) {
            this.newValue = newValue;
        }

        public String getOldValue() {
            return oldValue;
        }

        public void setOldValue(String oldValue) {
            this.oldValue = oldValue;
        }
    }

    /**
     * An unset value reads as false.
     */
    public Boolean getIsSubsOfCTM() {
        return this.isSubsOfCTM == null ? false : this.isSubsOfCTM;
    }

    public void setIsSubsOfCTM(Boolean isSubsOfCTM) {
        this.isSubsOfCTM = isSubsOfCTM;
    }

    /**
     * Boxed so it can be absent; the full constructor and setInitReturn may store null here.
     */
    private Boolean isSubsOfCTM;
}
