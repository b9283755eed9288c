package com.talmetec.db.entity;

/**
 * A mobile number the user has looked up a bill for.
 * Stored in table "CHECK_MOBILE_HISTORY" (CheckMobileHistoryDao).
 */
public class CheckMobileHistory {

    private Long id;
    private String mobile;

    public CheckMobileHistory(Long id, String mobile) {
        this.id = id;
        this.mobile = mobile;
    }

    public CheckMobileHistory() {
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }
}
