/*
 * Holds a call id, a disconnect reason and a media type. getBody writes them as CinMessage headers
 * alongside the base session values, and writeToParcel puts them into an Android Parcel after the
 * base class's fields. The Parcel constructor reads them back in the same order. Unlike the accept
 * and invite messages, both enums travel through the parcel as their getValue numbers via
 * ParcelUtils and are rebuilt with the enums' valueOf(int), not by ordinal.
 */
package com.dalnetix.av.message;

import android.os.Parcel;
import android.os.Parcelable;

import com.dalnetix.av.BaseAVMessage;
import com.dalnetix.av.ParcelUtils;
import com.dalnetix.av.RongCallCommon;
import com.dalnetix.cintransaction.cinmessage.CinHeader;
import com.dalnetix.cintransaction.cinmessage.CinMessage;

public class CallHangupMessage extends BaseAVMessage {




    public String getCallId() {
        return callId;
    }

    public void setCallId(String callId) {
        this.callId = callId;
    }

    private String callId;
    /**
     * Must be non-null before getBody or writeToParcel, because both call getValue on it; the same
     * holds for mediaType.
     */
    private RongCallCommon.CallDisconnectedReason hangupReason;
    private RongCallCommon.CallMediaType mediaType;


    public CallHangupMessage() {
        super();
    }

    public RongCallCommon.CallDisconnectedReason getHangupReason() {
        return hangupReason;
    }

    public void setHangupReason(RongCallCommon.CallDisconnectedReason hangupReason) {
        this.hangupReason = hangupReason;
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
        // Header 1 carries 3 here; header 2 is added later than in the other message classes,
        // after the session headers 6 and 7.
        message.addHeader(new CinHeader((byte)1,3L));
        message.addHeader(new CinHeader((byte)3,callId));
        message.addHeader(new CinHeader((byte)6,getSessionValue()));
        message.addHeader(new CinHeader((byte)7,getSessionId()));
        message.addHeader(new CinHeader((byte)2,(byte)mediaType.getValue()));
        message.addHeader(new CinHeader((byte)8,hangupReason.getValue()));
        return message;
    }

    public CallHangupMessage(Parcel in) {
        super(in);
        // Read order mirrors writeToParcel: call id, then reason value, then media value; changing
        // one side without the other shifts every later field.
        this.callId = ParcelUtils.readFromParcel(in);
        this.hangupReason = RongCallCommon.CallDisconnectedReason.valueOf(ParcelUtils.readIntFromParcel(in).intValue());
        this.mediaType = RongCallCommon.CallMediaType.valueOf(ParcelUtils.readIntFromParcel(in).intValue());
    }

    public static final Parcelable.Creator<CallHangupMessage> CREATOR = new Parcelable.Creator<CallHangupMessage>() {
        @Override
        public CallHangupMessage createFromParcel(Parcel source) {
            return new CallHangupMessage(source);
        }

        @Override
        public CallHangupMessage[] newArray(int size) {
            return new CallHangupMessage[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        ParcelUtils.writeToParcel(dest, this.callId);
        // Boxes the number to Integer so the write side pairs with readIntFromParcel on the read
        // side.
        ParcelUtils.writeToParcel(dest, Integer.valueOf(this.hangupReason.getValue()));
        ParcelUtils.writeToParcel(dest, Integer.valueOf(this.mediaType.getValue()));
    }

    @Override
    public boolean needSyncToOtherDevice() {
        return true;
    }
}
