package com.talmetec.model.json.response;

public class CheckAppointmentInSameDayResponse extends BaseResponse {
    private String count;

    public String getCount() {
        return count;
    }
}
