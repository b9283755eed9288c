package com.talmetec.b;

import com.talmetec.api.ApiRequest;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;

/**
 * The free units used and left of a mobile number: "usages" (postpaid: categoryName,
 * availableFreeUnits, totalFreeUnits; prepaid: featureCode, availableFreeUnits, displayUnits),
 * "servNo", "asOfDate", "remark" and, for prepaid, "balance".
 */
public class UsageInfo extends ApiRequest {
    private ServiceType serviceType;

    public UsageInfo(ServiceType serviceType) {
        super(0);
        this.serviceType = serviceType;
    }

    @Override
    public String getOperation() {
        return serviceType == ServiceType.MOB_PREPD ? "getPrepaidUsage" : "getUsage";
    }

    @Override
    public void parse(JSONObject json) throws JSONException {
        super.parse(json);
        if (json.has("servType")) {
            try {
                serviceType = ServiceType.valueOf(json.getString("servType"));
            } catch (IllegalArgumentException e) {
                // the kind asked for stays
            }
        }
    }

    public ServiceType getServiceType() {
        return serviceType;
    }

    public ArrayList getUsageList() {
        return toList(response.optJSONArray("usages"));
    }

    public String getServNo() {
        return getField("servNo");
    }

    public String getAsOfDate() {
        return getField("asOfDate");
    }

    public String getRemark() {
        return getField("remark");
    }

    public String getBalance() {
        return getField("balance");
    }
}
