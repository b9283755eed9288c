/*
 * Builds a request that changes the state of a voucher transfer, on top of BaseRequest. The
 * constructor tags it with API_NAME as both API and module name and stamps requestId from the
 * clock. The caller then sets verifyCode, transferUId, memberId and a transferStatus, for which
 * STATUS offers three values.
 */
package com.talmetec.model.json;

import com.talmetec.common.model.common.CommonElements;

public class UpdateVoucherTransferOwnerReqBean extends BaseRequest {
    public static final String API_NAME = "UpdateVoucherTransferOwnerReq";
    private String verifyCode;
    private String requestId;
    private String transferUId;
    private String transferStatus;
    private String memberId;

    public UpdateVoucherTransferOwnerReqBean(CommonElements elements) {
        super(elements);
        setApiName(API_NAME);
        setModuleName(API_NAME);
        // requestId is the current time in milliseconds as decimal text, e.g. a reading of 1234 ms
        // gives "1234"; setRequestId can overwrite it afterwards.
        setRequestId(String.valueOf(System.currentTimeMillis()));
    }

    public String getVerifyCode() {
        return verifyCode;
    }

    public void setVerifyCode(String verifyCode) {
        this.verifyCode = verifyCode;
    }

    public String getRequestId() {
        return requestId;
    }

    public void setRequestId(String requestId) {
        this.requestId = requestId;
    }

    public String getTransferUId() {
        return transferUId;
    }

    public void setTransferUId(String transferUId) {
        this.transferUId = transferUId;
    }

    public String getTransferStatus() {
        return transferStatus;
    }

    public void setTransferStatus(String transferStatus) {
        this.transferStatus = transferStatus;
    }

    public String getMemberId() {
        return memberId;
    }

    public void setMemberId(String memberId) {
        this.memberId = memberId;
    }

    /**
     * Plain String constants; setTransferStatus does not check against them, and their casing
     * differs, so comparisons must use the exact text.
     */
    public static class STATUS {
        public static final String Transferring = "Transferring";
        public static final String ACCEPT = "ACCEPT";
        public static final String REJECT = "REJECT";
    }
}
