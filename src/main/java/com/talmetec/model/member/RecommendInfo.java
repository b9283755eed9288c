package com.talmetec.model.member;

/**
 * One promotion in the member offer lists: its title, the Base64 image data and the event id that
 * opens its detail.
 */
public class RecommendInfo {
    private String name;
    private String imageData;
    private String eventId;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getImageData() {
        return imageData;
    }

    public void setImageData(String imageData) {
        this.imageData = imageData;
    }

    public String getEventId() {
        return eventId;
    }

    public void setEventId(String eventId) {
        this.eventId = eventId;
    }
}
