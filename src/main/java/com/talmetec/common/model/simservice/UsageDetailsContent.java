/*
 * Holds usage figures for one query: a query time, overall and current totals with their unit, and
 * a list of period entries. Each period entry carries start and end day text, a total and its own
 * unit. Values are stored as given; nothing here sums the period totals or converts between units.
 */
package com.talmetec.common.model.simservice;

import java.util.List;

public class UsageDetailsContent {
    private Long queryTime;

    /**
     * totalUsages and usingDataUsages are boxed Doubles that stay null when absent, so unboxing
     * them without a check throws NullPointerException.
     */
    private Double totalUsages;

    private String unit;

    private List<UsageDetailListBean> usageDetailList;

    private Double usingDataUsages;

    public Long getQueryTime() {
        return queryTime;
    }

    public void setQueryTime(Long queryTime) {
        this.queryTime = queryTime;
    }

    public Double getTotalUsages() {
        return totalUsages;
    }

    public void setTotalUsages(Double totalUsages) {
        this.totalUsages = totalUsages;
    }

    public String getUnit() {
        return unit;
    }

    public void setUnit(String unit) {
        this.unit = unit;
    }

    public List<UsageDetailListBean> getUsageDetailList() {
        return usageDetailList;
    }

    public void setUsageDetailList(List<UsageDetailListBean> usageDetailList) {
        this.usageDetailList = usageDetailList;
    }

    public Double getUsingDataUsages() {
        return usingDataUsages;
    }

    public void setUsingDataUsages(Double usingDataUsages) {
        this.usingDataUsages = usingDataUsages;
    }

    /**
     * Each period entry has its own unit field, so a period total may be in a different unit from
     * the top-level unit.
     */
    public static class UsageDetailListBean {

        private String endDay;
        /**
         * startDay and endDay are plain text; no parsing or ordering check ties them together.
         */
        private String startDay;
        private Double totalUsage;
        private String unit;

        public String getEndDay() {
            return endDay;
        }

        public void setEndDay(String endDay) {
            this.endDay = endDay;
        }

        public String getStartDay() {
            return startDay;
        }

        public void setStartDay(String startDay) {
            this.startDay = startDay;
        }

        public Double getTotalUsage() {
            return totalUsage;
        }

        public void setTotalUsage(Double totalUsage) {
            this.totalUsage = totalUsage;
        }

        public String getUnit() {
            return unit;
        }

        public void setUnit(String unit) {
            this.unit = unit;
        }
    }
}
