/*
 * Request for prepaid usage of one service number. The constructor sets only the API name, so the
 * module name stays whatever the base class gives it.
 */
package com.talmetec.model.json;

import com.talmetec.common.model.common.CommonElements;

public class GetPrepaidUsage extends BaseRequest {

    private String servNumber;

    public GetPrepaidUsage(CommonElements commonElements) {
        super(commonElements);
        setApiName("getPrepaidUsage");
    }

    public String getServNumber() {
        return servNumber;
    }

    public void setServNumber(String servNumber) {
        this.servNumber = servNumber;
    }
}
