package com.mr.http;

import com.mr.http.error.MR_VolleyError;

/**
 * HTTP Broadcasting/transmitting of the HTTP DATA.
 * 
 * If there's an error in the HTTP response/parsing, an error object would be returned. At checking
 * time, for knowing the contents to render, it is recommended to check the
 * {@link MR_Response#isSuccess()} method to ensure whether it's an error if it's not, it is safe to
 * parse the API contents.
 */
public class MR_Response<T> {

	public interface Listener<T> {
		/**
		 * Callback method invoked when a response has been received.
		 */
		public void onResponse(T response, String ad_response);
	}

	public interface ErrorListener {
		/**
		 * Callback method that an error has been occurred.
		 */
		public void onErrorResponse(MR_VolleyError error, String ad_response);
	}

	/** Returns a successful response containing the parsed result. */
	public static <T> MR_Response<T> success(T result, MR_Cache.Entry cacheEntry) {
		return new MR_Response<T>(result, cacheEntry);
	}

	/**
	 * Returns a failed response containing the given error.
	 */
	public static <T> MR_Response<T> error(MR_VolleyError error) {
		return new MR_Response<T>(error);
	}

	/** Parsed response, or null in the case of error. */
	public final T payload;

	/** Cache metadata for this response, or null in the case of error. */
	public final MR_Cache.Entry cacheEntry;

	/** Detailed error information, or null in the case of success. */
	public final MR_VolleyError failure;

	public boolean intermediate = false;

	/** Returns whether this response is considered successful. */
	public boolean isSuccess() {
		return failure == null;
	}

	/**
	 * Each constructor sets either payload with cacheEntry or failure, and leaves the other side
	 * null.
	 */
	private MR_Response(T payload, MR_Cache.Entry cacheEntry) {
		this.payload = payload;
		this.cacheEntry = cacheEntry;
		this.failure = null;
	}

	private MR_Response(MR_VolleyError error) {
		this.payload = null;
		this.cacheEntry = null;
		this.failure = error;
	}
}
