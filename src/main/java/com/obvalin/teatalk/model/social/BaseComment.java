package com.obvalin.teatalk.model.social;

/**
 * What every notice on a social-circle topic has: its id, the topic, the time, the kind (1 @
 * mention, 2 comment, 3 praise, 4 deleted comment, 5 deleted praise) and whether it was read or
 * deleted.
 */
public class BaseComment
{
    /**
     * 评论 ID
     */
    public long commentId;
    /**
     * 动态 ID
     */
    public long topicId;
    /**
     * 时间
     */
    public long dateTime;
    /**
     * 类型
     */
    public int type;
    /**
     * 是否已读
     */
    public boolean isRead;
    /**
     * 是否删除
     */
    public boolean isDelete;
}
