/*
 * Represents an AV message with no fields of its own: parcelling writes and reads only base-class
 * state, and getBody returns null, so callers that encode a body must handle a null result.
 */
package com.dalnetix.av.message;

import android.os.Parcel;
import android.os.Parcelable;

import com.dalnetix.av.BaseAVMessage;
import com.dalnetix.cintransaction.cinmessage.CinMessage;

public class CommonMessage extends BaseAVMessage {
	
	
	public CommonMessage() {
	}
	
	@Override
	public void writeToParcel(Parcel dest, int flags) {
		super.writeToParcel(dest, flags);
	}
	
	public CommonMessage(Parcel in) {
		super(in);
	}
	
	@Override
	public int describeContents() {
		return 0;
	}
	
	public static final Parcelable.Creator<CommonMessage> CREATOR = new Parcelable.Creator() {

		@Override
		public CommonMessage createFromParcel(Parcel source) {
			return new CommonMessage(source);
		}

		@Override
		public CommonMessage[] newArray(int size) {
			return new CommonMessage[size];
		}
	};

	@Override
	public CinMessage getBody() {
		return null;
	}
}
