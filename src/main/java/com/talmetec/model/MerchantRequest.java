package com.talmetec.model;

import com.talmetec.api.ApiRequest;

import java.util.ArrayList;
import java.util.Map;

/**
 * A merchant search of the club's offers (by category, region and name; by name only; near a
 * place; or one merchant's details): records of Merchant fields.
 */
public class MerchantRequest extends ApiRequest {
    private final MerchantService service;
    private int category;

    public MerchantRequest(MerchantService service) {
        super(service.ordinal());
        this.service = service;
    }

    @Override
    public String getOperation() {
        return service.name();
    }

    public MerchantService getService() {
        return service;
    }

    public void setCategory(int category) {
        this.category = category;
    }

    public int getCategory() {
        return category;
    }

    /** The records as received (each a map of the merchant's fields); null before an answer. */
    public ArrayList getResultList() {
        return getResponse().has("results") ? getResults() : null;
    }

    public ArrayList getMerchants() {
        ArrayList merchants = new ArrayList();
        for (Object record : getResults()) {
            if (record instanceof Map) {
                merchants.add(Merchant.fromMap((Map) record));
            }
        }
        return merchants;
    }
}
