package com.dalnetix.http.message;

/**
 * 未识别的方法统一返回：KNOWN<br>
 * HTTP 方法：<br>
 */
public enum HttpMethod {
	/**
	 * 向指定资源发送请求<br>
	 * 查询字符串（名称/值对）是在 GET 请求的 URL 中发送的。<br>
	 */
	GET("GET"),
	/**
	 * 向指定资源提交要被处理的数据<br>
	 * 通过 POST 方法提交的表单数据会在 HTTP 消息主体（HTTP message body）中进行发送。<br>
	 */
	POST("POST"),
	/**
	 * 默认值。通常用于未识别的方法。<br>
	 */
	KNOWN("KNOWN");

	private String token;

	private HttpMethod(String token) {
		this.token = token;
	}

	/**
	 * Matching ignores case; any other token, including null, returns KNOWN.
	 */
	public static HttpMethod valueof(String method) {
		for (HttpMethod status : HttpMethod.values()) {
			if (status.toString().equalsIgnoreCase(method))
				return status;
		}
		return KNOWN;
	}

	@Override
	public String toString() {
		return token;
	}
}
