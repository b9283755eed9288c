/*
 * Holds a bill summary reply as a Serializable object, both at account level and as a list of
 * per-bill BillInfoBean entries, along with BillType line items and image items. Besides plain
 * accessors, several getters build display text: amounts go through String.valueOf, long dates
 * become "dd/MM/yyyy" text through StringUtils.getTime with 0 shown as "-", the account number is
 * joined to cd with a hyphen unless cd is -1, and service numbers are joined into one line.
 * BillInfoBean is a static nested class, so it keeps its own copies of these fields and never
 * reads the outer instance's.
 */
package com.talmetec.model.json.response;

import com.talmetec.common.model.bill.BillImageItem;
import com.talmetec.utils.StringUtils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class MobileBillSummaryResponse implements Serializable {

    private String message;

    private String status;

    /**
     * A primitive, so a missing value reads as 0.0 and getPreviousBillAmountStr then gives "0.0"
     * rather than an empty text.
     */
    private double previousBillAmount;

    private String acctNo;

    private String acctType;

    private String prevAmount;

    /**
     * Named like the java.util.List interface; Java keeps type and variable names apart, so
     * List<BillType> here still means the interface, while List alone, as in toString, means this
     * field.
     */
    private List<BillType> List;

    private String uuid;
    /**
     * Per-bill entries, returned as stored and null when absent, unlike serviceNumberList, which
     * its getter replaces with an empty list.
     */
    private List<BillInfoBean> billInfo;

    private List<BillImageItem> billInfoVoList;
    private List<String> serviceNumberList;
    /**
     * Only -1 suppresses the suffix in the account getters; an unset cd stays 0 and is shown, so
     * 12345 with cd 0 reads "12345-0".
     */
    private int cd;
    /**
     * Kept as an int, so leading zeros in an account number are lost and values above 2147483647
     * do not fit.
     */
    private int accountNumber;
    private boolean isCorpUser;
    private boolean check;
    private String billType;
    private double totalAmountDue;
    private boolean allowSelect;

    /**
     * 0 is treated as no date by getPaymentDueDateStr, which then returns "-".
     */
    private long paymentDueDate;
    private String isAutoPay;
    private String isAutoPayMsg;

    /**
     * The legacy bill summary's amount due and its issue and due dates ("dd/MM/yyyy").
     */
    private String acctAmount;
    private String billIssueDate;
    private String payDueDate;

    public String getAcctAmount() {
        return acctAmount;
    }

    public String getBillIssueDate() {
        return billIssueDate;
    }

    public String getPayDueDate() {
        return payDueDate;
    }

    public List<BillInfoBean> getBillInfo() {
        return billInfo;
    }

    public boolean isAllowSelect() {
        return allowSelect;
    }

    public void setAllowSelect(boolean allowSelect) {
        this.allowSelect = allowSelect;
    }

    public String getUuid() {
        return uuid;
    }

    public void setUuid(String uuid) {
        this.uuid = uuid;
    }

    public List<BillImageItem> getBillInfoVoList() {
        return billInfoVoList;
    }

    public void setBillInfoVoList(final List<BillImageItem> billInfoVoList) {
        this.billInfoVoList = billInfoVoList;
    }

    /**
     * String.valueOf(double) keeps Java's double text form: 12.5 gives "12.5", 100 gives "100.0"
     * and 12000000 gives "1.2E7", so callers that need a fixed number of decimals must format the
     * double themselves.
     */
    public String getTotalAmountDueStr() {
        return String.valueOf(totalAmountDue);
    }

    public double getTotalAmountDue() {
        return totalAmountDue;
    }

    public void setTotalAmountDue(double totalAmountDue) {
        this.totalAmountDue = totalAmountDue;
    }

    public String getBillType() {
        return billType;
    }

    public void setBillType(String billType) {
        this.billType = billType;
    }

    public boolean isCheck() {
        return check;
    }

    public void setCheck(boolean check) {
        this.check = check;
    }

    public boolean isCorpUser() {
        return isCorpUser;
    }

    public void setCorpUser(boolean corpUser) {
        isCorpUser = corpUser;
    }

    /**
     * Builds the account label from the int fields: accountNumber 12345 with cd 6 gives "12345-6",
     * and with cd -1 gives "12345". The empty-string concatenation turns the int into text before
     * the conditional part is appended.
     */
    public String getAccountNumberAndCd() {
        return accountNumber + "" + (cd != -1 ? ("-" + cd) : "");
    }

    public int getAccountNumber() {
        return accountNumber;
    }

    public void setAccountNumber(final int accountNumber) {
        this.accountNumber = accountNumber;
    }

    public int getCd() {
        return cd;
    }

    public void setCd(final int cd) {
        this.cd = cd;
    }

    /**
     * A missing list yields a new empty ArrayList on each call that is never stored, so adding to
     * it does not change this object; a set list is returned itself.
     */
    public List<String> getServiceNumberList() {
        return serviceNumberList == null ? new ArrayList<>() : serviceNumberList;
    }

    /**
     * Reads the field directly, so unlike getServiceNumberList it needs the list to be set. For
     * the usual list types toString gives "[111, 222]", and stripping every bracket leaves "111,
     * 222"; brackets inside an element are removed too.
     */
    public String getServiceNumberListStr() {
        return serviceNumberList.toString().replaceAll("\\[", "").replaceAll("\\]", "");
    }

    public void setServiceNumberList(final List<String> serviceNumberList) {
        this.serviceNumberList = serviceNumberList;
    }

    private String serviceNo;

    /**
     * Like paymentDueDate, 0 stands for no date and is shown as "-" by getCycleDateStr.
     */
    private long cycleDate;

    private String billCycle;

    private String qrCode;

    public String getServiceNo() {
        return serviceNo;
    }

    public void setServiceNo(String serviceNo) {
        this.serviceNo = serviceNo;
    }

    public long getCycleDate() {
        return cycleDate;
    }

    /**
     * Any value other than 0 is formatted through StringUtils.getTime with the day-first pattern.
     */
    public String getCycleDateStr() {
        if (cycleDate == 0) return "-";
        return StringUtils.getTime(cycleDate, "dd/MM/yyyy");
    }

    public void setCycleDate(long cycleDate) {
        this.cycleDate = cycleDate;
    }

    public double getPreviousBillAmount() {
        return previousBillAmount;
    }

    /**
     * Same double-to-text conversion as getTotalAmountDueStr, e.g. 45.0 gives "45.0".
     */
    public String getPreviousBillAmountStr() {
        return String.valueOf(previousBillAmount);
    }

    public void setPreviousBillAmount(double previousBillAmount) {
        this.previousBillAmount = previousBillAmount;
    }

    public String getAcctNo() {
        return cd == -1 ? (accountNumber + "") : (accountNumber + "-" + cd);
    }

    public void setAcctNo(String acctNo) {
        this.acctNo = acctNo;
    }

    public String getAcctType() {
        return acctType;
    }

    public void setAcctType(String acctType) {
        this.acctType = acctType;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public String getPaymentDueDateStr() {
        if (paymentDueDate == 0) return "-";
        return StringUtils.getTime(paymentDueDate, "dd/MM/yyyy");
    }

    public long getPaymentDueDate() {
        return paymentDueDate;
    }

    public void setPaymentDueDate(long paymentDueDate) {
        this.paymentDueDate = paymentDueDate;
    }

    public String getPrevAmount() {
        return prevAmount;
    }

    public void setPrevAmount(String prevAmount) {
        this.prevAmount = prevAmount;
    }

    public String getQrCode() {
        return qrCode;
    }

    public void setQrCode(String qrCode) {
        this.qrCode = qrCode;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public List<BillType> getList() {
        return List;
    }

    public void setList(List<BillType> List) {
        this.List = List;
    }

    /**
     * Prints only some fields: uuid, billInfo, account number, cd, service numbers, total due, the
     * auto-pay values and the legacy amount and dates are left out, and dates appear as raw long
     * values, not formatted.
     */
    @Override
    public String toString() {
        return "MobileBillSummaryResponse{" +
                "previousBillAmount='" + previousBillAmount + '\'' +
                ", acctNo='" + acctNo + '\'' +
                ", acctType='" + acctType + '\'' +
                ", cycleDate='" + cycleDate + '\'' +
                ", message='" + message + '\'' +
                ", paymentDueDate='" + paymentDueDate + '\'' +
                ", prevAmount='" + prevAmount + '\'' +
                ", qrCode='" + qrCode + '\'' +
                ", status='" + status + '\'' +
                ", List=" + List +
                ", billCycle=" + billCycle +
                '}';
    }

    public String getBillCycle() {
        return billCycle;
    }

    public void setBillCycle(String billCycle) {
        this.billCycle = billCycle;
    }

    public String getIsAutoPay() {
        return isAutoPay;
    }

    public void setIsAutoPay(String isAutoPay) {
        this.isAutoPay = isAutoPay;
    }

    public String getIsAutoPayMsg() {
        return isAutoPayMsg;
    }

    public void setIsAutoPayMsg(String isAutoPayMsg) {
        this.isAutoPayMsg = isAutoPayMsg;
    }

    /**
     * One line item of the summary, with the amount kept as text and never parsed here.
     */
    public static class BillType implements Serializable {

        private String amount;

        private String description;

        public String getAmount() {
            return amount;
        }

        public void setAmount(String amount) {
            this.amount = amount;
        }

        public String getDescription() {
            return description;
        }

        public void setDescription(String description) {
            this.description = description;
        }

        @Override
        public String toString() {
            return "BillType{" +
                    "amount='" + amount + '\'' +
                    ", description='" + description + '\'' +
                    '}';
        }
    }

    /**
     * Per-bill entry that repeats most account-level fields. Being static nested, its
     * accountNumber, cd, serviceNumberList and the rest are its own, so filling the outer object
     * does not fill its entries.
     */
    public static class BillInfoBean implements Serializable {

        private String acctNo;

        private String acctType;

        private long cycleDate;

        private String message;

        private long paymentDueDate;

        private String prevAmount;

        private double previousBillAmount;

        private String qrCode;

        private String status;

        private String serviceNo;

        private String billCycle;

        private String uuid;

        /**
         * The legacy summary's per-bill amount, issue and due dates ("dd/MM/yyyy") and service type
         * (M, I or F).
         */
        private String acctAmount;
        private String billIssueDate;
        private String payDueDate;
        private String serviceType;

        public String getAcctAmount() {
            return acctAmount;
        }

        public String getBillIssueDate() {
            return billIssueDate;
        }

        public String getPayDueDate() {
            return payDueDate;
        }

        public String getServiceType() {
            return serviceType;
        }

        public String getUuid() {
            return uuid;
        }

        public void setUuid(String uuid) {
            this.uuid = uuid;
        }

        public double getPreviousBillAmount() {
            return previousBillAmount;
        }

        public void setPreviousBillAmount(double previousBillAmount) {
            this.previousBillAmount = previousBillAmount;
        }

        public String getAcctNo() {
            return cd == -1 ? (accountNumber + "") : (accountNumber + "-" + cd);
        }

        public void setAcctNo(String acctNo) {
            this.acctNo = acctNo;
        }

        public String getAcctType() {
            return acctType;
        }

        public void setAcctType(String acctType) {
            this.acctType = acctType;
        }

        public long getCycleDate() {
            return cycleDate;
        }

        public void setCycleDate(long cycleDate) {
            this.cycleDate = cycleDate;
        }

        public String getMessage() {
            return message;
        }

        public void setMessage(String message) {
            this.message = message;
        }

        public long getPaymentDueDate() {
            return paymentDueDate;
        }

        public void setPaymentDueDate(long paymentDueDate) {
            this.paymentDueDate = paymentDueDate;
        }

        public String getPrevAmount() {
            return prevAmount;
        }

        public void setPrevAmount(String prevAmount) {
            this.prevAmount = prevAmount;
        }

        public String getBillCycle() {
            return billCycle;
        }

        public void setBillCycle(String billCycle) {
            this.billCycle = billCycle;
        }

        public String getQrCode() {
            return qrCode;
        }

        public void setQrCode(String qrCode) {
            this.qrCode = qrCode;
        }

        public String getStatus() {
            return status;
        }

        public void setStatus(String status) {
            this.status = status;
        }

        public String getServiceNo() {
            return serviceNo;
        }

        public void setServiceNo(String serviceNo) {
            this.serviceNo = serviceNo;
        }

        public String getIsAutoPay() {
            return isAutoPay;
        }

        public void setIsAutoPay(String isAutoPay) {
            this.isAutoPay = isAutoPay;
        }

        public String getIsAutoPayMsg() {
            return isAutoPayMsg;
        }

        public void setIsAutoPayMsg(String isAutoPayMsg) {
            this.isAutoPayMsg = isAutoPayMsg;
        }

        /**
         * Declared after the accessors that use them, which Java allows for instance fields
         * referenced from methods.
         */
        private String isAutoPay;

        private String isAutoPayMsg;

        private List<String> serviceNumberList;
        private int accountNumber;
        /**
         * Only -1 drops the "-cd" suffix from this entry's account text in getAcctNo; the default
         * 0 is printed.
         */
        private int cd;
        private boolean isCorpUser;
        private boolean check;
        private String billType;
        private double totalAmountDue;

        /**
         * Unlike the outer getter, returns null when no list was set; getServiceNumberListStr
         * below handles that case itself.
         */
        public List<String> getServiceNumberList() {
            return serviceNumberList;
        }

        public String getServiceNumberListStr() {
            // Joins with a bare comma, unlike the outer class's ", ": ["111","222"] gives
            // "111,222" and an empty or missing list gives "".
            String result = "";
            if (serviceNumberList == null) {
                return result;
            }
            // A null element is appended as the text "null".
            for (String number : serviceNumberList) {
                result += number + ",";

            }

            // drop the trailing separator, if any
            return result.isEmpty() ? result : result.substring(0, result.length() - 1);
        }

        public void setServiceNumberList(final List<String> serviceNumberList) {
            this.serviceNumberList = serviceNumberList;
        }

        public int getAccountNumber() {
            return accountNumber;
        }

        public void setAccountNumber(final int accountNumber) {
            this.accountNumber = accountNumber;
        }

        public int getCd() {
            return cd;
        }

        public void setCd(final int cd) {
            this.cd = cd;
        }

        public boolean isCorpUser() {
            return isCorpUser;
        }

        public void setCorpUser(final boolean corpUser) {
            isCorpUser = corpUser;
        }

        public boolean isCheck() {
            return check;
        }

        public void setCheck(final boolean check) {
            this.check = check;
        }

        public String getBillType() {
            return billType;
        }

        public void setBillType(final String billType) {
            this.billType = billType;
        }

        public double getTotalAmountDue() {
            return totalAmountDue;
        }

        public void setTotalAmountDue(final double totalAmountDue) {
            this.totalAmountDue = totalAmountDue;
        }

    }

}
