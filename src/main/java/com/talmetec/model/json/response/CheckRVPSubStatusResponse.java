package com.talmetec.model.json.response;

public class CheckRVPSubStatusResponse extends BaseResponse {
}
