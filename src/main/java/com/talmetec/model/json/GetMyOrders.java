/*
 * Fieldless request that adds only the getMyOrders API name and a spaced module label to the base
 * request.
 */
package com.talmetec.model.json;

import com.talmetec.common.model.common.CommonElements;

public class GetMyOrders extends BaseRequest{

    public GetMyOrders(CommonElements commonElements) {
        super(commonElements);
        setModuleName("get My Orders");
        setApiName("getMyOrders");
    }

}
