/*
 * Represents a ringing message with a call id and media type, parcelled for Android IPC and
 * encoded as a CinMessage body by getBody. The Parcel constructor reads base-class state, then
 * callId, then the media type, in the order writeToParcel writes them.
 */
package com.dalnetix.av.message;

import android.os.Parcel;
import android.os.Parcelable;

import com.dalnetix.av.BaseAVMessage;
import com.dalnetix.av.ParcelUtils;
import com.dalnetix.av.RongCallCommon;
import com.dalnetix.cintransaction.cinmessage.CinHeader;
import com.dalnetix.cintransaction.cinmessage.CinMessage;

public class CallRingingMessage extends BaseAVMessage {
	
	
	public CallRingingMessage() {
		
	}
	
	public RongCallCommon.CallMediaType getMediaType() {
		return mediaType;
	}

	public void setMediaType(RongCallCommon.CallMediaType mediaType) {
		this.mediaType = mediaType;
	}

	private RongCallCommon.CallMediaType mediaType;

	private String callId;

	public String getCallId() {
		return callId;
	}

	public void setCallId(String callId) {
		this.callId = callId;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		super.writeToParcel(dest, flags);
		ParcelUtils.writeToParcel(dest, callId);
		// Unlike getBody, the parcel stores the enum ordinal, with -1 standing for a null media
		// type; reordering the CallMediaType constants would change what earlier parcels decode
		// to.
		dest.writeInt(mediaType == null ? -1 : mediaType.ordinal());
	}

	public CallRingingMessage(Parcel in) {
		super(in);
		callId = ParcelUtils.readFromParcel(in);
		int tmpVal = in.readInt();
		if (tmpVal == -1) {
			this.mediaType = null;
		} else {
			this.mediaType = RongCallCommon.CallMediaType.values()[tmpVal];
		}
	}

	@Override
	public int describeContents() {
		return 0;
	}
	
	public static final Parcelable.Creator<CallRingingMessage> CREATOR = new Parcelable.Creator() {

		@Override
		public CallRingingMessage createFromParcel(Parcel source) {
			return new CallRingingMessage(source);
		}

		@Override
		public CallRingingMessage[] newArray(int size) {
			return new CallRingingMessage[size];
		}
	};

	@Override
	public CinMessage getBody() {
		CinMessage cinMsg = new CinMessage((byte) 2);
		cinMsg.addHeader(new CinHeader((byte) 1, 6L));
		cinMsg.addHeader(new CinHeader((byte) 3, callId));
		cinMsg.addHeader(new CinHeader((byte) 6, getSessionValue()));
		// getBody needs mediaType set even though the parcel form tolerates null, since getValue
		// is called on it directly.
		cinMsg.addHeader(new CinHeader((byte) 2, mediaType.getValue()));
		cinMsg.addHeader(new CinHeader((byte) 7, getSessionId()));
		return cinMsg;
	}
}
