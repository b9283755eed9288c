/*
 * Sends one text request on a thread and reports each stage to the listener. It tags the response
 * bytes, or a non-2xx status code, with `uuid`. A failed connect gives error code 100 (no
 * network), 101 (malformed URL) or 102 (other I/O) and stops at once; an I/O error after
 * connecting gives code 0. `close()` ends every path.
 */
package com.android.api.upload.conn.impl;

import android.content.Context;
import android.util.Log;

import com.android.api.upload.HttpRequest;
import com.android.api.upload.conn.HttpConnection;
import com.android.api.upload.conn.HttpConnectionListener;
import com.android.api.upload.exception.NetWorkInvalidException;

import java.io.IOException;
import java.net.MalformedURLException;

/**
 * 文本消息HTTP请求
 *
 */
public class TextDefaultHttpConnection extends HttpConnection {
	
	private Context context;

	private String uuid="";
	
	/**
	 * This constructor leaves `context` null; the protected one chains to it and then sets
	 * `context`.
	 */
	public TextDefaultHttpConnection(HttpRequest request, HttpConnectionListener listener, String uuid){
		this.request = request;
		this.listener = listener;
		this.uuid = uuid;
	}
	

	protected TextDefaultHttpConnection(Context context, HttpRequest request){
		this(request, null ,"");
		this.context= context;
	}

	@Override
	public void run() {
		httpConnectionState = CONNECTION_STATE_CONNECTING;
		if(listener!=null){
			listener.onConnecting();
		}
		
		try {
			// MalformedURLException is a subclass of IOException, so its catch must come before
			// the IOException catch or code 101 could never be reported.
			connect(context);
		} catch (NetWorkInvalidException e) {
			e.printStackTrace();
			if(listener!=null){
				listener.onError(100, null);
			}
			close();
			return;
		} catch (MalformedURLException e) {
			e.printStackTrace();
			if(listener!=null){
				listener.onError(101, null);
			}
			close();
			return;
		} catch (IOException e) {
			e.printStackTrace();
			if(listener!=null){
				listener.onError(102, null);
			}
			close();
			return;
		}
		
		httpConnectionState = CONNECTION_STATE_CONNECTED;
		if(listener!=null){
			listener.onConnected();
		}
		
		try{
			byte[] bytes = null;
			
			Log.d("kraft", request.getUrl());
			if(request.getData()!=null){
				Log.d("kraft", new String(request.getData()));
			}
			// A null or zero-length body sends nothing, so no output stream is opened.
			if(request.getData()!=null && request.getData().length>0){
				sendData(request.getData());
			
			}
			
			int response = conn.getResponseCode();
			// Integer division groups status codes by class: 204/100 = 2 counts as success, while
			// 302/100 = 3 goes to `onFailed`.
			if(response/100 == 2){
				bytes = getResponseData();
				if(listener!=null){
					((TextDefaultHttpConnectionListener)listener).onResponse(bytes, uuid);
				}
			}else{
				if(listener!=null){
					((TextDefaultHttpConnectionListener)listener).onFailed(response, uuid);
				}
			}
			// FINISH is reached only after a status code was read and the listener calls returned
			// without an IOException.
			httpConnectionState = CONNECTION_STATE_FINISH;
		}catch (IOException e) {
			e.printStackTrace();
			if(listener!=null){
				listener.onError(0, null);
			}
		}finally{
			close();
		}
	}

}
