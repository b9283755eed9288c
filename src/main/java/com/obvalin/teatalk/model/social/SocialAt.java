package com.obvalin.teatalk.model.social;

import android.os.Parcel;
import android.os.Parcelable;

import com.obvalin.teatalk.model.sync.TContact;

/**
 * teaTalk 动态中@我的提醒.<br/>
 *
 */
public class SocialAt extends BaseComment implements Parcelable
{
    /**
     * 用户 ID
     */
    public long userId;
    /**
     * 联系人
     */
    public TContact userContact;

    /**
     * 构造器
     */
    public SocialAt()
    {
        type = 1;
    }

    /** {@inheritDoc} */
    @Override
    public int describeContents()
    {
        return 0;
    }

    /** {@inheritDoc} */
    @Override
    public void writeToParcel(Parcel dest, int flags)
    {
        dest.writeLong(commentId);
        dest.writeLong(topicId);
        dest.writeLong(dateTime);
        dest.writeInt(type);
        dest.writeByte((byte) (isRead ? 1 : 0));
        dest.writeByte((byte) (isDelete ? 1 : 0));
        dest.writeLong(userId);
    }

    public static final Parcelable.Creator<SocialAt> CREATOR = new Parcelable.Creator<SocialAt>()
    {
        /** {@inheritDoc} */
        @Override
        public SocialAt createFromParcel(Parcel in)
        {
            SocialAt at = new SocialAt();
            at.commentId = in.readLong();
            at.topicId = in.readLong();
            at.dateTime = in.readLong();
            at.type = in.readInt();
            at.isRead = in.readByte() == 1;
            at.isDelete = in.readByte() == 1;
            at.userId = in.readLong();
            return at;
        }

        /** {@inheritDoc} */
        @Override
        public SocialAt[] newArray(int size)
        {
            return new SocialAt[size];
        }
    };
}
