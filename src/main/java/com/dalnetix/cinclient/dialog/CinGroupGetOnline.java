/*
 * Fetches a group's offline messages from the server in a background loop while the group's local
 * message index is behind the server's. Callers pass groups in through put on the single shared
 * instance, and the loop takes them one at a time. callBackOK then hands each batch to the group's
 * Event and asks for the next one through getGroupOfflineMessage while more remain or the indexes
 * still differ. Both indexes come from static maps on CinClientGroupMessageHandler keyed by
 * _peerId.
 */
package com.dalnetix.cinclient.dialog;

import com.dalnetix.cinclient.CinClient;
import com.dalnetix.cinclient.handler.CinClientGroupMessageHandler;

import java.util.LinkedList;
import java.util.concurrent.LinkedBlockingDeque;

public class CinGroupGetOnline extends CinGroupGetLine {
	
	// 在线队列
	private LinkedBlockingDeque<CinGroup> queue;
	
	// 实例
	private static CinGroupGetOnline instance = new CinGroupGetOnline();
	
	private CinGroupGetOnline()
	{
		super();
		// Capacity 1, so put blocks until the loop has taken the group before it.
		queue = new LinkedBlockingDeque<CinGroup>(1);
		
		start();
	}
	
	public static CinGroupGetOnline getInterface() {
		return instance;
	}
	
	public void put(CinGroup group,CinClient cinClient) throws InterruptedException {
		this.cinClient = cinClient;
		queue.put(group);
	}
	
	@Override
	public void run() {
		while (true) {
			try {
				getGroupMessage();
			} catch (InterruptedException e) {

			}
		}
	}
	
	/**
	 * 获取服务器上的群离线消息
	 * @throws InterruptedException
	 */
	private synchronized void getGroupMessage() throws InterruptedException {
		CinGroup group = queue.take();
		Long localIndex = CinClientGroupMessageHandler.loclMsgIndexHashMap.get(group._peerId);
		Long serverIndex = CinClientGroupMessageHandler.serverMsgIndexHashMap.get(group._peerId);
		// Example: local 5 and server 9 sends a request, while local 9 and server 9 drops the
		// group without one.
		if(localIndex < serverIndex){
			beforeRequest();
			if(getGroupOfflineMessage(group)){
				waitQeue();
				afterRequest();
			}
		}
	}

	public void afterRequest(){
		
	}

	public void beforeRequest(){
		
	}

	@Override
	public void callBackFailed(CinGroup group) {
		clearRequestState();
	}
	
	@Override
	public void callBackOK(boolean hasMore,LinkedList<Object[]> linkedList, CinGroup group) {
		//更新本地消息最大值
		CinClientGroupMessageHandler.loclMsgIndexHashMap.put(group._peerId, group.index);
		// The local index is stored first, so the comparison below uses this batch's index: a
		// batch ending at 12 with server 20 triggers another request.
		if (hasMore) {
			//返回消息
			group.Event.onGroupMessageListReceived(linkedList, group.index);
			//获取离线消息
			getGroupOfflineMessage(group);
			
		} else {
			//返回消息
			group.Event.onGroupMessageListReceived(linkedList, group.index);

			// 如果本地消息索引 < 服务器上的消息索引，获取下一组消息
			if(CinClientGroupMessageHandler.loclMsgIndexHashMap.get(group._peerId) < 
					CinClientGroupMessageHandler.serverMsgIndexHashMap.get(group._peerId)){
				getGroupOfflineMessage(group);
			}
			clearRequestState();
		}
	}
	private void clearRequestState() {
		
	}

	public void waitQeue()throws InterruptedException{
		
	}

}
