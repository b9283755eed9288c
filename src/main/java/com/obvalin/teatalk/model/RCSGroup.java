/*
 * Describes a chat group with its id, name, size limit, version, creator, message mode, pin flag
 * and intro text, and passes it between Android components as a Parcelable. Creator lookups
 * compare creatorId with the logged-in account in RCSAppContext. isInited tells a filled-in group
 * from a blank one. The CREATOR reads fields in the order writeToParcel writes them.
 */
package com.obvalin.teatalk.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.dalnetix.cintransaction.cinmessage.CinMessage;
import com.obvalin.enterprise.addin.log.Trace;
import com.obvalin.teatalk.application.RCSAppContext;
import com.obvalin.teatalk.model.sync.TContact;

/**
 * 群组对象
 */
public class RCSGroup implements Parcelable {
    public long groupId;
    public String groupName;
    public int groupMaxCount;
    public long version;
    public long creatorId;
    /**
     * Starts at -1, which is outside the three GROUP_MSG values below, until it is set from
     * another group or a parcel.
     */
    public int msgType = -1;
    public boolean isTop;
    public String intro;

    public static final int GROUP_MSG_RECEIVE_AND_ALARM = 1;
    public static final int GROUP_MSG_RECEIVE_SCLIENCE = 2;
    public static final int GROUP_MSG_NOT_RECEIVE = 3;

    public boolean isSelfCreator() {
        return (creatorId == RCSAppContext.getInstance().mAccount.userId);
    }

    /**
     * True when any of creatorId, version or groupMaxCount holds data. For example, creatorId 0,
     * version 0 and groupMaxCount 0 give false, while version 3 alone gives true.
     */
    public boolean isInited() {
        return (creatorId != 0) || (version > 0) || (groupMaxCount != 0);
    }

    /**
     * Logs and returns null when creatorId is not positive. Returns the own contact when the
     * account created the group, and otherwise the contact manager's result, which may be null.
     */
    public TContact getCreator() {
        if (creatorId <= 0) {
            Trace.F("invalid creatorId id " + creatorId + " for group " + groupId);
            return null;
        }
        if (isSelfCreator()) {
            return RCSAppContext.getInstance().getSelfContact();
        } else {
            return RCSAppContext.getInstance().getContactManager().getContactByUserId(creatorId);
        }
    }

    /**
     * Falls back to an empty string both for a non-positive creatorId and for a creator the
     * contact manager does not know.
     */
    public String getCreatorName() {
        if (creatorId <= 0) {
            Trace.F("invalid creatorId id " + creatorId + " for group " + groupId);
            return "";
        }
        if (isSelfCreator()) {
            return RCSAppContext.getInstance().getSelfContact().getDisplayName();
        } else {
            TContact c = RCSAppContext.getInstance().getContactManager()
                    .getContactByUserId(creatorId);
            if (c != null) {
                return c.getDisplayName();
            } else {
                return "";
            }
        }
    }

    /**
     * Leaves groupId and isTop untouched and copies the rest, so a refreshed group keeps its
     * identity and pinned state.
     */
    public void replace(RCSGroup group) {
        this.groupName = group.groupName;
        this.groupMaxCount = group.groupMaxCount;
        this.version = group.version;
        this.creatorId = group.creatorId;
        this.msgType = group.msgType;
        this.intro = group.intro;
    }

    public static final Parcelable.Creator<RCSGroup> CREATOR = new Parcelable.Creator<RCSGroup>() {
        @Override
        public RCSGroup createFromParcel(Parcel source) {
            RCSGroup group = new RCSGroup();
            group.groupId = source.readLong();
            group.groupName = source.readString();
            group.groupMaxCount = source.readInt();
            group.version = source.readLong();
            group.creatorId = source.readLong();
            group.msgType = source.readInt();
            group.isTop = (source.readByte() == 1);
            group.intro = source.readString();
            return group;
        }

        @Override
        public RCSGroup[] newArray(int size) {
            return new RCSGroup[size];
        }

    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(groupId);
        dest.writeString(groupName);
        dest.writeInt(groupMaxCount);
        dest.writeLong(version);
        dest.writeLong(creatorId);
        dest.writeInt(msgType);
        dest.writeByte((byte) (isTop ? 1 : 0));
        dest.writeString(intro);
    }

    public void parseFromGetInfo(CinMessage msg) {
    }

}
