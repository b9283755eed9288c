/*
 * Stores chat sessions and their messages in an SQLCipher database through the BaseDAO helpers.
 * TABLE_SESSION_LIST holds one summary row per conversation, keyed by USER_ID, and each
 * conversation gets its own TABLE_MESSAGE_LIST_<id> table, created the first time a message is
 * inserted. Two model families pass through here: SendMessageSessionBase/MessageBase objects,
 * whose message ids are byte arrays hex-encoded on write and decoded on read, and
 * SessionEntity/MessageEntity objects, which already hold ids as strings. Reads turn cursor rows
 * into typed messages through initMessage, which picks a class from MESSAGE_TYPE and falls back to
 * plain text. Session writes mostly try an update and insert when no row matched, and the
 * LAST_MESSAGE_* summary is refreshed after message inserts, deletes and clears; query and write
 * failures are mostly caught and printed.
 */
package com.icbc.oisc.imlite.dao;

import android.content.ContentProviderOperation;
import android.content.ContentUris;
import android.content.ContentValues;
import android.database.Cursor;
import android.net.Uri;
import android.text.TextUtils;
import android.util.Log;

import com.dalnetix.cinclient.CinHelper;
import com.dalnetix.cinclient.dialog.CinDialog;
import com.icbc.oisc.R;
import com.icbc.oisc.application.IMApp;
import com.icbc.oisc.datastruct.messageBean.MessageAiservice;
import com.icbc.oisc.datastruct.messageBean.MessageBase;
import com.icbc.oisc.datastruct.messageBean.MessageCommonStandard;
import com.icbc.oisc.datastruct.messageBean.MessageICBCImageText;
import com.icbc.oisc.datastruct.messageBean.MessageICBCLinkMessage;
import com.icbc.oisc.datastruct.messageBean.MessageICBCRedGiftMessage;
import com.icbc.oisc.datastruct.messageBean.MessageICBCSMSGuide;
import com.icbc.oisc.datastruct.messageBean.MessageImage;
import com.icbc.oisc.datastruct.messageBean.MessageLocation;
import com.icbc.oisc.datastruct.messageBean.MessageManagerAiservice;
import com.icbc.oisc.datastruct.messageBean.MessageMatterForDeal;
import com.icbc.oisc.datastruct.messageBean.MessageNameCard;
import com.icbc.oisc.datastruct.messageBean.MessageNotice;
import com.icbc.oisc.datastruct.messageBean.MessageNotify;
import com.icbc.oisc.datastruct.messageBean.MessageStandard;
import com.icbc.oisc.datastruct.messageBean.MessageText;
import com.icbc.oisc.datastruct.messageBean.MessageVideo;
import com.icbc.oisc.datastruct.messageBean.MessageVoice;
import com.icbc.oisc.imlite.core.data.SendMessageSessionBase;
import com.icbc.oisc.imlite.core.data.SendMessageSessionSingle;
import com.icbc.oisc.imlite.core.data.SessionPublicAccount;
import com.icbc.oisc.imlite.core.data.datastuct.MessageEntity;
import com.icbc.oisc.imlite.core.data.datastuct.SessionEntity;
import com.icbc.oisc.provider.IMDBProvider;
import com.icbc.oisc.utils.ContextHelper;
import com.icbc.oisc.utils.IMLog;
import com.icbc.oisc.utils.LocalStringUtils;

import java.util.ArrayList;
import java.util.List;

import net.sqlcipher.database.SQLiteDatabase;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Singleton DAO with a private constructor. Callers reach the one shared instance through
 * getInstance, so every session and message table goes through the same object.
 */
public class SessionAndMessageDAO extends BaseDAO {
	/**
	 * Holds the lazily created shared instance that getInstance returns.
	 */
	private static volatile SessionAndMessageDAO sessionAndMessageDAO;
	/**
	 * Scratch state for type-81 message previews.
	 */
	JSONObject bussJson;
	private String msgType;
	protected SQLiteDatabase writeDatabaseForTrans;

	/**
	 * Creates the instance on the first call and returns that same object on later calls.
	 */
	public static SessionAndMessageDAO getInstance() {

		if (sessionAndMessageDAO == null) {
			sessionAndMessageDAO = new SessionAndMessageDAO();
		}
		return sessionAndMessageDAO;
	}

	public static void clearInstance() {
	}

	private SessionAndMessageDAO() {

	}

	public void log(String m) {
	}

	/**
	 * 创建session的表
	 * 
	 */
	public void createTable(SendMessageSessionBase sendMessageSessionBase) {

		// The %d is filled with the session's user or group id. MESSAGE_INDEX INTEGER PRIMARY KEY
		// makes the insert URI carry the new row id, which insertMessage copies back into the
		// message. MESSAGE_ID UNIQUE makes a second insert with the same id fail, which sends
		// insertMessage(MessageEntity) into its update branch. IF NOT EXISTS makes repeat calls
		// harmless.
		String SQL_CREATE_MSGLIST_TABLE = "CREATE TABLE IF NOT EXISTS "
				+ "TABLE_MESSAGE_LIST_%d " + "("
				+ "MESSAGE_INDEX INTEGER PRIMARY KEY," + "MESSAGE_ID TEXT UNIQUE,"
				+ "MESSAGE_FROM INT64," + "MESSAGE_TO INT64,"
				+ "MESSAGE_DIRECTION INTEGER, " + "MESSAGE_TYPE INTEGER, "
				+ "MESSAGE_TAG INTEGER, " + "MESSAGE_CONTENT TEXT," + "MESSAGE_ATTACHMENT TEXT,"
				+ "MESSAGE_STATUS INTEGER," + "MESSAGE_TIME INT64,"
				+ "READ_FLAG INTEGER," + "SPARE1 TEXT," + "SPARE2 TEXT,"
				+ "SPARE3 TEXT" + ");";
		// The id comes from getUserIdOrGroupId, so session id 10086 yields
		// TABLE_MESSAGE_LIST_10086. That is the same name the other methods build by string
		// concatenation, so the schema and every later query meet on one table.
		super.createTable(String.format(SQL_CREATE_MSGLIST_TABLE,
				sendMessageSessionBase
						.getUserIdOrGroupId(sendMessageSessionBase)));
	}

	/**
	 * 创建session的表(函数重载)
	 * 
	 * @param userId
	 *            在group时id为组id，在single时id为用户id
	 */
	public void createTable(long userId) {

		String SQL_CREATE_MSGLIST_TABLE = "CREATE TABLE IF NOT EXISTS "
				+ "TABLE_MESSAGE_LIST_%d " + "("
				+ "MESSAGE_INDEX INTEGER PRIMARY KEY," + "MESSAGE_ID TEXT UNIQUE,"
				+ "MESSAGE_FROM INT64," + "MESSAGE_TO INT64,"
				+ "MESSAGE_DIRECTION INTEGER, " + "MESSAGE_TYPE INTEGER, "
				+ "MESSAGE_TAG INTEGER, " + "MESSAGE_CONTENT TEXT," + "MESSAGE_ATTACHMENT TEXT,"
				+ "MESSAGE_STATUS INTEGER," + "MESSAGE_TIME INT64,"
				+ "READ_FLAG INTEGER," + "SPARE1 TEXT," + "SPARE2 TEXT,"
				+ "SPARE3 TEXT" + ");";
		// Overload for callers that only have the numeric session id. It runs the same DDL through
		// execSQL instead of BaseDAO.createTable.
		super.execSQL(String.format(SQL_CREATE_MSGLIST_TABLE, userId));
	}

	/******************************** session操作 ************************************/

	/**
	 * init SendMessageSession
	 */
	public SendMessageSessionBase initSession(Cursor cursor) {
		// init SendMessageSession
		SendMessageSessionBase sendMessageSessionBase = null;
		// Only session types 1 and 3 are built here: type 1 becomes a single-chat session and type
		// 3 a public-account session. Each gets its USER_ID and a CinDialog bound to that id and
		// to the session object itself.
		int sessionType = cursor.getInt(cursor
				.getColumnIndex("SESSION_TYPE"));
		if (sessionType == 1) {
			sendMessageSessionBase = new SendMessageSessionSingle();
			sendMessageSessionBase.setSessionType(sessionType);
			sendMessageSessionBase.setUserId(cursor.getLong(cursor
					.getColumnIndex("USER_ID")));
			CinDialog dilog = new CinDialog(
					sendMessageSessionBase.getUserId(), (SendMessageSessionSingle)sendMessageSessionBase);
			sendMessageSessionBase
					.setCinDialog(dilog);
		} else if (sessionType == 3) {
			sendMessageSessionBase = new SessionPublicAccount();
			sendMessageSessionBase.setSessionType(sessionType);
			sendMessageSessionBase.setUserId(cursor.getLong(cursor
					.getColumnIndex("USER_ID")));
			CinDialog dilog = new CinDialog(
					sendMessageSessionBase.getUserId(), (SessionPublicAccount)sendMessageSessionBase);
			sendMessageSessionBase
					.setCinDialog(dilog);
		}

		// last message part in session
		sendMessageSessionBase
				.setLast_message_id(LocalStringUtils.hexToBytes(cursor.getString(cursor
						.getColumnIndex("LAST_MESSAGE_ID"))));
		// These LAST_MESSAGE_* columns are the ones written by insertSession, updateSession and
		// updateLastMessageInfo. The id read just above was stored as hex text and is turned back
		// into bytes, the reverse of byteArray2HEXString.
		sendMessageSessionBase
				.setLast_message_content(cursor.getString(cursor
						.getColumnIndex("LAST_MESSAGE_CONTENT")));
		sendMessageSessionBase
				.setLast_message_status(cursor.getLong(cursor
						.getColumnIndex("LAST_MESSAGE_STATUS")));
		sendMessageSessionBase
				.setLast_message_state(cursor.getLong(cursor
						.getColumnIndex("LAST_MESSAGE_STATE")));
		sendMessageSessionBase
				.setLast_message_type(cursor.getLong(cursor
						.getColumnIndex("LAST_MESSAGE_TYPE")));
		sendMessageSessionBase.setLast_message_bussiness(cursor.getString(cursor
				.getColumnIndex("LAST_MESSAGE_BUSINESS")));//
																			// 消息业务类型
		sendMessageSessionBase
				.setLast_message_time(cursor.getLong(cursor
						.getColumnIndex("LAST_MESSAGE_TIME")));
		sendMessageSessionBase
				.setLast_message_from(cursor.getLong(cursor
						.getColumnIndex("LAST_MESSAGE_FROM")));
		sendMessageSessionBase
				.setLast_groupMessage_index(cursor.getInt(cursor
						.getColumnIndex("LAST_GROUP_MESSAGE_INDEX")));

		// other info part in session
		sendMessageSessionBase
				.setNot_read_count(cursor.getInt(cursor
						.getColumnIndex("NOT_READ_COUNT")));
		sendMessageSessionBase.setIs_top(cursor.getLong(cursor
				.getColumnIndex("IS_TOP")));
		sendMessageSessionBase
				.setSort_time(cursor.getLong(cursor
						.getColumnIndex("SORT_TIME")));
		sendMessageSessionBase
				.setIs_display(cursor.getInt(cursor
						.getColumnIndex("IS_DISPLAY")));
		sendMessageSessionBase.setHave_remind_me(cursor.getInt(cursor
				.getColumnIndex("HAVE_REMIND_ME")));
		sendMessageSessionBase.setHaveDraft(cursor.getInt(cursor
				.getColumnIndex("HAVE_DRAFT")));
		sendMessageSessionBase.setTopChanged(cursor.getInt(cursor
				.getColumnIndex("TOP_CHANGED")));
		sendMessageSessionBase.getHaveDraft();
		// The session is returned with no messages loaded. Messages are read separately through
		// queryMessages with this session as owner.
		return sendMessageSessionBase;
	}

	/**
	 * Inserts a complete summary row from the object model, with the last message id hex-encoded.
	 * Unlike repalaceSession and updateSession, it leaves HAVE_REMIND_ME out of the values.
	 */
	public void insertSession(SendMessageSessionBase sendMessageSessionBase) {
		ContentValues cValues = new ContentValues();
		// put 一些初始值
		cValues.put("USER_ID",
				sendMessageSessionBase
						.getUserIdOrGroupId(sendMessageSessionBase)); // user_id&group_id
		cValues.put("SESSION_TYPE",
				sendMessageSessionBase.getSessionType());

		// part last message
		cValues.put("LAST_MESSAGE_ID",
				LocalStringUtils.byteArray2HEXString(sendMessageSessionBase.getLast_message_id()));
		cValues.put("LAST_MESSAGE_CONTENT",
				sendMessageSessionBase.getLast_message_content());
		cValues.put("LAST_MESSAGE_STATUS",
				sendMessageSessionBase.getLast_message_status());
		cValues.put("LAST_MESSAGE_STATE",
				sendMessageSessionBase.getLast_message_state());
		cValues.put("LAST_MESSAGE_TYPE",
				sendMessageSessionBase.getLast_message_type());
		cValues.put("LAST_MESSAGE_BUSINESS",
				sendMessageSessionBase.getLast_message_bussiness());
		cValues.put("LAST_MESSAGE_TIME",
				sendMessageSessionBase.getLast_message_time());
		cValues.put("LAST_MESSAGE_FROM",
				sendMessageSessionBase.getLast_message_from());
		cValues.put("LAST_GROUP_MESSAGE_INDEX",
				sendMessageSessionBase.getLast_groupMessage_index());

		// other
		cValues.put("NOT_READ_COUNT",
				sendMessageSessionBase.getNot_read_count());
		cValues.put("IS_TOP",
				sendMessageSessionBase.getIs_top());
		cValues.put("SORT_TIME",
				sendMessageSessionBase.getSort_time());
		cValues.put("IS_DISPLAY",
				sendMessageSessionBase.getIs_display());
		cValues.put("HAVE_DRAFT",
				sendMessageSessionBase.getHaveDraft());
		cValues.put("TOP_CHANGED",
				sendMessageSessionBase.getTopChanged());

		// Any insert failure is printed and swallowed, so callers cannot tell whether the row was
		// written.
		try {
			super.insert("TABLE_SESSION_LIST", cValues);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Entity variant of insertSession. LAST_MESSAGE_ID is stored as given, because SessionEntity
	 * already holds it as a hex string. HAVE_REMIND_ME is left out here as well.
	 */
	public void insertSession(SessionEntity entity) {
		ContentValues cValues = new ContentValues();
		// put 一些初始值
		cValues.put("USER_ID",
				entity.getUserId()); // user_id&group_id
		cValues.put("SESSION_TYPE",
				entity.getSessionType());

		// part last message
		cValues.put("LAST_MESSAGE_ID",
				entity.getLastMessageId());
		cValues.put("LAST_MESSAGE_CONTENT",
				entity.getLastMessageContent());
		cValues.put("LAST_MESSAGE_STATUS",
				entity.getLastMessageStatus());
		cValues.put("LAST_MESSAGE_STATE",
				entity.getLastMessageState());
		cValues.put("LAST_MESSAGE_TYPE",
				entity.getLastMessageType());
		cValues.put("LAST_MESSAGE_BUSINESS",
				entity.getLastMessageBussiness());
		cValues.put("LAST_MESSAGE_TIME",
				entity.getLastMessageTime());
		cValues.put("LAST_MESSAGE_FROM",
				entity.getLastMessageFrom());
		cValues.put("LAST_GROUP_MESSAGE_INDEX",
				entity.getLastGroupMessageIndex());

		// other
		cValues.put("NOT_READ_COUNT",
				entity.getNotReadCount());
		cValues.put("IS_TOP",
				entity.getIsTop());
		cValues.put("SORT_TIME",
				entity.getSortTime());
		cValues.put("IS_DISPLAY",
				entity.getIsDisplay());
		cValues.put("HAVE_DRAFT",
				entity.getHaveDraft());
		cValues.put("TOP_CHANGED",
				entity.getTopChanged());

		try {
			super.insert("TABLE_SESSION_LIST", cValues);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Lists every session with pinned ones first (IS_TOP desc), then by SORT_TIME newest first.
	 * For example, rows (top 1, sort 5) and (top 0, sort 9) come back in that order, because the
	 * pin outranks the later sort time.
	 */
	public List<SendMessageSessionBase> querySessions() {
		List<SendMessageSessionBase> sendMessageSessions = new ArrayList<SendMessageSessionBase>();

		try {
			Cursor cursor = super.query("TABLE_SESSION_LIST", null, null,
					null, "IS_TOP"
							+ " desc," + "SORT_TIME"
							+ " desc");
			// The inner finally closes the cursor even when initSession throws. That exception
			// then reaches the outer catch, which returns an empty list, so sessions already built
			// are dropped.
			try {
				while (null != cursor && cursor.moveToNext()) {
					sendMessageSessions.add(initSession(cursor));
				}
			} finally {
				if (null != cursor) {
					cursor.close();
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
			return new ArrayList<SendMessageSessionBase>();
		}
		return sendMessageSessions;
	}

	/**
	 * Uses the same ordering as querySessions but builds each SessionEntity from the cursor row.
	 * Any failure yields an empty list instead of a partial one.
	 */
	public List<SessionEntity> querySessionEntities(){
		List<SessionEntity> entities = new ArrayList<>();
		try {
			Cursor cursor = super.query("TABLE_SESSION_LIST", null, null,
					null, "IS_TOP"
							+ " desc," + "SORT_TIME"
							+ " desc");
			try {
				while (null != cursor && cursor.moveToNext()) {
					SessionEntity entity = new SessionEntity(cursor);
					entities.add(entity);
				}
			} finally {
				if (null != cursor) {
					cursor.close();
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
			return new ArrayList<>();
		}
		return entities;
	}

	/**
	 * Looks up a session by USER_ID with a bound parameter. Only the first matching row is read,
	 * and the result is null when there is no row or the query fails.
	 */
	public SessionEntity querySessionEntity(long userId){
		SessionEntity entity = null;
		try {
			Cursor cursor = super.query("TABLE_SESSION_LIST",
					null,
					"USER_ID" + "=? ",
					new String[]{String.valueOf(userId)},
					null);
			try {
				if (null != cursor && cursor.moveToNext()) {
					entity = new SessionEntity(cursor);
				}
			} finally {
				if (null != cursor) {
					cursor.close();
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
			return entity;
		}
		return entity;
	}
	/**
	 * 按照类型查询
	 */
	public List<SendMessageSessionBase> querySessions(int sessionType) {
		List<SendMessageSessionBase> sendMessageSessions = new ArrayList<SendMessageSessionBase>();

		try {
			// Filters on SESSION_TYPE by concatenating the int into the selection, so no quoting
			// is involved. There is no ORDER BY, so rows come back in the database's own order,
			// unlike the sorted querySessions().
			Cursor cursor = super.query("TABLE_SESSION_LIST", null,
					"SESSION_TYPE"
							+ " = " + sessionType, null, null);
			try {
				while (null != cursor && cursor.moveToNext()) {
					sendMessageSessions.add(initSession(cursor));
				}
			} finally {
				if (null != cursor) {
					cursor.close();
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
			return new ArrayList<SendMessageSessionBase>();
		}

		return sendMessageSessions;
	}

	/**
	 * Overload resolution matters here: an int argument picks the type filter above, a long picks
	 * this user-id lookup. For example, querySessions(3) lists type-3 sessions, while
	 * querySessions(3L) loads the session of user 3.
	 */
	public SendMessageSessionBase querySessions(long user_id) {
		SendMessageSessionBase sendMessageSession = null;

		try {
			Cursor cursor = super.query("TABLE_SESSION_LIST", null,
					"USER_ID" + " = " + user_id, null, null);
			try {
				// If several rows share the USER_ID, the loop keeps the last one read. The result
				// is null when nothing matches or the query fails.
				while (null != cursor && cursor.moveToNext()) {
					sendMessageSession = initSession(cursor);
				}
			} finally {
				if (null != cursor) {
					cursor.close();
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
			return null;
		}

		return sendMessageSession;
	}

	/**
	 * 更新会话的最后一条消息和未读数，会话不存在时插入
	 */
	public boolean updateSessionInfo(MessageEntity messageEntity, int sessionType,
			int notReadCount, boolean weRemindedMe) {

		// NOT_READ_COUNT is written as passed, replacing the stored count rather than adding to
		// it. USER_ID and SESSION_TYPE are in the values so the insert fallback below creates a
		// complete key.
		ContentValues cValues = new ContentValues();
		cValues.put("NOT_READ_COUNT", notReadCount);
		cValues.put("USER_ID",
				messageEntity.getSessionId());
		cValues.put("SESSION_TYPE", sessionType);
		if (messageEntity != null) {
			cValues.put("LAST_MESSAGE_ID",
					messageEntity.getMessageId());
			cValues.put("LAST_MESSAGE_CONTENT",
					messageEntity.getMessagePreview());
			cValues.put("LAST_MESSAGE_STATUS",
					messageEntity.getMessageStatus());
			// LAST_MESSAGE_STATE 1 marks a session that holds a last message. The clearing paths
			// in this class write 2 instead.
			cValues.put("LAST_MESSAGE_STATE",
					1);
			cValues.put("LAST_MESSAGE_TIME",
					messageEntity.getMessageTime());
			cValues.put("LAST_MESSAGE_FROM",
					messageEntity.getMessageFrom());
			cValues.put("IS_DISPLAY", 1);

			// This method only ever sets HAVE_REMIND_ME to 1, so a flag raised by an earlier
			// message stays until another writer resets it.
			if (weRemindedMe) {
				cValues.put("HAVE_REMIND_ME", 1);
			}
		} else {
			cValues.putNull("LAST_MESSAGE_ID");
			cValues.putNull("LAST_MESSAGE_CONTENT");
			cValues.put("LAST_MESSAGE_STATUS", 0);
			cValues.put("LAST_MESSAGE_STATE",
					2);
			cValues.put("LAST_MESSAGE_TIME", 0);
			cValues.put("LAST_MESSAGE_FROM", 0);
		}
		try {
			// Tries the update first and returns true when at least one row changed. Otherwise it
			// inserts the same values and reports whether the insert produced a URI.
			// LAST_MESSAGE_TYPE and LAST_MESSAGE_BUSINESS are not written on either path.
			if (super.update(
					"TABLE_SESSION_LIST",
					cValues,
					"USER_ID" + "=?",
					new String[]{String.valueOf(messageEntity
							.getSessionId())}) >= 1) {
				return true;
			} else {
				Uri uri = super.insert("TABLE_SESSION_LIST", cValues);
				return (null != uri);
			}
		} catch (Exception e) {
			e.printStackTrace();
			return false;
		}
	}

	/**
	 * Changes only SESSION_TYPE for the given user and leaves every other column alone. Zero
	 * matching rows is not reported, and errors are printed.
	 */
	public void updateSessionType(long user_id, int type) {
		ContentValues cv = new ContentValues();
		cv.put("SESSION_TYPE", type);
		try {
			super.update("TABLE_SESSION_LIST", cv,
					"USER_ID" + "=?", new String[]{String
							.valueOf(user_id)});
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Convenience form that leaves the stored last-message id, content, status, state, time and
	 * sender untouched.
	 */
	public void updateSession(SendMessageSessionBase sendMessageSessionBase) {
		updateSession(sendMessageSessionBase, false);
	}

	/**
	 * Writes the full summary row, HAVE_REMIND_ME included, through BaseDAO.replace rather than
	 * update-then-insert. insertSessionAndCreateMessageTable relies on this method.
	 */
	public void repalaceSession(SendMessageSessionBase sendMessageSessionBase) {
		ContentValues cValues = new ContentValues();
		cValues.put("USER_ID",
				sendMessageSessionBase
						.getUserIdOrGroupId(sendMessageSessionBase)); // user_id&group_id
		cValues.put("SESSION_TYPE",
				sendMessageSessionBase.getSessionType());

		// part last message
		cValues.put("LAST_MESSAGE_ID",
				LocalStringUtils.byteArray2HEXString(sendMessageSessionBase.getLast_message_id()));
		cValues.put("LAST_MESSAGE_CONTENT",
				sendMessageSessionBase.getLast_message_content());
		cValues.put("LAST_MESSAGE_STATUS",
				sendMessageSessionBase.getLast_message_status());
		cValues.put("LAST_MESSAGE_STATE",
				sendMessageSessionBase.getLast_message_state());
		cValues.put("LAST_MESSAGE_TYPE",
				sendMessageSessionBase.getLast_message_type());
		cValues.put("LAST_MESSAGE_BUSINESS",
				sendMessageSessionBase.getLast_message_bussiness());
		cValues.put("LAST_MESSAGE_TIME",
				sendMessageSessionBase.getLast_message_time());
		cValues.put("LAST_MESSAGE_FROM",
				sendMessageSessionBase.getLast_message_from());
		cValues.put("LAST_GROUP_MESSAGE_INDEX",
				sendMessageSessionBase.getLast_groupMessage_index());

		// other
		cValues.put("NOT_READ_COUNT",
				sendMessageSessionBase.getNot_read_count());
		cValues.put("IS_TOP",
				sendMessageSessionBase.getIs_top());
		cValues.put("SORT_TIME",
				sendMessageSessionBase.getSort_time());
		cValues.put("IS_DISPLAY",
				sendMessageSessionBase.getIs_display());
		cValues.put("HAVE_REMIND_ME",
				sendMessageSessionBase.getHave_remind_me());
		cValues.put("HAVE_DRAFT",
				sendMessageSessionBase.getHaveDraft());
		cValues.put("TOP_CHANGED",
				sendMessageSessionBase.getTopChanged());

		try {
			// When TABLE_SESSION_LIST is missing, nothing is written and no error is reported.
			if (isTableExists("TABLE_SESSION_LIST")) {
				super.replace("TABLE_SESSION_LIST", cValues);
				return;
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * 更新SendMessageSession中的相关信息
	 * 
	 * @param containsLastMessage
	 *            是否包含最后一条消息
	 */
	public void updateSession(SendMessageSessionBase sendMessageSessionBase,
			boolean containsLastMessage) {
		// USER_ID goes into the values so an insert fallback has its key. The last-message id,
		// content, status, state, time and sender are included only when containsLastMessage is
		// true. Type, business, group index and the flag columns are written in both cases.
		ContentValues cValues = new ContentValues();
		cValues.put("USER_ID",
				sendMessageSessionBase.getUserIdOrGroupId(sendMessageSessionBase));
		if (containsLastMessage) {
			cValues.put("LAST_MESSAGE_ID",
					LocalStringUtils.byteArray2HEXString(sendMessageSessionBase.getLast_message_id()));
			cValues.put("LAST_MESSAGE_CONTENT",
					sendMessageSessionBase.getLast_message_content());
			cValues.put("LAST_MESSAGE_STATUS",
					sendMessageSessionBase.getLast_message_status());
			cValues.put("LAST_MESSAGE_STATE",
					sendMessageSessionBase.getLast_message_state());
			cValues.put("LAST_MESSAGE_TIME",
					sendMessageSessionBase.getLast_message_time());
			cValues.put("LAST_MESSAGE_FROM",
					sendMessageSessionBase.getLast_message_from());

		}
		cValues.put("LAST_MESSAGE_TYPE",
				sendMessageSessionBase.getLast_message_type());
		cValues.put("LAST_MESSAGE_BUSINESS",
				sendMessageSessionBase.getLast_message_bussiness());
		cValues.put("LAST_GROUP_MESSAGE_INDEX",
				sendMessageSessionBase.getLast_groupMessage_index());

		cValues.put("NOT_READ_COUNT",
				sendMessageSessionBase.getNot_read_count());
		cValues.put("IS_TOP",
				sendMessageSessionBase.getIs_top());
		cValues.put("SORT_TIME",
				sendMessageSessionBase.getSort_time());
		cValues.put("IS_DISPLAY",
				sendMessageSessionBase.getIs_display());
		cValues.put("HAVE_REMIND_ME",
				sendMessageSessionBase.getHave_remind_me());
		cValues.put("HAVE_DRAFT",
				sendMessageSessionBase.getHaveDraft());
		cValues.put("TOP_CHANGED",
				sendMessageSessionBase.getTopChanged());

		try {
			// The update has to hit exactly one row. On 0 rows, or more than one, SESSION_TYPE is
			// added and a new row is inserted. SESSION_TYPE is therefore only set on insert, and
			// an existing session keeps its stored type.
			if (super.update(
					"TABLE_SESSION_LIST",
					cValues,
					"USER_ID" + "=?",
					new String[]{String.valueOf(sendMessageSessionBase
							.getUserIdOrGroupId(sendMessageSessionBase))}) != 1) {
				cValues.put("SESSION_TYPE",
						sendMessageSessionBase.getSessionType());
				super.insert("TABLE_SESSION_LIST", cValues);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Entity update with no insert fallback: if no row has this USER_ID, nothing happens.
	 * SESSION_TYPE is never written, and the full set of last-message and flag columns is
	 * replaced.
	 */
	public void updateSession(SessionEntity entity) {
		ContentValues cValues = new ContentValues();
		cValues.put("USER_ID",
				entity.getUserId());

		cValues.put("LAST_MESSAGE_ID",
					entity.getLastMessageId());
		cValues.put("LAST_MESSAGE_CONTENT",
					entity.getLastMessageContent());
		cValues.put("LAST_MESSAGE_STATUS",
				entity.getLastMessageStatus());
		cValues.put("LAST_MESSAGE_STATE",
				entity.getLastMessageState());
		cValues.put("LAST_MESSAGE_TIME",
				entity.getLastMessageTime());
		cValues.put("LAST_MESSAGE_FROM",
				entity.getLastMessageFrom());
		cValues.put("LAST_MESSAGE_TYPE",
				entity.getLastMessageType());
		cValues.put("LAST_MESSAGE_BUSINESS",
				entity.getLastMessageBussiness());
		cValues.put("LAST_GROUP_MESSAGE_INDEX",
				entity.getLastGroupMessageIndex());
		cValues.put("NOT_READ_COUNT",
				entity.getNotReadCount());
		cValues.put("IS_TOP",
				entity.getIsTop());
		cValues.put("SORT_TIME",
				entity.getSortTime());
		cValues.put("IS_DISPLAY",
				entity.getIsDisplay());
		cValues.put("HAVE_REMIND_ME",
				entity.getHaveRemindMe());
		cValues.put("HAVE_DRAFT",
				entity.getHaveDraft());
		cValues.put("TOP_CHANGED",
				entity.getTopChanged());

		try {
			super.update(
					"TABLE_SESSION_LIST",
					cValues,
					"USER_ID" + "=?",
					new String[]{String.valueOf(entity
							.getUserId())});
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * The extra LAST_MESSAGE_ID condition applies the status only while that message is still the
	 * session's last one. For example, an acknowledgement for an older message leaves the preview
	 * status of a newer message unchanged.
	 */
	public void updateLastMessageStatus(long userId, String messageId, int status){
		ContentValues contentValues = new ContentValues();
		contentValues.put("LAST_MESSAGE_STATUS",status);

		try {
			super.update(
					"TABLE_SESSION_LIST",
					contentValues,
					"USER_ID" + "=? and " + "LAST_MESSAGE_ID" + "=?",
					new String[]{String.valueOf(userId),messageId});
		} catch (Exception e){
			e.printStackTrace();
		}
	}

	/**
	 * Same upsert as updateSession, but run on a caller-supplied database handle instead of
	 * through BaseDAO, so it can take part in the caller's transaction. All last-message columns
	 * are written unconditionally, and SQLiteDatabase.update's row count decides whether to
	 * insert.
	 */
	public void updateSession(SQLiteDatabase sqLiteDatabase,
			SendMessageSessionBase sendMessageSessionBase) {
		ContentValues cValues = new ContentValues();
		cValues.put("USER_ID",
				sendMessageSessionBase.getUserIdOrGroupId(sendMessageSessionBase));
		cValues.put("LAST_MESSAGE_ID",
				LocalStringUtils.byteArray2HEXString(sendMessageSessionBase.getLast_message_id()));
		cValues.put("LAST_MESSAGE_CONTENT",
				sendMessageSessionBase.getLast_message_content());
		cValues.put("LAST_MESSAGE_STATUS",
				sendMessageSessionBase.getLast_message_status());
		cValues.put("LAST_MESSAGE_STATE",
				sendMessageSessionBase.getLast_message_state());
		cValues.put("LAST_MESSAGE_TYPE",
				sendMessageSessionBase.getLast_message_type());
		cValues.put("LAST_MESSAGE_BUSINESS",
				sendMessageSessionBase.getLast_message_bussiness());
		cValues.put("LAST_MESSAGE_TIME",
				sendMessageSessionBase.getLast_message_time());
		cValues.put("LAST_MESSAGE_FROM",
				sendMessageSessionBase.getLast_message_from());
		cValues.put("LAST_GROUP_MESSAGE_INDEX",
				sendMessageSessionBase.getLast_groupMessage_index());
		cValues.put("NOT_READ_COUNT",
				sendMessageSessionBase.getNot_read_count());
		cValues.put("IS_TOP",
				sendMessageSessionBase.getIs_top());
		cValues.put("SORT_TIME",
				sendMessageSessionBase.getSort_time());
		cValues.put("IS_DISPLAY",
				sendMessageSessionBase.getIs_display());
		cValues.put("HAVE_REMIND_ME",
				sendMessageSessionBase.getHave_remind_me());
		cValues.put("HAVE_DRAFT",
				sendMessageSessionBase.getHaveDraft());
		cValues.put("TOP_CHANGED",
				sendMessageSessionBase.getTopChanged());

		try {
			if (sqLiteDatabase.update(
					"TABLE_SESSION_LIST",
					cValues,
					"USER_ID" + "=?",
					new String[]{String.valueOf(sendMessageSessionBase
							.getUserIdOrGroupId(sendMessageSessionBase))}) != 1) {
				cValues.put("SESSION_TYPE",
						sendMessageSessionBase.getSessionType());
				sqLiteDatabase.insert("TABLE_SESSION_LIST", null, cValues);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Drops the session's message table first, then deletes its summary row. It returns true only
	 * when neither call threw; a failure after the drop leaves the summary row in place.
	 */
	public boolean deleteSession(long userId) {
		try {
			super.deleteTable("TABLE_MESSAGE_LIST_" + String.valueOf(userId));
			super.delete("TABLE_SESSION_LIST",
					"USER_ID" + "=?", new String[]{String.valueOf(userId)});
			return true;
		} catch (Exception e) {
			e.printStackTrace();
		}
		return false;
	}

	/*********************************** message操作 *************************************************/

	/**
	 * insert message
	 */
	public boolean insertMessage(MessageBase message) {
		// Fills a missing id with a fresh CinHelper.getUUID value on the message object itself, so
		// the caller holds the same id that gets stored.
		if (message.getMessageId() == null) {
			message.setMessageId(CinHelper.getUUID());
		}
		Log.i("oisc", "insertMessage MessageBase 插入消息:"+message.getMessageContent());
		ContentValues cValues = new ContentValues();
		// The byte-array id is stored as hex text, which is the form every MESSAGE_ID lookup in
		// this class passes as its argument.
		cValues.put("MESSAGE_ID",
				LocalStringUtils.byteArray2HEXString(message.getMessageId()));
		cValues.put("MESSAGE_FROM",
				message.getMessageFrom());
		cValues.put("MESSAGE_TO",
				message.getMessageTo());
		cValues.put("MESSAGE_DIRECTION",
				message.getMessageDirection());
		cValues.put("MESSAGE_TYPE",
				message.getMessageContentType());

		cValues.put("MESSAGE_CONTENT", message.getMessageContent());
		cValues.put("MESSAGE_ATTACHMENT",message.getMessageAttachment());

		cValues.put("MESSAGE_STATUS",
				message.getMessageStatus());
		cValues.put("MESSAGE_TIME", message.getMessageTime());
		// New rows start with READ_FLAG false. Only updateMessage(MessageEntity) writes true.
		cValues.put("READ_FLAG", false);

		try {
			// The table name comes from the owning session and is created on the fly, so the first
			// message of a conversation also creates its table.
			String name = "TABLE_MESSAGE_LIST_"
					+ message.getOwnerSession().getUserIdOrGroupId(
							message.getOwnerSession());
			if (!super.isTableExists(name)) {
				// table not exist, create firstly
				createTable(message.getOwnerSession());
			}
			// insert message to table
			Uri uri = super.insert(name, cValues);
			// The insert URI ends in the new row id. parseId copies it into messageIndex; for
			// example, a URI ending in /57 gives index 57. updateMessage and deleteMessage later
			// use that index to target the row.
			if (uri != null) {
				// 成功插入消息才回写messageIndex
				message.setMessageIndex(ContentUris.parseId(uri));
				return true;
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return false;
	}

	/**
	 * insert message
	 */
	public boolean insertMessage(MessageEntity entity) {
		// The entity variant generates the id directly as a hex string, since MessageEntity keeps
		// ids as text.
		if (entity.getMessageId() == null) {
			entity.setMessageId(LocalStringUtils.byteArray2HEXString(
					CinHelper.getUUID()));
		}
		Log.i("oisc", "insertMessage MessageEntity 插入消息:"+entity.getMessageContent());
		ContentValues cValues = new ContentValues();
		cValues.put("MESSAGE_ID",
				entity.getMessageId());
		cValues.put("MESSAGE_FROM",
				entity.getMessageFrom());
		cValues.put("MESSAGE_TO",
				entity.getMessageTo());
		cValues.put("MESSAGE_DIRECTION",
				entity.getMessageDirection());
		cValues.put("MESSAGE_TYPE",
				entity.getMessageContentType());

		cValues.put("MESSAGE_CONTENT", entity.getMessageContent());
		cValues.put("MESSAGE_ATTACHMENT",entity.getMessageAttach());
		cValues.put("MESSAGE_STATUS",
				entity.getMessageStatus());
		cValues.put("MESSAGE_TIME", entity.getMessageTime());
		cValues.put("READ_FLAG", false);

		try {
			String name = "TABLE_MESSAGE_LIST_"
					+ entity.getSessionId();
			if (!super.isTableExists(name)) {
				// table not exist, create firstly
				createTable(entity.getSessionId());
			}
			// insert message to table
			Uri uri = super.insert(name, cValues);
			// The table is named from entity.getSessionId() rather than an owner object. A
			// positive return means a new row whose index was written back to the entity.
			if (uri != null) {
				// 成功插入消息才回写messageIndex
				entity.setMessageIndex(ContentUris.parseId(uri));
				return true;
			} else {
				/**
				 * 插入失败时更新本地消息数据库中已存在的消息
				 */
				if(entity.getMessageContentType() == 14) {
					ContentValues cv_ = new ContentValues();
					cv_.put("MESSAGE_TYPE", entity.getMessageContentType());
					super.update(name, cv_,
							"MESSAGE_ID" + "=?",
							new String[] { entity.getMessageId() });
					return false;
				}else {
					ContentValues cv_ = new ContentValues();
					cv_.put("MESSAGE_TIME", entity.getMessageTime());
					super.update(name, cv_,
							"MESSAGE_ID" + "=?",
							new String[] { entity.getMessageId() });
					return false;
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return false;
	}

	/**
	 * Builds a video message only when the attachment JSON has msgtype equal to "VideoType",
	 * taking the name, size, duration, version and file type from its nested VideoKey object. Any
	 * other msgtype, a missing key or malformed JSON yields null, so initMessage falls back to
	 * another class.
	 */
	private MessageVideo getMessageVideo(SendMessageSessionBase sendMessageSessionBase,
			String message_attachment) {
		try {
			JSONObject jb = new JSONObject(message_attachment);
			String msgtype = jb.getString("msgtype");
			if ("VideoType".equals(msgtype)) {
				MessageVideo messageVideo = new MessageVideo(
						sendMessageSessionBase);
				JSONObject jb1 = jb.getJSONObject("VideoKey");
				messageVideo.setVideoName(jb1.getString("FileName"));
				messageVideo.setVideoSize(jb1.getInt("FileSize"));
				messageVideo.setVideoDuration(jb1.getInt("Duration"));
				messageVideo.setVersion(jb1.getInt("Version"));
				messageVideo.setVideoType(jb1.getString("FileType"));
				// The content is replaced by a fixed preview label instead of the stored
				// MESSAGE_CONTENT.
				messageVideo.setMessageContent("[视频]");
				return messageVideo;
			}
		} catch (JSONException e) {
			return null;
		}
		return null;
	}

	/**
	 * init MessageBase from cursor
	 * 
	 * TODO: null exception, null pointer exception
	 * TODO: add default type MessageBase
	 */
	public MessageBase initMessage(Cursor cursor,
			SendMessageSessionBase sendMessageSessionBase) {
		MessageBase messageBase = null;
		// open instance for different type
		int type = cursor.getInt(cursor
				.getColumnIndex("MESSAGE_TYPE"));
		// The stored MESSAGE_TYPE selects the concrete class. Types 1 and 14 become plain text,
		// and the others get specialised subclasses.
		if (type == 1) {
			messageBase = getMessageBase(cursor, sendMessageSessionBase);
		} else if (type == 2) {
			// Most branches follow one pattern: create the subclass for the session, copy
			// MESSAGE_CONTENT, and pass the raw attachment string to that subclass's
			// setMessageAttachment, which receives the instance itself as its first argument.
			MessageImage messageImage = new MessageImage(sendMessageSessionBase);
			messageImage.setMessageContent(cursor.getString(cursor
					.getColumnIndex("MESSAGE_CONTENT")));
			messageImage
					.setMessageAttachment(
							messageImage,
							cursor.getString(cursor
									.getColumnIndex("MESSAGE_ATTACHMENT")));
			messageBase = messageImage;
		} else if (type == 3) {
			MessageVoice messageVoice = new MessageVoice(sendMessageSessionBase);
			messageVoice.setMessageContent(cursor.getString(cursor
					.getColumnIndex("MESSAGE_CONTENT")));
			messageVoice
					.setMessageAttachment(
							messageVoice,
							cursor.getString(cursor
									.getColumnIndex("MESSAGE_ATTACHMENT")));
			messageBase = messageVoice;
		} else if (type == 5) {
			MessageICBCSMSGuide message = new MessageICBCSMSGuide(sendMessageSessionBase);
			message.setMessageContent(cursor.getString(cursor
					.getColumnIndex("MESSAGE_CONTENT")));
			message.setMessageAttachment(
					message,
					cursor.getString(cursor
							.getColumnIndex("MESSAGE_ATTACHMENT")));
			messageBase = message;
		} else if (type == 6) {
			MessageICBCImageText messageICBCImageText = new MessageICBCImageText(
					sendMessageSessionBase);
			messageICBCImageText.setMessageContent(cursor.getString(cursor
					.getColumnIndex("MESSAGE_CONTENT")));
			messageICBCImageText
					.setMessageAttachment(
							messageICBCImageText,
							cursor.getString(cursor
									.getColumnIndex("MESSAGE_ATTACHMENT")));
			messageBase = messageICBCImageText;
		} else if (type == 7) {
			MessageICBCLinkMessage messageICBCLinkMessage = new MessageICBCLinkMessage(
					sendMessageSessionBase);
			messageICBCLinkMessage.setMessageContent(cursor.getString(cursor
					.getColumnIndex("MESSAGE_CONTENT")));
			messageICBCLinkMessage
					.setMessageAttachment(
							messageICBCLinkMessage,
							cursor.getString(cursor
									.getColumnIndex("MESSAGE_ATTACHMENT")));
			messageBase = messageICBCLinkMessage;
		} else if (type == 8) {
			MessageLocation messageLocation = new MessageLocation(
					sendMessageSessionBase);
			messageLocation.setMessageContent(cursor.getString(cursor
					.getColumnIndex("MESSAGE_CONTENT")));
			messageLocation.setMessageAttachment(messageLocation,
					cursor.getString(cursor
							.getColumnIndex("MESSAGE_ATTACHMENT")));
			messageBase = messageLocation;
		} else if (type == 9) {
			MessageAiservice mAiservice = new MessageAiservice(
					sendMessageSessionBase);
			mAiservice.setMessageContent(cursor.getString(cursor
					.getColumnIndex("MESSAGE_CONTENT")));
			mAiservice.setMessageAttachment(mAiservice,
					cursor.getString(cursor
							.getColumnIndex("MESSAGE_ATTACHMENT")));
			messageBase = mAiservice;
		} else if (type == 15) {
			MessageManagerAiservice mAiservice = new MessageManagerAiservice(
					sendMessageSessionBase);
			mAiservice.setMessageContent(cursor.getString(cursor
					.getColumnIndex("MESSAGE_CONTENT")));
			mAiservice.setMessageAttachment(mAiservice, cursor.getString(cursor
							.getColumnIndex("MESSAGE_ATTACHMENT")));
			messageBase = mAiservice;
		} else if (type == 20) {
			// Types 20 and 21 both map to MessageNotify and carry content only; their attachment
			// column is not read.
			MessageNotify messageICBCNotify = new MessageNotify(
					sendMessageSessionBase);
			messageICBCNotify.setMessageContent(cursor.getString(cursor
					.getColumnIndex("MESSAGE_CONTENT")));
			messageBase = messageICBCNotify;
		} else if (type == 21) {
			MessageNotify messageICBCNotify = new MessageNotify(
					sendMessageSessionBase);
			messageICBCNotify.setMessageContent(cursor.getString(cursor
					.getColumnIndex("MESSAGE_CONTENT")));
			messageBase = messageICBCNotify;
		} else if (type == 17) {
			MessageNameCard mNameCard = new MessageNameCard(sendMessageSessionBase);
			mNameCard.setMessageContent(cursor.getString(cursor
					.getColumnIndex("MESSAGE_CONTENT")));
			mNameCard.setMessageAttachment(mNameCard,
					cursor.getString(cursor
							.getColumnIndex("MESSAGE_ATTACHMENT")));
			messageBase = mNameCard;
		} else if (type == 18) {
			MessageMatterForDeal mMessageMatterForDeal = new MessageMatterForDeal(
					sendMessageSessionBase);
			mMessageMatterForDeal.setMessageContent(cursor.getString(cursor
					.getColumnIndex("MESSAGE_CONTENT")));
			mMessageMatterForDeal.setMessageAttachment(mMessageMatterForDeal,
					cursor.getString(cursor
							.getColumnIndex("MESSAGE_ATTACHMENT")));
			messageBase = mMessageMatterForDeal;
		} else if (type == 22) {
			MessageStandard standard = new MessageStandard(sendMessageSessionBase);
			standard.setMessageContent(cursor.getString(cursor
					.getColumnIndex("MESSAGE_CONTENT")));
			standard.setMessageAttachment(standard,
					cursor.getString(cursor
							.getColumnIndex("MESSAGE_ATTACHMENT")));
			messageBase = standard;
		} else if (type == 81) {
			// Type 81 is tried as a video first. When getMessageVideo returns null, the row
			// becomes a MessageCommonStandard built from content and attachment.
			messageBase = getMessageVideo(sendMessageSessionBase, cursor
					.getString(cursor
							.getColumnIndex("MESSAGE_ATTACHMENT")));
			if (messageBase == null) {
				MessageCommonStandard commonStandardMessage = new MessageCommonStandard(
						sendMessageSessionBase);
				commonStandardMessage.setMessageContent(cursor.getString(cursor
						.getColumnIndex("MESSAGE_CONTENT")));
				commonStandardMessage
						.setMessageAttachment(
								commonStandardMessage,
								cursor.getString(cursor
										.getColumnIndex("MESSAGE_ATTACHMENT")));
				messageBase = commonStandardMessage;
			}
		} else if (type == 14) {
			// Type 14 rows become plain text without reading the attachment. These are the rows
			// updateLastMessageInfo(long) skips when choosing a session preview.
			MessageText text = new  MessageText(sendMessageSessionBase);
			text.setMessageContent(cursor.getString(cursor
					.getColumnIndex("MESSAGE_CONTENT")));
			messageBase = text;
		} else if (type == 42) {
			MessageNotice mNotice = new MessageNotice(sendMessageSessionBase);
			mNotice.setMessageContent(cursor.getString(cursor
					.getColumnIndex("MESSAGE_CONTENT")));
			mNotice.setMessageAttachment(mNotice,
					cursor.getString(cursor
							.getColumnIndex("MESSAGE_ATTACHMENT")));
			messageBase = mNotice;
		} else if (type == 50) {
			MessageICBCRedGiftMessage mRedGift = new MessageICBCRedGiftMessage(sendMessageSessionBase);
			mRedGift.setMessageContent(cursor.getString(cursor
					.getColumnIndex("MESSAGE_CONTENT")));
			mRedGift.setMessageAttachment(mRedGift,
					cursor.getString(cursor
							.getColumnIndex("MESSAGE_ATTACHMENT")));
			messageBase = mRedGift;
		} else if (type == 55) {
			// 视频信息保存在附件的JSON中
			String attachment = cursor.getString(cursor
					.getColumnIndex("MESSAGE_ATTACHMENT"));
			// Type 55 becomes a video only when the attachment is non-empty and has a non-empty
			// VideoName. A missing VideoVersion, VideoDuration, VideoSize or VideoType throws,
			// leaving messageBase null, while a missing videoStatus is tolerated by the inner
			// catch.
			if (!TextUtils.isEmpty(attachment)) {
				try {
					JSONObject jb = new JSONObject(attachment);
					if (!TextUtils.isEmpty(jb.optString("VideoName"))) {
						MessageVideo mMessageVideo = new MessageVideo(sendMessageSessionBase);
						mMessageVideo.setMessageContent(cursor.getString(cursor
								.getColumnIndex("MESSAGE_CONTENT")));
						mMessageVideo.setVersion(jb.getLong("VideoVersion"));
						mMessageVideo.setVideoName(jb.getString("VideoName"));
						mMessageVideo.setVideoDuration(jb.getLong("VideoDuration"));
						mMessageVideo.setVideoSize(jb.getLong("VideoSize"));
						mMessageVideo.setVideoType(jb.getString("VideoType"));
						try {
							mMessageVideo.setVideoStatus(jb.getInt("videoStatus"));
						} catch (JSONException e) {
							e.printStackTrace();
						}
						messageBase = mMessageVideo;
					}
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}
		}
		// Unknown types, and known types whose parsing left null, fall back to a plain text
		// message built from MESSAGE_CONTENT. That keeps the common column assignments below from
		// failing.
		if (messageBase == null) {
			messageBase = getMessageBase(cursor, sendMessageSessionBase);
		}
		// These columns are copied for every type, so the message index, decoded id, parties,
		// direction, status and time are set whichever branch built the object.
		messageBase.setMessageIndex(cursor.getLong(cursor
				.getColumnIndex("MESSAGE_INDEX")));
		messageBase
				.setMessageId(LocalStringUtils.hexToBytes(cursor.getString(cursor
						.getColumnIndex("MESSAGE_ID"))));
		messageBase
				.setMessageFrom(cursor.getLong(cursor
						.getColumnIndex("MESSAGE_FROM")));
		messageBase.setMessageTo(cursor.getLong(cursor
				.getColumnIndex("MESSAGE_TO")));
		messageBase
				.setMessageDirection(cursor.getInt(cursor
						.getColumnIndex("MESSAGE_DIRECTION")));
		// Video messages keep the content type their class assigned instead of taking the stored
		// MESSAGE_TYPE. Every other message reports the column value.
		if (!(messageBase instanceof MessageVideo)) {
			messageBase
					.setMessageContentType(cursor.getInt(cursor
							.getColumnIndex("MESSAGE_TYPE")));
		}
		messageBase
				.setMessageStatus(cursor.getInt(cursor
						.getColumnIndex("MESSAGE_STATUS")));
		messageBase
				.setMessageTime(cursor.getLong(cursor
						.getColumnIndex("MESSAGE_TIME")));
		return messageBase;
	}

	/**
	 * Shared plain-text builder used for type 1 and as the fallback. It only sets content;
	 * initMessage fills in the remaining columns.
	 */
	private MessageBase getMessageBase(Cursor cursor,
			SendMessageSessionBase sendMessageSessionBase) {
		MessageText messageText = new MessageText(sendMessageSessionBase);
		messageText.setMessageContent(cursor.getString(cursor
				.getColumnIndex("MESSAGE_CONTENT")));
		return messageText;
	}

	/**
	 * list<MessageBase> 按照时间顺序
	 */
	public List<MessageBase> queryMessages(int offset, int limit,
			SendMessageSessionBase sendMessageSessionBase) {
		// Pages through messages oldest first, with limit and offset bound as parameters. For
		// example, offset 20 and limit 10 return the 21st to 30th oldest. A missing table throws
		// inside the try and yields an empty list.
		List<MessageBase> messages = new ArrayList<MessageBase>();
		String tableName = "TABLE_MESSAGE_LIST_"
				+ String.valueOf(sendMessageSessionBase
						.getUserIdOrGroupId(sendMessageSessionBase));
		StringBuilder sBuilder = new StringBuilder();
		sBuilder.append("select * from ").append(tableName)
				.append(" order by ").append("MESSAGE_TIME")
				.append(" limit ? offset ? ");
		Cursor cursor = null;
		try {
			// if the table doesn't exist?
			cursor = super.rawQuery(
					sBuilder.toString(),
					new String[] { String.valueOf(limit), String.valueOf(offset) });
			while (null != cursor && cursor.moveToNext()) {
				messages.add(initMessage(cursor, sendMessageSessionBase));
			}
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			if (null != cursor) {
				cursor.close();
			}
		}
		return messages;
	}

	/**
	 * Returns only rows with MESSAGE_STATUS 1 and the given direction, with times inside
	 * start..end inclusive at both ends (SQL BETWEEN), oldest first. The direction is concatenated
	 * and the times are bound.
	 */
	public List<MessageBase> queryMessages(long start, long end, int direct,
			SendMessageSessionBase sendMessageSessionBase) {
		List<MessageBase> messages = new ArrayList<MessageBase>();
		String tableName = "TABLE_MESSAGE_LIST_"
				+ String.valueOf(sendMessageSessionBase
						.getUserIdOrGroupId(sendMessageSessionBase));
		StringBuilder sBuilder = new StringBuilder();
		sBuilder.append("select * from ")
				.append(tableName)
				.append(" where MESSAGE_STATUS = 1 and MESSAGE_DIRECTION = ")
				.append(direct)
				.append(" and MESSAGE_TIME between ? and ? order by ")
				.append("MESSAGE_TIME");
		Cursor cursor = null;
		try {
			// if the table doesn't exist?
			cursor = super.rawQuery(
					sBuilder.toString(),
					new String[] { String.valueOf(start), String.valueOf(end) });
			while (null != cursor && cursor.moveToNext()) {
				messages.add(initMessage(cursor, sendMessageSessionBase));
			}
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			if (null != cursor) {
				cursor.close();
			}
		}
		return messages;
	}

	/**
	 * 查询某个发送方的消息，按时间降序
	 * 
	 * @param offset
	 * @param limit
	 * @param messageFrom
	 * @param sendMessageSessionBase
	 * @return
	 */
	public List<MessageBase> queryUserMessages(int offset, int limit,
			Long messageFrom, SendMessageSessionBase sendMessageSessionBase) {
		// Returns one sender's messages newest first, paged by limit and offset. The existence
		// check returns an empty list for a conversation without a table, instead of letting the
		// query throw.
		List<MessageBase> messages = new ArrayList<MessageBase>();
		String tableName = "TABLE_MESSAGE_LIST_"
				+ String.valueOf(sendMessageSessionBase
						.getUserIdOrGroupId(sendMessageSessionBase));
		StringBuilder sBuilder = new StringBuilder();
		sBuilder.append("select * from ").append(tableName)
				.append(" where MESSAGE_FROM = ").append(messageFrom)
				.append(" order by ").append("MESSAGE_TIME")
				.append(" desc limit ? offset ? ");
		Cursor cursor = null;
		try {
			if (!isTableExists(tableName)) {
				return messages;
			}
			cursor = super.rawQuery(
					sBuilder.toString(),
					new String[] { String.valueOf(limit), String.valueOf(offset) });
			while (null != cursor && cursor.moveToNext()) {
				messages.add(initMessage(cursor, sendMessageSessionBase));
			}
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			if (null != cursor) {
				cursor.close();
			}
		}
		return messages;
	}

	/**
	 * Returns every message whose MESSAGE_INDEX is greater than the given index, ordered by time.
	 * For example, index 40 returns rows 41 and later; index 0 returns them all.
	 */
	public List<MessageBase> queryMessages(long index,
			SendMessageSessionBase sendMessageSessionBase) {
		List<MessageBase> messages = new ArrayList<MessageBase>();
		String tableName = "TABLE_MESSAGE_LIST_"
				+ String.valueOf(sendMessageSessionBase
						.getUserIdOrGroupId(sendMessageSessionBase));
		StringBuilder sBuilder = new StringBuilder();
		sBuilder.append("select * from ").append(tableName)
				.append(" where MESSAGE_INDEX > ?")
				.append(" order by ").append("MESSAGE_TIME");
		Cursor cursor = null;
		try {
			// if the table doesn't exist?
			cursor = super.rawQuery(sBuilder.toString(),
					new String[] { String.valueOf(index) });
			while (null != cursor && cursor.moveToNext()) {
				messages.add(initMessage(cursor, sendMessageSessionBase));
			}
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			if (null != cursor) {
				cursor.close();
			}
		}
		return messages;
	}

	/**
	 * Looks a message up by its hex id string. If several rows matched, the last one read would
	 * win; the result is null when none match or the table is missing.
	 */
	public MessageBase queryMessages(String messageId,
			SendMessageSessionBase sendMessageSessionBase) {
		MessageBase message = null;
		String tableName = "TABLE_MESSAGE_LIST_"
				+ sendMessageSessionBase
						.getUserIdOrGroupId(sendMessageSessionBase);
		String selection = "MESSAGE_ID" + "=? ";
		String[] selectionArgs = new String[] { messageId };
		Cursor cursor = null;
		try {
			cursor = super.query(tableName, null, selection, selectionArgs, null);
			while (null != cursor && cursor.moveToNext()) {
				message = initMessage(cursor, sendMessageSessionBase);
			}
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			if (null != cursor) {
				cursor.close();
			}
		}
		return message;
	}

	/**
	 * Entity counterpart of the lookup above. It builds a MessageEntity from the row, tagged with
	 * the given session id.
	 */
	public MessageEntity queryMessage(long sessionId, String messageId) {
		MessageEntity message = null;
		String tableName = "TABLE_MESSAGE_LIST_"
				+ String.valueOf(sessionId);
		String selection = "MESSAGE_ID" + "=? ";
		String[] selectionArgs = new String[] { messageId };
		Cursor cursor = null;
		try {
			cursor = super.query(tableName, null, selection, selectionArgs, null);
			while (null != cursor && cursor.moveToNext()) {
				message = new MessageEntity(sessionId,cursor);
			}
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			if (null != cursor) {
				cursor.close();
			}
		}
		return message;
	}

	/**
	 * 根据messageId查询缴费消息，将其finishflag置为1后更新
	 * @param acctno 会话用户ID
	 * @param messageId 消息ID
	 */
	public void queryAndUpdatePartyPaymentMessage(final long acctno, String messageId){
		// The session comes from the session manager's full list so initMessage can attach the
		// message to it. A row that initMessage does not return as MessageCommonStandard fails the
		// cast, which is caught and printed, leaving message null.
		final SendMessageSessionSingle messageSessionSingle = IMApp.getInstance().getSessionManager()
				.findSessionSingleByUserIdFromAll(acctno);
		MessageCommonStandard message = null;
		String tableName = "TABLE_MESSAGE_LIST_"
				+ acctno;
		String selection = "MESSAGE_ID" + "=? ";
		String[] selectionArgs = new String[] { messageId };
		Cursor cursor = null;
		try {
			cursor = super.query(tableName, null, selection, selectionArgs, null);
			while (null != cursor && cursor.moveToNext()) {
				message = (MessageCommonStandard) initMessage(cursor, messageSessionSingle);
			}
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			if (null != cursor) {
				cursor.close();
			}
		}

		try {
			// Sets finishflag to the string "1" inside the message's full standard JSON and stores
			// the result as the new attachment. JSON or lookup failures are logged through IMLog.
			final JSONObject object = new JSONObject(message.getAllStandardMsg());
			object.put("finishflag","1");
			message.setMessageAttachment(message,object.toString());
		} catch (Exception e){
			IMLog.e("update PartyPaymentMsg Exception:" + e);
		}
		if (message != null) {
			// Writes the changed message back through updateMessage, which targets the row by
			// MESSAGE_INDEX because initMessage set that index from the row.
			updateMessage(message);
		}
	}

	/**
	 * 根据messageId来查询消息
	 * @param acctno 会话用户ID
	 * @param messageId 消息ID
	 */
	public MessageCommonStandard queryPartyPaymentMessage(final long acctno, String messageId){
		// Read-only form of the lookup above. It returns the message, or null when the row is
		// absent, the query fails or the cast fails.
		final SendMessageSessionSingle messageSessionSingle = IMApp.getInstance().getSessionManager()
				.findSessionSingleByUserIdFromAll(acctno);
		MessageCommonStandard message = null;
		String tableName = "TABLE_MESSAGE_LIST_"
				+ acctno;
		String selection = "MESSAGE_ID" + "=? ";
		String[] selectionArgs = new String[] { messageId };
		Cursor cursor = null;
		try {
			cursor = super.query(tableName, null, selection, selectionArgs, null);
			while (null != cursor && cursor.moveToNext()) {
				message = (MessageCommonStandard) initMessage(cursor, messageSessionSingle);
			}
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			if (null != cursor) {
				cursor.close();
			}
		}
		return message;
	}

	public List<Long> queryMessageSendTimesByTime(long immesTimeMillis, int limit,
			SendMessageSessionBase sendMessageSessionBase,long fromAcctNo, int notContainMessageTag) {
		// Collects only MESSAGE_TIME values: messages from fromAcctNo later than immesTimeMillis,
		// excluding type notContainMessageTag, newest first, at most limit. For example, times
		// 100, 300, 500 with a cutoff of 200 and limit 1 return [500].
		List<Long> messageSendTimes = new ArrayList<Long>();
		String tableName = "TABLE_MESSAGE_LIST_"
				+ String.valueOf(sendMessageSessionBase
						.getUserIdOrGroupId(sendMessageSessionBase));
		StringBuilder sBuilder = new StringBuilder();
		sBuilder.append("select * from ").append(tableName)
				.append(" where MESSAGE_FROM=").append(fromAcctNo)
				.append(" and MESSAGE_TIME>").append(immesTimeMillis)
				.append(" and MESSAGE_TYPE!=").append(notContainMessageTag)
				.append(" order by ").append("MESSAGE_TIME")
				.append(" desc limit ? ");
		Cursor cursor = null;
		try {
			if (!isTableExists(tableName)) {
				return messageSendTimes;
			}
			cursor = super.rawQuery(sBuilder.toString(),
					new String[] { String.valueOf(limit) });
			while (null != cursor && cursor.moveToNext()) {
				messageSendTimes.add(cursor.getLong(cursor
						.getColumnIndex("MESSAGE_TIME")));
			}
		} catch (Exception e) {
			// Unlike the other queries, a failure returns a fresh empty list without printing
			// anything.
			return new ArrayList<Long>();
		} finally {
			if (null != cursor) {
				cursor.close();
			}
		}
		return messageSendTimes;
	}

	/**
	 * Creates the per-session table when it is absent. newInsertMessageOp does not create tables
	 * itself, so this is how a table gets in place before such operations run.
	 */
	public void makeSureMessageTableExist(long userIdOrGroupId) {
		String tableName = "TABLE_MESSAGE_LIST_"
				+ userIdOrGroupId;
		if (!super.isTableExists(tableName)) {
			createTable(userIdOrGroupId);
		}
	}

	/**
	 * Builds a batched insert for the provider, addressed by IMDBProvider.getDataBaseUri for this
	 * table and dbType, instead of inserting now. Values match insertMessage(MessageEntity), but
	 * nothing here sets messageIndex or handles a duplicate id.
	 */
	public ContentProviderOperation newInsertMessageOp(MessageEntity entity,int dbType){
		if (entity.getMessageId() == null) {
			entity.setMessageId(LocalStringUtils.byteArray2HEXString(
					CinHelper.getUUID()));
		}
		ContentValues cValues = new ContentValues();
		cValues.put("MESSAGE_ID",
				entity.getMessageId());
		cValues.put("MESSAGE_FROM",
				entity.getMessageFrom());
		cValues.put("MESSAGE_TO",
				entity.getMessageTo());
		cValues.put("MESSAGE_DIRECTION",
				entity.getMessageDirection());
		cValues.put("MESSAGE_TYPE",
				entity.getMessageContentType());

		cValues.put("MESSAGE_CONTENT", entity.getMessageContent());
		cValues.put("MESSAGE_ATTACHMENT",entity.getMessageAttach());
		cValues.put("MESSAGE_STATUS",
				entity.getMessageStatus());
		cValues.put("MESSAGE_TIME", entity.getMessageTime());
		cValues.put("READ_FLAG", false);

		String name = "TABLE_MESSAGE_LIST_"
				+ entity.getSessionId();

		return ContentProviderOperation.newInsert(IMDBProvider.getDataBaseUri(name,dbType)).withValues(cValues).build();
	}

	/**
	 * 更新消息
	 * 
	 * @param message
	 *            需要有主键的值
	 */
	public void updateMessage(MessageBase message) {
		ContentValues cValues = new ContentValues();
		// The hex id is computed once and used both as a column value and as the fallback key
		// below.
		String messageId_= LocalStringUtils.byteArray2HEXString(message.getMessageId());
		cValues.put("MESSAGE_ID",
				messageId_);
		cValues.put("MESSAGE_FROM",
				message.getMessageFrom());
		cValues.put("MESSAGE_TO",
				message.getMessageTo());
		cValues.put("MESSAGE_DIRECTION",
				message.getMessageDirection());
		cValues.put("MESSAGE_TYPE",
				message.getMessageContentType());

		cValues.put("MESSAGE_CONTENT", message.getMessageContent());
		cValues.put("MESSAGE_ATTACHMENT",
				message.getMessageAttachment());
		cValues.put("MESSAGE_STATUS",
				message.getMessageStatus());
		cValues.put("MESSAGE_TIME", message.getMessageTime());
		cValues.put("READ_FLAG", false);

		try {
			String tableName = "TABLE_MESSAGE_LIST_"
					+ message.getOwnerSession().getUserIdOrGroupId(
							message.getOwnerSession());
			// A positive messageIndex, set after insert or read from a row, targets the exact row.
			// Without one, the hex MESSAGE_ID is used. Every column is overwritten and READ_FLAG
			// goes back to false.
			if (message.getMessageIndex() > 0) {
				super.update(tableName, cValues,
						"MESSAGE_INDEX" + "=?",
						new String[] { String.valueOf(message
								.getMessageIndex()) });
			} else {
				super.update(tableName, cValues,
						"MESSAGE_ID" + "=?",
						new String[] { messageId_ });
			}

		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * 更新消息状态
	 * 
	 * @param sessionId
	 * @param messageId
	 * @param status
	 */
	public void updateMessageStatus(long sessionId, byte[] messageId,
			int status) {
		// Changes only MESSAGE_STATUS, matching the hex form of the byte id in the given session's
		// table.
		ContentValues cValues = new ContentValues();
		cValues.put("MESSAGE_STATUS", status);
		try {
			String tableName = "TABLE_MESSAGE_LIST_"
					+ String.valueOf(sessionId);
			super.update(tableName, cValues, "MESSAGE_ID"
					+ "=?", new String[] { LocalStringUtils.byteArray2HEXString(messageId) });
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * 更新消息
	 * 
	 * @param entity
	 *            需要有主键的值
	 */
	public void updateMessage(MessageEntity entity) {
		// Entity update with the same index-or-id targeting as updateMessage(MessageBase). It
		// stores READ_FLAG as true rather than false.
		ContentValues cValues = new ContentValues();
		cValues.put("MESSAGE_ID",
				entity.getMessageId());
		cValues.put("MESSAGE_FROM",
				entity.getMessageFrom());
		cValues.put("MESSAGE_TO",
				entity.getMessageTo());
		cValues.put("MESSAGE_DIRECTION",
				entity.getMessageDirection());
		cValues.put("MESSAGE_TYPE",
				entity.getMessageContentType());

		cValues.put("MESSAGE_CONTENT", entity.getMessageContent());
		cValues.put("MESSAGE_ATTACHMENT",
				entity.getMessageAttach());
		cValues.put("MESSAGE_STATUS",
				entity.getMessageStatus());
		cValues.put("MESSAGE_TIME", entity.getMessageTime());
		cValues.put("READ_FLAG", true);

		try {
			String tableName = "TABLE_MESSAGE_LIST_"
					+ entity.getSessionId();
			if (entity.getMessageIndex() > 0) {
				super.update(tableName, cValues,
						"MESSAGE_INDEX" + "=?",
						new String[] { String.valueOf(entity
								.getMessageIndex()) });
			} else {
				super.update(tableName, cValues,
						"MESSAGE_ID" + "=?",
						new String[] { entity.getMessageId() });
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Same targeting as updateMessage(MessageBase), but the attachment is rebuilt through
	 * formatMsgToAttachment, and READ_FLAG is not written, so its stored value stays.
	 */
	public void updateMessage(MessageAiservice messageAiservice) {
		ContentValues cValues = new ContentValues();
		String messageId_= LocalStringUtils.byteArray2HEXString(messageAiservice.getMessageId());
		cValues.put("MESSAGE_ID",
				messageId_);
		cValues.put("MESSAGE_FROM",
				messageAiservice.getMessageFrom());
		cValues.put("MESSAGE_TO",
				messageAiservice.getMessageTo());
		cValues.put("MESSAGE_DIRECTION",
				messageAiservice.getMessageDirection());
		cValues.put("MESSAGE_TYPE",
				messageAiservice.getMessageContentType());

		cValues.put("MESSAGE_CONTENT", messageAiservice.getMessageContent());
		cValues.put("MESSAGE_ATTACHMENT",messageAiservice.formatMsgToAttachment());
		cValues.put("MESSAGE_STATUS",
				messageAiservice.getMessageStatus());
		cValues.put("MESSAGE_TIME", messageAiservice.getMessageTime());

		try {
			String tableName = "TABLE_MESSAGE_LIST_"
					+ String.valueOf(messageAiservice.getOwnerSession()
							.getUserIdOrGroupId(messageAiservice.getOwnerSession()));
			if (messageAiservice.getMessageIndex() > 0) {
				super.update(tableName, cValues,
						"MESSAGE_INDEX" + "=?",
						new String[] { String.valueOf(messageAiservice
								.getMessageIndex()) });
			} else {
				super.update(tableName, cValues,
						"MESSAGE_ID" + "=?",
						new String[] { messageId_ });
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public void updateMessage(MessageManagerAiservice mMessageManagerAiservice) {
		// For type 5, an empty or whitespace-only business value is replaced by a fixed label on
		// the object before saving. For example, "  " trims to "" and gets the label. Other types
		// keep whatever business value they had.
		int	messageType = mMessageManagerAiservice.getMessageContentType();
		String	messageBuessiness = mMessageManagerAiservice.getMessageBusiness();
		if(TextUtils.isEmpty(messageBuessiness)){
			messageBuessiness = "";
		}
		String temp = messageBuessiness.trim();
		if(messageType == 5){
			if(TextUtils.isEmpty(messageBuessiness)||"".equals(temp)){
				mMessageManagerAiservice.setMessageBusiness("其他");
			}
		}
		ContentValues cValues = new ContentValues();
		String messageId_= LocalStringUtils.byteArray2HEXString(mMessageManagerAiservice.getMessageId());
		cValues.put("MESSAGE_ID",
				messageId_);
		cValues.put("MESSAGE_FROM",
				mMessageManagerAiservice.getMessageFrom());
		cValues.put("MESSAGE_TO",
				mMessageManagerAiservice.getMessageTo());
		cValues.put("MESSAGE_DIRECTION",
				mMessageManagerAiservice.getMessageDirection());
		cValues.put("MESSAGE_TYPE",
				mMessageManagerAiservice.getMessageContentType());

		cValues.put("MESSAGE_CONTENT", mMessageManagerAiservice.getMessageContent());
		// The attachment is serialised from the object's current fields, and READ_FLAG is again
		// left untouched.
		cValues.put("MESSAGE_ATTACHMENT",mMessageManagerAiservice.formatMsgToAttachment());
		cValues.put("MESSAGE_STATUS",
				mMessageManagerAiservice.getMessageStatus());
		cValues.put("MESSAGE_TIME", mMessageManagerAiservice.getMessageTime());

		try {
			String tableName = "TABLE_MESSAGE_LIST_"
					+ String.valueOf(mMessageManagerAiservice.getOwnerSession()
							.getUserIdOrGroupId(mMessageManagerAiservice.getOwnerSession()));
			if (mMessageManagerAiservice.getMessageIndex() > 0) {
				super.update(tableName, cValues,
						"MESSAGE_INDEX" + "=?",
						new String[] { String.valueOf(mMessageManagerAiservice
								.getMessageIndex()) });
			} else {
				super.update(tableName, cValues,
						"MESSAGE_ID" + "=?",
						new String[] { messageId_ });
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Red-gift update with the same targeting. Its attachment comes from formatMsgToJsonString.
	 */
	public void updateMessage(MessageICBCRedGiftMessage messageICBCRedGift) {
		ContentValues cValues = new ContentValues();
		String messageId_= LocalStringUtils.byteArray2HEXString(messageICBCRedGift.getMessageId());
		cValues.put("MESSAGE_ID",
				messageId_);
		cValues.put("MESSAGE_FROM",
				messageICBCRedGift.getMessageFrom());
		cValues.put("MESSAGE_TO",
				messageICBCRedGift.getMessageTo());
		cValues.put("MESSAGE_DIRECTION",
				messageICBCRedGift.getMessageDirection());
		cValues.put("MESSAGE_TYPE",
				messageICBCRedGift.getMessageContentType());

		cValues.put("MESSAGE_CONTENT", messageICBCRedGift.getMessageContent());
		cValues.put("MESSAGE_ATTACHMENT",messageICBCRedGift.formatMsgToJsonString());
		cValues.put("MESSAGE_STATUS",
				messageICBCRedGift.getMessageStatus());
		cValues.put("MESSAGE_TIME", messageICBCRedGift.getMessageTime());

		try {
			String tableName = "TABLE_MESSAGE_LIST_"
					+ String.valueOf(messageICBCRedGift.getOwnerSession()
							.getUserIdOrGroupId(messageICBCRedGift.getOwnerSession()));
			if (messageICBCRedGift.getMessageIndex() > 0) {
				super.update(tableName, cValues,
						"MESSAGE_INDEX" + "=?",
						new String[] { String.valueOf(messageICBCRedGift
								.getMessageIndex()) });
			} else {
				super.update(tableName, cValues,
						"MESSAGE_ID" + "=?",
						new String[] { messageId_ });
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Deletes by MESSAGE_INDEX when it is known, otherwise by hex MESSAGE_ID. The session summary
	 * is not touched; updateSessionAndDeleteMessage does that.
	 */
	public void deleteMessage(MessageBase message) {
		String tableName = "TABLE_MESSAGE_LIST_"
				+ String.valueOf(message.getOwnerSession()
						.getUserIdOrGroupId(message.getOwnerSession()));
		try {
			if (message.getMessageIndex() > 0) {
				super.delete(tableName, "MESSAGE_INDEX"
						+ "=?", new String[] { String.valueOf(message
						.getMessageIndex()) });
			} else {
				super.delete(tableName, "MESSAGE_ID"
						+ "=?", new String[] { LocalStringUtils.byteArray2HEXString(message.getMessageId()) });
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/*********************************** others *****************************************************/

	/**
	 * 清除某session下所有消息，只清除消息表内容，不清除session表
	 */
	public void clearMessage(SendMessageSessionBase sendMessageSessionBase) {
		// Passing a null where clause removes every row but keeps the table. Errors are ignored
		// without even being printed.
		try {
			super.delete("TABLE_MESSAGE_LIST_"
					+ String.valueOf(sendMessageSessionBase
							.getUserIdOrGroupId(sendMessageSessionBase)), null, null);
		} catch (Exception e) {
		}
	}

	/**
	 * 删除某session下所有消息，只删除消息表，不删除session表
	 */
	public void deteleMessageTable(SendMessageSessionBase sendMessageSessionBase) {
		// Drops the whole table; insertMessage recreates it on the next message. Errors are
		// ignored silently.
		try {
			super.deleteTable("TABLE_MESSAGE_LIST_"
					+ String.valueOf(sendMessageSessionBase
							.getUserIdOrGroupId(sendMessageSessionBase)));
		} catch (Exception e) {
		}
	}

	/**
	 * 删除某session下所有消息，只删除消息表，不删除session表
	 */
	public void deteleMessageTable(long userIdOrGroupId) {
		// Same drop for callers holding only the numeric id.
		try {
			super.deleteTable("TABLE_MESSAGE_LIST_"
					+ String.valueOf(userIdOrGroupId));
		} catch (Exception e) {
		}
	}

	/**
	 * 更新session和插入一条消息
	 * 
	 * @param sendMessageSessionBase
	 * @param message
	 */
	public void updateSessionAndInsertMessage(
			SendMessageSessionBase sendMessageSessionBase, MessageBase message) {
		// The summary moves to this message only when the insert succeeded. A duplicate or failed
		// insert therefore leaves the session preview as it was.
		try {
			if (message != null) {
				if (message.getMessageId() == null) {
					message.setMessageId(CinHelper.getUUID());
				}
				if (insertMessage(message)) {
					updateLastMessageInfo(sendMessageSessionBase, message);
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * 更新session和删除一条消息
	 * 
	 * @param sendMessageSessionBase
	 * @param message
	 */
	public void updateSessionAndDeleteMessage(
			SendMessageSessionBase sendMessageSessionBase, MessageBase message) {
		try {
			// Resetting the in-memory last time to 0 before refreshing stops the time guard in
			// updateLastMessageInfo from rejecting the replacement. The replacement comes from the
			// session's getLastMessage; if that is null, the summary is cleared.
			deleteMessage(message);

			sendMessageSessionBase.setLast_message_time(0);
			updateLastMessageInfo(sendMessageSessionBase,
					sendMessageSessionBase.getLastMessage());
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * 更新session和清除消息表
	 * 
	 * @param sendMessageSessionBase
	 */
	public void updateSessionAndClearMessage(
			SendMessageSessionBase sendMessageSessionBase) {
		try {
			// Drops the message table, then clears the summary both in memory and in
			// TABLE_SESSION_LIST, with LAST_MESSAGE_STATE set to 2.
			deteleMessageTable(sendMessageSessionBase);
			updateLastMessageInfo(sendMessageSessionBase, null);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * 更新session中相关的信息
	 * 
	 * @param sendMessageSessionBase
	 * @param messageBase
	 */
	public void updateLastMessageInfo(
			SendMessageSessionBase sendMessageSessionBase, MessageBase messageBase) {
		// Updates both the session object and its row. A message older than the current last time
		// is ignored: with a last time of 1000, a message at 900 returns early. Equal times pass.
		// The preview text comes from getTip.
		if (sendMessageSessionBase != null) {
			ContentValues cValues = new ContentValues();
			if (messageBase != null) {
				if (sendMessageSessionBase.getLast_message_time() > messageBase
						.getMessageTime()) {
					return;
				}
				sendMessageSessionBase
						.setLast_message_id(messageBase
								.getMessageId());
				sendMessageSessionBase
						.setLast_message_content(getTip(messageBase));
				sendMessageSessionBase
						.setLast_message_status(messageBase
								.getMessageStatus());
				sendMessageSessionBase
						.setLast_message_state(1L);
				sendMessageSessionBase
						.setLast_message_time(messageBase
								.getMessageTime());
				sendMessageSessionBase
						.setLast_message_from(messageBase
								.getMessageFrom());

				// The row gets the same values just set on the object, with the id hex-encoded and
				// state 1.
				cValues.put("LAST_MESSAGE_ID",
						LocalStringUtils.byteArray2HEXString(messageBase.getMessageId()));
				cValues.put("LAST_MESSAGE_CONTENT", getTip(messageBase));
				cValues.put("LAST_MESSAGE_STATUS",
						messageBase.getMessageStatus());
				cValues.put("LAST_MESSAGE_STATE",
						1);
				cValues.put("LAST_MESSAGE_TIME",
						messageBase.getMessageTime());
				cValues.put("LAST_MESSAGE_FROM",
						messageBase.getMessageFrom());
			} else {
				// A null message clears the summary to id null, content null, status 0, state 2,
				// time 0 and sender 0, matching the other clearing paths.
				sendMessageSessionBase.setLast_message_id(null);
				sendMessageSessionBase.setLast_message_content(null);
				sendMessageSessionBase.setLast_message_status(0);
				sendMessageSessionBase
						.setLast_message_state(2L);
				sendMessageSessionBase.setLast_message_time(0);
				sendMessageSessionBase.setLast_message_from(0);

				cValues.putNull("LAST_MESSAGE_ID");
				cValues.putNull("LAST_MESSAGE_CONTENT");
				cValues.put("LAST_MESSAGE_STATUS", 0);
				cValues.put("LAST_MESSAGE_STATE",
						2);
				cValues.put("LAST_MESSAGE_TIME", 0);
				cValues.put("LAST_MESSAGE_FROM", 0);
			}
			try {
				// The row is matched with the no-argument getUserIdOrGroupId, while the rest of
				// the class passes the session to itself.
				super.update("TABLE_SESSION_LIST", cValues,
						"USER_ID" + "=?",
						new String[] { String.valueOf(sendMessageSessionBase
								.getUserIdOrGroupId()) });
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}

	/**
	 * Recomputes the summary from the table: the newest message whose type is not 14. For example,
	 * rows of type 1 at time 100 and type 14 at time 200 choose the type 1 row. It returns that
	 * entity only when exactly one session row was updated, otherwise null, which includes the
	 * case of an empty table.
	 */
	public MessageEntity updateLastMessageInfo(long sessionId) {
		MessageEntity lastMessage = null;
		String tableName = "TABLE_MESSAGE_LIST_"
				+ String.valueOf(sessionId);

		StringBuilder sBuilder = new StringBuilder();
		sBuilder.append("select * from ").append(tableName)
				.append(" where ").append("MESSAGE_TYPE")
				.append("!= ").append(14).append(" order by ")
				.append("MESSAGE_TIME").append(" desc limit 1");

		Cursor cursor = null;
		try {
			// A missing table throws into the catch, leaving lastMessage null, so the summary is
			// cleared.
			cursor = super.rawQuery(sBuilder.toString(), null);
			while (null != cursor && cursor.moveToNext()) {
				lastMessage = new MessageEntity(sessionId, cursor);
				break;
			}
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			if (null != cursor) {
				cursor.close();
			}
		}

		ContentValues cValues = new ContentValues();
		if (lastMessage != null) {
			cValues.put("LAST_MESSAGE_ID",
					lastMessage.getMessageId());
			cValues.put("LAST_MESSAGE_CONTENT",
					lastMessage.getMessagePreview());
			cValues.put("LAST_MESSAGE_STATUS",
					lastMessage.getMessageStatus());
			cValues.put("LAST_MESSAGE_STATE",
					1);
			cValues.put("LAST_MESSAGE_TIME",
					lastMessage.getMessageTime());
			cValues.put("LAST_MESSAGE_FROM",
					lastMessage.getMessageFrom());
		} else {
			cValues.putNull("LAST_MESSAGE_ID");
			cValues.putNull("LAST_MESSAGE_CONTENT");
			cValues.put("LAST_MESSAGE_STATUS", 0);
			cValues.put("LAST_MESSAGE_STATE",
					2);
			cValues.put("LAST_MESSAGE_TIME", 0);
			cValues.put("LAST_MESSAGE_FROM", 0);
		}
		try {
			if (super.update("TABLE_SESSION_LIST", cValues,
					"USER_ID" + "=?",
					new String[] { String.valueOf(sessionId) }) == 1) {
				return lastMessage;
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return null;
	}

	/**
	 * Maps a message to the preview text stored as LAST_MESSAGE_CONTENT, mostly by picking a
	 * localized resource string for the type. Content-bearing types pass their own text through.
	 */
	public String getTip(MessageBase msg) {
		if (msg.getMessageContentType() == 1
				|| msg.getMessageContentType() == 20
				|| msg.getMessageContentType() == 21) {
			// Text and notify types (1, 20, 21) show their content with the first link tag reduced
			// to its visible text by filterLink.
			return filterLink(msg.getMessageContent());
		} else if (msg.getMessageContentType() == 2) {
			// For type 2, a 32-byte message id selects the smiley string; any other length selects
			// the picture string.
			if(msg.getMessageId().length == 32){
				return ContextHelper.getString(R.string.notification_smiley);
			}else{
				return ContextHelper.getString(R.string.notification_picture);
			}
		} else if (msg.getMessageContentType() == 3) {
			return ContextHelper.getString(R.string.notification_voice);
		} else if (msg.getMessageContentType() == 7) {
			// Type 7 shows its own content, unless that content already equals the localized link
			// label, in which case the label is returned.
			if (ContextHelper.getString(R.string.notification_link).equals(msg.getMessageContent())) {
				return ContextHelper.getString(R.string.notification_link);
			} else {
				return msg.getMessageContent();
			}
		} else if (msg.getMessageContentType() == 8) {
			return ContextHelper.getString(R.string.notification_location);
		} else if (msg.getMessageContentType() == 9) {
			return ContextHelper.getString(R.string.notification_aiservice);
		} else if (msg.getMessageContentType() == 15){
			return ContextHelper.getString(R.string.notification_aiservice);
		} else if (msg.getMessageContentType() == 5) {
			// Type 5 maps two fixed business labels to their resource strings. Any other business
			// value shows the message content through the type-5 class cast.
			if("缴费账单提醒".equals(msg.getMessageBusiness())){
				return ContextHelper.getString(R.string.notification_epay_bill);
			}else if("评价与反馈".equals(msg.getMessageBusiness())){
				return ContextHelper.getString(R.string.notification_inquire);
			}else{
				return ((MessageICBCSMSGuide) msg).getMessageContent();
			}
		} else if (msg.getMessageContentType() == 6) {
			// Type 6 shows the title of the first image-text item, or "" when the list is null,
			// empty or starts with a null item.
			ArrayList<MessageICBCLinkMessage> itList = ((MessageICBCImageText) msg)
					.getImageTextList();
			if (itList != null && itList.size() > 0) {
				MessageICBCLinkMessage mImageText = itList.get(0);
				if (mImageText != null) {
					return mImageText.getTitle();
				} else {
					return "";
				}
			} else {
				return "";
			}
		}  else if (msg.getMessageContentType() == 17) {
			return ContextHelper.getString(R.string.notification_usercard);
		} else if (msg.getMessageContentType() == 18) {
			return ContextHelper.getString(R.string.notification_matter_for_deal);
		} else if (msg.getMessageContentType() == 22) {
			// Type 22 starts from the link label. Later checks overwrite earlier ones: act "1"
			// with top equal to the document label gives the file string, then msgtype "scoremsg"
			// gives score, and "filemsg" gives file. A missing act, top or msgtype key throws, and
			// the label set up to that point is kept.
			String result = ContextHelper.getString(R.string.notification_link);
			String attach=	((MessageStandard) msg).getStdmsg();
			try {
				JSONObject jb = new JSONObject(attach);
				String act = jb.getString("act");
				String top = jb.getString("top");
				String msgtype = jb.getString("msgtype");
				if (act.equals("1") && top.equals("文档")) {
					result = ContextHelper.getString(R.string.notification_file);
				}
				if("scoremsg".equals(msgtype)){
					result = ContextHelper.getString(R.string.notification_score);
				}
				if(msgtype.equals("filemsg")){
					result = ContextHelper.getString(R.string.notification_file);
				}
			} catch (JSONException e1) {
				e1.printStackTrace();
			}
			return result;
		} else if (msg.getMessageContentType() == 81) {
			// Type 81 reads msgtype from the full standard JSON and maps known values to resource
			// strings. "publictext" instead shows the "text" field of a nested JSON string.
			// Unknown types, parse failures or a missing msgtype leave "".
			MessageCommonStandard standard = (MessageCommonStandard) msg;
			JSONObject bussJson = null;
			String msgType = null;
			try {
				bussJson = new JSONObject(standard.getAllStandardMsg());
				if (bussJson.has("msgtype")) {
					msgType = bussJson.getString("msgtype").toString();
				}
			} catch (JSONException e) {
				e.printStackTrace();
			}
			String result = "";
			if ("marketing".equals(msgType)) {
				result = ContextHelper.getString(R.string.notification_recommended_for_you);
			} else if ("payfees".equals(msgType)) {
				result = ContextHelper.getString(R.string.notification_party_school_payment);
			} else if ("evaluation".equals(msgType)) {
				result = ContextHelper.getString(R.string.notification_website_comment);
			} else if ("payproof".equals(msgType)) {
				result = ContextHelper.getString(R.string.notification_pay_proof);
			} else if ("statement".equals(msgType)) {
				result = ContextHelper.getString(R.string.notification_statement);
			}else if ("publictext".equals(msgType)) {
				try {
					if (bussJson.has("publictext")) {
						String text = bussJson.getString("publictext").toString();
						JSONObject jstext = new JSONObject(text);
						if(jstext.has("text")){
							result = jstext.getString("text").toString();
						}
					}
				}catch (Exception e){

				}

			} else if ("repayment".equals(msgType)) {
				result = ContextHelper.getString(R.string.notification_repayment);
			} else if ("riskevaluate".equals(msgType)) {
				result = ContextHelper.getString(R.string.notification_riske);
			}
			return result;
		} else if (msg.getMessageContentType() == 50) {
			// Red-gift and type-55 video messages get fixed labels. Every type not handled above
			// falls through to "".
			return ContextHelper.getString(R.string.notification_redgift);
		} else if (msg.getMessageContentType() == 55) {
			return ContextHelper.getString(R.string.chat_navi_list_item_notice_video);
		}
		return "";
	}

	/**
	 * 过滤HTML链接标签，只保留链接文字
	 * @param str
	 * @return
	 */
	private String filterLink(String str) {
		// Replaces the first anchor with its link text. For example, "see <a href='x'>docs</a>
		// now": start is 4, the scan walks back from "</a>" to the opening tag's '>', temp is
		// "docs", and the result is "see docs now". A missing "</a>" or a null input throws, is
		// caught, and returns the input unchanged.
		try{
		int start = str.indexOf("<a href=");
		if (start != -1) {
			StringBuilder sb = new StringBuilder(str);
			int end=sb.indexOf("</a>");
			int i=end;
			while(sb.charAt(i)!='>'){
				i--;
			}
			i++;
			String temp=sb.substring(i, end);
			end=end+4;
			String result= sb.substring(0, start)+temp + sb.substring(end,sb.length());
			str=result;
		}}
		catch(Exception e){
		}
		return str;
	}

	/**
	 * Drops the message table, then deletes the summary row, with USER_ID concatenated into the
	 * where clause. The body is the same as deleteSessionAndMessageTable.
	 */
	public void deleteSessionAndMessageTableOnlyDisplay(SendMessageSessionBase sendMessageSessionBase) {
		try {
			deteleMessageTable(sendMessageSessionBase);
			super.delete("TABLE_SESSION_LIST",
					"USER_ID" + "=" + String.valueOf(sendMessageSessionBase
							.getUserIdOrGroupId(sendMessageSessionBase)), null);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Full removal of a conversation: the message table first, then its TABLE_SESSION_LIST row. A
	 * failure in the row delete is printed after the table is already gone.
	 */
	public void deleteSessionAndMessageTable(SendMessageSessionBase sendMessageSessionBase) {
		try {
			deteleMessageTable(sendMessageSessionBase);
			super.delete("TABLE_SESSION_LIST",
					"USER_ID" + "=" + String.valueOf(sendMessageSessionBase
							.getUserIdOrGroupId(sendMessageSessionBase)), null);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Only writes the summary row through repalaceSession; no message table is created here.
	 * insertMessage creates it when the first message arrives.
	 */
	public void insertSessionAndCreateMessageTable(SendMessageSessionBase sendMessageSessionBase) {
		try {
			repalaceSession(sendMessageSessionBase);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * 按关键字搜索文本消息，按照时间升序排列
	 * @param keyword
	 * @param entity
	 * @return
	 */
	public List<MessageBase> searcheMessages(String keyword,SendMessageSessionBase entity) {
		// Searches only type 1 rows, oldest first. The keyword goes through sqliteEscape and is
		// placed inside a LIKE '%…%' pattern with '/' declared as the escape character, so it
		// matches as a substring. The type is bound as a parameter, while the pattern is
		// concatenated.
		String key = sqliteEscape(keyword);
		List<MessageBase> messages = new ArrayList<MessageBase>();
		String tableName = "TABLE_MESSAGE_LIST_"
				+ String.valueOf(entity.getUserIdOrGroupId(entity));
		String where = "MESSAGE_TYPE" + " in(?) and " + "MESSAGE_CONTENT" + " like '%" + key + "%' escape '/' order by " + "MESSAGE_TIME";
		String[] param = new String[] { Integer.toString(1) };
		Cursor cursor = null;
		try {
			cursor = super.query(tableName, null, where, param, null);
			while (null != cursor && cursor.moveToNext()) {
				messages.add(initMessage(cursor, entity));
			}
		} catch (Exception e) {
			e.printStackTrace();
			return new ArrayList<MessageBase>();
		}finally {
			if (null != cursor) {
				cursor.close();
			}
		}
		return messages;
	}

	// 获取会话消息总数
	public int getMessageNum(SendMessageSessionBase entity) {
		// Counts rows with COUNT(*). It returns 0 when the cursor is null, the table is missing or
		// the query fails, so an absent table and an empty conversation look the same.
		int messageCount = 0;
		Cursor cursor = null;
		try {
			String tableName = "TABLE_MESSAGE_LIST_"
					+ String.valueOf(entity.getUserIdOrGroupId(entity));
			String sql = "SELECT COUNT(*) FROM " + tableName;
			cursor = rawQuery(sql, null);
			if (cursor == null) {
				return 0;
			}
			cursor.moveToFirst();
			messageCount = cursor.getInt(0);
		} catch (Exception e) {
			e.printStackTrace();
			return 0;
		} finally {
			if (cursor != null) {
				cursor.close();
			}
		}
		return messageCount;
	}
}
