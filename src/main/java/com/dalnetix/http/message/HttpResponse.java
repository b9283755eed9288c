package com.dalnetix.http.message;

/**
 * An HTTP response: version, status code, reason, headers and body.
 */
public class HttpResponse extends HttpMessage {

	private final String version;
	private final HttpResponseCode statusCode;
	private final String reasonPhrase;

	public HttpResponse(String version, HttpResponseCode statusCode, String reasonPhrase) {
		this.version = version;
		this.statusCode = statusCode;
		this.reasonPhrase = reasonPhrase;
	}

	/**
	 * The answer to a received request, with the code's reason.
	 */
	public HttpResponse(HttpResponseCode statusCode, HttpRequest request) {
		this("HTTP/1.1", statusCode, statusCode.getReason());
	}

	public HttpResponseCode getStatusCode() {
		return statusCode;
	}

	public boolean isResponseCode(HttpResponseCode code) {
		return statusCode == code;
	}

	@Override
	public String toString() {
		return version + " " + statusCode.getCode() + " " + reasonPhrase + CRLF + headerLines() + CRLF
				+ new String(getBodyBytes(), CHARSET);
	}
}
