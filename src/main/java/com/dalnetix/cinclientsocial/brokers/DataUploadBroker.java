/*
 * Builds upload requests for one remote file and turns the server's replies into
 * DataUploadListener callbacks. Every request uses method 21 and puts the remote file name in
 * header 18. The event value (17 start, 18 transport, 19 confirm, 21 pause) is what onResponseOk
 * and onRespNotOk compare against to pick a callback. A start reply reports how much of the file
 * the server already holds, and the listener is told either that the file exists or from which
 * offset to continue.
 */
package com.dalnetix.cinclientsocial.brokers;

import com.dalnetix.cintransaction.CinTransaction;
import com.dalnetix.cintransaction.cinmessage.CinRequest;
import com.dalnetix.cintransaction.cinmessage.CinResponse;

import java.util.List;

public class DataUploadBroker extends BaseBroker
{
	/**
	 * These equal the event values passed to getRequest below, so a reply is matched to its
	 * request by comparing the request's event with them.
	 */
	static public final int EVENT_START = 17; 
	static public final int EVENT_TRANSPORT = 18;
	static public final int EVENT_CONFIRM = 19;
	static public final int EVENT_PAUSE = 21;
	
	public interface DataUploadListener extends BaseBrokerListener
	{
		void onFileExisted(String remoteFileName);
		void onStartNeedUpload(String remoteFileName, int lastUploadedPos);
		void onUploadProcess(String remoteFileName);
		void onUploadFailed(String remoteFileName);
	}
	
	static public CinRequest start(String remoteFileName, int PayLoadSize)
	{
		// Delegates with begin position -1 and then adds header 19 with value 1; this two-argument
		// form is the only builder that sets header 19.
		CinRequest req = start(remoteFileName, PayLoadSize, -1L);
		addHeader(req, (byte) 19, 1L);
		return req;
	}
	
	static public CinRequest start(String remoteFileName, int PayLoadSize, long fileBeginPos)
	{
		CinRequest req = getRequest((byte) 21, 17L);
		addHeader(req, (byte) 18, remoteFileName);
		addHeader(req, (byte) 10, PayLoadSize);
		addHeader(req, (byte) 22, fileBeginPos);
		return req;
	}
	
	static public CinRequest start(String remoteFileName, int PayLoadSize, List<Long> bodyPoss)
	{
		CinRequest req = getRequest((byte) 21, 17L);
		addHeader(req, (byte) 18, remoteFileName);
		addHeader(req, (byte) 10, PayLoadSize);
		// A null list sends a single -1 position, the same as the long form; an empty list sends
		// no header 22 at all.
		if (bodyPoss != null)
		{
			for (Long bodyPos : bodyPoss)
				addHeader(req, (byte) 22, bodyPos.longValue());
		}
		else
		{
			addHeader(req, (byte) 22, -1L);
		}
		return req;
	}
	
	static public CinRequest transport(String remoteFileName, byte payload[], int payloadLength)
	{	
		CinRequest req = getRequest((byte) 21, 18L);
		addHeader(req, (byte) 18, remoteFileName);
		// Header 22 carries the payload length here, not a file position as in start, and the
		// whole array is attached as the body whatever payloadLength says.
		addHeader(req, (byte) 22, payloadLength);
		req.addBody(payload);
		return req;
	}
	
	static public CinRequest pause(String remoteFileName)
	{
		CinRequest req = getRequest((byte) 21, 21L);
		addHeader(req, (byte) 18, remoteFileName);
		return req;
	}
	
	static public CinRequest confirm(String remoteFileName)
	{
		CinRequest req = getRequest((byte) 21, 19L);
		addHeader(req, (byte) 18, remoteFileName);
		return req;
	}

	@Override
	public void onRespNotOk(byte respCode, CinTransaction tran)
	{
		int event = (int)tran.request().Event.getInt64();
		// Only start and confirm failures reach the listener; transport and pause failures end
		// here with no callback.
		if (event == EVENT_START || event == EVENT_CONFIRM)
		{
			String remoteFileName = tran.request().getHeader((byte) 18).getString();
			((DataUploadListener)_listener).onUploadFailed(remoteFileName);
		}
	}

	@Override
	public void onResponseOk(CinTransaction tran, CinResponse resp)
	{
		int event = (int)tran.request().Event.getInt64();
		if (event == EVENT_START)
		{
			String remoteFileName = tran.request().getHeader((byte) 18).getString();
			int PayloadSize = (int)tran.request().getHeader((byte) 10).getInt64();
			// Response header 7 is compared with the size sent in request header 10. For example,
			// 4096 and 4096 call onFileExisted, while 1024 against 4096 passes 1024 to
			// onStartNeedUpload. Both values are cut to int.
			int lastUploadedPos = (int)tran.response().getHeader((byte) 7).getInt64();
			if (PayloadSize == lastUploadedPos)
			{
				((DataUploadListener)_listener).onFileExisted(remoteFileName);
			}
			else
			{
				((DataUploadListener)_listener).onStartNeedUpload(remoteFileName, lastUploadedPos);				
			}
		}
		else if (event == EVENT_CONFIRM)
		{
			String remoteFileName = tran.request().getHeader((byte) 18).getString();
			((DataUploadListener)_listener).onUploadProcess(remoteFileName);
		}
	}
	
	
}
