/*
 * Represents the removal of a like on a topic by one user and serializes it through Android
 * Parcels. The constructor sets type 5; writeToParcel writes the inherited header fields and the
 * user id, and CREATOR reads them back in the same order. The user's TContact is not part of the
 * parcel.
 */
package com.obvalin.teatalk.model.social;

import android.os.Parcel;
import android.os.Parcelable;

import com.obvalin.teatalk.model.sync.TContact;

/**
 * teaTalk 删除点赞的.<br/>
 * 
 */
public class SocialDeletePraise extends BaseComment implements Parcelable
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
    public SocialDeletePraise()
    {
        // Type tag for a removed like; readDeletePraise overwrites it with the value stored in the
        // parcel.
        type = 5;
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
        // The layout ends after userId, so userContact is null on any copy rebuilt by CREATOR.
        dest.writeLong(userId);
    }

    public static final Parcelable.Creator<SocialDeletePraise> CREATOR = new Parcelable.Creator<SocialDeletePraise>()
    {
        /** {@inheritDoc} */
        @Override
        public SocialDeletePraise createFromParcel(Parcel in)
        {
            return readDeletePraise(in);
        }

        /** {@inheritDoc} */
        @Override
        public SocialDeletePraise[] newArray(int size)
        {
            return createDeletePraiseArray(size);
        }

        /**
         * read DeletePraise
         */
        public SocialDeletePraise readDeletePraise(Parcel in)
        {
            SocialDeletePraise deletePraise = new SocialDeletePraise();

            // Read order must match writeToParcel exactly, since Parcel fields carry no names.
            deletePraise.commentId = in.readLong();
            deletePraise.topicId = in.readLong();
            deletePraise.dateTime = in.readLong();
            deletePraise.type = in.readInt();
            deletePraise.isRead = in.readByte() == 1;
            deletePraise.isDelete = in.readByte() == 1;
            deletePraise.userId = in.readLong();
            return deletePraise;
        }

        public SocialDeletePraise[] createDeletePraiseArray(int size)
        {
            return new SocialDeletePraise[size];
        }
    };

}
