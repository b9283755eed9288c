package com.talmetec.model.json.response;

/**
 * Reply of updateCustomerHeadImage, updateCustomerName (JsonCtmService).
 */
public class UpdateCustomerResponse extends BaseResponse {
}
