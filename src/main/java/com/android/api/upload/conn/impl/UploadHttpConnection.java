/*
 * Uploads the file of one Part as a multipart/form-data body on a thread. The constructor
 * registers the part's file under its file name. `run()` checks the network, sets headers on the
 * request and calls `upload()`. `upload()` connects, then writes the file parts, the text parts
 * and the closing boundary, in that order, then reads the response. The Part's state and current
 * length are updated in place while it runs, and progress is reported after each chunk written.
 * When the network is unavailable, `run()` changes nothing and notifies no one.
 */
package com.android.api.upload.conn.impl;

import android.content.Context;
import android.util.Log;

import com.android.api.upload.HttpRequest;
import com.android.api.upload.NetworkUtils;
import com.android.api.upload.Part;
import com.android.api.upload.conn.HttpConnection;
import com.android.api.upload.exception.NetWorkInvalidException;

import java.io.DataOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Map;

public class UploadHttpConnection extends HttpConnection {
	private Context context;
	/**
	 * Size of each read when copying the file, which also sets how often progress is reported.
	 */
	public static final int MAX_BUFFER_SIZE = 2048;
	/**
	 * The same value goes into the Content-Type header and into every part delimiter, so the
	 * server can split the body.
	 */
	String boundary = "--------httppost123";
	DataOutputStream outputStream;
	
	private Part part;

	/**
	 * Keyed by form field name, so adding a key that already exists replaces the earlier value.
	 */
	private Map<String, String> textParameters = new HashMap<String, String>();
	private Map<String, File> fileParameters = new HashMap<String, File>();
	
	public UploadHttpConnection(Context context, HttpRequest request, Part part, UploadHttpConnectionListener listener) {
		this.context = context;
		this.request = request;
		this.part = part;
		this.listener = listener;
		addPartFile();
	}
	
	private void addPartFile(){
		addFileParameter(part.getFileName(), new File(part.getFilePath()));
	}

	public void addTextParameter(String k, String v) {
		textParameters.put(k, v);
	}

	public void addFileParameter(String k, File f) {
		fileParameters.put(k, f);
	}

	/**
	 * This also removes the part file that the constructor added.
	 */
	public void clearAllParameters() {
		textParameters.clear();
		fileParameters.clear();
	}
	
	@Override
	public void run() {
		try{
			// When no network is found, nothing is reported and the part state is left unchanged.
			if(NetworkUtils.isNetworkAvailable(context)){
				part.setState(0);
				if(listener!=null){
					((UploadHttpConnectionListener)listener).onTransStart(part.getResource().getUuid());
				}
				// Headers must be on the request before `connect`, because `connect` copies the
				// request headers into the connection.
				setRequestHeaders();
				upload();
			}
		}catch( Exception e){
			e.printStackTrace();
		}
	}
	
	private void setRequestHeaders(){
		request.setHeader("Content-Type", "multipart/form-data; boundary=" + boundary);
		request.setHeader("token", "");
		request.setHeader("systemid", "e-office");
	}
	
	@SuppressWarnings("deprecation")
	public void upload() {
		try {
			if(listener!=null){
				listener.onConnecting();
			}
			connect(context);
			if(listener!=null){
				listener.onConnected();
			}
			// State 2 is set once connected; every failure path below sets 5 instead.
			part.setState(2);
			
			// Parts are written straight to the connection's output stream, and the response is
			// requested only after the end boundary is written.
			outputStream = new DataOutputStream(conn.getOutputStream());
			writeFileParameters(); // write all the multipart file
			writeTextParameters(); // write all the multipart text
			writeEndBoundary(); // terminate boundary

			// Only exactly 200 counts as success here, so 201 or the -1 from `getResponseCode`
			// goes to `onTransError`.
			if(getResponseCode() == 200){
				String resp= new String(getResponseData());
				Log.i(TAG, "上传成功：Resp>>>>>"+resp);
				if(listener!=null){
					((UploadHttpConnectionListener)listener).onTransferred(part, resp);
				}
			}else{
				part.setState(5);
				if(listener!=null){
					((UploadHttpConnectionListener)listener).onTransError(part);
				}
			}
		} catch (IOException e) {
			e.printStackTrace();
			part.setState(5);
			if(listener!=null){
				((UploadHttpConnectionListener)listener).onTransError(part);
			}
		} catch (NetWorkInvalidException e) {
			e.printStackTrace();
			part.setState(5);
			if(listener!=null){
				((UploadHttpConnectionListener)listener).onTransError(part);
			}
		}finally{
			// The output stream is closed before `close()` disconnects the connection.
			try {
				if (outputStream != null) {
					outputStream.close();
				}
			} catch (IOException e) {
				e.printStackTrace();
			}
			close();
		}
	}

	private void writeTextParameters() throws IOException {
		for (String k : textParameters.keySet()) {
			String v = textParameters.get(k);
			// Each text part is a delimiter line, a disposition header, a blank line and the
			// URL-encoded value. For example, k="a" and v="x y" give `name="a"` followed by a
			// value line of `x+y`.
			outputStream.writeBytes("--" + boundary + "\r\n");
			outputStream.writeBytes("Content-Disposition: form-data; name=\"" + k + "\"\r\n");
			outputStream.writeBytes("\r\n");
			outputStream.writeBytes(encode(v)+ "\r\n");
		}
	}

	private void writeFileParameters() throws UnsupportedEncodingException, IOException {
		for (String k : fileParameters.keySet()) {
			File f = fileParameters.get(k);
			outputStream.writeBytes("--" + boundary + "\r\n");
			// The file name is URL-encoded because `writeBytes` keeps only the low byte of each
			// character; the field name `k` is written as it is.
			outputStream.writeBytes("Content-Disposition: form-data; name=\"" + k + "\"; filename=\"" + encode(f.getName()) + "\"\r\n");
			outputStream.writeBytes("Content-Type: " + getContentType(f) + "\r\n");
			outputStream.writeBytes("\r\n");
			writeFileContent(f);
			outputStream.writeBytes("\r\n");
		}
	}

	private String getContentType(File f) {
		String ct = "";
		String n = f.getAbsolutePath();
		if (n.endsWith("jpg") || n.endsWith("bmp") || n.endsWith("png") || n.endsWith("gif") || n.endsWith("jpeg")) {
			ct = "image/*";
		} else {
			ct = "application/octet-stream";
		}
		return ct;
	}

	private void writeFileContent(File f) throws IOException {
		FileInputStream fis = new FileInputStream(f);
		try {
			byte[] buffer = new byte[MAX_BUFFER_SIZE];
			// `position` is the running total of bytes written. A 5000-byte file read with the
			// 2048 buffer reports 2048, then 4096, then 5000.
			int hasread=0,position = 0;
			while ((hasread = fis.read(buffer)) != -1) {
				outputStream.write(buffer, 0, hasread);
				position += hasread;
				part.setCurLength(position);
				if(listener!=null){
					((UploadHttpConnectionListener)listener).onTransProgress(part.getResource().getUuid());
				}
			}
		} finally {
			fis.close();
		}
	}

	/**
	 * The closing delimiter is the boundary with a trailing "--", which marks the last part.
	 */
	private void writeEndBoundary() throws IOException {
		outputStream.writeBytes("--" + boundary + "--\r\n");
		outputStream.writeBytes("\r\n");
	}

	/**
	 * Encodes in UTF-8 with URLEncoder, so a space becomes "+" and non-ASCII characters become %XX
	 * escapes.
	 */
	private String encode(String v) throws UnsupportedEncodingException {
		return URLEncoder.encode(v, "UTF-8");
	}
	
}
