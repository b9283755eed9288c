package com.talmetec.model.json.response;

public class CheckAuthorizerStatusResponse extends BaseResponse {
}
