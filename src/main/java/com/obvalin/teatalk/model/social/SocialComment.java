/*
 * Holds a text comment on a topic, with sender and receiver ids, and moves it across Android
 * Parcels. The constructor tags the object with type 2, writeToParcel writes the inherited header
 * fields followed by the ids and the text, and CREATOR rebuilds an object by reading the same
 * fields in the same order. isSelfComment decides ownership by matching the sender id against the
 * current app user's id.
 */
package com.obvalin.teatalk.model.social;

import android.os.Parcel;
import android.os.Parcelable;

import com.obvalin.teatalk.application.RCSAppContext;
import com.obvalin.teatalk.model.sync.TContact;

/**
 * teaTalk 评论.<br/>
 *
 */
public class SocialComment extends BaseComment implements Parcelable
{
    /**
     * 发送你的联系人
     */
    public TContact fromContact;
    /**
     * 发送人 ID
     */
    public long from;
    /**
     * 接受的联系人
     */
    public TContact toContact;
    /**
     * 接受人 ID
     */
    public long to;
    /**
     * 评论的文字内容
     */
    public String content;
    
    /**
     * 构造器
     */
    public SocialComment()
    {
        // Marks this object as a text comment; a copy rebuilt from a parcel gets its type from the
        // parcel instead, because readComment overwrites it.
        type = 2;
    }
    
    /**
     * 是否是自己发的评论
     */
    public boolean isSelfComment()
    {
        // With no self contact known there is no id to compare, so the comment is treated as
        // someone else's.
        if (RCSAppContext.getInstance().getSelfContact() == null)
        {
            return false;
        }
        else
        {
            return RCSAppContext.getInstance().getSelfContact().getUserId() == from;
        }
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
        // Booleans go out as one byte each, 1 for true and 0 for false; the reader treats only 1
        // as true.
        dest.writeByte((byte) (isRead ? 1 : 0));
        dest.writeByte((byte) (isDelete ? 1 : 0));
        // fromContact and toContact are not written, so a copy rebuilt from a parcel has them null
        // until they are set again.
        dest.writeLong(from);
        dest.writeLong(to);
        dest.writeString(content);
    }
    
    public static final Parcelable.Creator<SocialComment> CREATOR = new Parcelable.Creator<SocialComment>()
    {
        /** {@inheritDoc} */
        @Override
        public SocialComment createFromParcel(Parcel in)
        {
            return readComment(in);
        }
        
        /** {@inheritDoc} */
        @Override
        public SocialComment[] newArray(int size)
        {
            return createCommentArray(size);
        }
        
        /**
         * read Comment
         */
        public SocialComment readComment(Parcel in)
        {
            // Reads must follow the exact order and types of writeToParcel; one step out of line
            // shifts every later field.
            SocialComment comment = new SocialComment();
            
            comment.commentId = in.readLong();
            comment.topicId = in.readLong();
            comment.dateTime = in.readLong();
            comment.type = in.readInt();
            comment.isRead = in.readByte() == 1;
            comment.isDelete = in.readByte() == 1;
            comment.from = in.readLong();
            comment.to = in.readLong();
            comment.content = in.readString();
            return comment;
        }
        
        public SocialComment[] createCommentArray(int size)
        {
            return new SocialComment[size];
        }
    };
}
