/*
 * Holds an invoice lookup result as plain text fields, with no base class. Only amount is altered
 * on read: getAmount replaces a missing value with "N/A".
 */
package com.talmetec.model.json.response;

import com.zenmeno.commonlib.utils.CodeUtils;

public class CheckInvoiceInfoResponse {
    private String invoiceNum;
    private String status;
    private String message;
    private String repairStatus;
    private String amount;
    private String confirmTime;
    private String quotailDetail;
    private String pickupLocation;

    public String getPickupLocation() {
        return pickupLocation;
    }

    public void setPickupLocation(String pickupLocation) {
        this.pickupLocation = pickupLocation;
    }

    public String getQuotailDetail() {
        return quotailDetail;
    }

    public void setQuotailDetail(String quotailDetail) {
        this.quotailDetail = quotailDetail;
    }

    public String getConfirmTime() {
        return confirmTime;
    }

    public void setConfirmTime(String confirmTime) {
        this.confirmTime = confirmTime;
    }

    /**
     * If CodeUtils.isEmpty reports the amount empty, or it is the four-letter text "null", the
     * field itself is overwritten with "N/A" before it is returned, so this getter changes state:
     * after setAmount("null"), getAmount returns "N/A", and so does every later call until
     * setAmount runs again.
     */
    public String getAmount() {
        if (CodeUtils.isEmpty(amount) || "null".equals(amount)) {
            amount = "N/A";
        }
        return amount;
    }

    /**
     * Stores the value as given; the "N/A" substitution happens only in getAmount.
     */
    public void setAmount(String amount) {
        this.amount = amount;
    }

    public String getRepairStatus() {
        return repairStatus;
    }

    public void setRepairStatus(String repairStatus) {
        this.repairStatus = repairStatus;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public String getInvoiceNum() {
        return invoiceNum;
    }

    public void setInvoiceNum(String invoiceNum) {
        this.invoiceNum = invoiceNum;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

}
