package com.talmetec.db.entity;

/**
 * A click on an ad, kept until it has been reported to the server.
 * Stored in table "UPDATE_ADS" (UpdateAdsDao).
 */
public class UpdateAds {

    private Long id;
    private String eventId;
    private String eventTime;

    public UpdateAds(Long id, String eventId, String eventTime) {
        this.id = id;
        this.eventId = eventId;
        this.eventTime = eventTime;
    }

    public UpdateAds() {
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getEventId() {
        return eventId;
    }

    public void setEventId(String eventId) {
        this.eventId = eventId;
    }

    public String getEventTime() {
        return eventTime;
    }

    public void setEventTime(String eventTime) {
        this.eventTime = eventTime;
    }
}
