/*
 * Holds a call id and a new media type. getBody packs them with the base session values into a
 * CinMessage whose header 1 carries 4. The Parcel constructor and writeToParcel move the two
 * fields after the base class's own fields. As in the hangup message, the media type travels in
 * the parcel as its getValue number through ParcelUtils, not as an ordinal.
 */
package com.dalnetix.av.message;

import android.os.Parcel;
import android.os.Parcelable;

import com.dalnetix.av.BaseAVMessage;
import com.dalnetix.av.ParcelUtils;
import com.dalnetix.av.RongCallCommon;
import com.dalnetix.cintransaction.cinmessage.CinHeader;
import com.dalnetix.cintransaction.cinmessage.CinMessage;

public class CallModifyMediaMessage extends BaseAVMessage {
    private String callId;
    private RongCallCommon.CallMediaType mediaType;

    public CallModifyMediaMessage() {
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
        message.addHeader(new CinHeader((byte)1,4L));
        // mediaType must be non-null here and in writeToParcel, since both call getValue on it.
        message.addHeader(new CinHeader((byte)2,(byte)mediaType.getValue()));
        message.addHeader(new CinHeader((byte)3,callId)) ;
        message.addHeader(new CinHeader((byte)6,getSessionValue()));
        message.addHeader(new CinHeader((byte)7,getSessionId()));
        return message;
    }

    public CallModifyMediaMessage(Parcel in) {
        super(in);
        // Reads the call id, then the media value, in the order writeToParcel writes them after
        // the base fields.
        this.callId = ParcelUtils.readFromParcel(in);
        this.mediaType = RongCallCommon.CallMediaType.valueOf(ParcelUtils.readIntFromParcel(in).intValue());
    }

    public static final Parcelable.Creator<CallModifyMediaMessage> CREATOR = new Parcelable.Creator<CallModifyMediaMessage>() {
        @Override
        public CallModifyMediaMessage createFromParcel(Parcel source) {
            return new CallModifyMediaMessage(source);
        }

        @Override
        public CallModifyMediaMessage[] newArray(int size) {
            return new CallModifyMediaMessage[size];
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
        ParcelUtils.writeToParcel(dest, Integer.valueOf(this.mediaType.getValue()));
    }
}
