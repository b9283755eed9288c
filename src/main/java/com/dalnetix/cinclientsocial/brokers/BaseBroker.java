/*
 * Base for brokers: it holds the client and listener, sends requests through the client with
 * itself as the transaction event handler, and routes each outcome (response, send failure,
 * timeout) to the subclass hooks onResponseOk or onRespNotOk. A SocketCallBack given with a
 * request is kept per transaction and told the outcome after the hook runs. init or setCinClient
 * must set a client first; otherwise every send only logs a warning and the request is dropped.
 * Static and instance helpers build requests and read headers, with defaults for missing ones.
 */
package com.dalnetix.cinclientsocial.brokers;

import com.dalnetix.cinclientsocial.CinClient;
import com.dalnetix.cintransaction.CinTransaction;
import com.dalnetix.cintransaction.CinTransactionEvent;
import com.dalnetix.cintransaction.cinmessage.CinHeader;
import com.dalnetix.cintransaction.cinmessage.CinMessage;
import com.dalnetix.cintransaction.cinmessage.CinRequest;
import com.dalnetix.cintransaction.cinmessage.CinResponse;
import com.dalnetix.cintransactionsocial.cinmessage.CinMessageReader;
import com.dalnetix.cinclient.CinHelper;
import com.obvalin.teatalk.core.worker.SocketCallBack;

import java.util.Arrays;
import java.util.Collections;
import java.util.IdentityHashMap;
import java.util.Map;

/**
 * 消息发送类的基类。此类内部保持 _client 和 _listener。子类发出 Request 之后并获得 CinTransaction 和
 * Response，统一由此类调用回调代码。这样保证子类代码只关注业务本身。
 */

public abstract class BaseBroker implements CinTransactionEvent {
	protected static final int NONE_EVENT = 0;
	public static final byte FAILED_TYPE_NOT_OK = 1;
	public static final byte FAILED_TYPE_SEND_FAILED = 2;
	public static final byte FAILED_TYPE_TIME_OUT = 3;
	protected CinClient _client;
	protected BaseBrokerListener _listener;

	/**
	 * Keyed by transaction identity and removed at the first outcome, so each stored callback is
	 * handed to at most one outcome; synchronizedMap serializes the put and the removes.
	 */
	private final Map<CinTransaction, SocketCallBack> transactionCallbacks = Collections
			.synchronizedMap(new IdentityHashMap<CinTransaction, SocketCallBack>());

	public interface BaseBrokerListener {
	}

	public void init(CinClient client, BaseBrokerListener l) {
		if (client == null) {
			CinClient.getTracer().warn(
					"broker init error client == null. stack trace:" + Arrays.toString(Thread.currentThread().getStackTrace()));
		}
		_client = client;
		_listener = l;
	}

	/**
	 * A null argument keeps the current client and only warns if there is none.
	 */
	public void setCinClient(CinClient cinClient) {
		if (cinClient != null) {
			_client = cinClient;
		}
		if (_client == null) {
			CinClient.getTracer().warn(
					"broker init error client == null. stack trace:" + Arrays.toString(Thread.currentThread().getStackTrace()));
		}
	}

	@Override
	public void onResponseReceived(CinTransaction trl) {
		SocketCallBack socketCallback = transactionCallbacks.remove(trl);
		// -128 counts as success; -123 still goes to onRespNotOk but the callback gets
		// loadSucceed; any other code makes both report failure.
		if (trl.response().isResponseCode((byte) -128)) {
			onResponseOk(trl, trl.response());
			if (socketCallback != null) {
				socketCallback.loadSucceed(trl);
			}
			return;
		}
		if (trl.response().isResponseCode((byte) -123)) {
			onRespNotOk(FAILED_TYPE_NOT_OK, trl);
			if (socketCallback != null) {
				socketCallback.loadSucceed(trl);
			}
			return;
		}
		if (!trl.response().isResponseCode((byte) -128)) {
			onRespNotOk(FAILED_TYPE_NOT_OK, trl);
		}
		if (socketCallback != null) {
			socketCallback.loadFailed(FAILED_TYPE_NOT_OK, trl);
		}
	}

	@Override
	public void onSendFailed(CinTransaction trl) {
		SocketCallBack socketCallback = transactionCallbacks.remove(trl);
		// Skips the failure report when the transaction already holds a -128 response.
		if (trl == null || trl.response() == null || !trl.response().isResponseCode((byte) -128)) {
			onRespNotOk(FAILED_TYPE_SEND_FAILED, trl);
			if (socketCallback != null) {
				socketCallback.loadFailed(FAILED_TYPE_SEND_FAILED, trl);
			}
		}
	}

	@Override
	public void onTimeout(CinTransaction trl) {
		SocketCallBack socketCallback = transactionCallbacks.remove(trl);
		if (trl == null || trl.response() == null || !trl.response().isResponseCode((byte) -128)) {
			onRespNotOk(FAILED_TYPE_TIME_OUT, trl);
			if (socketCallback != null) {
				socketCallback.loadFailed(FAILED_TYPE_TIME_OUT, trl);
			}
		}
	}

	public abstract void onRespNotOk(byte failedType, CinTransaction trl);

	public abstract void onResponseOk(CinTransaction trl, CinResponse rsp);

	public void sendRequestWithoutEvent(CinRequest r) {
		if (_client != null) {
			// A null event handler means no outcome of this transaction reaches the broker's
			// hooks.
			_client.createTransaction(r, null).sendRequest();
		} else {
			CinClient.getTracer().warn("broker init error client == null. sendRequestWithoutEvent:" + r.toHexString());
		}
	}

	/**
	 * 发送请求
	 */
	public void sendRequest(CinRequest r) {
		if (_client != null) {
			_client.createTransaction(r, this).sendRequest();
		} else {
			CinClient.getTracer().warn("broker init error client == null. sendRequest:" + r.toHexString());
		}
	}

	/**
	 * The callback is kept for this request's transaction only. Other requests on the broker do not
	 * reach it.
	 */
	public void sendRequest(CinRequest r, SocketCallBack callback) {
		if (_client != null) {
			CinTransaction t = _client.createTransaction(r, this);
			if (callback != null) {
				// Stored before sendRequest so that a response arriving at once still finds its
				// callback.
				transactionCallbacks.put(t, callback);
			}
			t.sendRequest();
		} else {
			CinClient.getTracer().warn("broker init error client == null. sendRequest:" + r.toHexString());
		}
	}

	public void sendRequestWithObj(CinRequest r, Object o) {
		if (_client != null) {
			CinTransaction t = _client.createTransaction(r, this);
			// No SocketCallBack is registered on this path, so outcomes reach only the subclass
			// hooks.
			t.setStateObject(o);
			t.sendRequest();
		} else {
			CinClient.getTracer().warn("broker init error client == null. sendRequestWithObj:" + r.toHexString());
		}
	}

	public static CinRequest getRequest(byte method, long event) {
		CinRequest r = new CinRequest(method);
		// Header 13 carries the event number given by the subclass; for example, AskBroker passes
		// 2.
		r.addHeader(new CinHeader((byte) 13, event));
		return r;
	}

	public static void addHeader(CinMessage r, byte key, String value) {
		r.addHeader(new CinHeader(key, value));
	}

	public static void addHeader(CinMessage r, byte key, byte[] value) {
		r.addHeader(new CinHeader(key, value));
	}

	public static void addHeader(CinMessage r, byte key, long value) {
		r.addHeader(new CinHeader(key, value));
	}

	public byte[] getValue(CinMessage r, byte key) {
		if (r.containsHeader(key)) {
			return r.getHeader(key).getValue();
		}
		return null;
	}

	/**
	 * A missing header and a header holding 0 both give 0, so callers that need the difference
	 * must check containsHeader first, as AskBroker does for header 6.
	 */
	public long getLong(CinMessage r, byte key) {
		if (r.containsHeader(key)) {
			return r.getHeader(key).getInt64();
		}
		return 0;
	}

	public String getString(CinMessage r, byte key) {
		if (r.containsHeader(key)) {
			return r.getHeader(key).getString();
		}
		return null;
	}

	/**
	 * The Event value is truncated to int, and a request without one gives NONE_EVENT (0).
	 */
	public int getEvent(CinTransaction trl) {
		if (trl.request().Event != null) {
			return (int) trl.request().Event.getInt64();
		}
		return NONE_EVENT;
	}

	public byte getMethod(CinTransaction trl) {
		return trl.request().getMethod();
	}

	/**
	 * 返回错误信息，response 的 body
	 */
	public static String getErrMsg(CinTransaction trl) {
		// Null when there is no response or the response has no body.
		String errMsg = null;
		if (trl.response() != null && trl.response().getBody() != null) {
			errMsg = trl.response().getBody().getString();
		}
		return errMsg;
	}

	public static void main(String[] args) {
		// Parses a fixed hex-encoded message and discards the result.
		CinMessageReader.parse(CinHelper.toByteArray("0102010301010003105A105E8B9D40E1329780D62EA2265D8A000"));
	}
}
