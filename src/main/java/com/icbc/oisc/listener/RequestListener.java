/*
 * Reports an operation's outcome as a success flag plus a reason string.
 */
package com.icbc.oisc.listener;

/**
 * 操作结果监听
 * 
 */
public interface RequestListener {
	
	void onResult(boolean flag, String reason);
}
