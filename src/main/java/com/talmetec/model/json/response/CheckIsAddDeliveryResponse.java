/*
 * Carries a delivery-service check as five strings; the added flag is text, not a boolean, so
 * callers compare its value themselves, and every field stays null until set.
 */
package com.talmetec.model.json.response;

/**
 * Reply of checkIsAddDeliveryServiceReq (JsonCtmService).
 */
public class CheckIsAddDeliveryResponse extends BaseResponse {
    private String address;
    private String contactNumber;
    private String customerName;
    private String isAdded;
    private String remark;

    public String getIsAdded() {
        return isAdded;
    }

    public String getCustomerName() {
        return customerName;
    }

    public String getContactNumber() {
        return contactNumber;
    }

    public String getAddress() {
        return address;
    }

    public String getRemark() {
        return remark;
    }
}
