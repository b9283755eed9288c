/*
 * Holds one shop's address text and coordinates, fixed at construction. A coordinate is 0 when
 * Merchant.fromMap found it missing or not a number.
 */
package com.talmetec.model;

/** One shop of a merchant: its address and where it is. */
public class MerchantAddress {
    private final String address;
    private final double latitude;
    private final double longitude;

    public MerchantAddress(String address, double latitude, double longitude) {
        this.address = address;
        this.latitude = latitude;
        this.longitude = longitude;
    }

    public String getAddress() {
        return address;
    }

    public double getLatitude() {
        return latitude;
    }

    public double getLongitude() {
        return longitude;
    }
}
