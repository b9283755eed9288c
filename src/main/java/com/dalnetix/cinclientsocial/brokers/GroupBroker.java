/*
 * Builds the group requests, all under command 16, and routes each reply to GroupBrokerListener by
 * the event code of its request. Both reply handlers first read header 2 of the request. Most
 * builders put the group id there, updateGroupSet and enterGroup put a group-user id, and
 * createGroup and getGroupList put a user id. Several results are rebuilt from the request rather
 * than the response, such as the invitees, the kicked user and the new receive setting. The header
 * numbers each builder writes must therefore match what the handlers read.
 */
package com.dalnetix.cinclientsocial.brokers;

import com.dalnetix.cintransaction.CinTransaction;
import com.dalnetix.cintransaction.cinmessage.CinBody;
import com.dalnetix.cintransaction.cinmessage.CinHeader;
import com.dalnetix.cintransaction.cinmessage.CinMessage;
import com.dalnetix.cintransaction.cinmessage.CinRequest;
import com.dalnetix.cintransaction.cinmessage.CinResponse;
import com.dalnetix.cinclient.CinHelper;

import java.util.ArrayList;
import java.util.List;

public class GroupBroker extends BaseBroker {
	
	/**
	 * 接收并推送群组新消息
	 * */
	public final static int GROUP_MSG_RECEIVE_AND_ALARM = 1;
	
	/**
	 * 接收并不推送群组新消息
	 * */
	public final static int GROUP_MSG_RECEIVE_SCLIENCE = 2;
	
	/**
	 * 不接收群组消息
	 * */
	public final static int GROUP_MSG_NOT_RECEIVE = 3;

	public final static int EVENT_UPDATE_GROUP_INFO = 1;
	public final static int EVENT_INVITE = 2;
	public final static int EVENT_QUIT = 3;
	public final static int EVENT_INITIALIZE = 4;
	public final static int EVENT_GET_GROUP_LIST = 5;
	public final static int EVENT_UPDATE_GROUP_SET = 6;
	public final static int EVENT_GET_GROUP_INFO = 7;
	public final static int EVENT_ENTER_GROUP = 8;

	
	public static CinRequest createGroup(long userId, String nickname, String name, List<Long> members) {
		// Built with new CinRequest instead of getRequest. Each member id becomes its own header
		// 22, which the success handler compares against the response.
		CinRequest msg = new CinRequest((byte) 16);
		addHeader(msg, (byte) 2, userId);
		addHeader(msg, (byte) 23, name);
		addHeader(msg, (byte) 10, nickname);
		for (int i = 0; i < members.size(); i++)
			addHeader(msg, (byte) 22, members.get(i));
		return msg;
	}
	
	public static CinRequest updateGroupInfo(long groupId, String name, String nickname, String extra) {
		// Header 22 carries the nickname and header 7 the optional extra. The success handler
		// fills its nickname argument from header 7, so that argument comes from extra.
		CinRequest msg = getRequest((byte) 16, EVENT_UPDATE_GROUP_INFO);
		addHeader(msg, (byte) 2, groupId);
		addHeader(msg, (byte) 23, name);
		addHeader(msg, (byte) 22, nickname);
		if(extra != null)
			addHeader(msg, (byte) 7, extra);
		return msg;
	}
	
	public static CinRequest inviteBuddy(long groupId, String name, ArrayList<CinBody> bodys) {
		// Invitees travel as bodies, normally built with buildInviteBody, and the success handler
		// parses them to list who was invited.
		CinRequest msg = getRequest((byte) 16, EVENT_INVITE);
		addHeader(msg, (byte) 2, groupId);
		addHeader(msg, (byte) 23, name);
		msg.addBodys(bodys);
		return msg;
	}
	
	public static CinBody buildInviteBody(long inviteeId, String nickname) {
		CinMessage msg = new CinMessage((byte) 16);
		addHeader(msg, (byte) 1, inviteeId);
		addHeader(msg, (byte) 2, nickname);
		return new CinBody(msg.toBytes());
	}
	
	public static CinRequest quit(long groupId, String nickname) {
		CinRequest msg = getRequest((byte) 16, EVENT_QUIT);
		addHeader(msg, (byte) 2, groupId);
		addHeader(msg, (byte) 23, nickname);
		return msg;
	}
	
	public static CinRequest kickUser(long groupId, long userId, String nickname, String reason) {
		// Uses the quit event too. The attached body, with the user id in header 1 and the reason
		// in header 2, is what lets both reply handlers tell a kick from a quit.
		CinRequest msg = getRequest((byte) 16, EVENT_QUIT);
		addHeader(msg, (byte) 2, groupId);
		addHeader(msg, (byte) 23, nickname);
		
		CinMessage informationBody = new CinMessage((byte) 16);
		addHeader(informationBody, (byte) 1, userId);
		addHeader(informationBody, (byte) 2, reason);
		msg.addBody(informationBody.toBytes());
		return msg;
	}
	
	public static CinRequest initialize(long groupId, long ownerId) {
		CinRequest msg = getRequest((byte) 16, EVENT_INITIALIZE);
		addHeader(msg, (byte) 2, groupId);
		addHeader(msg, (byte) 21, ownerId);
		return msg;
	}
	
	public static CinRequest getGroupList(long userId) {
		CinRequest msg = getRequest((byte) 16, EVENT_GET_GROUP_LIST);
		addHeader(msg, (byte) 2, userId);
		return msg;
	}
	
	public static CinRequest updateGroupSet(long groupUserId, int receiveMessageType) {
		CinRequest msg = getRequest((byte) 16, EVENT_UPDATE_GROUP_SET);
		// The receive type is sent in header 7 as given, and the success handler echoes it back
		// from there.
		addHeader(msg, (byte) 2, groupUserId);
		addHeader(msg, (byte) 7, receiveMessageType);
		return msg;
	}
	
	public static CinRequest getGroupInfo(long groupId) {
		CinRequest msg = getRequest((byte) 16, EVENT_GET_GROUP_INFO);
		addHeader(msg, (byte) 2, groupId);
		return msg;
	}
	
	public static CinRequest enterGroup(long groupUserId, String cardName, long targetUserId, String nickname) {
		CinRequest msg = getRequest((byte) 16, EVENT_ENTER_GROUP);
		addHeader(msg, (byte) 2, groupUserId);
		addHeader(msg, (byte) 23, cardName);
		addHeader(msg, (byte) 10, targetUserId);
		addHeader(msg, (byte) 22, nickname);
		return msg;
	}
	
	@Override
	public void onResponseOk(CinTransaction t, CinResponse rsps) {
		
		GroupBrokerListener listener = (GroupBrokerListener) _listener;
		// This is read before the switch for every event. For createGroup or getGroupList replies,
		// header 2 holds a user id.
		long groupId = getLong(t.request(), (byte) 2);
		
		switch (getEvent(t)) {
		case EVENT_INVITE: {
			List<Long> inviteeList = new ArrayList<Long>();
			List<Long> rejectedList = new ArrayList<Long>();
			boolean hdID = false;
			// Invitees come from request headers 22 when present. Otherwise they come from header
			// 1 of each non-null, parsable body, which is how inviteBuddy sends them. Response
			// headers 23 then name rejected ids to drop, so invitees 5, 6 and 7 with 6 rejected
			// give [5, 7].
			for (CinHeader invitee : t.request().getHeaders((byte) 22)) {
				hdID = true;
				inviteeList.add(invitee.getInt64());
			}
			if (!hdID){
				for (CinBody bdy : t.request().getBodys()){
					if (bdy == null)
						continue;
					CinMessage cmsg = CinHelper.parseMsgFromBody(bdy);
					if (cmsg == null)
						continue;
					inviteeList.add(cmsg.getHeader((byte) 1).getInt64());
				}
			}
			
            for (CinHeader rejected : rsps.getHeaders((byte) 23)) 
				rejectedList.add(rejected.getInt64());
			inviteeList.removeAll(rejectedList);
			listener.onInviteOk(inviteeList, groupId);
		} break;
		case EVENT_QUIT: {
			// A request body marks a kick built by kickUser, whose header 1 holds the removed
			// user. No body means the user quit.
			if (t.request().getBody() != null) {
				CinMessage msg = CinHelper.parseMsgFromBody(t.request().getBody());
				listener.onKickOk(t, groupId, getLong(msg, (byte) 1));
			} else
				listener.onQuitOk(groupId);
		} break;
		case EVENT_UPDATE_GROUP_INFO: {		
			long timestamp = getLong(rsps, (byte) 21);
			String name = t.request().getHeader((byte) 23).getString();
			String nickname = getString(t.request(), (byte) 7);
			listener.onUpdateInfoOk(groupId, name, timestamp, nickname);
		} break;
		case EVENT_INITIALIZE: {
			// When the reply has no body, no callback is made at all for this request.
			if (t.response().getBody() != null) {
					String name = getString(rsps, (byte) 23);
					int count = (int) getLong(rsps, (byte) 19);
					long ownerId = getLong(rsps, (byte) 22);
					long timestamp = getLong(rsps, (byte) 21);
					int receiveType = (int) getLong(rsps, (byte) 10);
					String groupCahtHomePage = getString(rsps, (byte) 7);
					
					List<Long> userIds = new ArrayList<Long>();
					List<String> cardNames = new ArrayList<String>();
					List<String> nicknames = new ArrayList<String>();
					// Each body describes one member. A missing header 3 adds null so that
					// userIds, cardNames and nicknames stay index-aligned: three members, one
					// without a nickname, still give three entries in each list.
					for (CinBody b : rsps.getBodys()) {
						CinMessage cm = CinHelper.parseMsgFromBody(b);
						userIds.add(cm.getHeader((byte) 1).getInt64());
						cardNames.add(cm.getHeader((byte) 2).getString());
						if(cm.containsHeader((byte) 3))
							nicknames.add(cm.getHeader((byte) 3).getString());
						else
							nicknames.add(null);
					}
					
					listener.onInitOk(groupId, name, count, ownerId, receiveType, timestamp, userIds, groupCahtHomePage, cardNames, nicknames);
			}
		} break;
		case EVENT_GET_GROUP_LIST: {
			List<Long> userIds = new ArrayList<Long>();
			List<String> cardNames = new ArrayList<String>();
			// User ids from headers 22 and names from headers 23 are paired only by position, so
			// the reply must list them in the same order.
			for (CinHeader userId : rsps.getHeaders((byte) 22))
				userIds.add(userId.getInt64());
			for (CinHeader cardName : rsps.getHeaders((byte) 23))
				cardNames.add(cardName.getString());
			listener.onGetGroupListOk(userIds, cardNames);
		} break;
		case EVENT_UPDATE_GROUP_SET: {
			// The new setting is read back from the request's header 7, where updateGroupSet
			// stored it.
			listener.onUpdateGroupSetOk(groupId, (int) t.request().getHeader((byte) 7).getInt64());
		} break;
		case EVENT_GET_GROUP_INFO: {
			// The whole response is serialized for the listener, and the failure path passes null
			// in its place.
			listener.onGetGroupInfoResult(t, groupId, rsps.toBytes());
		} break;
		case EVENT_ENTER_GROUP: {
			listener.onEnterGroupResult(true, groupId, null, t);
		} break;
		// group creation request (sent without an event)
		case 0: {
			// The new group id is in response header 18, the receive type in 19 and the timestamp
			// in 21. The name comes back from the request.
			long gid = getLong(rsps, (byte) 18);
			int receiveType = (int) getLong(rsps, (byte) 19);
			long timestamp = getLong(rsps, (byte) 21);
			String name = getString(t.request(), (byte) 23);
			List<Long> inviterUserIds = new ArrayList<Long>(), uInserverUserIds = new ArrayList<Long>();
			
			// For example, members 5, 6 and 7 with response headers 23 holding 6 give
			// onCreateGroupOk the list [5, 7].
			for (CinHeader server : t.request().getHeaders((byte) 22))
				inviterUserIds.add(server.getInt64());
			for (CinHeader inServer : rsps.getHeaders((byte) 23))
				uInserverUserIds.add(inServer.getInt64());
			
			// keep only the invited users the response does not list
			inviterUserIds.removeAll(uInserverUserIds);
			
			listener.onCreateGroupOk(gid, receiveType, name, timestamp, inviterUserIds);
		} break;
		}
	}

	@Override
	public void onRespNotOk(byte type, CinTransaction t) {
		
		GroupBrokerListener listener = (GroupBrokerListener) _listener;
		long groupId = getLong(t.request(), (byte) 2);
        
		switch (getEvent(t)) {
		// For this event, groupId above holds the creator's user id and is not passed on.
		case 0:
			listener.onCreateGroupFailed(getErrMsg(t), t);
			break;
		case EVENT_INVITE: {
			listener.onInviteFailed(groupId, getErrMsg(t), t);
		} break;
		case EVENT_QUIT: {
			// The kick failure passes the removed user id from the request body but no error text.
			if (t.request().getBody() != null) {
				CinMessage msg = CinHelper.parseMsgFromBody(t.request().getBody());
				listener.onKickFailed(t, groupId, getLong(msg, (byte) 1));
			} else
				listener.onQuitFailed(groupId, getErrMsg(t), t);
		} break;
		case EVENT_UPDATE_GROUP_INFO: {
			listener.onUpdateInfoFailed(groupId, getErrMsg(t), t);
		}break;
		case EVENT_INITIALIZE: {
			listener.onInitFailed(groupId, getErrMsg(t), t);
		}break;
		case EVENT_GET_GROUP_LIST: {
			listener.onGetGroupListFailed(t);
		}break;
		case EVENT_UPDATE_GROUP_SET: {
			listener.onUpdateGroupSetFailed(groupId);
		}break;
		case EVENT_GET_GROUP_INFO: {
			// Failure reuses the info callback with null bytes, so the listener must check for
			// null.
			listener.onGetGroupInfoResult(t, groupId, null);
		}break;
		case EVENT_ENTER_GROUP: {
			listener.onEnterGroupResult(false, groupId, getErrMsg(t), t);
		}break;
		}
		
	}
	
	/**
	 * These readers take a parsed group info message. They pull the name from header 23, the
	 * member count from header 19 narrowed to int, and every member id from the repeated header
	 * 22.
	 */
	public static String groupInfoGetName(CinMessage msg) {
		CinHeader name = msg.getHeader((byte) 23);
		return name.getString();
	}
	
	public static int groupInfoGetCount(CinMessage msg) {
		CinHeader count = msg.getHeader((byte) 19);
		return (int) count.getInt64();
	}
	
	public static List<Long> groupInfoGetMembers(CinMessage msg) {
		List<Long> userIds = new ArrayList<Long>();
		for (CinHeader rsp : msg.getHeaders((byte) 22))
			userIds.add(rsp.getInt64());
		return userIds;
	}
	
	public interface GroupBrokerListener extends BaseBrokerListener {
		public void onCreateGroupOk(long gid, int receiveType, String name, long timestamp, List<Long> inviterUserIds);
		public void onCreateGroupFailed(String errorMsg, CinTransaction t);
		
		public void onInitOk(long gid, String name, int count, long ownerId, int receiveType, long timestamp, List<Long> userIds, 
				String groupCahtHomePage, List<String> cardNames, List<String> nicknames);
		public void onInitFailed(long gid, String errorMsg, CinTransaction t);
		public void onUpdateInfoOk(long gid, String name, long timestamp, String nickname);
		public void onUpdateInfoFailed(long gid, String errorMsg, CinTransaction t);
		/**
		 * Called with the invitees that the response did not reject.
		 * */
		public void onInviteOk(List<Long> inviteeList, long gid);
		public void onInviteFailed(long gid, String reason, CinTransaction t);
		public void onQuitOk(long gid);
		public void onQuitFailed(long gid, String errorMsg, CinTransaction t);
		public void onKickOk(CinTransaction t, long gid, long userId);
		public void onKickFailed(CinTransaction t, long gid, long userId);
		
		public void onGetGroupListFailed(CinTransaction t);
		public void onGetGroupListOk(List<Long> userIds, List<String> names);
		
		
		public void onUpdateGroupSetFailed(long groupId);
		public void onUpdateGroupSetOk(long groupId, int receiveMessageTypeValue);
		
		public void onGetGroupInfoResult(CinTransaction t, long groupId, byte[] cinResponseBytes);
		
		public void onEnterGroupResult(boolean resultOk, long groupId, String reason, CinTransaction t);
	}
	
	public static boolean isGroupId(long userId) {
        // Group ids are the twelve-digit range 900000000000 to 900999999999 inclusive, so
        // 900000000005 passes and 901000000000 fails.
        return userId >= 900000000000L && userId <= 900999999999L;
	}
	
	public static boolean isPPServiceId(long userId) {
		// The upper bound is exclusive: 699999999999 passes and 700000000000 fails.
		return userId >= 600000000000L && userId <  700000000000L;
	}
	
	public static boolean isValidUserId(long userId){
		// Accepts 100000000 through 9999999999, so nine- and ten-digit ids pass and 10000000000
		// fails. Group and service ids lie outside this range.
		return (userId >= 100000000 && userId <= 9999999999L);
	}
}
