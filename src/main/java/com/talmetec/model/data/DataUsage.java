package com.talmetec.model.data;

/**
 * One day of unbilled data usage (DataUsageDetailActivity, DataUsageAdapter): the period and the
 * amount used, "-" where the reply has none.
 */
public class DataUsage {
    private String startDate;
    private String endDate;
    private String usage;

    public String getStartDate() {
        return startDate;
    }

    public void setStartDate(String startDate) {
        this.startDate = startDate;
    }

    public String getEndDate() {
        return endDate;
    }

    public void setEndDate(String endDate) {
        this.endDate = endDate;
    }

    public String getUsage() {
        return usage;
    }

    public void setUsage(String usage) {
        this.usage = usage;
    }
}
