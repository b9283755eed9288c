/*
 * Carries one call record as a Parcelable so it can cross component or process boundaries, for
 * example through the batch callback in AVMessageHelper. The record holds the sender, session
 * type, direction flag, audio or video, hang-up reason, duration text, hint text and time. Writing
 * and reading walk the fields in one fixed order, and the setters fill an instance built with the
 * no-arg constructor.
 */
package com.dalnetix.av;

import android.os.Parcel;
import android.os.Parcelable;

public class AvDbBin implements Parcelable {

	private long sender;
	private int sessionType;
	private boolean receiver;
    private boolean isVideo;
    private int hungUpReason;
    private String timeLength;
    private String hintContent;
    private long time;


    public AvDbBin(){

    }

    /**
     * Must read in exactly the order writeToParcel writes; swapping two reads silently shifts
     * every later field.
     */
    protected AvDbBin(Parcel in) {
        sender = in.readLong();
        sessionType = in.readInt();
        // Booleans are stored as one byte, 1 for true; any nonzero byte reads back as true.
        receiver = in.readByte() != 0;
        isVideo = in.readByte() != 0;
        hungUpReason = in.readInt();
        // readString pairs with writeString, which also carries null, so null text fields come
        // back as null.
        timeLength = in.readString();
        hintContent = in.readString();
        time =in.readLong();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(sender);
        dest.writeInt(sessionType);
        dest.writeByte((byte) (receiver ? 1 : 0));
        dest.writeByte((byte) (isVideo ? 1 : 0));
        dest.writeInt(hungUpReason);
        dest.writeString(timeLength);
        dest.writeString(hintContent);
        dest.writeLong(time);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Android rebuilds instances and arrays from a Parcel through this field; the Parcelable
     * contract requires the name CREATOR.
     */
    public static final Parcelable.Creator<AvDbBin> CREATOR = new Parcelable.Creator<AvDbBin> (){


        @Override
        public AvDbBin createFromParcel(Parcel source) {
            return new AvDbBin(source);
        }

        @Override
        public AvDbBin[] newArray(int size) {
            return new AvDbBin[size];
        }

    };



    public long getSender() {
        return sender;
    }

    public void setSender(long sender) {
        this.sender = sender;
    }


    public int getSessionType() {
        return sessionType;
    }

    public void setSessionType(int sessionType) {
        this.sessionType = sessionType;
    }


    public boolean isReceiver() {
        return receiver;
    }

    public void setReceiver(boolean receiver) {
        this.receiver = receiver;
    }


    public boolean isVideo() {
        return isVideo;
    }

    public void setVideo(boolean isVideo) {
        this.isVideo = isVideo;
    }

    public int getHungUpReason() {
        return hungUpReason;
    }

    public void setHungUpReason(int hungUpReason) {
        this.hungUpReason = hungUpReason;
    }


    public String getTimeLength() {
        return timeLength;
    }

    public void setTimeLength(String timeLength) {
        this.timeLength = timeLength;
    }

    public String getHintContent() {
        return hintContent;
    }

    public void setHintContent(String hintContent) {
        this.hintContent = hintContent;
    }

    public long getTime() {
        return time;
    }

    public void setTime(long time) {
        this.time = time;
    }
}
