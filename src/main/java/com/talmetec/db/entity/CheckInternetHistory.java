package com.talmetec.db.entity;

/**
 * An internet account the user has looked up a bill for.
 * Stored in table "CHECK_INTERNET_HISTORY" (CheckInternetHistoryDao).
 */
public class CheckInternetHistory {

    private Long id;
    private String internet;

    public CheckInternetHistory(Long id, String internet) {
        this.id = id;
        this.internet = internet;
    }

    public CheckInternetHistory() {
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getInternet() {
        return internet;
    }

    public void setInternet(String internet) {
        this.internet = internet;
    }
}
