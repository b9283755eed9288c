/*
 * Builds report requests with method 25 for four kinds of data: crash logs, hardware details,
 * function points and ad info. Each request carries an op code from 1 to 4 in event header 13. The
 * transaction callbacks read that op byte back from the request and route it to the matching
 * abstract ok or failed hook, which subclasses implement. A response code of -128 counts as
 * success; any other code, a send failure or a timeout goes to the failed hook. initialize must
 * run before any subclass is constructed, because the clientVersion field initializer reads the
 * static _client.
 */
package com.dalnetix.cinclient.service;

import com.dalnetix.cinclient.CinClient;
import com.dalnetix.cinclient.service.adsense.CinAdInfo;
import com.dalnetix.cinclient.service.entity.FunctionPoint;
import com.dalnetix.cintransaction.CinTransaction;
import com.dalnetix.cintransaction.CinTransactionEvent;
import com.dalnetix.cintransaction.cinmessage.CinBody;
import com.dalnetix.cintransaction.cinmessage.CinHeader;
import com.dalnetix.cintransaction.cinmessage.CinMessage;
import com.dalnetix.cintransaction.cinmessage.CinRequest;

import java.util.Iterator;
import java.util.List;

public abstract class CinReport implements CinTransactionEvent
{
	protected static CinClient _client;
	
	public static void initialize(CinClient client)
	{
		_client = client;
	}
	
	int clientPlatform = 2;
	/**
	 * Evaluated once per instance at construction, so it keeps the version _client reported at
	 * that moment; a null _client here throws NullPointerException.
	 */
	String clientVersion = _client.getClientVersion();
	
	public void reportCrash(String user,String version,int type,String crash)
	{
		CinRequest request = new CinRequest((byte)25);
		// Op 1 in the event header is what onResponseReceived and onSendFailed map back to the
		// crash hooks.
		request.addHeader(new CinHeader((byte)13,(byte)1));
		request.addHeader(new CinHeader((byte)21,clientVersion));
		request.addHeader(new CinHeader((byte)18,user));
		request.addHeader(new CinHeader((byte)10,version));
		request.addHeader(new CinHeader((byte)22,type));
		request.addBody(new CinBody(crash));
		
		reportCrashOk();
	};
	
	public abstract void reportCrashOk();
	public abstract void reportCrashFailed();
	
	public void reportHardware(
	String captureSize,
	String viewSize,
	String model,
	String vendor,
	String os,
	String cpu,
	String memory)
	{
		CinRequest request = new CinRequest((byte)25);
		request.addHeader(new CinHeader((byte)13,(byte)2));
		request.addHeader(new CinHeader((byte)10,clientPlatform));
		request.addHeader(new CinHeader((byte)21,clientVersion));
		
		// Device details go into a nested message with event 1, and its serialized bytes become
		// the request body; headers 1 to 7 hold the individual fields.
		CinMessage msg = new CinMessage((byte)1);		
		msg.addHeader(new CinHeader((byte)1,viewSize));
		msg.addHeader(new CinHeader((byte)2,model));		
		msg.addHeader(new CinHeader((byte)3,vendor));
		// Only os, cpu, memory and captureSize are skipped when null; viewSize, model and vendor
		// are added whatever is passed.
		if(os != null)			msg.addHeader(new CinHeader((byte)4,os));
		if(cpu != null)			msg.addHeader(new CinHeader((byte)5,cpu));
		if(memory != null)		msg.addHeader(new CinHeader((byte)6,memory));
		if(captureSize != null) msg.addHeader(new CinHeader((byte)7,captureSize));
		
		request.addBody(msg.toBytes());
		
		reportHardwareOk();
	};
		
	public abstract void reportHardwareOk();
	public abstract void reportHardwareFailed();
	
	//Reports only the basic hardware info
	public void reportHardware(String viewSize,String model,String vendor)
	{
		// Passes null for captureSize, os, cpu and memory, so the nested message holds only
		// headers 1 to 3.
		reportHardware(null,viewSize,model,vendor,null,null,null);
	};
	
	public void reportFunctionPoint(List<FunctionPoint> fp)
	{
		CinRequest request = new CinRequest((byte)25);
		request.addHeader(new CinHeader((byte)13,(byte)3));
		request.addHeader(new CinHeader((byte)10,clientPlatform));
		request.addHeader(new CinHeader((byte)21,clientVersion));
		// Each point becomes its own body; an empty list adds no body, and a null list throws
		// NullPointerException.
		for(FunctionPoint point:fp){
			request.addBody(point.toBytes());
		}
		
		sendFunctionPointOK();
	}
	
	public abstract void sendFunctionPointOK();
	public abstract void sendFunctionPointFailed();
	
	public void reportADInfo(String userId,long userBaseId,List<CinAdInfo> adInfo)
	{
		// Kept so the asynchronous callbacks can hand the list back; a later call replaces it, so
		// callbacks report whichever list was stored last.
		this.adInfos = adInfo;
		
		CinRequest request = new CinRequest((byte)25);
		request.addHeader(new CinHeader((byte)13,(byte)4));
		request.addHeader(new CinHeader((byte)10,clientPlatform));
		request.addHeader(new CinHeader((byte)21,clientVersion));
		
		request.addHeader(new CinHeader((byte)18,userId));
		request.addHeader(new CinHeader((byte)11,userBaseId));
		
		Iterator<CinAdInfo> it = adInfo.iterator();
		while (it.hasNext()) {
			CinAdInfo info = it.next();
			request.addBody(info.toMessage().toBytes());
		}
		
		sendAdInfoOk(adInfos);
	}
	
	List<CinAdInfo> adInfos = null;
	public abstract void sendAdInfoOk(List<CinAdInfo> adInfo);
	public abstract void sendAdInfoFailed(List<CinAdInfo> adInfo);
	
	@Override
	public void onResponseReceived(CinTransaction transaction)
	{
		// Example: a hardware report has event byte 2, so a -128 response calls reportHardwareOk;
		// ops outside 1 to 4 call no hook.
		byte op = transaction.request().Event.getValue()[0];
		if(transaction.response().isResponseCode((byte)-128)){						
			if(op == 1)				reportCrashOk();
			else if(op == 2)		reportHardwareOk();	
			else if(op == 3)		sendFunctionPointOK();
			else if(op == 4)		sendAdInfoOk(adInfos);			
		}else{
			onSendFailed(transaction);
		}		
	}
	
	@Override
	public void onSendFailed(CinTransaction transaction)
	{
		byte op = transaction.request().Event.getValue()[0];		
		if(op == 1)				reportCrashFailed();
		else if(op == 2)		reportHardwareFailed();
		else if(op == 3)		sendFunctionPointFailed();
		else if(op == 4)		sendAdInfoFailed(adInfos);
	}
	
	@Override
	public void onTimeout(CinTransaction transaction)
	{
		onSendFailed(transaction);
	}
}
