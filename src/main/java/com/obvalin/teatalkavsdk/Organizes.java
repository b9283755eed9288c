/*
 * Exposes the SDK's group operations as a process-wide singleton. Most methods read the signed-in
 * user's contact from the app context, build a request with OrganizeBroker, send it through the
 * AIDL manager, and return before any reply arrives. Local reads, such as member lists and stored
 * details, go to the organize manager instead. Replies come back as broadcasts, so the two inner
 * helper classes and the string seek register an SDKReceiver before sending, match the reply by
 * action and group id, unregister, and then call the caller's listener. Permission checks compare
 * the self user id with the group's creator and admin ids before anything is sent.
 */
package com.obvalin.teatalkavsdk;

import android.content.IntentFilter;
import android.os.Bundle;

import com.dalnetix.cinclientsocial.brokers.OrganizeBroker;
import com.dalnetix.cintransaction.cinmessage.CinBody;
import com.dalnetix.cintransaction.cinmessage.CinHeader;
import com.dalnetix.cintransaction.cinmessage.CinMessage;
import com.dalnetix.cintransactionsocial.cinmessage.CinMessageReader;
import com.dalnetix.util.CinBase64;
import com.obvalin.enterprise.addin.log.Trace;
import com.obvalin.teatalk.application.RCSAppContext;
import com.obvalin.teatalk.database.dao.OrganizeDAO;
import com.obvalin.teatalk.model.Organize;
import com.obvalin.teatalk.model.OrganizeNotify;
import com.obvalin.teatalk.model.sync.TContact;
import com.obvalin.teatalk.settings.CommonSetting;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * 群组接口
 */
public class Organizes
{
	/**
	 * Stays null until initialize() runs, and inst() returns this field as is, so a call to inst()
	 * before initialization gets null.
	 */
	private static Organizes instance = null;

	private Organizes()
	{

	}

	/**
	 * Each call replaces the singleton with a fresh instance.
	 */
	protected static void initialize()
	{
		instance = new Organizes();
	}

	/**
	 * These are the message-receive modes; updateOrganizeSet only sends values from 1 to 3
	 * inclusive.
	 */
	public final static int GROUP_MSG_RECEIVE_AND_ALARM = 1;
	public final static int GROUP_MSG_RECEIVE_SCLIENCE = 2;
	public final static int GROUP_MSG_NOT_RECEIVE = 3;

	public static Organizes inst()
	{
		return instance;
	}

	public void load_Organizes(LoadOrganizeResult result)
	{
		// A null callback leaves nowhere to deliver the list, so the load is skipped.
		if (result == null)
			return;
		Trace.F();
		RCSAppContext.getInstance().getOrganizeManager().safeLoadOrganize(result);
	}

	public void get_organize_list()
	{
		TContact selfInfo = RCSAppContext.getInstance().getSelfContact();
		// Without a signed-in contact there is no user id to request with, so nothing is sent.
		if (selfInfo == null)
			return;

		RCSAppContext.getInstance().getAidlManager().sendCinMessage(
				OrganizeBroker.getGroupList(selfInfo.getUserId()));

	}

	/**
	 * 获取群组成员
	 * 
	 * @param organize
	 */
	public List<TContact> get_Organize_members(Organize organize)
	{
		// Group ids must be positive; a null group or an id of 0 or less yields a new empty list,
		// not null.
		if (organize == null || organize.groupId <= 0)
		{
			Trace.F("参数错误");
			return new ArrayList<TContact>();
		}

		return RCSAppContext.getInstance().getOrganizeManager().getOrganizeMembers(organize.groupId);
	}

	/**
	 * 返回群组成员数量
	 * 
	 * @param organize
	 */
	public int get_organize_memeber_count(Organize organize)
	{
		if (organize == null || organize.groupId <= 0)
		{
			Trace.F("参数错误");
			return 0;
		}

		return RCSAppContext.getInstance().getOrganizeManager().getOrganizeMemberCount(organize.groupId);

	}

	public void yesOrNoEntryOrg(long enterOrgnizeId, int resultType, OrganizeNotify organizeNotify)
	{
		TContact contact = RCSAppContext.getInstance().getSelfContact();
		if (contact == null)
			return;

		if (organizeNotify == null)
			return;

		// The reply target is the notifier's user name when it is set, otherwise its numeric id as
		// text. It stays null when the name is null and the id is 0. For example, name null and id
		// 42 gives "42".
		String _toName = null;
		if (organizeNotify.fromUserName != null)
			_toName = organizeNotify.fromUserName;
		else if (organizeNotify.fromUserId != 0)
			_toName = String.valueOf(organizeNotify.fromUserId);
		RCSAppContext.getInstance().getAidlManager().sendCinMessage(
				OrganizeBroker.entryGroup(contact.getUserId(), //
						enterOrgnizeId, //
						contact.getDisplayName(), //
						resultType, //
						organizeNotify.fromUserId, //
						_toName));

	}

	/**
	 * 通知对方同意或不同意接纳
	 * 
	 * @param organizeId
	 * @param status
	 * @param to_txtid
	 */
	public void yesOrNoAccept(long organizeId, int status, long to_txtid)
	{
		TContact contact = RCSAppContext.getInstance().getSelfContact();
		RCSAppContext.getInstance().getAidlManager().sendCinMessage(
				OrganizeBroker.yesOrNoAdoptEntry(contact.getUserId(), //
						organizeId, //
						contact.getDisplayName(), //
						status, //
						to_txtid));
	}

	/**
	 * A null subject or invite list sends nothing. An empty list still sends a create request with
	 * no invitees.
	 */
	public void create_Organize(String Subject, List<TContact> inviteContacts, String oregnizeDesc, String userTags,
			String adminRole)
	{
		List<Long> micList = new ArrayList<Long>();

		if (Subject == null || inviteContacts == null)
			return;

		for (TContact entry : inviteContacts)
		{
			// Contacts with an id of 0 or below are dropped silently; ids 7, 0 and 9 give micList
			// [7, 9].
			if (entry.getUserId() > 0)

				micList.add(Long.valueOf(entry.getUserId()));
		}
		Trace.F(Subject + " " + micList.toString());
		TContact selfInfo = RCSAppContext.getInstance().getSelfContact();
		RCSAppContext.getInstance().getAidlManager().sendCinMessage(
				OrganizeBroker.createGroup(selfInfo.getUserId(), //
						selfInfo.getDisplayName(), //
						Subject, //
						micList, //
						oregnizeDesc, //
						userTags, //
						adminRole));
	}

	/**
	 * 加入群组
	 * 
	 * @param orgnizeId
	 *            群组id
	 */
	public void entryGroup(long orgnizeId)
	{
		TContact selfInfo = RCSAppContext.getInstance().getSelfContact();
		RCSAppContext.getInstance().getAidlManager().sendCinMessage(
				OrganizeBroker.enterGroup(orgnizeId, selfInfo.getUserId(), selfInfo.getDisplayName()));
	}

	public Organize get_detail_by_organize_id(long organize_id)
	{
		return RCSAppContext.getInstance().getOrganizeManager().findOrganize(organize_id);
	}

	/**
	 * A fresh helper is built for each call, so concurrent fetches for different groups each keep
	 * their own id and callback. The result arrives later through the callback.
	 */
	public void get_organize_detail_from_server(long organize_id, on_get_organize_detail_result result)
	{
		Trace.T(organize_id);
		new get_organize_detail_from_server_impl().fetch(organize_id, result);
	}

	public void initializeOrganize(long organize_id)
	{
		// Sends the version stored in the database for this group, whereas anewInitializeOrganize
		// and seekOrganize(long) always send 0.
		long version = OrganizeDAO.getVersion(organize_id);
		TContact selfInfo = RCSAppContext.getInstance().getSelfContact();
		RCSAppContext.getInstance().getAidlManager().sendCinMessage(
				OrganizeBroker.initialize(organize_id, selfInfo.getUserId(), version));
	}

	public void anewInitializeOrganize(long organize_id)
	{
		TContact selfInfo = RCSAppContext.getInstance().getSelfContact();
		RCSAppContext.getInstance().getAidlManager().sendCinMessage(
				OrganizeBroker.initialize(organize_id, selfInfo.getUserId(), 0));
	}

	/**
	 * 加入群组
	 * 
	 * @param organize_id
	 * @param listener
	 */
	public void join_organize(long organize_id, on_join_organize listener)
	{
		TContact selfInfo = RCSAppContext.getInstance().getSelfContact();
		// The outcome reaches the listener from the NOTIFY_ORGANIZE_ENTER broadcast, not from this
		// call.
		new join_organize_impl().enter(organize_id, selfInfo.getUserId(), selfInfo.getDisplayName(), listener);
	}

	/**
	 * 修改群组信息
	 * 
	 * @param old
	 * @param newTile
	 * @param newDescr
	 * @param newTags
	 * @param newAdmin
	 */
	public boolean change_organize_info(Organize old, String newTile, String newDescr, String newTags, String newAdmin)
	{
		TContact selfInfo = RCSAppContext.getInstance().getSelfContact();
		// A group id of 0 is rejected. Only the creator or the admin may change the info; anyone
		// else gets false and nothing is sent.
		if (old.groupId == 0)
			return false;

		if (selfInfo.getUserId() != old.creatorId && selfInfo.getUserId() != old.admin)
		{
			return false;
		}

		// Each field is concatenated onto an empty string, so a null argument is sent as the text
		// "null".
		RCSAppContext.getInstance().getAidlManager().sendCinMessage(
				OrganizeBroker
						.updateGroupInfo(old.groupId, //
								selfInfo.getUserId(), //
								selfInfo.getDisplayName(), //
								"" + newTile, //
								"" + newDescr, //
								"" + newTags, //
								"" + newAdmin));
		// True means the request was sent, not that the server applied it.
		return true;
	}

	public boolean quitOrganize(Organize organize)
	{
		if (organize != null)

		{
			long userId = RCSAppContext.getInstance().getSelfContact().getUserId();
			// The quit request is sent only when the self user is the group's creator or admin,
			// and it names that user by nickname; anyone else gets false.
			if (userId == organize.creatorId || userId == organize.admin)
			{
				Trace.F("remove member  from group " + organize.groupName);
				RCSAppContext.getInstance().getAidlManager().sendCinMessage(
						OrganizeBroker.quit(organize.groupId, //
								RCSAppContext.getInstance().getSelfContact().getNickName()));
				return true;

			}
			else
			{
				Trace.F("onley group creator can kick member out");
				return false;
			}
		}
		Trace.F("parameter error");
		return false;

	}

	/**
	 * 删除群成员，前提是我是群组的创建者或管理员
	 * 
	 * @param organize
	 * @param members
	 */
	public boolean remove_organize_member(Organize organize, List<TContact> members)
	{
		// Every condition must hold, including a non-null self contact and AIDL manager; any
		// failure logs and returns false.
		if (organize != null && members != null && organize.groupId > 0
				&& RCSAppContext.getInstance().getSelfContact() != null
				&& RCSAppContext.getInstance().getAidlManager() != null)
		{
			TContact self = RCSAppContext.getInstance().getSelfContact();

			// Creator status comes from the group's own check, and admin status from comparing
			// ids.
			if (organize.isSelfCreator() || organize.admin == self.getUserId())
			{
				long _creatorId = organize.creatorId;
				// Removes the creator from the caller's list in place through the iterator, so the
				// list must be mutable and the caller sees the change. For example, members
				// [creator, A] becomes [A] before the kick request is built.
				for (Iterator<TContact> it = members.iterator(); it.hasNext();)
				{
					TContact entry = it.next();

					if (entry.getUserId() == _creatorId)
						it.remove();
				}
				RCSAppContext
						.getInstance()
						.getAidlManager()
						.sendCinMessage(
								OrganizeBroker.kickUser(organize.groupId, self.getUserId(), self.getDisplayName(),
										members));
				return true;

			}
			else
			{
				Trace.F("onley group creator can kick member out");
				return false;
			}

		}
		Trace.F("parameter error");
		return false;
	}

	/**
	 * 搜索群组
	 * 
	 * @param key
	 */
	public void seekOrganize(long key)
	{
		// Looks a group up by numeric id by sending an initialize request with version 0.
		TContact self = RCSAppContext.getInstance().getSelfContact();
		RCSAppContext.getInstance().getAidlManager().sendCinMessage(
				OrganizeBroker.initialize(key, self.getUserId(), 0));
	}

	/**
	 * 搜索群组通知
	 * 
	 * @param seekKey
	 *            搜索关键字
	 */
	public void seekOrganize(String seekKey)
	{
		// Collects the ids from the seek reply; it is final so the anonymous receiver can append
		// to it.
		final ArrayList<Long> organizeIds = new ArrayList<Long>();
		final TContact selfInfo = RCSAppContext.getInstance().getSelfContact();

		// The receiver is registered before the seek request is sent, so a fast reply is not
		// missed. It unregisters after the seek result or on a member-changed notification.
		new SDKReceiver()
		{
			@Override
			public void onReceive(String action, int resultCode, Bundle params)
			{
				if ("NOTIFY_ORGANIZE_SEEK".equals(action))
				{
					// Only result code 1048579 reads the ids from the "list" extra and sends a
					// version-0 initialize request for each one. Any other code just unregisters.
					if (resultCode == 1048579)
					{
						// The receiver unregisters after the first seek reply, so the loop covers
						// a single reply's ids.
						organizeIds.addAll((ArrayList<Long>) params.getSerializable("list"));
						for (long id : organizeIds)
						{
							RCSAppContext.getInstance().getAidlManager().sendCinMessage(
									OrganizeBroker.initialize(id, selfInfo.getUserId(), 0));
						}
					}
					unregReceiver();
				}
				else if ("NOTIFY_ORGANIZE_MEMBER_CHANGED".equals(action))
				{
					// A member-changed notification also ends this search, even when no seek
					// result has arrived.
					unregReceiver();
				}
			}

			@Override
			public void onAddAction(IntentFilter filter)
			{
				filter.addAction("NOTIFY_ORGANIZE_SEEK");
				filter.addAction("NOTIFY_ORGANIZE_MEMBER_CHANGED");
			}
		}.regReceiver();
		RCSAppContext.getInstance().getAidlManager()
				.sendCinMessage(OrganizeBroker.seekOrganize(selfInfo.getUserId(), seekKey));
	}

	/**
	 * 邀请
	 * 
	 * @param organize
	 * @param contacts
	 */
	public boolean invite_contacts(Organize organize, List<TContact> contacts)
	{
		// A null or empty contact list, a null group, or a non-positive group id returns false
		// before anything is sent.
		if (contacts == null || contacts.isEmpty() || organize == null)
		{
			Trace.F("参数错误");
			return false;
		}

		if (organize.groupId <= 0)
		{
			Trace.F("群组id错误");
			return false;
		}

		TContact selfInfo = RCSAppContext.getInstance().getSelfContact();

		// Only the creator or the admin may invite.
		if (organize.creatorId != selfInfo.getUserId() && organize.admin != selfInfo.getUserId())
		{
			return false;
		}

		Trace.F(organize.groupName);

		ArrayList<CinBody> inviteList = new ArrayList<CinBody>();
		for (TContact contact : contacts)
		{
			// A missing RCS name is sent as an empty string, so each contact yields exactly one
			// invite body carrying its id.
			String user = contact.getRcsName();
			long txtId = contact.getUserId();
			inviteList.add(OrganizeBroker.buildInviteBody(txtId, user != null ? user : ""));
		}

		String inviterRcsName = selfInfo.getRcsName();

		RCSAppContext.getInstance().getAidlManager().sendCinMessage(
				OrganizeBroker.inviteBuddy(organize.groupId, selfInfo.getUserId(), inviterRcsName, inviteList));
		return true;
	}

	/**
	 * 自己退出群组
	 * 
	 * @param organize
	 */
	public boolean quit_organize(Organize organize)
	{
		if (organize == null)
		{
			Trace.F("parameter error");
			return false;
		}

		TContact selfInfo = RCSAppContext.getInstance().getSelfContact();

		if (selfInfo == null)
		{
			Trace.F("app state error");
			return false;
		}

		// The creator cannot leave through this method and gets false.
		if (selfInfo.getUserId() == organize.creatorId)
			return false;

		Trace.F(organize.groupName);
		// Names the leaving user by RCS name, unlike quitOrganize, which uses the nickname.
		RCSAppContext.getInstance().getAidlManager().sendCinMessage(
				OrganizeBroker.quit(organize.groupId, //
						RCSAppContext.getInstance().getSelfContact().getRcsName()));
		return true;
	}

	/**
	 * 更新群消息接收设置
	 * 
	 * @param orgnizeId
	 * @param type
	 */
	public void updateOrganizeSet(long orgnizeId, int type)
	{
		// Types outside 1 to 3 are ignored, with no log and no send.
		if (type >= GROUP_MSG_RECEIVE_AND_ALARM && type <= GROUP_MSG_NOT_RECEIVE)
		{
			Trace.T(orgnizeId + " " + type);
			TContact selfInfo = RCSAppContext.getInstance().getSelfContact();
			RCSAppContext.getInstance().getAidlManager().sendCinMessage(
					OrganizeBroker.updateOrganizeSet(orgnizeId, selfInfo.getUserId(), type));
		}
	}

	/**
	 * 解散群组
	 * 
	 * @param organize
	 */
	public void dismissOrganize(Organize organize)
	{
		TContact selfInfo = RCSAppContext.getInstance().getSelfContact();
		if (organize != null)
		{
			// Only the creator's request is sent; non-creators and null groups get no send and no
			// feedback.
			if (organize.creatorId == selfInfo.getUserId())
			{
				RCSAppContext.getInstance().getAidlManager().sendCinMessage(
						OrganizeBroker.dismissGroup(organize.groupId, selfInfo.getUserId()));
			}

		}
	}

	/**
	 * 即时获取群二维码
	 * 
	 * @param organizeId
	 *            群组ID
	 * @return 返回二维码url
	 */
	public String getGroupQRCode(long organizeId)
	{
		String url = null;
		// Returns null when no account is loaded or the group id is 0.
		if (RCSAppContext.getInstance().mAccount == null || organizeId == 0)
		{
			return url;
		}

		CommonSetting commonSetting = RCSAppContext.getInstance().getSettingManager().getCommonSetting();
		long userId = RCSAppContext.getInstance().mAccount.userId;
		String rcsName = RCSAppContext.getInstance().getSelfContact().getRcsName();
		String baseQRUrl = commonSetting.getBaseQRUrl();
		StringBuilder qrurl = new StringBuilder();

		// Puts the group id, the account's user id and the self RCS name into three headers. The
		// serialized bytes are then Base64 encoded and appended to the configured base URL, with
		// no network call.
		CinMessage msg = new CinMessage((byte) 17);
		msg.addHeader(new CinHeader((byte) 1, organizeId));
		msg.addHeader(new CinHeader((byte) 2, userId));
		msg.addHeader(new CinHeader((byte) 3, rcsName));
		qrurl.append(baseQRUrl).append(CinBase64.encode(msg.toBytes()));
		return qrurl.toString();
	}

	/**
	 * 群主设置其他群成员的管理员角色
	 * 
	 * @param organize
	 *            群对象
	 * @param txtid
	 *            要升级的群成员txtID
	 * @param role
	 */
	public void upDateAdmin(Organize organize, long txtid, int role)
	{
		TContact selfInfo = RCSAppContext.getInstance().getSelfContact();

		// Only the creator may change roles; anyone else returns without sending.
		if (organize.creatorId != selfInfo.getUserId())
		{
			return;
		}
		RCSAppContext.getInstance().getAidlManager().sendCinMessage(
				OrganizeBroker.adminUpDate(organize.groupId, selfInfo.getUserId(), txtid, role));

	}

	/**
	 * 加群
	 */
	class join_organize_impl
	{
		/**
		 * Holds one join request. enter() stores the listener and group id, then registers the
		 * receiver before sending, so a reply that arrives at once is still caught.
		 */
		private on_join_organize listener;
		private SDKReceiver receiver = new SDKReceiver()
		{

			@Override
			public void onAddAction(IntentFilter filter)
			{
				filter.addAction("NOTIFY_ORGANIZE_ENTER");
			}

			@Override
			public void onReceive(String action, int resultCode, Bundle params)
			{
				if ("NOTIFY_ORGANIZE_ENTER".equals(action))
				{
					long organizeId = params.getLong("organize_id");
					// Enter notifications for other groups are ignored and leave the receiver
					// registered.
					if (join_organize_impl.this.organizeId != organizeId)
						return;

					// Unregisters on the first enter notification for this group, so one result
					// is delivered per request.
					unregReceiver();
					// Code 1048579 calls onOK; any other code calls onFailed with 0, so no failure
					// reason is passed on.
					if (resultCode == 1048579)
					{
						listener.onOK();
					}
					else
					{
						listener.onFailed(0);
					}
				}

			}
		};

		/**
		 * It is not private, so the receiver reads it through join_organize_impl.this.
		 */
		long organizeId;

		public void enter(long organizeId, long txtId, String nickThenNum, on_join_organize listener)
		{
			this.listener = listener;
			this.organizeId = organizeId;
			receiver.regReceiver();
			RCSAppContext.getInstance().getAidlManager()
					.sendCinMessage(OrganizeBroker.enterGroup(organizeId, txtId, nickThenNum));
		}
	}

	/**
	 * Callback for join_organize; at most one of its methods runs per request, because the
	 * receiver unregisters on the first matching reply.
	 */
	public static interface on_join_organize
	{
		void onOK();

		void onFailed(int code);
	}

	/**
	 * Callback given to load_Organizes and passed on to the organize manager.
	 */
	public static interface LoadOrganizeResult
	{
		void onOrganizeList(List<Organize> list);
	}

	/**
	 * 获取详情
	 */
	class get_organize_detail_from_server_impl
	{
		/**
		 * The receiver matches replies against this id, so fetch sets it before registering.
		 */
		private long organizeId;
		private on_get_organize_detail_result callback;

		private SDKReceiver receiver = new SDKReceiver()
		{

			@Override
			public void onAddAction(IntentFilter filter)
			{
				filter.addAction("NOTIFY_ORGANIZE_INFO_GET");
			}

			@Override
			public void onReceive(String action, int resultCode, Bundle params)
			{
				if ("NOTIFY_ORGANIZE_INFO_GET".equals(action))
				{
					long organizeId = params.getLong("organize_id");
					// Replies for other groups are skipped and keep the receiver registered.
					if (get_organize_detail_from_server_impl.this.organizeId != organizeId)
						return;
					unregReceiver();

					// Code 1048579 parses the details, 1048578 reports the group as deleted, and
					// any other code reports failure; each path runs after unregistering.
					if (resultCode == 1048579)
					{
						handleGroupInfo(params);
					}
					else if (resultCode == 1048578)
					{
						callback.onDeleted();
					}
					else
						callback.onFailed();
				}
			}
		};

		public void fetch(long organizeId, on_get_organize_detail_result callback)
		{
			this.organizeId = organizeId;
			this.callback = callback;
			receiver.regReceiver();
			RCSAppContext.getInstance().getAidlManager().sendCinMessage(OrganizeBroker.getGroupInfo(this.organizeId));
		}

		private void handleGroupInfo(Bundle params)
		{
			// The "content" extra holds the raw reply, which is parsed before OrganizeBroker reads
			// the name, count and member ids from it.
			byte[] bytes = params.getByteArray("content");

			CinMessage entry = CinMessageReader.parse(bytes);

			String nickName = OrganizeBroker.groupInfoGetName(entry);
			int count = OrganizeBroker.groupInfoGetCount(entry);
			List<Long> txtIds = OrganizeBroker.groupInfoGetMembers(entry);
			List<TContact> members = new ArrayList<TContact>();

			// Ids not found among known contacts become bare contacts that carry only the user id,
			// so the list has one entry per id, in reply order.
			for (Long txtId : txtIds)
			{
				TContact contact = RCSAppContext.getInstance().getContactManager().getContactByUserId(txtId);
				if (contact == null)
				{
					contact = new TContact();
					contact.setUserId(txtId);
				}
				members.add(contact);
			}
			// The count is read from the reply separately from the member list.
			callback.onResult(nickName, count, members);

		}
	}

	public static interface on_get_organize_detail_result
	{
		void onResult(String nickName, int count, List<TContact> members);

		void onFailed();

		void onDeleted();
	}
}
