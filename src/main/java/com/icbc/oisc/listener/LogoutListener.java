package com.icbc.oisc.listener;

/**
 * 执行登出操作的监听
 * 
 */
public interface LogoutListener {

	/**
	 * 登出操作的结果通知
	 * 
	 */
	void onLogoutResult(boolean flag);

}
