/*
 * Compares, per group, the newest message index reported by the server with the index known
 * locally. When the local index is behind, it asks the group to fetch the messages in between.
 * process and isGroup both normalise the id: if the sender is the current user and a target is
 * present, the target id is used instead. The index maps are static and shared across calls;
 * initialize must set the client first.
 */
package com.dalnetix.cinclient.handler;

import com.dalnetix.cinclient.CinClient;
import com.dalnetix.cinclient.CinHelper;
import com.dalnetix.cinclient.dialog.CinGroup;
import com.dalnetix.cintransaction.CinTransaction;
import com.dalnetix.cintransaction.cinmessage.CinRequest;

import java.util.HashMap;

/**
 * Group message handling
 *
 */
public class CinClientGroupMessageHandler {
	public static CinClient _client;
	/**
	 * Keyed by the normalised group id. A cached 0 or missing entry is reloaded from getGroupIndex
	 * on the next message.
	 */
	public static HashMap<Long, Long> loclMsgIndexHashMap = new HashMap<Long, Long>();
	public static HashMap<Long, Long> serverMsgIndexHashMap = new HashMap<Long, Long>();
	private static long maxOfflineIndex = 0;

	/**
	 * Initialize method
	 * @param client
	 */
	public static void initialize(CinClient client) {
		_client = client;
	}

	/**
	 * Analyse the message according to its message index
	 * @param msg
	 * @param tan
	 */
	
	public static void process(CinRequest msg, CinTransaction tan) {
		Long groupId = 0L;
		if(msg.From != null)
			groupId = msg.From.getInt64();
		long targetId = 0L;
		if(msg.To != null)
			targetId = msg.To.getInt64();
		long currentUserId = _client.getUserId(); 

		if(currentUserId != 0 && targetId != 0 && currentUserId == groupId.longValue())
		{
			groupId = targetId;
		}
		// Header 18 is read without a presence check and always overwrites the server index for
		// the group.
		long data = msg.getHeader((byte) 18).getInt64();
		serverMsgIndexHashMap.put(groupId, data);
		Long localData = loclMsgIndexHashMap.get(groupId);
		if(localData == null || localData == 0)
		{
			//Read the group message index from dialog
			localData = _client.getGroupIndex(groupId);
			loclMsgIndexHashMap.put(groupId, localData);
		}
		// For example, local 40 and server 45 request the range 40 to 45; an equal or larger local
		// index fetches nothing.
		if(localData < data){
			CinGroup grp = _client.getGroup(groupId);
			if(grp != null){
				try {
					grp.getGroupOnlineMessage(localData, data);
				} catch (InterruptedException e) {
					e.printStackTrace();
				}
			}
		}
		}
	
	public static boolean isGroup(CinRequest msg)
	{
		long groupId = msg.From.getInt64();
		long targetId = 0L;
		if(msg.To != null)
		{
			targetId = msg.To.getInt64();
		}
		
		long currentUserId = _client.getUserId(); 

		if(currentUserId != 0 && targetId != 0 && currentUserId == groupId)
		{
			groupId = targetId;
		}
		
		return CinHelper.isGroupId(groupId);
	}
}
