/*
 * Stores chat messages in one SQLite table per owner id, named TABLE_OISC_MESSAGE_ followed by the
 * id, through BaseDAO and a shared instance. Message ids arrive as byte arrays and are stored as
 * hex strings by LocalStringUtils. Lookups, counts and deletes use that form to find a message.
 * Reads first check that the owner's table exists and return null, 0 or an empty list when it does
 * not. Inserts and updates create the table on demand. newInsertMessageOp builds the same row as a
 * ContentProviderOperation for batch inserts through IMDBProvider.
 */
package com.icbc.oisc.imlite.dao;

import android.content.ContentProviderOperation;
import android.content.ContentValues;
import android.database.Cursor;
import android.net.Uri;
import android.util.Log;

import com.dalnetix.cinclient.CinHelper;
import com.icbc.oisc.datastruct.messageBean.OISCMessageBean;
import com.icbc.oisc.provider.IMDBProvider;
import com.icbc.oisc.utils.LocalStringUtils;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class OISCMessageDao extends BaseDAO {

	private OISCMessageDao() {
		super();
	}

	/**
	 * Shared instance, created on the first getInstance call.
	 */
	private static volatile OISCMessageDao oiscMessageDao;

	public static OISCMessageDao getInstance() {

		if (oiscMessageDao == null) {
			oiscMessageDao = new OISCMessageDao();
		}
		return oiscMessageDao;
	}

	public void createTable(long ownerid) {
		// The owner id goes into the table name, so owner 42 uses TABLE_OISC_MESSAGE_42; IF NOT
		// EXISTS lets repeated calls do nothing, and MESSAGE_ID is UNIQUE so each message id can
		// appear once per table.
		String attachmentTable = String.format("CREATE TABLE IF NOT EXISTS TABLE_OISC_MESSAGE_%d (MESSAGE_INDEX"
				+ " INTEGER PRIMARY KEY,MESSAGE_ID TEXT UNIQUE,MESSAGE_FROM INT64,"
				+ "MESSAGE_TO INT64,MESSAGE_DIRECTION INTEGER, MESSAGE_TYPE INTEGER, "
				+ "MESSAGE_TAG INTEGER, MESSAGE_CONTENT TEXT,MESSAGE_ATTACHMENT TEXT,"
				+ "MESSAGE_STATUS INTEGER,MESSAGE_TIME INT64,READ_FLAG INTEGER,"
				+ "SPARE1 TEXT,SPARE2 TEXT,SPARE3 TEXT);", ownerid);
		super.execSQL(attachmentTable);

	}

	/**
	 * 根据msg_id查询单条信息
	 * 
	 * @param id
	 * @param msgId
	 */
	public OISCMessageBean queryMessages(long id, byte[] msgId) {
		// The byte id is converted to the same hex form that insertMessage stores, so the
		// comparison matches.
		final String messageId = LocalStringUtils.byteArray2HEXString(msgId);
		String tableName = "TABLE_OISC_MESSAGE_" + id;
		String selection = "MESSAGE_ID=? ";
		String[] selectionArgs = { messageId };
		OISCMessageBean messages = null;
		try {
			if (isTableExists(tableName)) {
				final Cursor cursor = super.query(tableName, null, selection, selectionArgs, null);
				try {
					while (cursor != null && cursor.moveToNext()) {
						// MESSAGE_ID is unique, so at most one row matches; the result is null
						// when the table or the row is missing.
						messages = new OISCMessageBean(cursor);
					}
				} catch (Exception e) {
					e.printStackTrace();
				} finally {
					if (cursor != null) {
						cursor.close();
					}
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return messages;
	}

	public int queryMessagesCount(long id) {
		String tableName = "TABLE_OISC_MESSAGE_" + id;
		String sql_selectCount = "select count(*)  from " + tableName;
		Cursor cursor = null;
		int count = 0;
		try {
			// A missing table counts as 0 rather than an error.
			if (!this.isTableExists(tableName)) {
				return 0;
			}
			cursor = super.rawQuery(sql_selectCount, null);

			if (null != cursor) {
				cursor.moveToFirst();
				// count(*) always returns one row, so moving to the first row is enough.
				count = cursor.getInt(0);
			}
		} catch (Exception e) {
			if (cursor != null) {
				cursor.close();
			}
			count = 0;
		} finally {
			if (cursor != null) {
				cursor.close();
			}
		}
		return count;
	}

	public int queryUnReadMessagesCount(long id, List<Integer> msgTypes) {
		String tableName = "TABLE_OISC_MESSAGE_" + id;
		String types = " (";
		for (Iterator iterator = msgTypes.iterator(); iterator.hasNext();) {
			types += ((Integer) iterator.next()).intValue() + ", ";
		}
		// Trims the trailing ", " and closes the list: types [1, 2, 3] give " (1, 2, 3)".
		types = types.substring(0, types.length() - 2) + ")";
		String sql_selectCount = "select count(*)  from " + tableName + " where READ_FLAG = 0 AND MESSAGE_TYPE"
				+ " IN " + types;
		int count = 0;
		Cursor cursor = null;
		try {

			if (!this.isTableExists(tableName)) {
				return 0;
			}
			cursor = super.rawQuery(sql_selectCount, null);
			if (null != cursor) {
				cursor.moveToFirst();
				// Counts only rows with READ_FLAG 0 whose type is in the list; any failure yields
				// 0.
				count = cursor.getInt(0);
			}
		} catch (Exception e) {
			if (cursor != null) {
				cursor.close();
			}
			count = 0;
		} finally {
			if (cursor != null) {
				cursor.close();
			}
		}
		return count;
	}

	/**
	 * 查询所有消息
	 * 
	 * @Title: queryAllMessages
	 * @param id
	 * @return List<OISCMessageBean>
	 */
	public List<OISCMessageBean> queryAllMessages(long id) {
		List<OISCMessageBean> messages = new ArrayList<OISCMessageBean>();
		String tableName = "TABLE_OISC_MESSAGE_" + id;
		// Newest messages come first.
		String sql = "select * from " + tableName + " order by MESSAGE_TIME DESC";
		try {
			if (isTableExists(tableName)) {
				final Cursor cursor = super.rawQuery(sql, null);
				try {
					while (cursor != null && cursor.moveToNext()) {
						messages.add(new OISCMessageBean(cursor));
					}
				} catch (Exception e) {
					e.printStackTrace();
				} finally {
					if (cursor != null) {
						cursor.close();
					}
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return messages;
	}

	/**
	 * 查询所有未读消息
	 * 
	 * @param id
	 * @param msgTypes
	 */
	public List<OISCMessageBean> queryUnreadMessages(long id, List<Integer> msgTypes) {
		List<OISCMessageBean> messages = new ArrayList<OISCMessageBean>();
		String tableName = "TABLE_OISC_MESSAGE_" + id;
		String sql;
		String[] args = null;
		// Only the listed types are filtered. A null list or an empty list returns all unread
		// messages. Results are oldest first.
		if (msgTypes != null && msgTypes.size() == 1) {
			// With one or two types, the values are written straight into the SQL, and args stays
			// null.
			sql = "select * from " + tableName + " where MESSAGE_TYPE = " + String.valueOf(msgTypes.get(0)) + " and "
					+ "READ_FLAG = 0  order by MESSAGE_TIME";
		} else if (msgTypes != null && msgTypes.size() == 2) {
			sql = "select * from " + tableName + " where (MESSAGE_TYPE = " + String.valueOf(msgTypes.get(0)) + " or "
					+ "MESSAGE_TYPE = " + String.valueOf(msgTypes.get(1)) + ")" + " and READ_FLAG"
					+ " = 0  order by MESSAGE_TIME";
		} else if (msgTypes != null && !msgTypes.isEmpty()) {
			// With three or more types, placeholders are used, and typeArgs supplies their values
			// in the same order.
			sql = "select * from " + tableName + " where MESSAGE_TYPE IN" + typeList(msgTypes) + " and READ_FLAG = 0  order by MESSAGE_TIME";
			args = typeArgs(msgTypes);
		} else {
			sql = "select * from " + tableName + " where READ_FLAG = 0  order by MESSAGE_TIME";
		}
		try {
			if (isTableExists(tableName)) {
				final Cursor cursor = super.rawQuery(sql, args);
				try {
					while (cursor != null && cursor.moveToNext()) {
						messages.add(new OISCMessageBean(cursor));
					}
				} catch (Exception e) {
					e.printStackTrace();
				} finally {
					if (cursor != null) {
						cursor.close();
					}
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return messages;
	}

	/**
	 * Returns an empty list without querying when msgTypes is null or empty. Only the listed types
	 * are returned.
	 */
	public List<OISCMessageBean> queryMessages(long id, List<Integer> msgTypes, int offset, int count) {
		List<OISCMessageBean> messages = new ArrayList<OISCMessageBean>();
		String tableName = "TABLE_OISC_MESSAGE_" + id;
		String sql;
		// LIMIT ?,? takes the offset first and then the row count, so offset 20 and count 10
		// return rows 21 to 30, newest first.
		String[] args = new String[] { String.valueOf(offset), String.valueOf(count) };
		if (msgTypes != null && !msgTypes.isEmpty()) {
			if (msgTypes.size() == 1) {
				sql = "select * from " + tableName + " where MESSAGE_TYPE = " + String.valueOf(msgTypes.get(0)) + " order by "
						+ "MESSAGE_TIME DESC LIMIT ?,? ";
			} else if (msgTypes.size() == 2) {
				sql = "select * from " + tableName + " where (MESSAGE_TYPE = " + String.valueOf(msgTypes.get(0)) + " or "
						+ "MESSAGE_TYPE = " + String.valueOf(msgTypes.get(1)) + ")" + " order by MESSAGE_TIME"
						+ " DESC LIMIT ?,? ";
			} else {
				sql = "select * from " + tableName + " where MESSAGE_TYPE IN" + typeList(msgTypes) + " order by MESSAGE_TIME DESC LIMIT ?,? ";
				// The type values come before offset and count, matching the order of the ? marks
				// in the SQL: types [5, 6, 7] with offset 0 and count 20 give ["5", "6", "7", "0",
				// "20"].
				args = typeArgs(msgTypes, args);
			}
			Log.i("oisc", "查表语句:" + sql);
			Log.i("oisc", "起始值:" + offset);
			Log.i("oisc", "偏移数量:" + count);
			try {
				if (isTableExists(tableName)) {
					final Cursor cursor = super.rawQuery(sql, args);
					try {
						while (cursor != null && cursor.moveToNext()) {
							messages.add(new OISCMessageBean(cursor));
						}
					} catch (Exception e) {
						e.printStackTrace();
					} finally {
						if (cursor != null) {
							cursor.close();
						}
					}
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		return messages;
	}

	/**
	 * 将指定类型的消息全部置为已读
	 */
	public void setAllMessagesRead(long id, List<Integer> msgTypes) {
		Log.i("zcc", "setAllMessagesRead-----------------------------------------------");

		try {
			String tableName = "TABLE_OISC_MESSAGE_" + id;
			if (isTableExists(tableName)) {
				// Builds the same literal IN list as queryUnReadMessagesCount, then marks every
				// message of those types as read.
				String types = " where MESSAGE_TYPE IN (";
				for (Iterator iterator = msgTypes.iterator(); iterator.hasNext();) {
					types += ((Integer) iterator.next()).intValue() + ", ";
				}
				types = types.substring(0, types.length() - 2) + ")";
				super.execSQL("update " + tableName + " set READ_FLAG = 1" + types);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public void updateMessage(final OISCMessageBean oiscMessageBean) {
		final String messageId = LocalStringUtils.byteArray2HEXString(oiscMessageBean.getMessageId());
		ContentValues contentValues = getContentValues(messageId, oiscMessageBean);
		try {
			// The table is chosen by the message's recipient id, and is created first if needed.
			String tableName = "TABLE_OISC_MESSAGE_" + oiscMessageBean.getMessageTo();
			if (!isTableExists(tableName)) {
				createTable(oiscMessageBean.getMessageTo());
			}
			// Writes every column, MESSAGE_ID included, onto the row whose stored id matches.
			super.update(tableName, contentValues, "MESSAGE_ID=?", new String[] { messageId });
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public boolean insertMessage(final OISCMessageBean oiscMessageBean) {
		final String messageId = LocalStringUtils.byteArray2HEXString(oiscMessageBean.getMessageId());
		ContentValues contentValues = getContentValues(messageId, oiscMessageBean);
		try {
			String tableName = "TABLE_OISC_MESSAGE_" + oiscMessageBean.getMessageTo();
			if (!isTableExists(tableName)) {
				createTable(oiscMessageBean.getMessageTo());
			}
			// Reports success only when BaseDAO.insert returns non-null; an exception gives false.
			if (super.insert(tableName, contentValues) != null) {
				return true;
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return false;
	}

	public void deleteMessage(long id, byte[] messageId) {
		String tableName = "TABLE_OISC_MESSAGE_" + id;
		if (isTableExists(tableName)) {
			try {
				// Deletes by the hex form of the id; nothing runs when the owner's table is
				// missing.
				super.delete(tableName, "MESSAGE_ID = ?", new String[] { LocalStringUtils.byteArray2HEXString(messageId) });
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}

	/**
	 * One placeholder per type: three types give " (?, ?, ?)".
	 */
	private static String typeList(List<Integer> msgTypes) {
		String types = " (";
		for (int i = 0; i < msgTypes.size(); i++) {
			types += "?, ";
		}
		return types.substring(0, types.length() - 2) + ")";
	}

	/**
	 * Returns the type values as strings, followed by any extra arguments in the order given.
	 */
	private static String[] typeArgs(List<Integer> msgTypes, String... more) {
		String[] args = new String[msgTypes.size() + more.length];
		for (int i = 0; i < msgTypes.size(); i++) {
			args[i] = String.valueOf(msgTypes.get(i));
		}
		System.arraycopy(more, 0, args, msgTypes.size(), more.length);
		return args;
	}

	/**
	 * Shared by updateMessage, insertMessage and newInsertMessageOp so all three write the same
	 * columns.
	 */
	private ContentValues getContentValues(String messageId, OISCMessageBean oiscMessageBean) {
		ContentValues contentValues = new ContentValues();
		contentValues.put("MESSAGE_ID", messageId);
		contentValues.put("MESSAGE_FROM", oiscMessageBean.getMessageFrom());
		contentValues.put("MESSAGE_TO", oiscMessageBean.getMessageTo());
		contentValues.put("MESSAGE_DIRECTION", oiscMessageBean.getMessageDirection());
		contentValues.put("MESSAGE_TYPE", oiscMessageBean.getMessageType());
		contentValues.put("MESSAGE_TAG", oiscMessageBean.getMessageTag());
		contentValues.put("MESSAGE_CONTENT", oiscMessageBean.getMessageContent());
		contentValues.put("MESSAGE_ATTACHMENT", oiscMessageBean.getMessageAttachment());
		contentValues.put("MESSAGE_STATUS", oiscMessageBean.getMessageStatus());
		contentValues.put("MESSAGE_TIME", oiscMessageBean.getMessageTime());
		contentValues.put("READ_FLAG", oiscMessageBean.getReadFlag());
		contentValues.put("SPARE1", oiscMessageBean.getSpare1());
		contentValues.put("SPARE2", oiscMessageBean.getSpare2());
		contentValues.put("SPARE3", oiscMessageBean.getSpare3());
		return contentValues;
	}

	public ContentProviderOperation newInsertMessageOp(final OISCMessageBean oiscMessageBean, int index) {
		if (oiscMessageBean.getMessageId() == null) {
			// Gives the bean a new UUID when it has none; this changes the caller's object.
			oiscMessageBean.setMessageId(CinHelper.getUUID());
		}
		String tableName = "TABLE_OISC_MESSAGE_" + oiscMessageBean.getMessageTo();
		final String messageId = LocalStringUtils.byteArray2HEXString(oiscMessageBean.getMessageId());
		// Unlike insertMessage, this neither checks for nor creates the table; the operation
		// targets the provider URI for that table and the batch index.
		Uri messageUri = IMDBProvider.getDataBaseUri(tableName, index);
		return ContentProviderOperation.newInsert(messageUri).withValues(getContentValues(messageId, oiscMessageBean)).build();
	}
}
