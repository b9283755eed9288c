package com.talmetec.model.json;

import com.talmetec.common.model.common.CommonElements;

/**
 * Body of the legacy API call mDuckLoginReq (JsonCtmService); the api and module names are
 * "mDuckLoginReq".
 */
public class MDuckLoginReqBean extends BaseRequest {
    private String phone;
    private String userId;

    public MDuckLoginReqBean(CommonElements commonElements) {
        super(commonElements);
        setApiName("mDuckLoginReq");
        setModuleName("mDuckLoginReq");
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }
}
