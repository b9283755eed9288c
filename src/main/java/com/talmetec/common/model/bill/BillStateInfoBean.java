package com.talmetec.common.model.bill;

/**
 * The bill state of the logged-in account (v3/mind/billStat): how many bills are pending and
 * how many overdue, and whether the account is a corporate one.
 */
public class BillStateInfoBean {
    private int pendingCount;
    private int overdueCount;
    private boolean corpUser;

    public int getPendingCount() {
        return pendingCount;
    }

    public void setPendingCount(int pendingCount) {
        this.pendingCount = pendingCount;
    }

    public int getOverdueCount() {
        return overdueCount;
    }

    public void setOverdueCount(int overdueCount) {
        this.overdueCount = overdueCount;
    }

    public boolean isCorpUser() {
        return corpUser;
    }

    public void setCorpUser(boolean corpUser) {
        this.corpUser = corpUser;
    }
}
