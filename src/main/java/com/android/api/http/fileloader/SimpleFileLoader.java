/*
 * AbsFileLoader implementation that downloads with HttpURLConnection straight into
 * form.outFilePath, through an HTTP proxy when the form asks for one. get and post share download,
 * and only post sends the form's parameters, URL-encoded as the request body. Errors from
 * connecting or reading propagate as IOException, which DownLoadTask counts as a failed attempt.
 */
package com.android.api.http.fileloader;

import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.InetSocketAddress;
import java.net.Proxy;
import java.net.URL;
import java.net.URLEncoder;
import java.util.Map;

public class SimpleFileLoader extends AbsFileLoader {

	/**
	 * Package-private; DownLoadTask creates it through Class.newInstance from the same package.
	 */
	SimpleFileLoader() {

	}

	/**
	 * These fields are reassigned by each download call, so concurrent calls on one instance would
	 * overwrite each other's streams.
	 */
	InputStream inputStream = null;
	HttpURLConnection connection = null;
	FileOutputStream outputStream;

	@Override
	public void get(DownLoadFileForm form) throws IOException {
		download(form, true);
	}

	private void download(DownLoadFileForm form, boolean isGet)
			throws IOException {
		if (form.useProxy && form.proxyHost != null) {
			connection = (HttpURLConnection) new URL(form.url).openConnection(
					new Proxy(Proxy.Type.HTTP, new InetSocketAddress(form.proxyHost, form.proxyPort)));
		} else {
			connection = (HttpURLConnection) new URL(form.url).openConnection();
		}
		connection.setDoInput(form.config.doInput);
		connection.setDoOutput(form.config.doOutput);
		connection.setConnectTimeout(form.config.connectTimeOut);
		connection.setReadTimeout(form.config.readTimeOut);
		if (!isGet) {
			connection.setRequestMethod("POST");
			connection.setUseCaches(false);
			if (form.paramMap != null) {
				StringBuilder body = new StringBuilder();
				for (Map.Entry<String, String> te : form.paramMap.entrySet()) {
					// Adds '&' only between pairs. For example, a map holding q="a b" and n=null
					// gives "q=a+b&n=", because null values are sent empty; pair order follows the
					// map.
					if (body.length() > 0) {
						body.append('&');
					}
					body.append(URLEncoder.encode(te.getKey(), "UTF-8")).append('=')
							.append(URLEncoder.encode(te.getValue() == null ? "" : te.getValue(), "UTF-8"));
				}
				// Output must be enabled and the header set before getOutputStream, which connects
				// and fixes the request properties.
				connection.setDoOutput(true);
				connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
				OutputStream bodyStream = connection.getOutputStream();
				try {
					bodyStream.write(body.toString().getBytes("UTF-8"));
				} finally {
					bodyStream.close();
				}

			}
		} else {
			connection.setRequestMethod("GET");
		}
		// Sends the request and throws IOException for HTTP error statuses (400 and above), so an
		// error response never reaches the file.
		inputStream = connection.getInputStream();
		outputStream = null;
		try {
			// Overwrites the file DownLoadTask created; if opening it fails, the finally block
			// still closes the input stream.
			outputStream = new FileOutputStream(form.outFilePath);
			byte[] temp = new byte[512];
			int size = 0;
			while ((size = inputStream.read(temp)) != -1) {
				outputStream.write(temp, 0, size);
			}
		} finally {
			// Close errors are printed and not thrown, so they don't hide a read error or fail a
			// download that has already completed.
			try {
				inputStream.close();
			} catch (IOException e) {
				e.printStackTrace();
			}
			try {
				if (outputStream != null) {
					outputStream.flush();
					outputStream.close();
				}
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
	}

	@Override
	public void post(DownLoadFileForm form) throws IOException {
		download(form, false);
	}
}
