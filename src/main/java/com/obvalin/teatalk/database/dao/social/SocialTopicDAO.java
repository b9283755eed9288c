/*
 * Reads and writes social topic rows (topic id, version, user id, datetime) through InnerProvider
 * at SocialTopicTable.CONTENT_URI. Every public method branches on InnerProvider.local_query().
 * Only getTopics(cr, dateTime) has another route, asking the AIDL manager from RCSAppContext,
 * while the rest return null, an empty map, 0 or nothing. Selections are SQL text built by
 * concatenation, with no selection arguments. toContentValues and fromCursor map SocialTopic to
 * and from the four columns, and insertOrUpdateTopic chains update and insert into an upsert keyed
 * on topic id.
 */
package com.obvalin.teatalk.database.dao.social;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.database.Cursor;
import android.net.Uri;

import com.obvalin.enterprise.addin.log.Trace;
import com.obvalin.teatalk.application.RCSAppContext;
import com.obvalin.teatalk.database.table.social.SocialTopicTable;
import com.obvalin.teatalk.model.social.SocialTopic;
import com.obvalin.teatalkavsdk.content.InnerProvider;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class SocialTopicDAO {
    public static SocialTopic getTopic(ContentResolver cr, long topicId) {
        SocialTopic topic = null;

        if (InnerProvider.local_query()) {
            // For topicId 42 the selection is "topic_id=42", and only the first row the cursor
            // yields is read.
            StringBuilder where = new StringBuilder();
            where.append("topic_id" + "=" + String.valueOf(topicId));
            Cursor cursor = InnerProvider.query(getTableUri(), null, where.toString(), null, null);
            if (cursor != null) {
                // A read error is printed and swallowed, leaving topic null, and the finally block
                // closes the cursor either way.
                try {
                    if (cursor.moveToNext()) {
                        topic = fromCursor(cursor);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                } finally {
                    cursor.close();
                }
            }
            Trace.F(topic == null ? "null" : Long.toString(topic.topicId));
            return topic;
        }
    	Trace.T("error");
    	return null;
    }

    public static void updateTopicByDateTime(ContentResolver cr, long topicId, long oldDateTime, long version, long datetime, long sendId) {
    	if (InnerProvider.local_query()) {
            // Every row whose topic_datetime equals oldDateTime gets the new id, version and
            // datetime, with sendId as its topic_user_id; if no row matches, nothing is written.
            StringBuilder where = new StringBuilder();
            where.append("topic_datetime" + "=" + String.valueOf(oldDateTime));
            ContentValues values = new ContentValues();
            values.put("topic_id", topicId);
            values.put("topic_user_id", sendId);
            values.put("topic_version", version);
            values.put("topic_datetime", datetime);
            InnerProvider.update(getTableUri(), values, where.toString(), null);
            return;
        }
    	Trace.T("error");
    }

    public static List<SocialTopic> getTopics(ContentResolver cr, long dateTime) {
        if (InnerProvider.local_query()) {
            List<SocialTopic> list = new ArrayList<SocialTopic>();
            StringBuilder where = new StringBuilder();
            where.append("topic_datetime");
            // Pages back in time: a positive dateTime selects topics strictly older than it, while
            // 0 or less starts from the newest. With 1000 the text becomes "topic_datetime<1000)
            // order by topic_datetime desc limit (20", giving at most 20 rows, newest first; the
            // last row's datetime is the value to pass for the next page.
            if (dateTime > 0) where.append("<" + dateTime); else where.append(">0");
            // The provider wraps the selection in parentheses, so ordering and limit are appended inside them
            where.append(") order by " + "topic_datetime" + " desc limit (20");
            Cursor cursor = InnerProvider.query(getTableUri(), null, where.toString(), null, null);
            if (cursor != null) {
                try {
                    while(cursor.moveToNext()) {
                    	list.add(fromCursor(cursor));
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                } finally {
                    cursor.close();
                }
            }
            Trace.F(list.size());
            return list;
        } else {
            // This is the one non-local path that returns data instead of an empty result.
            return RCSAppContext.getInstance().getAidlManager().getTopicsSocialTopicDAO(dateTime);
        }
    }

    public static HashMap<Long, Long> getTopics(ContentResolver cr, long start, long end) {
        if (InnerProvider.local_query()) {
            HashMap<Long, Long> list = new HashMap<Long, Long>();
            // Both bounds are inclusive: start 100 and end 200 give "topic_datetime>=100 and
            // topic_datetime<=200". The map keys are topic ids, so a later row with the same id
            // replaces the earlier version.
            StringBuilder where = new StringBuilder();
            where.append("topic_datetime" + ">=" + start + " and " + "topic_datetime" + "<=" + end);
            Cursor cursor = InnerProvider.query(getTableUri(), null, where.toString(), null, null);
            if (cursor != null) {
                try {
                    while(cursor.moveToNext()) {
                    	SocialTopic topic = fromCursor(cursor);
                    	list.put(topic.topicId, topic.version);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                } finally {
                    cursor.close();
                }
            }
            Trace.F(list.size());
            return list;
        }
    	Trace.T("error");
    	return new HashMap<Long, Long>();
    }

    public static void insert(ContentResolver cr, SocialTopic socialTopic) {
        if (InnerProvider.local_query()) {
            InnerProvider.insert(getTableUri(), toContentValues(socialTopic));
            return;
        }
    	Trace.T("error");
    }

    public static void insertBatchMessage(ContentResolver cr, List<SocialTopic> list) {
        if (InnerProvider.local_query()) {
            Trace.F(list.size());
            // An empty list makes no provider call; otherwise all rows go in one bulkInsert.
            if (list.size() > 0) {
                ContentValues[] cvs = new ContentValues[list.size()];
                for (int i = 0; i < list.size(); i++) {
                    cvs[i] = toContentValues(list.get(i));
                }
                InnerProvider.bulkInsert(getTableUri(), cvs);
            }
            return;
        }
    	Trace.T("error");
    }

    public static void delete(ContentResolver cr) {
        if (InnerProvider.local_query()) {
        	Trace.F("all");
            // No selection is passed, so the delete is not narrowed to any rows.
            InnerProvider.delete(getTableUri(),  null, null);
        	return;
        }
        Trace.T("error");
    }

    public static void delete(ContentResolver cr, long topicId) {
        if (InnerProvider.local_query()) {
            Trace.F(topicId);
            // This builds the same selection as deleteWithTopicId, so both methods remove the same
            // rows.
            StringBuilder where = new StringBuilder();
            where.append("topic_id" + "=" + String.valueOf(topicId));
            InnerProvider.delete(getTableUri(), where.toString(), null);
        	return;
        }
        Trace.T("error");
    }
    
    /**
     * 根据话题ID删除话题
     * @param cr
     * @param topicId
     */
    public static void deleteWithTopicId(ContentResolver cr, long topicId) {
        if (InnerProvider.local_query()) {
            Trace.F(topicId);
            StringBuilder where = new StringBuilder();
            where.append("topic_id" + "=" + String.valueOf(topicId));
            InnerProvider.delete(getTableUri(), where.toString(), null);
        	return;
        }
        Trace.T("error");
	}
    
    /**
     * 根据用户ID删除动态信息
     * @param userId
     */
    public static void deleteTopicByUserId(long userId) {
		if (InnerProvider.local_query()) {
			Trace.F(userId);
			// Matches topic_user_id, which insert fills from SocialTopic.userId and
			// updateTopicByDateTime fills from sendId.
			StringBuilder where = new StringBuilder();
			where.append("topic_user_id" + "=" + String.valueOf(userId));
			InnerProvider.delete(getTableUri(), where.toString(), null);
			return;
		}
		Trace.T("error");
	}

    public static void delete(ContentResolver cr, List<Long> idList) {
        // Keeps only the listed ids by deleting everything else: [5, 7] gives "topic_id not
        // in(5,7)". The trailing comma is trimmed only when at least one id was appended.
        StringBuffer ids = new StringBuffer();
        ids.append(" not in(");
        for (Long id : idList) {
            ids.append(id);
            ids.append(",");
        }
        if (idList.size() > 0) ids.delete(ids.length() - 1, ids.length());
        ids.append(")");

        if (InnerProvider.local_query()) {
            InnerProvider.delete(getTableUri(), "topic_id" + ids.toString(), null);
            return;
        }
        Trace.T("error");
    }
    
    public static int update(ContentResolver cr, long topicId, long version) {
        if (InnerProvider.local_query()) 
        {
           Trace.F(topicId + " " + version);
           StringBuilder where = new StringBuilder();
            where.append("topic_id" + "=" + String.valueOf(topicId));
            ContentValues values = new ContentValues();
            // Only topic_version changes; the returned row count is how insertOrUpdateTopic
            // decides whether to insert.
            values.put("topic_version", version); 
            return InnerProvider.update(getTableUri(), values, where.toString(), null);       
        }
    	Trace.T("error");
    	return 0;
    }
    
    public static void clearTop(ContentResolver cr, long topicId, long userId)
    {
    	if (InnerProvider.local_query()) 
        {
    		Trace.F(topicId + " " + userId);
    		// A raw DELETE goes through execSQL rather than the provider's delete, removing every
    		// topic whose id exceeds topicId.
    		String where = "DELETE FROM social_topic WHERE " + "topic_id" + ">" + topicId;
    		// A positive userId narrows it to ids that social_topic_info lists under that user_id:
    		// topicId 500 with userId 9 removes topics above 500 listed for user 9.
    		if (userId > 0)
    		{
        		where = where + " AND " + "topic_id" + " IN (SELECT " + "topic_id" + " FROM social_topic_info WHERE " + "user_id" + "=" + userId + ")";
    		}
    		InnerProvider.execSQL(getTableUri(), where);      
        }
        else
        {
        	Trace.T("error");
        }    	
    }

    private static Uri getTableUri() {
        return SocialTopicTable.CONTENT_URI;
    }

    private static ContentValues toContentValues(SocialTopic socialTopic) {
        ContentValues cv = new ContentValues();
        // Writes the same columns fromCursor reads back, so a new column needs adding in both
        // places.
        cv.put("topic_id", socialTopic.topicId);
        cv.put("topic_version", socialTopic.version);
        cv.put("topic_user_id", socialTopic.userId);
        cv.put("topic_datetime", socialTopic.dateTime);
        return cv;
    }

    private static SocialTopic fromCursor(Cursor cursor) {
        SocialTopic socialTopic = new SocialTopic();
        // getColumnIndex gives -1 for a missing column; only topic_datetime is checked for that,
        // so a cursor without it yields dateTime 0.
        socialTopic.topicId = cursor.getLong(cursor.getColumnIndex("topic_id"));
        socialTopic.version = cursor.getLong(cursor.getColumnIndex("topic_version"));
        socialTopic.userId = cursor.getLong(cursor.getColumnIndex("topic_user_id"));
        // 如果cursor中没有topic_datetime字段
        if(cursor.getColumnIndex("topic_datetime") == -1)
        	socialTopic.dateTime = 0;
        else
        	socialTopic.dateTime = cursor.getLong(cursor.getColumnIndex("topic_datetime"));
        return socialTopic;
    }

    /**创建或者更新话题**/
    public static void insertOrUpdateTopic(ContentResolver context, SocialTopic topic)
    {
        if (InnerProvider.local_query()) {            
            // The update rewrites only topic_version, so an existing row keeps its user id and
            // datetime; when no row has this id, update returns 0 and the full row is inserted.
            ContentValues cvs = SocialTopicDAO.toContentValues(topic);
            if (SocialTopicDAO.update(context, topic.topicId, topic.version) <= 0) {
                InnerProvider.insert(getTableUri(), cvs);               
            }
            return;
        }
        Trace.T("error");
    }
}
