/*
 * Fieldless request that adds only the getMyPlan API name and a spaced module label to the base
 * request.
 */
package com.talmetec.model.json;

import com.talmetec.common.model.common.CommonElements;

public class GetMyPlan extends BaseRequest {

    public GetMyPlan(CommonElements commonElements) {
        super(commonElements);
        setModuleName("get my plan");
        setApiName("getMyPlan");
    }
}
