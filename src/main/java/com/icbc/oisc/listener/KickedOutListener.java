package com.icbc.oisc.listener;

/**
 * 被踢时通知
 * 
 */
public interface KickedOutListener {
	/* 被踢出通知 */
	void beKickedOut();
}
