/*
 * Lists the dates open for an appointment, each wrapped in its own bean holding one date string;
 * the format of that string is not checked or parsed here.
 */
package com.talmetec.model.json.response;

import java.util.List;

/**
 * Reply of getEAAvailableDate (JsonCtmService).
 */
public class GetEAAvailableDateResponse extends BaseResponse {
    private List<AvailableDateListBean> availableDateList;

    public List<AvailableDateListBean> getAvailableDateList() {
        return availableDateList;
    }

    public static class AvailableDateListBean {
        private String appointmentDate;

        public String getAppointmentDate() {
            return appointmentDate;
        }
    }
}
