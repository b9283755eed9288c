package com.dalnetix.cintransaction.cinmessage;

import android.os.Parcel;
import android.os.Parcelable;

import com.dalnetix.cinclient.tools.encryption.BusinessUtiles;

import java.io.ByteArrayOutputStream;
import java.io.Serializable;
import java.nio.ByteBuffer;
import java.util.ArrayList;

/**
 * A CIN message: one method byte (requests have the high bit clear, responses set it), then each
 * header as type, one-byte length and value, then each body as 0xFF, a two-byte length (low byte
 * first) and value, and a 0 byte at the end; the readers in this package take it apart again.
 */
public class CinMessage implements Serializable, Parcelable {

	private static final long serialVersionUID = 1L;

	public static final byte HEADER_FROM = 1;
	public static final byte HEADER_TO = 2;
	public static final byte HEADER_CALL_ID = 3;
	public static final byte HEADER_CSEQ = 4;
	public static final byte HEADER_EVENT = 13;

	private byte method;
	private final ArrayList<CinHeader> headers = new ArrayList<CinHeader>();
	private final ArrayList<CinBody> bodys = new ArrayList<CinBody>();

	public CinHeader From;
	public CinHeader To;
	public CinHeader CallId;
	public CinHeader Csequence;
	public CinHeader Event;

	public CinMessage(byte method) {
		this.method = method;
	}

	public byte getMethod() {
		return method;
	}

	public boolean isMethod(byte method) {
		return this.method == method;
	}

	/**
	 * True when the event header's first byte is the given event.
	 */
	public boolean isEvent(byte event) {
		return Event != null && Event.getValueLength() > 0 && Event.getValue()[0] == event;
	}

	public boolean isMessageType(CinMessageType type) {
		boolean request = (method | 0x7f) == 127;
		return type == (request ? CinMessageType.CinRequest : CinMessageType.CinResponse);
	}

	public void addHeader(CinHeader header) {
		if (header == null) {
			return;
		}
		headers.add(header);
		switch (header.getType()) {
			case HEADER_FROM:
				if (From == null) From = header;
				break;
			case HEADER_TO:
				if (To == null) To = header;
				break;
			case HEADER_CALL_ID:
				if (CallId == null) CallId = header;
				break;
			case HEADER_CSEQ:
				if (Csequence == null) Csequence = header;
				break;
			case HEADER_EVENT:
				if (Event == null) Event = header;
				break;
		}
	}

	public boolean containsHeader(byte type) {
		return getHeader(type) != null;
	}

	/**
	 * The first header of the type, or null.
	 */
	public CinHeader getHeader(byte type) {
		for (CinHeader header : headers) {
			if (header.isTypeOf(type)) {
				return header;
			}
		}
		return null;
	}

	/**
	 * The number in the first header of the type; 0 when there is none.
	 */
	public long getHeader2int64(byte type) {
		CinHeader header = getHeader(type);
		return header == null ? 0 : header.getInt64();
	}

	public ArrayList<CinHeader> getHeaders() {
		return headers;
	}

	public ArrayList<CinHeader> getHeaders(byte type) {
		ArrayList<CinHeader> list = new ArrayList<CinHeader>();
		for (CinHeader header : headers) {
			if (header.isTypeOf(type)) {
				list.add(header);
			}
		}
		return list;
	}

	public void removeHeaders(byte type) {
		for (int i = headers.size() - 1; i >= 0; i--) {
			if (headers.get(i).isTypeOf(type)) {
				headers.remove(i);
			}
		}
		switch (type) {
			case HEADER_FROM: From = null; break;
			case HEADER_TO: To = null; break;
			case HEADER_CALL_ID: CallId = null; break;
			case HEADER_CSEQ: Csequence = null; break;
			case HEADER_EVENT: Event = null; break;
		}
	}

	public void addBody(CinBody body) {
		if (body != null) {
			bodys.add(body);
		}
	}

	public void addBody(byte[] value) {
		bodys.add(new CinBody(value));
	}

	public void addBodys(ArrayList<CinBody> list) {
		if (list != null) {
			for (CinBody body : list) {
				addBody(body);
			}
		}
	}

	/**
	 * The first body, or null.
	 */
	public CinBody getBody() {
		return bodys.isEmpty() ? null : bodys.get(0);
	}

	public ArrayList<CinBody> getBodys() {
		return bodys;
	}

	/**
	 * The transaction key: a response carries the From, CallId and Csequence headers of its request,
	 * so both give the same key.
	 */
	public String getKey() {
		return new StringBuilder()
				.append(From == null ? "" : From.getHexString()).append('-')
				.append(CallId == null ? "" : CallId.getHexString()).append('-')
				.append(Csequence == null ? "" : Csequence.getHexString())
				.toString();
	}

	public CinRequest toRequest() {
		if (this instanceof CinRequest) {
			return (CinRequest) this;
		}
		CinRequest request = new CinRequest(method);
		copyTo(request);
		return request;
	}

	public CinResponse toResponse() {
		if (this instanceof CinResponse) {
			return (CinResponse) this;
		}
		CinResponse response = new CinResponse(method);
		copyTo(response);
		return response;
	}

	private void copyTo(CinMessage other) {
		for (CinHeader header : headers) {
			other.addHeader(header);
		}
		for (CinBody body : bodys) {
			other.addBody(body);
		}
	}

	/**
	 * Encrypts the bodies of the message with the session key, under the random of its header 35.
	 */
	public void encodeBody(CinMessage message) {
		for (CinBody body : message.getBodys()) {
			body.setValue(BusinessUtiles.desEncode(body.getValue(), message));
		}
	}

	/**
	 * Decrypts the bodies of a message received with a header 35 random, once a session key is set.
	 */
	public void decodeBody(CinMessage message) {
		for (CinBody body : message.getBodys()) {
			body.setValue(BusinessUtiles.desDecode(body.getValue(), message));
		}
	}

	public byte[] toBytes() {
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		out.write(method);
		for (CinHeader header : headers) {
			int length = Math.min(header.getValueLength(), 0xFF);
			out.write(header.getType());
			out.write(length);
			if (length > 0) {
				out.write(header.getValue(), 0, length);
			}
		}
		for (CinBody body : bodys) {
			int length = Math.min(body.getValueLength(), 0xFFFF);
			out.write(0xFF);
			out.write(length & 0xFF);
			out.write((length >> 8) & 0xFF);
			if (length > 0) {
				out.write(body.getValue(), 0, length);
			}
		}
		out.write(0);
		return out.toByteArray();
	}

	public ByteBuffer toByteBuffer() {
		return ByteBuffer.wrap(toBytes());
	}

	public String toHexString() {
		StringBuilder sb = new StringBuilder();
		for (byte b : toBytes()) {
			sb.append(String.format("%02x", b));
		}
		return sb.toString();
	}

	/**
	 * One line per field, for the log file.
	 */
	public String hexStringtoFile() {
		StringBuilder sb = new StringBuilder();
		sb.append(isMessageType(CinMessageType.CinRequest) ? "Request " : "Response ").append(method & 0xff);
		for (CinHeader header : headers) {
			sb.append("\n  ").append(header.toString(false));
		}
		for (CinBody body : bodys) {
			sb.append("\n  ").append(body.toHexString());
		}
		return sb.toString();
	}

	@Override
	public String toString() {
		StringBuilder sb = new StringBuilder();
		sb.append(isMessageType(CinMessageType.CinRequest) ? "Request " : "Response ").append(method & 0xff);
		for (CinHeader header : headers) {
			sb.append("\n  ").append(header);
		}
		for (CinBody body : bodys) {
			sb.append("\n  ").append(body);
		}
		return sb.toString();
	}

	/**
	 * A message travels in a parcel as its wire bytes and comes back through CinMessageReader, as
	 * a request or a response by its method byte.
	 */
	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeByteArray(toBytes());
	}

	@Override
	public int describeContents() {
		return 0;
	}

	public static final Parcelable.Creator<CinMessage> CREATOR = new Parcelable.Creator<CinMessage>() {
		@Override
		public CinMessage createFromParcel(Parcel in) {
			return CinMessageReader.parse(in.createByteArray());
		}

		@Override
		public CinMessage[] newArray(int size) {
			return new CinMessage[size];
		}
	};
}
