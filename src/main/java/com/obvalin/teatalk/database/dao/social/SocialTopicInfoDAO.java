/*
 * Stores and reads social topic rows in the table at SocialTopicInfoTable.CONTENT_URI, mostly
 * through InnerProvider, and converts between rows and SocialTopicInfo objects. Most methods act
 * only when InnerProvider.local_query() is true and otherwise just trace "error". The exceptions
 * are delete by message id, insert of a SocialTopicInfo and the parsing getDraftTopics, which use
 * RCSAppContext's AIDL manager instead. Reads go through readTopic or readTopicBasic, writes
 * through toValues or buildTopicValues, and readValues and fromValues use the same column keys so
 * a row can travel as ContentValues. The topic_stats value 3 is what the send-failed updates write
 * and what the failed-topic queries read.
 */
package com.obvalin.teatalk.database.dao.social;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.database.Cursor;
import android.net.Uri;
import android.util.Log;

import com.obvalin.enterprise.addin.log.Trace;
import com.obvalin.teatalk.application.RCSAppContext;
import com.obvalin.teatalk.database.table.social.SocialTopicInfoTable;
import com.obvalin.teatalk.database.table.social.SocialTopicTable;
import com.obvalin.teatalk.model.social.SocialTopic;
import com.obvalin.teatalk.model.social.SocialTopicInfo;
import com.obvalin.teatalk.model.social.SocialTopicInfoFactory;
import com.obvalin.teatalkavsdk.content.InnerProvider;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.json.JSONException;

public class SocialTopicInfoDAO {
	public static void log(String message) {
	}

	/**
	 * Passes userId 0, which the overload below treats as "no user filter".
	 */
	public static List<SocialTopicInfo> getTopics(ContentResolver resolver, long dateTime, boolean parser) {
		return getTopics(resolver, dateTime, 0, parser);
	}

	public static List<SocialTopicInfo> getTopics(ContentResolver resolver, long dateTime, long userId, boolean parser) {
		// Values are concatenated into the SQL rather than bound. A dateTime or userId of 0 or
		// less leaves out that condition.
		StringBuilder sb = new StringBuilder("topic_stats=2");
		if (dateTime > 0) {
			sb.append(" and topic_time<" + dateTime);
		}

		if (userId > 0) {
			sb.append(" and user_id=" + userId);
		}

		// the provider wraps the selection in parentheses, so ordering and limit are slipped in here
		sb.append(") order by topic_time desc limit (20");
		// Example: dateTime 1000 and userId 5 give "topic_stats=2 and topic_time<1000 and
		// user_id=5) order by topic_time desc limit (20". Wrapped in parentheses, this becomes a
		// filtered query with order and a limit of 20.
		return getTopics(resolver, sb.toString(), null, null, parser);
	}

	/**
	 * Finds the row by message id and always sets its status. The id, time and version are written
	 * only when topicId is positive, so passing 0 changes the status alone.
	 */
	public static void updateStatus(ContentResolver resolver, String messageId, int status, long topicId,
			long topicTime, long topicVersion) {
		if (InnerProvider.local_query()) {
			ContentValues values = new ContentValues();
			values.put("topic_stats", status);
			if (topicId > 0) {
				values.put("topic_id", topicId);
				values.put("topic_time", topicTime);
				values.put("topic_version", topicVersion);
			}
			InnerProvider.update(getTableUri(), values, "topic_msg_id=?",
					new String[] { messageId });
		} else {
			Trace.T("error");
		}
	}

	/**
	 * Deletes every row whose user is not in ixList, both here (by user_id) and in
	 * SocialTopicTable (by topic_user_id). For example, {4, 9} gives "user_id not in(4,9)".
	 */
	public static void deleteAll(long[] ixList) {
		StringBuffer sb = new StringBuffer();
		sb.append(" not in(");
		for (long ix : ixList) {
			sb.append(ix);
			sb.append(",");
		}
		// Removes the trailing comma left by the loop.
		sb.delete(sb.length() - 1, sb.length());
		sb.append(")");
		if (InnerProvider.local_query()) {
			InnerProvider.delete(getTableUri(), "user_id" + sb.toString(), null);
			InnerProvider.delete(SocialTopicTable.CONTENT_URI, "topic_user_id" + sb.toString(), null);
		} else {
			Trace.T("error");
		}
	}

	/**
	 * Despite the name, only topic_version changes, matched by topic id; topic_stats is left as it
	 * is.
	 */
	public static void updateStatus(ContentResolver resolver, long topicId, long topicVersion) {
		if (InnerProvider.local_query()) {
			Trace.F(topicId);
			ContentValues values = new ContentValues();
			values.put("topic_version", topicVersion);
			InnerProvider.update(getTableUri(), values, "topic_id=?",
					new String[] { String.valueOf(topicId) });
		} else {
			Trace.T("error");
		}
		
	}

	/**
	 * Marks one message's row as status 3 and restamps topic_time with the current time. Queries
	 * sorted by "topic_time DESC" then place it by the time it failed.
	 */
	public static void updateStatusForSendFailed(ContentResolver resolver, String messageId) {
		if (InnerProvider.local_query()) {
			Trace.F(messageId);
			ContentValues values = new ContentValues();
			values.put("topic_time", System.currentTimeMillis());
			values.put("topic_stats", 3);
			InnerProvider.update(getTableUri(), values, "topic_msg_id=?",
					new String[] { messageId });
		} else {
			Trace.T("error");
		}
		
	}

	/**
	 * Moves all of this user's status-1 rows to status 3 with a fresh time. Rows in any other
	 * status are left alone.
	 */
	public static void updateStatusForSendFailed(long userId) {
		if (InnerProvider.local_query()) {
			ContentValues values = new ContentValues();
			values.put("topic_time", System.currentTimeMillis());
			values.put("topic_stats", 3);
			InnerProvider.update(getTableUri(), values, "user_id=? and topic_stats=?",
					new String[] { String.valueOf(userId), String.valueOf(1) });
		} else {
			Trace.T("error");
		}
		
	}

	/**
	 * Puts the row back to status 1, the status that the per-user send-failed update turns into 3.
	 */
	public static void updateStatusForSendRetry(ContentResolver resolver, String messageId) {
		if (InnerProvider.local_query()) {
			Trace.F(messageId);
			ContentValues values = new ContentValues();
			values.put("topic_stats", 1);
			InnerProvider.update(getTableUri(), values, "topic_msg_id=?",
					new String[] { messageId });
		} else {
			Trace.T("error");
		}
		
	}

	public static void delete(ContentResolver resolver, long topicId) {
		if (InnerProvider.local_query()) {
			Trace.F(topicId);
			InnerProvider.delete(getTableUri(), "topic_id=?",
					new String[] { String.valueOf(topicId) });
		} else {
			Trace.T("error");
		}
		
	}

	/**
	 * Deletes every topic whose id is not in the given list.
	 */
	public static void delete(ContentResolver resolver, List<Long> ixList) {
		// Example: [7, 8] gives the selection "topic_id not in(7,8)".
		StringBuffer sb = new StringBuffer();
		sb.append(" not in(");
		for (Long ix : ixList) {
			sb.append(ix);
			sb.append(",");
		}
		// The trim runs only when the loop added something. An empty list therefore yields
		// "topic_id not in()" instead of losing the opening parenthesis.
		if (ixList.size() > 0) sb.delete(sb.length() - 1, sb.length());
		sb.append(")");
		if (InnerProvider.local_query()) {
			InnerProvider.delete(getTableUri(), "topic_id" + sb.toString(), null);
		} else {
			Trace.T("error");
		}
		
	}

	/**
	 * When not local, the message id is forwarded over the AIDL manager rather than traced as an
	 * error.
	 */
	public static void delete(ContentResolver resolver, String messageId) {
		if (InnerProvider.local_query()) {
			Trace.F(messageId);
			InnerProvider.delete(getTableUri(), "topic_msg_id=?", new String[] { messageId });
		} else {
			RCSAppContext.getInstance().getAidlManager().deleteSTIDAO(messageId);
		}
		
	}

	/**
	 * Reads only the first row for the message id. An exception while reading is printed and
	 * swallowed, so the result is null or whatever readTopic finished. Apart from the logging,
	 * this matches getTopicByMessageId.
	 */
	public static SocialTopicInfo get(ContentResolver resolver, String messageId, boolean parser) {
		if (InnerProvider.local_query()) {
			Log.i("SocialTopicInfoDAO", messageId + "------<");
			SocialTopicInfo topic = null;
			Cursor cursor = InnerProvider.query(getTableUri(), null, "topic_msg_id=?",
					new String[] { messageId }, null);
			if (cursor != null) {
				try {
					if (cursor.moveToNext()) {
						topic = readTopic(cursor, parser);
						Log.i("SocialTopicInfoDAO", topic.content + "----<");
					}
				} catch (Exception e) {
					e.printStackTrace();
				} finally {
					cursor.close();
				}

			}
			// Traces the topic id, or an empty string when nothing was found.
			Trace.F(null == topic ? "" : Long.toString(topic.topicId));
			return topic;

		} else {
			Trace.T("error");
			return null;
		}
	}

	/**
	 * Returns the first row with this topic id, or null when there is none, when the cursor is
	 * null or when reading throws.
	 */
	public static SocialTopicInfo getTopicById(ContentResolver resolver, long topicId, boolean parser) {
		if (InnerProvider.local_query()) {
			SocialTopicInfo topic = null;
			Cursor cursor = InnerProvider.query(getTableUri(), null, "topic_id=?",
					new String[] { String.valueOf(topicId) }, null);

			if (cursor != null) {
				try {
					if (cursor.moveToNext()) {
						topic = readTopic(cursor, parser);
					}
				} catch (Exception e) {
					e.printStackTrace();
				} finally {
					cursor.close();
				}

			}
			return topic;
		} else {
			Trace.T("error");
			return null;
		}
	}

	public static SocialTopicInfo getTopicByMessageId(ContentResolver resolver, String messageId, boolean parser) {
		if (InnerProvider.local_query()) {
			SocialTopicInfo topic = null;
			Cursor cursor = InnerProvider.query(getTableUri(), null, "topic_msg_id=?",
					new String[] { messageId }, null);
			if (cursor != null) {
				try {
					if (cursor.moveToNext()) {
						topic = readTopic(cursor, parser);
					}
				} catch (Exception e) {
					e.printStackTrace();
				} finally {
					cursor.close();
				}

			}
			return topic;
		} else {
			Trace.T("error");
			return null;
		}
	}

	/**
	 * Selects rows whose status is anything but 2 and whose time is at or after dateTime, newest
	 * first.
	 */
	public static List<SocialTopicInfo> getDraftTopics(ContentResolver resolver, boolean parser, long dateTime) {
		if (InnerProvider.local_query()) {
			List<SocialTopicInfo> list = new ArrayList<SocialTopicInfo>();

			String selection = "topic_stats<>? AND topic_time>=?";
			String[] selectionArgs = { String.valueOf(2), Long.toString(dateTime) };
			String sortOrder = "topic_time DESC";
			Cursor cursor = InnerProvider.query(getTableUri(), null, selection, selectionArgs, sortOrder);

			if (cursor != null) {
				try {
					while (cursor.moveToNext()) {
						list.add(readTopic(cursor, parser));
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
			// The remote side returns ContentValues, and fromValues rebuilds each one with its
			// blob parsed.
			List<ContentValues> temp = RCSAppContext.getInstance().getAidlManager().getDraftTopicsSocialTopicInfoDAO(
					dateTime);
			List<SocialTopicInfo> finallist = new ArrayList<SocialTopicInfo>();
			for (ContentValues contentValues : temp) {
				finallist.add(fromValues(contentValues));
			}
			return finallist;
		}
		
	}

	/**
	 * Uses the same selection and order as the overload above but returns raw ContentValues from
	 * readValues, with the blob unparsed. When not local it returns an empty list instead of null.
	 */
	public static List<ContentValues> getDraftTopics(long dateTime) {
		if (InnerProvider.local_query()) {
			List<ContentValues> list = new ArrayList<ContentValues>();

			String selection = "topic_stats<>? AND topic_time>=?";
			String[] selectionArgs = { String.valueOf(2), Long.toString(dateTime) };
			String sortOrder = "topic_time DESC";
			Cursor cursor = InnerProvider.query(getTableUri(), null, selection, selectionArgs, sortOrder);

			if (cursor != null) {
				try {
					while (cursor.moveToNext()) {
						list.add(readValues(cursor));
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
			Trace.T("error");
			return new ArrayList<ContentValues>();
		}
		
	}

	/**
	 * Lists status-3 rows newest first. When not local it returns null.
	 */
	public static List<SocialTopicInfo> getFailedTopics(ContentResolver resolver, boolean parser) {
		if (InnerProvider.local_query()) {
			{
				List<SocialTopicInfo> list1 = new ArrayList<SocialTopicInfo>();

				String selection = "topic_stats=?";
				String[] selectionArgs = { String.valueOf(3) };
				String sortOrder = "topic_time DESC";
				Cursor cursor = InnerProvider.query(getTableUri(), null, selection, selectionArgs, sortOrder);

				if (cursor != null) {
					try {
						while (cursor.moveToNext()) {
							list1.add(readTopic(cursor, parser));
						}
					} catch (Exception e) {
						e.printStackTrace();
					} finally {
						cursor.close();
					}

				}

				Trace.F(list1.size());
				// drop duplicates while keeping the order
				Set<SocialTopicInfo> set = new HashSet<SocialTopicInfo>();
				List<SocialTopicInfo> list2 = new ArrayList<SocialTopicInfo>();
				for (SocialTopicInfo s : list1) {
					if (set.add(s)) {
						list2.add(s);
					}
				}
				return list2;
			}
		} else {
			Trace.T("error");
			return null;
		}
	}

	/**
	 * Deletes every status-3 row.
	 */
	public static void clearFailedTopics(ContentResolver resolver) {
		if (InnerProvider.local_query()) {
			Trace.F();
			String where = "topic_stats=?";
			String[] whereArgs = { String.valueOf(3) };
			InnerProvider.delete(getTableUri(), where, whereArgs);
		} else {
			Trace.T("error");
		}
		
	}

	/**
	 * Deletes the message's row only while it is still in status 3; a row in any other status
	 * survives.
	 */
	public static void deleteFailedTopics(String messageId) {
		if (InnerProvider.local_query()) {
			Trace.F();
			String where = "topic_msg_id=? and topic_stats=?";
			String[] whereArgs = { messageId, String.valueOf(3) };
			InnerProvider.delete(getTableUri(), where, whereArgs);
		} else {
			Trace.T("delete failed topic  error");
		}
	}

	public static int getFailedTopicCount(ContentResolver resolver) {
		if (InnerProvider.local_query()) {
			int count = 0;
			String selection = "topic_stats=?";
			String[] selectionArgs = { String.valueOf(3) };
			String sortOrder = null;
			// A "count(*)" projection yields one row whose column 0 is the count. The result stays
			// 0 if the cursor is null or empty.
			Cursor cursor = InnerProvider.query(getTableUri(), new String[] { "count(*)" }, selection, selectionArgs,
					sortOrder);
			if (cursor != null) {
				try {
					if (cursor.moveToNext()) {
						count = cursor.getInt(0);
					}
				} catch (Exception e) {
					e.printStackTrace();
				} finally {
					cursor.close();
				}
			}
			Trace.F(count);
			return count;
		} else {
			Trace.T("error");
			return 0;
		}
	}

	/**
	 * Same lookup as getTopicById, except the id is concatenated into the selection instead of
	 * bound.
	 */
	public static SocialTopicInfo getSocialTopicInfo(ContentResolver resolver, long topicId, boolean parser) {
		if (InnerProvider.local_query()) {
			SocialTopicInfo s = null;
			String selection = "topic_id=" + String.valueOf(topicId);
			Cursor cur = InnerProvider.query(getTableUri(), null, selection, null, null);

			if (cur != null) {
				try {
					if (cur.moveToNext()) {
						s = readTopic(cur, parser);
					}
				} catch (Exception e) {
					e.printStackTrace();
				} finally {
					cur.close();
				}
			}
			Trace.F(null == s ? "" : Long.toString(s.topicId));
			return s;
		} else {
			Trace.T("error");
			return null;
		}
	}

	public static HashMap<Long, SocialTopicInfo> getSocialTopicInfo(ContentResolver resolver,
			ArrayList<SocialTopic> topicList, boolean parser) {
		// The id list is built before the local check. For topics 3, 5 and 8 it becomes "(3,5,8)".
		HashMap<Long, SocialTopicInfo> map = new HashMap<Long, SocialTopicInfo>();

		StringBuffer sb = new StringBuffer();
		sb.append("(");
		for (SocialTopic t : topicList) {
			sb.append(t.topicId);
			sb.append(",");
		}
		sb.delete(sb.length() - 1, sb.length());
		sb.append(")");

		if (InnerProvider.local_query()) {
			SocialTopicInfo s = null;
			String selection = "topic_id in " + sb.toString();
			Cursor cur = InnerProvider.query(getTableUri(), null, selection, null, null);

			if (cur != null) {
				try {
					while (cur.moveToNext()) {
						s = readTopic(cur, parser);
						// Keyed by topic id, so rows sharing an id collapse to the last one read.
						map.put(s.topicId, s);
					}
				} catch (Exception e) {
					e.printStackTrace();
				} finally {
					cur.close();
				}
			}
			// Traces the id of the last topic read, not the map size.
			Trace.F(null == s ? "" : Long.toString(s.topicId));
			return map;
		} else {
			Trace.T("error");
			return null;
		}
	}

	public static HashMap<Long, SocialTopicInfo> getUserHash(ContentResolver resolver, long userId, long from, long to,
			boolean parser) {
		if (InnerProvider.local_query()) {
			HashMap<Long, SocialTopicInfo> map = new HashMap<Long, SocialTopicInfo>();
			// Both bounds are inclusive. For example, from 10, to 20 and userId 3 give
			// "topic_id>=10 and topic_id<=20 and user_id=3".
			String selection = "topic_id>=" + from + " and topic_id<=" + to + " and user_id=" + userId;
			Cursor cursor = InnerProvider.query(getTableUri(), null, selection, null, null);

			if (cursor != null) {
				try {
					while (cursor.moveToNext()) {
						SocialTopicInfo info = readTopic(cursor, parser);
						map.put(info.topicId, info);
					}
				} catch (Exception e) {
					e.printStackTrace();
				} finally {
					cursor.close();
				}
			}
			Trace.F(map.size());
			return map;
		} else {
			Trace.T("error");
			return null;
		}
	}

	/**
	 * Both branches serialize with toValues; when not local, the values go over the AIDL manager.
	 */
	public static void insert(ContentResolver resolver, SocialTopicInfo topic) {
		if (InnerProvider.local_query()) {
			ContentValues values = toValues(topic);
			InnerProvider.insert(getTableUri(), values);
		} else {
			RCSAppContext.getInstance().getAidlManager().insertSTIDAO(toValues(topic));
		}
		
	}

	public static void insert(ContentResolver resolver, ContentValues values) {
		if (InnerProvider.local_query()) {
			Trace.F("values");
			InnerProvider.insert(getTableUri(), values);
		} else {
			Trace.T("error");
		}
		
	}

	/**
	 * Writes a partial row with id, version, status and user only. Time, message id, content,
	 * location and blob are left for the table to fill.
	 */
	public static void insert(ContentResolver resolver, long topicId, long version, int status, long userId) {
		if (InnerProvider.local_query()) {
			Trace.F(topicId);
			ContentValues values = new ContentValues();
			values.put("topic_id", topicId);
			values.put("topic_version", version);
			values.put("topic_stats", status);
			values.put("user_id", userId);
			InnerProvider.insert(getTableUri(), values);
		} else {
			Trace.T("error");
		}
		
	}

	public static void updateTypeInList(ContentResolver resolver, long topicId) {
		if (InnerProvider.local_query()) {
			Trace.F(topicId);
			ContentValues values = new ContentValues();
			InnerProvider.update(getTableUri(), values, "topic_id=?", new String[] { String.valueOf(topicId) });
		} else {
			Trace.T("error");
		}
		
	}

	/**
	 * Updates the row with the topic's id, or inserts the topic when no row was updated.
	 */
	public static void insertOrUpdateContent(ContentResolver resolver, SocialTopicInfo topic) {
		Trace.F(topic.topicId);
		ContentValues values = toValues(topic);
		int updateCount = InnerProvider.update(getTableUri(), values, "topic_id=?",
				new String[] { String.valueOf(topic.topicId) });

		// A count of 0 means no row has this topic id, so the full row is inserted through
		// insert(). When several rows match, all of them are overwritten.
		if (updateCount <= 0) {
			insert(resolver, topic);
		}
	}

	/**
	 * Shared query path that turns every row into a SocialTopicInfo. When not local it returns
	 * null rather than an empty list.
	 */
	public static List<SocialTopicInfo> getTopics(ContentResolver resolver, String selection, String[] selectionArgs,
			String sortOrder, boolean parser) {
		if (InnerProvider.local_query()) {
			List<SocialTopicInfo> list = new ArrayList<SocialTopicInfo>();
			Cursor cursor = InnerProvider.query(getTableUri(), null, selection, selectionArgs, sortOrder);

			if (cursor != null) {
				try {
					while (cursor.moveToNext()) {
						list.add(readTopic(cursor, parser));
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
			Trace.T("error");
			return null;
		}
	}

	private static SocialTopicInfo readTopic(Cursor cursor, boolean parser) {
		SocialTopicInfo topic = SocialTopicInfoFactory.createTopic();
		topic.messageId = cursor.getString(cursor.getColumnIndex("topic_msg_id"));
		topic.topicId = cursor.getLong(cursor.getColumnIndex("topic_id"));
		topic.userId = cursor.getLong(cursor.getColumnIndex("user_id"));
		topic.dateTime = cursor.getLong(cursor.getColumnIndex("topic_time"));
		topic.version = cursor.getLong(cursor.getColumnIndex("topic_version"));
		topic.status = cursor.getInt(cursor.getColumnIndex("topic_stats"));
		topic.content = cursor.getString(cursor.getColumnIndex("topic_content"));
		// This write assumes the factory-made topic already has a location object.
		topic.location.address = cursor.getString(cursor.getColumnIndex("topic_location"));
		try {
			// The address is parsed only when it is non-empty. A JSONException is printed and the
			// raw address string stays in place.
			if (topic.location != null && topic.location.address != null && !topic.location.address.equals("")) {
				topic.location.parseIntert();
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}

		byte[] blob = cursor.getBlob(cursor.getColumnIndex("topic_blob"));
		// With parser true the blob is decoded into the topic by parseBlob. Otherwise the raw
		// bytes are kept in mBlob.
		if (parser) {
			topic.parseBlob(blob);
		} else {
			topic.mBlob = blob;
		}
		return topic;
	}

	/**
	 * Writes every column that readTopic reads, with the blob produced by toBlob.
	 */
	private static ContentValues toValues(SocialTopicInfo topic) {
		ContentValues values = new ContentValues();
		values.put("topic_id", topic.topicId);
		values.put("topic_time", topic.dateTime);
		values.put("topic_msg_id", topic.messageId);
		values.put("topic_blob", topic.toBlob());
		values.put("topic_content", topic.content);
		values.put("topic_stats", topic.status);
		values.put("user_id", topic.userId);
		values.put("topic_version", topic.version);
		if (topic.location != null) {
			try {
				// If insertEntity throws, topic_location is left out of the values, so an update
				// through these values keeps the stored location.
				values.put("topic_location", topic.location.insertEntity());
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
		return values;
	}

	/**
	 * Copies the same columns readTopic reads, in their stored form. Nothing is parsed, and the
	 * blob stays raw bytes.
	 */
	private static ContentValues readValues(Cursor cur) {
		ContentValues values = new ContentValues();
		values.put("topic_msg_id", cur.getString(cur.getColumnIndex("topic_msg_id")));
		values.put("topic_id", cur.getLong(cur.getColumnIndex("topic_id")));
		values.put("user_id", cur.getLong(cur.getColumnIndex("user_id")));
		values.put("topic_time", cur.getLong(cur.getColumnIndex("topic_time")));
		values.put("topic_version", cur.getLong(cur.getColumnIndex("topic_version")));
		values.put("topic_stats", cur.getInt(cur.getColumnIndex("topic_stats")));
		values.put("topic_content", cur.getString(cur.getColumnIndex("topic_content")));
		values.put("topic_location", cur.getString(cur.getColumnIndex("topic_location")));
		values.put("topic_blob", cur.getBlob(cur.getColumnIndex("topic_blob")));
		return values;
	}

	/**
	 * Unlike readTopic, this always parses the blob and leaves the location address unparsed.
	 */
	private static SocialTopicInfo fromValues(ContentValues values) {
		SocialTopicInfo topic = SocialTopicInfoFactory.createTopic();
		topic.messageId = values.getAsString("topic_msg_id");
		topic.topicId = values.getAsLong("topic_id");
		topic.userId = values.getAsLong("user_id");
		topic.dateTime = values.getAsLong("topic_time");
		topic.version = values.getAsLong("topic_version");
		topic.status = values.getAsInteger("topic_stats");
		topic.content = values.getAsString("topic_content");
		topic.location.address = values.getAsString("topic_location");
		topic.parseBlob(values.getAsByteArray("topic_blob"));

		return topic;
	}

	public static void clearTop(ContentResolver cr, long tid, long userId) {
		if (InnerProvider.local_query()) {
			// Deletes rows with ids above tid. For example, tid 100 and userId 7 give
			// "topic_id>100 AND user_id=7"; a userId of 0 or less removes them for all users.
			String where = "topic_id>" + tid;
			if (userId > 0) {
				where += " AND user_id=" + userId;
			}

			InnerProvider.delete(getTableUri(), where, null);
			Trace.F(tid + " " + userId);
		} else {
			Trace.T("error");
		}
		
	}

	/**
	 * Returns a map of topic id to topic version for sent topics within the time range.
	 * 
	 * @param userId
	 *            limits the query to this user when greater than 0
	 */
	public static HashMap<Long, Long> getTopics(ContentResolver cr, long startTime, long endTime, long userId) {
		if (InnerProvider.local_query()) {
			HashMap<Long, Long> map = new HashMap<Long, Long>();
			StringBuilder sb = new StringBuilder();
			// Both time bounds are inclusive, and only status-2 rows count.
			sb.append("topic_time").append(">=").append(startTime).append(" AND ").append("topic_time").append("<=")
					.append(endTime).append(" AND ").append("topic_stats").append("=")
					.append(2);
			if (userId > 0) {
				sb.append(" AND ").append("user_id").append("=").append(userId);
			}
			// The two-column projection fixes index 0 as topic_id and index 1 as topic_version for
			// the map below. A repeated id keeps the version of the last row read.
			Cursor cursor = InnerProvider.query(getTableUri(), new String[] { "topic_id", "topic_version" },
					sb.toString(), null, null);
			if (cursor != null) {
				try {
					while (cursor.moveToNext()) {
						map.put(cursor.getLong(0), cursor.getLong(1));
					}
				} catch (Exception e) {
					e.printStackTrace();
				} finally {
					cursor.close();
				}
			}
			return map;
		} else {
			Trace.F("error");
			return null;
		}
	}

	public static HashMap<Long, SocialTopicInfo> getFinishedMap(ContentResolver cr, List<SocialTopic> topics, long userId) {
		if (InnerProvider.local_query()) {
			HashMap<Long, SocialTopicInfo> map = new HashMap<Long, SocialTopicInfo>();
			// With a null or empty list no query runs and an empty map comes back.
			if (topics != null && topics.size() != 0) {
				StringBuilder sb = new StringBuilder();

				sb.append("topic_id in (");
				for (SocialTopic t : topics) {
					sb.append(t.topicId).append(",");
				}
				sb.delete(sb.length() - 1, sb.length());
				sb.append(")");
				if (userId > 0) {
					sb.append(" AND ").append("user_id").append("=").append(userId);
				}
				Cursor cursor = InnerProvider.query(getTableUri(), null, sb.toString(), null, null);
				if (cursor != null) {
					try {
						while (cursor.moveToNext()) {
							// Blobs are always parsed here, whatever the caller wants.
							SocialTopicInfo info = readTopic(cursor, true);
							// The key is the long at index 1 of a full-row cursor, so it depends
							// on the column order of SocialTopicInfoTable, not on the topic's own
							// id field.
							map.put(cursor.getLong(1), info);
						}
					} catch (Exception e) {
						e.printStackTrace();
					} finally {
						cursor.close();
					}
				}
			}
			return map;
		} else {
			Trace.F("error");
			return null;
		}
	}

	/**
	 * Uses the same selection as getFinishedMap but returns every row as a list ordered by topic
	 * id descending, with blobs parsed.
	 */
	public static List<SocialTopicInfo> getAllSocialList(ContentResolver cr, List<SocialTopic> topics, long userId) {
		if (InnerProvider.local_query()) {
			List<SocialTopicInfo> list = new ArrayList<SocialTopicInfo>();
			if (topics != null && topics.size() != 0) {
				StringBuilder sb = new StringBuilder();

				sb.append("topic_id in (");
				for (SocialTopic t : topics) {
					sb.append(t.topicId).append(",");
				}
				sb.delete(sb.length() - 1, sb.length());
				sb.append(")");
				if (userId > 0) {
					sb.append(" AND ").append("user_id").append("=").append(userId);
				}
				Cursor cursor = InnerProvider.query(getTableUri(), null, sb.toString(), null, "topic_id DESC");
				if (cursor != null) {
					try {
						while (cursor.moveToNext()) {
							list.add(readTopic(cursor, true));
						}
					} catch (Exception e) {
						e.printStackTrace();
					} finally {
						cursor.close();
					}
				}
			}
			return list;
		} else {
			Trace.F("error");
			return null;
		}
	}

	/**
	 * Every InnerProvider call in this class goes through this one URI.
	 */
	private static Uri getTableUri() {
		return SocialTopicInfoTable.CONTENT_URI;
	}

	/**
	 * Queries through the caller's ContentResolver, bypassing both InnerProvider and the
	 * local_query check. It returns the first row read by readTopicBasic, or null.
	 */
	public static SocialTopicInfo getSocialTopicInfo(ContentResolver resolver, long topicId) {
		Cursor cur = resolver.query(getTableUri(), null, "topic_id=?", new String[] { String.valueOf(topicId) },
				null);
		if (cur != null) {
			try {
				if (cur.moveToNext()) {
					return readTopicBasic(cur);
				}
			} catch (Exception e) {
				e.printStackTrace();
			} finally {
				cur.close();
			}
		}

		return null;
	}

	/**
	 * Unlike readTopic, this always parses the blob and never parses the location address.
	 */
	private static SocialTopicInfo readTopicBasic(Cursor cursor) {
		SocialTopicInfo topic = SocialTopicInfoFactory.createTopic();
		topic.messageId = cursor.getString(cursor.getColumnIndex("topic_msg_id"));
		topic.topicId = cursor.getLong(cursor.getColumnIndex("topic_id"));
		topic.userId = cursor.getLong(cursor.getColumnIndex("user_id"));
		topic.dateTime = cursor.getLong(cursor.getColumnIndex("topic_time"));
		topic.version = cursor.getLong(cursor.getColumnIndex("topic_version"));
		topic.status = cursor.getInt(cursor.getColumnIndex("topic_stats"));
		topic.content = cursor.getString(cursor.getColumnIndex("topic_content"));
		topic.location.address = cursor.getString(cursor.getColumnIndex("topic_location"));
		topic.parseBlob(cursor.getBlob(cursor.getColumnIndex("topic_blob")));
		return topic;
	}

	/**
	 * Inserts a stub row from a SocialTopic holding only its id, version, user and status 2.
	 */
	public static void insert(ContentResolver resolver, SocialTopic topic, long userId) {
		if (InnerProvider.local_query()) {
			Trace.F(topic.topicId + " no detail");
			ContentValues values = buildTopicValues(topic, userId);
			InnerProvider.insert(getTableUri(), values);
		} else {
			Trace.T("error");
		}
		
	}

	private static ContentValues buildTopicValues(SocialTopic topic, long userId) {
		ContentValues values = new ContentValues();
		values.put("topic_id", topic.topicId);
		values.put("topic_version", topic.version);
		// Stub rows are stored as status 2, the status the sent-topic and paging queries select.
		values.put("topic_stats", 2);
		values.put("user_id", userId);
		return values;
	}
}
