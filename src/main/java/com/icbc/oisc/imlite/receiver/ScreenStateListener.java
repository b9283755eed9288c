package com.icbc.oisc.imlite.receiver;

/**
 * 屏幕状态变化的监听接口
 *
 */
public interface ScreenStateListener {
	/**
	 * 屏幕点亮
	 * 
	 */
	void onScreenOn();

	/**
	 * 屏幕关闭
	 * 
	 */
	void onScreenOff();
}
