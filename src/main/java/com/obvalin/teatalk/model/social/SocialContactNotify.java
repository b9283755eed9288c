/*
 * Carries one friend notification across Android parcels. writeToParcel puts the fields into the
 * parcel in a fixed sequence, and CREATOR reads them back in that same sequence into a new object.
 * The two sides must always stay in step.
 */
package com.obvalin.teatalk.model.social;

import android.os.Parcel;
import android.os.Parcelable;

import com.obvalin.teatalk.model.sync.TContact;

/**
 * teaTalk 好友通知：加好友的申请（type 1）与同意（type 2）.<br/>
 *
 */
public class SocialContactNotify implements Parcelable
{
    /**
     * 消息 ID
     */
    public String messageId;
    /**
     * 发送人 ID
     */
    public long fromId;
    /**
     * 类型
     */
    public int type;
    /**
     * 状态
     */
    public int status;
    /**
     * 是否已读
     */
    public boolean isRead;
    /**
     * 发送人名字
     */
    public String rcsName;
    /**
     * 时间
     */
    public long dateTime;
    /**
     * 发送人手机号
     */
    public String MobileNo;
    /**
     * 发送人头像
     */
    public String rcsAvatarId;
    /**
     * 发送人联系人
     */
    public TContact rcsContact;

    /** {@inheritDoc} */
    @Override
    public int describeContents()
    {
        // Returning 0 reports that the parcel holds no file descriptors or other special objects.
        return 0;
    }

    /** {@inheritDoc} */
    @Override
    public void writeToParcel(Parcel dest, int flags)
    {
        // createFromParcel reads these values by position. Adding, removing or reordering a field
        // here must be mirrored there, or every later value is read from the wrong bytes.
        dest.writeString(messageId);
        dest.writeLong(fromId);
        dest.writeInt(type);
        dest.writeInt(status);
        // The flag goes into the parcel as a single byte: 1 for true and 0 for false.
        dest.writeByte((byte) (isRead ? 1 : 0));
        dest.writeString(rcsName);
        dest.writeLong(dateTime);
        dest.writeString(MobileNo);
        dest.writeString(rcsAvatarId);
    }

    public static final Parcelable.Creator<SocialContactNotify> CREATOR = new Parcelable.Creator<SocialContactNotify>()
    {
        /** {@inheritDoc} */
        @Override
        public SocialContactNotify createFromParcel(Parcel in)
        {
            SocialContactNotify notify = new SocialContactNotify();
            notify.messageId = in.readString();
            notify.fromId = in.readLong();
            notify.type = in.readInt();
            notify.status = in.readInt();
            // Only the byte value 1 reads back as true. Any other byte gives false.
            notify.isRead = in.readByte() == 1;
            notify.rcsName = in.readString();
            notify.dateTime = in.readLong();
            notify.MobileNo = in.readString();
            notify.rcsAvatarId = in.readString();
            return notify;
        }

        /** {@inheritDoc} */
        @Override
        public SocialContactNotify[] newArray(int size)
        {
            return new SocialContactNotify[size];
        }
    };
}
