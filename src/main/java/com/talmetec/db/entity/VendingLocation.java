/*
 * Plain mutable bean for one location row, with a full constructor, an empty one and unchecked
 * accessors.
 */
package com.talmetec.db.entity;

/**
 * A vending machine: its position and description.
 * Stored in table "VENDING_LOCATION" (VendingLocationDao).
 */
public class VendingLocation {

    private Long id;
    /**
     * Boxed Double, like lng, so either may be null. Neither is checked against the latitude or
     * longitude ranges.
     */
    private Double lat;
    private Double lng;
    private String locationInfo;

    /**
     * Arguments go lat, then lng; swapping them still compiles.
     */
    public VendingLocation(Long id, Double lat, Double lng, String locationInfo) {
        this.id = id;
        this.lat = lat;
        this.lng = lng;
        this.locationInfo = locationInfo;
    }

    public VendingLocation() {
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public Double getLat() {
        return lat;
    }

    public void setLat(Double lat) {
        this.lat = lat;
    }

    public Double getLng() {
        return lng;
    }

    public void setLng(Double lng) {
        this.lng = lng;
    }

    public String getLocationInfo() {
        return locationInfo;
    }

    public void setLocationInfo(String locationInfo) {
        this.locationInfo = locationInfo;
    }
}
