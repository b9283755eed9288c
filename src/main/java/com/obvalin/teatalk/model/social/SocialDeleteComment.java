/*
 * Records the deletion of a comment on a topic, with sender, receiver and text, and passes it
 * through Android Parcels. It has the same fields and the same parcel layout as SocialComment, and
 * differs in the type tag of 4 set by the constructor. CREATOR reads the fields in the order
 * writeToParcel writes them, and isSelfComment checks whether the current app user is the sender.
 */
package com.obvalin.teatalk.model.social;

import android.os.Parcel;
import android.os.Parcelable;

import com.obvalin.teatalk.application.RCSAppContext;
import com.obvalin.teatalk.model.sync.TContact;

/**
 * teaTalk 删除评论.<br/>
 * 
 */
public class SocialDeleteComment extends BaseComment implements Parcelable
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
     * 删除评论的文字内容
     */
    public String content;
    
    /**
     * 构造器
     */
    public SocialDeleteComment()
    {
        // Tags the object as a deleted comment; when it is rebuilt from a parcel, the stored type
        // replaces this value.
        type = 4;
    }
    
    /**
     * 是否是自己发的评论
     */
    public boolean isSelfComment()
    {
        // Returns false whenever the app has no self contact; otherwise true only if that
        // contact's user id equals from.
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
        dest.writeByte((byte) (isRead ? 1 : 0));
        dest.writeByte((byte) (isDelete ? 1 : 0));
        // Only the ids are written; fromContact and toContact are left out and come back null.
        dest.writeLong(from);
        dest.writeLong(to);
        dest.writeString(content);
    }
    
    public static final Parcelable.Creator<SocialDeleteComment> CREATOR = new Parcelable.Creator<SocialDeleteComment>()
    {
        /** {@inheritDoc} */
        @Override
        public SocialDeleteComment createFromParcel(Parcel in)
        {
            return readDeleteComment(in);
        }
        
        /** {@inheritDoc} */
        @Override
        public SocialDeleteComment[] newArray(int size)
        {
            return createDeleteCommentArray(size);
        }
        
        /**
         * read DeleteComment
         */
        public SocialDeleteComment readDeleteComment(Parcel in)
        {
            // Each read matches the type and position of a write in writeToParcel; the two flags
            // are true only for a byte of 1.
            SocialDeleteComment deleteComment = new SocialDeleteComment();
            
            deleteComment.commentId = in.readLong();
            deleteComment.topicId = in.readLong();
            deleteComment.dateTime = in.readLong();
            deleteComment.type = in.readInt();
            deleteComment.isRead = in.readByte() == 1;
            deleteComment.isDelete = in.readByte() == 1;
            deleteComment.from = in.readLong();
            deleteComment.to = in.readLong();
            deleteComment.content = in.readString();
            return deleteComment;
        }
        
        public SocialDeleteComment[] createDeleteCommentArray(int size)
        {
            return new SocialDeleteComment[size];
        }
    };
}
