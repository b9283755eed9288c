/*
 * Request for the delivery locations of one product, keyed by productId. Only the API name is set
 * in the constructor; no module name is set.
 */
package com.talmetec.model.json;

import com.talmetec.common.model.common.CommonElements;

public class GetProductDeliveryLocation extends BaseRequest {

    private String productId;

    public GetProductDeliveryLocation(CommonElements commonElements) {
        super(commonElements);
        setApiName("getProductDeliveryLocation");
    }

    public String getProductId() {
        return productId;
    }

    public void setProductId(String productId) {
        this.productId = productId;
    }
}
