/*
 * Holds a call id, a media type and a location flag with its data, and serializes them in two
 * ways. getBody packs them with the base class's session values into CinMessage headers for
 * sending. The Parcel constructor and writeToParcel carry the same four fields after the base
 * class's own fields. The parcel read order must match the write order exactly, or every later
 * field is shifted.
 */
package com.dalnetix.av.message;

import android.os.Parcel;
import android.os.Parcelable;

import com.dalnetix.av.BaseAVMessage;
import com.dalnetix.av.RongCallCommon;
import com.dalnetix.cintransaction.cinmessage.CinHeader;
import com.dalnetix.cintransaction.cinmessage.CinMessage;

public class CallAcceptMessage extends BaseAVMessage {

    private String callId;
    private RongCallCommon.CallMediaType mediaType;
    /**
     * Defaults to false, so an unset flag goes out in header 9 as 2 and in the parcel as byte 0.
     */
    private boolean locationTake = false;
    private String locationData;

    public boolean isLocationTake() {
        return locationTake;
    }

    public void setLocationTake(boolean locationTake) {
        this.locationTake = locationTake;
    }

    public String getLocationData() {
        return locationData;
    }

    public void setLocationData(String locationData) {
        this.locationData = locationData;
    }

    public CallAcceptMessage() {
        super();
    }

    public String getCallId() {
        return callId;
    }

    public void setCallId(String callId) {
        this.callId = callId;
    }

    public RongCallCommon.CallMediaType getMediaType() {
        return mediaType;
    }

    public void setMediaType(RongCallCommon.CallMediaType mediaType) {
        this.mediaType = mediaType;
    }

    @Override
    public CinMessage getBody() {
        CinMessage message=new CinMessage((byte) 2);
        // Header 1 carries 2 here, while the other message classes in this package put 1, 3 or 4
        // in the same header.
        message.addHeader(new CinHeader((byte)1,2L));
        // mediaType must be set before this call because getValue is called on it, whereas
        // writeToParcel accepts a null media type.
        message.addHeader(new CinHeader((byte)2,(byte)mediaType.getValue()));
        message.addHeader(new CinHeader((byte)3,callId));
        message.addHeader(new CinHeader((byte)6,getSessionValue()));
        message.addHeader(new CinHeader((byte)7,getSessionId()));
        // The flag is encoded as 1 for true and 2 for false, never 0.
        message.addHeader(new CinHeader((byte)9,isLocationTake()?1L:2L));
        // A null locationData is sent as the literal string "none"; an empty string is sent
        // unchanged.
        message.addHeader(new CinHeader((byte)16,getLocationData()==null?"none":getLocationData()));
        return message;
    }

    protected CallAcceptMessage(Parcel in) {
        super(in);
        callId = in.readString();
        int tmpMediaType = in.readInt();
        // Reverses the ordinal written by writeToParcel, with -1 restoring null; the lookup
        // indexes values(), so the enum's declaration order must match between writer and reader.
        this.mediaType = tmpMediaType == -1 ? null : RongCallCommon.CallMediaType.values()[tmpMediaType];
        this.locationTake = in.readByte() != 0;
        this.locationData = in.readString();
    }

    public static final Parcelable.Creator<CallAcceptMessage> CREATOR = new Parcelable.Creator<CallAcceptMessage>() {
        @Override
        public CallAcceptMessage createFromParcel(Parcel source) {
            return new CallAcceptMessage(source);
        }

        @Override
        public CallAcceptMessage[] newArray(int size) {
            return new CallAcceptMessage[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeString(callId);
        // Uses ordinal() rather than getValue(), so this parcel format follows enum declaration
        // order; -1 marks a null media type.
        dest.writeInt(mediaType == null ? -1 : mediaType.ordinal());
        dest.writeByte(this.locationTake ? (byte) 1 : (byte) 0);
        dest.writeString(this.locationData);
    }

    @Override
    public boolean needSyncToOtherDevice() {
        return true;
    }
}
