package com.talmetec.model.json.response;

/**
 * Reply of addSubscriptionPackageAndOffer (JsonCtmService).
 */
public class AddSubscriptionPackageResponse extends BaseResponse {
}
