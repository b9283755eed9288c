package com.talmetec.model.json.response;

public class GetMobileNumberResponse extends BaseResponse {
}
