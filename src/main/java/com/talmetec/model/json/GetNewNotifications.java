package com.talmetec.model.json;

import com.talmetec.common.model.common.CommonElements;

public class GetNewNotifications extends BaseRequest {
    private String appLastUpdateTime;
    private String memberId;

    public GetNewNotifications(CommonElements commonElements) {
        super(commonElements);
    }

    public void setMemberId(String memberId) {
        this.memberId = memberId;
    }

    public void setAppLastUpdateTime(String appLastUpdateTime) {
        this.appLastUpdateTime = appLastUpdateTime;
    }
}
