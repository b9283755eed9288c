package com.talmetec.model.json.response;

public class UpdateCustomerResponse extends BaseResponse {
}
