/*
 * Maps an appointment history reply: BaseResponse's status, message and data plus a list of
 * AppointmentListBean entries, one for each appointment, with no setters.
 */
package com.talmetec.model.json.response;

import java.util.List;

/**
 * Reply of getAppointmentHistory (JsonCtmService).
 */
public class AppointmentHistoryResponse extends BaseResponse {
    /**
     * It has no initializer, so it stays null unless the reply fills it, and callers need a null
     * check before iterating.
     */
    private List<AppointmentListBean> appointmentList;

    public List<AppointmentListBean> getAppointmentList() {
        return appointmentList;
    }

    /**
     * Each entry keeps its date, time slot, shop, channel, status and validity as text. isValid is
     * a string, not a boolean, so testing it means comparing it with the value the service sends.
     */
    public static class AppointmentListBean {
        private String appointmentDate;
        private String appointmentStatus;
        private String channel;
        private String isValid;
        private String nature;
        private String refNo;
        private String segment;
        private String shop;
        private String timeslot;

        public String getIsValid() {
            return isValid;
        }

        public String getRefNo() {
            return refNo;
        }

        public String getAppointmentStatus() {
            return appointmentStatus;
        }

        public String getShop() {
            return shop;
        }

        public String getSegment() {
            return segment;
        }

        public String getNature() {
            return nature;
        }

        public String getAppointmentDate() {
            return appointmentDate;
        }

        public String getTimeslot() {
            return timeslot;
        }

        public String getChannel() {
            return channel;
        }
    }
}
