/*
 * Builds group requests for the CIN transaction layer and turns their results into listener
 * callbacks. Each static builder starts a request with byte 9 (byte 2 for offline messages), tags
 * it with one of the event codes below through the inherited getRequest, then fills numbered
 * headers and, for some operations, a CinMessage body serialized with toBytes. sendRequest opens a
 * transaction on the inherited client and attaches an id as state object. When the transaction
 * completes, onResponseOk or onRespNotOk reads the event back with getEvent, switches on it, and
 * pulls values from the original request and the response before calling the matching
 * OrganizeBrokerListener method.
 */
package com.dalnetix.cinclientsocial.brokers;

import com.dalnetix.cintransaction.CinTransaction;
import com.dalnetix.cintransaction.cinmessage.CinBody;
import com.dalnetix.cintransaction.cinmessage.CinHeader;
import com.dalnetix.cintransaction.cinmessage.CinMessage;
import com.dalnetix.cintransaction.cinmessage.CinRequest;
import com.dalnetix.cintransaction.cinmessage.CinResponse;
import com.dalnetix.cinclient.CinHelper;
import com.obvalin.teatalk.model.sync.TContact;

import java.util.ArrayList;
import java.util.List;

public class OrganizeBroker extends BaseBroker
{

	/**
	 * Callbacks raised by the two response handlers; both cast the inherited _listener to this
	 * type, so the installed listener must implement it or the cast throws ClassCastException.
	 */
	public interface OrganizeBrokerListener extends BaseBrokerListener
	{
		// 群邀请请求邀请成功 groupId 群id
		void onInviteOk(List<Long> members, long groupId);

		/**
		 * org_id is the value the handler reads from request header 2, and errMsg comes from
		 * getErrMsg for the failed transaction.
		 */
		void onInviteFailed(long org_id, String errMsg, CinTransaction transaction);

		// 创建群成功
		void onCreateGroupOk(long groupID, String name, int maxmember, long user_id, List<Long> members, String extInfo, String org_sign, String org_info);

		void onCreateGroupFailed(String message, CinTransaction transaction);

		// 邀请你加群
		void onGroupInvite(long dialogID);

		void onGroupInviteFailed(long org_id, CinTransaction transaction);

		// 提交是否同意加群 ，同意
		void onYesOrNoAdoptInvite(long groupID);

		// 提交是否同意加群 ，失败
		void onYesOrNoAdoptInviteFailed(long orgId, CinTransaction transaction);

		// 提交是否同意加群容许搜索 ，同意
		void onYesOrNoAdoptEntry(long groupID, CinTransaction transaction);

		// 同意加群 ，失败
		void onYesOrNoAdoptEntryFailed(long orgId, CinTransaction transaction);

		// 成功退群
		void onQuitOk(long dialogId);

		// 退群失败
		void onQuitFailed(long dialogID, String errMsg, CinTransaction transaction);

		// 成功踢群
		void onKickOk(CinTransaction transaction, long dialogID, long userId);

		// 踢群失败
		void onKickFailed(CinTransaction transaction, long dialogID, long userId);

		// 初始化群聊信息返回成功
		void onInitOk(long dialogID, String name, long max_member_count, long user_id_admin, int status, long member_count,
				List<Long> members, long member_stamp, String extInfo, String org_sign, String org_info);

		// 初始化群聊信息返回失败
		void onInitFailed(long dialogID, String errMsg, CinTransaction transaction);

		void onUpdateInfoOk(long orgId, String session_desc);

		// 修改群信息返回失败
		void onUpdateInfoFailed(long org_id, String errMsg, CinTransaction transaction);

		// 返回群列表
		void onGetGroupListOk(long user_id, List<Long> groupIds);

		void onGetGroupListFailed(CinTransaction transaction);

		// 修改组织集是否接受消息
		void onUpdateGroupSetOk(long orgId, int is_receive_msg);

		void onUpdateGroupSetFailed(long orgId);

		/**
		 * Shared by success and failure: bytes is the whole serialized response on success and
		 * null on failure, so implementations must check it before parsing.
		 */
		void onGetGroupInfoResult(CinTransaction transaction, long orgId, byte[] bytes);

		/**
		 * On success isSuccess is true and errMsg is null; on failure isSuccess is false and
		 * errMsg comes from getErrMsg.
		 */
		void onEnterGroupResult(boolean isSuccess, long orgId, String errMsg, CinTransaction transaction);

		void onSeekOrganize(ArrayList<Long> groupIds);

		void onSeekOrganizeFailed(long orgId, CinTransaction transaction);

		void adminUpDate(long orgId, long user_id_admin);

		void adminUpDateFailes(long orgId);

		void dismissGroup(long orgId, CinTransaction transaction);

		void dismissGroupFailed(long orgId, CinTransaction transaction);

		// 更新群成员信息
		void onUpdateMemberDetail(long user_id, boolean isSuccess);

		void getOfflineMessage();

		void getOfflineMessageFailed();

		void isMessage(long orgId);// 是否应收到新消息返回成功

		void isMessageFailed(long session_status);// 是否应收到新消息返回失败

	}

	public static final int GROUP_MSG_RECEIVE_AND_ALARM = 0x01; // 接收消息并提醒
	public static final int GROUP_MSG_RECEIVE_SCLIENCE = 0x02; // 接收消息不提醒
	public static final int GROUP_MSG_NOT_RECEIVE = 0x03; // 不接收消息

	// event_codes for organize
	public static final int EVENT_INVITE = 2;
	/**
	 * Shared by quit and kickUser; both handlers tell them apart only by whether the request
	 * carries a body, since kickUser adds one and quit does not.
	 */
	public static final int EVENT_QUIT = 3;
	public static final int EVENT_INITIALIZE = 4;
	/**
	 * Both handlers switch on these codes, so each must stay distinct; 0 is not used here because
	 * the handlers match create-group results by the literal 0.
	 */
	public static final int EVENT_UPDATE_GROUP_INFO = 1;
	public static final int EVENT_GET_GROUP_LIST = 5;
	public static final int EVENT_UPDATE_GROUP_SET = 6;
	public static final int EVENT_GET_GROUP_INFO = 7;
	public static final int EVENT_IS_MESSAGE = 9;
	public static final int EVENT_GROUP_JOINED = 0x20;
	public static final int EVENT_ENTER_GROUP = 0x22;
	
	public static final int EVENT_YES_OR_NO_ADOPT_INVITE = 0x24;
	public static final int EVENT_ADMIN_UPDATE = 0x25;
	public static final int EVENT_DISMISS_GROUP = 0x26;
	public static final int EVENT_SEEK_ORGANIZE = 0x29;

	public static final int EVENT_UPDATE_MEMBER_DETAIL = 0x30;
	public static final int EVENT_OFFLINE_MESSAGE = 0x6D;

	/**
	 * 创建群
	 */
	public static CinRequest createGroup(long user_id, String name, String session_desc, List<Long> list, String org_status, String org_sign, String org_info)
	{
		// Built directly instead of through getRequest, so no event code from this class is
		// attached; both handlers treat event 0 as create-group.
		CinRequest request = new CinRequest((byte) 9);
		addHeader(request, (byte) 2, user_id);// 当前用户ＩＤ
		addHeader(request, (byte) 1, user_id); // 创建者ＩＤ
		addHeader(request, (byte) 10, name); // 群名称
		// Members go in repeated header 22 and ids of 0 are skipped, so a list of [0, 7, 9] yields
		// two member headers; onResponseOk reads these same request headers back as the member
		// list.
		for (long ids : list)
		{
			if (0 != ids)
			{
				addHeader(request, (byte) 22, ids); // 成员ID
			}
		}
		// onResponseOk's create branch reads headers 1 to 4 of this body back without null checks,
		// so the keys written here must stay in step with it.
		CinMessage msg = new CinMessage((byte) 9);
		addHeader(msg, (byte) 1, session_desc); // 群描述
		addHeader(msg, (byte) 2, org_status); // 群状态
		addHeader(msg, (byte) 3, org_sign);// 扩展
		addHeader(msg, (byte) 4, org_info);// 扩展
		request.addBody(msg.toBytes());
		return request;
	}

	/**
	 * 修改群信息
	 */
	public static CinRequest updateGroupInfo(long user_id, long org_id, String name, String session_desc, String org_status, String org_sign, String org_info)
	{
		// Same body layout as createGroup, but the name goes in request header 22; onResponseOk's
		// update-info branch reads header 22 from the response, not from this request.
		CinRequest request = getRequest((byte) 9, EVENT_UPDATE_GROUP_INFO); // 新空request
		addHeader(request, (byte) 1, org_id); // 群ID
		addHeader(request, (byte) 2, user_id);// 当前用户
		addHeader(request, (byte) 22, name); // 群名称
		CinMessage msg = new CinMessage((byte) 9);
		addHeader(msg, (byte) 1, session_desc); // 群描述
		addHeader(msg, (byte) 2, org_status); // 群状态
		addHeader(msg, (byte) 3, org_sign);// 扩展
		addHeader(msg, (byte) 4, org_info);// 扩展
		request.addBody(msg.toBytes());

		return request;
	}

	/**
	 * 修改群信息
	 */
	public static CinRequest updateGroupInfo(long user_id, long org_id, String name, String session_desc)
	{
		// Shorter variant: the body carries only the description under key 1, and keys 2 to 4 are
		// left out.
		CinRequest request = getRequest((byte) 9, EVENT_UPDATE_GROUP_INFO); // 新空request
		addHeader(request, (byte) 2, user_id);// 当前用户
		addHeader(request, (byte) 1, org_id); // 群ID
		addHeader(request, (byte) 22, name); // 群名称
		CinMessage msg = new CinMessage((byte) 9);
		addHeader(msg, (byte) 1, session_desc); // 群描述
		request.addBody(msg.toBytes());

		return request;
	}

	/**
	 * 邀请好友加入群菜单1
	 */
	public static CinRequest inviteBuddy(long user_id, long org_id, String org_name, ArrayList<CinBody> dialogues)
	{
		// Invitees travel as bodies built by buildInviteBody, not as header 22; with no header 22
		// present, onResponseOk falls back to reading ids from these bodies.
		CinRequest request = getRequest((byte) 9, EVENT_INVITE); // 新空request
		addHeader(request, (byte) 1, org_id); // 群ID
		addHeader(request, (byte) 2, user_id); // 当前用户ID
		addHeader(request, (byte) 23, org_name); // 群名称
		request.addBodys(dialogues);
		return request;
	}

	/**
	 * 邀请好友加入群菜单2
	 */
	public static CinBody buildInviteBody(long user_id, String user_name)
	{
		// Header 1 must hold the invitee id, because onResponseOk's invite branch reads header 1
		// of each body as a member id.
		CinMessage inviteUser = new CinMessage((byte) 9);
		addHeader(inviteUser, (byte) 1, user_id); // 用户ID
		addHeader(inviteUser, (byte) 2, user_name); // 用户名称
		return new CinBody(inviteUser.toBytes());
	}

	/**
	 * 退群
	 */
	public static CinRequest quit(long org_id, String org_name)
	{
		// No body is added, which is what makes both handlers report quit rather than kick; header
		// 2 holds org_id, the header the handlers read as orgid.
		CinRequest request = getRequest((byte) 9, EVENT_QUIT);
		addHeader(request, (byte) 2, org_id); // 群ID
		addHeader(request, (byte) 23, org_name); // 群名称
		return request;
	}

	/**
	 * 踢人
	 */
	public static CinRequest kickUser(long user_id, long org_id, String org_name, List<TContact> members)
	{
		// Also sent as EVENT_QUIT; the body added below is what marks it as a kick in the
		// handlers.
		CinRequest request = getRequest((byte) 9, EVENT_QUIT); // 新空request
		addHeader(request, (byte) 1, org_id); // 群ID
		addHeader(request, (byte) 2, user_id); // 当前用户ID
		addHeader(request, (byte) 23, org_name); // 群名称
		CinMessage msg = new CinMessage((byte) 9);
		// Each member appends a header-1 id and header-2 name pair in list order to one shared
		// body; the handlers pass the value getLong reads from header 1 of that body as userId.
		for (TContact contact : members)
		{
			addHeader(msg, (byte) 1, contact.getUserId());// 成员ID
			addHeader(msg, (byte) 2, contact.getDisplayName());// 成员名称
		}
		request.addBody(msg.toBytes());
		return request;
	}

	/**
	 * 初始化我的讨论组信息
	 */
	public static CinRequest initialize(long user_id, long org_id, long is_paged)
	{
		CinRequest request = getRequest((byte) 9, EVENT_INITIALIZE);
		addHeader(request, (byte) 1, org_id);
		addHeader(request, (byte) 2, user_id);
		addHeader(request, (byte) 21, is_paged);
		return request;
	}

	/**
	 * 获取群列表
	 */
	public static CinRequest getGroupList(long user_id)
	{
		// onResponseOk passes header 2 of this request, the user id, back to the listener with the
		// group list.
		CinRequest request = getRequest((byte) 9, EVENT_GET_GROUP_LIST);
		addHeader(request, (byte) 2, user_id);
		return request;
	}

	/**
	 * 更新组织设置，即设置群是否接收信息
	 */
	public static CinRequest updateOrganizeSet(long user_id, long org_id, int is_receive_msg)
	{
		CinRequest request = getRequest((byte) 9, EVENT_UPDATE_GROUP_SET);
		addHeader(request, (byte) 1, org_id);
		addHeader(request, (byte) 2, user_id);
		// The mode in header 7 is read back from this request on success and narrowed to int, so
		// the listener receives the value sent here.
		addHeader(request, (byte) 7, is_receive_msg);
		return request;
	}

	/**
	 * 群详情
	 */
	public static CinRequest getGroupInfo(long user_id)
	{
		// Success forwards the raw response bytes; groupInfoGetName, groupInfoGetCount and
		// groupInfoGetMembers read headers 23, 19 and 22 of a CinMessage holding such a result.
		CinRequest request = getRequest((byte) 9, EVENT_GET_GROUP_INFO);
		addHeader(request, (byte) 2, user_id);
		return request;
	}

	/**
	 * 进群
	 */
	public static CinRequest enterGroup(long user_id, long org_id, String org_name)
	{
		CinRequest request = getRequest((byte) 9, EVENT_ENTER_GROUP);
		addHeader(request, (byte) 2, user_id);
		addHeader(request, (byte) 1, org_id);
		addHeader(request, (byte) 23, org_name);
		return request;
	}

	/**
	 * 提交是否同意加群
	 */
	public static CinRequest entryGroup(long org_id, long user_id, String org_name, int is, long error_code, String error_message)
	{
		// is is the accept flag in header 19 and error_code goes in header 18; success reaches the
		// listener as onGroupInvite with the value of request header 2.
		CinRequest request = getRequest((byte) 9, EVENT_GROUP_JOINED);// 操作码
		addHeader(request, (byte) 1, org_id);// 群id
		addHeader(request, (byte) 2, user_id);// 用户id
		addHeader(request, (byte) 22, org_name);// 群名称
		addHeader(request, (byte) 19, is);// 是否同意加群
		addHeader(request, (byte) 18, error_code);// 错误码
		addHeader(request, (byte) 23, error_message);// 错误信息
		return request;
	}

	/**
	 * Same layout as entryGroup minus the error message, but sent under
	 * EVENT_YES_OR_NO_ADOPT_INVITE, whose success callback takes its id from response header 2.
	 */
	public static CinRequest yesOrNoAdoptEntry(long org_id, long user_id, String org_name, long is, long error_code)
	{
		CinRequest request = getRequest((byte) 9, EVENT_YES_OR_NO_ADOPT_INVITE);// 操作码
		addHeader(request, (byte) 1, org_id);
		addHeader(request, (byte) 2, user_id);
		addHeader(request, (byte) 22, org_name);
		addHeader(request, (byte) 19, is);
		addHeader(request, (byte) 18, error_code);
		return request;
	}

	/**
	 * key in header 18 is read back from this request on success and passed as user_id_admin;
	 * error_code is sent in header 19.
	 */
	public static CinRequest adminUpDate(long user_id, long org_id, long key, int error_code)
	{
		CinRequest request = getRequest((byte) 9, EVENT_ADMIN_UPDATE);// 操作码
		addHeader(request, (byte) 1, org_id);
		addHeader(request, (byte) 2, user_id);
		addHeader(request, (byte) 18, key);
		addHeader(request, (byte) 19, error_code);
		return request;
	}

	/**
	 * On success the listener gets dismissGroup and then getOfflineMessage.
	 */
	public static CinRequest dismissGroup(long user_id, long org_id)
	{
		CinRequest request = getRequest((byte) 9, EVENT_DISMISS_GROUP);// 操作码
		addHeader(request, (byte) 1, org_id);
		addHeader(request, (byte) 2, user_id);
		return request;
	}

	/**
	 * 是否应收到新消息
	 */
	public static CinRequest isMessage(long user_id, int session_status)
	{
		// user_id is written to both header 1 and header 2, and session_status goes in header 7.
		CinRequest request = getRequest((byte) 9, EVENT_IS_MESSAGE);
		addHeader(request, (byte) 1, user_id);
		addHeader(request, (byte) 2, user_id);
		addHeader(request, (byte) 7, session_status);
		return request;
	}

	/**
	 * 搜索群
	 */
	public static CinRequest seekOrganize(long user_id, String truename)
	{
		// The search text goes in header 23; matching group ids come back as repeated response
		// header 22.
		CinRequest request = getRequest((byte) 9, EVENT_SEEK_ORGANIZE);
		addHeader(request, (byte) 2, user_id);
		addHeader(request, (byte) 1, user_id);
		addHeader(request, (byte) 23, truename);
		return request;
	}

	/**
	 * 更新成员信息
	 */
	public static CinRequest updateMemberDetail(long user_id, long org_id, String nickName, String remark)
	{
		// org_id goes in header 18 because header 1 already holds the user id; nickname and remark
		// go in headers 23 and 70.
		CinRequest req = getRequest((byte) 9, EVENT_UPDATE_MEMBER_DETAIL);// 操作码
		addHeader(req, (byte) 1, user_id);
		addHeader(req, (byte) 2, user_id);
		addHeader(req, (byte) 18, org_id);
		addHeader(req, (byte) 23, nickName);
		addHeader(req, (byte) 70, remark);
		return req;
	}

	/**
	 * 获取离线消息接口
	 */
	public static CinRequest getOfflineMessage(long user_id)
	{
		// Unlike the other builders this uses byte 2; both handlers only signal the listener for
		// this event and pass no data.
		CinRequest request = getRequest((byte) 2, EVENT_OFFLINE_MESSAGE);
		addHeader(request, (byte) 1, user_id);
		addHeader(request, (byte) 2, user_id);
		return request;
	}

	/**
	 * Routes a successful transaction by its event code; orgid is read once from request header 2
	 * and shared by all branches, and event codes without a case produce no callback.
	 */
	@Override
	public void onResponseOk(CinTransaction req, CinResponse response)
	{
		final OrganizeBrokerListener listener = (OrganizeBrokerListener) _listener;
		CinRequest request = req.request();
		final long orgid = getLong(request, (byte) 2);
		int op = getEvent(req);
		switch (op)
		{
		case 0: // 创建群
		{
			// Group id, capacity and creator come from response headers 18, 19 and 21; the
			// remaining fields are read from the request's own body and member headers, echoing
			// what createGroup sent.
			long groupId = getLong(response, (byte) 18);
			int maxMember = (int) getLong(response, (byte) 19);
			long userId = getLong(response, (byte) 21);
			List<Long> members = new ArrayList<Long>();
			CinMessage body = CinHelper.parseMsgFromBody(request.getBody());
			String name = body.getHeader((byte) 1).getString();
			String extInfo = body.getHeader((byte) 2).getString();
			String org_sign = body.getHeader((byte) 3).getString();
			String org_info = body.getHeader((byte) 4).getString();
			for (CinHeader header : request.getHeaders((byte) 22))
			{
				members.add(header.getInt64());
			}
			listener.onCreateGroupOk(groupId, name, maxMember, userId, members, extInfo, org_sign, org_info);
			break;
		}
		case EVENT_INVITE: // 邀请对话组群成员列表
		{
			// 邀请b时，req里返回name,body为空，inivte c 时，body里放自己和名字
			List<Long> members = new ArrayList<Long>();
			// Requests from inviteBuddy carry no header 22, so the flag stays true and ids come
			// from header 1 of each non-null body; if any header 22 exists, the bodies are
			// ignored.
			boolean isEmptyBody = true;

			for (CinHeader header : request.getHeaders((byte) 22))
			{
				members.add(header.getInt64());
				isEmptyBody = false;
			}
			if (isEmptyBody)
			{
				// body中有自己
				for (CinBody body : request.getBodys())
				{
					if (body == null)
					{
						continue;
					}
					CinMessage member = CinHelper.parseMsgFromBody(body);
					if (member != null)
					{
						members.add(member.getHeader((byte) 1).getInt64());
					}
				}
			}
			listener.onInviteOk(members, orgid);
			break;
		}
		case EVENT_UPDATE_MEMBER_DETAIL:// 更新成员信息
			listener.onUpdateMemberDetail(getLong(req.request(), (byte) 80), true);
			break;
		case EVENT_QUIT: // 多人对话 append放自己，quit body 放quit or kick member
		{
			// A body means kickUser built this request; quit never adds one.
			if (req.request().getBody() != null)
			{
				CinMessage member = CinHelper.parseMsgFromBody(request.getBody());
				listener.onKickOk(req, orgid, getLong(member, (byte) 1));
			}
			else
			{
				listener.onQuitOk(orgid);
			}
			break;
		}
		case EVENT_INITIALIZE:
		{
			// With no response body no callback fires, so the listener hears nothing for that
			// initialize.
			if (req.response().getBody() != null)
			{
				CinMessage body = CinHelper.parseMsgFromBody(response.getBody());

				// Missing body headers fall back to defaults: empty name, null extras, 0 for
				// config index and status, and 100 for maximum members; a body holding only header
				// 1 "A" gives org_name "A" and max_org_member 100.
				String org_name = body.getHeader((byte) 1) != null ? body.getHeader((byte) 1).getString() : "";
				String extInfo = body.getHeader((byte) 2) != null ? body.getHeader((byte) 2).getString() : null;
				String org_sign = body.getHeader((byte) 3) != null ? body.getHeader((byte) 3).getString() : null;
				String org_info = body.getHeader((byte) 4) != null ? body.getHeader((byte) 4).getString() : null;
				long config_idx = body.getHeader((byte) 5) != null ? body.getHeader((byte) 5).getInt64() : 0;
				long user_status = body.getHeader((byte) 6) != null ? body.getHeader((byte) 6).getInt64() : 0;
				long max_org_member = body.getHeader((byte) 7) != null ? body.getHeader((byte) 7).getInt64() : 100;
				long user_id = getLong(response, (byte) 21);
				int member_cnt = (int) getLong(response, (byte) 10);
				List<Long> members = new ArrayList<Long>();
				for (CinHeader header : response.getHeaders((byte) 22))
				{
					members.add(header.getInt64());
				}
				listener.onInitOk(orgid, org_name, max_org_member, user_status, member_cnt, user_id, members, config_idx, extInfo, org_sign, org_info);
			}
		}
			break;
		case EVENT_OFFLINE_MESSAGE:
			listener.getOfflineMessage();
			break;
		case EVENT_UPDATE_GROUP_INFO:
		{
			getLong(response, (byte) 21);
			String org_name = getString(response, (byte) 22);
			listener.onUpdateInfoOk(orgid, org_name);
		}
			break;
		case EVENT_GET_GROUP_LIST:// 返回群列表
		{
			List<Long> ids = new ArrayList<Long>();
			for (CinHeader header : response.getHeaders((byte) 22))
			{
				// Null entries in the header list are skipped rather than added.
				if (header != null)
				{
					ids.add(header.getInt64());
				}
			}
			// The user id comes from the request, not the response, so the listener sees whose
			// list was asked for.
			listener.onGetGroupListOk(req.request().getHeader((byte) 2).getInt64(), ids);
			break;
		}
		case EVENT_UPDATE_GROUP_SET: // 设置群消息提醒
		{
			listener.onUpdateGroupSetOk(orgid, (int) req.request().getHeader((byte) 7).getInt64());
			break;
		}
		case EVENT_GET_GROUP_INFO:
		{
			// The listener parses the bytes itself; the failure path calls this same method with
			// null.
			listener.onGetGroupInfoResult(req, orgid, response.toBytes());
			break;
		}
		case EVENT_ENTER_GROUP:// 申请进群
		{
			listener.onEnterGroupResult(true, orgid, null, req);
			break;
		}
		case EVENT_SEEK_ORGANIZE: // 搜索群返回
		{
			ArrayList<Long> groups = new ArrayList<Long>();
			for (CinHeader header : response.getHeaders((byte) 22))
			{
				groups.add(header.getInt64());
			}
			listener.onSeekOrganize(groups);
			break;
		}
		case EVENT_IS_MESSAGE:
			listener.isMessage(getLong(response, (byte) 2));
			break;
		case EVENT_GROUP_JOINED:
		{
			listener.onGroupInvite(orgid);
			break;
		}
		case EVENT_YES_OR_NO_ADOPT_INVITE:// 管理员接受进群
		{
			// The group id here comes from response header 2 rather than from orgid.
			listener.onYesOrNoAdoptInvite(getLong(response, (byte) 2));
			break;
		}
		case EVENT_ADMIN_UPDATE:
		{ // 转让管理员返回成功
			listener.adminUpDate(getLong(response, (byte) 2), req.request().getHeader((byte) 18).getInt64());
			break;
		}
		case EVENT_DISMISS_GROUP:
		{// 解散群返回成功
			// After reporting the dismissal, the listener is also told to fetch offline messages;
			// no request is sent here for that.
			listener.dismissGroup(getLong(response, (byte) 2), req);
			listener.getOfflineMessage();
			break;
		}
		}
	}

	/**
	 * Failure mirror of onResponseOk: op_code is not read, orgid again comes from request header
	 * 2, and most branches pass getErrMsg(req) or the transaction so the listener can inspect the
	 * failure.
	 */
	@Override
	public void onRespNotOk(byte op_code, CinTransaction req)
	{
		OrganizeBrokerListener listener = (OrganizeBrokerListener) _listener;
		CinRequest request = req.request();
		final long orgid = getLong(request, (byte) 2);
		int op = getEvent(req);
		switch (op)
		{
		case EVENT_INVITE:
		{
			listener.onInviteFailed(orgid, getErrMsg(req), req);
			break;
		}
		case EVENT_QUIT:
		{
			// Same split as on success: a body marks a kick, no body a quit.
			if (req.request().getBody() != null)
			{
				CinMessage member = CinHelper.parseMsgFromBody(request.getBody());
				listener.onKickFailed(req, orgid, getLong(member, (byte) 1));
			}
			else
			{
				listener.onQuitFailed(orgid, getErrMsg(req), req);
			}
			break;
		}
		case EVENT_UPDATE_MEMBER_DETAIL:// 更新成员信息
			listener.onUpdateMemberDetail(getLong(req.request(), (byte) 80), false);
			break;
		case EVENT_INITIALIZE:
		{
			listener.onInitFailed(orgid, getErrMsg(req), req);
			break;
		}
		case EVENT_GET_GROUP_LIST:// 返回群列表
		{
			listener.onGetGroupListFailed(req);
			break;
		}
		case EVENT_UPDATE_GROUP_INFO:
			listener.onUpdateInfoFailed(orgid, getErrMsg(req), req);
			break;
		case EVENT_UPDATE_GROUP_SET:
			listener.onUpdateGroupSetFailed(orgid);
			break;
		case EVENT_GET_GROUP_INFO:
			// Null in place of response bytes signals failure through the shared callback.
			listener.onGetGroupInfoResult(req, orgid, null);
			break;
		case 0: // 创建群
			listener.onCreateGroupFailed(getErrMsg(req), req);
			break;
		case EVENT_GROUP_JOINED:// 邀请的人是否接受
			listener.onGroupInviteFailed(orgid, req);
			break;
		case EVENT_ENTER_GROUP:// 加群被拒绝
			listener.onEnterGroupResult(false, orgid, getErrMsg(req), req);
			break;
		case EVENT_YES_OR_NO_ADOPT_INVITE:// 管理员的通过请求
			listener.onYesOrNoAdoptInviteFailed(orgid, req);
			break;
		case EVENT_ADMIN_UPDATE:// 转让群失败
			listener.adminUpDateFailes(orgid);
			break;
		case EVENT_DISMISS_GROUP:// 解散群失败
			listener.dismissGroupFailed(orgid, req);
			break;
		case EVENT_SEEK_ORGANIZE: // 搜索群
			listener.onSeekOrganizeFailed(orgid, req);
			break;
		case EVENT_IS_MESSAGE:
			listener.isMessageFailed(orgid);
			break;
		case EVENT_OFFLINE_MESSAGE:// 群离线消息
			listener.getOfflineMessageFailed();
			break;
		}
	}

		/**
		 * 群详情get群名称
		 */
		public static String groupInfoGetName(CinMessage msg)
		{
			// Expects header 23 to be present; the initialize branch shows getHeader can return
			// null, and dereferencing that here would throw.
			return msg.getHeader((byte) 23).getString();
		}

		/**
		 * 群详情get群人数
		 */
		public static int groupInfoGetCount(CinMessage msg)
		{
			// The 64-bit header value is narrowed to int, so a count above Integer.MAX_VALUE would
			// wrap.
			return (int) msg.getHeader((byte) 19).getInt64();
		}

		/**
		 * 群详情get群成员id
		 */
		public static List<Long> groupInfoGetMembers(CinMessage msg)
		{
			List<Long> members = new ArrayList<Long>();
			// Ids are collected in the order the header 22 entries appear.
			List<CinHeader> headers = msg.getHeaders((byte) 22);
			for (CinHeader header : headers)
			{
				members.add(header.getInt64());
			}
			return members;
		}

		/**
		 * Requests with method 12 get no handler, so neither response method runs for them; all
		 * others use this broker, and the id is stored as the transaction's state object before
		 * the send starts.
		 */
		public void sendRequest(CinRequest psRequest, String id)
		{
			// 方法 12 的请求不需要回调
			boolean isPublish = psRequest.isMethod((byte) 12);
			CinTransaction trans = _client.createTransaction(psRequest, isPublish ? null : this);
			trans.setStateObject(id);
			trans.sendRequest();

		}
	}
