/*
 * Carries one request and its reply through the client, keeping the callback event, a caller state
 * object, timing and error details alongside them. Requests and responses go out through the
 * inter-process service CinClient.service. Before a request is sent, its event and state object
 * are put in the client's event map under randomkey, because neither is written to the parcel.
 * Results come back through receiveResponse, timeOut or onSendFailed, each passing this
 * transaction to CinSocketProxy.callBack with its own code.
 */
package com.dalnetix.cintransaction;

import android.os.Parcel;
import android.os.Parcelable;
import android.os.RemoteException;

import com.dalnetix.aidl.CinSocketProxy;
import com.dalnetix.cinclient.CinClient;
import com.dalnetix.cinclientsocial.CinDebugTracer;
import com.dalnetix.cinclientsocial.CinTracer;
import com.dalnetix.cintransaction.cinmessage.CinRequest;
import com.dalnetix.cintransaction.cinmessage.CinResponse;

import java.util.Random;

public class CinTransaction implements Parcelable{
	private String _key;
	public CinRequest _request;
	public CinResponse _response;
	private CinTransactionEvent event;
	private CinClient cinClient;
	
	private long transactionTime;
	
	private Object stateObject;
	private CinTransaction stateTransaction;
	
	/**
	 * needToResend and code are both written to the parcel, so they survive the hand-off to the
	 * service.
	 */
	public int needToResend;
	public int type=-1;
	
	
	
		public int getNeedToResend() {
		return needToResend;
	}

	public void setNeedToResend(int needToResend) {
		this.needToResend = needToResend;
	}	

	private int errorCode;
	private String errorMsg;
	
	public int code;
	
	/**
	 * randomkey is given a random long only by the public constructor; transactions made through
	 * the manager's create keep 0. It keys the event map entry written by the send methods.
	 */
	public long randomkey;
			
	public int getErrorCode() {
		return errorCode;
	}

	public void setErrorCode(int errorCode) {
		this.errorCode = errorCode;
	}

	public String getErrorMsg() {
		return errorMsg;
	}

	public void setErrorMsg(String errorMsg) {
		this.errorMsg = errorMsg;
	}
	
	
	public void setClient(CinClient cin)
	{
		cinClient=cin;
	}
	
	public CinClient getCinClient()
	{
		return cinClient;
	}
	
	public void setTransactionDateTime(long time)
	{
		transactionTime=time;
	}
	
	public CinRequest request()
	{
		return _request;
	}
	
	public CinResponse response()
	{
		return _response;
	}
	
	public void setResponse(CinResponse response)
	{
		_response = response;
	}
	
	/**发送请求信息******ASTATP******/
	public synchronized void sendRequest()
	{
		// Error fields are reset first so a reused transaction does not report an earlier failure.
		// -4 means no service is bound, and -5 means sending threw.
		setErrorCode(0);
		setErrorMsg(null);
		if(_request!=null)
		{
			try{
				Object[] objs = new Object[2];
				objs[0] = event;
				objs[1] = stateObject;
				cinClient.getEventMap().put(randomkey, objs);// 注册事件
				CinTracer tracer = CinClient.getTracer();
				if(tracer instanceof CinDebugTracer)
				{
					tracer.info("Sending Request",_request);
				}
				if(CinClient.service!=null){
				CinClient.service.send(this);// 通过进程间服务向SOCKET PUSH 中发送请求
				}else{
					setErrorCode(-4);
					setErrorMsg("sendRequest错误：push进程未创建或未绑定");
					event.onSendFailed(this);
				}
			}catch(Exception ex)
			{
				setErrorCode(-5);
				setErrorMsg("sendRequest错误："+ex.getMessage());
				event.onSendFailed(this);
			}
		}
	}
	
	
	/**发送心跳等信息******ASTATP******/
	public synchronized boolean sendKeepLive() throws RemoteException
	{
		
		// Registers the event like sendRequest but leaves the error fields alone. It returns the
		// service's result, false on any failure, and true when there is no request.
		if(_request!=null)
		{
			try{
				Object[] objs = new Object[2];
				objs[0] = event;
				objs[1] = stateObject;
				cinClient.getEventMap().put(randomkey, objs);// 注册事件
				CinTracer tracer = CinClient.getTracer();
				if(tracer instanceof CinDebugTracer)
				{
					tracer.info("Sending Request",_request);
				}
				if(CinClient.service!=null){
				return	CinClient.service.sendToRequest(this);
				}else{
					event.onSendFailed(this);
					return false;
				}
			}catch(Exception ex)
			{
				event.onSendFailed(this);
				return false;
			}
		}
		return true;
	}
	
	
	
	
	public void sendResponse(byte responseCode)
	{
		// Builds a response to the stored request that carries only the given code.
		CinResponse response = new CinResponse(_request, responseCode);
		sendResponse(response);
	}
	public void sendResponse(CinResponse response)
	{
		// A null response is ignored; otherwise it replaces _response before the transaction is
		// handed to the service.
		if(response!=null){
		_response = response;
		CinTracer tracer = CinClient.getTracer();
		if(tracer instanceof CinDebugTracer)
		{
			tracer.info("Sending Response",_response);
		}
		try {
			if(CinClient.service!=null)
			{
				CinClient.service.sendToRespose(this);
			}else{
				  event.onSendFailed(this);
				
			}
		} catch (RemoteException e) {
			event.onSendFailed(this);
		}
		
	}
	}
	
	public long getUpdateTime()
	{
		return transactionTime;
	}
	
	boolean isExpired(long timeout)
	{
		// Example: a transaction created at time 1,000 with a timeout of 60,000 counts as expired
		// from 61,001 on. Once the manager zeroes transactionTime, the transaction counts as
		// expired at any later moment.
		return (System.currentTimeMillis()-transactionTime)>timeout;
	}
	
	public void setKey(String key)
	{
		_key=key;
	}
	
	public String getKey()
	{
		return _key;
	}
	
	/**
	 * The manager's create uses this constructor; unlike the public one, it leaves code and
	 * randomkey at 0.
	 */
	CinTransaction(CinTransactionManager manager, CinRequest request, CinTransactionEvent tranEvent)
	{
		_request = request;
		this.transactionTime = System.currentTimeMillis();
		this.event = tranEvent;	
		this._key=request.getKey();
		//仅调试模式，输出事务创建;CinClient
		CinTracer tracer=CinClient.getTracer();
		if(tracer instanceof CinDebugTracer)
		{	
			tracer.info("CreateTransaction",new StringBuilder(256).append("Method: ").append("[").append(_request.getMethod()).append("]; ").append("key:").append("[").append(_key).append("]"));
		}
	}
	
	public CinTransaction(CinRequest request,CinTransactionEvent tranEvent,int code2) {
		this._request = request;
		this.transactionTime = System.currentTimeMillis();
		this.event = tranEvent;	
		this._key=request.getKey();
		this.code = code2;
		Random r = new Random();
		randomkey = r.nextLong();
		//仅调试模式，输出事务创建;CinClient
		CinTracer tracer=CinClient.getTracer();
		if(tracer instanceof CinDebugTracer)
		{	
			tracer.info("CreateTransaction",new StringBuilder(256).append("Method: ").append("[").append(_request.getMethod()).append("]; ").append("key:").append("[").append(_key).append("]"));
		}
	}
	
	/**
	 * Android Parcelable--start
	 */		
	@Override
	public int describeContents() {
		return 0;
	}
	
	/**
	 * Fields are read in exactly the order writeToParcel writes them; changing one order without
	 * the other misreads every later field. event, cinClient and the state fields are not
	 * restored.
	 */
	protected CinTransaction(Parcel in) {
		code = in.readInt();
		needToResend = in.readInt();
		_request = (CinRequest)in.readSerializable();
		_response = (CinResponse)in.readSerializable();
		_key = in.readString();
		transactionTime = in.readLong();
		randomkey = in.readLong();
		errorCode = in.readInt();
		errorMsg = in.readString();		
	}	
	
	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeInt(code);
		dest.writeInt(needToResend);
		dest.writeSerializable(_request);
		dest.writeSerializable(_response);
		dest.writeString(_key);
		dest.writeLong(transactionTime);
		dest.writeLong(randomkey);
		dest.writeInt(errorCode);
		dest.writeString(errorMsg);		
	}	
	
	public static final Creator<CinTransaction> CREATOR = new Creator() {
		@Override
		public Object createFromParcel(Parcel in) {
			return createTransaction(in);
		}

		@Override
		public Object[] newArray(int size) {
			return createTransactionArray(size);
		}

		public CinTransaction createTransaction(Parcel in) {
			return new CinTransaction(in);
		}

		public CinTransaction[] createTransactionArray(int size) {
			return new CinTransaction[size];
		}
	};	
	/**
	 * Android Parcelable--end
	 */	
	
	public void receiveResponse(CinResponse response)
	{
		// A zero time marks a transaction already removed by the manager, so a late response is
		// dropped.
		if(transactionTime==0)
		{
			return;
		}
		_response = response;
		
		CinTracer tracer = CinClient.getTracer();
        if(tracer instanceof CinDebugTracer)
        {
            tracer.info("ResponseReceived. TransactionKey:", _key);
            tracer.info("ResponseReceived. TransactionKey:", _response);
        }
		// Locking on the key string serialises this callback with timeOut and onSendFailed on the
		// same key instance.
		synchronized (_key) {
			CinSocketProxy.callBack(1, this);
		}
	}
	
	
	public void timeOut()
	{
		CinTracer tracer = CinClient.getTracer();
		if(tracer instanceof CinDebugTracer)
		{
			tracer.info("TimeOut. TransactionKey:"+_key, _request);
		}
		
		synchronized (_key) {
			// A timeout is recorded as error -3 before the callback with code 3.
			setErrorCode(-3);
			setErrorMsg("超时");
			CinSocketProxy.callBack(3, this);
		}
	}
	
	public void setStateTransaction(CinTransaction stateTransaction)
	{
		this.stateTransaction=stateTransaction;
	}
	
	public CinTransaction getStateTransaction()
	{
		return stateTransaction;
	}
	
	public void setStateObject(Object stateObject)
	{
		this.stateObject=stateObject;
	}
	
	public Object getStateObject(){
		return stateObject;
	}
	public void onSendFailed() {
		synchronized (_key) {	
			CinSocketProxy.callBack(2, this);
		}
			
	}
	
	public CinTransactionEvent getEvent()
	{
		return event;
	}
	
	public void setEvent(CinTransactionEvent transactionEvent)
	{
		event=transactionEvent;
	}
	
}
