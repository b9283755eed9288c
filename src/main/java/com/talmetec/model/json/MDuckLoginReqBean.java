package com.talmetec.model.json;

import com.talmetec.common.model.common.CommonElements;

public class MDuckLoginReqBean extends BaseRequest {
    private String phone;
    private String userId;

    public MDuckLoginReqBean(CommonElements commonElements) {
        super(commonElements);
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }
}
