package com.talmetec.model.bill;

/**
 * One row of the bill reminder list: an account and its type, and the days before the due date
 * on which the reminder is sent (0: none). A row of type "TITLE" is a section header whose
 * account is the header text.
 */
public class BillNotify {
    private String account;
    private String accountType;
    private int notifyDay;

    public String getAccount() {
        return account;
    }

    public void setAccount(String account) {
        this.account = account;
    }

    public String getAccountType() {
        return accountType;
    }

    public void setAccountType(String accountType) {
        this.accountType = accountType;
    }

    public int getNotifyDay() {
        return notifyDay;
    }

    public void setNotifyDay(int notifyDay) {
        this.notifyDay = notifyDay;
    }
}
