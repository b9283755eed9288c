/*
 * Request keyed by transfer UID. The constructor stamps a request ID from the current millisecond
 * time in the same way as the transfer-status bean.
 */
package com.talmetec.model.json;

import com.talmetec.common.model.common.CommonElements;

public class GetVoucherTransferVCodeReqBean extends BaseRequest {
    public static final String API_NAME = "GetVoucherTransferVCodeReq";

    private String transferUId;
    private String requestId;

    public GetVoucherTransferVCodeReqBean(CommonElements commonElements) {
        super(commonElements);
        setApiName(API_NAME);
        setModuleName(API_NAME);
        // Set during construction, before any caller can touch the bean, so a later setRequestId
        // call replaces this value.
        setRequestId(String.valueOf(System.currentTimeMillis()));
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
}
