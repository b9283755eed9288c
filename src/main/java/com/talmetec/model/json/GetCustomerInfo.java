/*
 * Request for customer information, keyed by service number and account number. Its module name is
 * a spaced label that differs from the API name.
 */
package com.talmetec.model.json;

import com.talmetec.common.model.common.CommonElements;

public class GetCustomerInfo extends BaseRequest{

    private String servNumber;
    private String acctNo;

    public String getServNumber() {
        return servNumber;
    }

    public void setServNumber(String servNumber) {
        this.servNumber = servNumber;
    }

    public GetCustomerInfo(CommonElements commonElements) {
        super(commonElements);
        setModuleName("customer Info");
        setApiName("getCustomerInfo");
    }

    /**
     * The accessor pair is named for the account number, while the backing field is acctNo.
     */
    public String getAccountNumber() {
        return acctNo;
    }

    public void setAccountNumber(String acctNo) {
        this.acctNo = acctNo;
    }
}
