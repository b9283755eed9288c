package com.dalnetix.http.message;

import java.net.URL;
import java.nio.ByteBuffer;
import java.util.LinkedHashMap;

/**
 * An HTTP request: method, URL, version, headers and body. Query parameters of a received GET
 * are kept by name.
 */
public class HttpRequest extends HttpMessage {

	private final HttpMethod method;
	private final URL url;
	private final String version;
	private final LinkedHashMap<String, String> queries = new LinkedHashMap<String, String>();
	private boolean byteBody = false;

	public HttpRequest(HttpMethod method, URL url) {
		this(method, url, "HTTP/1.1");
		String host = url.getHost();
		if (url.getPort() != -1 && url.getPort() != url.getDefaultPort()) {
			host = host + ":" + url.getPort();
		}
		addHeader("Host", host);
	}

	public HttpRequest(HttpMethod method, URL url, String version) {
		this.method = method;
		this.url = url;
		this.version = version;
	}

	public URL getURL() {
		return url;
	}

	public void addQuery(String name, String value) {
		queries.put(name, value);
	}

	@Override
	public void addBody(byte[] bytes) {
		super.addBody(bytes);
		byteBody = true;
	}

	/**
	 * True when the body was given as bytes, so the request goes out through toBytes().
	 */
	public boolean isByteBody() {
		return byteBody;
	}

	private String startLineAndHeaders() {
		String target = url.getFile();
		if (target == null || target.length() == 0) {
			target = "/";
		}
		return method + " " + target + " " + version + CRLF + headerLines() + CRLF;
	}

	/**
	 * The whole request as bytes, in a buffer ready to write.
	 */
	public ByteBuffer toBytes() {
		byte[] head = startLineAndHeaders().getBytes(CHARSET);
		byte[] body = getBodyBytes();
		ByteBuffer buffer = ByteBuffer.allocate(head.length + body.length);
		buffer.put(head);
		buffer.put(body);
		buffer.flip();
		return buffer;
	}

	@Override
	public String toString() {
		return startLineAndHeaders() + new String(getBodyBytes(), CHARSET);
	}
}
