package com.talmetec.model.request;

import com.talmetec.api.ApiRequest;

/**
 * The catalogue of the mobile services one may turn on and off by a code: records of "category"
 * (voiceMail, dataBarring, barring, or a feature's title), "name", "detail" and "ussd".
 */
public class CatalogRequest extends ApiRequest {
    public CatalogRequest() {
        super(0);
    }

    @Override
    public String getOperation() {
        return "getServiceCatalog";
    }
}
