package com.talmetec.model.json;

import com.talmetec.common.model.common.CommonElements;

/**
 * Body of the legacy API call getICBCTokenSOA (JsonCtmService); the api and module names are
 * "getICBCTokenSOA".
 */
public class ICBCReq extends BaseRequest {
    private String memberId;
    private String servNum;

    public ICBCReq(CommonElements commonElements) {
        super(commonElements);
        setApiName("getICBCTokenSOA");
        setModuleName("getICBCTokenSOA");
    }

    public void setMemberId(String memberId) {
        this.memberId = memberId;
    }

    public void setServNum(String servNum) {
        this.servNum = servNum;
    }
}
