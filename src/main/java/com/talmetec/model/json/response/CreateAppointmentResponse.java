package com.talmetec.model.json.response;

public class CreateAppointmentResponse extends BaseResponse {
}
