/*
 * Groups the account details shown on a main card: membership, bill, prepaid balance and usage,
 * each in its own nested bean, plus a card type and a corporate-user flag. Besides the accessors,
 * it offers a static formatter that turns a server expiration date into the shown deadline, a
 * shallow clone, and a bill rule that decides whether an overdue hint appears. The beans keep
 * server values as given, with amounts as doubles or strings.
 */
package com.talmetec.home.model.home;

import com.talmetec.common.utils.TimeUtils;
import com.zenmeno.commonlib.utils.CodeUtils;

import java.util.Calendar;
import java.util.Date;

public class MainCardInfoContent implements Cloneable {
    /**
     * Uses the same MemberVOBean type as memberVO, so the VIP and regular membership share one set
     * of fields.
     */
    private MemberVOBean vipMemberVO;
    private String cardType;
    private BillVOBean billVO;
    private MemberVOBean memberVO;
    private PrepaidVOBean prepaidVO;
    private UsageVOBean usageVO;
    private boolean isCorpUser;

    /**
     * 将服务器返回的到期日期提前一天，按当天23:59显示
     *
     * @param serverExpirationDate 服务器原始返回值
     * @return dd/MM/yyyy 23:59 格式的到期时间，为空时返回"--"
     */
    public static String getShowExpirationDate(String serverExpirationDate) {
        // The deadline shown is the end of the day before the server's date. The string is parsed
        // as dd/MM/yyyy, one day is subtracted, and the time comes from the literal 23:59 in the
        // output pattern, not from the calendar. Calendar.add rolls over month and year ends, so
        // the first day of a month becomes the last day of the month before.
        if (CodeUtils.isNotEmpty(serverExpirationDate)) {
            Date date = TimeUtils.string2Date(serverExpirationDate, "dd/MM/yyyy");
            // Calendar.getInstance() uses the default time zone and locale.
            Calendar instance = Calendar.getInstance();
            instance.setTime(date);
            instance.add(Calendar.DATE, -1);
            return TimeUtils.date2String(instance.getTime(), "dd/MM/yyyy 23:59");

        } else {

            // Empty input gives the placeholder without any parsing.
            return "--";
        }


    }

    @Override
    public MainCardInfoContent clone() throws CloneNotSupportedException {
        // Object.clone copies fields shallowly, so the copy shares the same vipMemberVO, billVO,
        // memberVO, prepaidVO and usageVO objects. Changing a nested bean through the clone also
        // changes it for the original.
        return (MainCardInfoContent) super.clone();
    }

    public MemberVOBean getVipMemberVO() {
        return vipMemberVO;
    }

    public void setVipMemberVO(MemberVOBean vipMemberVO) {
        this.vipMemberVO = vipMemberVO;
    }

    public boolean isCorpUser() {
        return isCorpUser;
    }

    public void setCorpUser(boolean corpUser) {
        isCorpUser = corpUser;
    }

    public String getCardType() {
        return cardType;
    }

    public void setCardType(String cardType) {
        this.cardType = cardType;
    }

    public BillVOBean getBillVO() {
        return billVO;
    }

    public void setBillVO(BillVOBean billVO) {
        this.billVO = billVO;
    }

    public MemberVOBean getMemberVO() {
        return memberVO;
    }

    public void setMemberVO(MemberVOBean memberVO) {
        this.memberVO = memberVO;
    }

    public PrepaidVOBean getPrepaidVO() {
        return prepaidVO;
    }

    public void setPrepaidVO(PrepaidVOBean prepaidVO) {
        this.prepaidVO = prepaidVO;
    }

    public UsageVOBean getUsageVO() {
        return usageVO;
    }

    public void setUsageVO(UsageVOBean usageVO) {
        this.usageVO = usageVO;
    }

    /**
     * Used for both the regular and the VIP membership. Points and dates are kept as the strings
     * received.
     */
    public static class MemberVOBean {

        private String cardNo;
        private String effectivedate;
        private boolean isMember;
        private String memberPoint;
        private String memberPointExpiryDate;
        // vip会员类型
        private String tier;
        //vip会员名称
        private String vipName;

        public String getCardNo() {
            return cardNo;
        }

        public void setCardNo(String cardNo) {
            this.cardNo = cardNo;
        }

        public String getEffectivedate() {
            return effectivedate;
        }

        public void setEffectivedate(String effectivedate) {
            this.effectivedate = effectivedate;
        }

        public boolean isIsMember() {
            return isMember;
        }

        public void setIsMember(boolean isMember) {
            this.isMember = isMember;
        }

        public String getMemberPoint() {
            return memberPoint;
        }

        public void setMemberPoint(String memberPoint) {
            this.memberPoint = memberPoint;
        }

        public String getMemberPointExpiryDate() {
            return memberPointExpiryDate;
        }

        public void setMemberPointExpiryDate(String memberPointExpiryDate) {
            this.memberPointExpiryDate = memberPointExpiryDate;
        }

        public String getTier() {
            return tier;
        }

        public void setTier(String tier) {
            this.tier = tier;
        }

        public String getVipName() {
            return vipName;
        }

        public void setVipName(String vipName) {
            this.vipName = vipName;
        }
    }

    public static class BillVOBean {

        private double previousBillAmount;
        /**
         * isClearBill and sameNameAndRegisterAccountIsClearBill are separate flags, and nothing
         * here keeps them consistent.
         */
        private boolean isClearBill;
        /**
         * Only a value above zero can turn on the overdue hint.
         */
        private int overDueDate;
        private String paymentDueDate;
        private double totalAmountDue;
        // 如果和注册帐号一样，是否没有欠费标识
        private boolean sameNameAndRegisterAccountIsClearBill;

        public boolean isSameNameAndRegisterAccountIsClearBill() {
            return sameNameAndRegisterAccountIsClearBill;
        }

        public void setSameNameAndRegisterAccountIsClearBill(boolean sameNameAndRegisterAccountIsClearBill) {
            this.sameNameAndRegisterAccountIsClearBill = sameNameAndRegisterAccountIsClearBill;
        }

        public boolean isIsClearBill() {
            return isClearBill;
        }

        public void setIsClearBill(boolean isClearBill) {
            this.isClearBill = isClearBill;
        }

        public int getOverDueDate() {
            return overDueDate;
        }

        public void setOverDueDate(int overDueDate) {
            this.overDueDate = overDueDate;
        }

        public String getPaymentDueDate() {
            return paymentDueDate;
        }

        public void setPaymentDueDate(String paymentDueDate) {
            this.paymentDueDate = paymentDueDate;
        }

        public double getPreviousBillAmount() {
            return previousBillAmount;
        }

        public void setPreviousBillAmount(double previousBillAmount) {
            this.previousBillAmount = previousBillAmount;
        }

        public double getTotalAmountDue() {
            return totalAmountDue;
        }

        public void setTotalAmountDue(double totalAmountDue) {
            this.totalAmountDue = totalAmountDue;
        }


        /**
         * True only when overDueDate is above zero and totalAmountDue is at least 10. For example,
         * 3 with 9.99 due gives false, 3 with 10.0 gives true, and 0 gives false for any amount.
         * The amount is a double, so a total that rounding leaves just under 10 fails the test.
         */
        public boolean isShowOverHint() {
            return (getOverDueDate() > 0 && getTotalAmountDue() >= 10);
        }
    }

    public static class PrepaidVOBean {

        private double balance;
        /**
         * Set from outside; nothing here derives it from expirationDate or balance.
         */
        private boolean isNeedPrepaidCardExpiredPrompt;
        private String expirationDate;

        public boolean isNeedPrepaidCardExpiredPrompt() {
            return isNeedPrepaidCardExpiredPrompt;
        }

        public void setNeedPrepaidCardExpiredPrompt(boolean needPrepaidCardExpiredPrompt) {
            isNeedPrepaidCardExpiredPrompt = needPrepaidCardExpiredPrompt;
        }

        public double getBalance() {
            return balance;
        }

        public void setBalance(double balance) {
            this.balance = balance;
        }

        public String getExpirationDate() {
            return expirationDate;
        }

        public void setExpirationDate(String expirationDate) {
            this.expirationDate = expirationDate;
        }
    }

    public static class UsageVOBean {

        /**
         * These balances are strings, so comparing or adding them needs parsing first.
         */
        private String availableBalance;
        private String categoryType;
        private String dataUnit;
        private boolean isUnlimited;
        private String totalBalance;
        private String usedBalance;

        public String getAvailableBalance() {
            return availableBalance;
        }

        public void setAvailableBalance(String availableBalance) {
            this.availableBalance = availableBalance;
        }

        public String getCategoryType() {
            return categoryType;
        }

        public void setCategoryType(String categoryType) {
            this.categoryType = categoryType;
        }

        public String getDataUnit() {
            return dataUnit;
        }

        public void setDataUnit(String dataUnit) {
            this.dataUnit = dataUnit;
        }

        public boolean isIsUnlimited() {
            return isUnlimited;
        }

        public void setIsUnlimited(boolean isUnlimited) {
            this.isUnlimited = isUnlimited;
        }

        public String getTotalBalance() {
            return totalBalance;
        }

        public void setTotalBalance(String totalBalance) {
            this.totalBalance = totalBalance;
        }

        public String getUsedBalance() {
            return usedBalance;
        }

        public void setUsedBalance(String usedBalance) {
            this.usedBalance = usedBalance;
        }
    }
}
