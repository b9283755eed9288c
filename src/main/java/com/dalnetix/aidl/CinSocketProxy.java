/*
 * Exposes one shared CinSocket to remote clients through this AIDL stub and relays socket events
 * back to them. The socket, the callback list and pushClient are static, so every proxy instance
 * works on the same connection and listeners. Callers connect first, then pass each transaction
 * through createTransaction to give it a sequence header and register it with the manager, then
 * send it. Failures and socket events go out through callBack, which offers them to pushClient
 * before the registered remote callbacks. send rejects any request other than method 7 until the
 * socket is authorized.
 */
package com.dalnetix.aidl;

import android.os.RemoteCallbackList;
import android.os.RemoteException;

import com.dalnetix.cinclient.CinClient;
import com.dalnetix.cinclient.socket.CinSocket;
import com.dalnetix.cinclient.socket.ICinSocketCallback;
import com.dalnetix.cinclient.tools.encryption.BusinessUtiles;
import com.dalnetix.cintransaction.CinTransaction;
import com.dalnetix.cintransaction.CinTransactionManager;
import com.dalnetix.cintransaction.cinmessage.CinHeader;

import java.util.ArrayList;
import java.util.List;

public class CinSocketProxy extends CinSocketAidl.Stub implements ICinSocketCallback
{
	public static CinSocket cinSocket;
	private static final RemoteCallbackList<CinClientAidl> callbackList = new RemoteCallbackList<CinClientAidl>();
	private List<Integer> callbackHashes = new ArrayList<Integer>();
	public static	CinClient	pushClient = null;
	
	@Override
	public void connect(String ip, int port, int client) throws RemoteException
	{
		// Returns while a socket is connected or still connecting, so repeated connect calls keep
		// the existing connection and ignore the new ip, port and client.
		if (cinSocket != null && (cinSocket.isConnected() || cinSocket.isConnecting()))
			return;
		
		cinSocket = new CinSocket(this);
		cinSocket.connect(ip, port, client);
	}
	
	@Override
	public void disconnect(boolean backToSocialCore) throws RemoteException
	{
		if (cinSocket != null && (cinSocket.isConnected() || cinSocket.isConnecting()))
		{
			// removeCallback runs before close only when backToSocialCore is false; with true the
			// socket is closed without it.
			if (!backToSocialCore)
				cinSocket.removeCallback();
			cinSocket.close(this);
		}
		// The static field is cleared even when the socket was idle, so the next connect always
		// builds a new CinSocket.
		cinSocket = null;
	}
	
	@Override
	public void send(CinTransaction transaction) throws RemoteException
	{
		// Each link from the proxy down to the underlying socket is checked; a missing or
		// disconnected socket fails the transaction with code -1 and reports it as broadcast type
		// 2 instead of throwing.
		if (cinSocket == null  || cinSocket.getManager() == null || cinSocket.getManager().getSocket() == null || cinSocket.getManager().getSocket().isConnected() == false)
		{
			transaction.setErrorCode(-1);
			transaction.setErrorMsg("cmp错误，socket未连接");
			callBack(2, transaction);
			return;
		}
		
		// Method 7 may be sent before authorization; any other method sent while unauthorized
		// fails with code -2, also reported as type 2.
		if (transaction.request().getMethod() != 7 && cinSocket.isAuthorized() == false)
		{
			transaction.setErrorCode(-2);
			transaction.setErrorMsg("cmp错误，未登录");
			callBack(2, transaction);
			return;
		}
		
		cinSocket.getManager().getSocket().send(transaction);
	}
	
	@Override
	public boolean sendToRequest(CinTransaction transaction) throws RemoteException
	{
		// Returns true only when sendTo accepts the request; a refused send and a missing
		// connection both report type 2 and return false.
		if (cinSocket != null && cinSocket.getManager() != null && cinSocket.getManager().getSocket() != null && cinSocket.getManager().getSocket().isConnected())
		{
			if (cinSocket.getManager().getSocket().sendTo(transaction.request()))
				return true;
			
			callBack(2, transaction);
		}
		else
		{
			callBack(2, transaction);
		}
		return false;
	}
	
	@Override
	public boolean sendToRespose(CinTransaction transaction) throws RemoteException
	{
		// Same checks as sendToRequest, but the response side of the transaction is sent.
		if (cinSocket != null && cinSocket.getManager() != null && cinSocket.getManager().getSocket() != null && cinSocket.getManager().getSocket().isConnected())
		{
			if (cinSocket.getManager().getSocket().sendTo(transaction.response()))
				return true;
			
			callBack(2, transaction);
		}
		else
		{
			callBack(2, transaction);
		}
		return false;
	}
	
	@Override
	public CinTransaction createTransaction(CinTransaction transaction) throws RemoteException
	{
		if (cinSocket != null)
		{
			// Adds the manager's sequence header and keys the transaction by its request key; it
			// is stored in the manager only while connected, so a transaction created offline
			// comes back keyed but untracked.
			CinHeader cseqHeader = cinSocket.getManager().getCseqHeader();
			transaction._request.addHeader(cseqHeader);
			transaction.setKey(transaction._request.getKey());
			if (cinSocket != null && cinSocket.isConnected())
				cinSocket.getManager().put(transaction.request().getKey(), transaction);
		}
		return transaction;
	}
	
	@Override
	public	void	remove(String transactionKey) throws RemoteException
	{
		if (cinSocket != null)
			cinSocket.getManager().remove(transactionKey);
	}
	
	@Override
	public int getCallBackSize() throws RemoteException
	{
		return callbackList.getRegisteredCallbackCount();
	}
	
	@Override
	public int registerCallback(CinClientAidl callback) throws RemoteException
	{
		// A CinClient callback first evicts earlier CinClient entries; any other callback evicts
		// earlier entries whose class is exactly CinClientAidl.Stub. Exceptions during this sweep
		// are printed and registration still goes ahead.
		synchronized (CinSocketProxy.class)
		{
		try
		{
			int num = callbackList.beginBroadcast();
			for (int i = 0; i < num; i++)
			{
				CinClientAidl mCallback = callbackList.getBroadcastItem(i);
				if(callback.getClass() == CinClient.class)
				{
					if (mCallback.getClass() == CinClient.class)
					callbackList.unregister(mCallback);
				}
				else
				{
					if (mCallback.getClass() == CinClientAidl.Stub.class)
					callbackList.unregister(mCallback);
				}
			}
			callbackList.finishBroadcast();
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
		}
		// The returned hash is the value callBack compares with transaction.code to route a result
		// to this callback.
		callbackHashes.add(callback.hashCode());
		callbackList.register(callback);
		return callback.hashCode();
	}
	
	@Override
	public void unregisterCallback(CinClientAidl callback) throws RemoteException
	{
		if (callback != null)
			callbackList.unregister(callback);
	}

	@Override
	public void updateKey(byte[] sessionId, byte[] sessionKey, byte[] ticketId, byte[] ticketEx) throws RemoteException
	{
		BusinessUtiles.updateKey(sessionId, sessionKey, ticketId, ticketEx);
	}
	
	@Override
	public void cleanKey() throws RemoteException
	{
		BusinessUtiles.cleanKey();
	}
	
	@Override
	public void setTimeout(int timeout) throws RemoteException
	{
		// The timeout is a static field of CinTransactionManager, so it applies to everything
		// reading that field, not only this socket.
		CinTransactionManager.timeout = timeout;
	}
	
	public CinSocket getCinSocket()
	{
		return cinSocket;
	}

	public void setCinSocket(CinSocket cinSocket)
	{
		CinSocketProxy.cinSocket = cinSocket;
	}
	
	@Override
	public	void	onSendBack(int transcationCode)
	{
		
	}
	
	@Override
	public	void	onRecvBack(int messageCode)
	{
		
	}
	
	@Override
	public	void	disconnected()		
	{
		// Lifecycle events carry no transaction: 4 for disconnected, 5 for connected, 6 for
		// connect failed.
		callBack(4, null);
	}
	
	@Override
	public	void	onconnected()
	{
		callBack(5, null);
	}
	
	@Override
	public	void	connectFailed()
	{
		callBack(6, null);
	}
	
	/**
	 * Delivers to at most one receiver. pushClient takes the event if its callBack returns true;
	 * otherwise the first CinClient entry gets events without a transaction or of type 7, and an
	 * entry whose hashCode equals transaction.code gets the rest. Being static synchronized keeps
	 * begin/finish broadcast pairs from different threads from overlapping.
	 */
	public static synchronized void callBack(int broadcastType, CinTransaction transaction)
	{
		try
		{
			// Exceptions from pushClient are swallowed so the event still falls through to the
			// registered callbacks.
			if (pushClient != null && pushClient.callBack(broadcastType, transaction))
				return;
		}
		catch (Exception e)
		{
			
		}
		try
		{
			final int N = callbackList.beginBroadcast();
			for (int i = 0; i < N; i++)
			{
				CinClientAidl callback = callbackList.getBroadcastItem(i);
				try
				{
					if ((callback instanceof CinClient) && (transaction == null || broadcastType == 7))
					{
						callback.callBack(broadcastType, transaction);
						// Returning here still runs the finally block below, which ends the
						// broadcast.
						return;
					}
					if (transaction != null && callback.hashCode() == transaction.code)
					{
						callback.callBack(broadcastType, transaction);
						return;
					}
				}
				catch (IllegalStateException e)
				{
					// A callback throwing IllegalStateException is unregistered and the loop moves
					// on to the next entry.
					if (callback != null)
						callbackList.unregister(callback);
				}
			}
		}
		catch (RemoteException e)
		{
			e.printStackTrace();
		}
		catch (IllegalArgumentException e)
		{
			e.printStackTrace();
		}
		catch (NullPointerException e)
		{
			e.printStackTrace();
		}
		catch (IllegalStateException e)
		{
			e.printStackTrace();
		}
		finally
		{
			try
			{
				// finishBroadcast sits in finally so every exit, including the early returns,
				// closes the broadcast; a failure here, such as when beginBroadcast itself threw,
				// is only printed.
				callbackList.finishBroadcast();
			}
			catch (Exception e)
			{
				e.printStackTrace();
			}
		}
	}
	
	@Override
	public	void	setAuthorized()
	{
		// Authorization is set or read only on a connected socket; otherwise isAuthorized reports
		// false.
		if (cinSocket != null && cinSocket.isConnected())
			cinSocket.setAuthorized();
	}
	
	@Override
	public	boolean	isAuthorized()
	{
		if (cinSocket != null && cinSocket.isConnected())
			return cinSocket.isAuthorized();
		return false;
	}
}
