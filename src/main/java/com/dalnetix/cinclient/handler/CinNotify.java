/*
 * Routes incoming server notifications, identified by the first byte of each request's Event
 * value, to the matching callback on a shared CinClientEvent, and keeps the local social tables in
 * step with social events. receive acknowledges the request, reads the headers and bodies needed
 * for that type, and either calls an event method directly or hands the task to a small private
 * helper. A separate group of public static methods (topic deletion, attentive notices, new-topic
 * notices) writes to the social content providers and signals the main process through CoreService
 * and the app broadcast. All state is static: initialize must set clientEvent before any
 * notification arrives, and UserId records the user of the latest attentive notice.
 */
package com.dalnetix.cinclient.handler;

import android.content.ContentResolver;
import android.os.Bundle;

import com.dalnetix.aidl.CinSocketProxy;
import com.dalnetix.cinclient.CinClient;
import com.dalnetix.cinclient.CinClientEvent;
import com.dalnetix.cinclientsocial.CinDebugTracer;
import com.dalnetix.cinclientsocial.CinTracer;
import com.dalnetix.cinclient.dialog.ICBCNotify;
import com.dalnetix.cinclient.service.IMLog;
import com.dalnetix.cinclient.service.contact.ContactIMSerciceTypeInfo;
import com.dalnetix.cinclient.service.contact.FriendBodyInfo;
import com.dalnetix.cinclient.service.contact.UrapportBuddy;
import com.dalnetix.cinclient.service.entity.VisitingCard;
import com.dalnetix.cinclient.socket.CinSocket;
import com.dalnetix.cinclientsocial.brokers.social.SocialBodyUtil;
import com.dalnetix.cintransaction.cinmessage.CinBody;
import com.dalnetix.cintransaction.cinmessage.CinHeader;
import com.dalnetix.cintransaction.cinmessage.CinMessage;
import com.dalnetix.cintransaction.cinmessage.CinMessageReader;
import com.dalnetix.cintransaction.cinmessage.CinRequest;
import com.dalnetix.cinclient.CinHelper;
import com.obvalin.teatalk.application.CoreContext;
import com.obvalin.teatalk.application.RCSAppContext;
import com.obvalin.teatalk.core.worker.social.SocialContentGetInfoParser;
import com.obvalin.teatalk.database.dao.UserAccountDAO;
import com.obvalin.teatalk.database.dao.social.SocialCommentDAO;
import com.obvalin.teatalk.database.dao.social.SocialNewTopicNotifyDAO;
import com.obvalin.teatalk.database.dao.social.SocialNotifyCommentDAO;
import com.obvalin.teatalk.database.dao.social.SocialTopicDAO;
import com.obvalin.teatalk.database.dao.social.SocialTopicInfoDAO;
import com.obvalin.teatalk.model.NewTopicUserIdBean;
import com.obvalin.teatalk.model.UserAccount;
import com.obvalin.teatalk.model.social.BaseComment;
import com.obvalin.teatalk.model.social.SocialAt;
import com.obvalin.teatalk.model.social.SocialComment;
import com.obvalin.teatalk.model.social.SocialDeleteComment;
import com.obvalin.teatalk.model.social.SocialDeletePraise;
import com.obvalin.teatalk.model.social.SocialPraise;
import com.obvalin.teatalkavsdk.guagua.database.provider.user.DBUserProvider;
import com.obvalin.teatalkavsdk.service.CoreService;

import java.util.ArrayList;
import java.util.LinkedList;

public class CinNotify {
	public static final byte SayHi = 0x20;
	public static final byte NotifySayHi = 0x21;
	/**
	 * Set by initialize and read by every dispatch branch, so receive throws NullPointerException
	 * on almost every type if initialize has not run first.
	 */
	private static CinClientEvent clientEvent;

	// 删除消息
	public static final byte Notify_revokeMessage = 0x2A;

	/**
	 * Must be called once before receive; it keeps the client's event sink for all later
	 * notifications.
	 */
	public static void initialize(CinClient client) {
		clientEvent = client.getEvent();
	}

	/**
	 * 按通知类型分发收到的通知请求
	 * 
	 * @param request
	 */
	public static void receive(CinRequest request, CinSocket cinSocket) {
		// The first byte of the Event header picks the branch, e.g. an Event value starting with
		// 0x41 goes to the add-friend case.
		CinTracer tracer = CinClient.getTracer();
		byte type = request.Event.getValue()[0];

		IMLog.logInFile("test==login"," notify receive : " + type);
		// ICBC 消息以外的通知先直接回复
		if (type != (byte) 0xFF && cinSocket != null) {
			// Every type except 0xFF is answered with 0x80 right away, before its payload is read,
			// so a later parsing exception in a branch does not stop the acknowledgement; 0xFF is
			// answered further down, and only when its content passes isIcbcNotifyValid.
			cinSocket.getManager().create(request, null).sendResponse((byte) 0x80);
		}
		// Debug lines below are written only when the tracer is the debug implementation.
		final boolean DODEBUG = tracer instanceof CinDebugTracer;
		if (DODEBUG) {
			tracer.info("####Notify_receive type=" + type);
		}
		switch (type) {
		case (byte) 0xFF:
			// 处理结果--客户端中转
			ICBCNotify icUpdate = new ICBCNotify();
			// 透传userid
			if (request.containsHeader((byte) 1)) {
				if (DODEBUG) {
					tracer.info("####Notify_ICBCMessage From:"
							+ request.getHeader((byte) 1)
									.getInt64());
				}
				icUpdate.setUserId(request.getHeader(
						(byte) 1).getInt64());
			}
			if (DODEBUG) tracer.info("####Notify_ICBCMessage body:" + request.getBody());
			if (DODEBUG) tracer.info("####Notify_ICBCMessage bodys:" + request.getBodys());
			// Multiple bodies take priority; the single body is used only when getBodys returns
			// null, so data may be empty when neither is present.
			ArrayList<CinBody> cibs = request.getBodys(); 
	        ArrayList<byte[]> data = new ArrayList<byte[]> ();
	        if(cibs != null) {
	        	for(int i=0; i<cibs.size(); i++) {
                    data.add(cibs.get(i).getValue());
	        	}
	        } else if(request.getBody() != null) {
	        	data.add(request.getBody().getValue());
	        }
			icUpdate.setICBCMessage(data);
			// 只对有效的 ICBC 消息回复
			if (isIcbcNotifyValid(icUpdate) 
					&& CinSocketProxy.cinSocket != null ) {
					// This reply goes through the socket held by CinSocketProxy rather than the
					// cinSocket argument, and the event is still dispatched below whether or not a
					// reply was sent.
					CinSocketProxy.cinSocket.getManager().create(request, null).sendResponse((byte)0x80);
			 }
			clientEvent.notifyICBCMessage(icUpdate);
			break;

		// Add-friend request: header 1 is the friend's id, header 23 the verification text, and
		// header 6 is passed as a separate value that stays -1 when absent.
		case 0x41:
			FriendBodyInfo friendInfo = new FriendBodyInfo();

			if (request.containsHeader((byte) 1)) {

				friendInfo.setUserId(request
						.getHeader((byte) 1).getInt64());
			}
			if (request.containsHeader((byte) 23)) {

				friendInfo.setVerifyMsg(request.getHeader(
						(byte) 23).getString());
			}
			long userId = -1;
			if (request.containsHeader((byte) 6)) {
				userId = request.getHeader((byte) 6).getInt64();
			}
			clientEvent.notifyAddFriend(friendInfo, userId);
			break;
		// Agree-add-friend also copies version (header 21), friend type (header 10) and local name
		// (header 23) when present; each setter runs only if its header exists.
		case 0x42:
			FriendBodyInfo friendInfo1 = new FriendBodyInfo();
			if (request.containsHeader((byte) 1)) {

				friendInfo1.setUserId(request
						.getHeader((byte) 1).getInt64());
			}
			if (request.containsHeader((byte) 21)) {

				friendInfo1.setVersion(request.getHeader((byte) 21)
						.getInt64());
			}
			if (request.containsHeader((byte) 10)) {
				friendInfo1.setFriendTypeInfo(request.getHeader(
						(byte) 10).getInt64());
			}

			if (request.containsHeader((byte) 23)) {

				friendInfo1.setLocalname(request.getHeader(
						(byte) 23).getString());
			}

			long userId1 = -1;
			if (request.containsHeader((byte) 6)) {
				userId1 = request.getHeader((byte) 6).getInt64();
			}

			clientEvent.notifyAgreeAddFriend(friendInfo1, userId1);
			break;
		// Delete-friend carries only the friend id and version, plus header 6 defaulting to -1 as
		// in the cases above.
		case 0x43:
			FriendBodyInfo friendInfo2 = new FriendBodyInfo();
			if (request.containsHeader((byte) 1)) {

				friendInfo2.setUserId(request
						.getHeader((byte) 1).getInt64());
			}

			if (request.containsHeader((byte) 21)) {

				friendInfo2.setVersion(request.getHeader((byte) 21)
						.getInt64());
			}

			long userId2 = -1;
			if (request.containsHeader((byte) 6)) {
				userId2 = request.getHeader((byte) 6).getInt64();
			}
			clientEvent.notifyDeleteFriend(friendInfo2, userId2);
			break;

		// Topic notifications are forwarded as the raw serialized request so the receiving side
		// does its own parsing.
		case 0x72:
			request.getHeader((byte) 22).getInt64();
			clientEvent.onNewTopicReceived(request.toBytes());
			break;
		case 0x76:
			clientEvent.onDeleTopicRecivied(request.toBytes());
			break;
		case 0x16:
			handleContactsVersionUpdate(request);
			break;
		case 0x17:
			handleBlockListUpdate(request);
			break;
		// System notice: the sender id and body text are required, and header 5's raw bytes are
		// optional, passed as null when missing.
		case 0x3F:
			clientEvent.systemNotify(
					request.From.getInt64(),
					request.getBody().getString(),
					request.containsHeader((byte) 5) ? request
							.getHeader((byte) 5).getValue()
							: null);
			break;
		case 0x61:
			// Card version defaults to 0 and the card stays null without a body, so the callback
			// can receive (userId, null) when only a version change is signalled.
			long version = 0;
			VisitingCard vgs = null;
			if (request.containsHeader((byte) 21)) {
				version = request.getHeader((byte) 21).getInt64();
			}
			
			if (request.getBody() != null) {
				CinMessage cc = CinMessageReader.parse(request.getBody()
						.getValue());
				vgs = new VisitingCard(cc);
				vgs.setVisitingCardVersion(version);
			}
			long userId3 = -1;
			if (request.containsHeader((byte) 1)) {
				userId3 = request.getHeader((byte) 1).getInt64();
			}
			clientEvent.onUserCardVersionChange(userId3, vgs);
			break;

		// SayHi and the 0x21 case below match the two public constants; 0x21 only forwards the
		// sender id as an agreement.
		case SayHi:
			handleSayHi(request);
			break;

		case (byte) 0x21:
			long fromAgree = request.From.getInt64();
			clientEvent.notifySayHiAgree(fromAgree);
			break;

		// 公众服务变更
		case 0x4a:
			// Header 1 gives the user id and header 11 the mobile number, each copied only when
			// present.
			ContactIMSerciceTypeInfo imTypeInfo = new ContactIMSerciceTypeInfo();

			if (request.containsHeader((byte) 1)) {
				imTypeInfo.setUserId(request.getHeader((byte) 1).getInt64());
			}

			if (request.containsHeader((byte) 11)) {
				imTypeInfo.setMobileNo(request.getHeader((byte) 11).getInt64());
			}
			clientEvent.notifyContactIMServiceOpen(imTypeInfo);
			break;
		// 号码变更
		case 0x4b:

			// Header values for this type are only logged in debug builds; no event is raised.
			if (request.containsHeader((byte) 1)) {
				long userIdn = request.getHeader((byte) 1).getInt64();
				if (DODEBUG) {
					tracer.info("####Notify_Modify_MobileNo userid:" + userIdn);
				}
			}

			if (request.containsHeader((byte) 11)) {
				request.getHeader((byte) 11).getInt64();
				if (DODEBUG) {
					tracer.info("####Notify_Modify_MobileNo mobileNo:-1");
				}
			}
			break;

		case 0x44:
			if (DODEBUG) {
				tracer.info("####Notify_GetFriendBatchNotify");
			}
			// Each body is a nested message parsed into its own FriendBodyInfo, keeping body order
			// in the list; header 21 supplies the size passed with the list.
			LinkedList<FriendBodyInfo> friendList = new LinkedList<FriendBodyInfo>();

			if (request.getBodys() != null && request.getBodys().size() > 0) {
				System.out
						.println("sdk,Notify_GetFriendBatchNotify,respones ok,body size :"
								+ request.getBodys().size());
				for (CinBody friend : request.getBodys()) {

					CinMessage imsg = CinMessageReader
							.parse(friend.getValue());

					FriendBodyInfo info = new FriendBodyInfo(imsg);

					friendList.add(info);

				}
			}
			long resultSize = request.getHeader((byte) 21).getInt64();
			clientEvent.notifyGetFriendBatchList(friendList, resultSize);
			break;

		// 门户
		case (byte) 0x18:

			// The body is a nested message describing the contact who added this user; name and
			// portrait are taken from it.
			long userUraport = request.From.getInt64();

			UrapportBuddy urapportInfo = new UrapportBuddy(
					CinMessageReader.parse(request.getBody().getValue()));
			String name_step;
			name_step = urapportInfo.getName();
			long avatarkey = -1;
			// The portrait sequence is split on ';' and its first field becomes the avatar key,
			// e.g. "4711;x" gives 4711; a null sequence or a non-numeric field leaves -1.
			try {
				String avatarkeyTmp;
				avatarkeyTmp = urapportInfo.getPortraitSequence();
				String str[] = avatarkeyTmp.split(";");
				avatarkey = Long.valueOf(str[0]);
			} catch (Exception e2) {

			}

			clientEvent.notifyAddedContactByOthers(userUraport, avatarkey,
					name_step);

			break;

		// All three portrait actions share header parsing, and the type byte is passed on to pick
		// the callback.
		case 0x30:
		case 0x31:
		case 0x32:
			handlePortraitAction(type, request);
			break;

		case 0x71:
			clientEvent.onAttentiveReceived(request.toBytes());
			break;

		default:
			break;

		}

	}

	/**
	 * Shared static state: overwritten with the acting user's id by each recognised type in
	 * onAttentiveReceived.
	 */
	public static long UserId = 0;

	/**
	 * Order matters: the UI is told first with topic id and user, then both the topic row and its
	 * info row are deleted, then a single-topic broadcast with action code 3 is sent.
	 */
	public static void onDeleTopicRecivied(long userId, long deletetid) {
        Bundle bundle = new Bundle();
        bundle.putLong("TOPIC_ID", deletetid);
        bundle.putLong("user_id", userId);
        CoreContext.getInstance().getSettingManager().getUserSetting().setNewSocialNotify(true);
        CoreService.sendToMain("NOTIFY_SOCIAL_DELETE_TOPIC", 1048579, bundle);
        SocialTopicDAO.delete((CoreContext.getInstance().getContext().getContentResolver()), deletetid);
        SocialTopicInfoDAO.delete(CoreContext.getInstance().getContext().getContentResolver(), deletetid);
        sendSingleTopicChanged(deletetid, 3);
	}

	/**
	 * Packs the topic id and action code into a Bundle and sends it as the single-topic-changed
	 * broadcast.
	 */
	private static void sendSingleTopicChanged(long tid, int action) {
		Bundle data = new Bundle();
		data.putLong("TOPIC_ID", tid);
		data.putInt("TOPIC_OPER", action);
		RCSAppContext.getInstance().getBroadcast()
				.sendBroadcast("NOTIFY_SDK_SOCIAL_SINGLE_TOPIC_CHANGED", 1048581, data);
	}

	/*
	 * 同步好友黑名单
	 */
	private static void handleBlockListUpdate(CinRequest request) {

		// Header 21 holds the new block-list version and is read without a presence check.
		clientEvent.notifyBlockListUpdated(request.getHeader(
				(byte) 21).getInt64());

	}

	/*
	 * 更新好友列表版本
	 */
	private static void handleContactsVersionUpdate(CinRequest request) {

		// Header 21 holds the new contacts version, read the same way as in handleBlockListUpdate.
		clientEvent.notifyContactsVersionUpdated(request.getHeader(
				(byte) 21).getInt64());

	}

	/*
	 * 打招呼
	 */
	private static void handleSayHi(CinRequest request) {

		// The sender id comes from the From field; the other values come from headers 22, 23, 10
		// and the body.
		long userId = request.From.getInt64();
		long id = -1L;
		// Header 22 is a ';'-separated string whose first field is the id, e.g. "88;abc" gives 88;
		// a missing header or non-numeric field leaves -1.
		try {
			id = Long.valueOf((request.getHeader((byte) 22)
					.getString()).split(";")[0]);
		} catch (Exception e) {
		}
		String tmp = null;
		if (request.getHeader((byte) 23) != null)
			tmp = request.getHeader((byte) 23).getString();
		String dh = request.getBody().getString();

		// The first byte of header 10 selects the greeting source: 1 search, 2 note, 3 location, 4
		// shake; any other value raises no event.
		byte rtStyle = (request.getHeader((byte) 10).getValue())[0];
		switch (rtStyle) {
		case 1:
			clientEvent.notifySearchSayHi(userId, id, tmp, dh);
			break;

		case 2:
			clientEvent.notifyNewNoteSayHi(userId, id, tmp, dh);
			break;

		case 3:
			// Only location greetings read header 18, with an empty string when it is absent.
			String location = request.getHeader((byte) 18) != null ? request
					.getHeader((byte) 18).getString() : "";
			clientEvent.notifyLocationSayHi(userId, id, tmp, dh, location);
			break;

		case 4:
			clientEvent.notifyNewShakeSayHi(userId, id, tmp, dh);
			break;
		}

	}

	/*
	 * 头像操作 0x30(48):喜欢 0x31(49):亲亲 0x32(50):评论
	 */
	private static void handlePortraitAction(byte type, CinRequest request) {

		// Headers 22, 6 and 23 are read without presence checks for all three actions.
		long userId = request.From.getInt64();

		long topicId = request.getHeader((byte) 22).getInt64();
		long datetime = request.getHeader((byte) 6)
				.getInt64();
		String strValue = request.getHeader((byte) 23)
				.getString();
		switch (type) {
		// 喜欢
		case 0x30:
			clientEvent.notifyLikePortrait(userId, topicId, strValue, datetime);
			break;

		// 亲亲
		case 0x31:
			clientEvent.notifyKissPortrait(userId, topicId, strValue, datetime);
			break;

		// 评论
		case 0x32:
			clientEvent
					.notifyRemarkPortrait(userId, topicId, strValue, datetime);
			break;

		}
	}

	/**
	 * 接收关注通知
	 */
	public static void onAttentiveReceived(int type, long sid,
			long updateversion, ArrayList<CinBody> bodys) {
		// The first body holds the topic message, from which header 18 gives the topic id and
		// header 21 the portrait version; types 2 to 5 also need a second body holding the comment
		// itself.
		CinMessage cinMsg = CinHelper.parseMsgFromBody(bodys.get(0));

		long topicId = cinMsg.getHeader((byte) 18).getInt64();
		long portraitVersion = cinMsg.getHeader((byte) 21).getInt64();

		BaseComment comment = null;
		long userId = 0;
		long nKey = 0;
		// Locks on the same interned string literal as saveTopicComment, so topic parsing and
		// comment insertion never overlap with each other.
		synchronized ("SocialCommentDAO") {
			SocialBodyUtil.topicParser(
					new SocialContentGetInfoParser(topicId), cinMsg);
		}
		switch (type) {
		case 1:// 关注
			comment = new SocialAt();
			for (CinHeader h : cinMsg.getHeaders()) {
				switch (h.getType()) {
				case 1:
					((SocialAt) comment).userId = h.getInt64();
					break;
				case 18:
					((SocialAt) comment).topicId = h.getInt64();
					break;
				case 6:
					((SocialAt) comment).dateTime = h.getInt64();
					break;
				default:
					break;
				}
			}
			((SocialAt) comment).topicId = topicId;
			((SocialAt) comment).commentId = System.currentTimeMillis() * -1;
			// The type-1 record gets no server id, so commentId is the current time in
			// milliseconds negated, e.g. 1500 ms gives -1500; the topic id from the loop is
			// replaced by the one from the first body.
			userId = ((SocialAt) comment).userId;
			UserId = userId;
			nKey = ((SocialAt) comment).commentId;
			saveTopicComment(topicId, portraitVersion, comment);
			break;
		case 2:
			// 评论
			cinMsg = CinHelper.parseMsgFromBody(bodys.get(1));
			comment = new SocialComment();

			((SocialComment) comment).topicId = topicId;
			((SocialComment) comment).commentId = cinMsg.getHeader((byte) 22).getInt64();
			((SocialComment) comment).from = cinMsg.getHeader((byte) 1).getInt64();
			// Header 2 is optional here; without it the comment is recorded as addressed to -1.
			if(cinMsg.getHeader((byte) 2) != null) {
                ((SocialComment) comment).to = cinMsg.getHeader(
                                (byte) 2).getInt64();
            } else {
                ((SocialComment) comment).to = -1;
            }
			((SocialComment) comment).dateTime = cinMsg
					.getHeader((byte) 6).getInt64();
			((SocialComment) comment).content = cinMsg.getBody().getString();

			userId = ((SocialComment) comment).from;
			UserId = userId;
			nKey = ((SocialComment) comment).commentId;
			saveTopicComment(topicId, portraitVersion, comment);
			break;
		case 3:// 喜欢
			cinMsg = CinHelper.parseMsgFromBody(bodys.get(1));
			comment = new SocialPraise();

			((SocialPraise) comment).topicId = topicId;
			((SocialPraise) comment).commentId = cinMsg.getHeader((byte) 22).getInt64();
			((SocialPraise) comment).userId = cinMsg.getHeader((byte) 1).getInt64();
			((SocialPraise) comment).dateTime = cinMsg
					.getHeader((byte) 6).getInt64();

			userId = ((SocialPraise) comment).userId;
			UserId = userId;
			nKey = ((SocialPraise) comment).commentId;
			saveTopicComment(topicId, portraitVersion, comment);
			break;
		// Deleted comments are parsed like new ones but not passed to saveTopicComment; they still
		// reach the notify table below.
		case 4:// 删除评论
			cinMsg = com.dalnetix.cinclient.CinHelper.parseMsgFromBody(bodys.get(1));
			comment = new SocialDeleteComment();

			((SocialDeleteComment) comment).topicId = topicId;
			((SocialDeleteComment) comment).commentId = cinMsg.getHeader(
					(byte) 22).getInt64();
			((SocialDeleteComment) comment).from = cinMsg.getHeader(
					(byte) 1).getInt64();
			if (cinMsg.getHeader((byte) 2) != null) {
				((SocialDeleteComment) comment).to = cinMsg.getHeader((byte) 2).getInt64();
			} else {
				((SocialDeleteComment) comment).to = -1;
			}
			((SocialDeleteComment) comment).dateTime = cinMsg
					.getHeader((byte) 6).getInt64();
			((SocialDeleteComment) comment).content = cinMsg.getBody()
					.getString();
			userId = ((SocialDeleteComment) comment).from;
			UserId = userId;
			nKey = ((SocialDeleteComment) comment).commentId;
			// Types 1 to 3 have already written to the topic tables by this point; types 4 and 5
			// only reach the shared steps below.
			break;
		case 5:// 取消喜欢
			cinMsg = com.dalnetix.cinclient.CinHelper.parseMsgFromBody(bodys.get(1));
			comment = new SocialDeletePraise();

			((SocialDeletePraise) comment).topicId = topicId;
			((SocialDeletePraise) comment).commentId = cinMsg.getHeader((byte) 22).getInt64();
			((SocialDeletePraise) comment).userId = cinMsg.getHeader((byte) 1).getInt64();
			((SocialDeletePraise) comment).dateTime = cinMsg
					.getHeader((byte) 6).getInt64();

			userId = ((SocialDeletePraise) comment).userId;
			UserId = userId;
			nKey = ((SocialDeletePraise) comment).commentId;
			
			// 同一个朋友连续喜欢，取消，再喜欢，会引发数据库不一致问题
            BaseComment last_cmt = SocialCommentDAO.findBaseComment(topicId, ((SocialDeletePraise) comment).userId);           
            // If the stored latest record for this topic and user already has the same type as
            // this un-like, the method returns before saving or notifying, so a repeated un-like
            // does not produce a second notice.
            if(last_cmt != null && last_cmt.type == ((SocialDeletePraise) comment).type) {
               return;
            }
			
			break;
		default:
			break;
		}
		// For an unrecognised type, comment is still null here and is passed as null to both the
		// save and the notification manager.
		saveNotifyComment(comment);
        CoreContext.getInstance().mSocialContentNotificationManager.notify(comment);
		
		Bundle bundle = new Bundle();
        bundle.putLong("TOPIC_ID", topicId);
        // KEY is the comment id (or the negative time-based id for type 1) and falls back to 0
        // when no comment was built.
        bundle.putLong("KEY", comment != null ? nKey : 0);
        bundle.putLong("user_id", userId);
		CoreContext.getInstance().getSettingManager().getUserSetting().setNewSocialNotify(true);
        CoreService.sendToMain("NOTIFY_SOCIAL_NEW_NOTIFY", 1048579);
        CoreService.sendToMain("NOTIFY_SOCIAL_AT_RECEIVED", 1048579, bundle);
	}
	
	/**
	 * Writes one notice row under its own string lock, after making sure the active user's
	 * database is open.
	 */
	private static void saveNotifyComment(BaseComment comment) {
		synchronized ("SocialNotifyCommentDAO") {
			// The user database helper is bound to the active account's id before the write; if
			// that fails the error is printed and the insert still runs.
			UserAccount curUserAccount = UserAccountDAO.getActiveUser(CoreContext
					.getInstance().getContext().getContentResolver());
			try {
				((DBUserProvider) CoreContext.getInstance().getProver(
						"com.obvalin.teatalkavsdk.guagua.user"))
						.initDBUserHelper(
								CoreContext.getInstance().getContext(),
								curUserAccount.userId);
			} catch (Exception e) {
				e.printStackTrace();
			}
			// Re-establishes the active user in the core context before the DAO call.
			CoreContext.getInstance().initActiveUser();
			SocialNotifyCommentDAO
					.insertOrUpdateComment(
							CoreContext.getInstance().getContext()
									.getContentResolver(), comment);
		}
	}

	/**
	 * Runs under the same literal lock as the parser in onAttentiveReceived, and prepares the user
	 * database in the same way as saveNotifyComment.
	 */
	private static void saveTopicComment(long topicId, long portraitVersion,
			BaseComment comment) {
		synchronized ("SocialCommentDAO") {
			ContentResolver resolver = CoreContext.getInstance()
					.getContext().getContentResolver();
			UserAccount curUserAccount = UserAccountDAO.getActiveUser(CoreContext
					.getInstance().getContext().getContentResolver());
			try {
				((DBUserProvider) CoreContext.getInstance().getProver(
						"com.obvalin.teatalkavsdk.guagua.user"))
						.initDBUserHelper(
								CoreContext.getInstance().getContext(),
								curUserAccount.userId);
			} catch (Exception e) {
				e.printStackTrace();
			}
			CoreContext.getInstance().initActiveUser();

			// The topic's portrait version is updated first, then the comment row is inserted.
			SocialTopicDAO.update(resolver,
					topicId, portraitVersion);

			// insert data
			SocialCommentDAO.insert(
					CoreContext.getInstance().getContext()
							.getContentResolver(), comment);
		}
	}

	/**
	 * 接收新帖通知
	 */
	public static void onNewTopicReceived(long userid, long dataTime, String dataId) { 
		// Raises the new-topic flag in user settings before the stored notice row is replaced.
		CoreContext.getInstance().getSettingManager().getUserSetting()
				.setNewTopic(true);

		NewTopicUserIdBean bean = new NewTopicUserIdBean();
		bean.userid = String.valueOf(userid);
		bean.dateTime = String.valueOf(dataTime);
		ContentResolver resolver = CoreContext.getInstance().getContext()
				.getContentResolver();
		// Deleting first and then inserting keeps at most one stored new-topic notice, holding
		// only the latest user id and time as strings.
		SocialNewTopicNotifyDAO.delete(resolver);
		SocialNewTopicNotifyDAO.insert(CoreContext.getInstance()
				.getContext().getContentResolver(), bean);

		CoreService.sendToMain("NOTIFY_SOCIAL_NEW_TOPIC", 1048579);
	}

	/**
	 * Returns true only if the concatenated body text starts with 16, 18 or 22 before its first
	 * "##", e.g. "18##abc" passes and "17##abc" fails.
	 */
	private static boolean isIcbcNotifyValid(ICBCNotify icbcNotify){		
		try{
			icbcNotify.getUserId();         
			ArrayList<byte[]> icbcMessage = icbcNotify.getICBCMessage();
			// Null chunks are skipped and the others decoded and joined in order, so a field may
			// span bodies.
			StringBuilder sb = new StringBuilder();
			for (int i = 0; i < icbcMessage.size(); i++) {
				byte[] msg = icbcMessage.get(i);
				if (msg != null) {
					sb.append(uTF8GetString(msg, 0, msg.length));
				}				
			}
			String sData = sb.toString();
			// With no bodies the text is empty, Integer.valueOf fails on the empty first field,
			// and the catch returns false; any other non-numeric prefix ends the same way.
			String[] sDatas = sData.split("##");
			if(16 == (Integer.valueOf(sDatas[0]).intValue())
					|| 18 == (Integer.valueOf(sDatas[0]).intValue()) 
						|| 22 == (Integer.valueOf(sDatas[0]).intValue())) {
				return true;
			}
		}catch(Exception e) {
			e.printStackTrace();
		}		
		return false;

	}

	// UTF-8 解码, 遇到无效序列时改用默认编码
	public static String uTF8GetString(byte[] bytes, int offset, int len) {
		// One char per input byte is enough, since every decoded character consumes at least one
		// byte.
		char[] buf = new char[len];
		int i = offset;
		int o = 0;
		int end = offset + len;

		while (i < end) {
			// Masking with 0xFF turns the signed byte into 0 to 255, and its top four bits choose
			// the sequence length.
			int x = bytes[i] & 0xFF;

			// Top nibbles 0 to 7 are ASCII and copied as is; 12 and 13 start two-byte sequences,
			// 14 three-byte ones.
			switch (x >> 4) {
			case 0:
			case 1:
			case 2:
			case 3:
			case 4:
			case 5:
			case 6:
			case 7:
				i++;
				buf[o++] = (char) x;
				break;

			case 12:
			case 13:
				// Two-byte case, e.g. 0xC3 0xA9: (0x03 << 6) | 0x29 gives U+00E9.
				if (i + 2 <= end) {
					int b1 = bytes[i + 1];
					// The continuation byte stays signed, but the 0xC0 mask still reads its top
					// two bits correctly, since sign extension affects only bits above 7.
					if ((b1 & 0xC0) == 0x80) {
						buf[o++] = (char) ((x & 0x1F) << 6 | (b1 & 0x3F));
						i += 2;
						break;
					}
				}
				// A truncated sequence or a bad continuation byte abandons the partial result and
				// decodes the whole range with the platform default charset.
				return new String(bytes, offset, len);

			case 14:
				if (i + 3 <= end) {
					int b1 = bytes[i + 1];
					int b2 = bytes[i + 2];

					if ((b1 & 0xC0) == 0x80 && (b2 & 0xC0) == 0x80) {
						// Three-byte case, e.g. 0xE4 0xB8 0xAD: (0x4 << 12) | (0x38 << 6) | 0x2D
						// gives U+4E2D.
						buf[o++] = (char) ((x & 0xF) << 12 | (b1 & 0x3F) << 6 | (b2 & 0x3F));
						i += 3;
						break;
					}
				}
				return new String(bytes, offset, len);

			// Stray continuation bytes (nibbles 8 to 11) and four-byte leads (15) are not decoded
			// here and trigger the same default-charset fallback.
			default:
				return new String(bytes, offset, len);
			}
		}
		// Only the first o chars of the buffer are filled, so the result is cut to that length.
		return new String(buf, 0, o);
	}

}
