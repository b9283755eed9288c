package com.talmetec.model;

import com.talmetec.api.ApiRequest;

/**
 * The service enquiries: 0 searches the cities of the IDD rates, 3 the roaming regions, 4 the
 * countries of a region (a page of them, with "totalPages"), 5 the operators of a country with
 * their roaming charges, 6 a fixed line's relocation ("migrationStartDate", "migrationTime"),
 * 9 a handset repair ("repairStatus", "quotation", "quotationConfirm", "quotationConfirmDate",
 * "pickupLocation").
 */
public class EnquiryRequest extends ApiRequest {
    private static final String[] OPERATIONS = {"searchIddCity", "getIddRate", "getIddCountry", "getRoamingRegions",
            "getRoamingCountries", "getRoamingOperators", "getFixLineRelocation", "getRoamingCharge", "getMobileRepairShops",
            "getMobileRepairStatus"};

    public EnquiryRequest(int type) {
        super(type);
    }

    @Override
    protected String[] operations() {
        return OPERATIONS;
    }

    public Integer getTotalPages() {
        return Integer.valueOf(getResponse().optInt("totalPages", 0));
    }

    public String getMigrationStartDate() {
        return getField("migrationStartDate");
    }

    public String getMigrationTime() {
        return getField("migrationTime");
    }

    public String getRepairStatus() {
        return getField("repairStatus");
    }

    public String getQuotation() {
        return getField("quotation");
    }

    public String getQuotationConfirm() {
        return getField("quotationConfirm");
    }

    public String getQuotationConfirmDate() {
        return getField("quotationConfirmDate");
    }

    public String getPickupLocation() {
        return getField("pickupLocation");
    }
}
