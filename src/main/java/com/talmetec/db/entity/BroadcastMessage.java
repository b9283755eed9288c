/*
 * Holds one message record in mutable fields with getters and setters, built either with all eight
 * values at once or empty and then filled by setters. It carries the same fields that
 * SpeciaMessageDao stores for SpeciaMessage, plus isClicked.
 */
package com.talmetec.db.entity;

/**
 * A notification sent to every user, kept with whether the user has opened it.
 * Stored in table "BROADCAST_MESSAGE" (BroadcastMessageDao).
 */
public class BroadcastMessage {

    private Long id;
    private String messageId;
    private String expiredTime;
    /**
     * This is a boxed Boolean, so besides true and false it can be null, for example after the
     * no-argument constructor. Callers must check it before unboxing.
     */
    private Boolean isClicked;
    private String picture;
    private String releaseTime;
    private String text;
    private String url;

    public BroadcastMessage(Long id, String messageId, String expiredTime, Boolean isClicked, String picture, String releaseTime, String text, String url) {
        this.id = id;
        this.messageId = messageId;
        this.expiredTime = expiredTime;
        this.isClicked = isClicked;
        this.picture = picture;
        this.releaseTime = releaseTime;
        this.text = text;
        this.url = url;
    }

    /**
     * Leaves every field null, including id, which stays null until it is set.
     */
    public BroadcastMessage() {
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

    public Boolean getIsClicked() {
        return isClicked;
    }

    /**
     * Accepts null, which returns the flag to its unset state.
     */
    public void setIsClicked(Boolean isClicked) {
        this.isClicked = isClicked;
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
