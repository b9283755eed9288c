package com.talmetec.model.json;

import com.talmetec.common.model.common.CommonElements;

public class ICBCReq extends BaseRequest {
    private String memberId;
    private String servNum;

    public ICBCReq(CommonElements commonElements) {
        super(commonElements);
    }

    public void setMemberId(String memberId) {
        this.memberId = memberId;
    }

    public void setServNum(String servNum) {
        this.servNum = servNum;
    }
}
