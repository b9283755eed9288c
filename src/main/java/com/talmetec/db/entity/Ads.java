package com.talmetec.db.entity;

/**
 * An ad (banner or pop-up) of the given type: its image address, the file name of its saved image, the page it opens and its tracking event id.
 * Stored in table "ADS" (AdsDao).
 */
public class Ads {

    private Long id;
    private int adsType;
    private String imgName;
    private String imgPath;
    private String url;
    private String title;
    private String eventId;

    public Ads(Long id, int adsType, String imgName, String imgPath, String url, String title, String eventId) {
        this.id = id;
        this.adsType = adsType;
        this.imgName = imgName;
        this.imgPath = imgPath;
        this.url = url;
        this.title = title;
        this.eventId = eventId;
    }

    public Ads() {
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public int getAdsType() {
        return adsType;
    }

    public void setAdsType(int adsType) {
        this.adsType = adsType;
    }

    public String getImgName() {
        return imgName;
    }

    public void setImgName(String imgName) {
        this.imgName = imgName;
    }

    public String getImgPath() {
        return imgPath;
    }

    public void setImgPath(String imgPath) {
        this.imgPath = imgPath;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getEventId() {
        return eventId;
    }

    public void setEventId(String eventId) {
        this.eventId = eventId;
    }
}
