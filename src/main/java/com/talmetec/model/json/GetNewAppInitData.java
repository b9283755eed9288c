/*
 * Request for app init data that carries the app's last update time as a string. Unlike most beans
 * in this package, its constructor sets only the API name and no module name.
 */
package com.talmetec.model.json;

import com.talmetec.common.model.common.CommonElements;

public class GetNewAppInitData extends BaseRequest {

    private String appLastUpdateTime;

    public GetNewAppInitData(CommonElements commonElements) {
        super(commonElements);
        setApiName("getNewAppInitData");
    }

    public String getAppLastUpdateTime() {
        return appLastUpdateTime;
    }

    public void setAppLastUpdateTime(String time) {
        this.appLastUpdateTime = time;
    }
}
