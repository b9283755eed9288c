/*
 * Holds one group notification with its ids, version, sender, approver, type, read flag and names,
 * and passes it between Android components as a Parcelable. replace overwrites an existing
 * instance with another's values. The CREATOR rebuilds an instance from fields read in the order
 * writeToParcel writes them.
 */
package com.obvalin.teatalk.model;

import android.os.Parcel;
import android.os.Parcelable;

public class OrganizeNotify implements Parcelable {

    public long notify_id;
    public long groupId;
    public long version;
    public long fromUserId;
    public int type;
    /**
     * Kept as an int rather than a boolean, and written to the parcel as a full int.
     */
    public int isRead;
    public String groupName;
    public String fromUserName;
    public long approveUserId;

    /**
     * Copies all nine fields, including notify_id, so after the call this object matches the
     * argument field for field.
     */
    public void replace(OrganizeNotify notify) {
        this.notify_id = notify.notify_id;
        this.groupId = notify.groupId ;
        this.version = notify.version;
        this.fromUserId = notify.fromUserId;
        this.type = notify.type;
        this.isRead = notify.isRead;
        this.groupName = notify.groupName;
        this.fromUserName = notify.fromUserName;
        this.approveUserId = notify.approveUserId;
    }

    public static final Parcelable.Creator<OrganizeNotify> CREATOR = new Parcelable.Creator<OrganizeNotify>() {
        @Override
        public OrganizeNotify createFromParcel(Parcel source) {
            OrganizeNotify notify = new OrganizeNotify();
            notify.notify_id = source.readLong();
            notify.groupId = source.readLong();
            notify.version = source.readLong();
            notify.fromUserId = source.readLong();
            notify.type = source.readInt();
            notify.isRead = source.readInt();
            notify.groupName = source.readString();
            notify.fromUserName = source.readString();
            // approveUserId is last in both the read and the write order, even though toString
            // prints it earlier; only the parcel order has to match.
            notify.approveUserId = source.readLong();
            return notify;
        }

        @Override
        public OrganizeNotify[] newArray(int size) {
            return new OrganizeNotify[size];
        }

    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(notify_id);
        dest.writeLong(groupId);
        dest.writeLong(version);
        dest.writeLong(fromUserId);
        dest.writeInt(type);
        dest.writeInt(isRead);
        dest.writeString(groupName);
        dest.writeString(fromUserName);
        dest.writeLong(approveUserId);
    }

    @Override
    public String toString() {
        return "OrganizeNotify [notify_id=" + notify_id + ", groupId=" + groupId + ", groupName="
                + groupName + ", version=" + version + ", fromUserId=" + fromUserId
                + ", approveUserId=" + approveUserId + ", fromUserName=" + fromUserName + ", type="
                + type + ", isRead=" + isRead + "]";
    }
}
