package com.talmetec.common.db.model;

/**
 * Marks an account whose holder (60 or older) has been offered the simple home version, so the
 * prompt is shown once per account. Stored in table "SIMPLIFIED_PROMPTED".
 */
public class SimplifiedPrompted {
    private String accountNo;
    private String birthdayStr;
    private String remindDate;

    public SimplifiedPrompted(String accountNo, String birthdayStr, String remindDate) {
        this.accountNo = accountNo;
        this.birthdayStr = birthdayStr;
        this.remindDate = remindDate;
    }

    public SimplifiedPrompted() {
    }

    public String getAccountNo() {
        return accountNo;
    }

    public void setAccountNo(String accountNo) {
        this.accountNo = accountNo;
    }

    public String getBirthdayStr() {
        return birthdayStr;
    }

    public void setBirthdayStr(String birthdayStr) {
        this.birthdayStr = birthdayStr;
    }

    public String getRemindDate() {
        return remindDate;
    }

    public void setRemindDate(String remindDate) {
        this.remindDate = remindDate;
    }
}
