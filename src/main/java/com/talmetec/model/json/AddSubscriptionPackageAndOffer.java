/*
 * Carries a subscription package and offer request on top of the shared identity that BaseRequest
 * copies from CommonElements. The caller builds it with the application's CommonElements and then
 * fills each field through its setter. Every value, dates and the amount included, is held as text
 * exactly as passed, with no parsing or checks here, and a field that is never set stays null.
 */
package com.talmetec.model.json;

import com.talmetec.common.model.common.CommonElements;

/**
 * Body of the legacy API call addSubscriptionPackageAndOffer (JsonCtmService); the api and module
 * names are "addSubscriptionPackageAndOffer".
 */
public class AddSubscriptionPackageAndOffer extends BaseRequest {
    private String category;
    private String contactNo;
    private String deviceTime;
    private String emailAddress;
    private String endDate;
    private String nrcAmount;
    private String offerId;
    private String servNumber;
    private String servType;
    private String startDate;

    /**
     * The super call runs first and copies the module name from CommonElements, so the two setters
     * after it replace that module name and set the api name for this call.
     */
    public AddSubscriptionPackageAndOffer(CommonElements commonElements) {
        super(commonElements);
        setApiName("addSubscriptionPackageAndOffer");
        setModuleName("addSubscriptionPackageAndOffer");
    }

    public void setOfferId(String offerId) {
        this.offerId = offerId;
    }

    public void setServType(String servType) {
        this.servType = servType;
    }

    public void setCategory(String category) {
        this.category = category;
    }

    public void setStartDate(String startDate) {
        this.startDate = startDate;
    }

    public void setEndDate(String endDate) {
        this.endDate = endDate;
    }

    public void setDeviceTime(String deviceTime) {
        this.deviceTime = deviceTime;
    }

    public void setEmailAddress(String emailAddress) {
        this.emailAddress = emailAddress;
    }

    public void setContactNo(String contactNo) {
        this.contactNo = contactNo;
    }

    public void setServNumber(String servNumber) {
        this.servNumber = servNumber;
    }

    public void setNrcAmount(String nrcAmount) {
        this.nrcAmount = nrcAmount;
    }
}
