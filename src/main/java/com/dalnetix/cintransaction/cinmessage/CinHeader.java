package com.dalnetix.cintransaction.cinmessage;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;
import java.nio.charset.StandardCharsets;

/**
 * One field of a CIN message: a type byte and its value. Numbers travel little-endian in as few
 * bytes as they need (0 takes one byte), strings as UTF-8. A header value holds at most 255 bytes;
 * bodies (type 0xFF, see CinBody) hold up to 65535.
 */
public class CinHeader implements Parcelable, Serializable, Cloneable {

	private static final long serialVersionUID = 1L;

	private byte type;
	public byte[] value;

	public CinHeader(byte type) {
		this.type = type;
	}

	public CinHeader(byte type, byte[] value) {
		this.type = type;
		setValue(value);
	}

	public CinHeader(byte type, String value) {
		this.type = type;
		setValue(value == null ? null : value.getBytes(StandardCharsets.UTF_8));
	}

	public CinHeader(byte type, long value) {
		this.type = type;
		setInt64(value);
	}

	protected CinHeader(Parcel in) {
		type = in.readByte();
		value = in.createByteArray();
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeByte(type);
		dest.writeByteArray(value);
	}

	@Override
	public int describeContents() {
		return 0;
	}

	public byte getType() {
		return type;
	}

	public boolean isTypeOf(byte type) {
		return this.type == type;
	}

	public byte[] getValue() {
		return value;
	}

	public void setValue(byte[] value) {
		this.value = value;
	}

	public boolean isNotNullValue() {
		return value != null;
	}

	public int getValueLength() {
		return value == null ? 0 : value.length;
	}

	public void setInt64(long number) {
		int length = 1;
		for (long rest = number >>> 8; rest != 0; rest >>>= 8) {
			length++;
		}
		byte[] bytes = new byte[length];
		for (int i = 0; i < length; i++) {
			bytes[i] = (byte) (number >>> (8 * i));
		}
		setValue(bytes);
	}

	/**
	 * Reads up to eight value bytes, low byte first; an empty value reads as 0.
	 */
	public long getInt64() {
		long number = 0;
		if (value != null) {
			for (int i = 0; i < value.length && i < 8; i++) {
				number |= (value[i] & 0xffL) << (8 * i);
			}
		}
		return number;
	}

	public String getString() {
		return value == null ? "" : new String(value, StandardCharsets.UTF_8);
	}

	public String getHexString() {
		if (value == null) {
			return "";
		}
		StringBuilder sb = new StringBuilder(value.length * 2);
		for (byte b : value) {
			sb.append(String.format("%02x", b));
		}
		return sb.toString();
	}

	@Override
	public CinHeader clone() {
		try {
			CinHeader copy = (CinHeader) super.clone();
			copy.value = value == null ? null : value.clone();
			return copy;
		} catch (CloneNotSupportedException e) {
			throw new AssertionError(e);
		}
	}

	@Override
	public String toString() {
		return toString(true);
	}

	/**
	 * @param asText the value as UTF-8 text when it is printable, else always as hex
	 */
	public String toString(boolean asText) {
		StringBuilder sb = new StringBuilder();
		sb.append(type == (byte) 0xFF ? "Body" : "Header[" + (type & 0xff) + "]").append(": ");
		if (asText && value != null && isPrintable(value)) {
			sb.append(getString());
		} else {
			sb.append("0x").append(getHexString());
		}
		return sb.toString();
	}

	private static boolean isPrintable(byte[] bytes) {
		if (bytes.length == 0) {
			return false;
		}
		for (byte b : bytes) {
			if (b >= 0 && b < 0x20) {
				return false;
			}
		}
		return true;
	}
}
