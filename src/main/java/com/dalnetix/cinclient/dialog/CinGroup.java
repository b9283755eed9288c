/*
 * Client-side handle for one chat group. Each request method builds a CinRequest, method 16 except
 * for the portrait fetch, which uses method 15. The request carries the CinDialog peer header and
 * a code in header 13, and is sent through the shared static CinClient with this object as the
 * transaction listener. Replies reach onResponseReceived, which branches on the first byte of the
 * request's Event value. It copies returned fields such as version, topic, portrait, member limit
 * and flags into this object and reports through the Event4Group callback set in the constructor.
 * Unhandled error codes, send failures and timeouts all end in onSendFailed, which maps the same
 * codes to failure callbacks. CinGroup.initialize must run before any request is sent.
 */
package com.dalnetix.cinclient.dialog;

import com.dalnetix.cinclient.CinClient;
import com.dalnetix.cinclientsocial.CinDebugTracer;
import com.dalnetix.cinclient.CinHelper;
import com.dalnetix.cinclientsocial.CinTracer;
import com.dalnetix.cintransaction.CinTransaction;
import com.dalnetix.cintransaction.CinTransactionEvent;
import com.dalnetix.cintransaction.cinmessage.CinBody;
import com.dalnetix.cintransaction.cinmessage.CinHeader;
import com.dalnetix.cintransaction.cinmessage.CinMessage;
import com.dalnetix.cintransaction.cinmessage.CinMessageReader;
import com.dalnetix.cintransaction.cinmessage.CinRequest;

import java.util.ArrayList;
import java.util.List;

public class CinGroup extends CinDialog implements CinTransactionEvent {
	/**
	 * Shared by every CinGroup instance and set only by initialize. Every request method calls
	 * _client.createTransaction, so sending before initialize throws a NullPointerException.
	 */
	private static CinClient _client;
	private long groupMsgKey;
	long groupMaxMember;
	/**
	 * Sent as header 23 by both createGroup overloads, so set it before creating. Topic updates
	 * and initialization replies (cases 4 and 49) overwrite it.
	 */
	String groupTopic;
	/**
	 * Filled only from replies: response header 7 in cases 4 and 20, and header 7 of the type-1
	 * section in case 49.
	 */
	long groupFlag;
	long groupCreaterUserid;
	/**
	 * Changed locally by updateGroupTopic and updateGroupVideoId only when the id is positive, and
	 * by case 49 when its info section carries header 17.
	 */
	long groupVideoId;
	/**
	 * Refreshed from response header 21 after most successful changes, so it holds the last
	 * version the server reported. initializeGroup_old sends it back as header 21 through
	 * getGroupVersion.
	 */
	long groupVersion;
	/**
	 * Kept as a long flag rather than a boolean. It is read from header -5 of creation,
	 * initialization and basic-info replies.
	 */
	long isPublishGroup;
	/**
	 * Taken from header 3 of the type-3 section of a case-49 reply.
	 */
	private long groupMembersVersion;
	/**
	 * Taken from header 3 of the type-2 section of a case-49 reply.
	 */
	private long groupMemberInfoVersion;
	/**
	 * Taken from header 16 of the type-1 section of a case-49 reply and exposed through
	 * getGroupInfoVersion.
	 */
	private long _groupInfoVersion;
	/**
	 * Holds the caller's list object as passed to kickBuddyOut, not a copy, so later changes the
	 * caller makes to it show through getKickUserIds.
	 */
	List<Long> kickUserIds;

	public long getIsPublishGroup() {
		return isPublishGroup;
	}

	public void setIsPublishGroup(long isPublishGroup) {
		this.isPublishGroup = isPublishGroup;
	}

	/**
	 * Binds the client used by all instances. A second call replaces it for every group, including
	 * groups already created.
	 */
	public static void initialize(CinClient client) {
		_client = client;

	}

	public List<Long> getKickUserIds() {
		return kickUserIds;
	}

	/**
	 * Defaults to -1 and is sent as header 22 by createGroup, so a group created without
	 * setGroupPortrait is sent -1 as its portrait.
	 */
	long groupPortrait = -1;

	/**
	 * The handler must be non-null, because every success and failure path calls a method on Event
	 * without checking it.
	 */
	public CinGroup(long peerId, Event4Group _event) {
		super(peerId);
		Event = _event;
	}

	public void setGroupTopic(String topic) {
		groupTopic = topic;
	}

	public void setGroupPortrait(long portrait) {
		groupPortrait = portrait;
	}

	public void setGroupMaxMember(long maxMember) {
		groupMaxMember = maxMember;
	}

	public void setGroupCreaterUserid(long userid) {
		groupCreaterUserid = userid;
	}

	public void setGourpMsgKey(long msgkey) {
		groupMsgKey = msgkey;
	}

	public long getGroupVersion() {
		return groupVersion;
	}

	public void setGroupVersion(long version) {
		// Negative versions are clamped, so setGroupVersion(-3) stores 0 while setGroupVersion(5)
		// stores 5.
		groupVersion = version < 0 ? 0 : version;
	}

	public String getGroupTopic() {
		return groupTopic;
	}

	public long get_groupVideoId() {
		return groupVideoId;
	}

	public void set_groupVideoId(long groupVideoId) {
		this.groupVideoId = groupVideoId;
	}

	public long getGroupPortrait() {
		return groupPortrait;
	}

	public long getGroupMaxMember() {
		return groupMaxMember;
	}

	public long getGroupCreaterUserid() {
		return groupCreaterUserid;
	}

	public long getGourpMsgKey() {
		return groupMsgKey;
	}

	public void getGroupBasicInfo() {
		// Tagged with code 20. Case 20 of onResponseReceived reads the basic-info headers, and a
		// -124 reply calls the one-argument OnGetGroupBasicInfoOk instead.
		CinRequest request = new CinRequest((byte) 16);
		request.addHeader(getPeerHeader());
		request.addHeader(new CinHeader((byte) 13, (byte) 20));
		_client.createTransaction(request, this).sendRequest();
	}

	public void jionGroup(long videoId) {

		// Code 21 with the video id in header 19. Failures call OnJionGroupFailed with -123 or
		// -124 from onResponseReceived, or with a code derived in onSendFailed.
		CinRequest request = new CinRequest((byte) 16);
		request.addHeader(getPeerHeader());
		request.addHeader(new CinHeader((byte) 13, (byte) 21));
		request.addHeader(new CinHeader((byte) 19, videoId));
		_client.createTransaction(request, this).sendRequest();

	}

	public void updateGroupmemberMask(CinGroupMember groupmember) {
		// A user id or info type of -1 means leave that header out. With both at -1 the request
		// carries only the peer header and code 9.
		CinRequest request = new CinRequest((byte) 16);
		request.addHeader(getPeerHeader());
		request.addHeader(new CinHeader((byte) 13, (byte) 9));
		if (groupmember.getUserId() != -1) {
			request.addHeader(new CinHeader((byte) 18, groupmember
					.getUserId()));
		}
		if (groupmember.getGroupInfoType() != -1) {
			request.addHeader(new CinHeader((byte) 10,
					groupmember.getGroupInfoType()));
		}
		_client.createTransaction(request, this).sendRequest();

	}

	public void DissolutionGroup() {
		// Code 8 takes no arguments. Success calls onDissolutionGroupOK and failure calls
		// onDissolutionGroupFailed.
		CinRequest request = new CinRequest((byte) 16);
		request.addHeader(getPeerHeader());
		request.addHeader(new CinHeader((byte) 13, (byte) 8));
		_client.createTransaction(request, this).sendRequest();
	}

	/**
	 * This request has no header 13, so its reply arrives with a null Event and takes the creation
	 * branch of onResponseReceived. A maxMember of zero or less leaves out header 19, for example
	 * createGroup(0) sends only peer, topic and portrait.
	 */
	public void createGroup(long maxMember) {
		CinRequest request = new CinRequest((byte) 16);
		request.addHeader(getPeerHeader());
		request.addHeader(new CinHeader((byte) 23, groupTopic));
		request.addHeader(new CinHeader((byte) 22, groupPortrait));
		if (maxMember > 0) {
			request.addHeader(new CinHeader((byte) 19, maxMember));
			CinTracer tracer = CinClient.getTracer();
			if (tracer instanceof CinDebugTracer) {
				((CinDebugTracer) tracer).info("####createGroup maxMember:"
						+ maxMember);
			}
		}
		_client.createTransaction(request, this).sendRequest();
	}

	/**
	 * Same as createGroup(long) except that header -5 is always sent, even when isPublishGroup is
	 * 0.
	 */
	public void createGroup(long maxMember, long isPublishGroup) {
		CinRequest request = new CinRequest((byte) 16);
		request.addHeader(getPeerHeader());
		request.addHeader(new CinHeader((byte) 23, groupTopic));
		request.addHeader(new CinHeader((byte) 22, groupPortrait));
		request.addHeader(new CinHeader((byte) -5, isPublishGroup));
		if (maxMember > 0) {
			request.addHeader(new CinHeader((byte) 19, maxMember));
			CinTracer tracer = CinClient.getTracer();
			if (tracer instanceof CinDebugTracer) {
				((CinDebugTracer) tracer).info("####createGroup maxMember:"
						+ maxMember);
			}
		}
		_client.createTransaction(request, this).sendRequest();
	}

	public void updateGroupMemberInfo(CinGroupMember groupmember) {
		// A group info type of -1 or a null nickname leaves that header out. Case 7 rebuilds the
		// member passed to the callback from these request headers.
		CinRequest request = new CinRequest((byte) 16);
		request.addHeader(getPeerHeader());
		request.addHeader(new CinHeader((byte) 13, (byte) 7));
		if (groupmember.getGroupInfoType() != -1) {
			request.addHeader(new CinHeader((byte) 10,
					groupmember.getGroupInfoType()));
		}

		if (groupmember.getGroupNickName() != null) {
			request.addHeader(new CinHeader((byte) 23,
					groupmember.getGroupNickName()));
		}
		_client.createTransaction(request, this).sendRequest();
	}

	public void updateGroupTopic(String _group_name, long videoId) {
		// The local topic changes before sending, so it stays changed even if the request fails. A
		// positive videoId adds header 5, and success then fires both OnGroupTopicUpdateOK and
		// OnGroupVideoIdUpdateOK.
		groupTopic = _group_name;
		CinRequest request = new CinRequest((byte) 16);
		request.addHeader(getPeerHeader());
		request.addHeader(new CinHeader((byte) 13, (byte) 1));
		request.addHeader(new CinHeader((byte) 23, _group_name));
		if (videoId > 0) {
			groupVideoId = videoId;
			request.addHeader(new CinHeader((byte) 5, groupVideoId));
		}
		_client.createTransaction(request, this).sendRequest();

	}

	public void updateGroupVideoId(long videoId) {

		// A zero or negative id sends nothing, so neither a success nor a failure callback
		// follows.
		if (videoId > 0) {
			groupVideoId = videoId;
			CinRequest request = new CinRequest((byte) 16);
			request.addHeader(getPeerHeader());
			request.addHeader(new CinHeader((byte) 13, (byte) 1));
			request.addHeader(new CinHeader((byte) 5, groupVideoId));
			_client.createTransaction(request, this).sendRequest();
		}

	}

	public void checkUserInGroup(long userid) {
		// Code 35. Success calls checkUserInGroupOK, a -124 reply calls checkUserInGroupNoExist,
		// and other failures call checkUserInGroupFailed.
		CinRequest request = new CinRequest((byte) 16);
		request.addHeader(new CinHeader((byte) 13, (byte) 35));
		request.addHeader(getPeerHeader());
		request.addHeader(new CinHeader((byte) 18, userid));
		_client.createTransaction(request, this).sendRequest();
	}
	
	
	public void updateGroupMaxNumber(long maxNumber,long isPublish) {

		// Code 1 without headers 23, 22 or 5. Success therefore reaches only
		// updateGroupMaxNumberOK, and failure only updateGroupMaxNumberFailed.
		CinRequest request = new CinRequest((byte) 16);
		request.addHeader(getPeerHeader());
		request.addHeader(new CinHeader((byte) 13, (byte) 1));
		request.addHeader(new CinHeader((byte) -5, isPublish));
		request.addHeader(new CinHeader((byte) 19, maxNumber));
		_client.createTransaction(request, this).sendRequest();

	}

	/**
	 * 
	 * @param groupmanager 原有群管理员
	 * @param member       将要变更的群管理员
	 * @param type         群管理员权限
	 * @param endtime      管理员过期时间
	 */
	public void changeGroupManager(CinGroupMember groupmanager,
			CinGroupMember member, long type, long endtime) {
		// Only member's user id goes out (header 18), with type in header 10 and endtime in header
		// 22. The groupmanager argument is not read here.
		CinRequest request = new CinRequest((byte) 16);
		request.addHeader(getPeerHeader());
		request.addHeader(new CinHeader((byte) 13, (byte) 22));
		request.addHeader(new CinHeader((byte) 18, member
				.getUserId()));
		request.addHeader(new CinHeader((byte) 10, type));
		request.addHeader(new CinHeader((byte) 22, endtime));
		_client.createTransaction(request, this).sendRequest();
	}

	@Deprecated
	public void updateGroupPortrait(long portrait_id) {
		// The local portrait is set before sending, like updateGroupTopic. Because the request
		// carries header 22, case 1 fires OnGroupPortraitUpdateOK and then updateGroupMaxNumberOK.
		groupPortrait = portrait_id;
		CinRequest request = new CinRequest((byte) 16);
		request.addHeader(getPeerHeader());
		request.addHeader(new CinHeader((byte) 13, (byte) 1));
		request.addHeader(new CinHeader((byte) 22, portrait_id));
		_client.createTransaction(request, this).sendRequest();
	}

	public void getGroupOfflineMessage(long index, long maxEidIndex)
			throws InterruptedException {
		// Both fields are stored even when maxEidIndex is 0 or less, in which case nothing is
		// queued.
		this.index = index;
		maxOfflineIndex = maxEidIndex;
		if (maxEidIndex > 0) {
			// This object, with index and maxOfflineIndex already set, is handed to the
			// CinGroupGetOffline singleton together with the client. An InterruptedException from
			// put propagates to the caller.
			CinGroupGetOffline.getInterface().put(this, _client);

		}
	}

	public void getGroupOnlineMessage(long index, long maxEidIndex)
			throws InterruptedException {
		// Same as getGroupOfflineMessage, but the group is queued on CinGroupGetOnline.
		this.index = index;
		maxOfflineIndex = maxEidIndex;
		if (maxEidIndex > 0) {
			CinGroupGetOnline.getInterface().put(this, _client);
		}
	}

	public void uploadGroupPortrait(byte[] data) {
		// Code 10 with the raw image bytes as the body. Case 10 stores the portrait id from
		// response header 22 when present.
		CinRequest request = new CinRequest((byte) 16);
		request.addHeader(getPeerHeader());
		request.addHeader(new CinHeader((byte) 13, (byte) 10));
		request.addBody(data);
		_client.createTransaction(request, this).sendRequest();
	}

	public void inviteBuddy(List<Long> to) {
		CinRequest request = new CinRequest((byte) 16);
		request.addHeader(getPeerHeader());
		request.addHeader(new CinHeader((byte) 13, (byte) 2));
		for (Long user : to) {
			// Entries equal to this group's own peer id are skipped. Case 2 rebuilds the invited
			// list from these header-22 entries, so skipped ids never appear in OnInviteBuddyOK.
			if (user.longValue() != _peerId) {
				request.addHeader(new CinHeader((byte) 22, user.longValue()));
			}
		}
		_client.createTransaction(request, this).sendRequest();
	}

	public void getGroupIds() {
		CinRequest request = new CinRequest((byte) 16);
		// Code 34. Case 34 expects each response body to hold one decimal id string.
		request.addHeader(_peerHeader);
		request.addHeader(new CinHeader((byte) 13, (byte) 34));
		_client.createTransaction(request, this).sendRequest();
	}

	public void inviteGroupmemberSetInfo(List<CinGroupMember> infos) {
		CinRequest request = new CinRequest((byte) 16);
		request.addHeader(getPeerHeader());
		request.addHeader(new CinHeader((byte) 13, (byte) 6));
		// Each member becomes a nested message with the user id in header 1 and the info type in
		// header 2, serialized as one body. Case 6 parses these bodies back from the request, so
		// the two layouts must match. An empty list sends no bodies.
		for (int i = 0; i < infos.size(); i++) {
			CinMessage msg = new CinMessage((byte) 16);
			msg.addHeader(new CinHeader((byte) 1, infos.get(i)
					.getUserId()));
			msg.addHeader(new CinHeader((byte) 2, infos
					.get(i).getGroupInfoType()));
			request.addBody(msg.toBytes());
		}
		_client.createTransaction(request, this).sendRequest();
	}

	public void quitGroup() {
		// Code 3 without header 18. The reply handlers tell quit from kick by whether header 18 is
		// present.
		CinRequest request = new CinRequest((byte) 16);
		request.addHeader(getPeerHeader());
		request.addHeader(new CinHeader((byte) 13, (byte) 3));
		_client.createTransaction(request, this).sendRequest();
	}

	public void kickBuddyOut(List<Long> to) {
		// One header 18 per user marks this as a kick. An empty list sends the same request as
		// quitGroup and is reported through OnQuitGroupOK or OnQuitGroupFailed.
		kickUserIds = to;
		CinRequest request = new CinRequest((byte) 16);
		request.addHeader(getPeerHeader());
		for (Long user : kickUserIds) {
			request.addHeader(new CinHeader((byte) 18, user.longValue()));
		}
		request.addHeader(new CinHeader((byte) 13, (byte) 3));
		_client.createTransaction(request, this).sendRequest();
	}

	@Deprecated
	public void initializeGroup_old(CinGroup group) {
		// Code 4, whose reply is parsed by case 4. A null group leaves out header 21, so no
		// version is sent.
		CinRequest request = new CinRequest((byte) 16);
		request.addHeader(getPeerHeader());
		request.addHeader(new CinHeader((byte) 13, (byte) 4));
		if (group != null) {
			request.addHeader(new CinHeader((byte) 21,
					group.getGroupVersion()));
			CinTracer tracer = CinClient.getTracer();
			if (tracer instanceof CinDebugTracer) {
				((CinDebugTracer) tracer).info("####initializeGroup Version:"
						+ group.getGroupVersion() + " groupid:" + _peerId);
			}
		}
		_client.createTransaction(request, this).sendRequest();
	}

	@Deprecated
	public void initializeGroup(boolean infoversion, boolean groupVersion,
			boolean membersversion, List<Long> users) {

		// bit mask of the parts to fetch: 2, 1 and 4
		long mask = 0;
		if (infoversion) {
			mask += 2;
		}
		if (groupVersion) {
			mask += 1;
		}
		if (membersversion) {
			mask += 4;
		}
		// For example infoversion and membersversion true with groupVersion false gives 2 + 4 = 6.
		// Case 49 passes this mask back from request header 10 to OnInitializeOK.
		CinRequest request = new CinRequest((byte) 16);
		request.addHeader(getPeerHeader());
		request.addHeader(new CinHeader((byte) 13, (byte) 49));
		request.addHeader(new CinHeader((byte) 10, mask));
		// A null or empty user list adds no header 22 entries.
		if (users != null && users.size() > 0) {
			for (long u : users) {
				request.addHeader(new CinHeader((byte) 22, u));
			}
		}
		_client.createTransaction(request, this).sendRequest();
	}

	/**
	 * Differs from the deprecated overload only by header -5, which is added only when isPublish
	 * is positive. A value of 0 sends no header -5.
	 */
	public void initializeGroup(long isPublish, boolean infoversion,
			boolean groupVersion, boolean membersversion, List<Long> users) {

		// bit mask of the parts to fetch: 2, 1 and 4
		long mask = 0;
		if (infoversion) {
			mask += 2;
		}
		if (groupVersion) {
			mask += 1;
		}
		if (membersversion) {
			mask += 4;
		}
		CinRequest request = new CinRequest((byte) 16);
		request.addHeader(getPeerHeader());
		request.addHeader(new CinHeader((byte) 13, (byte) 49));
		if (isPublish > 0) {
			request.addHeader(new CinHeader((byte) -5, isPublish));
		}
		request.addHeader(new CinHeader((byte) 10, mask));
		if (users != null && users.size() > 0) {
			for (long u : users) {
				request.addHeader(new CinHeader((byte) 22, u));
			}
		}
		_client.createTransaction(request, this).sendRequest();
	}

	/**
	 * Each array needs at least two elements: [0] goes to header 2 and [1] to header 18 unless it
	 * is -1. This request uses the client's own user id, not the peer header. Neither switch has a
	 * case 65, so neither success nor failure reaches a callback.
	 */
	public void initializeGroupACKSPackage(List<long[]> acks) {
		CinRequest request = new CinRequest((byte) 16);
		request.addHeader(new CinHeader((byte) 13, (byte) 65));
		request.addHeader(new CinHeader((byte) 2, _client
				.getUserId()));
		for (long[] i : acks) {
			CinMessage m = new CinMessage((byte) 16);
			m.addHeader(new CinHeader((byte) 2, i[0]));
			if (i[1] != -1) {
				m.addHeader(new CinHeader((byte) 18, i[1]));
			}
			request.addBody(m.toBytes());
		}
		_client.createTransaction(request, this).sendRequest();
	}

	/**
	 * Callback target for every reply. It is assigned in the constructor and public, so it can be
	 * replaced later.
	 */
	public Event4Group Event;

	public int count = 100;

	/**
	 * index and maxOfflineIndex are written by the message-fetch methods before this object is
	 * queued, so the queue consumer reads them from here.
	 */
	public long index = 0;

	public long maxOfflineIndex = 0;

	@Override
	public void onResponseReceived(CinTransaction transaction) {
		// Only response code -128 takes the success path. Every other code goes to the else
		// branch.
		if (transaction.response().isResponseCode((byte) -128)) {
			// This check must come before the Event switch. takeGroupPortrait also carries code 2,
			// so without it a portrait reply would be handled as an inviteBuddy reply.
			if (transaction.request().isMethod((byte) 15)) {
				Event.OnTakeGroupPortraitOK(this, transaction.response()
						.getBody().getValue());
				return;
			}
			// a request without an event header is the group creation
			if (transaction.request().Event == null) {
				// The reply supplies the group's id in header 18. _peerHeader is rebuilt from it
				// so that later requests from this object address the new group. Headers 19 and 2
				// are read with getHeader and assumed present.
				_peerId = transaction.response().getHeader((byte) 18).getInt64();
				_peerHeader = new CinHeader((byte) 2, _peerId);
				groupMaxMember = transaction.response()
						.getHeader((byte) 19).getInt64();
				groupCreaterUserid = transaction.response()
						.getHeader((byte) 2).getInt64();
				isPublishGroup = transaction.response().getHeader2int64(
						(byte) -5);
				Event.OnGroupCreated(this);
				return;
			}
			// Only the first byte of the Event value selects the case.
			switch (transaction.request().Event.getValue()[0]) {
			// Reports success with a fixed 0 and reads nothing from the reply.
			case -127:
				Event.getGroupOffline4PackageOK(0);
				break;
			// The reply is a list of bodies, each a nested message whose header 1 says which
			// section it is. Sections of type 1, 2 or 3 are read and any other type is ignored.
			// Versions default to 0 when their section is absent.
			case 49: {
				List<CinBody> bodys = transaction.response().getBodys();
				ArrayList<CinGroupMember> group_nametmember = null;
				long groupSetVersion = 0;
				ArrayList<CinGroupMember> group_tempmember = null;
				long groupMemberVersion = 0;
				long groupInfoVersion = 0;
				// Starts empty rather than null, so OnInitializeOK always receives a list here,
				// while the two type-3 lists stay null until an entry of their level arrives.
				ArrayList<CinGroupMember> members = new ArrayList<CinGroupMember>();
				if (bodys != null && bodys.size() > 0) {
					for (CinBody body : bodys) {
						CinMessage cinMessage = CinHelper
								.parseMsgFromBody(body);
						if (cinMessage != null) {
							long type = cinMessage.getHeader((byte) 1)
									.getInt64();
							// The type-1 section updates the group fields in place.
							// _groupInfoVersion and the local groupInfoVersion both come from
							// header 16, and the video id changes only if header 17 is present.
							if (type == 1) {
								groupTopic = cinMessage.getHeader((byte) 3)
										.getString();
								groupPortrait = cinMessage
										.getHeader2int64((byte) 4);
								groupCreaterUserid = cinMessage
										.getHeader2int64((byte) 5);
								groupMaxMember = cinMessage
										.getHeader2int64((byte) 6);
								groupFlag = cinMessage
										.getHeader2int64((byte) 7);
								isPublishGroup = cinMessage
										.getHeader2int64((byte) 8);
								_groupInfoVersion = cinMessage
										.getHeader2int64((byte) 16);
								groupInfoVersion = cinMessage
										.getHeader2int64((byte) 16);

								if (cinMessage.containsHeader((byte) 17)) {
									groupVideoId = cinMessage
											.getHeader2int64((byte) 17);
								}

							} else if (type == 2) {
								if (cinMessage.getBodys() != null
										&& cinMessage.getBodys().size() > 0) {
									// A type-2 section with bodies replaces the member list. A
									// second type-2 section would discard the first section's
									// members.
									members = new ArrayList<CinGroupMember>();
									for (CinBody bb : cinMessage.getBodys()) {
										CinMessage message = CinHelper
												.parseMsgFromBody(bb);
										if (message != null) {
											CinGroupMember member = new CinGroupMember();
											member.setUserId(message
													.getHeader2int64((byte) 1));
											member.setGroupNickName(message
													.getHeader((byte) 2)
													.getString());
											member.setGroupInfoType(message
													.getHeader2int64((byte) 3));
											members.add(member);
										}
									}
								}
								// Both the stored field and the value passed to the callback come
								// from header 3 of this section.
								groupMemberInfoVersion = cinMessage
										.getHeader2int64((byte) 3);
								groupMemberVersion = cinMessage
										.getHeader2int64((byte) 3);
							} else if (type == 3) {
								if (cinMessage.getBodys() != null
										&& cinMessage.getBodys().size() > 0) {
									for (CinBody bb : cinMessage.getBodys()) {
										CinMessage message = CinHelper
												.parseMsgFromBody(bb);
										if (message != null) {
											CinGroupMember member = new CinGroupMember();
											member.setUserId(message
													.getHeader2int64((byte) 1));
											long GroupWareNamelevel = message
													.getHeader2int64((byte) 2);
											// Level 0 goes to group_tempmember and level 1 to
											// group_nametmember, which also takes the optional
											// user name in header 3. Members of any other level
											// are dropped.
											if (GroupWareNamelevel == 0) {
												if (group_tempmember == null) {
													group_tempmember = new ArrayList<CinGroupMember>();
												}
												group_tempmember.add(member);
											} else if (GroupWareNamelevel == 1) {
												if (group_nametmember == null) {
													group_nametmember = new ArrayList<CinGroupMember>();
												}
												if (message
														.containsHeader((byte) 3)) {
													member.setUserName(message
															.getHeader((byte) 3)
															.getString());
												}
												group_nametmember.add(member);
											}
										}
									}

								}
								groupMembersVersion = cinMessage
										.getHeader2int64((byte) 3);
								groupSetVersion = cinMessage
										.getHeader2int64((byte) 3);
							}
						}
					}
				}
				// The first long passed on is the request's header-10 mask, so the handler knows
				// which sections were asked for.
				Event.OnInitializeOK(
						this,
						transaction.request().getHeader2int64((byte) 10),
						groupInfoVersion, groupSetVersion, groupMemberVersion,
						group_nametmember, group_tempmember, members);

				break;
			}
			// Reached by every update sharing code 1, namely topic, video id, portrait and member
			// limit. Each callback fires when the request carried its header, so one reply can
			// fire several of them.
			case 1: {
				if (transaction.response().containsHeader((byte) 21)) {
					groupVersion = transaction.response()
							.getHeader((byte) 21).getInt64();
					CinTracer tracer = CinClient.getTracer();
					if (tracer instanceof CinDebugTracer) {
						((CinDebugTracer) tracer).info("####EVENT_UPDATEGROUPINFO Version:"
								+ groupVersion);
					}
				}
				if (transaction.request().containsHeader((byte) 23)) {
					Event.OnGroupTopicUpdateOK(this);
					CinTracer tracer = CinClient.getTracer();
					if (tracer instanceof CinDebugTracer) {
						((CinDebugTracer) tracer).info("####OnGroupTopicUpdateOK ");
					}

				}
				if (transaction.request().containsHeader((byte) 5)) {
					Event.OnGroupVideoIdUpdateOK(this);
				}
				if (transaction.request().containsHeader((byte) 22)) {
					Event.OnGroupPortraitUpdateOK(this);
					CinTracer tracer = CinClient.getTracer();
					if (tracer instanceof CinDebugTracer) {
						((CinDebugTracer) tracer).info("####OnGroupPortraitUpdateOK ");
					}

				}
				// Called on every successful code-1 reply, after any of the specific callbacks
				// above.
				Event.updateGroupMaxNumberOK(this);
				break;
			}
			// UserId stays -1 when response header 6 is absent.
			case 3: {
				long UserId = -1;
				if (transaction.response().containsHeader((byte) 6)) {
					UserId = transaction.response()
							.getHeader((byte) 6).getInt64();
				}
				if (transaction.response().containsHeader((byte) 21)) {
					groupVersion = transaction.response()
							.getHeader((byte) 21).getInt64();
					CinTracer tracer = CinClient.getTracer();
					if (tracer instanceof CinDebugTracer) {
						((CinDebugTracer) tracer).info("####EVENT_QUITGROUP Version:"
								+ groupVersion);
					}
				}

				// Kick and quit share code 3, so header 18 in the original request is what
				// separates them.
				if (transaction.request().containsHeader((byte) 18)) {
					Event.OnKickBuddyOutOK(this, UserId);
					CinTracer tracer = CinClient.getTracer();
					if (tracer instanceof CinDebugTracer) {
						((CinDebugTracer) tracer).info("####OnKickBuddyOutOK ");
					}
				} else {
					Event.OnQuitGroupOK(this);
					CinTracer tracer = CinClient.getTracer();
					if (tracer instanceof CinDebugTracer) {
						((CinDebugTracer) tracer).info("####OnQuitGroupOK ");
					}
				}

				break;
			}
			// Version stays -1 when response header 6 is absent.
			case 6: {
				long Version = -1;
				if (transaction.response().containsHeader((byte) 6)) {
					Version = transaction.response().getHeader((byte) 6)
							.getInt64();
				}
				if (transaction.response().containsHeader((byte) 21)) {
					groupVersion = transaction.response()
							.getHeader((byte) 21).getInt64();
					CinTracer tracer = CinClient.getTracer();
					if (tracer instanceof CinDebugTracer) {
						((CinDebugTracer) tracer).info("####EVENT_INVITEBUDDY Version:"
								+ groupVersion);
					}
				}
				List<CinGroupMember> members = new ArrayList<CinGroupMember>();
				// The member list is rebuilt from the request sent by inviteGroupmemberSetInfo,
				// not from the reply, using its header-1 user id and header-2 info type.
				List<CinBody> bodies = transaction.request().getBodys();
				for (CinBody body : bodies) {
					CinMessage msg = CinMessageReader.parse(body.getValue());
					CinGroupMember tmember = new CinGroupMember();
					tmember.setUserId(msg.getHeader((byte) 1).getInt64());
					tmember.setGroupInfoType(msg.getHeader((byte) 2)
							.getInt64());
					members.add(tmember);
				}
				Event.OnInviteGroupMemberSetInfoOK(this, members, Version);
				CinTracer tracer = CinClient.getTracer();
				if (tracer instanceof CinDebugTracer) {
					((CinDebugTracer) tracer)
							.info("####OnInviteGroupMemberSetInfoOK ");
				}
				break;
			}
			// The invited ids are read back from the request's header-22 entries, and the version
			// from response header 6, defaulting to -1.
			case 2: {
				ArrayList<Long> to = new ArrayList<Long>();
				for (CinHeader header : transaction.request().getHeaders(
						(byte) 22)) {
					to.add(header.getInt64());
				}
				long Version_invitebuddy = -1;
				if (transaction.response().containsHeader((byte) 6)) {
					Version_invitebuddy = transaction.response()
							.getHeader((byte) 6).getInt64();
				}
				if (transaction.response().containsHeader((byte) 21)) {
					groupVersion = transaction.response()
							.getHeader((byte) 21).getInt64();
					CinTracer tracer = CinClient.getTracer();
					if (tracer instanceof CinDebugTracer) {
						((CinDebugTracer) tracer)
								.info("####EVENT_INVITEBUDDY Version:"
										+ groupVersion);
					}
				}

				Event.OnInviteBuddyOK(this, to, Version_invitebuddy);
				CinTracer tracer = CinClient.getTracer();
				if (tracer instanceof CinDebugTracer) {
					((CinDebugTracer) tracer).info("####OnInviteBuddyOK ");
				}
				break;
			}
			// Answers initializeGroup_old.
			case 4: {
				List<CinHeader> headers = transaction.response().getHeaders();
				if (transaction.response().containsHeader((byte) 6)) {
					transaction.response().getHeader((byte) 6).getInt64();
				}
				if (transaction.response().containsHeader((byte) 7)) {
					groupFlag = transaction.response()
							.getHeader((byte) 7).getInt64();
				}

				// Walks every response header and updates the field matching its type. When a type
				// repeats, the last one wins.
				for (CinHeader header : headers) {

					switch (header.getType()) {
					case 10: {
						groupCreaterUserid = header.getInt64();
						CinTracer tracer = CinClient.getTracer();
						if (tracer instanceof CinDebugTracer) {
							((CinDebugTracer) tracer)
									.info("####OnGroupCreateUserIdReceived ");
						}
						break;
					}
					case 23: {
						groupTopic = header.getString();
						CinTracer tracer = CinClient.getTracer();
						if (tracer instanceof CinDebugTracer) {
							((CinDebugTracer) tracer)
									.info("####OnGroupNameUpdated ");
						}
						break;
					}
					case 22: {
						groupPortrait = header.getInt64();
						CinTracer tracer = CinClient.getTracer();
						if (tracer instanceof CinDebugTracer) {
							((CinDebugTracer) tracer)
									.info("####OnGroupPortraitUpdated ");
						}
						break;
					}
					case 21: {
						groupVersion = header.getInt64();
						CinTracer tracer = CinClient.getTracer();
						if (tracer instanceof CinDebugTracer) {
							((CinDebugTracer) tracer)
									.info("####OnGroupCreateGroupVersionIdReceived ");
						}
						break;
					}
					case 19: {
						groupMaxMember = header.getInt64();
						CinTracer tracer = CinClient.getTracer();
						if (tracer instanceof CinDebugTracer) {
							((CinDebugTracer) tracer)
									.info("####OnGroupMaxMemberUpdated ");
						}
						break;
					}
					case -5:
						isPublishGroup = header.getInt64();
						break;
					default:
						break;
					}

				}

				ArrayList<CinGroupMember> memList = new ArrayList<CinGroupMember>();
				// Member bodies are parsed only when the response carries header 19. Otherwise
				// OnInitializeOK gets an empty list.
				if (transaction.response().containsHeader((byte) 19)) {
					for (CinBody body : transaction.response().getBodys()) {
						CinGroupMember member = new CinGroupMember();
						CinMessage message = CinMessageReader.parse(body
								.getValue());
						if (message.containsHeader((byte) 1)) {
							member.setUserId(message.getHeader((byte) 1)
									.getInt64());

						}
						if (message.containsHeader((byte) 2)) {
							member.setGroupNickName(message.getHeader((byte) 2)
									.getString());
						}
						if (message.containsHeader((byte) 3)) {
							member.setGroupInfoType(message.getHeader((byte) 3)
									.getInt64());
						}
						memList.add(member);
					}
					if (memList.size() > 0) {
						CinTracer tracer = CinClient.getTracer();
						if (tracer instanceof CinDebugTracer) {
							((CinDebugTracer) tracer)
									.info("####OnInitializeOK members.size() > 0");

						}
					}

				}
				// Called with an empty list when no members were parsed.
				Event.OnInitializeOK(this, memList);
				CinTracer tracer = CinClient.getTracer();
				if (tracer instanceof CinDebugTracer) {
					((CinDebugTracer) tracer)
							.info("####OnInitializeOK groupid:" + _peerId);
				}
				break;
			}
			// The member is built from the request headers. Any header the request lacked leaves
			// that CinGroupMember field at its default.
			case 7: {
				CinGroupMember member = new CinGroupMember();
				if (transaction.request().containsHeader((byte) 22)) {
					member.setUserId(transaction.request()
							.getHeader((byte) 22).getInt64());

				}

				if (transaction.request().containsHeader((byte) 23)) {
					member.setGroupNickName(transaction.request()
							.getHeader((byte) 23).getString());

				}
				if (transaction.request().containsHeader((byte) 10)) {
					member.setGroupInfoType(transaction.request()
							.getHeader((byte) 10).getInt64());
				}
				if (transaction.response().containsHeader((byte) 21)) {
					groupVersion = transaction.response()
							.getHeader((byte) 21).getInt64();
					CinTracer tracer = CinClient.getTracer();
					if (tracer instanceof CinDebugTracer) {
						((CinDebugTracer) tracer)
								.info("####EVENT_UPDATE_GROUPMEMBERINFO Version:"
										+ groupVersion);
					}
				}

				Event.OnUpdateGroupMemberInfoOK(this, member);
				CinTracer tracer = CinClient.getTracer();
				if (tracer instanceof CinDebugTracer) {
					((CinDebugTracer) tracer)
							.info("####OnUpdateGroupMemberInfoOK ");
				}
				break;
			}
			// Rebuilds the member from the request's headers 18 and 10, which
			// updateGroupmemberMask adds only when they are not -1.
			case 9: {
				CinGroupMember _member = new CinGroupMember();
				if (transaction.request().containsHeader((byte) 18)) {
					_member.setUserId(transaction.request()
							.getHeader((byte) 18).getInt64());

				}
				if (transaction.request().containsHeader((byte) 10)) {
					_member.setGroupInfoType(transaction.request()
							.getHeader((byte) 10).getInt64());
				}
				if (transaction.response().containsHeader((byte) 21)) {
					groupVersion = transaction.response()
							.getHeader((byte) 21).getInt64();
					CinTracer tracer = CinClient.getTracer();
					if (tracer instanceof CinDebugTracer) {
						((CinDebugTracer) tracer)
								.info("####EVENT_UPDATEGROUPMEMBERMASK Version:"
										+ groupVersion);
					}
				}

				Event.onUpdateGroupmemberMaskOK(this, _member);
				CinTracer tracer = CinClient.getTracer();
				if (tracer instanceof CinDebugTracer) {
					((CinDebugTracer) tracer)
							.info("####onUpdateGroupmemberMaskOK ");
				}
				break;
			}
			// The portrait id changes only when the reply carries header 22.
			case 10: {

				if (transaction.response().containsHeader((byte) 22)) {
					groupPortrait = transaction.response()
							.getHeader((byte) 22).getInt64();
				}
				Event.OnUploadGroupPortraitOK(this);
				CinTracer tracer = CinClient.getTracer();
				if (tracer instanceof CinDebugTracer) {
					((CinDebugTracer) tracer)
							.info("####OnUploadGroupPortraitOK ");
				}
				break;
			}
			case 8: {
				Event.onDissolutionGroupOK(this);
				CinTracer tracer = CinClient.getTracer();
				if (tracer instanceof CinDebugTracer) {
					((CinDebugTracer) tracer).info("####onDissolutionGroupOK ");
				}
				break;
			}
			// Answers changeGroupManager. Only the version from header 21 is read.
			case 22: {

				if (transaction.response().containsHeader((byte) 21)) {
					groupVersion = transaction.response()
							.getHeader((byte) 21).getInt64();
					CinTracer tracer = CinClient.getTracer();
					if (tracer instanceof CinDebugTracer) {
						((CinDebugTracer) tracer)
								.info("####EVENT_UPDATEGROUPMANAGER Version:"
										+ groupVersion);
					}
				}
				Event.OnChangeGroupManagerOK(this);
				CinTracer tracer = CinClient.getTracer();
				if (tracer instanceof CinDebugTracer) {
					((CinDebugTracer) tracer).info("####EVENT_NOTPERMISSION ");
				}
				break;
			}
			// Each body string is parsed with Long.valueOf, so a non-numeric body throws
			// NumberFormatException out of this handler.
			case 34: {

				List<Long> ids = new ArrayList<>();
				for (CinBody body : transaction.response().getBodys()) {
					ids.add(Long.valueOf(body.getString()));
				}
				Event.onGetGroupIdsOk(ids);
				CinTracer tracer = CinClient.getTracer();
				if (tracer instanceof CinDebugTracer) {
					((CinDebugTracer) tracer)
							.info("  EVENT_GETGROUPMEMBERS "
									+ " ++++++++OK :");
				}
				break;
			}
			// Reads nothing from the reply.
			case 21: {

				CinTracer tracer = CinClient.getTracer();
				if (tracer instanceof CinDebugTracer) {
					((CinDebugTracer) tracer).info("####EVENT_JOINGROUP ok ");
				}
				Event.OnJionGroupOk(this);
				break;
			}
			// Only fields whose header is present are overwritten. Missing ones keep their earlier
			// values.
			case 20: {
				CinTracer tracer = CinClient.getTracer();
				if (tracer instanceof CinDebugTracer) {
					((CinDebugTracer) tracer)
							.info("####EVENT_GETGROUPBASICINFO ok ");
				}
				// These defaults are what the callback gets when the matching header is missing.
				String topic = "";// 群名称
				long groupMemberMask = -1;// 用户在此群信息类型
				long member_id = -1;// 用户自己的id
				if (transaction.response().containsHeader((byte) 23)) {
					topic = transaction.response()
							.getHeader((byte) 23).getString();
				}

				if (transaction.response().containsHeader((byte) 7)) {
					this.groupFlag = transaction.response()
							.getHeader((byte) 7).getInt64();
				}

				if (transaction.response().containsHeader((byte) 10)) {
					groupMemberMask = transaction.response()
							.getHeader((byte) 10).getInt64();
				}
				if (transaction.response().containsHeader((byte) 18)) {
					member_id = transaction.response()
							.getHeader((byte) 18).getInt64();
				}

				if (transaction.response().containsHeader((byte) 19)) {
					groupMaxMember = transaction.response()
							.getHeader((byte) 19).getInt64();
				}

				if (transaction.response().containsHeader((byte) -5)) {
					isPublishGroup = transaction.response().getHeader2int64(
							(byte) -5);
				}
				if (transaction.response().containsHeader((byte) 22)) {
					groupPortrait = transaction.response().getHeader2int64(
							(byte) 22);
				}
				// The topic is passed to the callback but not stored in groupTopic.
				Event.OnGetGroupBasicInfoOk(this, topic, groupMemberMask,
						member_id);
				break;
			}
			// Reads nothing from the reply.
			case 35:
				this.Event.checkUserInGroupOK();
				break;

			// Codes not listed here, such as 65 from initializeGroupACKSPackage, are acknowledged
			// without any callback.
			default:

				break;
			}

		} else {
			// Code -123 means a join failure only for event 21. Every other event, not just
			// manager changes, is reported through OnChangeGroupManagerNotPermission.
			// A creation request has no event header; its failures go to the creation callback.
			if (transaction.request().Event == null) {
				onSendFailed(transaction);
				return;
			}
			// For example a -123 reply to updateGroupTopic reports
			// OnChangeGroupManagerNotPermission.
			boolean fail = transaction.response().isResponseCode((byte) -123);
			if (fail) {
				byte[] requestV = transaction.request().Event.getValue();
				if (requestV[0] == 21) {
					Event.OnJionGroupFailed(this, -123L);
				} else {
					Event.OnChangeGroupManagerNotPermission(this);
					CinTracer tracer = CinClient.getTracer();
					if (tracer instanceof CinDebugTracer) {
						((CinDebugTracer) tracer)
								.info("####EVENT_NOTPERMISSION ");
					}
				}

			} else {

				boolean notfound = transaction.response().isResponseCode(
						(byte) -124);

				// Each -124 case is checked independently. A -124 reply to an event not listed
				// below, such as 7, reaches no callback at all.
				if (notfound) {
					if (transaction.request().Event.getValue()[0] == 4) {
						Event.OnGroupDestroyed(this);
						CinTracer tracer = CinClient.getTracer();
						if (tracer instanceof CinDebugTracer) {
							((CinDebugTracer) tracer)
									.info("####OnGroupDestroyed ");
						}
					}

					if (transaction.request().Event.getValue()[0] == 20) {
						Event.OnGetGroupBasicInfoOk(this);
						CinTracer tracer = CinClient.getTracer();
						if (tracer instanceof CinDebugTracer) {
							((CinDebugTracer) tracer)
									.info("####OnGetGroupBasicInfoNotExist ");
						}
					}

					// A -124 reply with event code 2, which takeGroupPortrait sends, reports
					// OnTakeGroupPortraitNotExist.
					if (transaction.request().Event.getValue()[0] == 2) {
						Event.OnTakeGroupPortraitNotExist(this);
						CinTracer tracer = CinClient.getTracer();
						if (tracer instanceof CinDebugTracer) {
							((CinDebugTracer) tracer)
									.info("####OnTakeGroupPortraitNotExist ");
						}
					}

					if (transaction.request().Event.getValue()[0] == 35) {
						Event.checkUserInGroupNoExist();
						CinTracer tracer = CinClient.getTracer();
						if (tracer instanceof CinDebugTracer) {
							((CinDebugTracer) tracer)
									.info("####OnTakeGroupPortraitNotExist ");
						}
					}

					if (transaction.request().Event.getValue()[0] == 21) {
						Event.OnJionGroupFailed(this, -124L);
						CinTracer tracer = CinClient.getTracer();
						if (tracer instanceof CinDebugTracer) {
							((CinDebugTracer) tracer)
									.info("####OnJOINGROUPNotExist ");
						}
					}

					if (transaction.request().Event.getValue()[0] == 22) {
						Event.OnChangeGroupManagerFailed(this);
						CinTracer tracer = CinClient.getTracer();
						if (tracer instanceof CinDebugTracer) {
							((CinDebugTracer) tracer)
									.info("####EVENT_UPDATEGROUPMANAGER ");
						}
					}

				} else {
					// Any code other than -128, -123 or -124 is treated like a failed send.
					onSendFailed(transaction);
				}

			}
		}
	}

	/**
	 * Shared failure handler for unhandled error replies, timeouts and unsent requests. The
	 * request's method and Event value select the callback.
	 */
	@Override
	public void onSendFailed(CinTransaction transaction) {
		// As in onResponseReceived, the portrait fetch is caught before the switch so that its
		// code 2 does not report OnInviteBuddyFailed.
		if (transaction.request().isMethod((byte) 15)) {
			Event.OnTakeGroupPortraitFailed(this);
			return;
		}
		if (transaction.request().Event == null) {
			Event.OnGroupCreateFailed(this);
			return;
		}
		byte[] requestV = transaction.request().Event.getValue();
		CinTracer tracer = CinClient.getTracer();
		// Only the first byte of the Event value selects the case, and codes not listed reach no
		// callback.
		switch (requestV[0]) {
		case -127:
			Event.getGroupOffline4PackageFailed();
			break;
		case 49:
			Event.OnInitializeFailed(this);
			break;
		case 4:
			if (tracer instanceof CinDebugTracer) {
				((CinDebugTracer) tracer).info("####OnInitializeFailed groupid:"
						+ _peerId);
			}
			Event.OnInitializeFailed(this);
			break;
		case 2:
			Event.OnInviteBuddyFailed(this);
			break;
		case 3:
			// A request with header 18 came from kickBuddyOut, and one without it came from
			// quitGroup.
			if (transaction.request().containsHeader((byte) 18)) {
				Event.OnKickBuddyOutFailed(this);
			} else {
				Event.OnQuitGroupFailed(this);
			}
			break;
		case 6:
			Event.OnInviteGroupMemberSetInfoFailed(this);
			break;
		case 10:
			Event.OnUploadGroupPortraitFailed(this);
			break;
		case 7:
			Event.OnUpdateGroupMemberInfoFailed(this);
			break;
		case 8:
			Event.onDissolutionGroupFailed(this);
			break;
		case 9:
			Event.onUpdateGroupmemberMaskFailed(this);
			break;
		case 1:
			// Only the first matching header picks a callback, so a failed topic update that also
			// carried a video id reports only OnGroupTopicUpdateFailed.
			if (transaction.request().containsHeader((byte) 23)) {
				Event.OnGroupTopicUpdateFailed(this);
			} else if (transaction.request().containsHeader((byte) 22)) {
				Event.OnGroupPortraitUpdateFailed(this);
			} else if (transaction.request().containsHeader((byte) 5)) {
				Event.OnGroupVideoIdFailed(this);
			}
			// Runs for every code-1 failure, after any specific callback above.
			Event.updateGroupMaxNumberFailed();

			break;

		case 21:
			if (tracer instanceof CinDebugTracer) {
				((CinDebugTracer) tracer).info("####EVENT_JOINGROUP Failed");
			}
			// The code comes from the response: a -124 reply gives -124, a -127 reply gives -127,
			// and any other case gives 0.
			long failCode = transaction.response().isResponseCode((byte) -124) ? -124L
					: transaction.response().isResponseCode((byte) -127) ? -127L
							: 0;
			Event.OnJionGroupFailed(this, failCode);
			break;
		case 22:
			if (tracer instanceof CinDebugTracer) {
				((CinDebugTracer) tracer)
						.info("####EVENT_CHANGEGROUPMANAGERFIALD Failed");
			}
			Event.OnChangeGroupManagerFailed(this);
			break;
		case 20:
			if (tracer instanceof CinDebugTracer) {
				((CinDebugTracer) tracer)
						.info("####EVENT_GETGROUPBASICINFO Failed");
			}
			Event.OnGetGroupBasicInfoFailed(this);
			break;
		case 34:
			this.Event.onGetGroupIdsFailed();
			break;
		case 35:
			this.Event.checkUserInGroupFailed();
			break;
		default:
			break;
		}

	}

	@Override
	public void onTimeout(CinTransaction transaction) {
		// A timeout is reported exactly like a failed send.
		onSendFailed(transaction);

	}

	public long getGroupMemberInfoVersion() {
		return groupMemberInfoVersion;
	}

	public void setGroupMemberInfoVersion(long groupMemberInfoVersion) {
		this.groupMemberInfoVersion = groupMemberInfoVersion;
	}

	public long getGroupInfoVersion() {
		// Backed by _groupInfoVersion, which only a case-49 type-1 section sets. There is no
		// setter.
		return _groupInfoVersion;
	}

	public long getGroupMembersVersion() {

		return groupMembersVersion;
	}

	public void setGroupMembersVersion(long groupMembersVersion) {
		this.groupMembersVersion = groupMembersVersion;
	}

	public void takeGroupPortrait() {

		// Uses method 15 instead of 16. Success returns the raw body bytes through
		// OnTakeGroupPortraitOK.
		CinRequest request = new CinRequest((byte) 15);
		request.addHeader(new CinHeader((byte) 13, (byte) 2));
		request.addHeader(getPeerHeader());
		_client.createTransaction(request, this).sendRequest();

	}

}
