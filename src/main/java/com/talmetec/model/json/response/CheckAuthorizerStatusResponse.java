package com.talmetec.model.json.response;

/**
 * Reply of checkAuthorizerStatusReq (JsonCtmService).
 */
public class CheckAuthorizerStatusResponse extends BaseResponse {
}
