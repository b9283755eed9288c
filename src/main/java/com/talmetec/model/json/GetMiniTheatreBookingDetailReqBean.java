/*
 * Request for mini-theatre booking details of one service number, which is set through setServNo
 * after the constructor has fixed the API and module name.
 */
package com.talmetec.model.json;

import com.talmetec.common.model.common.CommonElements;

public class GetMiniTheatreBookingDetailReqBean extends BaseRequest {
    private String servNo;

    public GetMiniTheatreBookingDetailReqBean(CommonElements commonElements) {
        super(commonElements);
        setApiName("GetMiniTheatreBookingDetailReq");
        setModuleName("GetMiniTheatreBookingDetailReq");
    }

    public String getServNo() {
        return servNo;
    }

    public void setServNo(String servNo) {
        this.servNo = servNo;
    }
}
