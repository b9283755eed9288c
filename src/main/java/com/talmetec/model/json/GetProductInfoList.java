/*
 * Request for a product info list filtered by a single category string. The constructor sets a
 * spaced module label and the getProductInfoList API name.
 */
package com.talmetec.model.json;

import com.talmetec.common.model.common.CommonElements;

public class GetProductInfoList extends BaseRequest {

    private String category;

    public GetProductInfoList(CommonElements commonElements) {
        super(commonElements);
        setModuleName("Get Product Info");
        setApiName("getProductInfoList");
    }

    public String getCategory() {
        return category;
    }

    public void setCategory(String category) {
        this.category = category;
    }
}
