/*
 * Adds a count to BaseResponse, kept as text, so it must be parsed before any numeric test.
 */
package com.talmetec.model.json.response;

/**
 * Reply of getCheckAppointmentInSameDay (JsonCtmService).
 */
public class CheckAppointmentInSameDayResponse extends BaseResponse {
    private String count;

    public String getCount() {
        return count;
    }
}
