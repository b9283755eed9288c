/*
 * Base for listeners on the app's broadcast helper: a subclass lists its actions in onAddAction
 * and handles them in onReceive, while regReceiver and unregReceiver manage one BroadcastReceiver
 * obtained from RCSAppContext's broadcast.
 */
package com.obvalin.teatalkavsdk;

import android.content.BroadcastReceiver;
import android.content.IntentFilter;
import android.os.Bundle;

import com.android.api.broadcast.DataBroadcast;
import com.obvalin.teatalk.application.RCSAppContext;

/*
* 类名称:SDKReceiver
* 类描述: SDK监听广播的父类 实现了基本的广播监听注册和取消注册
* 提供了两个方法 实现接收到action的响应 在子类中覆写
*/
public abstract class SDKReceiver implements DataBroadcast.DataBroadcasterListener {

	/**
	 * Non-null only while registered, which guards against registering twice.
	 */
	private BroadcastReceiver broadcastReceiver;
	
	@Override
	public abstract void onReceive(String action, int msg,
			Bundle bundle);
	
	/**
	 * 子类实现添加action，订阅监听相应广播
	 * @param filter
	 */
	public abstract void onAddAction(IntentFilter filter);
	
	/**
	 * 监听广播，子类需要触发条件为addAction中覆写的这些action
	 */
	public void regReceiver() {
		// Registration is skipped when already registered or when RCSAppContext or its broadcast
		// helper is missing, and nothing reports which case happened.
		if ( broadcastReceiver == null && RCSAppContext.getInstance() != null && RCSAppContext.getInstance().getBroadcast() != null ) {
			broadcastReceiver = RCSAppContext.getInstance().getBroadcast().getReceiver(this);
			IntentFilter filter = new IntentFilter();
			onAddAction(filter);
			RCSAppContext.getInstance().getBroadcast().registerReceiver(broadcastReceiver, filter);
		}		
	}
	
	/**
	 * 取消广播监听
	 */
	public void unregReceiver() {
		RCSAppContext.getInstance().getBroadcast().unregisterReceiver(broadcastReceiver);
		broadcastReceiver = null;
	}	
}
