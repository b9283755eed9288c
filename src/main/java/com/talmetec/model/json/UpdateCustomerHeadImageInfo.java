/*
 * Carries a profile-picture update for one account as servNumber, acctNo and profilePicture, all
 * null until set. It uses the same API name "updateCustomerInfo" as UpdateCustomerNameInfo and
 * differs only in its module name and in carrying profilePicture instead of nickName.
 */
package com.talmetec.model.json;

import com.talmetec.common.model.common.CommonElements;

public class UpdateCustomerHeadImageInfo extends BaseRequest {
    private String servNumber;
    private String profilePicture;
    private String acctNo;

    public UpdateCustomerHeadImageInfo(CommonElements elements) {
        super(elements);
        setModuleName("Update Customer Head Image");
        setApiName("updateCustomerInfo");
    }

    public String getServNumber() {
        return servNumber;
    }

    public void setServNumber(String servNumber) {
        this.servNumber = servNumber;
    }

    public String getProfilePicture() {
        return profilePicture;
    }

    public void setProfilePicture(String profilePicture) {
        this.profilePicture = profilePicture;
    }

    public String getAcctNo() {
        return acctNo;
    }

    public void setAcctNo(String acctNo) {
        this.acctNo = acctNo;
    }
}
