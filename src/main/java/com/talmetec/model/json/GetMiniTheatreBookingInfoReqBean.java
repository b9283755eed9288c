/*
 * Request for mini-theatre booking information on one target date. The date is a plain string set
 * after construction, with no format check here.
 */
package com.talmetec.model.json;

import com.talmetec.common.model.common.CommonElements;

public class GetMiniTheatreBookingInfoReqBean extends BaseRequest {

    private String targetDate;

    public GetMiniTheatreBookingInfoReqBean(CommonElements commonElements) {
        super(commonElements);
        setApiName("GetMiniTheatreBookingInfoReq");
        setModuleName("GetMiniTheatreBookingInfoReq");
    }

    public String getTargetDate() {
        return targetDate;
    }

    public void setTargetDate(String targetDate) {
        this.targetDate = targetDate;
    }
}
