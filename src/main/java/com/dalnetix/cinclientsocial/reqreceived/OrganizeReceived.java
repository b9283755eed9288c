/*
 * Dispatches group notification requests to the CinClientEvent listener supplied at construction,
 * with one listener method per event number read from the request's Event field. Each case reads
 * the sender from From, sometimes the target from To, and a fixed set of headers. Numeric headers
 * are converted with getInt64 and text with getString. Only events 18 and 19 check for optional
 * headers or iterate repeated headers and bodies; the other cases read their headers without
 * checking. Unmatched event numbers are ignored.
 */
package com.dalnetix.cinclientsocial.reqreceived;

import com.dalnetix.cinclientsocial.CinClientEvent;
import com.dalnetix.cintransaction.cinmessage.CinBody;
import com.dalnetix.cintransaction.cinmessage.CinHeader;
import com.dalnetix.cintransaction.cinmessage.CinMessage;
import com.dalnetix.cintransaction.cinmessage.CinRequest;
import com.dalnetix.cinclient.CinHelper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class OrganizeReceived {
	private CinClientEvent listener;

	public OrganizeReceived(CinClientEvent listener) {
		this.listener = listener;
	}

	public void receive(CinRequest request) {
		int event = (int) request.Event.getInt64();// 事件号
		switch (event) {
		case 33:// 未加入群组通知
		{
			long userId = request.From.getInt64();
			long id = request.getHeader((byte) 18)
					.getInt64();
			String reason = request.getHeader(
					(byte) 22).getString();
			listener.onNoJoinedNotify(userId, id, reason);
		}
			break;

		case 35:// 进入群组
		{
			long userId = request.From.getInt64();
			String name = request.getHeader((byte) 23)
					.getString();
			long time = request.getHeader(
					(byte) 22).getInt64();
			listener.onEntryNotify(userId, name, time);
		}
			break;
		case 40://踢出群组
		{
			long fromId = request.From.getInt64();
			long toId = request.To.getInt64();
			// Header 22 is read as the kick type and header 18 as the affected user, separately
			// from the From and To ids.
			long type = request.getHeader((byte) 22).getInt64();
			long userId = request.getHeader(
					(byte) 18).getInt64();
			listener.onRejectNotify(fromId, toId, type, userId);
		}
			break;
		case 39://解散群组
		{
			long fromId = request.From.getInt64();
			long toId = request.To.getInt64();
			listener.onDismissNotify(fromId, toId);
		}
			break;
		case 42: {
			long fromId = request.From.getInt64();
			long toId = request.To.getInt64();
			long id = request.getHeader((byte) 18)
					.getInt64();
			int type = (int) request.getHeader((byte) 19)
					.getInt64();
			listener.upDataAdminNotify(fromId, toId, id, type);
		}
			break;
		case 20:// 群组设置通知
		{
			long userId = request.From.getInt64();
			int type = (int) request.getHeader(
					(byte) 10).getInt64();
			listener.onOrganizeSetChanged(userId, type);
		}
			break;
		case 21:
		{
			long userId = request.From.getInt64();
			long sync = request.getHeader(
					(byte) 2)
					.getInt64();
			listener.onOrganizeJoinedSyncNotify(userId, sync);
		}
			break;
		case 16:// 加入群组通知
		{
			// The joined group's id, name, grade and tag come from headers 18, 23, 19 and 22.
			long userId = request.From.getInt64();
			long organizeId = request.getHeader(
					(byte) 18).getInt64();
			String organizeName = request.getHeader(
					(byte) 23).getString();
			int grade = (int) request.getHeader(
					(byte) 19).getInt64();
			String tag = request.getHeader(
					(byte) 22).getString();
			listener.onOrganizeJoined(userId, organizeId, organizeName, grade, tag);
			break;
		}
		case 17: {
			long userId = request.From.getInt64();
			long groupId = request.getHeader(
					(byte) 18).getInt64();
			// Event 17 reads the same headers as event 16 plus header 21, which is forwarded as
			// the set sync cookie.
			String Org_CarentedTag = request.getHeader(
					(byte) 23).getString();
			long organizationSetSyncCookie = request.getHeader(
					(byte) 21).getInt64();
			int grade = (int) request.getHeader(
					(byte) 19).getInt64();
			String tag = request.getHeader(
					(byte) 22).getString();
			listener.onOrganizeInfoChanged(userId, groupId, Org_CarentedTag,
					organizationSetSyncCookie, grade, tag);
			break;
		}
		case 18: {
			long userId = request.From.getInt64();
			// The group id is required here (header 21, unchecked), while the status user id and
			// tag default to 0 and null when headers 18 and 23 are absent.
			long organizeId = request.getHeader(
					(byte) 21).getInt64();
			long status_userId = 0;
			if (request.containsHeader((byte) 18)) {
				status_userId = request.getHeader(
						(byte) 18).getInt64();
			}
			String strTag = null;
			if (request.containsHeader((byte) 23)) {
				strTag = request.getHeader((byte) 23)
						.getString();

			}
			// Every occurrence of header 22 is collected, in arrival order, into the update list.
			ArrayList<CinHeader> list = request
					.getHeaders((byte) 22);
			List<Long> Org_BuddyUpdateList = new ArrayList<Long>();
			for (CinHeader kv : list) {
				Org_BuddyUpdateList.add(kv.getInt64());
			}
			// Header 10 is required and gives the update type.
			int Org_BuddyUpdateType = (int) request
					.getHeader((byte) 10).getInt64();
			listener.onOrganizeBuddyUpdate(userId, organizeId, status_userId, strTag,
					Org_BuddyUpdateList, Org_BuddyUpdateType);
		}
			break;
		case 19: {
			long userId = request.From.getInt64();
			// Unlike event 18, the group id is optional here and defaults to 0.
			long organizeId = 0;
			if (request.containsHeader((byte) 21)) {
				organizeId = request.getHeader(
						(byte) 21).getInt64();
			}
			long status_userId = 0;
			if (request.containsHeader((byte) 18)) {
				status_userId = request.getHeader(
						(byte) 18).getInt64();
			}
			String strTag = null;
			if (request.containsHeader((byte) 23)) {
				strTag = request.getHeader((byte) 23)
						.getString();

			}

			// One map collects every body, and the listener is called once after all bodies are
			// read. A repeated id replaces the earlier name.
			HashMap<Long, String> userInfos = new HashMap<Long, String>();
			ArrayList<CinBody> bodys = request.getBodys();
			// A null body list reports first argument 1 with a null map, and a non-empty list
			// reports 0 with the filled map. An empty list triggers no call at all.
			if (bodys != null) {
				for(CinBody body:bodys)
				{
					// Each body is a message with the user id in header 1 and the name in header
					// 2, both read without checks.
					CinMessage msg = CinHelper.parseMsgFromBody(body);
					long id = msg.getHeader((byte) 1).getInt64();
					String name = "" ;
					name = msg.getHeader((byte) 2).getString();
					userInfos.put(id, name);
				}
				if (!bodys.isEmpty()) {
					listener.onOrganizeBuddyLeave(0, userId, organizeId, status_userId, strTag,
							userInfos);
				}
			} else {
				listener.onOrganizeBuddyLeave(1, userId, organizeId, status_userId,
						strTag, null);
			}

		}
			break;
		}
	}
}
