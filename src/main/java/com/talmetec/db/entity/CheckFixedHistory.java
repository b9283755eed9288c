package com.talmetec.db.entity;

/**
 * A fixed-line number the user has looked up a bill for.
 * Stored in table "CHECK_FIXED_HISTORY" (CheckFixedHistoryDao).
 */
public class CheckFixedHistory {

    private Long id;
    private String fixed;

    public CheckFixedHistory(Long id, String fixed) {
        this.id = id;
        this.fixed = fixed;
    }

    public CheckFixedHistory() {
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getFixed() {
        return fixed;
    }

    public void setFixed(String fixed) {
        this.fixed = fixed;
    }
}
