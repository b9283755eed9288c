/*
 * One class maps the replies of three bill calls, so a reply may fill only some of its fields. The
 * account number may arrive as accountNumber or as acctNo, and the bills as billInfoVoList or as
 * cycleInfo. Whichever fields a reply lacks stay null.
 */
package com.talmetec.model.json.response;

import com.talmetec.common.model.bill.BillImageItem;

import java.util.List;

/**
 * Reply of getBillCycles, getBillCycles2023, getBillImageList (JsonCtmService).
 */
public class BillImageListResponse extends BaseResponse {
    private String accountNumber;
    private String acctNo;
    private List<BillImageItem> billInfoVoList;
    private List<BillImageItem> cycleInfo;
    private String uuid;

    public String getAcctNo() {
        return acctNo;
    }

    public List<BillImageItem> getCycleInfo() {
        return cycleInfo;
    }

    public String getUuid() {
        return uuid;
    }

    /**
     * uuid, billInfoVoList and accountNumber have setters, so callers can replace them after
     * parsing. acctNo and cycleInfo have no setters.
     */
    public void setUuid(String uuid) {
        this.uuid = uuid;
    }

    public List<BillImageItem> getBillInfoVoList() {
        return billInfoVoList;
    }

    public void setBillInfoVoList(List<BillImageItem> billInfoVoList) {
        this.billInfoVoList = billInfoVoList;
    }

    public String getAccountNumber() {
        return accountNumber;
    }

    public void setAccountNumber(String accountNumber) {
        this.accountNumber = accountNumber;
    }
}
