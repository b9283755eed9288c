/*
 * A request whose operation is getDailyLocalData. Its getters read the parsed answer's "days"
 * records and text fields.
 */
package com.talmetec.b;

import com.talmetec.api.ApiRequest;

import java.util.ArrayList;

/** Local data used day by day: "days" (date, usage), "totalUsage", "servNo", "asOfDate". */
public class DailyUsageInfo extends ApiRequest {
    public DailyUsageInfo() {
        super(0);
    }

    @Override
    public String getOperation() {
        return "getDailyLocalData";
    }

    public ArrayList getDailyList() {
        // The "days" array is converted anew on each call. It gives an empty list when the array
        // is missing.
        return toList(response.optJSONArray("days"));
    }

    public String getServNo() {
        return getField("servNo");
    }

    public String getAsOfDate() {
        return getField("asOfDate");
    }

    public String getTotalUsage() {
        return getField("totalUsage");
    }
}
