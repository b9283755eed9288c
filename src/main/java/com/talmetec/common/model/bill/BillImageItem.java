package com.talmetec.common.model.bill;

import java.io.Serializable;

/**
 * One bill cycle whose e-bill can be fetched: the cycle code (shown, and sent with getBillImageByCycle),
 * the account type the bill belongs to, and whether the cycle's bill is ready (confirmed). The
 * setters are what fastjson fills from the portal's reply.
 */
public class BillImageItem implements Serializable {
    private String cycleCode;
    private String accountType;
    private boolean confirmed;

    public String getCycleCode() {
        return cycleCode;
    }

    public void setCycleCode(String cycleCode) {
        this.cycleCode = cycleCode;
    }

    public String getAccountType() {
        return accountType;
    }

    public void setAccountType(String accountType) {
        this.accountType = accountType;
    }

    public boolean isConfirmed() {
        return confirmed;
    }

    public void setConfirmed(boolean confirmed) {
        this.confirmed = confirmed;
    }
}
