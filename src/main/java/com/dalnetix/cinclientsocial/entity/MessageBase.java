/*
 * Abstract serializable chat-message model: id, direction, type, sender and receiver ids, server
 * and local times and sequences, status, and display flags. Subclasses supply getFromID and the
 * multimedia bytes. Recipients live in three lists (mobiles, user ids, user numbers), which
 * getTosByteArray packs into a CinMessage with header types 11, 22 and 23, and which
 * setTosByteArray and setTosCinMessage unpack. getFromName resolves a sender's display name
 * through the application context, falling back to the subclass id.
 */
package com.dalnetix.cinclientsocial.entity;

import com.dalnetix.cintransaction.cinmessage.CinHeader;
import com.dalnetix.cintransaction.cinmessage.CinMessage;
import com.dalnetix.cintransactionsocial.cinmessage.CinMessageReader;
import com.obvalin.enterprise.addin.log.Trace;
import com.obvalin.teatalk.application.RCSAppContext;
import com.obvalin.teatalk.model.chat.RCSSession;
import com.obvalin.teatalk.model.sync.TContact;

import java.io.Serializable;
import java.util.ArrayList;

public abstract class MessageBase implements Serializable {
	public static final int TYPE_NOTIFY = 1;

	public static final int TYPE_IMAGE = 2;
	public static final int TYPE_VOICE = 3;
	public static final int TYPE_FILE = 4;
	public static final int TYPE_VIDEO = 5;
	/**
	 * Declared as byte, unlike the other type codes. They still compare against the int mType by
	 * widening, so 17 matches in needHandleFile.
	 */
	public static final byte TYPE_USER_DEFINED_TEXT = 16;
	public static final byte TYPE_USER_DEFINED_FILE = 17;
	public static final int TYPE_EMOTICON = 6;
	public static final int TYPE_GRAFFITI = 7;
	public static final int TYPE_CARD = 8;
	public static final int TYPE_LOCATION = 9;
	public static final int TYPE_MULTI_IMAGE = 10;
	public static final int TYPE_TYPING_TEXT = 11;
	public static final int TYPE_FREE_SMS = 12;
	public static final int TYPE_PUBLIC_PLATFORM_PLAINTEXT = 13;
	public static final int TYPE_PUBLIC_PLATFORM_IMAGE_TEXT = 14;
	public static final int TYPE_PUBLIC_PLATFORM_FORWARD = 15;

	public static final int TYPE_PUBLIC_EMAIL_NOTIFY = 20;

	public static final int TYPE_AUDIO_CALL = 21;
	public static final int TYPE_VIDEO_CALL = 22;
	public static final int TYPE_EUT_NOTIFICATION_SYSTEM = 50;
	public static final int TYPE_EUT_NOTIFICATION_MEETING = 51;

	public static final byte TYPE_TEXT_AT = 55;
	public static final int TYPE_OUTLINK = 56;

	public static final int TYPE_TEXT = 0;
	public static final int MESSAGE_TYPE_COUNT = 13;

	/**
	 * mDirection starts as DIRECTION_SEND, so a message built without a direction counts as
	 * outgoing.
	 */
	public static final int DIRECTION_SEND = 0;
	public static final int DIRECTION_RECEIVE = 1;
	public static final int DIRECTION_SYNC = 2;

	public static final int STATUS_UNKNOWN = 0;
	/*** 從狀態報告推進來的狀況 */
	public static final int STATUS_SENT = 1;
	/*** 送到狀況 */
	public static final int STATUS_ARRIVED = 2;
	/** 發送失敗 */
	public static final int STATUS_FAILED = 3;
	/** 草稿 */
	public static final int STATUS_DRAFT = 4;
	/** 正在發送 */
	public static final int STATUS_SENDING = 5;
	/** 未发送消息 */
	public static final int STATUS_UNDO = 6;
	/** 忽略消息 */
	public static final int STATUS_IGNORE = 404;

	public static final int DEFAULT_PACKAGE_SIZE = 8192;

	// 用于压缩图片

	public static final int COMPRESSION_IMAGE_SIZE = 900 * 1024;
	// 用于sequence转换
	public static final int SEQUENCE_PROPORTION = 100;

	public static final int FILE_STATUS_UNKNOWN = 0;
	public static final int FILE_STATUS_DOWNLOAD_FAILED = 1;
	public static final int FILE_STATUS_DOWNLOADING = 2;
	public static final int FILE_STATUS_DOWNLOADOK = 3;
	public static final int FILE_STATUS_SERVER_NOT_EXIST = 4;

	/**
	 * Stays null until setMessageId is called.
	 */
	protected String mId = null;
	protected int mDirection = DIRECTION_SEND;
	protected int mType = TYPE_TEXT;
	protected long mFrom = 0;
	protected long mTo = 0;
	protected long mDateTime = 0;
	protected long mLocalDatetime = 0;
	protected long mSequence = 0;
	protected long mLocalSequence = 0;
	protected int mMsgStatus = STATUS_UNKNOWN;

	protected String mContent = null;

	protected boolean isRead = false;

	protected boolean isDelete = false;

	protected int mThumbStatus = 0;

	protected int mFileStatus = 0;

	protected boolean isShowTime = false;

	protected boolean isGroupMessage = false;

	protected boolean isListen = false;

	protected boolean isResend = false;

	public static final String DELIMITER = ";";

	/**
	 * The three recipient lists start null. Their getters hand back these same list objects, so
	 * changes by a caller show up in getTosByteArray.
	 */
	protected ArrayList<String> mMobiles;
	protected ArrayList<Long> mUserIds;
	protected ArrayList<String> mUserNums;

	public static final String TOS_SPLIT = ";";

	protected boolean isAtMe = false;
	protected String atUserIds;
	
	public MessageBase() {
		super();
	}

	public String getMessageId() {
		return mId;
	}

	public void setMessageId(String id) {
		mId = id;
	}

	public int getDirection() {
		return mDirection;
	}

	public void setDirection(int direction) {
		mDirection = direction;
	}

	public int getType() {
		return mType;
	}

	public void setType(int type) {
		mType = type;
	}

	public long getFrom() {
		return mFrom;
	}

	public void setFrom(long from) {
		mFrom = from;
	}

	public long getTo() {
		return mTo;
	}

	public void setTo(long to) {
		mTo = to;
	}

	public long getDateTime() {
		return mDateTime;
	}

	public void setDatetime(long datetime) {
		mDateTime = datetime;
	}

	public long getLocalDatetime() {
		return mLocalDatetime;
	}

	public void setLocalDatetime(long mLocalDatetime) {
		this.mLocalDatetime = mLocalDatetime;
	}

	public abstract String getFromID();

	public long getSequence() {
		return mSequence;
	}

	public void setSequence(long mSequence) {
		this.mSequence = mSequence;
	}

	public long getLocalSequence() {
		return mLocalSequence;
	}

	/**
	 * Logs the new value through Trace.T on every call.
	 */
	public void setLocalSequence(long mLocalSequence) {
		this.mLocalSequence = mLocalSequence;
		Trace.T("local seq:" + this.mLocalSequence);
	}

	public int getMsgStatus() {
		return mMsgStatus;
	}

	public void setMsgStatus(int status) {
		mMsgStatus = status;
	}

	public String getContent() {
		return mContent;
	}

	public void setContent(String content) {
		mContent = content;
	}

	public boolean isRead() {
		return isRead;
	}

	public void setRead(boolean isRead) {
		this.isRead = isRead;
	}

	public boolean isDelete() {
		return isDelete;
	}

	public void setDelete(boolean isDelete) {
		this.isDelete = isDelete;
	}

	public abstract byte[] getMultimedia();

	public abstract void setMultimedia(byte[] multimedia);

	public boolean isShowTime() {
		return isShowTime;
	}

	public void setShowTime(boolean isShowTime) {
		this.isShowTime = isShowTime;
	}

	/**
	 * Only location, image and video report a thumbnail. Voice and file types do not, although
	 * needHandleFile treats them as file-bearing.
	 */
	public boolean hasThumb() {
		return mType == TYPE_LOCATION || mType == TYPE_IMAGE
				|| mType == TYPE_VIDEO;

	}

	public ArrayList<Long> getUserIds() {
		return mUserIds;
	}

	public ArrayList<String> getUserNums() {
		return mUserNums;
	}

	public void setUserIds(ArrayList<Long> ids) {
		mUserIds = ids;
	}

	public void setUserNums(ArrayList<String> ids) {
		mUserNums = ids;
	}

	public ArrayList<String> getMobiles() {
		return mMobiles;
	}

	public void setMobiles(ArrayList<String> ids) {
		mMobiles = ids;
	}

	/**
	 * Adds one header per list entry, in this order: mobiles as type 11 strings, user ids as type
	 * 22 int64 values, user numbers as type 23 strings. For example, one mobile plus user id 5
	 * gives two headers. Returns null instead of an empty message when all three lists are null or
	 * empty.
	 */
	public byte[] getTosByteArray() {
		CinMessage msg = new CinMessage((byte) 2);
		if (mMobiles != null) {
			for (String temp : mMobiles) {
				msg.addHeader(new CinHeader((byte) 11, temp));
			}
		}
		if (mUserIds != null) {
			for (Long temp : mUserIds) {
				msg.addHeader(new CinHeader((byte) 22, temp.longValue()));
			}
		}
		if (mUserNums != null) {
			for (String temp : mUserNums) {
				msg.addHeader(new CinHeader((byte) 23, temp));
			}
		}
		if (msg.getHeaders().size() == 0) {
			return null;
		}
		return msg.toBytes();
	}

	/**
	 * Always replaces all three lists with new empty lists first. A null array therefore leaves
	 * empty lists rather than null ones, and setTosCinMessage, which appends, finds its lists in
	 * place.
	 */
	public void setTosByteArray(byte[] array) {
		mMobiles = new ArrayList<String>();
		mUserIds = new ArrayList<Long>();
		mUserNums = new ArrayList<String>();
		if (array != null) {
			setTosCinMessage(CinMessageReader.parse(array));
		}
	}

	/**
	 * Appends to the existing lists, so they must be non-null before this runs. Calling it twice
	 * without a reset doubles every entry. Headers of any type other than 11, 22 or 23 are
	 * skipped.
	 */
	public void setTosCinMessage(CinMessage msg) {

		for (CinHeader head : msg.getHeaders()) {
			if (head.getType() == 11) {
				mMobiles.add(head.getString());
			} else if (head.getType() == 22) {
				mUserIds.add(head.getInt64());
			} else if (head.getType() == 23) {
				mUserNums.add(head.getString());
			}
		}
	}

	public int getThumbStatus() {
		return mThumbStatus;
	}

	public void setThumbStatus(int thumbStatus) {
		this.mThumbStatus = thumbStatus;
	}

	public int getFileStatus() {
		return mFileStatus;
	}

	public void setFileStatus(int fileStatus) {
		this.mFileStatus = fileStatus;
	}

	/**
	 * Covers image, location, voice, video, file and user-defined file. A wider set than hasThumb.
	 */
	public boolean needHandleFile() {
		return TYPE_IMAGE == mType || TYPE_LOCATION == mType
				|| TYPE_VOICE == mType || TYPE_VIDEO == mType
				|| TYPE_FILE == mType || TYPE_USER_DEFINED_FILE == mType;
	}

	public boolean isGroupMessage() {
		return isGroupMessage;
	}

	public void setGroupMessage(boolean isGroupMessage) {
		this.isGroupMessage = isGroupMessage;
	}

	public boolean isListen() {
		return isListen;
	}

	public void setListen(boolean isListen) {
		this.isListen = isListen;
	}

	public void setResend(boolean isResend) {
		this.isResend = isResend;
	}

	/**
	 * Lookup order: the self contact first, then the current session's peer (no contact search
	 * needed), then a full contact-manager search. If all of these fail it returns the subclass's
	 * getFromID.
	 */
	public String getFromName() {
		TContact selfContact = RCSAppContext.getInstance().getSelfContact();
		if (mFrom == selfContact.getUserId()) {
			return selfContact.getDisplayName();
		} else {

			// 从当前Session中查找
			RCSSession session = RCSAppContext.getInstance()
					.getSessionManager().getCurrentSession();
			if (session != null && session.getPeerId() == mFrom) {
				return session.getPeerName();
			}

			// Logged each time the sender is neither self nor the current session peer.
			Trace.F("full search");
			// 全局搜索
			TContact newContact = RCSAppContext.getInstance()
					.getContactManager().getContactByUserId(mFrom);
			if (newContact != null) {
				return newContact.getDisplayName();
			}
		}
		return getFromID();
	}

	public String getAtUserIds() {
		return atUserIds;
	}

	public void setAtUserIds(String atUserIds) {
		this.atUserIds = atUserIds;
	}

	public boolean isAtMe() {
		return isAtMe;
	}

	public void setAtMe(boolean isAtMe) {
		this.isAtMe = isAtMe;
	}

}
