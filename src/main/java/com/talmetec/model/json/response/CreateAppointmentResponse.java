package com.talmetec.model.json.response;

/**
 * Reply of getCreateAppointment (JsonCtmService).
 */
public class CreateAppointmentResponse extends BaseResponse {
}
