/*
 * Describes one payment-history record and turns its raw values into display text. Numeric fields
 * keep their raw value for logic, and the matching ...Str methods prefix '$' to what
 * StringUtils.formatDouble2 returns. Date longs become 'yyyy/MM/dd HH:mm:ss' strings through
 * StringUtils.getTime. Code fields are mapped to labels through the dictionary of the current
 * language, held by the BuddyApplication singleton. Bank and pay-hub numbers fall back to a '-'
 * placeholder, and the ...NotEmpty methods tell that placeholder apart from a real value.
 */
package com.talmetec.model.bill;

import com.talmetec.common.BuddyApplication;
import com.talmetec.utils.StringUtils;

import java.util.List;

public class PayRecord {
    /**
     * A comma-separated list of account numbers; getOnlyTwoAccountNumbers shortens it for display.
     */
    private String accountNumbers;
    /**
     * Held as a long and turned into text only by getApplyDateStr; transactionDate is handled the
     * same way by getTransactionDateStr.
     */
    private long applyDate;
    private String applyNumber;
    private String applyTypeCode;
    private String applyTypeName;
    private double payAmount;
    /**
     * A string status code that both isPaying and getPayStatusStr read.
     */
    private String payStatus;
    private long transactionDate;
    private double billPayableAmount;
    /**
     * Each item pairs one account number with its share of the payment.
     */
    private List<PayItemVO> payItemVOList;
    private String payChannel;
    private String bankNo;
    private double discountAmount;
    private String payHubNo;
    private double realPayAmount;
    private double totalPayAmount;

    // The bank payment history row (GetBankPaymentHistReq) as PayRecordActivity fills it: labels
    // and texts ready to show.
    private String seqNo;
    private String payType;
    private String serviceNo;
    private String reqType;
    private String billIssueDate;
    private String serviceType;
    private String payPhone;
    private String paymentType;
    private String currency;
    private String submitDate;
    private String payResult;
    private String paymentStatus;
    private String bankStatus;
    private String processResult;
    private String payTime;
    private String transMethod;
    private String bankCode;

    public String getPayChannel() {
        return payChannel;
    }

    public void setPayChannel(String payChannel) {
        this.payChannel = payChannel;
    }

    public List<PayItemVO> getPayItemVOList() {
        return payItemVOList;
    }

    public void setPayItemVOList(List<PayItemVO> payItemVOList) {
        this.payItemVOList = payItemVOList;
    }

    public double getTotalPayAmount() {
        return totalPayAmount;
    }

    /**
     * There is no negative check here, unlike the discount and real-pay strings, so a negative
     * total still gets the '$' prefix.
     */
    public String getTotalPayAmountStr(){
        return "$" + StringUtils.formatDouble2(totalPayAmount);
    }
    public void setTotalPayAmount(double totalPayAmount) {
        this.totalPayAmount = totalPayAmount;
    }

    public String getBankNo() {
        // An empty bank number is shown as '-' rather than as an empty string. Callers that need
        // the real value, or want to hide the row, use isBankNoNotEmpty, because the '-'
        // placeholder itself is not empty.
        if(StringUtils.isEmpty(bankNo)){
            return "-";
        }
        return bankNo;
    }

    public boolean isBankNoNotEmpty(){
        return !StringUtils.isEmpty(bankNo);
    }

    public void setBankNo(String bankNo) {
        this.bankNo = bankNo;
    }

    public String getPayHubNo() {
        // Same placeholder rule as getBankNo.
        if(StringUtils.isEmpty(payHubNo)){
            return "-";
        }
        return payHubNo;
    }

    public void setPayHubNo(String payHubNo) {
        this.payHubNo = payHubNo;
    }

    public boolean isPayHubNoNotEmpty() {
        return ! StringUtils.isEmpty(payHubNo);
    }

    public double getDiscountAmount() {
        return discountAmount;
    }

    public String getDiscountAmountStr(){
        // Any negative discount is shown as '-', while zero still goes through the formatter. For
        // example, -1.0 gives '-' and 0.0 gives '$' followed by the formatted zero.
        if(discountAmount < 0){
            return "-";
        }
        return "$" + StringUtils.formatDouble2(discountAmount);
    }

    public void setDiscountAmount(double discountAmount) {
        this.discountAmount = discountAmount;
    }

    public double getRealPayAmount() {
        return realPayAmount;
    }

    public String getRealPayAmountStr(){
        // Same rule as the discount: a negative real amount becomes '-', and zero or more gets the
        // '$' prefix.
        if(realPayAmount < 0){
            return "-";
        }
        return "$" + StringUtils.formatDouble2(realPayAmount);
    }
    public void setRealPayAmount(double realPayAmount) {
        this.realPayAmount = realPayAmount;
    }

    /**
     * One account's share of a payment; its getPayAmountStr uses the same '$' format as the outer
     * amounts.
     */
    public static class PayItemVO {
        private String accountNumber;
        private double payAmount;

        public String getAccountNumber() {
            return accountNumber;
        }

        public void setAccountNumber(String accountNumber) {
            this.accountNumber = accountNumber;
        }

        public double getPayAmount() {
            return payAmount;
        }

        public void setPayAmount(double payAmount) {
            this.payAmount = payAmount;
        }

        public String getPayAmountStr(){
            return "$" + StringUtils.formatDouble2(payAmount);
        }
    }

    public String getAccountNumbers() {
        return accountNumbers;
    }

    /**
     * Keeps the first two entries and adds '...' when there are more: 'A,B,C' gives 'A,B...',
     * while 'A,B' comes back unchanged. accountNumbers must be set, because split is called on it
     * directly. String.split drops trailing empty strings, so 'A,B,' counts as two entries and is
     * returned as is, trailing comma included.
     */
    public String getOnlyTwoAccountNumbers(){
        String[] array = accountNumbers.split(",");
        if(array.length > 2){
            return array[0] + "," + array[1] + "...";
        }
        return accountNumbers;
    }

    public void setAccountNumbers(String accountNumbers) {
        this.accountNumbers = accountNumbers;
    }

    public long getApplyDate() {
        return applyDate;
    }

    /**
     * Uses the same pattern as getTransactionDateStr, so the two dates always show in one format.
     */
    public String getApplyDateStr(){
        return StringUtils.getTime(applyDate, "yyyy/MM/dd HH:mm:ss");
    }

    public void setApplyDate(long applyDate) {
        this.applyDate = applyDate;
    }

    public String getApplyNumber() {
        return applyNumber;
    }

    public void setApplyNumber(String applyNumber) {
        this.applyNumber = applyNumber;
    }

    public String getApplyTypeCode() {
        return applyTypeCode;
    }

    /**
     * The label is looked up on every call, so it follows the app language in use at call time
     * rather than the language when the record was filled.
     */
    public String getApplyTypeCodeStr(){
        //ApplyType
       return  BuddyApplication.getInstance().getLanguage().getDictionaryValue("ApplyType", applyTypeCode);
    }

    /**
     * Maps the channel code through the 'Buddy-pay-title' dictionary; what comes back for an
     * unknown code is up to getDictionaryValue.
     */
    public String getPayChannelStr(){
        return  BuddyApplication.getInstance().getLanguage().getDictionaryValue("Buddy-pay-title", payChannel);
    }

    public void setApplyTypeCode(String applyTypeCode) {
        this.applyTypeCode = applyTypeCode;
    }

    public String getApplyTypeName() {
        return applyTypeName;
    }

    public void setApplyTypeName(String applyTypeName) {
        this.applyTypeName = applyTypeName;
    }

    public double getPayAmount() {
        return payAmount;
    }

    public String getPayAmountStr(){
        return "$" + StringUtils.formatDouble2(payAmount);
    }

    public void setPayAmount(double payAmount) {
        this.payAmount = payAmount;
    }

    public String getPayStatus() {
        return payStatus;
    }

    /**
     * Treats every status other than '2' and '3' as still in progress, so an unknown code also
     * counts as paying. payStatus must be non-null, because equals is called on it.
     */
    public boolean isPaying(){
        return !(payStatus.equals("2") || payStatus.equals("3"));
    }

    public void setPayStatus(String payStatus) {
        this.payStatus = payStatus;
    }

    /**
     * The label comes from the 'Payment_Status' dictionary for the same code that isPaying checks.
     */
    public String getPayStatusStr(){
        return BuddyApplication.getInstance().getLanguage().getDictionaryValue("Payment_Status", payStatus);
    }

    public long getTransactionDate() {
        return transactionDate;
    }

    public void setTransactionDate(long transactionDate) {
        this.transactionDate = transactionDate;
    }

    public String getTransactionDateStr() {
        return StringUtils.getTime(transactionDate, "yyyy/MM/dd HH:mm:ss");
    }

    public double getBillPayableAmount() {
        return billPayableAmount;
    }

    public void setBillPayableAmount(double billPayableAmount) {
        this.billPayableAmount = billPayableAmount;
    }

    /**
     * Always prefixed with '$', with no placeholder for negative values.
     */
    public String getBillPayableAmountStr() {
        return "$" + StringUtils.formatDouble2(billPayableAmount);
    }

    public String getSeqNo() {
        return seqNo;
    }

    public void setSeqNo(String seqNo) {
        this.seqNo = seqNo;
    }

    public void setPayType(String payType) {
        this.payType = payType;
    }

    public String getServiceNo() {
        return serviceNo;
    }

    public void setServiceNo(String serviceNo) {
        this.serviceNo = serviceNo;
    }

    public String getReqType() {
        return reqType;
    }

    public void setReqType(String reqType) {
        this.reqType = reqType;
    }

    public String getBillIssueDate() {
        return billIssueDate;
    }

    public void setBillIssueDate(String billIssueDate) {
        this.billIssueDate = billIssueDate;
    }

    public String getServiceType() {
        return serviceType;
    }

    public void setServiceType(String serviceType) {
        this.serviceType = serviceType;
    }

    public String getPayPhone() {
        return payPhone;
    }

    public void setPayPhone(String payPhone) {
        this.payPhone = payPhone;
    }

    public String getPaymentType() {
        return paymentType;
    }

    public void setPaymentType(String paymentType) {
        this.paymentType = paymentType;
    }

    public String getCurrency() {
        return currency;
    }

    public void setCurrency(String currency) {
        this.currency = currency;
    }

    public String getSubmitDate() {
        return submitDate;
    }

    public void setSubmitDate(String submitDate) {
        this.submitDate = submitDate;
    }

    public String getPayResult() {
        return payResult;
    }

    public void setPayResult(String payResult) {
        this.payResult = payResult;
    }

    public void setPaymentStatus(String paymentStatus) {
        this.paymentStatus = paymentStatus;
    }

    public String getBankStatus() {
        return bankStatus;
    }

    public void setBankStatus(String bankStatus) {
        this.bankStatus = bankStatus;
    }

    public String getProcessResult() {
        return processResult;
    }

    public void setProcessResult(String processResult) {
        this.processResult = processResult;
    }

    public String getPayTime() {
        return payTime;
    }

    public void setPayTime(String payTime) {
        this.payTime = payTime;
    }

    public void setTransMethod(String transMethod) {
        this.transMethod = transMethod;
    }

    public String getBankCode() {
        return bankCode;
    }

    public void setBankCode(String bankCode) {
        this.bankCode = bankCode;
    }
}
