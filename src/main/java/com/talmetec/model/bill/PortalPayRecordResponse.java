package com.talmetec.model.bill;

import java.util.List;

/**
 * Reply of getPendingRecord (JsonCtmService): one page of the portal payment records.
 */
public class PortalPayRecordResponse {
    private List<PayRecord> list;

    public List<PayRecord> getList() {
        return list;
    }

    public void setList(List<PayRecord> list) {
        this.list = list;
    }
}
