/*
 * Turns incoming chat-client callbacks (text, cards, media, files, system and meeting notices,
 * typing, read receipts and public-account content) into stored messages and posts to the main
 * side. Each message callback builds a model with buildMessage or buildUserMessage, fills its
 * type-specific fields, then hands it to one of two saveAndNotify overloads. These resolve the
 * peer id, filter what must be dropped, and find or create the session while holding a lock on the
 * string literal "SessionDAO". They then drop duplicates, insert the row, queue media downloads
 * and post "message_received", deferring that post until a name or number lookup answers when the
 * sender has no known name. Group messages that arrive before their group is known are retried
 * once after two seconds, tracked through the static recentMessageIds list. Public-account
 * messages from an account not yet stored trigger a fetch of the followed list before they are
 * saved.
 */
package com.obvalin.teatalk.core.event;

import android.content.ContentResolver;
import android.os.Bundle;
import android.text.TextUtils;

import com.dalnetix.cinclientsocial.CinClientMessageEvent;
import com.dalnetix.cinclientsocial.brokers.CardBroker;
import com.dalnetix.cinclientsocial.brokers.SDKIDToNumber;
import com.dalnetix.cinclientsocial.entity.ClientImageInfo;
import com.dalnetix.cinclientsocial.entity.ImageTextEntity;
import com.dalnetix.cinclientsocial.entity.MessageBase;
import com.dalnetix.cinclientsocial.entity.MessageStatus;
import com.dalnetix.cinclientsocial.entity.PublicEntity;
import com.dalnetix.cintransaction.cinmessage.CinHeader;
import com.dalnetix.cintransaction.cinmessage.CinMessage;
import com.dalnetix.cintransaction.cinmessage.CinRequest;
import com.dalnetix.cinclient.CinHelper;
import com.android.api.utils.FinLog;
import com.obvalin.enterprise.addin.conference.MeetingNotificationPacker;
import com.obvalin.enterprise.addin.log.Trace;
import com.obvalin.enterprise.core.worker.EnterprizeWorker;
import com.obvalin.teatalk.application.CoreContext;
import com.obvalin.teatalk.config.DirectoryBuilder;
import com.obvalin.teatalk.core.worker.MessageWorker;
import com.obvalin.teatalk.core.worker.PublicWorker;
import com.obvalin.teatalk.core.worker.SessionUtil;
import com.obvalin.teatalk.database.dao.EmoticonDAO;
import com.obvalin.teatalk.database.dao.GroupDAO;
import com.obvalin.teatalk.database.dao.MessageDAO;
import com.obvalin.teatalk.database.dao.OrganizeDAO;
import com.obvalin.teatalk.database.dao.PublicDAO;
import com.obvalin.teatalk.database.dao.SessionDAO;
import com.obvalin.teatalk.database.dao.contact.RCSContactDataDAO;
import com.obvalin.teatalk.model.NotifyEntity;
import com.obvalin.teatalk.model.chat.EmoticonBean;
import com.obvalin.teatalk.model.chat.MessageFactory;
import com.obvalin.teatalk.model.chat.MessageForward;
import com.obvalin.teatalk.model.chat.MessageImageText;
import com.obvalin.teatalk.model.chat.MessageImages;
import com.obvalin.teatalk.model.chat.MessageMultiple;
import com.obvalin.teatalk.model.chat.MessagePlainText;
import com.obvalin.teatalk.model.chat.MessagePublicEmail;
import com.obvalin.teatalk.model.chat.MessageText;
import com.obvalin.teatalk.model.chat.RCSSession;
import com.obvalin.teatalk.model.chat.SessionFactory;
import com.obvalin.teatalk.model.sync.TContact;
import com.obvalin.teatalk.model.sync.TUser;
import com.obvalin.teatalkavsdk.IDNumberPairCore;
import com.obvalin.teatalkavsdk.SDKProfile;
import com.obvalin.teatalkavsdk.guagua.database.provider.ProviderExecSQL;
import com.obvalin.teatalkavsdk.service.CoreService;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class CinClientMessageEventImpl implements CinClientMessageEvent {
	/**
	 * Ids of messages already scheduled for a delayed repost, so each id is reposted at most once.
	 * The list is cleared entirely when it exceeds 100 entries, after which an id can be reposted
	 * again. It is a plain ArrayList used without a lock.
	 */
	private static ArrayList<String> recentMessageIds = new ArrayList<String>();

	/**
	 * The type argument is the chat type: buildMessage treats 1 as a group, and saveAndNotify(int)
	 * also uses 1 for groups and 2 for one-to-one chats. Message type 0 is passed to the factory,
	 * and the cast assumes it returns a MessageText for that type.
	 */
	@Override
	public void textMessageReceived(int type, long senderID,
			long revieverSessionId, byte[] msgid, long status, long sequence,
			long sendTime, String result) {
		MessageText message = (MessageText) buildMessage(type,
				0, senderID, revieverSessionId, msgid, status,
				sequence, sendTime);
		message.setContent(result);
		saveAndNotify(type, message);
	}

	/**
	 * Same flow as plain text but with message type 55; the at-me flag and the at-user id string
	 * are stored as received.
	 */
	@Override
	public void textMessageReceivedWithAt(int type, long senderID,
			long revieverSessionId, byte[] msgid, long status, long sequence,
			long sendTime, String result, boolean isAtMe, String atUserIds) {
		MessageText message = (MessageText) buildMessage(type,
				55, senderID, revieverSessionId, msgid,
				status, sequence, sendTime);
		message.setContent(result);
		message.setAtMe(isAtMe);
		message.setAtUserIds(atUserIds);
		saveAndNotify(type, message);
	}

	/**
	 * Card messages use message type 8; the card's name is also copied into the content field, so
	 * the stored content equals imName.
	 */
	@Override
	public void cardMessageReceived(int type, long senderID,
			long revieverSessionId, byte[] msgid, long status, long sequence,
			long sendTime, long imId, String imName, String mobileNumber,
			String department, String gioId, String cardUri) {
		MessageText message = (MessageText) buildMessage(type,
				8, senderID, revieverSessionId, msgid,
				status, sequence, sendTime);
		message.setName(imName);
		message.setMobileNum(mobileNumber);
		message.setUserId(imId);
		message.setContent(imName);
		message.setDepartment(department);
		message.setHeadId(gioId);
		message.setUri(cardUri);
		saveAndNotify(type, message);
	}

	/**
	 * Stored as a one-to-one message of type 50 through saveSystemNotification, which keys the
	 * session on the from id.
	 */
	@Override
	public void eutSystemNotificationReceived(long from, long to,
			byte[] msgid, long statusCode, long sequenceNumber, long timestamp,
			final String content) {

		saveSystemNotification(from, to, msgid, statusCode, sequenceNumber,
				timestamp, 50, content);
	}

	/**
	 * The session id, key and fgID are packed into one string by MeetingNotificationPacker and
	 * stored as a type 51 notice. The same raw values are also posted separately as
	 * NOTIFY_MESSAGE_CONFERENCE, with the session id under "index", the key under "KEY" and fgID
	 * under "MOBILE_PHONE".
	 */
	@Override
	public void eutMeetingNotificationReceived(long from, long to,
			byte[] msgid, long statusCode, long sequenceNumber, long timestamp,
			long sessionID, long key, String fgID) {

		String meetingNotify = MeetingNotificationPacker
				.encMeetingNotification(sessionID, key, fgID);
		saveSystemNotification(from, to, msgid, statusCode, sequenceNumber,
				timestamp, 51, meetingNotify);

		Bundle bundle = new Bundle();
		bundle.putLong("from", from);
		bundle.putLong("to", to);
		bundle.putLong("index", sessionID);
		bundle.putLong("KEY", key);
		bundle.putString("MOBILE_PHONE", fgID);

		CoreService.sendToMain("NOTIFY_MESSAGE_CONFERENCE",
				1048581, bundle);
	}

	/**
	 * Location messages use type 9 and keep latitude and longitude as longs. The static helper
	 * used for multi-image messages builds the thumb path from a thumb id, so the id is set before
	 * setDefaultThumbPath.
	 */
	@Override
	public void locationMessageReceived(int type, long senderID,
			long revieverSessionId, byte[] msgid, long status, long sequence,
			long sendTime, long latitude, long longitude, String thumbID,
			int thumbSize, String result) {
		MessageMultiple message = (MessageMultiple) buildMessage(type,
				9, senderID, revieverSessionId, msgid, status,
				sequence, sendTime);
		message.setThumbFileSize(thumbSize);
		message.setThumbId(thumbID);
		// 设置默认的下载路徑
		message.setDefaultThumbPath();
		message.setContent(result);
		message.setLatitude(latitude);
		message.setLongitude(longitude);
		saveAndNotify(type, message);
	}

	/**
	 * Image messages use type 2. The original-size fields and their default path are set only when
	 * the image info carries a non-null origin id; otherwise only the thumb and file are recorded.
	 */
	@Override
	public void imageReceived(int type, long senderID,
			long revieverSessionId, byte[] msgid, long status, long sequence,
			long sendTime, ClientImageInfo imageInfo) {
		MessageMultiple message = (MessageMultiple) buildMessage(type,
				2, senderID, revieverSessionId, msgid, status,
				sequence, sendTime);
		// 设置默认的下载路徑
		message.setThumbFileSize(imageInfo.getThumbSize());
		message.setThumbId(imageInfo.getThumbId());
		message.setDefaultThumbPath();
		message.setFileId(imageInfo.getFileId());
		message.setFileSize(imageInfo.getFileSize());
		message.setFileName(imageInfo.getFileName());
		message.setDefaultFilePath(true);
		if (imageInfo.getOriginId() != null) {
			message.setOriginId(imageInfo.getOriginId());
			message.setOriginSize(imageInfo.getOriginSize());
			message.setDefaultOriginPath();
		}

		saveAndNotify(type, message);
	}

	/**
	 * Voice messages use type 3; saveAndNotify gives type 3 file status 2 and queues the voice
	 * file for download in mode 2.
	 */
	@Override
	public void voiceReceived(int type, long senderID,
			long revieverSessionId, byte[] msgid, long status, long sequence,
			long sendTime, String fileID, int fileSize, int rate,
			int totaltime) {
		MessageMultiple message = (MessageMultiple) buildMessage(type,
				3, senderID, revieverSessionId, msgid, status,
				sequence, sendTime);
		message.setFileId(fileID);
		message.setFileSize(fileSize);
		message.setDefaultFilePath(true);
		message.setTotalTime(totaltime);
		message.setRate(rate);
		saveAndNotify(type, message);
	}

	/**
	 * File messages use type 4 and record only the file id, size, name and default path.
	 */
	@Override
	public void fileReceived(int type, long senderID,
			long revieverSessionId, byte[] msgid, long status, long sequence,
			long sendTime, String fileID, int fileSize, String fileName) {
		MessageMultiple message = (MessageMultiple) buildMessage(type,
				4, senderID, revieverSessionId, msgid, status,
				sequence, sendTime);
		message.setFileId(fileID);
		message.setFileSize(fileSize);
		message.setFileName(fileName);
		message.setDefaultFilePath(true);
		saveAndNotify(type, message);

	}

	/**
	 * Video messages use type 5 and record both the file and a thumbnail, each with its default
	 * path.
	 */
	@Override
	public void videoReceived(int type, long senderID,
			long revieverSessionId, byte[] msgid, long status, long sequence,
			long sendTime, String fileID, int fileSize, String fileName,
			String thumbID, int thumbSize) {
		MessageMultiple message = (MessageMultiple) buildMessage(type,
				5, senderID, revieverSessionId, msgid, status,
				sequence, sendTime);
		message.setFileId(fileID);
		message.setFileSize(fileSize);
		message.setFileName(fileName);
		message.setDefaultFilePath(true);
		message.setThumbId(thumbID);
		message.setThumbFileSize(thumbSize);
		message.setDefaultThumbPath();
		saveAndNotify(type, message);
	}

	/**
	 * Multi-image messages use type 10. The supplied list itself is changed in place: each entry
	 * gets thumb and file paths, and an origin path when isOrigin() is true, before the same list
	 * is attached to the message. An empty list attaches no images, and a null list throws in the
	 * for-each loop.
	 */
	@Override
	public void multiImgReceived(int type, long senderID,
			long revieverSessionId, byte[] msgid, long status, long sequence,
			long sendTime, List<ClientImageInfo> info) {
		MessageImages message = (MessageImages) buildMessage(type,
				10, senderID, revieverSessionId, msgid,
				status, sequence, sendTime);

		for (ClientImageInfo imgInfo : info) {
			// 设置默认的下载路徑
			imgInfo.setThumbPath(MessageMultiple.getDefaultThumbPath(imgInfo
					.getThumbId()));
			imgInfo.setFilePath(MessageMultiple.getDefaultFilePath(true,
					10, imgInfo.getFileId(),
					imgInfo.getFileName()));
			if (imgInfo.isOrigin()) {
				imgInfo.setOriginPath(MessageMultiple
						.getDefaultOriginPath(imgInfo.getOriginId()));
			}
		}
		message.setImgInfos(info);

		saveAndNotify(type, message);
	}

	/**
	 * Emoticon messages use type 6; fileId holds the emoticon id. Width and height are stored in
	 * the latitude and longitude fields, and saveAndNotify casts them back to int when it builds
	 * the EmoticonBean.
	 */
	@Override
	public void emoticonReceived(int type, long senderID,
			long revieverSessionId, byte[] msgid, long status, long sequence,
			long sendTime, String emoticonName, String emoticonID, int size,
			int width, int height, String thumbId, int thumbSize) {
		MessageMultiple message = (MessageMultiple) buildMessage(type,
				6, senderID, revieverSessionId, msgid, status,
				sequence, sendTime);
		message.setContent(emoticonName);
		message.setFileSize(size);
		message.setFileId(emoticonID);
		message.setLatitude(width);
		message.setLongitude(height);
		message.setThumbId(thumbId);
		message.setThumbFileSize(thumbSize);

		saveAndNotify(type, message);
	}

	/**
	 * Nothing is stored; only the sender id is forwarded as NOTIFY_TYPING.
	 */
	@Override
	public void typingReceived(long from) {
		// 输入开始, 通知主界面
		Bundle args = new Bundle();
		args.putLong("user_id", from);
		CoreService.sendToMain("NOTIFY_TYPING",
				1048581, args);
	}

	/**
	 * Looks up the session by the peer id; when no session exists the receipt is only logged.
	 * Otherwise it marks the session's messages read, informs the news alert manager and posts
	 * NOTIFY_READ_REPLY with the peer id.
	 */
	@Override
	public void readReplyReceived(long num) {
		RCSSession session = SessionDAO.getSession(CoreContext
				.getInstance().getContext().getContentResolver(), num);
		FinLog.i(this, "readReplyReceived-> peerId=" + num + " / session="
				+ session);
		if (session != null) {
			MessageDAO.read(CoreContext.getInstance().getContext()
					.getContentResolver(), session.getSessionId());
			CoreContext.getInstance().mNewsAlertManager
					.onReadReplyRecved(num);

			Bundle args = new Bundle();
			args.putLong("KEY", num);
			CoreService
					.sendToMain("NOTIFY_READ_REPLY",
							1048581, args);
		}
	}

	/**
	 * Sets the status of the named message (id converted to hex) to 2 inside the peer's session; a
	 * receipt for an unknown peer is ignored.
	 */
	@Override
	public void replyReceived(long num, byte[] messageId) {
		RCSSession session = SessionDAO.getSession(CoreContext
				.getInstance().getContext().getContentResolver(), num);
		if (session != null) {
			MessageWorker.messageStatusChanged(session.getSessionId(),
					CinHelper.bytes2Hex(messageId), 2,
					0L, true);
		}

	}

	/**
	 * Passes each chunk to the data-transfer worker, which matches it to its transfer by the
	 * cookie.
	 */
	@Override
	public void dataDownloadReceived(String cookie, byte[] data) {
		CoreContext.getInstance().mCoreDispatcher.getDataTransWorker()
				.receiveData(cookie, data);
	}

	/**
	 * A new EnterprizeWorker is created for every notification; no worker state is kept between
	 * calls.
	 */
	@Override
	public void entNotifyReceived(byte eveSubType,
			List records) {
		EnterprizeWorker worker = new EnterprizeWorker();

		worker.onRecvChangedEnterprizeNotify(eveSubType, records);

	}

	/**
	 * User-defined files use type 17 and go through the boolean saveAndNotify overload. Unlike the
	 * int overload, it has no blacklist check, no delayed repost and no public-account path.
	 */
	@Override
	public void userDefinedFileReceived(boolean isGroupChat, long sender,
			long revieverSessionId, byte[] messageId, long status,
			long sequence, long sendTime, String fileID, int fileSize,
			String fileName) {
		MessageMultiple fileMessage = (MessageMultiple) buildUserMessage(
				isGroupChat, 17, sender,
				revieverSessionId, messageId, status, sequence, sendTime);
		fileMessage.setFileId(fileID);
		fileMessage.setFileSize(fileSize);
		fileMessage.setFileName(fileName);
		fileMessage.setDefaultFilePath(true);
		saveAndNotify(isGroupChat, fileMessage);

	}

	/**
	 * User-defined text uses type 16 and the same boolean overload as user-defined files.
	 */
	@Override
	public void userDefinedMessageReceived(boolean isGroupChat,
			long sender, long revieverSessionId, byte[] messageId,
			long status, long sequence, long sendTime, String result) {
		MessageText textUserDefineMessage = (MessageText) buildUserMessage(
				isGroupChat, 16, sender,
				revieverSessionId, messageId, status, sequence, sendTime);
		textUserDefineMessage.setContent(result);

		saveAndNotify(isGroupChat, textUserDefineMessage);

	}

	/**
	 * Free SMS is always stored as a one-to-one (chat type 2) message of type 12. saveAndNotify
	 * skips the name lookup for type 12 and copies the message's mobile number into any session it
	 * creates.
	 */
	@Override
	public void freeSMSMessageReceived(long senderId,
			long recieverSessionId, String recieverNum, byte[] messageId,
			long status, long sequence, long sendTime, String result) {
		MessageText message = (MessageText) buildMessage(
				2, 12,
				senderId, recieverSessionId, messageId, status, sequence,
				sendTime);
		message.setContent(result);
		saveAndNotify(2, message);

	}

	/**
	 * Stores a system or meeting notice under a session keyed on the sender id. A missing session
	 * is created with session type 4, and the message is notified at once with no name lookup.
	 * Duplicate handling matches saveAndNotify.
	 */
	private void saveSystemNotification(final long from, final long to,
			byte[] msgid, long status, long sequence, long timestamp,
			int type, final String content) {
		MessageText message = (MessageText) buildUserMessage(false, type,
				from, to, msgid, status, sequence, timestamp);
		message.setContent(content);
		ContentResolver resolver = CoreContext.getInstance()
				.getContext().getContentResolver();
		boolean newSession = false;
		RCSSession session = null;
		// String literals are interned, so this block shares one monitor with the other
		// "SessionDAO" blocks in this class. That makes the lookup plus create or reshow a single
		// step for every thread that uses the literal.
		synchronized ("SessionDAO") {
			session = SessionDAO.getSession(resolver, from);
			if (session == null) {
				session = SessionFactory
						.createSession(from, 4);
				SessionDAO.insert(resolver, session);
				// Each session has its own table named message followed by the session id; IF NOT
				// EXISTS makes the statement harmless when the table already exists.
				ProviderExecSQL.execSQL(CoreContext.getInstance()
						.getContext().getContentResolver(),
						String.format("CREATE TABLE IF NOT EXISTS message%s (msg_id TEXT,msg_direction INTEGER,msg_content TEXT,msg_type INTEGER,msg_from INT64,msg_to INT64,msg_datatime INT64,msg_local_datatime INT64,msg_thumb_status INTEGER,msg_status INTEGER,msg_file_status INTEGER,msg_read INTEGER,msg_sequence INT64,msg_local_sequence INT64,msg_delete INTEGER,msg_tos BLOB,msg_multimedia BLOB,message_listen INTEGER DEFAULT 0,message_at INTEGER DEFAULT 0,message_atuserids TEXT);",
								new Object[] { session
										.getSessionId() }));
				newSession = true;
			} else if (!session.isShow()) {
				Trace.T("show session " + session.getSessionId());
				session.setShow(true);
				SessionDAO.showSession(resolver, session.getSessionId(),
						Long.toString(session.getPeerId()));
				newSession = true;
			}
		}
		// A positive stored sequence means the message id already exists in the session. An equal
		// sequence means the same message, which is dropped; a different sequence keeps both rows
		// by giving the new one a fresh hex UUID. For example, stored id X with sequence 7: an
		// incoming X with sequence 7 is dropped, while X with sequence 9 is stored under a new id.
		if (!newSession) {
			long seq = MessageDAO.getMessageSequence(resolver,
					session.getSessionId(), message.getMessageId());
			if (seq > 0) {
				if (seq == message.getSequence()) {
					return;// 如果存在 丢弃
				} else {
					// 不存在 更新消息编号
					message.setMessageId(CinHelper.getHexUUID());
				}
			}
		}
		// The local sequence is the server sequence times 100, for example 42 becomes 4200.
		message.setLocalSequence(message.getSequence()
				* 100L);
		MessageDAO.insert(resolver, message, session.getSessionId());

		// 1048582 is sent when the session was just created or reshown, and 1048576 otherwise.
		int notifyType = newSession ? 1048582
				: 1048576;
		Bundle bundle = MessageWorker.getMsgBundle(
				message.getMessageId(), session.getSessionId());

		CoreService.sendToMain("message_received",
				notifyType, bundle);
		CoreContext.getInstance().mNewsAlertManager.notify(message,
				session.getSessionType());
	}

	/**
	 * Unsupported messages are only logged by user id and are not stored.
	 */
	@Override
	public void unsupportMessageRecved(long userid, CinMessage msg) {
		Trace.T(userid);

	}

	/**
	 * Saves a message when the chat kind is only known as group or not. The peer is the To id for
	 * groups and for messages with a direction other than 1, otherwise the From id. For example,
	 * an incoming one-to-one message from 500 to the active user 100 with direction 1 gets peer
	 * 500.
	 */
	public static void saveAndNotify(boolean isGroupChat, MessageBase mesage) {
		ContentResolver resolver = CoreContext.getInstance()
				.getContext().getContentResolver();

		long peerId = isGroupChat || mesage.getDirection() != 1 ? mesage
				.getTo() : mesage.getFrom();
		boolean needFetchName = false;
		int groupStatus = -1;
		// A one-to-one sender needs a name lookup unless the message is SMS (type 12) or
		// IDNumberPairCore already holds a number for the peer.
		if (!isGroupChat) {
			needFetchName = mesage.getType() == 12
					|| IDNumberPairCore.inst().get_number_by_id(peerId) != null ? false
					: true;
			if (needFetchName) {
				Trace.T("user null");
			}
		} else {
			// Groups with state -1 or 3 are dropped outright; this overload never schedules a
			// retry.
			TUser user;
			groupStatus = GroupDAO.getGroupState(resolver, peerId);
			if (groupStatus == -1
					|| groupStatus == 3) {
				return;
			}
			user = RCSContactDataDAO.getContactByUserId(resolver,
					mesage.getFrom());

			needFetchName = user == null
					|| TextUtils.isEmpty(user.getName()) ? true : false;

		}
		// Messages with direction 0 are stored with status 1 and already read.
		if (mesage.getDirection() == 0) {
			mesage.setMsgStatus(1);
			mesage.setRead(true);
		}
		boolean newSession = false;
		RCSSession session = null;
		synchronized ("SessionDAO") {
			session = SessionDAO.getSession(resolver, peerId);
			if (session == null) {
				// New sessions get session type 2 for groups and 0 otherwise; the SMS number is
				// copied before the insert so it is stored with the session.
				session = isGroupChat ? SessionFactory.createSession(peerId,
						2) : SessionFactory.createSession(peerId,
						0);
				if (mesage.getType() == 12) {
					MessageText textMsg = (MessageText) mesage;
					session.setMobileNumber(textMsg.getMobileNum());
				}
				session.setShow(true);
				SessionDAO.insert(resolver, session);
				ProviderExecSQL.execSQL(CoreContext.getInstance()
						.getContext().getContentResolver(),
						String.format("CREATE TABLE IF NOT EXISTS message%s (msg_id TEXT,msg_direction INTEGER,msg_content TEXT,msg_type INTEGER,msg_from INT64,msg_to INT64,msg_datatime INT64,msg_local_datatime INT64,msg_thumb_status INTEGER,msg_status INTEGER,msg_file_status INTEGER,msg_read INTEGER,msg_sequence INT64,msg_local_sequence INT64,msg_delete INTEGER,msg_tos BLOB,msg_multimedia BLOB,message_listen INTEGER DEFAULT 0,message_at INTEGER DEFAULT 0,message_atuserids TEXT);",
								session.getSessionId()));
				newSession = true;
			} else if (!session.isShow()) {
				Trace.T("show session " + session.getSessionId());
				session.setShow(true);
				SessionDAO.showSession(resolver, session.getSessionId(),
						Long.toString(session.getPeerId()));
				newSession = true;
			}
		}
		if (!newSession) {
			long seq = MessageDAO.getMessageSequence(resolver,
					session.getSessionId(), mesage.getMessageId());
			if (seq > 0) {
				if (seq == mesage.getSequence()) {
					return;// 如果存在 丢弃
				} else {
					// 不存在 更新消息编号
					mesage.setMessageId(CinHelper.getHexUUID());
				}
			}
		}
		mesage.setLocalSequence(mesage.getSequence()
				* 100L);

		// The thumb status and the voice file status are set before the insert so that the stored
		// row carries them.
		if (mesage.hasThumb()) {
			mesage.setThumbStatus(2);
		}

		if (mesage.getType() == 3) {
			mesage.setFileStatus(2);
		}

		MessageDAO.insert(resolver, mesage, session.getSessionId());

		// Downloads are queued only after the row exists. Multi-image messages queue all images,
		// and other messages with a thumbnail queue it in mode 1. Voice messages additionally
		// queue the audio in mode 2.
		if (mesage.getType() == 10) {
			// 多图传
			CoreContext
					.getInstance()
					.mCoreDispatcher
					.getDataTransWorker()
					.appendMessageMultiImageToDownload(
							session.getSessionId(), (MessageImages) mesage,
							1,
							0);
		} else if (mesage.hasThumb()) {
			// 根据消息ID 处理高端缩略图或者普通
			CoreContext
					.getInstance()
					.mCoreDispatcher
					.getDataTransWorker()
					.appendMessageToDownload(session.getSessionId(),
							(MessageMultiple) mesage,
							1);
		}

		if (mesage.getType() == 3) {
			// 根据消息ID 处理转载语音
			CoreContext
					.getInstance()
					.mCoreDispatcher
					.getDataTransWorker()
					.appendMessageToDownload(session.getSessionId(),
							(MessageMultiple) mesage,
							2);
		}

		// A single emoticon is recorded and fetched only if it is not already stored and its id
		// stays inside the single-emoticon directory. The record has package -1, status 1, the
		// emoticon name as the token, and the width and height read back from the latitude and
		// longitude fields.
		if (mesage.getType() == 6) {
			MessageMultiple message = (MessageMultiple) mesage;
			final String emotionID = message.getFileId();
			final int size = message.getFileSize();

			// 没下载过
			boolean downLoaded = EmoticonDAO.getEmoticon(resolver,
					emotionID) != null;
			if (!downLoaded
					&& isInsideDirectory(DirectoryBuilder.DIR_EMOTICON_SINGLE,
							emotionID)) {
				EmoticonBean emotionBean = new EmoticonBean();
				emotionBean.setFileId(emotionID);
				emotionBean.setPackageId(-1L);
				emotionBean.setFileSize(size);
				emotionBean.setPath(DirectoryBuilder.DIR_EMOTICON_SINGLE
						+ emotionID);
				emotionBean.setStatus(1);
				emotionBean.setPackageToken(mesage.getContent());
				emotionBean.setWidth((int) (message.getLatitude()));
				emotionBean.setHeight((int) (message.getLongitude()));

				EmoticonDAO.insert(resolver, emotionBean);
				// 去下载表情
				CoreContext
						.getInstance()
						.mCoreDispatcher
						.getDataTransWorker()
						.appendEmoticonToDownload(
								5,
								-1L, emotionID,
								size, emotionBean.getPath());
			}
		}

		int messageNotifyType = newSession ? 1048582
				: 1048576;

		Bundle msgBundle = MessageWorker.getMsgBundle(mesage
				.getMessageId(), session.getSessionId());

		// A group state of 2 adds "status" = true to the bundle sent to the main side.
		if (isGroupChat && groupStatus == 2) {
			msgBundle.putBoolean("status", true);
		}

		// When a name is missing, the message notification waits for the number lookup's callback.
		// The lookup target is the sender for groups and the peer otherwise.
		if (needFetchName) {
			NotifyEntity enity = new NotifyEntity();
			enity.notifyKey = "message_received";
			enity.notifyType = messageNotifyType;
			enity.bundle = msgBundle;
			enity.message = mesage;
			enity.sessionType = session.getSessionType();
			requestNumberAndNotify(isGroupChat ? mesage.getFrom() : peerId,
					enity);
		} else {
			Trace.T(" send message ");

			CoreService.sendToMain("message_received",
					messageNotifyType, msgBundle);
			CoreContext.getInstance().mNewsAlertManager.notify(mesage,
					session.getSessionType());

		}

		// 全局刷新回话列表消息列表
		CoreService.sendToMain("NOTIFY_CHAT_MESSAGE_LIST_REFRESH",
				1048581, null);

	}

	/**
	 * Resolves both paths canonically and checks that the target lies under the base. The
	 * separator is appended so that a base "/emo" does not match "/emo2/x". For example, the name
	 * "../x" resolves outside the base and returns false. An empty name resolves to the base
	 * itself without the trailing separator and also returns false, and an IOException returns
	 * false.
	 */
	private static boolean isInsideDirectory(String dir, String name) {
		try {
			String basePath = new File(dir).getCanonicalPath();
			if (!basePath.endsWith(File.separator)) {
				basePath += File.separator;
			}
			String targetPath = new File(dir + name).getCanonicalPath();
			return targetPath.startsWith(basePath);
		} catch (IOException e) {
			return false;
		}
	}

	/**
	 * Sends an id-to-number request with the event, active user id and target user id as headers.
	 * The success callback posts NOTIFY_NUMBER_TO_ID with the returned arrays. It then renames the
	 * session to the first returned number, finding the session by the "session_id" string in the
	 * deferred bundle. Only after that does it send the deferred "message_received" and alert.
	 */
	private static void requestNumberAndNotify(long userId,
			final NotifyEntity enity) {
		CinRequest numberRequest = new CinRequest(
				(byte) 82);
		numberRequest.addHeader(new CinHeader((byte) 13,
				SDKIDToNumber.ID_TO_NUMBER_EVENT));
		numberRequest.addHeader(new CinHeader((byte) 1,
				CoreContext.getInstance().mActiveUser.userId));
		numberRequest.addHeader(new CinHeader((byte) 18,
				userId));

		@SuppressWarnings("resource")
		SDKIDToNumber idToNumberEvent = new SDKIDToNumber();
		idToNumberEvent.init(CoreContext.getInstance().mCinClient, null);
		idToNumberEvent
				.request(
						numberRequest,
						new SDKIDToNumber.SDKIDToNumberResponse() {

							@Override
							public void on_response_num_to_ids(
									String[] number_for_id, long[] ids) {
								Trace.T("size: " + number_for_id.length);
								for (int i = 0; i < number_for_id.length; i++) {

									Trace.T(number_for_id[i] + " --> "
											+ ids[i]);
								}

								Bundle args = new Bundle();
								args.putLongArray("user_id", ids);
								args.putStringArray("MOBILE_PHONE",
										number_for_id);

								CoreService.sendToMain(
										"NOTIFY_NUMBER_TO_ID",
										1048579, args);
								RCSSession session = SessionDAO
										.getSessionBySessionId(
												null,
												enity.bundle
														.getString("session_id"));
								session.setName(number_for_id[0]);
								SessionDAO.update(null, session);
								Trace.T("send message"
										+ session.getName());
								CoreService
										.sendToMain(
												"message_received",
												enity.notifyType, enity.bundle);
								CoreContext.getInstance().mNewsAlertManager
										.notify(enity.message,
												enity.sessionType);
							}

							// On failure the id is logged and the deferred message notification
							// is sent without renaming the session.
							@Override
							public void on_response_failed(
									List<String> number_fail_to_id,
									List<Long> id_fail_to_number, String bcgid) {
								Trace.T(bcgid);
								CoreService
										.sendToMain(
												"message_received",
												enity.notifyType, enity.bundle);
								CoreContext.getInstance().mNewsAlertManager
										.notify(enity.message,
												enity.sessionType);
							}
						});

	}

	/**
	 * Sets direction and endpoints for the chat-type callbacks. For chat type 1 (group), direction
	 * is 0 when the sender is the active user and 1 otherwise, with To set to the session. For
	 * other chat types, a sync-flagged status gives direction 0 with To and From swapped. For
	 * example, a synced message with sender 500 and receiver 100 gets From 100 and To 500, so
	 * saveAndNotify takes 500 as the peer.
	 */
	public static MessageBase buildMessage(int type, int messageType,
			long senderID, long revieverSessionId, byte[] msgid, long status,
			long sequence, long sendTime) {
		// 消息主体
		MessageBase temp = MessageFactory.createMessage(messageType,
				CinHelper.bytes2Hex(msgid));
		if (type == 1) {
			if (senderID == CoreContext.getInstance().mActiveUser
					.userId) {
				temp.setDirection(0);
			} else {
				temp.setDirection(1);
			}
			temp.setTo(revieverSessionId);
			temp.setFrom(senderID);
		} else {
			MessageStatus msgstatus = new MessageStatus(status);
			if (msgstatus.isSync) {
				temp.setDirection(0);
				temp.setTo(senderID);
				temp.setFrom(revieverSessionId);
			} else {
				temp.setDirection(1);
				temp.setTo(revieverSessionId);
				temp.setFrom(senderID);
			}
		}
		temp.setDatetime(sendTime);
		temp.setMessageId(CinHelper.bytes2Hex(msgid));
		temp.setSequence(sequence);
		return temp;
	}

	/**
	 * Same direction and endpoint rules as buildMessage, with the group case chosen by a boolean
	 * instead of chat type 1.
	 */
	private static MessageBase buildUserMessage(boolean isGroupChat,
			int messageType, long senderID, long revieverSessionId,
			byte[] msgid, long status, long sequence, long sendTime) {
		// 消息主体
		MessageBase temp = MessageFactory.createMessage(messageType,
				CinHelper.bytes2Hex(msgid));
		if (isGroupChat) {
			if (senderID == CoreContext.getInstance().mActiveUser
					.userId) {
				temp.setDirection(0);
			} else {
				temp.setDirection(1);
			}
			temp.setTo(revieverSessionId);
			temp.setFrom(senderID);
		} else {
			MessageStatus msgstatus = new MessageStatus(status);
			if (msgstatus.isSync) {
				temp.setDirection(0);
				temp.setTo(senderID);
				temp.setFrom(revieverSessionId);
			} else {
				temp.setDirection(1);
				temp.setTo(revieverSessionId);
				temp.setFrom(senderID);
			}
		}
		temp.setDatetime(sendTime);
		temp.setMessageId(CinHelper.bytes2Hex(msgid));
		temp.setSequence(sequence);
		return temp;
	}

	/**
	 * Retries a group message whose group is not yet known. The message is dropped when the alert
	 * manager, work handler or active user is missing or the network state is not 2, and when its
	 * id was already reposted. If saveAndNotify still finds the group unknown, it calls back here,
	 * and the recorded id stops a second retry.
	 */
	private static void repostMessageDelayed(final int type,
			final MessageBase message) {
		if (recentMessageIds.size() > 100) {
			recentMessageIds.clear();

		}
		if (CoreContext.getInstance().mNewsAlertManager == null
				|| CoreContext.getInstance().workHandler == null
				|| CoreContext.getInstance().mActiveUser == null
				|| CoreContext.netWorkState.getNetworkState() != 2) {
			Trace.T("drop " + message.getSequence() + " "
					+ message.getMessageId());
			return;
		}
		if (recentMessageIds.contains(message.getMessageId())) {
			Trace.T("drop rep " + message.getSequence() + " "
					+ message.getMessageId());
			return;
		}
		Trace.T("repost " + message.getSequence() + " "
				+ message.getMessageId());
		recentMessageIds.add(message.getMessageId());
		// The two-second delay gives group data time to arrive. The readiness check is repeated
		// because the state can change while the task waits.
		CoreContext.getInstance().workHandler.postDelayed(new Runnable() {

			@Override
			public void run() {
				if (CoreContext.getInstance().mNewsAlertManager == null
						|| CoreContext.getInstance().workHandler == null
						|| CoreContext.getInstance().mActiveUser == null
						|| CoreContext.netWorkState.getNetworkState() != 2) {
					Trace.T("drop2 " + message.getSequence()
							+ " " + message.getMessageId());
					return;
				}

				saveAndNotify(type, message);

			}
		}, 2 * 1000);
	}

	/**
	 * Fetches the active user's followed public accounts and saves the message as chat type 3 only
	 * if one of them matches the message's From id. When there is no match, or the request fails,
	 * the message is logged and dropped; without an active user nothing is requested.
	 */
	public static void requestPublicListAndSave(final MessageBase message) {
		if(CoreContext.getInstance().mActiveUser == null) {
			Trace.T("error drop msg " + message.getSequence());
			return;
		}
		Trace.T("fetch focus pulic " + message.getFrom() + " "
				+ message.getSequence());
		PublicWorker pbw = new PublicWorker() {
			@Override
			public void onPublicGetFocusOk(ArrayList<PublicEntity> entities) {
				super.onPublicGetFocusOk(entities);
				for (PublicEntity entity : entities) {
					long id = entity.getPublicId();
					Trace.T(id);
					if (id == message.getFrom()) {
						Trace.T("requestPublicListAndSave find "
								+ message.getFrom() + " "
								+ message.getSequence());
						CinClientMessageEventImpl.saveAndNotify(
								3, message);
						return;
					}
				}

				Trace.T("error requestPublicListAndSave drop msg not focus "
						+ message.getFrom() + " " + message.getSequence());

			}

			@Override
			public void onPublicGetFocusFailed(String ra_obj) {
				super.onPublicGetFocusFailed(ra_obj);
				Trace.T("error requestPublicListAndSave drop msg "
						+ message.getMessageId());

			}
		};
		pbw.setCinClient(CoreContext.getInstance().mCinClient);
		pbw.sendMessage(PublicWorker
				.requestPublicGetFocus(CoreContext.getInstance().mActiveUser.userId));
	}

	/**
	 * Main save path keyed by chat type: 1 group, 2 one-to-one, 3 public account and 4 a separate
	 * session type. The peer is derived as in the boolean overload. Blocked senders and groups in
	 * state 3 are dropped, unknown groups are retried once, and unknown public accounts are
	 * fetched first.
	 */
	public static void saveAndNotify(int chatType, MessageBase message) {

		Trace.T("saveAndNotify " + message.getMessageId());

		ContentResolver resolver = CoreContext.getInstance()
				.getContext().getContentResolver();
		long peerId = (chatType == 1 || message.getDirection() != 1 ? message
				.getTo() : message.getFrom());
		boolean needFetchName = false;
		int groupStatus = -1;
		int organizeStatus = -1;
		// One-to-one messages other than SMS: in mobile-number-only mode a name is needed when no
		// number is cached. Otherwise a blacklisted contact's message is dropped, and a missing
		// contact or empty display name triggers a card request.
		if (chatType == 2 && message.getType() != 12) {
			if (SDKProfile.isMobileNumberOnly()) {
				needFetchName = IDNumberPairCore.inst().get_number_by_id(peerId) != null ? false
						: true;
				if (needFetchName) {
					Trace.T("user null");
				}
			} else {
				TContact contact = RCSContactDataDAO.getSingleDataByUserId(
						resolver, peerId);
				// 黑名单联系人的消息直接丢弃
				if (contact != null && contact.isBlack()) {
					return;
				}
				needFetchName = contact == null
						|| TextUtils.isEmpty(contact.getDisplayName());
			}
		} else if (chatType == 1) {
			// When groups are disabled in the profile, group messages are dropped.
			if(!SDKProfile.isGroupEnabled()) {
				Trace.T("error drop unsupport group");
				return;
			}
			
			groupStatus = GroupDAO.getGroupState(resolver, peerId);
			organizeStatus = OrganizeDAO.getOrganizeState(resolver, peerId);
			// A group counts as unknown only when neither the group nor the organize table has it.
			// Then the message is retried once later; state 3 in either table drops it.
			if(groupStatus == -1 && organizeStatus == -1) {
				Trace.T("group not init " + peerId);
				repostMessageDelayed(chatType, message);
				return;
			}
			
			
			if(groupStatus == 3 || organizeStatus == 3) {
				return;
			}
			TContact user;
			user = RCSContactDataDAO.getSingleDataByUserId(resolver,
					message.getFrom());

			needFetchName = user == null
					|| TextUtils.isEmpty(user.getDisplayName()) ? true
					: false;

		} else if (chatType == 3) {
			// A public message whose account is missing from PublicDAO is saved only after the
			// followed list confirms the account.
			if(PublicDAO.getOne(null, peerId) == null) {
				Trace.T("public id not exist, try fetch...");
				requestPublicListAndSave(message);
				return;
			}
		}


		if (message.getDirection() == 0) {
			message.setMsgStatus(1);
			message.setRead(true);
		}
		boolean newSession = false;
		RCSSession session = null;
		synchronized ("SessionDAO") {
			// For an existing session, a positive sequence updates the max version before the
			// duplicate check, so even a message later dropped as a duplicate moves it.
			session = SessionUtil.findSession(resolver, peerId);
			if(session == null) {
				Trace.T("session is null");
			}
			if (session == null) {
				// New sessions are created with session type 2 for chat type 1, 6 for chat type 3,
				// 7 for chat type 4 and 0 for all other chat types, and take the message sequence
				// as their initial version.
				if(chatType == 1) {
					session = SessionFactory.createSession(peerId,
						null, 2,
						message.getSequence());
				}  else if(chatType == 3) {
					session = SessionFactory.createSession(peerId,
							null, 6,
							message.getSequence());
				}   else if(chatType == 4) { 
					session = SessionFactory.createSession(peerId,
							null, 7, message.getSequence());
				}else {
					session = SessionFactory.createSession(peerId,
							null, 0,
							message.getSequence());
				}
				
				if (message.getType() == 12) {
					MessageText textMsg = (MessageText) message;
					session.setMobileNumber(textMsg.getMobileNum());
				}
				session.setShow(true);
				SessionDAO.insert(resolver, session);
				ProviderExecSQL.execSQL(CoreContext.getInstance()
						.getContext().getContentResolver(),
						String.format("CREATE TABLE IF NOT EXISTS message%s (msg_id TEXT,msg_direction INTEGER,msg_content TEXT,msg_type INTEGER,msg_from INT64,msg_to INT64,msg_datatime INT64,msg_local_datatime INT64,msg_thumb_status INTEGER,msg_status INTEGER,msg_file_status INTEGER,msg_read INTEGER,msg_sequence INT64,msg_local_sequence INT64,msg_delete INTEGER,msg_tos BLOB,msg_multimedia BLOB,message_listen INTEGER DEFAULT 0,message_at INTEGER DEFAULT 0,message_atuserids TEXT);",
								session.getSessionId()));
				newSession = true;
			} else {
				
				if(message.getSequence() >0) {
					session.setMaxVersion(message.getSequence());
					SessionDAO.update(resolver, session);
				}
				if (!session.isShow()) {
					Trace.T("show session " + session.getSessionId());
					session.setShow(true);
					SessionDAO.showSession(resolver, session.getSessionId(),
							Long.toString(session.getPeerId()));
					newSession = true;
				}
			}
		}
		Trace.T(newSession + "newSession");
		if (!newSession) {
			long seq = MessageDAO.getMessageSequence(resolver,
					session.getSessionId(), message.getMessageId());
			if (seq > 0) {
				if (seq == message.getSequence()) {
					return;// 如果存在 丢弃
				} else {
					// 不存在 更新消息编号
					message.setMessageId(CinHelper.getHexUUID());
				}
			}
		}
		message.setLocalSequence(message.getSequence()
				* 100L);

		if (message.hasThumb()) {
			message.setThumbStatus(2);
		}

		if (message.getType() == 3) {
			message.setFileStatus(2);
		}

		MessageDAO.insert(resolver, message, session.getSessionId());

		if (message.getType() == 10) {
			// 多图传
			CoreContext
					.getInstance()
					.mCoreDispatcher
					.getDataTransWorker()
					.appendMessageMultiImageToDownload(
							session.getSessionId(), (MessageImages) message,
							1,
							0);
		}
		
		// Out-link messages with share type 2 and a non-empty image id get thumb status 2 and an
		// out-link download. Because the branches below are else-ifs, such a message does not also
		// take the generic thumbnail branch, and only one of forward, image-text or thumbnail
		// download is queued.
		if (message.getType() == 56&&((MessageMultiple)message).getShareType()==(byte)2&&((MessageMultiple)message).getImageId()!=null&&!(((MessageMultiple)message).getImageId().equals(""))){
			message.setThumbStatus(2);
			CoreContext.getInstance().mCoreDispatcher.getDataTransWorker().appendMessageOutLinkToDownload(session.getSessionId(), (MessageMultiple)message, 1);
		}
		
		else if (message.getType() == 15) {
			// 根据消息ID 处理转发
			CoreContext
					.getInstance()
					.mCoreDispatcher
					.getDataTransWorker()
					.appendMessageForwardToDownLoad(session.getSessionId(),
							(MessageForward) message,
							1);
		}
		else if (message.getType() == 14) {
			// 根据消息ID 处理图文信息
			CoreContext
					.getInstance()
					.mCoreDispatcher
					.getDataTransWorker()
					.appendMessageImageTextToDownload(session.getSessionId(),
							(MessageImageText) message,
							1,
							0);
		}
		
		else if (message.hasThumb()) {
			// 根据消息ID 处理高端缩略图或者普通
			CoreContext
					.getInstance()
					.mCoreDispatcher
					.getDataTransWorker()
					.appendMessageToDownload(session.getSessionId(),
							(MessageMultiple) message,
							1);
		}

		// Voice audio is queued in mode 2 regardless of which download branch ran above.
		if (message.getType() == 3) {
			// 根据消息ID 处理转载语音
			CoreContext
					.getInstance()
					.mCoreDispatcher
					.getDataTransWorker()
					.appendMessageToDownload(session.getSessionId(),
							(MessageMultiple) message,
							2);
		}

		// Same emoticon handling as the boolean overload: record and fetch only an emoticon not
		// yet stored whose id stays inside the single-emoticon directory.
		if (message.getType() == 6) {
			MessageMultiple msg = (MessageMultiple) message;
			final String emotionID = msg.getFileId();
			final int size = msg.getFileSize();

			// 没下载过
			boolean downLoaded = EmoticonDAO.getEmoticon(resolver,
					emotionID) != null;
			if (!downLoaded
					&& isInsideDirectory(DirectoryBuilder.DIR_EMOTICON_SINGLE,
							emotionID)) {
				EmoticonBean emotionBean = new EmoticonBean();
				emotionBean.setFileId(emotionID);
				emotionBean.setPackageId(-1L);
				emotionBean.setFileSize(size);
				emotionBean.setPath(DirectoryBuilder.DIR_EMOTICON_SINGLE
						+ emotionID);
				emotionBean.setStatus(1);
				emotionBean.setPackageToken(message.getContent());
				emotionBean.setWidth((int) (msg.getLatitude()));
				emotionBean.setHeight((int) (msg.getLongitude()));

				EmoticonDAO.insert(resolver, emotionBean);
				// 去下载表情
				CoreContext
						.getInstance()
						.mCoreDispatcher
						.getDataTransWorker()
						.appendEmoticonToDownload(
								5,
								-1L, emotionID,
								size, emotionBean.getPath());
			}
		}

		int messageNotifyType = newSession ? 1048582
				: 1048576;

		Bundle msgBundle = MessageWorker.getMsgBundle(message
				.getMessageId(), session.getSessionId());

		// A group or organize state of 2 marks the bundle with "status" = true.
		if (chatType == 1
				&& groupStatus == 2) {
			msgBundle.putBoolean("status", true);
		} else if (chatType == 1
				&& organizeStatus == 2) {
			msgBundle.putBoolean("status", true);
		}

		// In mobile-number-only mode a number lookup is made; otherwise a card is requested for
		// the sender in groups or the peer otherwise, carrying the entity for the later
		// notification. Unlike the boolean overload, this path posts no
		// NOTIFY_CHAT_MESSAGE_LIST_REFRESH.
		if (needFetchName) {
			NotifyEntity enity = new NotifyEntity();
			enity.notifyKey = "message_received";
			enity.notifyType = messageNotifyType;
			enity.bundle = msgBundle;
			enity.message = message;
			enity.sessionType = session.getSessionType();
			if(SDKProfile.isMobileNumberOnly()) {
				requestNumberAndNotify(chatType == 1 ? message.getFrom() : peerId, enity);
			}else {
				CoreContext
				.getInstance()
				.mCoreDispatcher
				.getCardWorker()
				.sendMessageWithNotify(
						CardBroker.takeCard(
								chatType == 1 ? message.getFrom() : peerId,
								0L), enity);
			}
		} else {
			CoreService.sendToMain("message_received",
					messageNotifyType, msgBundle);
			CoreContext.getInstance().mNewsAlertManager.notify(message,
					session.getSessionType());
		}

	}

	/**
	 * Public e-mail messages use type 20 and pass status 0 to buildMessage. The id, time and
	 * sequence are set again with the same values buildMessage already used.
	 */
	@Override
	public void EMailPublicReceived(int type, long senderID,
			long revieverSessionId, String name, String title, byte[] msgId,
			long sequence, long sendTime, String url, boolean fujian, String desc,
			String detailsContent, String mailContent, Map<String,String> content_m) {
		 MessagePublicEmail message = (MessagePublicEmail)buildMessage(type, 20, senderID, revieverSessionId, msgId, 0L, sequence, sendTime);
		 message.setName(name);
		 message.setTitle(title);
		 message.setUrl(url);	
		 message.setMessageId(CinHelper.bytes2Hex(msgId));
		 message.setFujian(fujian);
		 message.setDatetime(sendTime);
		 message.setDescription(desc);
		 message.setDetailsContent(detailsContent);
		 message.setSequence(sequence);
		 message.setMail_content(mailContent);
		 message.setContent_m(content_m);
		 Trace.T("name "+name+"ti  "+title+"  id   " +
		 		 CinHelper.bytes2Hex(msgId)+"  sequence "+sequence+"  time "+sendTime+"  url "+url
		 		 			+" fujian  "+fujian+" des  "+desc+"  con "+content_m);
		 	saveAndNotify(type, message);
	 }
	

	/**
	 * Plain-text public messages use type 13; the description argument becomes the title and the
	 * result argument becomes the description.
	 */
	@Override
	public void PlainTextReceived(int type, long senderID, long revieverSessionId, byte[] messageId, long status, long sequence,
			long sendTime, String description,long timestamp,String result,String link,String micropalId) {
		MessagePlainText message = (MessagePlainText) buildMessage(type, 13, senderID, revieverSessionId, messageId, status, sequence, sendTime);
		message.setTitle(description);
		message.setDate(timestamp);
		message.setDescription(result);
		message.setUrl(link);		
		message.setPublicMessageId(micropalId);
		saveAndNotify(type, message);
	}
	
	/**
	 * Image-text messages use type 14. Each entry's image path is derived from its image id
	 * converted to a string, and saveAndNotify queues these through the image-text download path.
	 */
	@Override
	public void ImageTextReceived(int type, long senderID,
			long revieverSessionId, byte[] msgid, long status, long sequence,
			long sendTime, ArrayList<ImageTextEntity> imageTextList) {
		
		 
		MessageImageText message = (MessageImageText) buildMessage(type, 14, senderID, revieverSessionId, msgid, status, sequence, sendTime);	
		
		for (ImageTextEntity imageTextEntity : imageTextList) {
			imageTextEntity.setImagePath(MessageImageText.getDefaultThumbPath(imageTextEntity.getImageId()+""));
		}
		
		message.setList(imageTextList);
		
		saveAndNotify(type, message);	
	}
	
	/**
	 * Forwarded posts use type 15. The image path is set twice, and the later setImagePath call
	 * built from the image id determines the stored path; detailContent is stored as the url.
	 */
	@Override
	public void ForwardReceived(int type, long senderID,
			long revieverSessionId, byte[] msgid, long status, long sequence,
			long sendTime, String postTitle, String headImageId, long headImageSize,String postText, 
			long platformId,String platformName,long mixedType,String detailContent,String micropalId) {
		
		MessageForward message = (MessageForward) buildMessage(type,
				15, senderID, revieverSessionId,
				msgid, status, sequence, sendTime);


		message.setTitle(postTitle);
		message.setImageId(headImageId);
		message.setImageSize(headImageSize);
		message.setDefaultImagePath();
		
		message.setDescription(postText);
		message.setPlatformId(platformId);
		message.setPlatformName(platformName);
		message.setImagePath(MessageImageText.getDefaultThumbPath(message.getImageId()+""));
		
		message.setImagetextType(mixedType);
		message.setUrl(detailContent);
		message.setPublicMessageId(micropalId);
		
		saveAndNotify(type, message);
		
	}
	
	/**
	 * Shared out-links use type 56. The share id becomes both the thumb path key and the image id,
	 * which makes share type 2 eligible for the out-link download in saveAndNotify. The share size
	 * is cast to int for the thumb size, so values beyond the int range wrap.
	 */
	@Override
	public void outLinkReceived(int type, long senderID,
			long revieverSessionId, byte[] messageId, long status, long sequence,
			long sendTime, byte shareType, String shareName, long shareSize,String shareUrl,String suffix,
			String description, String shareId,String sharedByName) {
		
		 MessageMultiple message = (MessageMultiple)buildMessage(type, 56, senderID, revieverSessionId, messageId, status, sequence, sendTime);
		
		 message.setShareType(shareType);
		 message.setTitle(shareName);		
		 message.setFileType(suffix);
		 message.setUrl(shareUrl);
		 message.setSize(shareSize);	
		 message.setThumbPath(MessageMultiple.getDefaultThumbPath(String.valueOf(shareId)));
		 message.setContent(description);
		 message.setShareContent(description);
		 message.setShareFrom(sharedByName);
		 message.setImageId(shareId);
		 message.setThumbFileSize((int)shareSize);
		 
		 saveAndNotify(type, message);
		
	}


	/**
	 * Public out-links also use type 56 but set no image id or thumb path; the description is
	 * stored only as the share content.
	 */
	@Override
	public void publicOutLinkReceived(int type, long senderID,
			long revieverSessionId, byte[] messageId, long status, long sequence,
			long sendTime, byte shareType, String shareName, long shareSize,String shareUrl,String suffix,
			String description) {
		 MessageMultiple message = (MessageMultiple)buildMessage(type, 56, senderID, revieverSessionId, messageId, status, sequence, sendTime);
		
		 message.setShareType(shareType);
		 message.setTitle(shareName);		
		 message.setFileType(suffix);
		 message.setUrl(shareUrl);	
		 message.setShareContent(description);
		 message.setSize(shareSize);
		 
		 saveAndNotify(type, message);
		
	}

}
