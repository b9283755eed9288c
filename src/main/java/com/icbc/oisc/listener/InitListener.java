/*
 * Receives the initialization outcome as success, failure or error, each with a message.
 */
package com.icbc.oisc.listener;

public interface InitListener {

	/**
	 * 初始化成功
	 * 
	 */
	void onSuccess(String message);

	/**
	 * 初始化失败
	 * 
	 */
	void onFailed(String message);
	/**
	 * 初始化出错
	 * 
	 */
	void onError(String message);
}
