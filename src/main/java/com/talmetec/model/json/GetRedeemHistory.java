/*
 * Request for a member's redeem history, filtered by member ID and service type.
 */
package com.talmetec.model.json;

import com.talmetec.common.model.common.CommonElements;

public class GetRedeemHistory extends BaseRequest {
    private String memberId;
    private String servType;

    public GetRedeemHistory(CommonElements commonElements) {
        super(commonElements);
        // The name sent, "GetMemberRedeemHistoryReq", differs from the class name, so search for
        // that string when tracing the call.
        setApiName("GetMemberRedeemHistoryReq");
        setModuleName("GetMemberRedeemHistoryReq");
    }

    public String getMemberId() {
        return memberId;
    }

    public void setMemberId(String memberId) {
        this.memberId = memberId;
    }

    public String getServType() {
        return servType;
    }

    public void setServType(String servType) {
        this.servType = servType;
    }
}
