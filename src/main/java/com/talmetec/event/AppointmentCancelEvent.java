package com.talmetec.event;

/**
 * Posted when an appointment has been cancelled.
 */
public class AppointmentCancelEvent {
    public boolean appointmentCancel;

    public AppointmentCancelEvent(boolean appointmentCancel) {
        this.appointmentCancel = appointmentCancel;
    }
}
