/*
 * Holds a coverage lookup result: a message, a status, a row count and a list of entries. Each
 * entry pairs a networkCoverage text with its networkCoverage_id. All values are strings passed
 * through setters and getters without checks.
 */
package com.talmetec.model.json.response;

import java.util.List;

@SuppressWarnings("unused")
public class GetFBBNetworkCoverageInfoByNameResponse {
    private String message;
    /**
     * Row count is kept as text and apart from the list, and nothing here keeps it equal to
     * fiberList.size(), so code should not assume the two agree.
     */
    private String numOfRows;
    private String status;
    private List<FiberListBean> fiberList;

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public String getNumOfRows() {
        return numOfRows;
    }

    public void setNumOfRows(String numOfRows) {
        this.numOfRows = numOfRows;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public List<FiberListBean> getFiberList() {
        return fiberList;
    }

    public void setFiberList(List<FiberListBean> fiberList) {
        this.fiberList = fiberList;
    }

    /**
     * The id field keeps its underscore, and its accessors follow it as getNetworkCoverage_id and
     * setNetworkCoverage_id.
     */
    public static class FiberListBean {
        private String networkCoverage;
        private String networkCoverage_id;

        public String getNetworkCoverage() {
            return networkCoverage;
        }

        public void setNetworkCoverage(String networkCoverage) {
            this.networkCoverage = networkCoverage;
        }

        public String getNetworkCoverage_id() {
            return networkCoverage_id;
        }

        public void setNetworkCoverage_id(String networkCoverage_id) {
            this.networkCoverage_id = networkCoverage_id;
        }
    }
}
