package com.obvalin.teatalk.database.dao.social;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.database.Cursor;

import com.dalnetix.cinclientsocial.brokers.social.SocialPraiseEntity;
import com.obvalin.enterprise.addin.log.Trace;
import com.obvalin.teatalk.application.RCSAppContext;
import com.obvalin.teatalk.database.table.social.SocialCommentTable;
import com.obvalin.teatalk.model.social.BaseComment;
import com.obvalin.teatalk.model.social.SocialAt;
import com.obvalin.teatalk.model.social.SocialComment;
import com.obvalin.teatalk.model.social.SocialPraise;
import com.obvalin.teatalk.model.social.SocialTopic;
import com.obvalin.teatalk.model.social.SocialTopicInfo;
import com.obvalin.teatalkavsdk.content.InnerProvider;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * All members are static, so callers use the class without an instance; each read builds a new
 * list or map per call.
 */
public class SocialCommentDAO
{

    public static final String TAG = "SocialCommentDAO";

    /**
     * Returns the entry, of any type, that has both this topic id and this comment id, as its
     * matching BaseComment subtype. The result is null when no row matches, when mapping throws,
     * or when local_query() is false.
     */
    public static BaseComment findBaseComment(ContentResolver resolver, long topicId, long commentId)
    {
        if (InnerProvider.local_query())
        {
            StringBuilder sb = new StringBuilder();
            // Ids are appended as numbers, so topicId 12 and commentId 40 give the clause
            // topic_id=12 and comment_id=40.
            sb.append("topic_id").append("=").append(topicId);
            sb.append(" and ");
            sb.append("comment_id").append("=").append(commentId);

            Cursor cursor = InnerProvider.query(SocialCommentTable.CONTENT_URI, null, sb.toString(), null, null);
            BaseComment baseComment = null;
            if (cursor != null)
            {
                try
                {
                    // The break makes this loop run at most once; it only advances to the first
                    // row and maps it.
                    while (cursor.moveToNext())
                    {
                        baseComment = cursorToBaseComment(cursor);
                        break;
                    }
                }
                catch (Exception e)
                {
                    e.printStackTrace();
                }
                finally
                {
                    // Closing in finally releases the cursor even when cursorToBaseComment throws.
                    cursor.close();
                }
            }
            return baseComment;
        }
        else
            Trace.T("error");
        return null;
    }

    /**
     * Same lookup keyed on the sender instead of the comment id: it returns the first row for this
     * topic whose from_id equals from, of any comment_type. No sort order is passed, so with
     * several matches the row chosen is whichever the provider returns first.
     */
    public static BaseComment findBaseComment(long topicId, long from)
    {
        if (InnerProvider.local_query())
        {
            StringBuilder sb = new StringBuilder();
            sb.append("topic_id").append("=").append(topicId);
            sb.append(" and ");
            sb.append("from_id").append("=").append(from);

            Cursor cursor = InnerProvider.query(SocialCommentTable.CONTENT_URI, null, sb.toString(), null, null);
            BaseComment baseComment = null;
            if (cursor != null)
            {
                try
                {
                    while (cursor.moveToNext())
                    {
                        baseComment = cursorToBaseComment(cursor);
                        break;
                    }
                }
                catch (Exception e)
                {
                    e.printStackTrace();
                }
                finally
                {
                    cursor.close();
                }
            }
            return baseComment;
        }
        else
            Trace.T("error");
        return null;
    }

    /**
     * 获取最新的消息，按时间倒序，读取<code>limit</code>条。
     */
    public static List<BaseComment> getComments(ContentResolver resolver, long topicId, int limit)
    {
        // Order and limit travel inside the selection text itself, and queryBaseComments gets no
        // separate sortOrder. For topicId 50 and limit 20 the string is: topic_id<50 and
        // is_delete=0) order by comment_time desc limit (20.
        StringBuilder sb = new StringBuilder();
        // A topicId of zero or below drops the topic filter, so every non-deleted entry is a
        // candidate; a positive one keeps only rows whose topic_id is smaller.
        if (topicId > 0)
        {
            sb.append("topic_id").append("<").append(topicId);
            sb.append(" and ");
        }
        sb.append("is_delete").append("=").append(0).append(")");
        sb.append(" order by ").append("comment_time").append(" desc ");
        sb.append("limit (").append(limit);
        // Rows of every comment_type come back, each mapped to its own subtype by
        // cursorToBaseComment.
        return queryBaseComments(resolver, sb.toString(), null, null);
    }

    /**
     * 取得未删除的消息。
     * 
     * @param updateInfo
     *            为true时只取未读消息
     */
    public static List<BaseComment> getUnreadComments(ContentResolver resolver, boolean updateInfo)
    {
        // With updateInfo false this returns every non-deleted row, read or not; true narrows it
        // to unread ones. Both come back newest first by comment_time.
        if (InnerProvider.local_query())
        {
            StringBuilder sb = new StringBuilder();
            sb.append("is_delete").append("=0");
            if (updateInfo)
            {
                sb.append(" AND " + "is_read" + "=0");
            }
            return queryBaseComments(resolver, sb.toString(), null, "comment_time" + " desc");
        }
        else
        {
            // Remote path: the entries arrive as ContentValues and are rebuilt one by one with
            // valuesToBaseComment, which reads the keys cursorToValues writes.
            List<ContentValues> commentsPacked = RCSAppContext.getInstance().getAidlManager()
                    .getUnreadCommentsPacked(updateInfo);
            List<BaseComment> result = new ArrayList<BaseComment>();
            for (ContentValues values : commentsPacked)
            {
                result.add(valuesToBaseComment(values));
            }
            return result;
        }
    }

    /**
     * Packed form of the same read: same filter and newest-first order, but each row is copied
     * into ContentValues by cursorToValues instead of a model object. It returns null, not an
     * empty list, when local_query() is false.
     */
    public static List<ContentValues> getUnreadCommentsPacked(ContentResolver resolver, boolean includeDeletes)
    {
        if (!InnerProvider.local_query())
        {
            Trace.F("error");
            return null;
        }
        StringBuilder sb = new StringBuilder();
        sb.append("is_delete").append("=0");
        // When includeDeletes is true, the is_read=0 filter is added. Deleted rows stay excluded
        // in both cases by the is_delete=0 clause above.
        if (includeDeletes)
        {
            sb.append(" AND " + "is_read" + "=0");
        }
        List<ContentValues> result = new ArrayList<ContentValues>();
        Cursor cursor = InnerProvider.query(SocialCommentTable.CONTENT_URI, null, sb.toString(), null,
                "comment_time" + " desc");

        if (cursor != null)
        {
            try
            {
                while (cursor.moveToNext())
                {
                    result.add(cursorToValues(cursor));
                }
            }
            catch (Exception e)
            {
                e.printStackTrace();
            }
            finally
            {
                cursor.close();
            }
        }
        Trace.F(result.size());
        return result;
    }

    /**
     * 取得未读消息数。
     */
    public static int getUnreadCommentCount(ContentResolver resolver)
    {
        // Counts rows with is_read=0 through a count(*) projection and has no is_delete filter, so
        // an unread row that is flagged deleted still counts. A null cursor or an exception gives
        // 0.
        if (InnerProvider.local_query())
        {
            Cursor cursor = InnerProvider.query(SocialCommentTable.CONTENT_URI, new String[] { "count(*)" },
                    "is_read" + "=0", null, null);
            if (cursor != null)
            {
                try
                {
                    while (cursor.moveToNext())
                    {
                        // Returning from inside the loop still runs the finally block, so the
                        // cursor is closed before the count reaches the caller.
                        return cursor.getInt(0);
                    }
                }
                catch (Exception e)
                {
                    e.printStackTrace();
                }
                finally
                {
                    cursor.close();
                }
            }
            return 0;
        }
        else
            return RCSAppContext.getInstance().getAidlManager().getUnreadCommentCount();
    }

    /**
     * Returns the from_id of the unread row with the latest comment_time. The result is 0 when
     * there is none, when the cursor is null, or when the query throws.
     */
    public static long getLastUnreadCommentUserId(ContentResolver resolver)
    {
        if (InnerProvider.local_query())
        {
            StringBuilder sb = new StringBuilder();
            // The finished clause is is_read=0 ) order by comment_time DESC limit (1, carrying the
            // order and limit in the selection string as the limit variant of getComments does.
            sb.append("is_read").append("=0 ");
            sb.append(") ");
            sb.append("order by ").append("comment_time").append(" DESC");
            sb.append(" limit (1");
            Cursor cursor = null;
            long userId = 0;
            try
            {
                cursor = InnerProvider.query(SocialCommentTable.CONTENT_URI, new String[] { "from_id" },
                        sb.toString(), null, null);
                if (cursor != null && cursor.moveToNext())
                {
                    userId = cursor.getLong(0);
                }
            }
            catch (Exception e)
            {
                e.printStackTrace();
                return 0;
            }
            finally
            {
                if (cursor != null)
                    cursor.close();
            }
            return userId;
        }
        else
            Trace.T("error");
        return 0;
    }

    /**
     * Returns text comments (comment_type 2) of one topic in ascending comment_id order. For
     * example, topicId 9 gives the selection topic_id=9 and comment_type=2.
     */
    public static List<SocialComment> getSocialComments(ContentResolver resolver, long topicId)
    {
        return getComments(resolver,String.format("topic_id=%s and comment_type=%s",topicId,2), null, "comment_id asc");
    }

    /**
     * The comma is written only between ids, so topics 3 and 8 give topic_id in(3,8) and
     * comment_type=3. Praises of all the listed topics come back in one flat list ordered by
     * comment_id.
     */
    public static List<SocialPraise> getSocialPraises(ContentResolver resolver, List<SocialTopicInfo> topicList)
    {
        StringBuilder sb = new StringBuilder();
        for (SocialTopicInfo topicInfo : topicList)
        {
            if (sb.length() > 0)
                sb.append(",");
            sb.append(topicInfo.topicId);
        }
        return queryPraises(resolver,String.format("topic_id in(%s) and comment_type=%s",sb,3), null, "comment_id asc");
    }

    /**
     * Multi-topic form of getSocialComments. Each id is followed by a comma and the last character
     * is removed afterwards, so ids 5 and 7 give topic_id in(5,7)  and comment_type=2.
     */
    public static List<SocialComment> getSocialComments(ContentResolver resolver, List<SocialTopicInfo> topicList)
    {
        StringBuilder sb = new StringBuilder();

        sb.append("topic_id").append(" in").append("(");

        for (SocialTopicInfo topicInfo : topicList)
        {
            sb.append(topicInfo.topicId).append(",");
        }

        // Removes the comma left after the last id by the loop above.
        sb.delete(sb.length() - 1, sb.length());
        sb.append(") ");

        sb.append(" and ");
        sb.append("comment_type").append("=").append(2);
        return getComments(resolver, sb.toString(), null, "comment_id asc");
    }

    /**
     * 取得所有赞
     */
    public static HashMap<Long, SocialPraise> getSocialPraiseMap(ContentResolver resolver, long topicId)
    {
        // The map is keyed by the praising user's id, so a user appears at most once per topic. If
        // two praise rows share a from_id, the one read later replaces the earlier.
        if (InnerProvider.local_query())
        {
            HashMap<Long, SocialPraise> map = new HashMap<Long, SocialPraise>();
            Cursor cursor = InnerProvider.query(SocialCommentTable.CONTENT_URI, null,
                    "topic_id" + "=" + topicId + " and " + "comment_type" + "="
                            + 3, null, null);
            if (cursor != null)
            {
                try
                {
                    while (cursor.moveToNext())
                    {
                        SocialPraise _socialPraise = cursorToSocialPraise(cursor);
                        // Key and value come from the same row: from_id, read as userId by
                        // cursorToSocialPraise, and the praise itself.
                        map.put(_socialPraise.userId, _socialPraise);
                    }
                }
                catch (Exception e)
                {
                    e.printStackTrace();
                }
                finally
                {
                    cursor.close();
                }
            }
            return map;
        }
        else
        {
            // Remote path: the AIDL manager returns a list, which is keyed by userId just as the
            // local rows are.
            List<SocialPraise> praises =
                RCSAppContext.getInstance().getAidlManager().getSocialPraiseMap(topicId);
            HashMap<Long, SocialPraise> map = new HashMap<Long, SocialPraise>();
            for (SocialPraise _socialPraise : praises)
            {
                map.put(_socialPraise.userId, _socialPraise);
            }
            return map;
        }
    }

    /**
     * 取得所有赞
     */
    public static HashMap<Long, HashMap<Long, SocialPraise>> getSocialPraiseAllList(ContentResolver resolver,
            List<SocialTopic> topicList)
    {
        // Returns null, not an empty map, when local_query() is false or when the topic list is
        // null or empty, so callers have to check for null.
        if (!InnerProvider.local_query())
        {
          return null;
        }
        if (topicList == null || topicList.size() == 0)
            return null;

        StringBuilder sb = new StringBuilder();
        sb.append("topic_id").append(" in").append("(");

        for (SocialTopic topic : topicList)
        {
            sb.append(topic.topicId).append(",");
        }

        sb.delete(sb.length() - 1, sb.length());
        sb.append(")");
        sb.append(" and ");
        sb.append("comment_type").append("=").append(3);
        
        Cursor cursor = InnerProvider.query(SocialCommentTable.CONTENT_URI, null,
                sb.toString(), null, null);
        
        // The outer key is topicId and the inner key is userId. A topic with no praise rows gets
        // no entry at all, so looking it up gives null, not an empty inner map.
        HashMap<Long, HashMap<Long, SocialPraise>> map = new HashMap<Long, HashMap<Long, SocialPraise>>();
        if (cursor != null)
        {
            try
            {
                while (cursor.moveToNext())
                {
                    SocialPraise _socialPraise = cursorToSocialPraise(cursor);
                    // The inner map is created the first time a topic is seen. Rows (topic 4, user
                    // 1) and (topic 4, user 2) give one entry for 4 that holds both users.
                    if (map.get(_socialPraise.topicId) == null)
                    {
                        map.put(_socialPraise.topicId, new HashMap<Long, SocialPraise>());
                    }
                    map.get(_socialPraise.topicId).put(_socialPraise.userId, _socialPraise);
                }
            }
            catch (Exception e)
            {
                e.printStackTrace();
            }
            finally
            {
                cursor.close();
            }
        }
        return map;
    }

    /**
     * Plain insert with no existence check. socialCommentToValues also overwrites the comment's
     * isDelete field as a side effect.
     */
    public static void insert(ContentResolver resolver, SocialComment comment)
    {
        if (InnerProvider.local_query())
        {
            ContentValues values = socialCommentToValues(comment);
            InnerProvider.insert(SocialCommentTable.CONTENT_URI, values);
        }
        else
            Trace.T("error");
    }

    /**
     * The stored columns depend on baseComment.type through baseCommentToValues. After a local
     * insert, the same object is also appended to the static list.
     */
    public static void insert(ContentResolver resolver, BaseComment baseComment)
    {
        if (InnerProvider.local_query())
        {
            ContentValues values = baseCommentToValues(baseComment);
            InnerProvider.insert(SocialCommentTable.CONTENT_URI, values);
            list.add(baseComment);
        }
        else
            Trace.T("error");
    }

    /**
     * Writes the praise already marked read and deleted, overriding the 0 values that
     * praiseToValues puts in. The is_delete=0 and is_read=0 reads above therefore skip it.
     */
    public static void insertPraise(ContentResolver resolver, long praiseId, long topicId, long userId,
            final long time)
    {
        if (InnerProvider.local_query())
        {
            ContentValues values = praiseToValues(praiseId, topicId, userId, time);
            values.put("is_read", 1);
            values.put("is_delete", 1);
            InnerProvider.insert(SocialCommentTable.CONTENT_URI, values);
        }
        else
            Trace.T("error");
    }

    /**
     * Same as the overload above, with the praise id, user id and time taken from the entity.
     */
    public static void insertPraise(ContentResolver resolver, long topicId, SocialPraiseEntity socialPraiseEntity)
    {
        if (InnerProvider.local_query())
        {
            ContentValues values = praiseToValues(socialPraiseEntity.praiseId, topicId, socialPraiseEntity.userId, socialPraiseEntity.dateTime);
            values.put("is_read", 1);
            values.put("is_delete", 1);
            InnerProvider.insert(SocialCommentTable.CONTENT_URI, values);
        }
        else
            Trace.T("error");
    }

    /**
     * 根据topicId删除与此的所有评论。
     */
    public static void deleteTopic(ContentResolver resolver, long topicId)
    {
        // Hard-deletes every row of the topic, of all three types, with the id passed as a bound
        // argument.
        if (InnerProvider.local_query())
        {
            InnerProvider.delete(SocialCommentTable.CONTENT_URI, "topic_id" + "=?",
                    new String[] { String.valueOf(topicId) });
        }
        else
            Trace.T("error");
    }

    /**
     * Deletes every row whose topic_id is not in the given list, so only the listed topics keep
     * their entries. For ids 1 and 2 the clause is topic_id not in(1,2).
     */
    public static void deleteTopic(ContentResolver resolver, List<Long> topicids)
    {
        StringBuffer sb = new StringBuffer();

        sb.append(" not in").append("(");
        for (Long topicid : topicids)
        {
            sb.append(topicid).append(",");
        }
        // Drops the comma after the last id before the list is closed.
        sb.delete(sb.length() - 1, sb.length());
        sb.append(")");
        if (InnerProvider.local_query())
            InnerProvider.delete(SocialCommentTable.CONTENT_URI, "topic_id" + sb.toString(), null);
        else
            Trace.T("error");
    }

    /**
     * 删除评论。
     */
    public static void delete(ContentResolver resolver, long topicId, long commentId)
    {
        // Rows are matched on comment_id alone; topicId is not part of the clause, so a row with
        // this comment_id is removed from whichever topic holds it.
        if (InnerProvider.local_query())
            InnerProvider.delete(SocialCommentTable.CONTENT_URI, "comment_id" + "=?",
                    new String[] { String.valueOf(commentId) });
        else
            Trace.T("error");
    }

    /**
     * 删除消息通知
     */
    public static void deleteNotify(ContentResolver resolver, long commentId)
    {
        // Soft delete: rows stay in the table but are flagged is_delete=1 and is_read=1. That
        // hides them from the is_delete=0 reads and from the is_read=0 count.
        if (InnerProvider.local_query())
        {
            ContentValues values = new ContentValues();
            values.put("is_delete", 1);
            values.put("is_read", 1);

            // A positive commentId flags only that row; zero or a negative id flags every row not
            // yet deleted. Rows already at is_delete=1 are not touched in either case.
            if (commentId > 0)
            {
                InnerProvider.update(SocialCommentTable.CONTENT_URI, values, "comment_id" + "=?"
                        + " and " + "is_delete" + "=0",
                        new String[] { String.valueOf(commentId) });
            }
            else
            {
                InnerProvider.update(SocialCommentTable.CONTENT_URI, values, "is_delete" + "=0",
                        null);
            }
        }
        else
            RCSAppContext.getInstance().getAidlManager().deleteNotify(commentId);
    }

    public static void insertOrUpdateComment(ContentResolver resolver, SocialComment aCommentEntry)

    {
        if (InnerProvider.local_query())
        {
            // Update-then-insert keyed on topic_id and comment_id. If no row was changed, the
            // entry does not exist yet and it is inserted with freshly built values. Either way,
            // is_delete is taken from isSelfComment() by socialCommentToValues.
            int update =
                InnerProvider.update(SocialCommentTable.CONTENT_URI, socialCommentToValues(aCommentEntry),
                    "topic_id" + "=? AND " + "comment_id" + "=?",
                    new String[] { String.valueOf(aCommentEntry.topicId), String.valueOf(aCommentEntry.commentId) });
            if (update <= 0)
            {
                InnerProvider.insert(SocialCommentTable.CONTENT_URI, socialCommentToValues(aCommentEntry));
            }
        }
        else
            Trace.T("error");
    }
    
    public static void insertOrUpdatePraise(ContentResolver resolver, long topicId, SocialPraiseEntity socialPraiseEntity)

    {
        if (InnerProvider.local_query())
        {
            // Same update-then-insert pattern for a praise, with praiseId stored in comment_id.
            // praiseToValues sets is_read and is_delete to 0 on both paths, so updating an
            // existing praise makes it unread and undeleted again.
            int update =
                    InnerProvider.update(SocialCommentTable.CONTENT_URI, praiseToValues(socialPraiseEntity.praiseId, topicId, socialPraiseEntity.userId, socialPraiseEntity.dateTime),
                            "topic_id" + "=? AND " + "comment_id" + "=?",
                            new String[] { String.valueOf(topicId), String.valueOf(socialPraiseEntity.praiseId) });
            if (update <= 0)
            {
                InnerProvider.insert(SocialCommentTable.CONTENT_URI, praiseToValues(socialPraiseEntity.praiseId, topicId, socialPraiseEntity.userId, socialPraiseEntity.dateTime));
            }
        }
        else
            Trace.T("error");
    }
    /**
     * Marks every unread row as read, across all topics and types and whether or not it is flagged
     * deleted. Remotely the AIDL manager is asked to do the same.
     */
    public static void readAll(ContentResolver resolver)
    {
        if (InnerProvider.local_query())
        {
            Trace.F();
            ContentValues values = new ContentValues();
            values.put("is_read", 1);
            String whereClause = "is_read" + "=?";
            String[] whereArgs = new String[] { String.valueOf(0) };
            InnerProvider.update(SocialCommentTable.CONTENT_URI, values, whereClause, whereArgs);
        }
        else
            RCSAppContext.getInstance().getAidlManager().readAllSCDAO();
    }
    
    /**
     * Reader behind the limit variant of getComments and the local branch of getUnreadComments; it
     * maps each row to its subtype by comment_type. It returns an empty list, not null, when
     * local_query() is false, and keeps rows mapped before an exception.
     */
    private static List<BaseComment> queryBaseComments(ContentResolver resolver, String selection, String[] selectionArgs, String sortOrder)
    {
        if (InnerProvider.local_query())
        {
            List<BaseComment> result = new ArrayList<BaseComment>();
            Cursor cursor =
                    InnerProvider.query(SocialCommentTable.CONTENT_URI, null, selection, selectionArgs, sortOrder);
            if (cursor != null)
            {
                try
                {
                    while (cursor.moveToNext())
                    {
                        result.add(cursorToBaseComment(cursor));
                    }
                }
                catch (Exception e)
                {
                    e.printStackTrace();
                }
                finally
                {
                    cursor.close();
                }
            }
            return result;
        }
        else
            Trace.T("error");
        return new ArrayList<BaseComment>();
    }

    /**
     * Maps every row with cursorToSocialComment, which sets type 2 whatever the stored
     * comment_type is. getSocialComments puts comment_type=2 in the selection so only such rows
     * get here. Remotely the selection, arguments and order go to the AIDL manager unchanged.
     */
    public static List<SocialComment> getComments(ContentResolver resolver, String selection, String[] selectionArgs, String sortOrder)
    {
        if (InnerProvider.local_query())
        {
          
            List<SocialComment> result = new ArrayList<SocialComment>();
            Cursor cursor = InnerProvider.query(SocialCommentTable.CONTENT_URI, null, selection, selectionArgs, sortOrder);
            if (cursor != null)
            {
                try
                {
                    while (cursor.moveToNext())
                    {
                        result.add(cursorToSocialComment(cursor));
                    }
                }
                catch (Exception e)
                {
                    e.printStackTrace();
                }
                finally
                {
                    cursor.close();
                }
            }
            return result;

        }
        else
            return RCSAppContext.getInstance().getAidlManager()
                    .getComments(selection, selectionArgs, sortOrder);

    }

    /**
     * Praise counterpart of getComments(selection): each row becomes a SocialPraise with from_id
     * as userId and type set to 3. The result is an empty list when local_query() is false.
     */
    private static List<SocialPraise> queryPraises(ContentResolver resolver, String selection, String[] selectionArgs, String sortOrder)
    {
        if (InnerProvider.local_query())
        {
          
            List<SocialPraise> result = new ArrayList<SocialPraise>();
    
            Cursor cursor = InnerProvider.query(SocialCommentTable.CONTENT_URI, null,selection, selectionArgs, sortOrder);
            if (cursor != null)
            {
                try
                {
                    while (cursor.moveToNext())
                    {
                        result.add(cursorToSocialPraise(cursor));
                    }
                }
                catch (Exception e)
                {
                    e.printStackTrace();
                }
                finally
                {
                    cursor.close();
                }
            }
            return result;
        }
        else
            Trace.T("error");
        return new ArrayList<SocialPraise>();
    }

    /**
     * Writes the shared columns first, then casts by type to add the rest. Type 2 adds from, to
     * and content; type 3 stores the praise userId as from_id; any other type is cast to SocialAt.
     * A class that does not match the type field makes the cast throw ClassCastException.
     */
    private static ContentValues baseCommentToValues(BaseComment baseComment)
    {
        ContentValues values = new ContentValues();
        values.put("topic_id", baseComment.topicId);
        values.put("comment_id", baseComment.commentId);
        values.put("comment_time", baseComment.dateTime);
        values.put("comment_type", baseComment.type);
        values.put("is_read", baseComment.isRead ? 1 : 0);
        values.put("is_delete", baseComment.isDelete ? 1 : 0);
        if (baseComment.type == 2)
        {

            SocialComment sc = (SocialComment) baseComment;
            values.put("from_id", sc.from);
            values.put("to_id", sc.to);
            values.put("comment_content", sc.content);
        }
        else if (baseComment.type == 3)
        {
            SocialPraise sc = (SocialPraise) baseComment;
            values.put("from_id", sc.userId);
        }
        else
        {
            SocialAt sc = (SocialAt) baseComment;
            values.put("from_id", sc.userId);
        }
        return values;
    }

    /**
     * Always writes comment_type 2. is_delete comes from isSelfComment(), not from the comment's
     * own flag, and the comment's isDelete is overwritten to match, so the caller's instance
     * changes too.
     */
    private static ContentValues socialCommentToValues(SocialComment aCommentEntry)
    {
        ContentValues values = new ContentValues();

        values.put("topic_id", aCommentEntry.topicId);
        values.put("comment_id", aCommentEntry.commentId);
        values.put("from_id", aCommentEntry.from);
        values.put("to_id", aCommentEntry.to);
        values.put("comment_content", aCommentEntry.content);
        values.put("comment_time", aCommentEntry.dateTime);
        values.put("comment_type", 2);
        values.put("is_read", aCommentEntry.isRead ? 1 : 0);

        if (aCommentEntry.isSelfComment())
        {
            aCommentEntry.isDelete = true;
            values.put("is_delete", true);
        }
        else
        {
            aCommentEntry.isDelete = false;
            values.put("is_delete", false);
        }

        return values;
    }

    /**
     * Builds a type 3 row with the praise id in comment_id and the user in from_id, unread and
     * undeleted. insertPraise changes both flags to 1 after calling it.
     */
    private static ContentValues praiseToValues(long praiseId, long topicId, long userId, long time)
    {
        ContentValues values = new ContentValues();
        values.put("topic_id", topicId);
        values.put("comment_id", praiseId);
        values.put("from_id", userId);
        values.put("comment_time", time);
        values.put("comment_type", 3);
        values.put("is_read", 0);
        values.put("is_delete", 0);
        return values;
    }

    /**
     * Chooses the subtype from comment_type (2 comment, 3 praise, 1 at), fills the fields shared
     * by all of them, then reads the columns that belong to that subtype. to_id and
     * comment_content are read only for type 2.
     */
    private static BaseComment cursorToBaseComment(Cursor cursor)
    {
        BaseComment baseComment = null;
        int type = cursor.getInt(cursor.getColumnIndex("comment_type"));
        if (type == 2)
        {
            SocialComment _baseComment = new SocialComment();
            baseComment = _baseComment;
        }
        else if (type == 3)
        {
            SocialPraise _baseComment = new SocialPraise();
            baseComment = _baseComment;
        }
        else if (type == 1)
        {
            SocialAt _sc = new SocialAt();
            baseComment = _sc;
        }
        baseComment.topicId = cursor.getLong(cursor.getColumnIndex("topic_id"));
        baseComment.commentId = cursor.getLong(cursor.getColumnIndex("comment_id"));
        baseComment.dateTime = cursor.getLong(cursor.getColumnIndex("comment_time"));
        baseComment.isDelete = cursor.getInt(cursor.getColumnIndex("is_delete")) != 0;
        baseComment.isRead = cursor.getInt(cursor.getColumnIndex("is_read")) != 0;
        baseComment.type = type;
        if (baseComment.type == 2)
        {
            SocialComment _baseComment = (SocialComment) baseComment;
            _baseComment.from = cursor.getLong(cursor.getColumnIndex("from_id"));
            _baseComment.to = cursor.getLong(cursor.getColumnIndex("to_id"));
            _baseComment.content = cursor.getString(cursor.getColumnIndex("comment_content"));
        }
        else if (type == 3)
        {
            SocialPraise _baseComment = (SocialPraise) baseComment;
            _baseComment.userId = cursor.getLong(cursor.getColumnIndex("from_id"));
        }
        else if (type == 1)
        {
            SocialAt _sc = (SocialAt) baseComment;
            _sc.userId = cursor.getLong(cursor.getColumnIndex("from_id"));
        }
        return baseComment;
    }

    /**
     * Copies a row into ContentValues under the keys and type rules that valuesToBaseComment reads
     * back. The flags stay 0/1 integers so getAsInteger can read them on the other side.
     */
    private static ContentValues cursorToValues(Cursor cursor)
    {

        ContentValues values = new ContentValues();
        int type = cursor.getInt(cursor.getColumnIndex("comment_type"));
        values.put("topic_id", cursor.getLong(cursor.getColumnIndex("topic_id")));
        values.put("comment_id", cursor.getLong(cursor.getColumnIndex("comment_id")));
        values.put("comment_time", cursor.getLong(cursor.getColumnIndex("comment_time")));
        values.put("is_delete", cursor.getInt(cursor.getColumnIndex("is_delete")));
        values.put("is_read", cursor.getInt(cursor.getColumnIndex("is_read")));
        values.put("comment_type", type );
        if (type == 2)
        {
            values.put("from_id", cursor.getLong(cursor.getColumnIndex("from_id")));
            values.put("to_id", cursor.getLong(cursor.getColumnIndex("to_id")));
            values.put("comment_content",cursor.getString(cursor.getColumnIndex("comment_content")));
        }
        else if (type == 3)
        {
            values.put("from_id", cursor.getLong(cursor.getColumnIndex("from_id")));
        }
        else if (type == 1)
        {
            values.put("from_id", cursor.getLong(cursor.getColumnIndex("from_id")));
        }
        return values;

    }

    /**
     * Mirror of cursorToBaseComment for ContentValues. getAsLong and getAsInteger return boxed
     * values that are unboxed on assignment, so every key the type needs has to be present.
     */
    private static BaseComment valuesToBaseComment(ContentValues values)
    {

        BaseComment baseComment = null;
        int type = values.getAsInteger("comment_type");
        if (type == 2)
        {
            SocialComment _baseComment = new SocialComment();
            baseComment = _baseComment;
        }
        else if (type == 3)
        {
            SocialPraise _baseComment = new SocialPraise();
            baseComment = _baseComment;
        }
        else if (type == 1)
        {
            SocialAt _sc = new SocialAt();
            baseComment = _sc;
        }
        baseComment.topicId = values.getAsLong("topic_id");
        baseComment.commentId = values.getAsLong("comment_id");
        baseComment.dateTime = values.getAsLong("comment_time");
        baseComment.isDelete = values.getAsInteger("is_delete") != 0;
        baseComment.isRead = values.getAsInteger("is_read") != 0;
        baseComment.type = type;
        if (baseComment.type == 2)
        {
            SocialComment _baseComment = (SocialComment) baseComment;
            _baseComment.from = values.getAsLong("from_id");
            _baseComment.to = values.getAsLong("to_id");
            _baseComment.content = values.getAsString("comment_content");
        }
        else if (type == 3)
        {
            SocialPraise _baseComment = (SocialPraise) baseComment;
            _baseComment.userId = values.getAsLong("from_id");
        }
        else if (type == 1)
        {
            SocialAt _sc = (SocialAt) baseComment;
            _sc.userId = values.getAsLong("from_id");
        }
        return baseComment;
    }

    /**
     * Reads every text comment column and sets type to 2 without checking the row's comment_type.
     */
    private static SocialComment cursorToSocialComment(Cursor cursor)
    {
        SocialComment _socialComment = new SocialComment();
        _socialComment.topicId = cursor.getLong(cursor.getColumnIndex("topic_id"));
        _socialComment.commentId = cursor.getLong(cursor.getColumnIndex("comment_id"));
        _socialComment.from = cursor.getLong(cursor.getColumnIndex("from_id"));
        _socialComment.to = cursor.getLong(cursor.getColumnIndex("to_id"));
        _socialComment.dateTime = cursor.getLong(cursor.getColumnIndex("comment_time"));
        _socialComment.content = cursor.getString(cursor.getColumnIndex("comment_content"));
        _socialComment.isDelete = cursor.getInt(cursor.getColumnIndex("is_delete")) != 0;
        _socialComment.isRead = cursor.getInt(cursor.getColumnIndex("is_read")) != 0;
        _socialComment.type = 2;
        return _socialComment;
    }

    /**
     * Maps a row to SocialPraise with from_id as userId; getSocialPraiseMap,
     * getSocialPraiseAllList and queryPraises all use it.
     */
    private static SocialPraise cursorToSocialPraise(Cursor cursor)
    {
        SocialPraise _socialPraise = new SocialPraise();
        _socialPraise.topicId = cursor.getLong(cursor.getColumnIndex("topic_id"));
        _socialPraise.commentId = cursor.getLong(cursor.getColumnIndex("comment_id"));
        _socialPraise.userId = cursor.getLong(cursor.getColumnIndex("from_id"));
        _socialPraise.dateTime = cursor.getLong(cursor.getColumnIndex("comment_time"));
        _socialPraise.isDelete = cursor.getInt(cursor.getColumnIndex("is_delete")) != 0;
        _socialPraise.isRead = cursor.getInt(cursor.getColumnIndex("is_read")) != 0;
        _socialPraise.type = 3;
        return _socialPraise;
    }

    /**
     * Static, so one list is shared by all callers. insert(ContentResolver, BaseComment) appends
     * each locally inserted object to it.
     */
    public static List<BaseComment> list = new ArrayList<BaseComment>();

    /**
     * 查询一条评论
     * 
     * @param topicId
     *            话题id
     */
    public static  BaseComment getCommentByTopicIdAndCommentId(ContentResolver resolver, long topicId, long commentId)
    {
        // Same lookup as findBaseComment with topic and comment ids, but it maps the first row
        // directly instead of looping. The result is null when nothing matches, when mapping
        // throws, or when local_query() is false.
        if (InnerProvider.local_query())
        {
            StringBuilder sb = new StringBuilder();
            sb.append("topic_id").append("=").append(topicId);
            sb.append(" AND ");
            sb.append("comment_id").append("=").append(commentId);
            
            Cursor cursor = InnerProvider.query(SocialCommentTable.CONTENT_URI, null,sb.toString(), null, null);

            if (cursor != null && cursor.moveToNext())
            {
                try
                {
                    // The finally block closes the cursor before the mapped comment reaches the
                    // caller.
                    return cursorToBaseComment(cursor);
                }
                catch (Exception e)
                {
                    e.printStackTrace();
                    return null;
                }
                finally
                {
                    cursor.close();
                }
            }
            // no row found: the cursor still has to be released
            if (cursor != null)
            {
                cursor.close();
            }
        }
        return null;
    }
}
