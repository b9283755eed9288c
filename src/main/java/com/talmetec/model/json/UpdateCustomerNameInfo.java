/*
 * Carries a nickname update for one account as servNumber, acctNo and nickName, all null until
 * set. The API name is the same "updateCustomerInfo" used by UpdateCustomerHeadImageInfo; only the
 * module name "Update Customer Name" and the nickName field tell the two requests apart.
 */
package com.talmetec.model.json;

import com.talmetec.common.model.common.CommonElements;

public class UpdateCustomerNameInfo extends BaseRequest {
    private String servNumber;
    private String nickName;
    private String acctNo;

    public UpdateCustomerNameInfo(CommonElements elements) {
        super(elements);
        setModuleName("Update Customer Name");
        setApiName("updateCustomerInfo");
    }

    public String getServNumber() {
        return servNumber;
    }

    public void setServNumber(String servNumber) {
        this.servNumber = servNumber;
    }


    public String getNickName() {
        return nickName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public String getAcctNo() {
        return acctNo;
    }

    public void setAcctNo(String acctNo) {
        this.acctNo = acctNo;
    }
}
