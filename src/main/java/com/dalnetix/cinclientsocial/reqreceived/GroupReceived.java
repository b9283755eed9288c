/*
 * Turns incoming group notification requests into callbacks on the CinClientEvent passed to the
 * constructor, selecting the handler by the request's Event value. Each case pulls the group id,
 * names, types and timestamps from numbered headers. The two membership cases also build a map
 * from user id to nickname out of nested messages in the bodies. Header numbers change meaning
 * between cases: header 21 is the old creator in event 22, a timestamp in 17 and the group id in
 * 19 and 18.
 */
package com.dalnetix.cinclientsocial.reqreceived;

import com.dalnetix.cinclientsocial.CinClientEvent;
import com.dalnetix.cintransaction.cinmessage.CinBody;
import com.dalnetix.cintransaction.cinmessage.CinMessage;
import com.dalnetix.cintransaction.cinmessage.CinRequest;
import com.dalnetix.cinclient.CinHelper;

import java.util.HashMap;

public class GroupReceived {

	private CinClientEvent event;

	public GroupReceived(CinClientEvent event) {
		this.event = event;
	}

	/**
	 * 处理分组相关
	 * 
	 * @param request
	 */
	public void receive(CinRequest request) {
		// This local int named event shadows the field, so every callback must go through
		// this.event.
		int event = (int) request.Event.getInt64();
		switch (event) {
		case 22:// 分组创建者更改通知
		{
			long from = request.From.getInt64();
			// Header 18 is the group id, header 10 the type and header 21 the previous creator's
			// id.
			long tid = request
					.getHeader((byte) 18).getInt64();
			long type = request
					.getHeader((byte) 10).getInt64();
			long oldCreateId = request.getHeader(
					(byte) 21).getInt64();
			this.event.onGroupCreaterChangedNotify(from, tid, type, oldCreateId);
		}
			break;
		case 16: // 本用户加入到某个分组
		{
			long from = request.From.getInt64();
			long tid = request
					.getHeader((byte) 18).getInt64();
			String name = request.getHeader(
					(byte) 23).getString();

			String creatorName = request.getHeader(
					(byte) 22).getString();

			// Here the type comes from header 19, not from header 10 as in event 22.
			int type = (int) request.getHeader(
					(byte) 19).getInt64();
			this.event.onGroupJoined(from, tid, name, type, creatorName);
			break;
		}

		case 21: // 分组加入同步通知
		{
			long from = request.From.getInt64();
			this.event.onGroupJoinedSyncNotify(from);
			break;
		}

		case 17: // 分组信息通知
		{
			long from = request.From.getInt64();
			long tid = request
					.getHeader((byte) 18).getInt64();
			String name = request.getHeader(
					(byte) 23).getString();

			long ts = request
					.getHeader((byte) 21).getInt64();
			int type = (int) request.getHeader(
					(byte) 19).getInt64();

			String nickName = request.getHeader(
					(byte) 22).getString();
			// The password in header 7 is optional and becomes an empty string when getHeader
			// returns null.
			String password = request.getHeader(
					(byte) 7) == null ? "" : request
					.getHeader((byte) 7).getString();
			this.event.onGroupInfoChanged(from, tid, name, ts, type, nickName,
					password);
			break;
		}

		case 19: { // 分组成员离开

			long from = request.From.getInt64();
			// Each header in this case is optional: tid and pmrid default to 0 and pmrName to null
			// when missing.
			long tid = 0l;
			if (request.containsHeader((byte) 21)) {
				tid = request.getHeader(
						(byte) 21).getInt64();

			}

			long pmrid = 0l;
			if (request.containsHeader((byte) 18)) {
				pmrid = request.getHeader(
						(byte) 18).getInt64();

			}
			
			String pmrName = null;
			if (request.containsHeader((byte) 23)) {
				pmrName = request.getHeader(
						(byte) 23).getString();

			}
			

			    // Each body is a nested message whose header 1 is a user id and header 2 its
			    // nickname; a repeated user id keeps the last nickname.
			    HashMap<Long, String> buddies = new HashMap<Long, String>();

				for (CinBody body : request.getBodys()) {
					CinMessage msg = CinHelper.parseMsgFromBody(body);
	
					long userId = msg.getHeader((byte) 1)
							.getInt64();
					String nickName = msg.getHeader(
							(byte) 2).getString();
					buddies.put(userId, nickName);
				}
				
				this.event.onGroupBuddyLeave(from, tid, pmrid, pmrName,
						buddies);
			
			break;
		}
		case 18: { // 分组成员更新

			long from = request.From.getInt64();
			// Unlike the optional ts and name, the group id in header 21 and the flag in header 10
			// are read without a presence check.
			long tid = request
					.getHeader((byte) 21).getInt64();
			long ts = 0l;
			if (request.containsHeader((byte) 18)) {
				ts = request.getHeader(
						(byte) 18).getInt64();

			}

			String name = null;
			if (request.containsHeader((byte) 23)) {
				name = request.getHeader(
						(byte) 23).getString();

			}

			HashMap<Long, String> buddies = new HashMap<Long, String>();

			for (CinBody body : request.getBodys()) {
				CinMessage msg = CinHelper.parseMsgFromBody(body);
				long userId = msg.getHeader((byte) 1)
						.getInt64();
				String nickName = msg.getHeader(
						(byte) 2).getString();
				buddies.put(userId, nickName);
			}

			// dataModified is true only when header 10 equals 1.
			boolean dataModified = request.getHeader((byte) 10).getInt64() == 1 ? true : false;
			this.event.onGroupBuddyUpdate(from, tid, ts, name, buddies,
					dataModified);
			break;
		}
		case 20: { // 分组设置更改通知
			long from = request.From.getInt64();
			// Header 10 carries the changed setting type, narrowed to int.
			int type = (int) request.getHeader(
					(byte) 10).getInt64();
			this.event.onGroupSetChanged(from, type);
			break;
		}
		default:
			break;
		}
	}

}
