package com.talmetec.model.json;

import com.talmetec.common.model.common.CommonElements;

public class CheckRedeemCtlLmtReqBean extends BaseRequest {
    private String pointType;
    private String productId;

    public CheckRedeemCtlLmtReqBean(CommonElements commonElements) {
        super(commonElements);
    }

    public void setPointType(String pointType) {
        this.pointType = pointType;
    }

    public void setProductId(String productId) {
        this.productId = productId;
    }
}
