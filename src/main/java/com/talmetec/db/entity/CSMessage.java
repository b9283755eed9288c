/*
 * Holds one message row as a plain mutable bean. The nine-argument constructor fills every field
 * in declaration order, and the no-argument one leaves every field null. Each field has a getter
 * and setter with no checks, and nothing here validates, copies or derives a value.
 */
package com.talmetec.db.entity;

/**
 * A customer-service message of one mobile number, kept with whether the user has opened it.
 * Stored in table "CSMESSAGE" (CSMessageDao).
 */
public class CSMessage {

    /**
     * Boxed, so it may be null; nothing in this class assigns it a value of its own.
     */
    private Long id;
    private String mobileNumber;
    private String businessReferenceId;
    /**
     * A boxed Boolean has three states, and null is distinct from false. Unboxing getIsClicked()
     * into a boolean throws NullPointerException when the value is null.
     */
    private Boolean isClicked;
    private String messageId;
    private String text;
    /**
     * Kept as raw text; this class neither parses nor checks any format.
     */
    private String createTime;
    private String type;
    private String title;

    /**
     * Parameters follow field order. Six of them are Strings, so swapping two still compiles and
     * silently stores values in the wrong fields.
     */
    public CSMessage(Long id, String mobileNumber, String businessReferenceId, Boolean isClicked, String messageId, String text, String createTime, String type, String title) {
        this.id = id;
        this.mobileNumber = mobileNumber;
        this.businessReferenceId = businessReferenceId;
        this.isClicked = isClicked;
        this.messageId = messageId;
        this.text = text;
        this.createTime = createTime;
        this.type = type;
        this.title = title;
    }

    public CSMessage() {
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getMobileNumber() {
        return mobileNumber;
    }

    public void setMobileNumber(String mobileNumber) {
        this.mobileNumber = mobileNumber;
    }

    public String getBusinessReferenceId() {
        return businessReferenceId;
    }

    public void setBusinessReferenceId(String businessReferenceId) {
        this.businessReferenceId = businessReferenceId;
    }

    public Boolean getIsClicked() {
        return isClicked;
    }

    public void setIsClicked(Boolean isClicked) {
        this.isClicked = isClicked;
    }

    public String getMessageId() {
        return messageId;
    }

    public void setMessageId(String messageId) {
        this.messageId = messageId;
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
