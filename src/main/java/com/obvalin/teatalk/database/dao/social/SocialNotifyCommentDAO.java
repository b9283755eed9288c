/*
 * Stores and reads social notifications (@ mentions, comments, praises, deleted comments and
 * deleted praises, with comment_type 1 to 5) in the SocialNotifyTable rows reached through
 * InnerProvider. Almost every public method first checks InnerProvider.local_query(). When it is
 * true, the method works on the table directly. Otherwise it either forwards to the AIDL manager
 * or logs "error" and returns an empty or default result. Row conversion is shared:
 * toContentValues builds rows for writing, readComment and readSocialComment turn cursor rows into
 * model objects, and cursorToContentValues and contentValuesToComment pack and unpack a row as
 * ContentValues so it can cross the AIDL boundary.
 */
package com.obvalin.teatalk.database.dao.social;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.database.Cursor;

import com.obvalin.enterprise.addin.log.Trace;
import com.obvalin.teatalk.application.RCSAppContext;
import com.obvalin.teatalk.database.table.social.SocialNotifyTable;
import com.obvalin.teatalk.model.NewTopicUserIdBean;
import com.obvalin.teatalk.model.social.BaseComment;
import com.obvalin.teatalk.model.social.SocialAt;
import com.obvalin.teatalk.model.social.SocialComment;
import com.obvalin.teatalk.model.social.SocialDeleteComment;
import com.obvalin.teatalk.model.social.SocialDeletePraise;
import com.obvalin.teatalk.model.social.SocialPraise;
import com.obvalin.teatalk.utils.TypeConverUtils;
import com.obvalin.teatalkavsdk.content.InnerProvider;

import java.util.ArrayList;
import java.util.List;

public class SocialNotifyCommentDAO
{
    public static final String TAG = "SocialNotifyCommentDAO";
    /**
     * Shared static state: only insert(BaseComment) adds to it, and this class never removes
     * entries, so it grows with every such insert.
     */
    public static List<BaseComment> list = new ArrayList<BaseComment>();
    /**
     * Returns at most limit non-deleted notifications, newest comment_time first, optionally only
     * those with topic_id below maxTopicId for paging.
     */
    public static List<BaseComment> getComments(ContentResolver contentResolver,long maxTopicId, int limit)
    {
        StringBuilder selection = new StringBuilder();
        // A maxTopicId of zero or less means no topic bound, so the first page is requested with
        // 0.
        if(maxTopicId > 0){
            selection.append("topic_id<").append(maxTopicId);
            selection.append(" and ");
        }
        // The selection smuggles in ORDER BY and LIMIT, and its unbalanced ')' and '(' only form
        // valid SQL if the query layer wraps the selection in parentheses. For example, maxTopicId
        // 500 and limit 20 yield "topic_id<500 and is_delete=0) order by comment_time desc limit
        // (20", which becomes "(topic_id<500 and is_delete=0) order by comment_time desc limit
        // (20)".
        selection.append("is_delete=0) order by comment_time desc limit (").append(limit);
        
        return queryBaseComments(contentResolver, selection.toString(), null, null);
    }
    
    /**
     * Looks up one row by comment_id only, without topic_id. When no row matches, it returns a
     * fresh BaseComment whose commentId is still 0, and toContentValues treats that as "not stored
     * yet".
     */
    public static BaseComment queryComment(ContentResolver contentResolver, long commentId){
        String selection = "comment_id=" + String.valueOf(commentId);
        Cursor cursor = InnerProvider.query(SocialNotifyTable.CONTENT_URI, null, selection, null, null);
        BaseComment comment = new BaseComment();
        if (cursor != null)
        {
            try
            {
                // If several rows share the comment_id, each overwrites the previous one, so the
                // last row returned wins. Exceptions are printed and the comment read so far is
                // kept.
                while (cursor.moveToNext())
                {
                    comment = readComment(cursor);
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
        return comment;
    }
    
    /**
     * With local true, only unread and non-deleted rows are returned; with local false, every
     * non-deleted row is returned, newest first.
     */
    public static List<BaseComment> getUnreadComments(ContentResolver contentResolver, boolean local)
    {
        String selection = "";
        if(InnerProvider.local_query()){
            selection = "is_delete=0";
            if (local)
            {
                selection += " AND is_read=0";
            }
            return queryBaseComments(contentResolver, selection, null, "comment_time desc");
        } else {
            // In remote mode, the rows arrive as ContentValues in the layout written by
            // cursorToContentValues and are rebuilt into typed comments one by one.
            List<ContentValues> packedComments = RCSAppContext.getInstance().getAidlManager()
                    .getUnreadCommentsPacked(local);
            List<BaseComment> comments = new ArrayList<BaseComment>();
            for (ContentValues values : packedComments)
            {
                comments.add(contentValuesToComment(values));
            }
            return comments;
        }
    }
    
    /**
     * 以 ContentValues 形式获取评论通知
     */
    public static List<ContentValues> getUnreadCommentsPacked(ContentResolver contentResolver, boolean local)
    {
        // Local counterpart of the remote path in getUnreadComments: it applies the same filter
        // and sort but keeps each row as ContentValues rather than building objects. In non-local
        // mode it returns null rather than an empty list, so callers must check for null.
        if(InnerProvider.local_query()){
            String selection = "is_delete=0";
            if (local)
            {
                selection += " AND is_read=0";
            }
            List<ContentValues> list = new ArrayList<ContentValues>();
            Cursor cursor = InnerProvider.query(SocialNotifyTable.CONTENT_URI, null, selection, null,
                                                "comment_time desc");
            if (cursor != null)
            {
                try
                {
                    while (cursor.moveToNext())
                    {
                        list.add(cursorToContentValues(cursor));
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
            Trace.F(list.size());
            return list;
        }else{
            Trace.F("error");
            return null;
        }
    }
    
    /**
     * Counts rows with is_read=0 through a count(*) projection. Deleted rows drop out only because
     * deleteNotify also sets is_read=1. Any query error leaves the result at 0.
     */
    public static int getUnreadCommentCount(ContentResolver resolver)
    {
        if(InnerProvider.local_query()){
        String[] cols = new String[1];
        cols[0] = "count(*)";
        String filter = "is_read=0";
        
        Cursor cursor = null;
        int ret = 0;
        try
        {
            cursor = InnerProvider.query(SocialNotifyTable.CONTENT_URI, cols, filter, null, null);
            if (cursor != null)
            {
                try
                {
                    if (cursor.moveToNext())
                    {
                        ret = cursor.getInt(0);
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
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
        finally
        {
            if (cursor != null)
            {
                cursor.close();
            }
        }
        
        return ret;
        }else{
            
            return RCSAppContext.getInstance().getAidlManager().getUnreadCommentCount();
        }
    }
    
    /**
     * 获取为读评论的第一条评论的用户ID
     */
    public static long getLastUnreadCommentUserId(ContentResolver resolver)
    {
        long ret = 0;
        Cursor cursor = null;
        // Returns the from_id of the newest unread row, or 0 when no row is unread, the query
        // fails, or local mode is off.
        if (InnerProvider.local_query())
        {
            // The same parenthesis trick as in getComments limits the result to one row; wrapped,
            // it reads "(is_read=0 ) order by comment_time DESC limit (1)".
            String selection = "is_read=0 ) order by comment_time DESC limit (" + String.valueOf(1);
            String[] colums = {"from_id"};
            try
            {
                cursor = InnerProvider.query(SocialNotifyTable.CONTENT_URI, colums, selection, null, null);
                
                if (cursor != null)
                {
                    try
                    {
                        if (cursor.moveToNext())
                        {
                            ret = cursor.getLong(0);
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
            }
            catch (Exception e)
            {
                e.printStackTrace();
            }
            finally
            {
                if (cursor != null)
                {
                    cursor.close();
                }
            }
            
            return ret;
        }
        else
        {
            Trace.T("error");
            return 0;
        }
    }
    
    /**
     * Picks the sender of whichever is newer: the latest unread comment notification or the latest
     * new-topic notification. Both times are parsed from strings with 0 as the fallback.
     */
    public static long getLastNotifyUserId(ContentResolver contentResolver)
    {
        NewTopicUserIdBean userIdBean = getLatestUserBean(contentResolver);
        NewTopicUserIdBean beanTopic = SocialNewTopicNotifyDAO.getNewNotifyUserId(null, null);
        // 判断时间
        long timeNotify = TypeConverUtils.convertToLong(userIdBean.dateTime, 0L);
        long timeTopic = TypeConverUtils.convertToLong(beanTopic.dateTime, 0L);
        long userId = 0;
        // The comparison is strict, so a tie goes to the topic side. For example, comment time 200
        // against topic time 150 returns the comment's from_id, and 150 against 150 returns the
        // topic's userid.
        if (timeNotify > timeTopic)
        {
            userId = TypeConverUtils.convertToLong(userIdBean.userid, 0L);
        }
        else 
        {
            userId = TypeConverUtils.convertToLong(beanTopic.userid, 0L);
        }
        
        return userId;
    }
    
    /**
     * 取得最新的一条数据。
     */
    private static NewTopicUserIdBean getLatestUserBean(ContentResolver resolver)
    {
        NewTopicUserIdBean idBean = new NewTopicUserIdBean();
        // Uses the same newest-unread query as getLastUnreadCommentUserId, but also reads
        // comment_time so getLastNotifyUserId can compare times. If no row is found or local mode
        // is off, the bean keeps its initial field values.
        if (InnerProvider.local_query())
        {
            String selection = "is_read=0 ) order by comment_time DESC limit (" + String.valueOf(1);
            String[] colums = {"from_id", "comment_time"};
            Cursor cursor = InnerProvider.query(SocialNotifyTable.CONTENT_URI, colums, selection, null, null);
            if (cursor != null)
            {
                try
                {
                    if (cursor.moveToNext())
                    {
                        // Both columns are stored as decimal strings because NewTopicUserIdBean
                        // keeps userid and dateTime as text.
                        idBean.userid = String.valueOf(TypeConverUtils.convertToString(cursor.getLong(0), ""));
                        idBean.dateTime = String.valueOf(TypeConverUtils.convertToString(cursor.getLong(1), ""));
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
            
        }
        else
        {
            Trace.T("error");
        }
        return idBean;
    }
    
    /**
     * Chosen by the argument's static type: a SocialComment held in a BaseComment variable goes to
     * the other overload instead. This path always writes comment_type 2, does not keep flags from
     * an existing row, and does not add to the static list.
     */
    public static void insert(ContentResolver contentResolver, SocialComment comment)
    {
        if (InnerProvider.local_query())
        {
            ContentValues values = toContentValues(comment);
            InnerProvider.insert(SocialNotifyTable.CONTENT_URI, values);
        }
        else
        {
            Trace.T("error");
        }
    }
    
    /**
     * Each call reads the table first, because toContentValues(BaseComment) calls queryComment. A
     * matching row keeps its stored time and flags.
     */
    public static void insert(ContentResolver contentResolver, BaseComment comment)
    {
        if (InnerProvider.local_query())
        {
            ContentValues values = toContentValues(comment);
            InnerProvider.insert(SocialNotifyTable.CONTENT_URI, values);
            // Added to the static list only after the insert has been issued, and only in local
            // mode.
            list.add(comment);
        }
        else
        {
            Trace.T("error");
        }
    }
    
    /**
     * A soft delete: rows stay in the table and are flagged as both deleted and read, so they
     * leave both the lists filtered by is_delete and the unread count.
     */
    public static void deleteNotify(ContentResolver resolver, long id)
    {
        if (InnerProvider.local_query())
        {
            ContentValues values = new ContentValues();
            values.put("is_delete", 1);
            values.put("is_read", 1);
            // Any id of zero or less flags every not-yet-deleted notification at once rather than
            // a single one.
            if (id > 0)
            {
                String whereClause = "comment_id=? and is_delete=0";
                String[] whereArgs = new String[] { String.valueOf(id) };
                
                InnerProvider.update(SocialNotifyTable.CONTENT_URI, values, whereClause, whereArgs);
            }
            else
            {
                String whereClause = "is_delete=0";
                InnerProvider.update(SocialNotifyTable.CONTENT_URI, values, whereClause, null);
            }
        }
        else
        {
            RCSAppContext.getInstance().getAidlManager().deleteNotify(id);
        }
    }
    
    /**
     * Upsert keyed on the pair topic_id and comment_id: it updates first and inserts only when no
     * row changed.
     */
    public static void insertOrUpdateComment(ContentResolver contentResolver, BaseComment comment)
    {
        if (InnerProvider.local_query())
        {
            ContentValues values = toContentValues(comment);
            
            // The matching uses both ids, while the flag carry-over inside toContentValues matches
            // on comment_id alone, so a comment_id stored under another topic still supplies its
            // time and flags.
            String whereClause = "topic_id=? AND comment_id=?";
            String[] whereArgs = new String[] { String.valueOf(comment.topicId), String.valueOf(comment.commentId) };
    
            int count = InnerProvider.update(SocialNotifyTable.CONTENT_URI,
                                                     values,
                                                     whereClause,
                                                     whereArgs);
            if (count <= 0)
            {
                InnerProvider.insert(SocialNotifyTable.CONTENT_URI, values);
            }
        }
        else
        {
            Trace.T("error");
        }
    }
    
    /**
     * Marks every unread row as read, deleted ones included. In remote mode the AIDL manager does
     * the same work.
     */
    public static void readAll(ContentResolver resolver)
    {
        if (InnerProvider.local_query())
        {
            Trace.F();
            ContentValues values = new ContentValues();
            values.put("is_read", 1);
            
            String whereClause = "is_read=?";
            String[] whereArgs = new String[] { String.valueOf(0) };
            
            InnerProvider.update(SocialNotifyTable.CONTENT_URI, values, whereClause, whereArgs);
        }
        else
        {
            
            RCSAppContext.getInstance().getAidlManager().readAllSCDAO();
        }
    }
    
    /**
     * Shared reader behind getComments and getUnreadComments. In non-local mode it returns an
     * empty list, never null. A row that fails to convert ends the loop, and the rows read so far
     * are still returned.
     */
    private static List<BaseComment> queryBaseComments(ContentResolver resolver, String selection,
                                                       String[] selectionArgs, String sorOrder)
    {
        if (InnerProvider.local_query())
        {
            List<BaseComment> bcomments = new ArrayList<BaseComment>();
            Cursor cursor = InnerProvider.query(SocialNotifyTable.CONTENT_URI, null, selection, selectionArgs, sorOrder);
            if (cursor != null)
            {
                try
                {
                    while (cursor.moveToNext())
                    {
                        bcomments.add(readComment(cursor));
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
            
            return bcomments;
        }
        else
        {
            Trace.T("error");
            return new ArrayList<BaseComment>();
        }
    }
    
    /**
     * Reads every matching row as a SocialComment and forces type 2 whatever comment_type the row
     * holds, so callers should filter by type in the selection.
     */
    public static List<SocialComment> getComments(ContentResolver resolver, String selection,
            String[] selectionArgs, String sorOrder)
    {
        if (InnerProvider.local_query())
        {
            List<SocialComment> bcomments = new ArrayList<SocialComment>();
            Cursor cursor = InnerProvider.query(SocialNotifyTable.CONTENT_URI, null, selection, selectionArgs, sorOrder);
            if (cursor != null)
            {
                try
                {
                    while (cursor.moveToNext())
                    {
                        bcomments.add(readSocialComment(cursor));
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
            
            return bcomments;
        }
        else
        {
            // In remote mode the raw selection, its args and the sort order are passed unchanged
            // to the AIDL manager.
            List<SocialComment> socialComments = RCSAppContext.getInstance().getAidlManager()
                    .getComments(selection, selectionArgs, sorOrder);
            return socialComments;
        }
    }
    
    /**
     * Builds a full row for any notification type, keeping comment_time, is_read and is_delete
     * from the stored row when one already exists. For example, a comment that arrives again
     * unread after the user read it stays read.
     */
    private static ContentValues toContentValues(BaseComment comment)
    {
        // This lookup is a table query, so every conversion through this overload costs one read.
        BaseComment queryComment = queryComment(null, comment.commentId);
        
        ContentValues values = new ContentValues();
        values.put("topic_id", comment.topicId);
        values.put("comment_id", comment.commentId);
        values.put("comment_type", comment.type);
        
        //本地已存在该评论
        if(queryComment.commentId != 0){
            values.put("comment_time", queryComment.dateTime);
            values.put("is_read", queryComment.isRead);
            values.put("is_delete", queryComment.isDelete);
        }else{
            values.put("comment_time", comment.dateTime);
            values.put("is_read", comment.isRead ? 1 : 0);
            values.put("is_delete", comment.isDelete ? 1 : 0);
        }
        
        // 评论数据
        if (comment.type == 2)
        {
            // Each cast requires that type matches the runtime class (2 SocialComment, 3
            // SocialPraise, 1 SocialAt, 4 SocialDeleteComment, 5 SocialDeletePraise). A mismatch
            // throws ClassCastException, and any other type leaves from_id, to_id and
            // comment_content unset.
            SocialComment sc = (SocialComment) comment;
            values.put("from_id", sc.from);
            values.put("to_id", sc.to);
            values.put("comment_content", sc.content);
        }
        // 赞数据
        else if (comment.type == 3)
        {
            SocialPraise praise = (SocialPraise) comment;
            values.put("from_id", praise.userId);
        }
        // AT数据
        else if (comment.type == 1)
        {
            SocialAt at = (SocialAt) comment;
            values.put("from_id", at.userId);
        }
        // 删除评论数据
        else if (comment.type == 4)
        {
            SocialDeleteComment sc = (SocialDeleteComment) comment;
            values.put("from_id", sc.from);
            values.put("to_id", sc.to);
            values.put("comment_content", sc.content);
        }
        // 删除赞数据
        else if (comment.type == 5)
        {
            SocialDeletePraise praise = (SocialDeletePraise) comment;
            values.put("from_id", praise.userId);
        }
        
        return values;
    }
    
    /**
     * Builds a row for a plain comment written with comment_type 2. It always takes time and flags
     * from the argument and does not look at any stored row.
     */
    private static ContentValues toContentValues(SocialComment comment)
    {
        ContentValues values = new ContentValues();
        values.put("topic_id", comment.topicId);
        values.put("comment_id", comment.commentId);
        values.put("from_id", comment.from);
        values.put("to_id", comment.to);
        values.put("comment_content", comment.content);
        values.put("comment_time", comment.dateTime);
        values.put("comment_type", 2);
        values.put("is_read", comment.isRead ? 1 : 0);
        // Comments the user wrote are stored as deleted and read, so they never show up as notifications.
        // The flag is also written back onto the caller's object. Unlike the BaseComment overload,
        // this one does not keep the flags of an existing row.
        if(comment.isSelfComment()){
            comment.isDelete = true;
            values.put("is_delete", true);
            values.put("is_read", 1);
        }else{
            comment.isDelete = false;
            values.put("is_delete", false);
        }
        return values;
    }
    
    /**
     * Picks the model class from comment_type and then fills the shared columns and the
     * type-specific ones. Praise, @ and deleted-praise rows store their user in from_id. For a
     * type outside 1 to 5, comment stays null and the first assignment below throws, which the
     * callers' catch blocks turn into an early end of their row loops.
     */
    private static BaseComment readComment(Cursor cursor)
    {
        // 评论类型
        int type = cursor.getInt(cursor.getColumnIndex("comment_type"));
        BaseComment comment = null;
        if (type == 2)
        {
            comment = new SocialComment();
        }
        else if (type == 3)
        {
            comment = new SocialPraise();
        }
        else if (type == 1)
        {
            comment = new SocialAt();
        }
        else if (type == 4)
        {
            comment = new SocialDeleteComment();
        }
        else if (type == 5)
        {
            comment = new SocialDeletePraise();
        }
        
        // Flags are stored as integers, and any nonzero value counts as true.
        comment.topicId = cursor.getLong(cursor.getColumnIndex("topic_id"));
        comment.commentId = cursor.getLong(cursor.getColumnIndex("comment_id"));
        comment.dateTime = cursor.getLong(cursor.getColumnIndex("comment_time"));
        comment.isDelete = cursor.getInt(cursor.getColumnIndex("is_delete")) != 0;
        comment.isRead = cursor.getInt(cursor.getColumnIndex("is_read")) != 0;
        comment.type = type;
        
        // 评论数据
        if (comment.type == 2)
        {
            SocialComment sc = (SocialComment) comment;
            sc.from = cursor.getLong(cursor.getColumnIndex("from_id"));
            sc.to = cursor.getLong(cursor.getColumnIndex("to_id"));
            sc.content = cursor.getString(cursor.getColumnIndex("comment_content"));
        }
        // 赞数据
        else if (type == 3)
        {
            SocialPraise praise = (SocialPraise) comment;
            praise.userId = cursor.getLong(cursor.getColumnIndex("from_id"));
        }
        // At数据
        else if (type == 1)
        {
            SocialAt at = (SocialAt) comment;
            at.userId = cursor.getLong(cursor.getColumnIndex("from_id"));
        }
        
        // 删除评论数据
        else if (comment.type == 4)
        {
            SocialDeleteComment dc = (SocialDeleteComment) comment;
            dc.from = cursor.getLong(cursor.getColumnIndex("from_id"));
            dc.to = cursor.getLong(cursor.getColumnIndex("to_id"));
            dc.content = cursor.getString(cursor.getColumnIndex("comment_content"));
        }
        // 删除赞数据
        else if (type == 5)
        {
            SocialDeletePraise praise = (SocialDeletePraise) comment;
            praise.userId = cursor.getLong(cursor.getColumnIndex("from_id"));
        }
        return comment;
    }
    
    /**
     * Reads the comment-shaped columns from any row and sets type to 2 without checking the row's
     * comment_type.
     */
    private static SocialComment readSocialComment(Cursor cursor)
    {
        SocialComment comment = new SocialComment();
        comment.topicId = cursor.getLong(cursor.getColumnIndex("topic_id"));
        comment.commentId = cursor.getLong(cursor.getColumnIndex("comment_id"));
        comment.from = cursor.getLong(cursor.getColumnIndex("from_id"));
        comment.to = cursor.getLong(cursor.getColumnIndex("to_id"));
        comment.dateTime = cursor.getLong(cursor.getColumnIndex("comment_time"));
        comment.content = cursor.getString(cursor.getColumnIndex("comment_content"));
        comment.isDelete = cursor.getInt(cursor.getColumnIndex("is_delete")) != 0;
        comment.isRead = cursor.getInt(cursor.getColumnIndex("is_read")) != 0;
        comment.type = 2;
        return comment;
    }
    
    /**
     * Packs a row under the same column names that contentValuesToComment reads back, copying only
     * the columns that the row's type uses. Flags stay as integers so they can be unboxed on the
     * other side.
     */
    private static ContentValues cursorToContentValues(Cursor cursor)
    {
        ContentValues values = new ContentValues();
        // 评论类型
        int type = cursor.getInt(cursor.getColumnIndex("comment_type"));
        // Columns are looked up by name, so the cursor must have been queried with a null or full
        // projection.
        values.put("topic_id", cursor.getLong(cursor.getColumnIndex("topic_id")));
        values.put("comment_id", cursor.getLong(cursor.getColumnIndex("comment_id")));
        values.put("comment_time", cursor.getLong(cursor.getColumnIndex("comment_time")));
        values.put("is_delete", cursor.getInt(cursor.getColumnIndex("is_delete")));
        values.put("is_read", cursor.getInt(cursor.getColumnIndex("is_read")));
        values.put("comment_type", type);
        
        // 评论数据
        if (type == 2)
        {
            values.put("from_id", cursor.getLong(cursor.getColumnIndex("from_id")));
            values.put("to_id", cursor.getLong(cursor.getColumnIndex("to_id")));
            values.put("comment_content",
                       cursor.getString(cursor.getColumnIndex("comment_content")));
        }
        // 赞数据
        else if (type == 3)
        {
            values.put("from_id", cursor.getLong(cursor.getColumnIndex("from_id")));
        }
        // At数据
        else if (type == 1)
        {
            values.put("from_id", cursor.getLong(cursor.getColumnIndex("from_id")));
        }
        // 删除评论数据
        else if (type == 4)
        {
            values.put("from_id", cursor.getLong(cursor.getColumnIndex("from_id")));
            values.put("to_id", cursor.getLong(cursor.getColumnIndex("to_id")));
            values.put("comment_content",
                       cursor.getString(cursor.getColumnIndex("comment_content")));
        }
        // 删除赞数据
        else if (type == 5)
        {
            values.put("from_id", cursor.getLong(cursor.getColumnIndex("from_id")));
        }
        return values;
    }
    
    /**
     * Inverse of cursorToContentValues. The getAs* results are unboxed into primitive fields, so a
     * missing key throws NullPointerException, and a type outside 1 to 5 leaves comment null in
     * the same way as in readComment.
     */
    private static BaseComment contentValuesToComment(ContentValues values)
    {
        int type = values.getAsInteger("comment_type");
        BaseComment comment = null;
        if (type == 2)
        {
            comment = new SocialComment();
        }
        else if (type == 3)
        {
            comment = new SocialPraise();
        }
        else if (type == 1)
        {
            comment = new SocialAt();
        }
        else if (type == 4)
        {
            comment = new SocialDeleteComment();
        }
        else if (type == 5)
        {
            comment = new SocialDeletePraise();
        }
        
        // topic_id, comment_id, comment_time, is_delete and is_read must all be present for every
        // type. from_id, to_id and comment_content are read only for the types that wrote them.
        comment.topicId = values.getAsLong("topic_id");
        comment.commentId = values.getAsLong("comment_id");
        comment.dateTime = values.getAsLong("comment_time");
        comment.isDelete = values.getAsInteger("is_delete") != 0;
        comment.isRead = values.getAsInteger("is_read") != 0;
        comment.type = type;
        
        // 评论数据
        if (comment.type == 2)
        {
            SocialComment sc = (SocialComment) comment;
            sc.from = values.getAsLong("from_id");
            sc.to = values.getAsLong("to_id");
            sc.content = values.getAsString("comment_content");
        }
        // 赞数据
        else if (type == 3)
        {
            SocialPraise praise = (SocialPraise) comment;
            praise.userId = values.getAsLong("from_id");
        }
        // At数据
        else if (type == 1)
        {
            SocialAt at = (SocialAt) comment;
            at.userId = values.getAsLong("from_id");
        }
        
        // 删除评论数据
        else if (comment.type == 4)
        {
            SocialDeleteComment dc = (SocialDeleteComment) comment;
            dc.from = values.getAsLong("from_id");
            dc.to = values.getAsLong("to_id");
            dc.content = values.getAsString("comment_content");
        }
        // 删除赞数据
        else if (type == 5)
        {
            SocialDeletePraise praise = (SocialDeletePraise) comment;
            praise.userId = values.getAsLong("from_id");
        }
        return comment;
    }
}
