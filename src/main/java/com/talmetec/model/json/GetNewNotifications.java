package com.talmetec.model.json;

import com.talmetec.common.model.common.CommonElements;

/**
 * Body of the legacy API call getNewNotifications (JsonCtmService); the api and module names are
 * "getNewNotifications".
 */
public class GetNewNotifications extends BaseRequest {
    private String appLastUpdateTime;
    private String memberId;

    public GetNewNotifications(CommonElements commonElements) {
        super(commonElements);
        setApiName("getNewNotifications");
        setModuleName("getNewNotifications");
    }

    public void setMemberId(String memberId) {
        this.memberId = memberId;
    }

    public void setAppLastUpdateTime(String appLastUpdateTime) {
        this.appLastUpdateTime = appLastUpdateTime;
    }
}
