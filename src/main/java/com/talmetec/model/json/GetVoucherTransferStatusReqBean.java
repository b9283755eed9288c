/*
 * Request for the status of a voucher transfer, identified by member ID, transfer UID, coupon ID
 * and receiver contact. The constructor also stamps a request ID taken from the current time.
 */
package com.talmetec.model.json;

import com.talmetec.common.model.common.CommonElements;

public class GetVoucherTransferStatusReqBean extends BaseRequest {
    public static final String API_NAME = "GetVoucherTransferStatusReq";

    private String memberId;
    private String transferUId;
    private String couponId;
    private String receiverContact;
    private String requestId;

    public GetVoucherTransferStatusReqBean(CommonElements commonElements) {
        super(commonElements);
        setApiName(API_NAME);
        setModuleName(API_NAME);
        // The ID is the millisecond clock value as a decimal string; a reading of 42 ms would give
        // "42". Two beans built in the same millisecond get the same ID unless setRequestId
        // replaces it.
        setRequestId(String.valueOf(System.currentTimeMillis()));
    }

    public String getRequestId() {
        return requestId;
    }

    public void setRequestId(String requestId) {
        this.requestId = requestId;
    }

    public String getReceiverContact() {
        return receiverContact;
    }

    public void setReceiverContact(String receiverContact) {
        this.receiverContact = receiverContact;
    }

    public String getMemberId() {
        return memberId;
    }

    public void setMemberId(String memberId) {
        this.memberId = memberId;
    }

    public String getTransferUId() {
        return transferUId;
    }

    public void setTransferUId(String transferUId) {
        this.transferUId = transferUId;
    }

    public String getCouponId() {
        return couponId;
    }

    public void setCouponId(String couponId) {
        this.couponId = couponId;
    }
}
