/*
 * Represents a call-record message carrying a call id, the invited user ids and a media type,
 * which can cross process boundaries as an Android Parcelable and be encoded as a CinMessage body.
 * writeToParcel and the Parcel constructor must handle fields in the same order: base-class state
 * first, then callId, the id list, and the media type as an Integer. getBody turns the same
 * fields, plus the session value and session id, into numbered headers.
 */
package com.dalnetix.av.message;

import android.os.Parcel;
import android.os.Parcelable;

import com.dalnetix.av.BaseAVMessage;
import com.dalnetix.av.ParcelUtils;
import com.dalnetix.av.RongCallCommon;
import com.dalnetix.cintransaction.cinmessage.CinHeader;
import com.dalnetix.cintransaction.cinmessage.CinMessage;

import java.util.List;

public class CallRecordMessage extends BaseAVMessage {
	
	public CallRecordMessage() {
		
	}
	
	private String callId;
	
	private List<Long> inviteUserIds;
	
	private RongCallCommon.CallMediaType mediaType;

	public String getCallId() {
		return callId;
	}

	public void setCallId(String callId) {
		this.callId = callId;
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

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		super.writeToParcel(dest, flags);
		ParcelUtils.writeToParcel(dest, callId);
		ParcelUtils.writeListToParcel(dest, inviteUserIds);
		// mediaType must be non-null here; its numeric value, not the ordinal, is written, and the
		// constructor reads it back with CallMediaType.valueOf.
		ParcelUtils.writeToParcel(dest, Integer.valueOf(mediaType.getValue()));
	}
	
	public CallRecordMessage(Parcel in) {
		super(in);
		callId = ParcelUtils.readFromParcel(in);
		inviteUserIds = ParcelUtils.readListFromParcel(in, Long.class);
		mediaType = RongCallCommon.CallMediaType.valueOf(ParcelUtils.readIntFromParcel(in).intValue());
	}
	
	@Override
	public int describeContents() {
		return 0;
	}
	
	public static final Parcelable.Creator<CallRecordMessage> CREATOR = new Parcelable.Creator() {
		
		@Override
		public CallRecordMessage createFromParcel(Parcel source) {
			return new CallRecordMessage(source);
		}

		@Override
		public CallRecordMessage[] newArray(int size) {
			return new CallRecordMessage[size];
		}
	};

	@Override
	public CinMessage getBody() {
		CinMessage cinMsg = new CinMessage((byte) 2);
		cinMsg.addHeader(new CinHeader((byte) 1, 8L));
		cinMsg.addHeader(new CinHeader((byte) 2, (byte)mediaType.getValue()));
		cinMsg.addHeader(new CinHeader((byte) 3, callId));
		cinMsg.addHeader(new CinHeader((byte) 6, getSessionValue()));
		cinMsg.addHeader(new CinHeader((byte) 7, getSessionId()));
		// A null list adds no invitee headers; otherwise each id adds its own header with key 4,
		// so that key repeats once per invitee.
		if(inviteUserIds != null) {
			for(Long targetUserId : inviteUserIds) {
				cinMsg.addHeader(new CinHeader((byte) 4, targetUserId.longValue()));
			}
		}
		return cinMsg;
	}
}
