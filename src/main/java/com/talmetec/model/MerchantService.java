package com.talmetec.model;

/** The merchant searches of the club's offers. */
public enum MerchantService {
    getMerchantBySearch, getMerchantBySearchDetail, getMerchantNearBy, getMerchantDetail
}
