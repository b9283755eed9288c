/*
 * Runs one HTTP exchange at a time for subclasses that set `request` and `listener` and put the
 * work in `run()`. `connect()` checks that the network is up, opens the connection and applies the
 * request's method and headers and 60-second timeouts. It stores the result in `conn`, which
 * `sendData`, `getResponseCode` and `getInputStream` all read, so `connect()` must succeed before
 * any of them is called. The body is written once, then the response code and data are read, and
 * `close()` releases the stream kept in `in` and the connection.
 */
package com.android.api.upload.conn;

import android.content.Context;
import android.util.Log;

import com.android.api.upload.HttpRequest;
import com.android.api.upload.NetworkUtils;
import com.android.api.upload.exception.NetWorkInvalidException;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.HashMap;
import java.util.Map;

public abstract class HttpConnection implements Runnable {
	
	protected static final String TAG = "HttpConnection";
	
	protected static final int CONNECTION_STATE_CONNECTING = 0;
	protected static final int CONNECTION_STATE_CONNECTED = 1;
	protected static final int CONNECTION_STATE_FINISH = 2;
	
	private String name="";
	
	public String getName() {
		return name;
	}
	public void setName(String name) {
		this.name = name;
	}
	/**
	 * Starts at -1, which is outside every CONNECTION_STATE_* value, until a subclass assigns one.
	 */
	protected int httpConnectionState = -1;
	
	protected HttpRequest request = null;
	
	protected HttpConnectionListener listener = null;
	
	protected HttpURLConnection conn = null;
	
	protected InputStream in = null;
	
	@SuppressWarnings("deprecation")
	public HttpURLConnection connect(Context context) throws MalformedURLException, IOException, NetWorkInvalidException{
		Log.i(TAG, name+" connect");
		if (!NetworkUtils.isNetworkAvailable(context)) {
			Log.i(TAG, "NetWorkInvalid");
			throw new NetWorkInvalidException();
		}
		URL url = new URL(request.getUrl());
		Log.i(TAG, "file url:" + request.getUrl());
		try{
			conn = (HttpURLConnection)url.openConnection();
		}catch (IOException e) {
			e.printStackTrace();
			throw e;
		}
		
		conn.setRequestMethod(request.getMethod());
		
		// Only POST turns on output, because HttpURLConnection needs doOutput set before
		// `getOutputStream()` may be called. Other methods keep the default settings.
		if ("POST".equalsIgnoreCase(request.getMethod())) {
			conn.setDoInput(true);
			conn.setDoOutput(true);
		}
		
        HashMap<String,String> headers = request.getHeaders(); 
        if(headers!=null){
        	for (Map.Entry<String, String> entry : headers.entrySet()) {  
                conn.setRequestProperty(entry.getKey(), entry.getValue());  
            }
        }
        
        // Both timeouts are in milliseconds: 60 * 1000 = 60000 ms, or 60 seconds each.
        conn.setConnectTimeout(60 * 1000);
        conn.setReadTimeout(60 * 1000);
        try {
        	conn.connect();
        }catch (IOException e) {
        	e.printStackTrace();
        	throw e;
        }
        Log.i(TAG, name+" connected");
		return conn;
	}
	
	@SuppressWarnings("deprecation")
	protected void sendData(byte[] data) throws IOException{
		// The stream is closed after a single write, so the whole body must be passed in one call,
		// before the response is read.
		OutputStream out = conn.getOutputStream();
		out.write(data);
		out.flush();
		out.close();
	}
	
	@SuppressWarnings("deprecation")
	protected int getResponseCode() throws IOException{
		// Any exception, not only IOException, is turned into -1, so callers must treat -1 as "no
		// status available".
		try{
			return conn.getResponseCode();
		}catch (Exception e) {
			e.printStackTrace();
			return -1;
		}
	}
	
	/**
	 * The stream is kept in `in` so that `close()` can close it later.
	 */
	public InputStream getInputStream() throws IOException{
		in = conn.getInputStream();
		return in;
	}
	
	@SuppressWarnings("deprecation")
	protected byte[] getResponseData() throws IOException{
		return readStream(getInputStream());
	}
	
	/**
	 * `in` is closed first, and `disconnect()` sits in `finally` so that it runs even when closing
	 * the stream throws.
	 */
	public void close() {
		try {
			if (in != null)
				in.close();
		} catch (IOException e) {
			e.printStackTrace();
		} finally {
			if (conn != null)
				conn.disconnect();
		}
	}

	/**
	 * Copies the stream in 4 KB chunks until `read` returns -1. For example, 10000 bytes arrive as
	 * 4096, 4096 and 1808. The input stream is left open for `close()` to handle.
	 */
	protected static byte[] readStream(InputStream inputStream) throws IOException {
		byte[] buffer = new byte[1024 * 4];
		int length = 0;
		ByteArrayOutputStream bos = new ByteArrayOutputStream();
		while ((length = inputStream.read(buffer)) != -1) {
			bos.write(buffer, 0, length);
		}
		byte[] data = bos.toByteArray();
		bos.close();
		return data;
	}

}
