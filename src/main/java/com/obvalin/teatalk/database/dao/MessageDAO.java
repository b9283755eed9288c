/*
 * Stores and reads chat messages kept in one SQLite table per session, named "message" plus the
 * session id and reached through provider URIs built by getTableUri. Most public methods first
 * test InnerProvider.local_query(). When it is true they work on the table through InnerProvider,
 * raw SQL via ProviderExecSQL, or the passed ContentResolver. Otherwise they forward to
 * RCSAppContext's AIDL manager, return null, an empty result or 0, or only trace. A local read
 * normally runs tableIsExist, then ensureMessageTable to add later columns, then the query,
 * converting each row with cursorToMessage or cursorToContentValues; writes convert through
 * messageToContentValues. The static useBase64Content flag is the only shared state and decides
 * whether msg_content is held Base64-encoded.
 */
package com.obvalin.teatalk.database.dao;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.database.Cursor;
import android.net.Uri;
import android.text.TextUtils;

import com.dalnetix.cinclientsocial.entity.MessageBase;
import com.android.api.utils.Base64;
import com.android.api.utils.FinLog;
import com.obvalin.enterprise.addin.log.Trace;
import com.obvalin.teatalk.application.RCSAppContext;
import com.obvalin.teatalk.model.chat.MessageFactory;
import com.obvalin.teatalkavsdk.SDKProfile;
import com.obvalin.teatalkavsdk.content.InnerProvider;
import com.obvalin.teatalkavsdk.guagua.database.provider.ProviderExecSQL;

import java.util.ArrayList;
import java.util.List;

/**
 * Holds no instance state; every member is static, and callers pick the MessageBase or
 * ContentValues form of an operation by which overload they call.
 */
public class MessageDAO {
    private static final String TAG = "MessageDAO";
    // When set, message content is stored Base64-encoded in the table
    private static boolean useBase64Content;

    /**
     * Builds the URI that every operation here addresses: the table name becomes the path and
     * notify=true is added as a query parameter. Session "42" maps to table message42, the shared
     * table is message_multiple, and tableIsExist passes Sqlite_master through this same builder
     * to reach the catalogue.
     */
    public static Uri getTableUri(String tableName) {
        return Uri.parse("content://com.obvalin.teatalkavsdk.guagua.user/" + tableName + "?notify=true");
    }

    /**
     * Returns every row of the session except those with msg_status 4, newest msg_datatime first,
     * including rows flagged msg_delete. Unlike most methods it has no local_query branch and
     * queries through the given ContentResolver. A missing table or a failed query yields an empty
     * list, not null.
     */
    public static List<MessageBase> getSessionMessage(ContentResolver resolver, String sessionId) {
        Trace.T();
        List<MessageBase> messages = new ArrayList<MessageBase>();
        String tableName = "message" + sessionId;
        // The existence check has to come first because ensureMessageTable is called here with
        // checkTable false, which only adds columns and never creates the table, so a read on an
        // unknown session returns empty instead of creating one.
        if (!tableIsExist(resolver, tableName)) {
            Trace.T();
            return messages;
        }
        ensureMessageTable(resolver, sessionId, false);
        String sortOrder = "msg_datatime DESC";
        // The single bound value fills the ? in msg_status!=?, so the clause reads msg_status!=4;
        // 4 is the status getDraftMessage and deleteDraft select, and this keeps those rows out of
        // the list.
        String[] args = new String[]{String.valueOf(4)};
        String selectionClause = "msg_status!=?";
        Cursor cursor = null;
        try {
            cursor = resolver.query(getTableUri(tableName), null, selectionClause, args, sortOrder);
            if (cursor != null) {
                // Rows are appended in cursor order, so index 0 holds the newest message.
                while (cursor.moveToNext()) {
                    messages.add(cursorToMessage(cursor));
                }
            }
        } catch (Exception e) {
            FinLog.e(TAG, "getSessionMessage->");
            e.printStackTrace();
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        Trace.T(messages.size());
        return messages;
    }

    /**
     * Same path as getSessionMessage, but narrowed to rows with msg_read=0 and msg_delete=0, still
     * excluding status 4 and ordered newest first. It also bypasses the local_query branch and
     * uses the passed ContentResolver.
     */
    public static List<MessageBase> getSessionUnreadMessage(ContentResolver resolver, String sessionId) {
        Trace.T();
        List<MessageBase> messages = new ArrayList<MessageBase>();
        String tableName = "message" + sessionId;
        if (!tableIsExist(resolver, tableName)) {
            Trace.T();
            return messages;
        }
        ensureMessageTable(resolver, sessionId, false);
        String sortOrder = "msg_datatime DESC";
        String[] args = new String[]{String.valueOf(4)};
        String selectionClause = "msg_status!=? AND msg_read=0 AND msg_delete=0 ";
        Cursor cursor = null;
        try {
            cursor = resolver.query(getTableUri(tableName), null, selectionClause, args, sortOrder);
            if (cursor != null) {
                while (cursor.moveToNext()) {
                    messages.add(cursorToMessage(cursor));
                }
            }
        } catch (Exception e) {
            FinLog.e(TAG, "getSessionMessage->");
            e.printStackTrace();
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        Trace.T(messages.size());
        return messages;
    }

    /**
     * Convenience overload that fixes the order to ascending msg_datatime, so the oldest matching
     * message comes first.
     */
    public static List<MessageBase> getSessionImageMessage(ContentResolver resolver, String sessionId) {
        return getSessionImageMessage(resolver, sessionId, "ASC");
    }

    /**
     * In local mode selects rows of msg_type 2 or 10 that are not status 4, reading through
     * InnerProvider rather than the resolver. Otherwise the AIDL manager returns ContentValues
     * rows, each converted with contentValuesToMessage. Both paths return a non-null list, and a
     * null remote result gives an empty one.
     */
    public static List<MessageBase> getSessionImageMessage(ContentResolver resolver, String sessionId, String sort) {

        if (InnerProvider.local_query()) {
            Trace.T();
            List<MessageBase> messages = new ArrayList<MessageBase>();
            String tableName = "message" + sessionId;
            if (!tableIsExist(resolver, tableName)) {
                return messages;
            }
            ensureMessageTable(resolver, sessionId, false);
            // sort is appended verbatim after the column name, so it has to be an SQL direction:
            // "DESC" gives "msg_datatime DESC".
            String sortOrder = "msg_datatime " + sort;
            // The three values fill the three placeholders in order: status 4 to exclude, then
            // types 2 and 10 to accept.
            String[] args = new String[]{String.valueOf(4), String.valueOf(2), String.valueOf(10)};
            String selectionClause = "msg_status!=? and (msg_type=? or msg_type=?)";
            Cursor cursor = null;
            try {
                cursor = InnerProvider.query(getTableUri(tableName), null, selectionClause, args, sortOrder);
                if (cursor != null) {
                    while (cursor.moveToNext()) {
                        messages.add(cursorToMessage(cursor));
                    }
                }
            } catch (Exception e) {
                FinLog.e(TAG, "getSessionImageMessage->");
                e.printStackTrace();
            } finally {
                if (cursor != null) {
                    cursor.close();
                }
            }
            return messages;
        } else {
            // The remote call receives only sessionId and sort; the resolver plays no part on this
            // path.
            List<ContentValues> messages = RCSAppContext.getInstance().getAidlManager().getSessionImageMessageContents(sessionId, sort);
            List<MessageBase> messageBases = new ArrayList<MessageBase>();
            if (messages != null) {
                for (int i = 0; i < messages.size(); i++) {
                    messageBases.add(contentValuesToMessage(messages.get(i)));
                }
            }
            return messageBases;
        }
    }

    /**
     * ContentValues twin of getSessionImageMessage with the same selection and ordering. Each row
     * is built with cursorToContentValues, so msg_content is already decoded when Base64 storage
     * is on. Outside local mode it returns null rather than an empty list, so callers must check
     * for null.
     */
    public static List<ContentValues> getSessionImageMessageContents(ContentResolver resolver, String sessionId, String sort) {

        if (InnerProvider.local_query()) {
            Trace.T();
            List<ContentValues> messages = new ArrayList<ContentValues>();
            String tableName = "message" + sessionId;
            if (!tableIsExist(resolver, tableName)) {
                return messages;
            }
            ensureMessageTable(resolver, sessionId, false);
            String sortOrder = "msg_datatime " + sort;
            String[] args = new String[]{String.valueOf(4), String.valueOf(2), String.valueOf(10)};
            String selectionClause = "msg_status!=? and (msg_type=? or msg_type=?)";
            Cursor cursor = null;
            try {
                cursor = InnerProvider.query(getTableUri(tableName), null, selectionClause, args, sortOrder);
                if (cursor != null) {
                    while (cursor.moveToNext()) {
                        messages.add(cursorToContentValues(cursor));
                    }
                }
            } catch (Exception e) {
                FinLog.e(TAG, "getSessionImageMessage->");
                e.printStackTrace();
            } finally {
                if (cursor != null) {
                    cursor.close();
                }
            }
            return messages;
        } else {
            Trace.T("error");
            return null;
        }
    }

    /**
     * Pages history backwards from a position: rows with msg_local_sequence at or below sequence,
     * excluding status 4 and flagged deletions, at most pageCount of them, returned oldest first.
     * When messageId is given, the rows after it within its own sequence are taken first through
     * loadMessagesBeforeId, and the remaining budget is read from older sequences. Outside local
     * mode it returns null.
     */
    public static List<ContentValues> getSessionMessageContents(String sessionId, String messageId, int pageCount, long sequence) {
        if (InnerProvider.local_query()) {
            Trace.T(sessionId + " " + messageId + " " + pageCount + " < " + sequence + ">");
            List<ContentValues> messages = new ArrayList<ContentValues>();
            String tableName = "message" + sessionId;
            // This overload has no ContentResolver parameter, so null is handed down to
            // tableIsExist and ensureMessageTable.
            if (!tableIsExist(null, tableName)) {
                Trace.T();
                return messages;
            }
            ensureMessageTable(null, sessionId, false);
            // Worked example: pageCount 20, sequence 7, messageId m5, and sequence 7 holds m9, m7,
            // m5, m3, m1 in msg_id DESC order. The helper prepends m3 and then m1 and returns 2,
            // so pageCount becomes 18 and sequence becomes 6. The main query then reads up to 18
            // rows from sequences 6 and below and prepends them, placing them before m1 and m3.
            if (messageId != null) {
                pageCount -= loadMessagesBeforeId(sessionId, messageId, pageCount, sequence, messages);
                // Stepping to the previous sequence keeps the main query from returning rows of
                // the current sequence a second time. If messageId is not in that sequence, the
                // helper adds nothing and the whole sequence is still passed over.
                sequence--;
            }
            // When the helper has already filled the page, pageCount reaches 0 and no second query
            // runs.
            if (pageCount > 0) {
                StringBuffer StrBuffer = new StringBuffer();
                // Raw SQL is built here because the ordering needs two keys plus a LIMIT. The
                // table name goes through quoteIdentifier, while sequence and pageCount are
                // numbers appended as text.
                StrBuffer.append("SELECT * FROM ").append(quoteIdentifier(tableName));
                StrBuffer.append(" WHERE msg_status!=4 AND msg_local_sequence <= ");
                StrBuffer.append(sequence).append(" AND msg_delete !=1 ");
                // Ordering by msg_local_sequence and then msg_id, both descending, matches the
                // order loadMessagesBeforeId walks within one sequence, so the two halves of a
                // page line up. msg_id is a TEXT column, so that tie-break compares text.
                StrBuffer.append(" ORDER BY msg_local_sequence DESC , msg_id DESC ");
                StrBuffer.append(" LIMIT ").append(pageCount);
                Trace.T(StrBuffer.toString());
                Cursor cursor = null;
                try {
                    cursor = InnerProvider.rawQuery(getTableUri(tableName), StrBuffer.toString());
                    // A null cursor returns whatever the helper already added.
                    if (cursor == null) {
                        return messages;
                    }
                    while (cursor.moveToNext()) {
                        // The query yields newest first, and inserting each row at index 0
                        // reverses that, so the list ends with the newest row of the page.
                        messages.add(0, cursorToContentValues(cursor));
                    }
                } catch (Exception e) {
                    FinLog.e(TAG, "getSessionMessage->");
                    e.printStackTrace();
                } finally {
                    if (cursor != null) {
                        cursor.close();
                    }
                }
                Trace.T(messages.size());
            }
            return messages;
        } else {
            Trace.T("error");
            return null;
        }
    }

    // Adds up to pageCount messages that follow messageId within the same local sequence; returns how many were added
    private static int loadMessagesBeforeId(String sessionId, String messageId, int pageCount, long sequence,
            List<ContentValues> messages) {
        // Takes every row of exactly one local sequence, highest msg_id first, with the same
        // status 4 and msg_delete filters as the main page query. There is no LIMIT because the
        // scan must find messageId before it can start counting.
        String tableName = "message" + sessionId;
        int count = 0;
        StringBuffer StrBuffer = new StringBuffer();
        StrBuffer.append("SELECT * FROM ").append(quoteIdentifier(tableName));
        StrBuffer.append(" WHERE msg_status!=4 AND msg_local_sequence = ");
        StrBuffer.append(sequence).append(" AND msg_delete !=1 ");
        StrBuffer.append(" ORDER BY msg_id DESC ");
        Cursor cursor = null;
        try {
            cursor = InnerProvider.rawQuery(getTableUri(tableName), StrBuffer.toString());
            if (cursor == null) {
                return 0;
            }
            boolean foundMessageId = false;
            // The count bound is tested after moveToNext, so the loop stops as soon as pageCount
            // rows are collected. Rows up to and including messageId are only compared, never
            // added.
            while (cursor.moveToNext() && count < pageCount) {
                if (foundMessageId) {
                    // Prepending puts the rows in ascending msg_id order within the sequence, the
                    // same oldest-first order the caller builds.
                    messages.add(0, cursorToContentValues(cursor));
                    count++;
                } else {
                    // A row whose msg_id is null throws on equals. The catch below logs that, and
                    // the count reached so far is returned.
                    if (cursor.getString(cursor.getColumnIndex("msg_id")).equals(messageId)) {
                        foundMessageId = true;
                    }
                }
            }
        } catch (Exception e) {
            FinLog.e(TAG, "getSessionMessage->");
            e.printStackTrace();
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        Trace.T(count);
        return count;
    }

    /**
     * MessageBase form of paging without the messageId step: messageId is only traced, and the
     * page is the newest pageCount rows at or below sequence, returned oldest first. Outside local
     * mode all four arguments go to the AIDL manager. Its array is converted with
     * contentValuesToMessage, and a null array gives an empty list.
     */
    public static List<MessageBase> getSessionMessage(ContentResolver resolver, String sessionId, String messageId,
            int pageCount, long sequence) {
        if (InnerProvider.local_query()) {
            Trace.T("error " + sessionId + " " + messageId + " " + pageCount + " <" + sequence + ">");
            List<MessageBase> messages = new ArrayList<MessageBase>();
            String tableName = "message" + sessionId;
            if (!tableIsExist(resolver, tableName)) {
                Trace.T();
                return messages;
            }
            ensureMessageTable(resolver, sessionId, false);
            StringBuffer StrBuffer = new StringBuffer();
            StrBuffer.append("SELECT * FROM ").append(quoteIdentifier(tableName));
            StrBuffer.append(" WHERE msg_status!=4 AND msg_local_sequence <= ");
            StrBuffer.append(sequence).append(" AND msg_delete !=1 ");
            StrBuffer.append(" ORDER BY msg_local_sequence DESC , msg_id DESC ");
            StrBuffer.append(" LIMIT ").append(pageCount);
            Cursor cursor = null;
            try {
                cursor = InnerProvider.rawQuery(getTableUri(tableName), StrBuffer.toString());
                if (cursor == null) {
                    return messages;
                }
                int count = 0;
                while (cursor.moveToNext() && count < pageCount) {
                    // Each row is placed at index 0, reversing the newest-first query order into
                    // oldest first.
                    messages.add(0, cursorToMessage(cursor));
                    count++;
                }
            } catch (Exception e) {
                FinLog.e(TAG, "getSessionMessage->");
                e.printStackTrace();
            } finally {
                if (cursor != null) {
                    cursor.close();
                }
            }

            Trace.T(messages.size());
            return messages;
        } else {
            ContentValues[] messages = RCSAppContext.getInstance().getAidlManager().getSessionMessage(sessionId, messageId, pageCount, sequence);
            List<MessageBase> messageBases = new ArrayList<MessageBase>();
            if (messages != null) {
                for (int i = 0; i < messages.length; i++) {
                    messageBases.add(contentValuesToMessage(messages[i]));
                }
            }
            return messageBases;
        }
    }

    /**
     * Reads the shared message_multiple table instead of a per-session one. It takes up to 20 rows
     * with msg_local_sequence at or below sequence that are neither status 4 nor flagged deleted.
     * The query returns them newest msg_datatime first, and prepending makes the list oldest
     * first. Outside local mode the AIDL manager supplies ContentValues rows, converted one by
     * one.
     */
    public static List<MessageBase> getMultipleMessage(ContentResolver resolver, long sequence) {
        if (InnerProvider.local_query()) {
            Trace.T();
            List<MessageBase> messages = new ArrayList<MessageBase>();
            String tableName = "message_multiple";
            if (!tableIsExist(resolver, tableName)) {
                return messages;
            }
            // Passing "_multiple" as the session id makes ensureMessageTable build the same
            // message_multiple name, so the column upgrade reaches this table too.
            ensureMessageTable(resolver, "_multiple", false);
            // The clause closes the provider's WHERE group to append its own ordering and limit
            String selectionClause = "msg_status!=? and msg_local_sequence<=? and msg_delete !=1 ) order by msg_datatime DESC "
                    + "limit (" + String.valueOf(20);
            // The two values fill the placeholders in order: status 4 to exclude, then the upper
            // bound for msg_local_sequence.
            String[] args = new String[]{String.valueOf(4), String.valueOf(sequence)};
            Cursor cursor = null;
            try {
                cursor = InnerProvider.query(getTableUri(tableName), null, selectionClause, args, null);
                if (cursor != null) {
                    while (cursor.moveToNext()) {
                        messages.add(0, cursorToMessage(cursor));
                    }
                }
            } catch (Exception e) {
                FinLog.e(TAG, "getMultipleMessage->");
                e.printStackTrace();
            } finally {
                if (cursor != null) {
                    cursor.close();
                }
            }
            return messages;
        } else {
            List<ContentValues> messages = RCSAppContext.getInstance().getAidlManager().getMultipleMessage(sequence);
            List<MessageBase> messageBases = new ArrayList<MessageBase>();
            if (messages != null) {
                for (int i = 0; i < messages.size(); i++) {
                    messageBases.add(contentValuesToMessage(messages.get(i)));
                }
            }
            return messageBases;
        }
    }

    /**
     * ContentValues twin of getMultipleMessage with the same 20-row window and oldest-first
     * result; outside local mode it returns null.
     */
    public static List<ContentValues> getMultipleMessageContent(ContentResolver resolver, long sequence) {
        if (InnerProvider.local_query()) {
            Trace.T();
            List<ContentValues> messages = new ArrayList<ContentValues>();
            String tableName = "message_multiple";
            if (!tableIsExist(resolver, tableName)) {
                return messages;
            }
            ensureMessageTable(resolver, "_multiple", false);
            // The clause closes the provider's WHERE group to append its own ordering and limit
            String selectionClause = "msg_status!=? and msg_local_sequence<=? and msg_delete !=1 ) order by msg_datatime DESC "
                    + "limit (" + String.valueOf(20);
            String[] args = new String[]{String.valueOf(4), String.valueOf(sequence)};
            Cursor cursor = null;
            try {
                cursor = InnerProvider.query(getTableUri(tableName), null, selectionClause, args, null);
                if (cursor != null) {
                    while (cursor.moveToNext()) {
                        messages.add(0, cursorToContentValues(cursor));
                    }
                }
            } catch (Exception e) {
                FinLog.e(TAG, "getMultipleMessage->");
                e.printStackTrace();
            } finally {
                if (cursor != null) {
                    cursor.close();
                }
            }
            return messages;
        } else {
            Trace.T("error");
            return null;
        }
    }

    /**
     * Returns msg_status of the row with messageId. It returns 0 when the table or row is missing,
     * local mode is off, or the query fails. updateStatus relies on this: an unknown message reads
     * as 0, and that value never holds back a status write there.
     */
    public static int findMessageStatus(ContentResolver resolver, String sessionId, String messageId) {
        if (InnerProvider.local_query()) {
            Trace.T();
            String tableName = "message" + sessionId;
            if (!tableIsExist(resolver, tableName)) {
                return 0;
            }
            ensureMessageTable(resolver, sessionId, false);
            String selectionClause = "msg_id=?";
            String[] args = new String[]{messageId};
            Cursor cursor = null;
            int status = 0;
            try {
                cursor = InnerProvider.query(getTableUri(tableName), null, selectionClause, args, null);
                // Only the first matching row is read; if msg_id appears on several rows, the
                // others are ignored.
                if (cursor != null && cursor.moveToNext()) {
                    status = cursor.getInt(cursor.getColumnIndex("msg_status"));
                }
            } catch (Exception e) {
                FinLog.e(TAG, "findMessage->");
                e.printStackTrace();
            } finally {
                if (cursor != null) {
                    cursor.close();
                }
            }
            return status;
        } else {
            Trace.T("error");
            return 0;
        }
    }

    /**
     * Looks up a row by msg_id and returns it as ContentValues, or null when nothing matches or
     * the table is missing. The loop overwrites on each row, so with duplicate ids the last row
     * the cursor yields wins. Outside local mode it returns null.
     */
    public static ContentValues findMessageContent(ContentResolver resolver, String sessionId, String messageId) {
        if (InnerProvider.local_query()) {
            Trace.T();
            String tableName = "message" + sessionId;
            if (!tableIsExist(resolver, tableName)) {
                return null;
            }
            ensureMessageTable(resolver, sessionId, false);
            String selectionClause = "msg_id=?";
            String[] args = new String[]{messageId};
            Cursor cursor = null;
            ContentValues message = null;
            try {
                cursor = InnerProvider.query(getTableUri(tableName), null, selectionClause, args, null);
                if (cursor != null) {
                    while (cursor.moveToNext()) {
                        message = cursorToContentValues(cursor);
                    }
                }
            } catch (Exception e) {
                FinLog.e(TAG, "findMessage->");
                e.printStackTrace();
            } finally {
                if (cursor != null) {
                    cursor.close();
                }
            }
            return message;
        } else {
            Trace.T("error");
            return null;
        }
    }

    /**
     * MessageBase counterpart of findMessageContent with the same last-row-wins rule. Outside
     * local mode it converts the AIDL manager's ContentValues, and contentValuesToMessage turns a
     * null result into null.
     */
    public static MessageBase findMessage(ContentResolver resolver, String sessionId, String messageId) {
        if (InnerProvider.local_query()) {
            Trace.T();
            String tableName = "message" + sessionId;
            if (!tableIsExist(resolver, tableName)) {
                return null;
            }
            ensureMessageTable(resolver, sessionId, false);
            String selectionClause = "msg_id=?";
            String[] args = new String[]{messageId};
            Cursor cursor = null;
            MessageBase message = null;
            try {
                cursor = InnerProvider.query(getTableUri(tableName), null, selectionClause, args, null);
                if (cursor != null) {
                    while (cursor.moveToNext()) {
                        message = cursorToMessage(cursor);
                    }
                }
            } catch (Exception e) {
                FinLog.e(TAG, "findMessage->");
                e.printStackTrace();
            } finally {
                if (cursor != null) {
                    cursor.close();
                }
            }
            return message;
        } else {
            return contentValuesToMessage(RCSAppContext.getInstance().getAidlManager().findMessageMessageDAO(sessionId, messageId));
        }
    }

    /**
     * Returns the msg_sequence column of messageId, the column the serverSequence methods match
     * on, not msg_local_sequence. -1 means no table or no row. Outside local mode the AIDL manager
     * answers, even though the trace is tagged error.
     */
    public static long getMessageSequence(ContentResolver resolver, String sessionId, String messageId) {
        if (InnerProvider.local_query()) {
            long sequence = -1;
            String tableName = "message" + sessionId;
            if (!tableIsExist(resolver, tableName)) {
                Trace.T(messageId + " : " + sequence);
                return -1;
            }
            String selectionClause = "msg_id=?";
            String[] args = new String[]{messageId};
            Cursor cursor = null;
            try {
                cursor = InnerProvider.query(getTableUri(tableName), null, selectionClause, args, null);
                if (cursor != null) {
                    while (cursor.moveToNext()) {
                        sequence = cursor.getLong(cursor.getColumnIndex("msg_sequence"));
                    }
                }
            } catch (Exception e) {
                FinLog.e(TAG, "findMessage->");
                e.printStackTrace();
            } finally {
                if (cursor != null) {
                    cursor.close();
                }
            }
            Trace.T(messageId + " : " + sequence);
            return sequence;
        } else {
            Trace.T("error");
            return RCSAppContext.getInstance().getAidlManager().getMessageSequence(sessionId, messageId);
        }
    }

    /**
     * Returns the session's most recent non-status-4 row as ContentValues, for callers without a
     * ContentResolver. Rows with msg_delete 0 sort ahead of flagged ones, then newest first, so a
     * flagged row comes back only when every non-status-4 row is flagged. Example: A flagged at
     * time 10 and B unflagged at time 5 gives B. Outside local mode it returns null.
     */
    public static ContentValues getLastMessage(String sessionId) {
        if (InnerProvider.local_query()) {
            Trace.T();
            ContentValues message = null;
            String tableName = "message" + sessionId;
            if (!tableIsExist(null, tableName)) {
                return null;
            }
            ensureMessageTable(null, sessionId, false);
            // The clause closes the provider's WHERE group to append its own ordering and limit
            String selectionClause = "msg_status!=? ) order by msg_delete asc, msg_datatime desc "
                    + " limit (1";
            String[] args = new String[]{String.valueOf(4)};
            Cursor cursor = null;
            try {
                cursor = InnerProvider.query(getTableUri(tableName), null, selectionClause, args, null);
                if (cursor != null && cursor.moveToNext()) {
                    message = cursorToContentValues(cursor);
                }
            } catch (Exception e) {
                FinLog.e(TAG, "getLastMessage->");
                e.printStackTrace();
            } finally {
                if (cursor != null) {
                    cursor.close();
                }
            }
            return message;
        } else {
            return null;
        }
    }

    /**
     * MessageBase form of getLastMessage with the same ordering; outside local mode the AIDL
     * manager's row is converted, and null stays null.
     */
    public static MessageBase getLastMessage(ContentResolver resolver, String sessionId) {
        if (InnerProvider.local_query()) {
            Trace.T();
            MessageBase message = null;
            String tableName = "message" + sessionId;
            if (!tableIsExist(resolver, tableName)) {
                return null;
            }
            ensureMessageTable(resolver, sessionId, false);
            // The clause closes the provider's WHERE group to append its own ordering and limit
            String selectionClause = "msg_status!=? ) order by msg_delete asc, msg_datatime desc "
                    + " limit (1";
            String[] args = new String[]{String.valueOf(4)};
            Cursor cursor = null;
            try {
                cursor = InnerProvider.query(getTableUri(tableName), null, selectionClause, args, null);
                if (cursor != null && cursor.moveToNext()) {
                    message = cursorToMessage(cursor);
                }
            } catch (Exception e) {
                FinLog.e(TAG, "getLastMessage->");
                e.printStackTrace();
            } finally {
                if (cursor != null) {
                    cursor.close();
                }
            }
            return message;
        } else {
            return contentValuesToMessage(RCSAppContext.getInstance().getAidlManager().getLastMessage(sessionId));
        }
    }

    /**
     * Returns the newest row whose msg_status is 4 as ContentValues, or null when there is none or
     * the table is missing. Unlike most readers it does not call ensureMessageTable. Outside local
     * mode it returns null.
     */
    public static ContentValues getDraftMessageContent(ContentResolver resolver, String sessionId) {
        if (InnerProvider.local_query()) {
            Trace.T();
            String tableName = "message" + sessionId;
            if (!tableIsExist(resolver, tableName)) {
                return null;
            }
            ContentValues message = null;
            String sortOrder = "msg_datatime desc";
            // The reverse of the history filters: only status 4 rows, where those queries use
            // msg_status!=4.
            String selectionClause = "msg_status=?";
            String[] args = new String[]{String.valueOf(4)};
            Cursor cursor = null;
            try {
                cursor = InnerProvider.query(getTableUri(tableName), null, selectionClause, args, sortOrder);
                if (cursor != null && cursor.moveToNext()) {
                    message = cursorToContentValues(cursor);
                }
            } catch (Exception e) {
                FinLog.e(TAG, "getDraftMessage->");
                e.printStackTrace();
            } finally {
                if (cursor != null) {
                    cursor.close();
                }
            }
            return message;
        } else {
            Trace.T("error");
            return null;
        }
    }

    /**
     * MessageBase form of getDraftMessage, giving the newest status 4 row or null; outside local
     * mode it converts the AIDL manager's row.
     */
    public static MessageBase getDraftMessage(ContentResolver resolver, String sessionId) {
        if (InnerProvider.local_query()) {
            Trace.T();
            String tableName = "message" + sessionId;
            if (!tableIsExist(resolver, tableName)) {
                return null;
            }
            MessageBase message = null;
            String sortOrder = "msg_datatime desc";
            String selectionClause = "msg_status=?";
            String[] args = new String[]{String.valueOf(4)};
            Cursor cursor = null;
            try {
                cursor = InnerProvider.query(getTableUri(tableName), null, selectionClause, args, sortOrder);
                if (cursor != null && cursor.moveToNext()) {
                    message = cursorToMessage(cursor);
                }
            } catch (Exception e) {
                FinLog.e(TAG, "getDraftMessage->");
                e.printStackTrace();
            } finally {
                if (cursor != null) {
                    cursor.close();
                }
            }
            return message;
        } else {
            return contentValuesToMessage(RCSAppContext.getInstance().getAidlManager().getDraftMessage(sessionId));
        }
    }

    /**
     * Sets msg_status on every row whose msg_sequence equals serverSequence; the number of updated
     * rows is only traced. Unlike updateStatus, the current status is not checked first. Outside
     * local mode only a trace is written.
     */
    public static void updateStatusByServerSequence(ContentResolver resolver, int status, String sessionId,
            long serverSequence) {
        if (InnerProvider.local_query()) {
            String tableName = "message" + sessionId;
            if (!tableIsExist(resolver, tableName)) {
                return;
            }
            ContentValues value = new ContentValues();
            value.put("msg_status", status);
            String where = "msg_sequence=?";
            String[] args = new String[]{Long.toString(serverSequence)};
            int c = InnerProvider.update(getTableUri(tableName), value, where, args);
            Trace.T(sessionId + " : " + serverSequence + " : " + status + " ret:" + c);
        } else {
            Trace.T("error");
        }
    }

    /**
     * Returns msg_id of the row with the given msg_sequence, projecting only that column so it is
     * read at index 0; with several matches the last one wins. It returns an empty string when the
     * table is missing, nothing matches, or local mode is off.
     */
    public static String messageIDFromServerSequence(ContentResolver resolver, String sessionId, long serverSequence) {
        if (InnerProvider.local_query()) {
            String tableName = "message" + sessionId;
            if (!tableIsExist(resolver, tableName)) {
                Trace.T(serverSequence + " not exist ");
                return "";
            }
            String messageId = "";
            String where = "msg_sequence=?";
            String[] args = new String[]{Long.toString(serverSequence)};
            Cursor cursor = null;
            try {
                cursor = InnerProvider.query(getTableUri(tableName), new String[]{"msg_id"}, where, args, null);
                if (cursor != null) {
                    while (cursor.moveToNext()) {
                        messageId = cursor.getString(0);
                    }
                }
            } catch (Exception e) {
                FinLog.e(TAG, "findMessage->");
                e.printStackTrace();
            } finally {
                if (cursor != null) {
                    cursor.close();
                }
            }
            Trace.T(serverSequence + " : " + messageId);
            return messageId;
        } else {
            Trace.T("error");
            return "";
        }
    }

    /**
     * Updates one message by msg_id and writes only fields that carry a value. time,
     * serverSequence and sequence are each written only when greater than 0, and time goes to both
     * msg_datatime and msg_local_datatime.
     */
    public static void updateStatus(ContentResolver resolver, int status, String sessionId, String messageId, long serverSequence,
            long sequence, long time) {
        if (InnerProvider.local_query()) {
            Trace.T(sessionId + " : " + messageId + " : " + serverSequence + " : " + sequence);
            String tableName = "message" + sessionId;
            if (!tableIsExist(resolver, tableName)) {
                return;
            }
            ContentValues value = new ContentValues();
            // The status is written unless the stored row holds 2 and the new value is 1. Example:
            // stored 2 with new 1 leaves the status alone; stored 1 with new 2 writes 2; stored 5
            // with new 1 writes 1. A missing row reads as 0, so its status is written.
            if (findMessageStatus(resolver, sessionId, messageId) != 2 || status != 1) {
                value.put("msg_status", status);
            }
            if (time > 0) {
                value.put("msg_datatime", time);
                value.put("msg_local_datatime", time);
            }
            if (serverSequence > 0) {
                value.put("msg_sequence", serverSequence);
            }
            if (sequence > 0) {
                value.put("msg_local_sequence", sequence);
            }
            String where = "msg_id=?";
            String[] args = new String[]{messageId};
            InnerProvider.update(getTableUri(tableName), value, where, args);
        } else {
            Trace.T("error");
        }
    }

    /**
     * Writes msg_file_status on the row with messageId; outside local mode only a trace is
     * written.
     */
    public static void updateFileStatus(ContentResolver resolver, int status, String sessionId, String messageId) {
        if (InnerProvider.local_query()) {
            Trace.T(messageId);
            String tableName = "message" + sessionId;
            if (!tableIsExist(resolver, tableName)) {
                return;
            }
            ContentValues value = new ContentValues();
            value.put("msg_file_status", status);
            String where = "msg_id=?";
            String[] args = new String[]{messageId};
            InnerProvider.update(getTableUri(tableName), value, where, args);
        } else {
            Trace.T("error");
        }
    }

    /**
     * Writes msg_thumb_status on the row with messageId. The created table has this column, but
     * neither converter reads or writes it, so whole-row updates leave it as it is.
     */
    public static void updateThumbStatus(ContentResolver resolver, int status, String sessionId, String messageId) {
        if (InnerProvider.local_query()) {
            Trace.T(messageId);
            String tableName = "message" + sessionId;
            if (!tableIsExist(resolver, tableName)) {
                return;
            }
            ContentValues value = new ContentValues();
            value.put("msg_thumb_status", status);
            String where = "msg_id=?";
            String[] args = new String[]{messageId};
            InnerProvider.update(getTableUri(tableName), value, where, args);
        } else {
            Trace.T("error");
        }
    }

    /**
     * Counts rows with msg_direction 0, msg_status 1 and msg_delete 0. It has no local_query
     * branch and queries through the given ContentResolver in both modes; a failed query returns
     * 0.
     */
    public static int getUnArrivedCount(ContentResolver resolver, String sessionId) {
        Trace.T();
        String tableName = "message" + sessionId;
        if (!tableIsExist(resolver, tableName)) {
            return 0;
        }
        final String[] MESSAGE_PROJECTION = {"count(*)"};
        int count = 0;
        Cursor cursor = null;
        try {
            // count(*) as the projection returns a single row, whose value is read at index 0.
            cursor = resolver.query(getTableUri(tableName), MESSAGE_PROJECTION,
                    "msg_direction=0 and msg_status=1 and msg_delete = 0 ",
                    null, null);
            if (cursor != null && cursor.moveToNext()) {
                count = cursor.getInt(0);
            }
        } catch (Exception e) {
            FinLog.e(TAG, "getUnArrivedCount->");
            e.printStackTrace();
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return count;
    }

    /**
     * Counts rows with msg_read=0 whatever their direction, status or delete flag; outside local
     * mode the AIDL manager supplies the count.
     */
    public static int getUnreadMessageCount(ContentResolver resolver, String sessionId) {
        if (InnerProvider.local_query()) {
            Trace.T();
            String tableName = "message" + sessionId;
            if (!tableIsExist(resolver, tableName)) {
                return 0;
            }
            final String[] MESSAGE_PROJECTION = {"count(*)"};
            int count = 0;
            Cursor cursor = null;
            try {
                cursor = InnerProvider.query(getTableUri(tableName), MESSAGE_PROJECTION, "msg_read=0", null, null);
                if (cursor != null && cursor.moveToNext()) {
                    count = cursor.getInt(0);
                }
            } catch (Exception e) {
                FinLog.e(TAG, "getUnreadMessageCount->");
                e.printStackTrace();
            } finally {
                if (cursor != null) {
                    cursor.close();
                }
            }
            Trace.T(sessionId + " unread:" + count);
            return count;
        } else {
            return RCSAppContext.getInstance().getAidlManager().getUnreadMessageCountMessageDAO(sessionId);
        }
    }

    /**
     * 取消@
     */
    public static void clearAtMeMessage(ContentResolver resolver, String sessionId) {
        // Resets message_at from 1 to 0 on every row of the session table; a failed update is
        // logged and swallowed. Outside local mode it forwards to the AIDL manager.
        if (InnerProvider.local_query()) {
            Trace.T();
            String tableName = "message" + sessionId;
            if (tableIsExist(resolver, tableName)) {
                String selection = "message_at" + "=?";
                String[] args = new String[]{"1"};
                ContentValues values = new ContentValues();
                values.put("message_at", 0);
                try {
                    InnerProvider.update(getTableUri(tableName), values, selection, args);
                } catch (Exception e) {
                    FinLog.e(TAG, "clearAtMe->");
                    e.printStackTrace();
                }
                Trace.T(sessionId + " clearAtMe:" + 0);
            }
        } else {
            RCSAppContext.getInstance().getAidlManager().clearAtMeMessage(sessionId);
        }
    }

    /**
     * 获取消息是否@
     */
    public static boolean getUnreadMessageWithAt(ContentResolver resolver, String sessionId) {
        // True when at least one row has message_at=1, whatever its read or delete state; the
        // count is only compared with 0. Outside local mode the AIDL manager answers.
        if (InnerProvider.local_query()) {
            Trace.T();
            String tableName = "message" + sessionId;
            if (!tableIsExist(resolver, tableName)) {
                return false;
            }
            final String[] MESSAGE_PROJECTION = {"count(*)"};
            int count = 0;
            Cursor cursor = null;
            try {
                cursor = InnerProvider.query(getTableUri(tableName), MESSAGE_PROJECTION, "message_at=1", null, null);
                if (cursor != null && cursor.moveToNext()) {
                    count = cursor.getInt(0);
                }
            } catch (Exception e) {
                FinLog.e(TAG, "getUnreadMessageCount->");
                e.printStackTrace();
            } finally {
                if (cursor != null) {
                    cursor.close();
                }
            }
            Trace.T(sessionId + " unread:" + count);
            return count > 0;
        } else {
            return RCSAppContext.getInstance().getAidlManager().getUnreadMessageCountMessageDAOWithAt(sessionId);
        }
    }


    /**
     * Traces each row's msg_local_sequence, raw msg_content and msg_delete flag. Content is shown
     * as stored, so Base64 storage is not decoded here. Outside local mode it does nothing.
     */
    protected static void dump(String sessionId) {
        if (InnerProvider.local_query()) {
            Trace.T();
            String tableName = "message" + sessionId;
            if (!tableIsExist(null, tableName)) {
                return;
            }
            Cursor cursor = null;
            try {
                cursor = InnerProvider.query(getTableUri(tableName), null, null, null, null);
                if (cursor != null) {
                    while (cursor.moveToNext()) {
                        Trace.T(cursor.getString(cursor.getColumnIndex("msg_local_sequence")));
                        Trace.T(cursor.getString(cursor.getColumnIndex("msg_content")));
                        Trace.T("isDelete: " + cursor.getInt(cursor.getColumnIndex("msg_delete")));
                    }
                }
            } catch (Exception e) {
                FinLog.e(TAG, "getMessageCount->");
                e.printStackTrace();
            } finally {
                if (cursor != null) {
                    cursor.close();
                }
            }
        }
    }

    /**
     * Counts rows, by default only those with msg_delete=0. With isHasDeleteMsg true the filter
     * string is replaced by an empty selection. Outside local mode both arguments go to the AIDL
     * manager.
     */
    public static int getMessageCount(ContentResolver resolver, String sessionId, boolean isHasDeleteMsg) {
        if (InnerProvider.local_query()) {
            Trace.T();
            String tableName = "message" + sessionId;
            if (!tableIsExist(resolver, tableName)) {
                return 0;
            }
            final String[] MESSAGE_PROJECTION = {"count(*)"};
            int count = 0;
            Cursor cursor = null;
            try {
                String selection = "msg_delete=0";
                if (isHasDeleteMsg) {
                    selection = "";
                }
                cursor = InnerProvider.query(getTableUri(tableName), MESSAGE_PROJECTION, selection, null, null);
                if (cursor != null) {
                    // count(*) yields one row; the loop keeps its value.
                    while (cursor.moveToNext()) {
                        count = cursor.getInt(0);
                    }
                }
            } catch (Exception e) {
                FinLog.e(TAG, "getMessageCount->");
                e.printStackTrace();
            } finally {
                if (cursor != null) {
                    cursor.close();
                }
            }
            return count;
        } else {
            return RCSAppContext.getInstance().getAidlManager().getMessageCount(sessionId, isHasDeleteMsg);
        }
    }

    /**
     * Same count as the three-argument overload with isHasDeleteMsg false; outside local mode the
     * AIDL manager's two-argument method answers.
     */
    public static int getMessageCount(ContentResolver resolver, String sessionId) {
        if (InnerProvider.local_query()) {
            Trace.T();
            String tableName = "message" + sessionId;
            if (!tableIsExist(resolver, tableName)) {
                return 0;
            }
            final String[] MESSAGE_PROJECTION = {"count(*)"};
            int count = 0;
            Cursor cursor = null;
            try {
                cursor = InnerProvider.query(getTableUri(tableName), MESSAGE_PROJECTION, "msg_delete=0", null, null);
                if (cursor != null) {
                    while (cursor.moveToNext()) {
                        count = cursor.getInt(0);
                    }
                }
            } catch (Exception e) {
                FinLog.e(TAG, "getMessageCount->");
                e.printStackTrace();
            } finally {
                if (cursor != null) {
                    cursor.close();
                }
            }
            return count;
        } else {
            return RCSAppContext.getInstance().getAidlManager().getMessageCount(sessionId);
        }
    }

    /**
     * Returns the highest msg_local_sequence in the table, read through the alias ls. It returns 0
     * when the table is missing or the query fails. Outside local mode the AIDL manager supplies
     * it.
     */
    public static long getMaxLocalSequence(ContentResolver resolver, String sessionId) {
        if (InnerProvider.local_query()) {
            Trace.T();
            String tableName = "message" + sessionId;
            if (!tableIsExist(resolver, tableName)) {
                return 0;
            }
            long sequence = 0;
            final String[] MESSAGE_PROJECTION = {"max(msg_local_sequence) as ls"};
            Cursor cursor = null;
            try {
                cursor = InnerProvider.query(getTableUri(tableName), MESSAGE_PROJECTION, null, null, null);
                if (cursor != null && cursor.moveToNext()) {
                    sequence = cursor.getLong(cursor.getColumnIndex("ls"));
                }
            } catch (Exception e) {
                FinLog.e(TAG, "getMaxLocalSequence->");
                e.printStackTrace();
            } finally {
                if (cursor != null) {
                    cursor.close();
                }
            }
            return sequence;
        } else {
            return RCSAppContext.getInstance().getAidlManager().getMaxLocalSequenceMessageDAO(sessionId);
        }
    }

    /**
     * Inserts an already-built row with no conversion, so msg_content is stored exactly as passed,
     * without the Base64 step messageToContentValues applies. The table is created first if it is
     * missing. Outside local mode nothing is written; only a trace is emitted.
     */
    public static void insert(ContentValues message, String sessionId) {
        if (InnerProvider.local_query()) {
            Trace.T2(sessionId + ":" + message.getAsLong("msg_sequence") + " isRead:"
                    + message.getAsInteger("msg_read"));
            String tableName = "message" + sessionId;
            ensureMessageTable(null, sessionId, true);
            Trace.T("message  value   " + message.toString());
            InnerProvider.insert(getTableUri(tableName), message);
        } else {
            Trace.T("error " + message.getAsLong("msg_sequence"));
        }

    }

    /**
     * Converts the message with messageToContentValues and inserts it. ensureMessageTable with
     * checkTable true runs first, so the table, or its later columns, exists before the insert.
     * Outside local mode the same converted row goes to the AIDL manager.
     */
    public static void insert(ContentResolver resolver, MessageBase messageBase, String sessionId) {
        if (InnerProvider.local_query()) {
            Trace.T(sessionId + ":" + messageBase.getMessageId() + ":" + messageBase.getSequence() + " isRead:"
                    + messageBase.isRead());
            Trace.T("message insert:" + sessionId + ":"
                    + messageBase.getDateTime() + ":" + messageBase.getContent()
                    + ":" + messageBase.getMessageId() + ":"
                    + messageBase.getSequence() + " isRead:"
                    + messageBase.isRead()+":"+messageBase.getSequence());
            String tableName = "message" + sessionId;
            ensureMessageTable(resolver, sessionId, true);
            InnerProvider.insert(getTableUri(tableName), messageToContentValues(messageBase));
        } else {
            RCSAppContext.getInstance().getAidlManager().insertMessageDAO(sessionId, messageToContentValues(messageBase));
        }

    }

    /**
     * Converts every message and writes them in one bulkInsert call. An empty list returns before
     * ensureMessageTable, so no table is created for it. Outside local mode nothing is written.
     */
    public static void insertBatchMessage(ContentResolver resolver, String sessionId, List<MessageBase> messageBases) {
        if (InnerProvider.local_query()) {
            Trace.T(messageBases.size());
            if (messageBases.size() > 0) {
                String tableName = "message" + sessionId;
                ensureMessageTable(resolver, sessionId, true);
                ContentValues[] values = new ContentValues[messageBases.size()];
                for (int i = 0; i < messageBases.size(); i++) {
                    Trace.T2(sessionId + ":" + messageBases.get(i).getMessageId() + ":" + messageBases.get(i).getSequence() + " isRead:" + messageBases.get(i).isRead());
                    values[i] = messageToContentValues(messageBases.get(i));
                }
                InnerProvider.bulkInsert(getTableUri(tableName), values);
            }
        } else {
            Trace.T("error");
        }

    }

    /**
     * Clears a whole session. When SDKProfile's check is true, rows are kept and flagged
     * msg_delete=1; otherwise every row is deleted and the table itself stays. Readers that filter
     * msg_delete!=1 hide flagged rows, while getSessionMessage and getUnreadMessageCount do not
     * filter on it.
     */
    public static void delete(ContentResolver resolver, String sessionId) {
        if (InnerProvider.local_query()) {
            Trace.T(sessionId);
            String tableName = "message" + sessionId;
            if (!tableIsExist(resolver, tableName)) {
                return;
            }
            if (SDKProfile.isZhaoHang()) {
                ContentValues values = new ContentValues();
                values.put("msg_delete", 1);
                // Null selection and arguments apply the update to all rows of the table.
                InnerProvider.update(getTableUri(tableName), values, null, null);
            } else {
                InnerProvider.delete(getTableUri(tableName), null, null);
            }
        } else {
            RCSAppContext.getInstance().getAidlManager().MessageDAOdelete(sessionId);
        }
    }

    /**
     * Same profile-dependent choice as the session-wide delete, limited to the row with messageId;
     * outside local mode it forwards to the AIDL manager.
     */
    public static void delete(ContentResolver resolver, String sessionId, String messageId) {
        if (InnerProvider.local_query()) {
            Trace.T(sessionId + " " + messageId);
            String tableName = "message" + sessionId;
            if (!tableIsExist(resolver, tableName)) {
                return;
            }
            String where = "msg_id=?";
            String[] args = new String[]{messageId};
            if (SDKProfile.isZhaoHang()) {
                ContentValues values = new ContentValues();
                values.put("msg_delete", 1);
                InnerProvider.update(getTableUri(tableName), values, where, args);
            } else {
                InnerProvider.delete(getTableUri(tableName), where, args);
            }
        } else {
            Trace.T("error");
            RCSAppContext.getInstance().getAidlManager().deleteMessage(sessionId, messageId);
        }
    }


    /**
     * Always flags rather than removes, whatever the SDKProfile check says, and matches the value
     * against msg_sequence, not msg_local_sequence. Outside local mode it only traces.
     */
    public static void delete(ContentResolver resolver, String sessionId, long localSequence) {
        if (InnerProvider.local_query()) {
            Trace.T(sessionId + " " + localSequence);
            String tableName = "message" + sessionId;
            if (!tableIsExist(resolver, tableName)) {
                return;
            }
            String where = "msg_sequence=?";
            String[] args = new String[]{String.valueOf(localSequence)};
            ContentValues values = new ContentValues();
            values.put("msg_delete", 1);
            InnerProvider.update(getTableUri(tableName), values, where, args);
        } else {
            Trace.T("error");
        }
    }

    /**
     * Removes every status 4 row outright, whatever the SDKProfile check says; outside local mode
     * it forwards to the AIDL manager.
     */
    public static void deleteDraft(ContentResolver resolver, String sessionId) {
        if (InnerProvider.local_query()) {
            Trace.T(sessionId);
            String tableName = "message" + sessionId;
            if (!tableIsExist(resolver, tableName)) {
                return;
            }
            String where = "msg_status=?";
            String[] args = new String[]{String.valueOf(4)};
            InnerProvider.delete(getTableUri(tableName), where, args);
        } else {
            RCSAppContext.getInstance().getAidlManager().deleteDraft(sessionId);
        }
    }

    /**
     * Moves outgoing rows (msg_direction 0) still at msg_status 1 to status 2, except those whose
     * msg_sequence is in serverSequenceList. It has no local_query branch, runs the update through
     * the ContentResolver, and creates the table if missing. A null list does nothing.
     */
    public static void syncArrivedStatus(ContentResolver resolver, String sessionId, List<Long> serverSequenceList) {
        Trace.T(sessionId);
        String tableName;
        if (serverSequenceList != null) {
            tableName = "message" + sessionId;
            ensureMessageTable(resolver, sessionId, true);
            StringBuilder sbWhere = new StringBuilder();
            StringBuilder sbSeq = new StringBuilder();
            for (Long serverSequence : serverSequenceList) {
                // Builds a comma-separated list, then the trailing comma is dropped. Example: [3,
                // 7] gives "3,7" and the clause "msg_sequence not in (3,7) and msg_direction=0 and
                // msg_status=1".
                sbSeq.append(serverSequence.longValue()).append(",");
            }
            // With an empty list the not in part is left out, so every outgoing status 1 row moves
            // to 2.
            if (serverSequenceList.size() > 0) {
                sbSeq.delete(sbSeq.length() - 1, sbSeq.length());
                sbWhere.append("msg_sequence not in (");
                sbWhere.append(sbSeq.toString()).append(") and ");
            }
            sbWhere.append("msg_direction=0 and msg_status=1");
            ContentValues values = new ContentValues();
            values.put("msg_status", 2);
            resolver.update(getTableUri(tableName), values, sbWhere.toString(), null);
        }
    }

    /**
     * Marks every unread row as read with one raw UPDATE through ProviderExecSQL, whatever the
     * direction. An empty or null sessionId is ignored before any table lookup. Outside local mode
     * it forwards to the AIDL manager.
     */
    public static void read(ContentResolver resolver, String sessionId) {
        if (InnerProvider.local_query()) {
            Trace.T();
            if (!TextUtils.isEmpty(sessionId)) {
                if (tableIsExist(resolver, "message" + sessionId)) {
                    ensureMessageTable(resolver, sessionId, false);
                    // The table name is quoted with quoteIdentifier because it is placed in SQL
                    // text rather than in a URI.
                    String string = String.format("UPDATE %s SET msg_read=1 WHERE msg_read=0", quoteIdentifier("message" + sessionId));
                    ProviderExecSQL.execSQL(resolver, string);
                }
            }
        } else {
            RCSAppContext.getInstance().getAidlManager().readMessageDAO(sessionId);
        }
    }

    /**
     * Sets msg_read=1 on the row with messageId; outside local mode it forwards to the AIDL
     * manager.
     */
    public static void readMessage(ContentResolver resolver, String sessionId, String messageId) {
        if (InnerProvider.local_query()) {
            Trace.T(messageId + " isRead:" + 1);
            String tableName = "message" + sessionId;
            if (!tableIsExist(resolver, tableName)) {
                return;
            }
            ensureMessageTable(resolver, sessionId, false);
            String selecttionClause = "msg_id=?";
            String[] args = new String[]{messageId};
            ContentValues values = new ContentValues();
            values.put("msg_read", 1);
            InnerProvider.update(getTableUri(tableName), values, selecttionClause, args);
        } else {
            RCSAppContext.getInstance().getAidlManager().readMessage(sessionId, messageId);
        }
    }

    /**
     * Runs two raw UPDATEs: msg_status 5 becomes 3, and msg_file_status 2 becomes 1. Each
     * statement matches only its own source value, so their order does not matter. Former status 5
     * rows still match getSendFailedMessages, which selects 3 and 5.
     */
    public static void resetStatus(ContentResolver resolver, String sessionId) {
        if (InnerProvider.local_query()) {
            Trace.T(sessionId);
            String tableName = "message" + sessionId;
            if (!tableIsExist(resolver, tableName)) {
                FinLog.e(TAG, "no such table! tableName=" + tableName);
                return;
            }
            ensureMessageTable(resolver, sessionId, false);

            String sql = String.format("UPDATE %s SET msg_status=3 WHERE msg_status=5", quoteIdentifier(tableName));
            ProviderExecSQL.execSQL(resolver, sql);
            sql = String.format("UPDATE %s SET msg_file_status=1 WHERE msg_file_status=2", quoteIdentifier(tableName));
            ProviderExecSQL.execSQL(resolver, sql);
        } else {
            RCSAppContext.getInstance().getAidlManager().resetStatusMessageDAO(sessionId);
        }
    }

    /**
     * Rewrites every column messageToContentValues produces on the row with the same msg_id. It
     * returns the number of rows changed, which is 0 when the table is missing or no row matches.
     * msg_thumb_status is not in that map and keeps its value. Outside local mode the converted
     * row goes to the AIDL manager, which returns the count.
     */
    public static int update(ContentResolver resolver, MessageBase messageBase, String sessionId) {
        if (InnerProvider.local_query()) {
            Trace.T(sessionId + ":" + messageBase.getSequence() + ":" + messageBase.getMessageId() + " isRead:" + messageBase.isRead());
            String tableName = "message" + sessionId;
            if (!tableIsExist(resolver, tableName)) {
                return 0;
            }
            ensureMessageTable(resolver, sessionId, false);
            String selectionClause = "msg_id=?";
            final ContentValues values = messageToContentValues(messageBase);
            String[] args = new String[]{messageBase.getMessageId()};
            // 按msgId更新
            int c = InnerProvider.update(getTableUri(tableName), values, selectionClause, args);
            if (c > 0) {
                FinLog.d(TAG, "Update success! lineNum = " + String.valueOf(c));
            } else {
                FinLog.d(TAG, "Update failed! messageId = " + messageBase.getMessageId() + " / sessionId = " + sessionId);
            }
            return c;
        } else {
            ContentValues values = messageToContentValues(messageBase);
            return RCSAppContext.getInstance().getAidlManager().updateMessageDAO(values, sessionId);
        }
    }

    /**
     * Writes the given ContentValues as they are to the row whose msg_id they carry.
     * contentValuesToMessage serves only to read the id and the traced sequence, and it runs
     * before the local check, so the map must hold every key that method unboxes. Outside local
     * mode it returns 0 without writing.
     */
    public static int update(ContentValues message, String sessionId) {
        MessageBase messageBase = contentValuesToMessage(message);
        if (InnerProvider.local_query()) {
            Trace.T(sessionId + ":" + messageBase.getSequence() + " isRead:" + message.getAsInteger("msg_read"));
            String tableName = "message" + sessionId;
            if (!tableIsExist(null, tableName)) {
                return 0;
            }
            ensureMessageTable(null, sessionId, false);
            String selectionClause = "msg_id=?";
            String[] args = new String[]{messageBase.getMessageId()};
            int c = InnerProvider.update(getTableUri(tableName), message, selectionClause, args);
            if (c > 0) {
                FinLog.d(TAG, "Update success! lineNum = " + String.valueOf(c));
            } else {
                FinLog.d(TAG, "Update failed! messageId = " + messageBase.getMessageId() + " / sessionId = " + sessionId);
            }
            return c;
        } else {
            Trace.T("error");
            return 0;
        }
    }

    /**
     * Creates the concrete message object from msg_type through MessageFactory, then copies each
     * column in, turning integer flags into booleans with any non-zero value as true. Readers call
     * ensureMessageTable before this, so message_listen, message_at and message_atuserids are
     * present.
     */
    private static MessageBase cursorToMessage(Cursor cursor) {
        int type_column = cursor.getColumnIndex("msg_type");
        
        MessageBase msg = MessageFactory.createMessage(cursor.getInt(type_column));

        msg.setMessageId(cursor.getString(cursor.getColumnIndex("msg_id")));
        msg.setDirection(cursor.getInt(cursor.getColumnIndex("msg_direction")));
        msg.setType(cursor.getInt(type_column));

        String content = cursor.getString(cursor.getColumnIndex("msg_content"));
        // With Base64 storage on, a null msg_content leaves the content unset. Otherwise the
        // content is decoded into a String with the platform default charset, matching the
        // getBytes() call in messageToContentValues.
        if (useBase64Content) {
            if (content != null) {
                msg.setContent(new String(Base64.decode(content)));
            }
        } else {
            msg.setContent(cursor.getString(cursor.getColumnIndex("msg_content")));
        }

        msg.setFrom(cursor.getLong(cursor.getColumnIndex("msg_from")));
        msg.setTo(cursor.getLong(cursor.getColumnIndex("msg_to")));
        msg.setMsgStatus(cursor.getInt(cursor.getColumnIndex("msg_status")));
        msg.setFileStatus(cursor.getInt(cursor.getColumnIndex("msg_file_status")));
        msg.setDatetime(cursor.getLong(cursor.getColumnIndex("msg_datatime")));
        msg.setLocalDatetime(cursor.getLong(cursor.getColumnIndex("msg_local_datatime")));
        msg.setRead(cursor.getInt(cursor.getColumnIndex("msg_read")) != 0);
        msg.setSequence(cursor.getLong(cursor.getColumnIndex("msg_sequence")));
        msg.setLocalSequence(cursor.getLong(cursor.getColumnIndex("msg_local_sequence")));
        msg.setDelete(cursor.getInt(cursor.getColumnIndex("msg_delete")) != 0);
        msg.setTosByteArray(cursor.getBlob(cursor.getColumnIndex("msg_tos")));
        msg.setMultimedia(cursor.getBlob(cursor.getColumnIndex("msg_multimedia")));
        msg.setListen(cursor.getInt(cursor.getColumnIndex("message_listen")) != 0);
        msg.setAtMe(cursor.getInt(cursor.getColumnIndex("message_at")) != 0);
        msg.setAtUserIds(cursor.getString(cursor.getColumnIndex("message_atuserids")));
        return msg;
    }

    /**
     * Produces the ContentValues form of a row with the keys contentValuesToMessage reads. Flags
     * stay 0/1 integers, and Base64 content is decoded, so the map carries plain text.
     */
    private static ContentValues cursorToContentValues(Cursor cursor) {
        ContentValues msg = new ContentValues();

        msg.put("msg_type", cursor.getInt(cursor.getColumnIndex("msg_type")));
        msg.put("msg_id", cursor.getString(cursor.getColumnIndex("msg_id")));
        msg.put("msg_direction", cursor.getInt(cursor.getColumnIndex("msg_direction")));
        msg.put("msg_type", cursor.getInt(cursor.getColumnIndex("msg_type")));

        String content = cursor.getString(cursor.getColumnIndex("msg_content"));
        if (useBase64Content) {
            if (content != null) {
                msg.put("msg_content", new String(Base64.decode(content)));
            }
        } else {
            msg.put("msg_content", cursor.getString(cursor.getColumnIndex("msg_content")));
        }

        msg.put("msg_from", cursor.getLong(cursor.getColumnIndex("msg_from")));
        msg.put("msg_to", cursor.getLong(cursor.getColumnIndex("msg_to")));
        msg.put("msg_status", cursor.getInt(cursor.getColumnIndex("msg_status")));
        msg.put("msg_file_status", cursor.getInt(cursor.getColumnIndex("msg_file_status")));
        msg.put("msg_datatime", cursor.getLong(cursor.getColumnIndex("msg_datatime")));
        msg.put("msg_local_datatime", cursor.getLong(cursor.getColumnIndex("msg_local_datatime")));
        msg.put("msg_read", cursor.getInt(cursor.getColumnIndex("msg_read")));
        msg.put("msg_sequence", cursor.getLong(cursor.getColumnIndex("msg_sequence")));
        msg.put("msg_local_sequence", cursor.getLong(cursor.getColumnIndex("msg_local_sequence")));
        msg.put("msg_delete", cursor.getInt(cursor.getColumnIndex("msg_delete")));
        msg.put("msg_tos", cursor.getBlob(cursor.getColumnIndex("msg_tos")));
        msg.put("msg_multimedia", cursor.getBlob(cursor.getColumnIndex("msg_multimedia")));
        msg.put("message_listen", cursor.getInt(cursor.getColumnIndex("message_listen")));
        msg.put("message_at", cursor.getInt(cursor.getColumnIndex("message_at")));
        msg.put("message_atuserids", cursor.getString(cursor.getColumnIndex("message_atuserids")));
        return msg;
    }

    /**
     * Inverse of the cursor converters: booleans become 1 or 0, and content is Base64-encoded when
     * that flag is on. With encoding on and null content the msg_content key is left out, so an
     * update keeps the stored content.
     */
    private static ContentValues messageToContentValues(MessageBase message) {
        ContentValues values = new ContentValues();

        values.put("msg_id", message.getMessageId());
        values.put("msg_direction", message.getDirection());
        values.put("msg_type", message.getType());

        if (useBase64Content) {
            if (message.getContent() != null) {
                values.put("msg_content", Base64.encode(message.getContent().getBytes()));
            }
        } else {
            values.put("msg_content", message.getContent());
        }

        values.put("msg_from", message.getFrom());
        values.put("msg_to", message.getTo());
        values.put("msg_status", message.getMsgStatus());
        values.put("msg_file_status", message.getFileStatus());
        values.put("msg_datatime", message.getDateTime());
        values.put("msg_local_datatime", message.getLocalDatetime());
        values.put("msg_read", message.isRead() ? 1 : 0);
        values.put("msg_sequence", message.getSequence());
        values.put("msg_local_sequence", message.getLocalSequence());
        values.put("msg_delete", message.isDelete() ? 1 : 0);
        values.put("msg_tos", message.getTosByteArray());
        values.put("msg_multimedia", message.getMultimedia());
        values.put("message_listen", message.isListen() ? 1 : 0);
        values.put("message_at", message.isAtMe() ? 1 : 0);
        values.put("message_atuserids", message.getAtUserIds());

        return values;
    }

    /**
     * Rebuilds a message from a ContentValues row such as the AIDL manager returns; null input
     * returns null. Content is used as given, with no Base64 decoding, which matches
     * cursorToContentValues output. The == 1 comparisons unbox Integer values, so msg_read,
     * msg_delete, message_listen and message_at must be present.
     */
    private static MessageBase contentValuesToMessage(ContentValues values) {
        if (values == null) {
            return null;
        }
        MessageBase msg = MessageFactory.createMessage(values.getAsInteger("msg_type"));

        msg.setMessageId(values.getAsString("msg_id"));
        msg.setDirection(values.getAsInteger("msg_direction"));
        msg.setType(values.getAsInteger("msg_type"));

        msg.setContent(values.getAsString("msg_content"));

        msg.setFrom(values.getAsLong("msg_from"));
        msg.setTo(values.getAsLong("msg_to"));
        msg.setMsgStatus(values.getAsInteger("msg_status"));
        msg.setFileStatus(values.getAsInteger("msg_file_status"));
        msg.setDatetime(values.getAsLong("msg_datatime"));
        msg.setLocalDatetime(values.getAsLong("msg_local_datatime"));
        msg.setRead(values.getAsInteger("msg_read") == 1);
        msg.setSequence(values.getAsLong("msg_sequence"));
        msg.setLocalSequence(values.getAsLong("msg_local_sequence"));
        msg.setDelete(values.getAsInteger("msg_delete") == 1);
        msg.setTosByteArray(values.getAsByteArray("msg_tos"));
        msg.setMultimedia(values.getAsByteArray("msg_multimedia"));
        msg.setListen(values.getAsInteger("message_listen") == 1);
        msg.setAtMe(values.getAsInteger("message_at") == 1);
        msg.setAtUserIds(values.getAsString("message_atuserids"));
        return msg;
    }

    /**
     * Wraps the name in double quotes and doubles any embedded quote to form an SQLite identifier
     * for the raw SQL paths. a"b becomes "a""b", and message42 becomes "message42".
     */
    private static String quoteIdentifier(String name) {
        return "\"" + name.replace("\"", "\"\"") + "\"";
    }

    /**
     * Looks the name up in the Sqlite_master catalogue through InnerProvider, matching type table
     * and the exact name. A null name, a null cursor, zero rows or any exception all give false,
     * so callers treat an unreachable database like a missing table.
     */
    private static boolean tableIsExist(ContentResolver resolver, String tableName) {
        if (tableName == null) {
            return false;
        }
        boolean result = false;

        Cursor cursor = null;
        try {
            String selection = "type ='table' and name =? ";
            String[] args = new String[]{tableName};
            cursor = InnerProvider.query(getTableUri("Sqlite_master"), null, selection, args, null);
            if (cursor != null && cursor.getCount() > 0) {
                result = true;
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (null != cursor) {
                cursor.close();
            }
        }
        return result;
    }

    /**
     * Sets msg_read=1 only on unread rows with msg_direction 1, unlike read, which covers both
     * directions; outside local mode it forwards to the AIDL manager.
     */
    public static void updateMessageReadStatus(ContentResolver resolver, String sessionId) {
        if (InnerProvider.local_query()) {
            Trace.T(sessionId + " isRead: " + 1);
            String tableName = "message" + sessionId;
            if (!tableIsExist(resolver, tableName)) {
                return;
            }
            ensureMessageTable(resolver, sessionId, false);
            String selecttionClause = "msg_direction=1 and msg_read=0";
            ContentValues values = new ContentValues();
            values.put("msg_read", 1);
            InnerProvider.update(getTableUri(tableName), values, selecttionClause, null);
        } else {
            RCSAppContext.getInstance().getAidlManager().updateMessageReadStatusMessageDAO(sessionId);
        }
    }

    /**
     * 音频消息改为已收听状态
     */
    public static void updateMessageListenStatus(ContentResolver resolver, String sessionId, String messageId) {
        // Sets message_listen=1 on the row with messageId; outside local mode it only traces.
        if (InnerProvider.local_query()) {
            Trace.T();
            String tableName = "message" + sessionId;
            if (!tableIsExist(resolver, tableName)) {
                return;
            }
            ensureMessageTable(resolver, sessionId, false);
            ContentValues values = new ContentValues();
            values.put("message_listen", 1);
            String selectionClause = "msg_id=?";
            String[] args = new String[]{messageId};
            InnerProvider.update(getTableUri(tableName), values, selectionClause, args);
        } else {
            Trace.T("error");
        }
    }

    // Creates the session's message table if asked to and it is missing; otherwise adds columns introduced later
    private static void ensureMessageTable(ContentResolver resolver, String sessionId, boolean checkTable) {
        // Callers pass checkTable true only on write paths: both insert methods,
        // insertBatchMessage and syncArrivedStatus. Read paths pass false after their own
        // tableIsExist check.
        String tableName = "message" + sessionId;
        if (checkTable) {
            if (!tableIsExist(resolver, tableName)) {
                // The created schema already holds the three later columns, the two integer ones
                // defaulting to 0, so a new table needs no upgrade. IF NOT EXISTS makes the
                // statement a no-op if the table appeared after the check.
                String sql = String.format("CREATE TABLE IF NOT EXISTS %s (" +
                        "msg_id TEXT," +
                        "msg_direction INTEGER," +
                        "msg_content TEXT," +
                        "msg_type INTEGER," +
                        "msg_from INT64," +
                        "msg_to INT64," +
                        "msg_datatime INT64," +
                        "msg_local_datatime INT64," +
                        "msg_thumb_status INTEGER," +
                        "msg_status INTEGER," +
                        "msg_file_status INTEGER," +
                        "msg_read INTEGER," +
                        "msg_sequence INT64," +
                        "msg_local_sequence INT64," +
                        "msg_delete INTEGER," +
                        "msg_tos BLOB," +
                        "msg_multimedia BLOB," +
                        "message_listen INTEGER DEFAULT 0," +
                        "message_at INTEGER DEFAULT 0," +
                        "message_atuserids TEXT);", quoteIdentifier(tableName));
                ProviderExecSQL.execSQL(resolver, sql);
            } else {
                // An existing table gets each missing later column added separately:
                // message_listen and message_at as integers with 0, and message_atuserids as text.
                if(!ProviderExecSQL.columnIsExist(resolver, tableName, "message_listen")){
                    ProviderExecSQL.addIntColumInTable(resolver, tableName, "message_listen", 0);
                }
                if(!ProviderExecSQL.columnIsExist(resolver, tableName, "message_at")){
                    ProviderExecSQL.addIntColumInTable(resolver, tableName, "message_at", 0);
                }
                if(!ProviderExecSQL.columnIsExist(resolver, tableName, "message_atuserids")){
                    ProviderExecSQL.addTextColumInTable(resolver, tableName, "message_atuserids");
                }
            }
        } else {
            // With checkTable false the table is taken to exist, so this branch only adds the same
            // three missing columns.
            if(!ProviderExecSQL.columnIsExist(resolver, tableName, "message_listen")){
                ProviderExecSQL.addIntColumInTable(resolver, tableName, "message_listen", 0);
            }
            if(!ProviderExecSQL.columnIsExist(resolver, tableName, "message_at")){
                ProviderExecSQL.addIntColumInTable(resolver, tableName, "message_at", 0);
            }
            if(!ProviderExecSQL.columnIsExist(resolver, tableName, "message_atuserids")){
                ProviderExecSQL.addTextColumInTable(resolver, tableName, "message_atuserids");
            }
        }
    }

    /**
     * Returns outgoing rows (msg_direction 0) with msg_status 5 or 3, in provider order since no
     * sort is given; outside local mode it returns null.
     */
    public static List<MessageBase> getSendFailedMessages(ContentResolver resolver, String sessionId) {
        if (InnerProvider.local_query()) {
            Trace.T();
            List<MessageBase> messages = new ArrayList<MessageBase>();
            String tableName = "message" + sessionId;
            if (!tableIsExist(resolver, tableName)) {
                return messages;
            }
            ensureMessageTable(resolver, sessionId, false);
            String selectionClause = "msg_direction=0 and (msg_status=5 or msg_status=3)";
            Cursor cursor = null;
            try {
                cursor = InnerProvider.query(getTableUri(tableName), null, selectionClause, null, null);
                if (cursor != null) {
                    while (cursor.moveToNext()) {
                        messages.add(cursorToMessage(cursor));
                    }
                }
            } catch (Exception e) {
                FinLog.e(TAG, "getSessionMessage->");
                e.printStackTrace();
            } finally {
                if (cursor != null) {
                    cursor.close();
                }
            }
            return messages;
        } else {
            Trace.T("error");
            return null;
        }
    }

    /**
     * Flags the row with the given id as msg_delete=1, whatever the SDKProfile check says.
     * messageIds is bound as one value, so it matches a single msg_id. Outside local mode it
     * forwards to the AIDL manager.
     */
    public static void deleteJustChangeIsDelete(ContentResolver resolver, String sessionId, String messageIds) {
        if (InnerProvider.local_query()) {
            String tableName = "message" + sessionId;
            if (!tableIsExist(resolver, tableName)) {
                return;
            }
            String where = "msg_id=?";
            String[] args = new String[]{String.valueOf(messageIds)};
            ContentValues values = new ContentValues();
            values.put("msg_delete", 1);
            InnerProvider.update(getTableUri(tableName), values, where, args);
        } else {
            Trace.T("error");
            RCSAppContext.getInstance().getAidlManager().deleteJustChangeIsDelete(sessionId, messageIds);
        }
    }

    /**
     * Reads every non-status-4, unflagged row in ascending msg_datatime and prepends each, so the
     * list comes back newest first: times 1, 2, 3 give [3, 2, 1]. Outside local mode it returns
     * null.
     */
    public static List<ContentValues> getSessionMessageContents(String sessionId) {
        if (InnerProvider.local_query()) {
            Trace.T();
            List<ContentValues> messages = new ArrayList<ContentValues>();
            String tableName = "message" + sessionId;
            if (!tableIsExist(null, tableName)) {
                Trace.T();
                return messages;
            }
            ensureMessageTable(null, sessionId, false);
            String sortOrder = "msg_datatime ASC";
            String selectionClause = "msg_status!=? and msg_delete !=1 ";
            String[] args = new String[]{String.valueOf(4)};
            Cursor cursor = null;
            try {
                cursor = InnerProvider.query(getTableUri(tableName), null, selectionClause, args, sortOrder);
                if (cursor != null) {
                    while (cursor.moveToNext()) {
                        messages.add(0, cursorToContentValues(cursor));
                    }
                }
            } catch (Exception e) {
                FinLog.e(TAG, "getSessionMessage->");
                e.printStackTrace();
            } finally {
                if (cursor != null) {
                    cursor.close();
                }
            }
            Trace.T(messages.size());
            return messages;
        } else {
            Trace.T("error");
            return null;
        }
    }

    /**
     * Same selection as the one-argument getSessionMessageContents, but rows are appended, so the
     * list is oldest first; the local path queries through the given ContentResolver. Outside
     * local mode the AIDL manager's array is converted, and null gives an empty list.
     */
    public static List<MessageBase> getAllSessionMessage(ContentResolver resolver, String sessionId) {
        Trace.T();
        if (InnerProvider.local_query()) {
            List<MessageBase> messages = new ArrayList<MessageBase>();
            String tableName = "message" + sessionId;
            if (!tableIsExist(resolver, tableName)) {
                Trace.T();
                return messages;
            }
            ensureMessageTable(resolver, sessionId, false);
            String sortOrder = "msg_datatime ASC";
            String selectionClause = "msg_status!=? and msg_delete !=1 ";
            String[] args = new String[]{String.valueOf(4)};
            Cursor cursor = null;
            try {
                cursor = resolver.query(getTableUri(tableName), null, selectionClause, args, sortOrder);
                if (cursor != null) {
                    while (cursor.moveToNext()) {
                        messages.add(cursorToMessage(cursor));
                    }
                }
            } catch (Exception e) {
                FinLog.e(TAG, "getSessionMessage->");
                e.printStackTrace();
            } finally {
                if (cursor != null) {
                    cursor.close();
                }
            }
            Trace.T(messages.size());
            return messages;
        } else {
            ContentValues[] messages = RCSAppContext.getInstance().getAidlManager().getAllSessionMessage(sessionId);
            List<MessageBase> messageBases = new ArrayList<MessageBase>();
            if (messages != null) {
                for (int i = 0; i < messages.length; i++) {
                    messageBases.add(contentValuesToMessage(messages[i]));
                }
            }
            return messageBases;
        }
    }

    /**
     * Returns the newest count unflagged, non-status-4 rows, newest first. The limit rides in the
     * sort-order argument, so a count of 5 sends "msg_datatime DESC limit 5". Outside local mode
     * the AIDL manager's array is converted.
     */
    public static List<MessageBase> getSessionMessageByCount(ContentResolver resolver, String sessionId, int count) {
        Trace.T();
        if (InnerProvider.local_query()) {
            List<MessageBase> messages = new ArrayList<MessageBase>();
            String tableName = "message" + sessionId;
            if (!tableIsExist(resolver, tableName)) {
                Trace.T();
                return messages;
            }
            ensureMessageTable(resolver, sessionId, false);
            String limit = "msg_datatime DESC limit " + count;
            String selectionClause = "msg_status!=? and msg_delete !=1 ";
            String[] args = new String[]{String.valueOf(4)};
            Cursor cursor = null;
            try {
                cursor = resolver.query(getTableUri(tableName), null, selectionClause, args, limit);
                if (cursor != null) {
                    while (cursor.moveToNext()) {
                        messages.add(cursorToMessage(cursor));
                    }
                }
            } catch (Exception e) {
                FinLog.e(TAG, "getSessionMessage->");
                e.printStackTrace();
            } finally {
                if (cursor != null) {
                    cursor.close();
                }
            }
            Trace.T(messages.size());
            return messages;
        } else {
            ContentValues[] messages =  RCSAppContext.getInstance().getAidlManager().getSessionMessageByCount(sessionId, count);
            List<MessageBase> messageBases = new ArrayList<MessageBase>();
            if (messages != null) {
                for (int i = 0; i < messages.length; i++) {
                    messageBases.add(contentValuesToMessage(messages[i]));
                }
            }
            return messageBases;
        }
    }

    /**
     * Same newest-count query through InnerProvider, but each row is prepended, so the page is
     * oldest first. With times 1 to 4 and count 2, the query yields 4 then 3 and the list becomes
     * [3, 4]. Outside local mode it returns null.
     */
    public static List<ContentValues> getSessionMessageContents(String sessionId, int count) {
        if (InnerProvider.local_query()) {
            Trace.T();
            List<ContentValues> messages = new ArrayList<ContentValues>();
            String tableName = "message" + sessionId;
            if (!tableIsExist(null, tableName)) {
                Trace.T();
                return messages;
            }
            ensureMessageTable(null, sessionId, false);
            String limit = "msg_datatime DESC limit " + count;
            String selectionClause = "msg_status!=? and msg_delete !=1 ";
            String[] args = new String[]{String.valueOf(4)};
            Cursor cursor = null;
            try {
                cursor = InnerProvider.query(getTableUri(tableName), null, selectionClause, args, limit);
                if (cursor != null) {
                    while (cursor.moveToNext()) {
                        messages.add(0, cursorToContentValues(cursor));
                    }
                }
            } catch (Exception e) {
                FinLog.e(TAG, "getSessionMessage->");
                e.printStackTrace();
            } finally {
                if (cursor != null) {
                    cursor.close();
                }
            }
            Trace.T(messages.size());
            return messages;
        } else {
            Trace.T("error");
            return null;
        }
    }
}
