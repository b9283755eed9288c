/*
 * Sends one GET or POST request through Apache HttpClient and turns the response into bytes, a
 * string or an entity. The form supplies the URL, the proxy, the parameters and a config with
 * timeouts and headers. initConnect must run first: it builds the client, executes the request and
 * keeps the response in a field that the read methods use. getResponseByteArray and
 * getResponseEntity run connect, read and close in one call. Callers who invoke initConnect
 * themselves must read the response before calling close, because close shuts the client's
 * connection manager down.
 */
package com.android.api.http.dataloader;

import com.android.api.http.URLConnectConfig;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.net.InetSocketAddress;
import java.net.Proxy;
import java.util.Map;

import org.apache.http.HttpEntity;
import org.apache.http.HttpHost;
import org.apache.http.HttpResponse;
import org.apache.http.ParseException;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.entity.BufferedHttpEntity;
import org.apache.http.entity.StringEntity;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.params.BasicHttpParams;
import org.apache.http.params.HttpConnectionParams;
import org.apache.http.params.HttpParams;
import org.apache.http.util.EntityUtils;

/**
 * 通过HTTPCLIENT处理http get/post请求的类，
 * 通过相应的三个接口可以获取到对应的数据
 * 
 * @see #readData()
 * @see #readStringData()
 * @see #getEntity()
 * 
 */
public class HttpClientConnectionUtil {
	DownLoadDataForm form;
	/**
	 * These fields are filled by initConnect, and response stays null until it has run, so the
	 * read methods and close depend on that call having happened.
	 */
	HttpParams params;
	HttpClient client;
	HttpGet getRequest;
	HttpPost postRequest;
	HttpResponse response;

	public HttpClientConnectionUtil(DownLoadDataForm form) {
		this.form = form;
	}

	public void initConnect() throws ClientProtocolException, IOException {
		URLConnectConfig config = form.config;
		params = new BasicHttpParams();
		HttpConnectionParams.setConnectionTimeout(params, config.connectTimeOut);
		HttpConnectionParams.setSoTimeout(params, config.readTimeOut);
		client = new DefaultHttpClient(params);
		// A proxy is used only when the flag is set and the Proxy is non-null. Its host and port
		// become the client's default route, and the proxy type's name becomes the HttpHost
		// scheme.
		if (form.useProxy && form.proxy != null) {

			Proxy p = form.proxy;
			InetSocketAddress addr = (InetSocketAddress) p.address();
			HttpHost proxy = new HttpHost(addr.getHostName(), addr.getPort(), p
					.type().name());
			client.getParams().setParameter("http.route.default-proxy",
					proxy);
		}

		if (form.get) {
			getRequest = new HttpGet(form.url);
			if (form.config.headerMap != null) {
				for (Map.Entry<String, String> te : form.config.headerMap
						.entrySet()) {
					getRequest.addHeader(te.getKey(), te.getValue());
				}
			}
			// Executes synchronously and keeps the response; its status and entity are read later
			// by readData, readStringData or getEntity.
			response = client.execute(getRequest);
		} else {
			postRequest = new HttpPost(form.url);
			if (form.config.headerMap != null) {
				for (Map.Entry<String, String> te : form.config.headerMap
						.entrySet()) {

					postRequest.addHeader(te.getKey(), te.getValue());
				}
			}
			// On a POST, the config headers are always set; the body only when paraMap is non-null.
			if (form.paraMap != null && form.paraMap != null) {
				// Builds key=value pairs joined by '&', without URL encoding, in map iteration
				// order; for example {a=1, b=2} gives "a=1&b=2".
				Map<String, String> map = form.paraMap;
				StringBuffer s = new StringBuffer();
				for (Map.Entry<String, String> te : map.entrySet()) {
					s.append(te.getKey()).append("=").append(te.getValue());
					s.append("&");
				}
				// drop the trailing "&", if any
				String content = s.length() > 0 ? s.deleteCharAt(s.length() - 1).toString() : s.toString();
				try {
					// Uses StringEntity's default content type and charset. If the entity can't be
					// built, the trace is printed and the POST goes out without a body.
					postRequest.setEntity(new StringEntity(content));
				} catch (UnsupportedEncodingException e) {
					e.printStackTrace();
				}
			}
			response = client.execute(postRequest);
		}
	}

	public byte[] getResponseByteArray() throws ClientProtocolException,
			IOException {

		try {
			initConnect();
			byte[] responExchange = readData();
			return responExchange;
		} finally {
			// Runs whether reading succeeded or threw, so each call releases the client's
			// connections before returning.
			close();
		}
	}

	public HttpEntity getResponseEntity() throws ClientProtocolException,
			IOException {
		try {
			initConnect();
			HttpEntity responExchange = getEntity();
			if (responExchange != null) {
				// Copies the content into memory so the returned entity stays readable after close
				// shuts the connection manager down in the finally block. A non-200 status returns
				// null.
				responExchange = new BufferedHttpEntity(responExchange);
			}
			return responExchange;
		} finally {
			close();
		}
	}

	/**
	 * 处理字节数据 - 把数据转换为byte[]
	 * 
	 * @return
	 * @throws IOException
	 */

	public byte[] readData() throws IOException {
		// Only status 200 reads the body; any other code, including other 2xx codes, returns null
		// instead of throwing.
		int code = response.getStatusLine().getStatusCode();
		byte[] responString = null;
		if (code == 200) {
			responString = EntityUtils.toByteArray(response.getEntity());
		}
		return responString;
	}

	/**
	 * 处理字节数据 - 把数据转换为Entity
	 * 
	 * @return
	 */

	private HttpEntity getEntity() {
		int code = response.getStatusLine().getStatusCode();
		HttpEntity responString = null;
		if (code == 200) {
			// Returns the live entity, whose content still depends on the open connection;
			// getResponseEntity buffers it before closing.
			responString = response.getEntity();
		}
		return responString;
	}

	/**
	 * 处理文字数据 - 把数据转换为文本输出
	 * 
	 * @return
	 * @throws ParseException
	 * @throws IOException
	 */

	public String readStringData() throws ParseException, IOException {
		int code = response.getStatusLine().getStatusCode();
		String responString = null;
		if (code == 200) {
			// EntityUtils decodes with the charset the entity declares and falls back to its own
			// default when none is given.
			responString = EntityUtils.toString(response.getEntity());
		}
		return responString;
	}

	public void close() {

		// Needs the client created by initConnect. After shutdown, the content of an unbuffered
		// response can no longer be read.
		client.getConnectionManager().shutdown();
	}
}
