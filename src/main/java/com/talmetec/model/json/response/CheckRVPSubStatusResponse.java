package com.talmetec.model.json.response;

/**
 * Reply of checkRVPSubStatus (JsonCtmService).
 */
public class CheckRVPSubStatusResponse extends BaseResponse {
}
