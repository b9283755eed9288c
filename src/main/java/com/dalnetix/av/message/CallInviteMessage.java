/*
 * Holds everything an invitation carries: the call id and domain, the media and engine types, the
 * group id, extra text, the invited user ids and four booleans. getBody writes the sent subset as
 * CinMessage headers, with each boolean mapped to 1 or 2 and one header 4 for each invited user.
 * engineType and extra are kept only in the parcel and never go into the headers. The Parcel
 * constructor and writeToParcel carry every field after the base class's fields, in one fixed
 * order that both must keep.
 */
package com.dalnetix.av.message;

import android.os.Parcel;
import android.os.Parcelable;

import com.dalnetix.av.BaseAVMessage;
import com.dalnetix.av.RongCallCommon;
import com.dalnetix.cintransaction.cinmessage.CinHeader;
import com.dalnetix.cintransaction.cinmessage.CinMessage;

import java.util.ArrayList;
import java.util.List;

public class CallInviteMessage extends BaseAVMessage {
    /**
     * All four flags default to false; only record can be set through a constructor, and the
     * others need their setters.
     */
    private boolean record=false;
    private boolean hiddenMinBtn=false;
    private boolean insertDB=false;
    private boolean locationFlag=false;

    /**
     * Stays 0 unless setGroupId is called, and header 32 is written with that 0 anyway.
     */
    private long groupId;
    private String callId;
    private String callDomain;

    private RongCallCommon.CallEngineType engineType;
    private String extra;
    private List<Long> inviteUserIds;
    private RongCallCommon.CallMediaType mediaType;

    public long getGroupId() {
        return groupId;
    }

    public void setGroupId(long groupId) {
        this.groupId = groupId;
    }

    public boolean isLocationFlag() {
        return locationFlag;
    }

    public void setLocationFlag(boolean locationFlag) {
        this.locationFlag = locationFlag;
    }



    /**
     * Returns a fixed tag string and uses no instance state.
     */
    public static String getTAG() {
        return "CallInviteMessage";
    }

    /**
     * Exposes the same static CREATOR instance declared below.
     */
    public static Parcelable.Creator<CallInviteMessage> getCREATOR() {
        return CREATOR;
    }

    public boolean isInsertDB() {
        return insertDB;
    }

    public void setInsertDB(boolean insertDB) {
        this.insertDB = insertDB;
    }

    public boolean isHiddenMinBtn() {
        return hiddenMinBtn;
    }

    public void setHiddenMinBtn(boolean hiddenMinBtn) {
        this.hiddenMinBtn = hiddenMinBtn;
    }

    public boolean isRecord() {
        return record;
    }

    public void setRecord(boolean record) {
        this.record = record;
    }

    public String getCallId() {
        return callId;
    }

    public void setCallId(String callId) {
        this.callId = callId;
    }

    public String getCallDomain() {
        return callDomain;
    }

    public void setCallDomain(String callDomain) {
        this.callDomain = callDomain;
    }

    public RongCallCommon.CallEngineType getEngineType() {
        return engineType;
    }

    public void setEngineType(RongCallCommon.CallEngineType engineType) {
        this.engineType = engineType;
    }

    public String getExtra() {
        return extra;
    }

    public void setExtra(String extra) {
        this.extra = extra;
    }

    public List<Long> getInviteUserIds() {
        return inviteUserIds;
    }

    public void setInviteUserIds(List<Long> inviteUserIds) {
        this.inviteUserIds = inviteUserIds;
    }

    public RongCallCommon.CallMediaType getMediaType() {
        return mediaType;
    }

    public void setMediaType(RongCallCommon.CallMediaType mediaType) {
        this.mediaType = mediaType;
    }

    public CallInviteMessage(boolean record) {
        super();
        this.record = record;
    }

    @Override
    public CinMessage getBody() {
        CinMessage message=new CinMessage((byte) 2);
        message.addHeader(new CinHeader((byte)1,1L));
        // mediaType must be set before getBody because getValue is called on it.
        message.addHeader(new CinHeader((byte)2,(byte)mediaType.getValue()));

        message.addHeader(new CinHeader((byte)3,callId));
        message.addHeader(new CinHeader((byte)20,callDomain));
        message.addHeader(new CinHeader((byte)6,getSessionValue()));
        message.addHeader(new CinHeader((byte)7,getSessionId()));
        // record maps true to 2 and false to 1, and hiddenMinBtn below does the same, while
        // insertDB and locationFlag map true to 1 and false to 2; for example, record=true with
        // insertDB=true yields header 22 = 2 and header 24 = 1.
        if(isRecord()) {
            message.addHeader(new CinHeader((byte) 22, 2L));//record
        }else {
            message.addHeader(new CinHeader((byte) 22, 1L));//record
        }

        if(isHiddenMinBtn()){
            message.addHeader(new CinHeader((byte) 23, 2L));//hide
        }else {
            message.addHeader(new CinHeader((byte) 23, 1L));//hide
        }


        if(isInsertDB()){
            message.addHeader(new CinHeader((byte) 24, 1L));//insertDB
        }else {
            message.addHeader(new CinHeader((byte) 24, 2L));//insertDB
        }

        if(isLocationFlag()){
            message.addHeader(new CinHeader((byte) 25, 1L));//isLocation
        }else {
            message.addHeader(new CinHeader((byte) 25, 2L));//isLocation
        }

        // A null list adds no header 4, the same as an empty list; a list of three ids adds three
        // header 4 entries in list order.
        if(inviteUserIds!=null) {
            for (Long id : inviteUserIds) {
                message.addHeader(new CinHeader((byte) 4, id.longValue()));
            }
        }

        message.addHeader(new CinHeader((byte) 32, getGroupId()));//GroupId

        return message;
    }

    /**
     * Leaves every field at its default, so record is false and all object fields are null until
     * they are set.
     */
    public CallInviteMessage() {

    }

    protected CallInviteMessage(Parcel in) {
        super(in);
        this.callId = in.readString();
        this.groupId = in.readLong();
        int tmpEngineType = in.readInt();
        // Engine type and media type are parcelled as ordinals with -1 for null, so both enums'
        // declaration order must match between writer and reader.
        this.engineType = tmpEngineType==-1?null: RongCallCommon.CallEngineType.values()[tmpEngineType];
        this.extra = in.readString();
        // A fresh ArrayList is created before readList fills it, so the field is non-null after
        // unparcelling.
        this.inviteUserIds = new ArrayList<Long>();
        in.readList(this.inviteUserIds, Long.class.getClassLoader());
        int tmpMediaType = in.readInt();
        this.mediaType = tmpMediaType==-1?null:RongCallCommon.CallMediaType.values()[tmpMediaType];
        this.callDomain=in.readString();
        this.record = in.readByte() != 0;
        this.hiddenMinBtn = in.readByte() != 0;
        this.insertDB = in.readByte() != 0;
        this.locationFlag = in.readByte() != 0;
    }

    public static final Parcelable.Creator<CallInviteMessage> CREATOR = new Parcelable.Creator<CallInviteMessage>() {
        @Override
        public CallInviteMessage createFromParcel(Parcel source) {
            return new CallInviteMessage(source);
        }

        @Override
        public CallInviteMessage[] newArray(int size) {
            return new CallInviteMessage[size];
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
        dest.writeLong(groupId);
        dest.writeInt(this.engineType == null ? -1 : this.engineType.ordinal());
        dest.writeString(this.extra);
        dest.writeList(this.inviteUserIds);
        dest.writeInt(this.mediaType == null ? -1 : this.mediaType.ordinal());
        dest.writeString(this.callDomain);
        // The four flags go last as bytes 1 and 0, in the same order the Parcel constructor reads
        // them.
        dest.writeByte(this.record ? (byte) 1 : (byte) 0);
        dest.writeByte(this.hiddenMinBtn ? (byte) 1 : (byte) 0);
        dest.writeByte(this.insertDB ? (byte) 1 : (byte) 0);
        dest.writeByte(this.locationFlag?(byte)1:(byte)0);
    }

}
