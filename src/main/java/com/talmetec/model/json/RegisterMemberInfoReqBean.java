/*
 * Carries a member registration request on top of BaseRequest's identity. The caller sets the user
 * name, the contact number with its prefix, and the password, and can read back all of them except
 * the prefix through getters. Values are stored as passed, with no checks here.
 */
package com.talmetec.model.json;

import com.talmetec.common.model.common.CommonElements;

/**
 * Body of the legacy API call registerMemberInfoReq (JsonCtmService); the api and module names are
 * "registerMemberInfoReq".
 */
public class RegisterMemberInfoReqBean extends BaseRequest {
    private String contactNo;
    private String password;
    private String preNumber;
    private String userName;

    /**
     * The names are set after super so they replace the module name copied from CommonElements.
     */
    public RegisterMemberInfoReqBean(CommonElements commonElements) {
        super(commonElements);
        setApiName("registerMemberInfoReq");
        setModuleName("registerMemberInfoReq");
    }

    public String getUserName() {
        return userName;
    }

    public String getContactNo() {
        return contactNo;
    }

    public String getPassword() {
        return password;
    }

    public void setPreNumber(String preNumber) {
        this.preNumber = preNumber;
    }

    public void setContactNo(String contactNo) {
        this.contactNo = contactNo;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public void setPassword(String password) {
        this.password = password;
    }
}
