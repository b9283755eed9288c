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

    public List<BillImageItem> getBillInfoVoList() {
        return billInfoVoList;
    }

    public String getAccountNumber() {
        return accountNumber;
    }
}
