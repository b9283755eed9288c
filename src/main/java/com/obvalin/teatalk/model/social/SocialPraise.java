/*
 * Holds a like given to a topic by one user and moves it through Android Parcels. The constructor
 * tags it with type 3, writeToParcel writes the inherited header fields followed by userId, and
 * CREATOR rebuilds the object from the same sequence.
 */
package com.obvalin.teatalk.model.social;

import android.os.Parcel;
import android.os.Parcelable;

import com.obvalin.teatalk.model.sync.TContact;

/**
 * teaTalk 点赞的.<br/>
 * 
 */
public class SocialPraise extends BaseComment implements Parcelable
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
    public SocialPraise()
    {
        // Marks this as a like; a copy rebuilt from a parcel takes its type from the parcel rather
        // than from here.
        type = 3;
    }
    
    /** {@inheritDoc} */
    @Override
    public void writeToParcel(Parcel dest, int flags)
    {
        dest.writeLong(commentId);
        dest.writeLong(topicId);
        dest.writeLong(dateTime);
        dest.writeInt(type);
        // isRead and isDelete each take one byte, 1 or 0, and are read back as true only for 1.
        dest.writeByte((byte) (isRead ? 1 : 0));
        dest.writeByte((byte) (isDelete ? 1 : 0));
        dest.writeLong(userId);
    }
    
    /** {@inheritDoc} */
    @Override
    public int describeContents()
    {
        return 0;
    }
    
    public static final Parcelable.Creator<SocialPraise> CREATOR = new Parcelable.Creator<SocialPraise>()
    {
        /** {@inheritDoc} */
        @Override
        public SocialPraise createFromParcel(Parcel in)
        {
            return readPraise(in);
        }
        
        /** {@inheritDoc} */
        @Override
        public SocialPraise[] newArray(int size)
        {
            return createPraiseArray(size);
        }
        
        /**
         * read Praise
         */
        public SocialPraise readPraise(Parcel in)
        {
            SocialPraise praise = new SocialPraise();
            
            praise.commentId = in.readLong();
            praise.topicId = in.readLong();
            praise.dateTime = in.readLong();
            praise.type = in.readInt();
            praise.isRead = in.readByte() == 1;
            praise.isDelete = in.readByte() == 1;
            // userContact is not read, so it stays null until the caller fills it in.
            praise.userId = in.readLong();
            return praise;
        }
        
        public SocialPraise[] createPraiseArray(int size)
        {
            return new SocialPraise[size];
        }
    };
    
}
