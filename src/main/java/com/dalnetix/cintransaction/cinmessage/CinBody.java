/*
 * Represents a message body as a CinHeader that every public constructor builds with the type byte
 * 0xFF. It holds raw bytes that setValue drops when they are too long, and it moves between
 * Android components through Parcel using CREATOR.
 */
package com.dalnetix.cintransaction.cinmessage;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;

public class CinBody extends CinHeader implements Parcelable, Serializable {

	public CinBody() {
		super((byte) 0xFF);
	}

	public CinBody(byte[] dataEntry) {
		super((byte) 0xFF, dataEntry);
	}

	public CinBody(String uraData) {
		super((byte) 0xFF, uraData);
	}

	protected CinBody(Parcel in) {
		super(in);
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		super.writeToParcel(dest, flags);
	}

	@Override
	public void setValue(byte[] dataEntry) {
		if (dataEntry == null) {
			value = null;
			return;
		} else {
			// Values over 0xFFFF (65535) bytes are discarded, leaving value null, while a
			// 65535-byte array is kept.
			if (dataEntry.length > 0xFFFF) {
				// 超长的数据不保存
				value = null;
			} else {
				value = dataEntry;
			}
		}
	}
	
	@Override
	public String toString() {
		// Values over 255 bytes print a fixed placeholder instead of their content, so a 300-byte
		// body never gets formatted.
		if(getValueLength() > 0xFF) {
			return "Body: TOOOOOOOOOOOOLOOOOOOONG";
		} else {
			return super.toString();
		}
	}
	
	public String toHexString() {
		if(getValueLength() > 0xFF) {
			return "Body: TOOOOOOOOOOOOLOOOOOOONG";
		} else {
			return super.toString(false);
		}
	}

	@Override
	public int describeContents() {
		return 0;
	}

	public static final Parcelable.Creator<CinBody> CREATOR = new Parcelable.Creator<CinBody>() {

		@Override
		public CinBody createFromParcel(Parcel in) {
			return parseBody(in);
		}

		@Override
		public CinBody[] newArray(int size) {
			return newBodyArray(size);
		}

		public CinBody parseBody(Parcel in) {
			return new CinBody(in);
		}

		public CinBody[] newBodyArray(int size) {
			return new CinBody[size];
		}
	};

}
