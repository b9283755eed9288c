// Stand-in for the eChannel analytics client's configuration (com.zenmeno.analytics, not in this
// tree and served by no registry): how many events make a batch, how many minutes at most an
// event waits, and the collector's base address.
package com.zenmeno.analytics.model;

public class AnalyticsConfig {
    private final int batchSize;
    private final long intervalMinutes;
    private final String baseUrl;

    public AnalyticsConfig(int batchSize, long intervalMinutes, String baseUrl) {
        this.batchSize = batchSize;
        this.intervalMinutes = intervalMinutes;
        this.baseUrl = baseUrl;
    }

    public int getBatchSize() {
        return batchSize;
    }

    public long getIntervalMinutes() {
        return intervalMinutes;
    }

    public String getBaseUrl() {
        return baseUrl;
    }
}
