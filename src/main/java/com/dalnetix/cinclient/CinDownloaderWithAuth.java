/*
 * Fetches a named file in packages over a CinSocket after a challenge/authenticate exchange, and
 * reports results to an ICinDownloaderWithAuthCallback. Every request is event 32, and header 13
 * carries one of the four operation codes; onResponseReceived and onSendFailed read that code back
 * from the request's event and dispatch on it. The challenge result reaches onChallengeOk, and
 * authenticate sends a caller-supplied response in header 9. File names travel as bytes parsed
 * from a hex string and come back as uppercase hex. connect must run before any request or close,
 * since those use the socket it creates.
 */
package com.dalnetix.cinclient;

import com.dalnetix.cinclient.socket.CinSocket;
import com.dalnetix.cinclient.socket.ICinSocketCallback;
import com.dalnetix.cintransaction.CinTransaction;
import com.dalnetix.cintransaction.CinTransactionEvent;
import com.dalnetix.cintransaction.cinmessage.CinHeader;
import com.dalnetix.cintransaction.cinmessage.CinMessage;
import com.dalnetix.cintransaction.cinmessage.CinMessageReader;
import com.dalnetix.cintransaction.cinmessage.CinRequest;

public class CinDownloaderWithAuth implements ICinSocketCallback, CinTransactionEvent {
	
	private CinSocket socket;
	private ICinDownloaderWithAuthCallback callback;
	
	/**
	 * Operation codes placed in header 13 and read back with getInt64 to route responses and
	 * failures.
	 */
	public static final int GetIndex = 1;
	public static final int GetPackage = 2;
	public static final int Challenge = 3;
	public static final int Authenticate = 4;
	
	public CinDownloaderWithAuth(ICinDownloaderWithAuthCallback callback) {
		this.callback = callback;
	}

	public void connect(String url, int port, int waittime) {
		socket = new CinSocket(this);
		socket.connect(url, port, waittime);
	}
	
	private CinTransaction createTransaction(CinRequest request, CinTransactionEvent event) {
		return 	socket.getManager().create(request, event);
	}
	
	private synchronized void sendTransaction(CinTransaction tx) {
		if (tx.request() != null) {
			socket.send(tx);
		}
	}
	
    @Override
    public void disconnected() {
    	if(callback != null)
    		callback.onDisconnected();
    }

	@Override
	public void onconnected() {
    	if(callback != null)
    		callback.onConnected();
	}

	@Override
	public void connectFailed() {
		if(callback != null)
    		callback.onConnectFailed();
	}
	
	public boolean isConnected() {
		if(socket == null)
			return false;
		return socket.isConnected();
	}

	@Override
	public void onRecvBack(int dataLen) {
	}

	@Override
	public void onSendBack(int dataLen) {
		
	}

	
	public void challenge(long machineCode) {
		CinRequest req = new CinRequest((byte) 32);
		req.addHeader(new CinHeader((byte) 1, machineCode));
		req.addHeader(new CinHeader((byte) 13, (long)Challenge));
		sendTransaction(createTransaction(req, this));
	}

	public void authenticate(byte[] response) {
		CinRequest req = new CinRequest((byte) 32);
		req.addHeader(new CinHeader((byte) 13, (long)Authenticate));
		req.addHeader(new CinHeader((byte) 9, response));
		sendTransaction(createTransaction(req, this));
	}
	
	/**
	 * fileName must be a hex string, because toByteArray parses it two digits per byte; for
	 * example, "ab01" is sent as bytes AB 01.
	 */
	public void getFileInfo(String fileName) {
		CinRequest req = new CinRequest((byte) 32);
		req.addHeader(new CinHeader((byte) 13, (long)GetIndex));
		req.addHeader(new CinHeader((byte) 7, CinHelper.toByteArray(fileName)));
		sendTransaction(createTransaction(req, this));
	}

	/**
	 * Sends the package index in header 22 and the requested package size in header 21, alongside
	 * the hex-encoded file name in header 7.
	 */
	public void download(String fileName, int index, int packageSize) {
		CinRequest req = new CinRequest((byte) 32);
		req.addHeader(new CinHeader((byte) 13, (long)GetPackage));
		req.addHeader(new CinHeader((byte) 22, index));
		req.addHeader(new CinHeader((byte) 7, CinHelper.toByteArray(fileName)));
		req.addHeader(new CinHeader((byte) 21, packageSize));
		sendTransaction(createTransaction(req, this));
	}

	@Override
	public void onResponseReceived(CinTransaction tx) {
		int event = (int)tx.request().Event.getInt64();
		if (tx.response().isResponseCode((byte) -128)) {
			if(event == GetIndex) {
				// The index response body is itself an encoded CinMessage: header 2 holds the
				// size, and the first byte of header 1 holds a result code.
				CinMessage msg = CinMessageReader.parse(tx.response().getBody().getValue());
				int size = (int)msg.getHeader((byte) 2).getInt64();
				byte rc = msg.getHeader((byte) 1).getValue()[0];
				int packageSize=0, packageCount=0;
				// Package size and count are optional in the reply, and -1 tells the callback that
				// the server did not supply them.
				if (msg.containsHeader((byte) 3)) 
					packageSize = (int)msg.getHeader((byte) 3).getInt64();
				else packageSize = -1;
				if (msg.containsHeader((byte) 4)) 
					packageCount = (int)msg.getHeader((byte) 4).getInt64();
				else packageCount = -1;
				// The name is rebuilt from the request bytes, so "ab01" comes back as "AB01";
				// callers comparing names must allow for the case change.
				String fileName = CinHelper.bytes2String(tx.request().getHeader((byte) 7).getValue());
				callback.onGetInfoOk(fileName, size, rc, packageSize, packageCount);
			} else if (event == GetPackage) {
				//GetPackage
				long index = tx.request().getHeader((byte) 22).getInt64();
				String fileName = CinHelper.bytes2String(tx.request().getHeader((byte) 7).getValue());
				callback.onPackageReceived(fileName, (int)index, tx.response().getBody().getValue());
			} else if (event == Challenge) {
				//challenge
				callback.onChallengeOk(tx.response().getHeader((byte) 18).getValue());
			} else if (event == Authenticate) {
				//Authentication
				callback.onAuthenticateOk();
			}
		} else {
			onSendFailed(tx);
		}
	}

	@Override
	public void onSendFailed(CinTransaction tx) {
		int event = (int)tx.request().Event.getInt64();
		// msg stays null on a timeout or send failure with no response, and also when the response
		// has no body.
		String msg = null;
		if(tx.response() != null) {
			if(tx.response().getBody() != null) {
				msg = tx.response().getBody().getString();
			}
		}
		if (event == GetIndex) {
			String fileName = CinHelper.bytes2String(tx.request().getHeader((byte) 7).getValue());
			callback.onGetInfoFailed(fileName, msg);
		} else if (event == GetPackage) {
			String fileName = CinHelper.bytes2String(tx.request().getHeader((byte) 7).getValue());
			callback.onPackageReceivedFailed(fileName, 
					(int)tx.request().getHeader((byte) 22).getInt64(), msg);

		} else if (event == Challenge) {
			callback.onChallengeFailed(msg);

		} else if (event == Authenticate) {
			callback.onAuthenticateFailed(msg);

		}
	}

	@Override
	public void onTimeout(CinTransaction tx) {
		onSendFailed(tx);
	}

	public boolean isConnecting() {
		if(socket == null)
			return false;
		return socket.isConnecting();
	}

	/**
	 * Removes this object as the socket callback before closing, so events raised while closing
	 * are not delivered here.
	 */
	public void close() {
		socket.removeCallback();
		socket.close();
	}

}
