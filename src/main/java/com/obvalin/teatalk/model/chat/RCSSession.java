/*
 * Holds one conversation in the session list: its type, counts, display flags, last and draft
 * messages, and the linked group, organization or contact. equals and hashCode depend only on
 * mSessionId, so two sessions are the same if their ids match. getPeerName resolves a display name
 * lazily: first the contact (cached in mContact), then the number from IDNumberPair, then mName.
 * Parcelling carries only the scalar fields, in one fixed order shared by writeToParcel and
 * readSession.
 */
package com.obvalin.teatalk.model.chat;

import android.os.Parcel;
import android.os.Parcelable;

import com.dalnetix.cinclientsocial.entity.MessageBase;
import com.dalnetix.cinclientsocial.entity.PublicEntity;
import com.dalnetix.cinclient.CinHelper;
import com.obvalin.teatalk.application.RCSAppContext;
import com.obvalin.teatalk.model.Organize;
import com.obvalin.teatalk.model.RCSGroup;
import com.obvalin.teatalk.model.sync.TContact;
import com.obvalin.teatalkavsdk.Contacts;
import com.obvalin.teatalkavsdk.IDNumberPair;
import com.obvalin.teatalkavsdk.SDKProfile;

public class RCSSession implements Parcelable{
	public static final int SESSION_PUBLIC_SESSIONID = -1;
	public static final int SESSION_TYPE_SINGLE = 0;
	public static final int SESSION_TYPE_MULTIPLE = 1;
	public static final int SESSION_TYPE_GROUP = 2;
	/** 事件通知 */
	public static final int SESSION_TYPE_NOTIFY = 3;
	public static final int SESSION_TYPE_EUT_NOTIFICATION = 4;
	/** 公众账号 */
	public static final int SESSION_TYPE_PUBLIC_ACCOUNT = 5;
	/** 公众平台 */
	public static final int SESSION_TYPE_PUBLIC_PLATFORM = 6;
	/** 公众邮件*/
	public static final int SESSION_TYPE_PUBLIC_EMAIL = 7;
	/** 组织架构 */
	public static final int SESSION_TYPE_ORGANIZE = 8;
	
	/**会话序列号*/
	protected String mSessionId;
	/** 手机号码 */
	protected String mMobileNumber;
	/** 会话类型 */
	protected int mSessionType;
	/** 会话消息记录总数 */
	protected int mTotalCount;
	/** 会话未读数量 */
	protected int mUnreadCount;
	/** 会话时间提示 */
	protected int mTimePromptResource;
	/** 会话对象的用户ID */
	protected long mPeerId;
	/** 会话的用户名 */
	protected String mName;
	/** 会话成员的用户ID */
	protected String mUserIds;
	 /**是否置顶**/
	protected boolean isTop;
	/** 是否显示时间*/
	protected boolean isShowTimePrompt;
	/** 最后的消息  */
	protected MessageBase mLastMessage;
	/** 草稿   */
	protected MessageBase mDraftMessage;
	/**是否已经获取过历史记录*/
	protected boolean mHasGetHistory;
	/**是否显示在会话列表中 */
	protected boolean isShow;
	/**
	 * Written last to the parcel and read back last.
	 */
	private long maxVersion;

	public long getMaxVersion() {
		return maxVersion;
	}

	public void setMaxVersion(long maxVersion) {
		this.maxVersion = maxVersion;
	}

	/** 用于显示时间的消息  */
	protected MessageBase mLastShowTimeMessage;
	protected RCSGroup mGroup;
    protected Organize mOrganize;
    
    protected TContact mContact;
    protected long organizeId;
    
	/**
	 * Leaves every field at its default; readSession then fills the fields from the parcel.
	 */
	protected RCSSession() {
	    
	}

	protected RCSSession(long peerId, int sessionType) {
		// All multiple-type sessions share the fixed id "_multiple", so by equals they all count
		// as one session; every other type gets a fresh hex UUID.
		if(sessionType == SESSION_TYPE_MULTIPLE) {
			this.mSessionId = "_multiple";
		}
		else {
			this.mSessionId = CinHelper.getHexUUID();
		}

		this.mPeerId = peerId;
		this.mSessionType = sessionType;
	}
	public String getSessionId() {
		return mSessionId;
	}
	public void setSessionId(String sessionId) {
		this.mSessionId = sessionId;
	}
	public String getMobileNumber() {
		return mMobileNumber;
	}
	public void setMobileNumber(String mobileNumber) {
		this.mMobileNumber = mobileNumber;
	}
	public int getSessionType() {
		return mSessionType;
	}
	public void setSessionType(int sessionType) {
		this.mSessionType = sessionType;
	}
	public int getTotalCount() {
		return mTotalCount;
	}
	public void setTotalCount(int totalCount) {
		this.mTotalCount = totalCount;
	}
	public int getUnreadCount() {
		return mUnreadCount;
	}
	public void setUnreadCount(int unreadCount) {
		this.mUnreadCount = unreadCount;
	}
	public int getTimePromptResource() {
		return mTimePromptResource;
	}
	public void setTimePromptResource(int timePromptResource) {
		this.mTimePromptResource = timePromptResource;
	}
	public long getPeerId() {
		return mPeerId;
	}
	public void setPeerId(long peerId) {
		this.mPeerId = peerId;
	}
	public String getName() {
		return mName;
	}
	public void setName(String name) {
		this.mName = name;
	}
	public String getUserIds() {
		return mUserIds;
	}
	public void setUserIds(String userIds) {
		this.mUserIds = userIds;
	}
	public boolean isTop() {
		return isTop;
	}
	public void setTop(boolean isTop) {
		this.isTop = isTop;
	}
	public boolean isShowTimePrompt() {
		return isShowTimePrompt;
	}
	public void setShowTimePrompt(boolean isShowTimePrompt) {
		this.isShowTimePrompt = isShowTimePrompt;
	}
	public MessageBase getLastMessage() {
		return mLastMessage;
	}
	public void setLastMessage(MessageBase lastMessage) {
		this.mLastMessage = lastMessage;
	}
	public MessageBase getDraftMessage() {
		return mDraftMessage;
	}
    public Organize getOrganize() {
        return mOrganize;
    }

    public void setOrganize(Organize organize) {
        this.mOrganize = organize;
    }
	public void setDraftMessage(MessageBase draftMessage) {
		this.mDraftMessage = draftMessage;
	}
	public MessageBase getLastShowTimeMessage() {
		return mLastShowTimeMessage;
	}
	public void setLastShowTimeMessage(MessageBase lastShowTimeMessage) {
		this.mLastShowTimeMessage = lastShowTimeMessage;
	}
	public RCSGroup getGroup() {
		return mGroup;
	}
	public void setGroup(RCSGroup group) {
		this.mGroup = group;
	}

    public long getOrganizeId() {
        return organizeId;
    }

    public void setOrganizeId(long organizeId) {
        this.organizeId = organizeId;
    }
    
    public TContact getContact() {
        return mContact;
    }

    public void setContact(TContact contact) {
        this.mContact = contact;
    }

	//是否已经获取历史记录
	public boolean hasGetHistory() {
		return mHasGetHistory;
	}
	//设置是否已经获取过历史记录
	public void setGetHistory(boolean hasGetHistory) {
		this.mHasGetHistory = hasGetHistory;
	}
	/**
	 * 获取会话号码，如果无法从IDNumberPair取到结果，返回mName
	 * @return
	 */
	public String getPeerNumber() {
        String number = IDNumberPair.inst().get_number_by_id(getPeerId());
        
        // Falls back to mName when the lookup returns null or an empty string.
        if(number==null || number.length()==0) {
        	return getName();
        }
        else {
        	return number;
        }
	}
	/**
	 * 获取会话的名称, 优先返回联系人的名称,其次返回联系人的用户ID,最后返回会话号码.
	 * @return
	 */
	public String getPeerName() {
		// The contact is only looked up when contacts are enabled. A found contact is cached in
		// mContact, but a null result is looked up again on every call.
		if(SDKProfile.isContactsEnabled()) {
			if(mContact == null) {
				mContact = Contacts.inst().get_contact_detail(getPeerId());
			}
			if(mContact != null) {
				if(mContact.getDisplayName()!= null && !mContact.getDisplayName().equals("")) {
					return mContact.getDisplayName();
				}else {
					// A contact with a null or empty display name is shown as its user id in
					// decimal.
					return Long.toString(mContact.getUserId());
				}
			}
		}
		return getPeerNumber();
	}
	@Override
	public int hashCode() {
		final int prime = 31;
		int result = 1;
		// Uses only the session id, matching equals; a null id hashes to 31.
		result = prime * result + ((mSessionId == null) ? 0 : mSessionId.hashCode());
		return result;
	}
	@Override
	public boolean equals(Object obj) {
		if (this == obj)
			return true;
		if (obj == null)
			return false;
		// Compares exact classes, so a subclass instance never equals a base RCSSession, even with
		// the same id.
		if (getClass() != obj.getClass())
			return false;
		RCSSession other = (RCSSession) obj;
		if (mSessionId == null) {
			if (other.mSessionId != null)
				return false;
		} else if (!mSessionId.equals(other.mSessionId))
			return false;
		return true;
	}
	/**
	 * 是否显示在会话列表中
	 * @return
	 */
	public boolean isShow() {
		return isShow;
	}
	public void setShow(boolean isShow) {
		this.isShow = isShow;
	}
	
	public PublicEntity getPublicAccount() {
		// Only positive peer ids are looked up, in the public-account manager's focus list; any
		// other id returns null.
		if(mPeerId > 0) {
			return RCSAppContext.getInstance().getPublicAccountsManager().FindPublicFromFocusList(mPeerId);
		}
		return null;
	}
	
	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel out, int flags) {
		// The order here must match readSession exactly. Messages, group, organization, contact
		// and organizeId are not written, so they come back as null or 0.
		out.writeString(mSessionId);
		out.writeString(mMobileNumber);
		out.writeInt(mSessionType);
		out.writeInt(mTotalCount);
		out.writeInt(mUnreadCount);
		out.writeInt(mTimePromptResource);
		out.writeLong(mPeerId);
		out.writeString(mName);
		out.writeString(mUserIds);
		// Booleans are sent as byte 1 or 0; the reader treats only 1 as true.
		out.writeByte((byte) (isTop ? 1 : 0));
		out.writeByte((byte) (isShowTimePrompt ? 1 : 0));
		out.writeByte((byte) (mHasGetHistory ? 1 : 0));
		out.writeByte((byte) (isShow ? 1 : 0));
		out.writeLong(maxVersion);
	}

	@SuppressWarnings({"rawtypes", "unchecked"})
	public static final Parcelable.Creator<RCSSession> CREATOR = new Parcelable.Creator() {

		@Override
		public Object createFromParcel(Parcel in) {
			return readSession(in);
		}

		@Override
		public Object[] newArray(int size) {
			return newSessionArray(size);
		}

		public RCSSession readSession(Parcel in) {
			RCSSession rcsSession = new RCSSession();

			rcsSession.mSessionId = in.readString();
			rcsSession.mMobileNumber = in.readString();
			rcsSession.mSessionType = in.readInt();
			rcsSession.mTotalCount = in.readInt(); 
			rcsSession.mUnreadCount = in.readInt();
			rcsSession.mTimePromptResource = in.readInt();
			rcsSession.mPeerId = in.readLong();
			rcsSession.mName = in.readString();
			rcsSession.mUserIds = in.readString();
			rcsSession.isTop = in.readByte() == 1;
			rcsSession.isShowTimePrompt = in.readByte() == 1;
			rcsSession.mHasGetHistory = in.readByte() == 1;
			rcsSession.isShow = in.readByte() == 1;
			rcsSession.maxVersion = in.readLong();
			return rcsSession;
		}

		public RCSSession[] newSessionArray(int size) {
			return new RCSSession[size];
		}
	};


}
