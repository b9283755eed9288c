/*
 * Request bean for booking a mini-theatre appointment, holding contact number, customer name,
 * target date, time slot and reminder. Its SMS language is copied from the common elements at
 * construction. The six-argument constructor builds on the one-argument one, so that language
 * default is applied before any other field is filled.
 */
package com.talmetec.model.json;

import com.talmetec.common.model.common.CommonElements;

public class CreateMiniTheatreAppointmentReqBean extends BaseRequest {
    /**
     * Starts as commonElements.getLang() and keeps that value unless setSmsLang is called later.
     */
    private String smsLang;
    private String custName;
    private String targetDate;
    private String contactNo;
    /**
     * Boxed Integer, like customerReminder, so it stays null when never set instead of defaulting
     * to 0 as an int field would.
     */
    private Integer timeSlot;
    private Integer customerReminder;

    public CreateMiniTheatreAppointmentReqBean(CommonElements commonElements) {
        super(commonElements);
        // API name and module name are the same literal here; there is no shared constant as in
        // the cancel bean.
        setApiName("CreateMiniTheatreAppointmentReq");
        setModuleName("CreateMiniTheatreAppointmentReq");
        // Calls getLang directly on commonElements, so a null commonElements fails at this point.
        setSmsLang(commonElements.getLang());
    }

    /**
     * Delegates to this(commonElements), then sets the five given fields; the date is a plain
     * string with no format check.
     */
    public CreateMiniTheatreAppointmentReqBean(CommonElements commonElements, String contactNo, Integer timeSlot, String targetDate, String custName, Integer customerReminder) {
        this(commonElements);
        this.contactNo = contactNo;
        this.timeSlot = timeSlot;
        this.targetDate = targetDate;
        this.custName= custName;
        this.customerReminder= customerReminder;
    }

    public String getTargetDate() {
        return targetDate;
    }

    public void setTargetDate(String targetDate) {
        this.targetDate = targetDate;
    }

    public String getContactNo() {
        return contactNo;
    }

    public void setContactNo(String contactNo) {
        this.contactNo = contactNo;
    }

    public Integer getTimeSlot() {
        return timeSlot;
    }

    public void setTimeSlot(Integer timeSlot) {
        this.timeSlot = timeSlot;
    }

    public String getSmsLang() {
        return smsLang;
    }

    public void setSmsLang(String smsLang) {
        this.smsLang = smsLang;
    }

    public String getCustName() {
        return custName;
    }

    public void setCustName(String custName) {
        this.custName = custName;
    }

    public Integer getCustomerReminder() {
        return customerReminder;
    }

    /**
     * The parameter is named reminder but is stored unchanged in customerReminder.
     */
    public void setCustomerReminder(Integer reminder) {
        this.customerReminder = reminder;
    }
}
