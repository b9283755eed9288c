package com.talmetec.model.json;

import com.talmetec.common.model.common.CommonElements;

/**
 * Body of the legacy API call checkRedeemCtlLmtReq (JsonCtmService); the api and module names are
 * "checkRedeemCtlLmtReq".
 */
public class CheckRedeemCtlLmtReqBean extends BaseRequest {
    private String pointType;
    private String productId;

    public CheckRedeemCtlLmtReqBean(CommonElements commonElements) {
        super(commonElements);
        setApiName("checkRedeemCtlLmtReq");
        setModuleName("checkRedeemCtlLmtReq");
    }

    public void setPointType(String pointType) {
        this.pointType = pointType;
    }

    public void setProductId(String productId) {
        this.productId = productId;
    }
}
