package com.talmetec.model.json;

import com.talmetec.common.model.common.CommonElements;

/**
 * Request bean for the bill summary call. Every field stays null until its setter runs.
 */
public class GetBillSummary extends BaseRequest {

    private String acctNumber;
    private String servNumber;
    /**
     * The flags are held as strings. Nothing here checks or normalises their values, so callers
     * must supply the expected form.
     */
    private String verifyIdFlag;
    private String customerId;
    private String isMobileFlag;

    public GetBillSummary(CommonElements ce) {
        super(ce);
        // Unlike beans that reuse one constant, the module name here is a spaced label and differs
        // from the camel-case api name.
        setModuleName("Bill Summary");
        setApiName("getBillSummary");
    }

    /**
     * @return the acctNumber
     */
    public String getAcctNumber() {
        return acctNumber;
    }

    /**
     * @param acctNumber the acctNumber to set
     */
    public void setAcctNumber(String acctNumber) {
        this.acctNumber = acctNumber;
    }

    /**
     * @return the servNumber
     */
    public String getServNumber() {
        return servNumber;
    }

    /**
     * @param servNumber the servNumber to set
     */
    public void setServNumber(String servNumber) {
        this.servNumber = servNumber;
    }

    /**
     * @return the verifyIdFlag
     */
    public String getVerifyIdFlag() {
        return verifyIdFlag;
    }

    /**
     * @param verifyIdFlag the verifyIdFlag to set
     */
    public void setVerifyIdFlag(String verifyIdFlag) {
        this.verifyIdFlag = verifyIdFlag;
    }

    /**
     * @return the customerId
     */
    public String getCustomerId() {
        return customerId;
    }

    /**
     * @param customerId the customerId to set
     */
    public void setCustomerId(String customerId) {
        this.customerId = customerId;
    }

    /**
     * @return the isMobileFlag
     */
    public String getIsMobileFlag() {
        return isMobileFlag;
    }

    /**
     * @param isMobileFlag the isMobileFlag to set
     */
    public void setIsMobileFlag(String isMobileFlag) {
        this.isMobileFlag = isMobileFlag;
    }

}
