/*
 * Request for subscription package and offer history, with a second-SIM membership value held as a
 * string.
 */
package com.talmetec.model.json;

import com.talmetec.common.model.common.CommonElements;

public class GetSubscriptionPackageAndOfferHistory extends BaseRequest {
    private String secondSimMembership;

    public GetSubscriptionPackageAndOfferHistory(CommonElements commonElements) {
        super(commonElements);
        setModuleName("GetSubscriptionPackageAndOfferHistoryReq");
        setApiName("GetSubscriptionPackageAndOfferHistoryReq");
        // Pins this request to API version "1.1.0"; it is the only bean in this package that calls
        // setApiVersion.
        setApiVersion("1.1.0");
    }

    public String getSecondSimMembership() {
        return secondSimMembership;
    }

    public void setSecondSimMembership(String secondSimMembership) {
        this.secondSimMembership = secondSimMembership;
    }
}
