/*
 * Callbacks for a transaction's send failure, timeout and response; Serializable so
 * implementations can be serialized.
 */
package com.dalnetix.cintransaction;

import java.io.Serializable;

/**
 * 通信事务回调
 */
public interface CinTransactionEvent extends Serializable{
	
	void onSendFailed(CinTransaction transaction);
	
	void onTimeout(CinTransaction transaction);
	
	void onResponseReceived(CinTransaction transaction);
	
}
