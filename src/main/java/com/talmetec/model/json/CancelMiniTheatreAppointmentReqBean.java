/*
 * Request bean that names a mini-theatre appointment to cancel by mobile number, show time and
 * show date. Both constructors set API_NAME as the API name and the module name, and the
 * four-argument one only adds the three fields on top of that.
 */
package com.talmetec.model.json;

import com.talmetec.common.model.common.CommonElements;

public class CancelMiniTheatreAppointmentReqBean extends BaseRequest {
    /**
     * Passed to both setApiName and setModuleName, so editing this value changes both names at
     * once.
     */
    public static final String API_NAME = "CancelMiniTheatreAppointmentReq";

    private String mobileNo;
    private String showTime;
    private String showDate;

    public CancelMiniTheatreAppointmentReqBean(CommonElements commonElements) {
        super(commonElements);
        setApiName(API_NAME);
        setModuleName(API_NAME);
    }

    /**
     * Chains to the one-argument constructor first, so the names are set before the fields; no
     * value is checked, so nulls pass straight through.
     */
    public CancelMiniTheatreAppointmentReqBean(CommonElements commonElements, String mobileNo, String showTime, String showDate) {
        this(commonElements);
        this.mobileNo = mobileNo;
        this.showTime = showTime;
        this.showDate = showDate;
    }

    public String getMobileNo() {
        return mobileNo;
    }

    public void setMobileNo(String mobileNo) {
        this.mobileNo = mobileNo;
    }

    public String getShowTime() {
        return showTime;
    }

    public void setShowTime(String showTime) {
        this.showTime = showTime;
    }

    public String getShowDate() {
        return showDate;
    }

    public void setShowDate(String showDate) {
        this.showDate = showDate;
    }
}
