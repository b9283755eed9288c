/*
 * A plain mutable holder for one appointment, with one getter and one setter per field and no
 * logic. Every field is a string, including the date, the time and the validity flag. Nothing here
 * validates the values or links them to each other.
 */
package com.talmetec.model.member;

/**
 * One shop appointment in the appointment record, copied from an appointment history entry: its
 * reference number, status, shop, service type and nature, date, time slot, booking channel and
 * the isValid flag ("1" for a valid one).
 */
public class Appointment {
    private String appointmentNumber;
    private String appointmentStatus;
    private String retail;
    private String serviceType;
    private String servicePro;
    /**
     * The date and time are kept apart as text, so sorting or comparing appointments by when means
     * parsing both.
     */
    private String date;
    private String time;
    private String viaBy;
    /**
     * Test it with "1".equals(getIsValid()) rather than calling equals on the field, so an unset
     * flag reads as not valid instead of throwing.
     */
    private String isValid;

    public String getAppointmentNumber() {
        return appointmentNumber;
    }

    public void setAppointmentNumber(String appointmentNumber) {
        this.appointmentNumber = appointmentNumber;
    }

    public String getAppointmentStatus() {
        return appointmentStatus;
    }

    public void setAppointmentStatus(String appointmentStatus) {
        this.appointmentStatus = appointmentStatus;
    }

    public String getRetail() {
        return retail;
    }

    public void setRetail(String retail) {
        this.retail = retail;
    }

    public String getServiceType() {
        return serviceType;
    }

    public void setServiceType(String serviceType) {
        this.serviceType = serviceType;
    }

    public String getServicePro() {
        return servicePro;
    }

    public void setServicePro(String servicePro) {
        this.servicePro = servicePro;
    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public String getViaBy() {
        return viaBy;
    }

    public void setViaBy(String viaBy) {
        this.viaBy = viaBy;
    }

    public String getIsValid() {
        return isValid;
    }

    public void setIsValid(String isValid) {
        this.isValid = isValid;
    }
}
