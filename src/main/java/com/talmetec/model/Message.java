/*
 * Mutable holder for a message entry: a name, info text, an int image value and a clicked flag.
 */
package com.talmetec.model;

public class Message {
    private String messageName;
    private String messageInfo;
    private int messageImage;
    /**
     * Both constructors leave this false and only setClicked changes it, so every new message
     * starts unclicked.
     */
    private boolean isClicked = false;

    /**
     * Leaves the name and info null and the image 0 until the setters run.
     */
    public Message(){
    }

    public Message(String messageName, String messageInfo, int messageImage) {
        this.messageName = messageName;
        this.messageInfo = messageInfo;
        this.messageImage = messageImage;
    }

    public String getMessageName() {
        return messageName;
    }

    public String getMessageInfo() {
        return messageInfo;
    }

    public int getMessageImage() {
        return messageImage;
    }

    public void setMessageName(String messageName) {
        this.messageName = messageName;
    }

    public void setMessageInfo(String messageInfo) {
        this.messageInfo = messageInfo;
    }

    public void setMessageImage(int messageImage) {
        this.messageImage = messageImage;
    }

    public boolean isClicked() {
        return isClicked;
    }

    public void setClicked(boolean clicked) {
        isClicked = clicked;
    }
}
