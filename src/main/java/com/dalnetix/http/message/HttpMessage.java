package com.dalnetix.http.message;

import java.io.ByteArrayOutputStream;
import java.nio.ByteBuffer;
import java.nio.charset.Charset;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Headers and body shared by requests and responses. Header names are matched without regard to
 * case; names and values are kept trimmed.
 */
public abstract class HttpMessage {

	protected static final Charset CHARSET = Charset.forName("UTF-8");

	protected static final String CRLF = "\r\n";

	private final LinkedHashMap<String, String> headers = new LinkedHashMap<String, String>();

	private final ByteArrayOutputStream body = new ByteArrayOutputStream();

	public void addHeader(String name, String value) {
		if (name == null || value == null) {
			return;
		}
		String key = name.trim();
		for (String existing : headers.keySet()) {
			if (existing.equalsIgnoreCase(key)) {
				key = existing;
				break;
			}
		}
		headers.put(key, value.trim());
	}

	public String getHeaderValue(String name) {
		for (Map.Entry<String, String> entry : headers.entrySet()) {
			if (entry.getKey().equalsIgnoreCase(name)) {
				return entry.getValue();
			}
		}
		return null;
	}

	public boolean containsHeader(String name) {
		return getHeaderValue(name) != null;
	}

	/**
	 * The Content-Length header, or 0 when it is missing or not a number.
	 */
	public int getContentLength() {
		String value = getHeaderValue("Content-Length");
		if (value == null) {
			return 0;
		}
		try {
			return Integer.parseInt(value);
		} catch (NumberFormatException e) {
			return 0;
		}
	}

	public String getConnection() {
		return getHeaderValue("Connection");
	}

	/**
	 * Appends the remaining bytes of the buffer to the body.
	 */
	public void addLine2Body(ByteBuffer buffer) {
		byte[] bytes = new byte[buffer.remaining()];
		buffer.get(bytes);
		body.write(bytes, 0, bytes.length);
	}

	public void addBody(byte[] bytes) {
		if (bytes != null) {
			body.write(bytes, 0, bytes.length);
		}
	}

	/**
	 * The body as a buffer ready to read; empty when there is none.
	 */
	public ByteBuffer getBody() {
		return ByteBuffer.wrap(body.toByteArray());
	}

	protected byte[] getBodyBytes() {
		return body.toByteArray();
	}

	/**
	 * The header lines, each ending in CRLF, with Content-Length set to the body's size when
	 * there is a body.
	 */
	protected String headerLines() {
		StringBuilder sb = new StringBuilder();
		int length = body.size();
		for (Map.Entry<String, String> entry : headers.entrySet()) {
			if (entry.getKey().equalsIgnoreCase("Content-Length")) {
				continue;
			}
			sb.append(entry.getKey()).append(": ").append(entry.getValue()).append(CRLF);
		}
		if (length > 0 || containsHeader("Content-Length")) {
			sb.append("Content-Length: ").append(length).append(CRLF);
		}
		return sb.toString();
	}
}
