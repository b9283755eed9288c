package com.talmetec.model.data;

/**
 * One roaming data pre-registration of the history (ApplicationRecordActivity): the service, its
 * start and end dates, when it was submitted and its status text.
 */
public class ApplicationRecord {
    private String service;
    private String startDate;
    private String untilDate;
    private String submitDate;
    private String applyStatus;

    public ApplicationRecord(String service, String startDate, String untilDate, String submitDate, String applyStatus) {
        this.service = service;
        this.startDate = startDate;
        this.untilDate = untilDate;
        this.submitDate = submitDate;
        this.applyStatus = applyStatus;
    }

    public String getService() {
        return service;
    }

    public String getStartDate() {
        return startDate;
    }

    public String getUntilDate() {
        return untilDate;
    }

    public String getSubmitDate() {
        return submitDate;
    }

    public String getApplyStatus() {
        return applyStatus;
    }
}
