package com.talmetec.model.json.response;

public class AddSubscriptionPackageResponse extends BaseResponse {
}
