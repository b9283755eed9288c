/*
 * Base for AV signalling messages. It holds the fields all of them share (message id, sender,
 * recipient list, session type and id, time) and defines the byte codes used as CinMessage header
 * types. Building the wire message is left to each subclass through getBody. writeToParcel and the
 * Parcel constructor handle the shared fields in one fixed order, so a subclass that adds fields
 * must keep its own reads and writes after these.
 */
package com.dalnetix.av;

import android.os.Parcel;
import android.os.Parcelable;

import com.dalnetix.cintransaction.cinmessage.CinMessage;

import java.util.ArrayList;
import java.util.List;

public abstract class BaseAVMessage implements Parcelable {

    public static final byte HEADER_TYPE = 1;
    public static final byte HEADER_MEDIA_TYPE = 2;
    public static final byte HEADER_CALLID = 3;
    public static final byte HEADER_INVITE_USERID = 4;
    public static final byte HEADER_MODIFY_MEMBER_TYPE = 5;
    public static final byte HEADER_SESSION_TYPE = 6;
    public static final byte HEADER_SESSION_ID = 7;
    public static final byte HEADER_HANGUP_REASON = 8;
    public static final byte HEADER_LOCATION_TAKE  = 9;
    /**
     * Several header names share one byte, 9 for these two and 16 for the three below, so code
     * switching on the header type sees one case for each group.
     */
    public static final byte HEADER_LOCATION_AVAILABLE = 9;

    public static final byte HEADER_LOCATION_DATA = 16;
    public static final byte HEADER_LOCATION_CODE = 16;
    public static final byte HEADER_LOCATION_ADDRESS = 16;
    public static final byte HEADER_LOCATION_LATITUDE = 17;
    public static final byte HEADER_LOCATION_LONGITUDE = 18;
    public static final byte HEADER_LOCATION_REQUEST_TYPE = 19;
    public static final byte HEADER_CALL_DOMAIN = 20;
    public static final byte HEADER_HIDDENMINBTN_STATUS = 23;
    public static final byte HEADER_RECORD_STATUS = 22;
    public static final byte HEADER_GROUPID = 32;
    public static final byte HEADER_INSERTDB_STATUS = 24;
    public static final byte HEADER_LOCATION_STATUS = 25;

    private String messageId;

    private long sender;

    private long time;

    /**
     * Starts empty; setToList refills this same list, while the Parcel constructor replaces it
     * with the list read back.
     */
    private List<Long> toList = new ArrayList<Long>();

    private int sessionType;

    private long sessionId;

    public BaseAVMessage() {
    }

    public BaseAVMessage(Parcel in) {
        sender = in.readLong();
        // Reads the list that writeList stored, using the Long class loader; the order of reads
        // must mirror writeToParcel.
        toList = in.readArrayList(Long.class.getClassLoader());
        sessionType = in.readInt();
        sessionId = in.readLong();
        messageId = in.readString();
        time = in.readLong();
    }

    public void setMessageId(String messageId) {
        this.messageId = messageId;
    }

    public String getMessageId() {
        return this.messageId;
    }

    public void setSender(long id) {
        this.sender = id;
    }

    public long getSender() {
        return this.sender;
    }

    public  long getTime(){
        return time;
    }

    public void setTime(long time){
        this.time = time;
    }

    public void setToList(List<Long> toList) {
        // A null argument leaves the current recipients untouched; otherwise the list is cleared
        // and refilled with the given elements.
        if (toList != null) {
            this.toList.clear();
            this.toList.addAll(toList);
        }
    }

    public List<Long> getToList() {
        // Returns the live list, so changes made by the caller alter this message's recipients.
        return this.toList;
    }

    public void setSessionType(int type) {
        this.sessionType = type;
    }

    public int getSessionType() {
        return this.sessionType;
    }

    // Maps the session type 0 / 2 / 8 to the values 1 / 2 / 3, anything else to 0
    public int getSessionValue() {
        // For example a session type of 5 matches no case and yields 0.
        int val = 0;
        switch (this.sessionType) {
            case 0: {
                val = 1;
                break;
            }
            case 2: {
                val = 2;
                break;
            }
            case 8: {
                val = 3;
                break;
            }
        }

        return val;
    }

    public void setSessionId(long id) {
        this.sessionId = id;
    }

    public long getSessionId() {
        return this.sessionId;
    }

    public abstract CinMessage getBody();

    /*
    是否做消息同步（同步给其他设备）
     */
    public boolean needSyncToOtherDevice(){
        return false;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(sender);
        dest.writeList(toList);
        dest.writeInt(sessionType);
        dest.writeLong(sessionId);
        dest.writeString(messageId);
        dest.writeLong(time);
    }
}
