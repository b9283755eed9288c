/*
 * Plain mutable bean for one notification row. The seven-argument constructor sets every field in
 * declaration order, the no-argument one leaves all of them null, and each field has an unchecked
 * getter and setter.
 */
package com.talmetec.db.entity;

/**
 * A notification sent to this user only.
 * Stored in table "SPECIA_MESSAGE" (SpeciaMessageDao).
 */
public class SpeciaMessage {

    private Long id;
    private String messageId;
    /**
     * Both this field and releaseTime are plain Strings. The class neither parses nor compares
     * them, so expiry is not enforced here.
     */
    private String expiredTime;
    /**
     * picture and url are stored exactly as given, and no form is checked.
     */
    private String picture;
    private String releaseTime;
    private String text;
    private String url;

    /**
     * The six String parameters sit side by side, so a misordered call compiles and stores values
     * in the wrong fields.
     */
    public SpeciaMessage(Long id, String messageId, String expiredTime, String picture, String releaseTime, String text, String url) {
        this.id = id;
        this.messageId = messageId;
        this.expiredTime = expiredTime;
        this.picture = picture;
        this.releaseTime = releaseTime;
        this.text = text;
        this.url = url;
    }

    public SpeciaMessage() {
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getMessageId() {
        return messageId;
    }

    public void setMessageId(String messageId) {
        this.messageId = messageId;
    }

    public String getExpiredTime() {
        return expiredTime;
    }

    public void setExpiredTime(String expiredTime) {
        this.expiredTime = expiredTime;
    }

    public String getPicture() {
        return picture;
    }

    public void setPicture(String picture) {
        this.picture = picture;
    }

    public String getReleaseTime() {
        return releaseTime;
    }

    public void setReleaseTime(String releaseTime) {
        this.releaseTime = releaseTime;
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
