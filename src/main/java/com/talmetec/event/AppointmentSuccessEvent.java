package com.talmetec.event;

/**
 * Posted when an appointment has been made.
 */
public class AppointmentSuccessEvent {
    public boolean appointmentSuccess;

    public AppointmentSuccessEvent(boolean appointmentSuccess) {
        this.appointmentSuccess = appointmentSuccess;
    }
}
