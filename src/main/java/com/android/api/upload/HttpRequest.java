package com.android.api.upload;

import java.util.HashMap;

/**
 * Describes an HTTP request: url, method, optional body and headers.
 *
 */
public class HttpRequest {

    /**
     * the request url
     */
    private String url;

    /**
     * request method, GET,POST, PUT
     */
    private String method;

    /**
     * post data, when method is POST, PUT
     */
    private byte[] data;

    /**
     * the http headers
     */
    private HashMap<String, String> headers = null;

	/**
	 * With no data, the method defaults to GET. With data and no method, it defaults to POST.
	 */
	public HttpRequest(String url, String method) {
		this(url, method, null);
	}

    public HttpRequest(String url, String method, byte[] data) {
    	this.url = url;
        this.method = method;
        this.data = data;
    }

    public HttpRequest(String url, byte[] data) {
    	this(url, "POST", data);
    }

	public HttpRequest(String url) {
		this(url, "GET");
	}

	/**
     * Get the request url.
     *
     * @return Returns the request url.
     */
    public String getUrl() {
    	return url;
    }

    /**
     * Get the request method.
     *
     * @return Returns the request method.
     */
    public String getMethod() {
        return method;
    }

    /**
     * Get the post data, if this is a GET request, return null.
     *
     * @return Returns null or post data.
     */
    public byte[] getData() {
        return data;
    }

    /**
     * Get some header
     *
     * @param name the name of the header
     * @return The value of the given header, if not found, return null
     */
    public String getHeader(String name) {
    	if (headers == null)
            return null;
    	return headers.get(name);
    }

    /**
     * Set a header value
     * @param name
     * @param value
     */
    public void setHeader(String name, String value) {
    	// The map is created lazily, so getHeaders returns null until a header is set.
    	if (headers == null)
            headers = new HashMap<String, String>();
    	headers.put(name, value);
    }

    /**
     * Get all headers
     *
     * @return hash map of headers
     */
    public HashMap<String, String> getHeaders() {
    	return headers;
    }

    /**
     * add all headers
     * @param _headers
     */
    public void setHeaders(HashMap<String, String> _headers) {
    	// Merges into the existing headers, with incoming values winning on equal names. Null or
    	// empty input is ignored.
    	if (_headers != null && _headers.size() > 0) {
    		if (headers == null)
                headers = new HashMap<String, String>();
    		headers.putAll(_headers);
    	}
    }
}
