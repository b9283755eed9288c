package com.talmetec.model.json.response;

/**
 * Reply of getMobileNumber (JsonCtmService).
 */
public class GetMobileNumberResponse extends BaseResponse {
}
