package com.talmetec.db.entity;

/**
 * An account number the user has looked up a bill for.
 * Stored in table "CHECK_ACCOUNT_HISTORY" (CheckAccountHistoryDao).
 */
public class CheckAccountHistory {

    private Long id;
    private String account;

    public CheckAccountHistory(Long id, String account) {
        this.id = id;
        this.account = account;
    }

    public CheckAccountHistory() {
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getAccount() {
        return account;
    }

    public void setAccount(String account) {
        this.account = account;
    }
}
