/*
 * Describes an organization group with its ids, name, size limit, version, creator, admin and
 * profile texts, and passes it between Android components as a Parcelable. Creator lookups compare
 * creatorId with the logged-in account held by RCSAppContext and use the contact manager for other
 * users. replace copies another group's data onto an existing object. The CREATOR reads fields in
 * the order writeToParcel writes them.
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
public class Organize implements Parcelable {
    public long groupId;
    public String groupName;
    public int groupMaxCount;
    public long version;
    public long creatorId;
    /**
     * Starts at -1 until it is set by replace or read from a parcel.
     */
    public int msgType = -1;
    public boolean isTop;
    public long admin;

    /** 企业组织头像Id */
    public String groupPortraitid;

    /** 企业组织介绍 */
    public String groupIntroduction;

    /** 企业组织公告 */
    public String groupProclamation;

    public boolean isSelfCreator() {
        return (creatorId == RCSAppContext.getInstance().mAccount.userId);
    }

    /**
     * Logs and returns null for a creatorId of zero or below. Returns the account's own contact
     * when the current user created the group, and otherwise whatever the contact manager finds,
     * which may be null.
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
     * Follows the same branches as getCreator but yields the display name, with an empty string
     * when creatorId is not positive or no contact is found.
     */
    public String getCreatorName() {
        if (creatorId <= 0) {
            Trace.F("invalid creatorId id " + creatorId + " for group " + groupId);
            return "";
        }
        if (isSelfCreator()) {
            return RCSAppContext.getInstance().getSelfContact().getDisplayName();
        } else {
            TContact c = RCSAppContext.getInstance().getContactManager().getContactByUserId(creatorId);
            if (c != null) {
                return c.getDisplayName();
            } else {
                return "";
            }
        }
    }

    /**
     * Copies every field except groupId and isTop, so the object keeps its identity and its pinned
     * flag while taking the other group's data.
     */
    public void replace(Organize group) {
        this.groupName = group.groupName;
        this.groupMaxCount = group.groupMaxCount;
        this.version = group.version;
        this.creatorId = group.creatorId;
        this.msgType = group.msgType;
        this.admin = group.admin;
        this.groupIntroduction = group.groupIntroduction;
        this.groupPortraitid = group.groupPortraitid;
        this.groupProclamation = group.groupProclamation;
    }

    public static final Parcelable.Creator<Organize> CREATOR = new Parcelable.Creator<Organize>() {
        @Override
        public Organize createFromParcel(Parcel source) {
            Organize group = new Organize();
            group.groupId = source.readLong();
            group.groupName = source.readString();
            group.groupMaxCount = source.readInt();
            group.version = source.readLong();
            group.creatorId = source.readLong();
            group.msgType = source.readInt();
            // isTop travels as one byte, 1 for true and 0 for false, matching writeToParcel.
            group.isTop = (source.readByte() == 1);
            group.admin = source.readLong();
            group.groupPortraitid = source.readString();
            group.groupIntroduction = source.readString();
            group.groupProclamation = source.readString();
            return group;
        }

        @Override
        public Organize[] newArray(int size) {
            return new Organize[size];
        }

    };

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The order here must stay identical to createFromParcel; a field added to only one side
     * shifts every later read.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(groupId);
        dest.writeString(groupName);
        dest.writeInt(groupMaxCount);
        dest.writeLong(version);
        dest.writeLong(creatorId);
        dest.writeInt(msgType);
        dest.writeByte((byte) (isTop ? 1 : 0));
        dest.writeLong(admin);
        dest.writeString(groupPortraitid);
        dest.writeString(groupIntroduction);
        dest.writeString(groupProclamation);
    }

    public void parseFromGetInfo(CinMessage msg) {
    }

}
