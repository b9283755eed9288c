/*
 * Entry point for messages read from a CinSocket. Requests are traced, wrapped in a transaction
 * from the socket's manager and handed to the social request router set through
 * setRequestReceiver; responses are dropped.
 */
package com.dalnetix.cinclientsocial.socket;

import com.dalnetix.cinclient.socket.CinSocket;
import com.dalnetix.cinclientsocial.CinClient;
import com.dalnetix.cinclientsocial.CinEmptyTracer;
import com.dalnetix.cinclientsocial.CinTracer;
import com.dalnetix.cintransaction.CinTransaction;
import com.dalnetix.cintransaction.cinmessage.CinMessage;
import com.dalnetix.cintransaction.cinmessage.CinMessageType;
import com.dalnetix.cintransaction.cinmessage.CinRequest;
import com.dalnetix.cintransaction.cinmessage.CinResponse;

public class CinSocketReceiveHandler implements ICinSocketReceiveHandler{
	
	private CinRequestReceiveHandlerSocial requestReceiver;
	private CinSocket socket;
	
	public CinSocketReceiveHandler(CinSocket cinSocket)
	{
		socket = cinSocket;
	}
	
	public void setRequestReceiver(CinRequestReceiveHandlerSocial receiver)
	{
		requestReceiver=receiver;
	}
	
	/**
	 * socket 接收到消息
	 * @param message
	 */
	@Override
	public void received(CinMessage message) {
		if(message.isMessageType(CinMessageType.CinRequest))
		{
			handleRequest(message.toRequest());
		}else {
			handleResponse(message.toResponse());
		}
	}
	
	/**
	 * 接收到请求
	 * @param request
	 */
	private void handleRequest(CinRequest request)
	{
		CinTracer tracer = CinClient.getTracer();
		// The request text is only built when a real tracer is installed.
		if (!(tracer instanceof CinEmptyTracer))
			tracer.info("CinStack", "Receive Request\r\n" + request);
		
		//创建事务
		CinTransaction tran = socket.getManager().create(request, null);
		if(this.requestReceiver!=null)
		{
			this.requestReceiver.onRequestReceived(tran);
		}
	}
	
	/**
	 * 接收到响应，不做处理
	 * @param response
	 */
	private void handleResponse(CinResponse response)
	{
	}
	
	

}
