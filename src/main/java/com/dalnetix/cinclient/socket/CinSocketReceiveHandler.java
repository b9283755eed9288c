/*
 * Sorts each incoming message by type. A request is decoded, given a new transaction from the
 * socket's manager, logged, and passed to CinSocketProxy.callBack with code 7. A response is
 * decoded, matched by key to its pending transaction, and queued on CinSocketHandlerThreadPool
 * with that transaction.
 */
package com.dalnetix.cinclient.socket;

import com.dalnetix.aidl.CinSocketProxy;
import com.dalnetix.cinclient.CinClient;
import com.dalnetix.cinclientsocial.CinDebugTracer;
import com.dalnetix.cinclientsocial.CinTracer;
import com.dalnetix.cinclient.service.IMLog;
import com.dalnetix.cinclientsocial.socket.ICinSocketReceiveHandler;
import com.dalnetix.cintransaction.CinTransaction;
import com.dalnetix.cintransaction.cinmessage.CinMessage;
import com.dalnetix.cintransaction.cinmessage.CinMessageType;
import com.dalnetix.cintransaction.cinmessage.CinRequest;
import com.dalnetix.cintransaction.cinmessage.CinResponse;

public class CinSocketReceiveHandler implements ICinSocketReceiveHandler {

	private CinSocket socket;

	public CinSocketReceiveHandler(CinSocket socket) {
		this.socket = socket;
	}

	@Override
	public void received(CinMessage msg) {
		// Any message that is not a request takes the response path, and decodeBody runs on the
		// same view the handler then receives.
		if (msg.isMessageType(CinMessageType.CinRequest)) {
			msg.decodeBody(msg.toRequest());
			handleRequest(msg.toRequest());
		} else {
			msg.decodeBody(msg.toResponse());
			handleResponse(msg.toResponse());
		}
	}

	// 处理服务器发送来的请求
	private void handleRequest(CinRequest request) {
		CinTracer tracer = CinClient.getTracer();
		if (tracer instanceof CinDebugTracer) {
			tracer.info("Receive Request", request);
		}
		// The manager builds a new transaction from the request, with a null second argument; that
		// transaction, not the bare request, is what the callback receives.
		CinTransaction tran = socket.getManager().create(request, null);
		if (request!=null) {
			IMLog.logInFile("test==login", " socket receive : "+request.hexStringtoFile());
		}
		CinSocketProxy.callBack(7, tran);
	}

	// 处理到达的处理结果
	private void handleResponse(CinResponse response) {
		// Any exception during lookup or queueing is printed and swallowed, so one bad response
		// does not stop the receive path.
		try {
			if (socket.getManager() != null) {
				// The response key finds the transaction whose request it answers; t may be null,
				// and it is still handed to the pool.
				CinTransaction t = socket.getManager().get(response.getKey());
				if (t != null && t.request()!=null) {
					IMLog.logInFile("test==login", " socket receive : "+t.request().hexStringtoFile());
				}
				CinSocketHandlerThreadPool.addTask(response, t);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

}
