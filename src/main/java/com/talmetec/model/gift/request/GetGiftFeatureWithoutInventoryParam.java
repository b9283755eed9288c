/*
 * Builds the request parameter for the gift-feature call named by API_NAME, adding a product id to
 * the shared elements that BaseRequest receives.
 */
package com.talmetec.model.gift.request;

import com.talmetec.common.model.common.CommonElements;
import com.talmetec.model.json.BaseRequest;

public class GetGiftFeatureWithoutInventoryParam extends BaseRequest {

    public static final String API_NAME = "GetGiftFeatureWithoutInventoryReq";
    private String productId;


    /**
     * The same API_NAME string is set as both the api name and the module name.
     */
    public GetGiftFeatureWithoutInventoryParam(CommonElements commonElements) {
        super(commonElements);
        setApiName(API_NAME);
        setModuleName(API_NAME);
    }

    public String getProductId() {
        return productId;
    }

    public void setProductId(String productId) {
        this.productId = productId;
    }
}
