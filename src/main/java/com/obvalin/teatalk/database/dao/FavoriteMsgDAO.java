/*
 * Reads and writes the favorite_msg table, where each row has a numeric key, a msg_id string, an
 * insert_time, a message_value blob and a sync_server status code. Each public method branches on
 * InnerProvider.local_query(). When it returns true, the method works on
 * FavoriteMsgTable.CONTENT_URI through InnerProvider. Otherwise it forwards to the manager from
 * RCSAppContext.getInstance().getAidlManager(), or it logs and returns null, false or nothing.
 * Rows become FavoriteMsgInfo through fromCursor, which lets FavoriteMsgFactory parse the blob, or
 * through fromCursorRaw, which keeps it in info.blob; batch changes bind one compiled statement
 * per element inside an InnerProvider.IFastInsert callback.
 */
package com.obvalin.teatalk.database.dao;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.database.Cursor;

import com.dalnetix.cinclientsocial.entity.ClientFavoriteMsgInfo;
import com.obvalin.enterprise.addin.log.Trace;
import com.obvalin.teatalk.application.RCSAppContext;
import com.obvalin.teatalk.database.table.FavoriteMsgTable;
import com.obvalin.teatalk.model.FavoriteMsgFactory;
import com.obvalin.teatalk.model.FavoriteMsgInfo;
import com.obvalin.teatalkavsdk.content.InnerProvider;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import android.database.sqlite.SQLiteStatement;

public class FavoriteMsgDAO
{
    public static String Tag = "FavoriteMsgDAO";

    public FavoriteMsgDAO()
    {
    }

    /**
     * On the local path this returns every row whose sync_server is not 3, newest insert_time
     * first, each parsed by fromCursor with current_number. A null cursor gives an empty list
     * rather than null. On the other path the list comes straight from
     * getListNoParseFavoriteMsgDAO on the manager.
     */
    public static List<FavoriteMsgInfo> getList(ContentResolver cr, long current_number)
    {
        if (InnerProvider.local_query())
        {
            String selection = "sync_server!=3";
            String sortOrder = "insert_time DESC";
            List<FavoriteMsgInfo> ltmp = new ArrayList<FavoriteMsgInfo>();
            Cursor mCursor = InnerProvider.query(FavoriteMsgTable.CONTENT_URI, null, selection, null, sortOrder);
            if (mCursor != null)
            {
                while (mCursor.moveToNext())
                {
                    FavoriteMsgInfo info = fromCursor(mCursor, current_number);
                    ltmp.add(info);
                    Trace.T(
                            "get favorite: " + info.messageId + " " + info.key + " ");
                }
                mCursor.close();
            }
            Trace.T(ltmp.size());
            return ltmp;
        }
        else
        {
            return  RCSAppContext.getInstance().getAidlManager().getListNoParseFavoriteMsgDAO(current_number);
        }
    }

    /**
     * Only the non-local branch does work here: it passes the offset and page size to the manager.
     * When local_query() is true it logs and returns null; getListNoParse with the same arguments
     * builds the matching local page.
     */
    public static List<FavoriteMsgInfo> getList(ContentResolver cr, long current_number, int timeMsgOffsetMark, int pageSize)
    {
        if (InnerProvider.local_query())
        {
            Trace.T("error");
            return null;
        }
        else
        {
            return RCSAppContext.getInstance().getAidlManager()
                    .getListNoParseFavoriteMsgDAO(current_number, timeMsgOffsetMark, pageSize);
        }
    }

    /**
     * Same filter and order as getList, but rows go through fromCursorRaw, so each info carries
     * the stored message_value unparsed in its blob field. Returns null when local_query() is
     * false.
     */
    public static List<FavoriteMsgInfo> getListNoParse(long current_number)
    {
        if (InnerProvider.local_query())
        {
            String selection = "sync_server!=3";
            String sortOrder = "insert_time DESC";
            List<FavoriteMsgInfo> ltmp = new ArrayList<FavoriteMsgInfo>();
            Cursor mCursor = InnerProvider.query(FavoriteMsgTable.CONTENT_URI, null, selection, null, sortOrder);
            if (mCursor != null)
            {
                while (mCursor.moveToNext())
                {
                    FavoriteMsgInfo info = fromCursorRaw(mCursor, current_number);
                    Trace.T(
                            "get favorite: " + info.messageId + " " + info.key + " ");
                    ltmp.add(info);
                }
                mCursor.close();
            }
            Trace.T(ltmp.size());
            return ltmp;
        }
        else
        {
            Trace.T("error");
            return null;
        }
    }

    public static List<FavoriteMsgInfo> getListNoParse(long current_number, int timeMsgOffsetMark, int pageSize)
    {
        if (InnerProvider.local_query())
        {
            List<FavoriteMsgInfo> ltmp = new ArrayList<FavoriteMsgInfo>();

            // The page is cut by LIMIT pageSize OFFSET timeMsgOffsetMark. For example, pageSize 20
            // and offset 40 skip the 40 newest rows and return rows 41 to 60. An offset past the
            // row count yields an empty list.
            StringBuffer sb = new StringBuffer("SELECT * FROM favorite_msg WHERE sync_server!=3 ORDER BY insert_time DESC LIMIT ");
            sb.append(pageSize).append(" OFFSET ").append(timeMsgOffsetMark);

            Cursor mCursor = InnerProvider.rawQuery(FavoriteMsgTable.CONTENT_URI, sb.toString());
            if (mCursor != null)
            {
                while (mCursor.moveToNext())
                {
                    FavoriteMsgInfo info = fromCursorRaw(mCursor, current_number);
                    Trace.T(
                            "get favorite: " + info.messageId + " " + info.key + " ");
                    ltmp.add(info);
                }
                mCursor.close();
            }
            Trace.T(ltmp.size());
            return ltmp;
        }
        else
        {
            Trace.T("error");
            return null;
        }
    }

    /**
     * Collects the key column of every row whose sync_server is not 3, each value read with
     * getLong.
     */
    public static List<Long> getKeyList(ContentResolver cr)
    {
        if (InnerProvider.local_query())
        {
            String selection = "sync_server!=3";
            List<Long> ltmp = new ArrayList<Long>();
            Cursor mCursor = InnerProvider.query(FavoriteMsgTable.CONTENT_URI, null, selection, null, null);
            if (mCursor != null)
            {
                while (mCursor.moveToNext())
                {
                    ltmp.add(mCursor.getLong(mCursor.getColumnIndex("key")));
                }
                mCursor.close();
            }
            Trace.T(ltmp);
            return ltmp;
        }
        else
        {
            Trace.T("error");
            return null;
        }
    }

    /**
     * Maps key to parsed info over every row with no sync_server filter, so rows with sync_server
     * 3 are included. When several rows share a key, the row read last replaces the earlier ones,
     * so all rows stored with key 0 collapse into a single entry.
     */
    public static HashMap<Long, FavoriteMsgInfo> getHash(ContentResolver cr, long current_number)
    {
        if (InnerProvider.local_query())
        {
            HashMap<Long, FavoriteMsgInfo> hashInfo = new HashMap<Long, FavoriteMsgInfo>();
            Cursor mCursor = InnerProvider.query(FavoriteMsgTable.CONTENT_URI, null, null, null, null);
            if (mCursor != null)
            {
                while (mCursor.moveToNext())
                {
                    FavoriteMsgInfo info = fromCursor(mCursor, current_number);
                    hashInfo.put(info.key, info);
                }
                mCursor.close();
            }
            Trace.T(hashInfo.size());
            return hashInfo;
        }
        else
        {
            Trace.T("error");
            return null;
        }
    }

    /**
     * Matches rows by key and parses only the first one the cursor returns; any further rows with
     * that key are ignored. Null comes back when nothing matches or local_query() is false.
     */
    public static FavoriteMsgInfo get(ContentResolver cr, long key, long current_number)
    {
        if (InnerProvider.local_query())
        {
            FavoriteMsgInfo fmInfo = null;
            String selection = "key=?";
            String[] selectionArgs = new String[]
                { String.valueOf(key) };
            Cursor mCursor = InnerProvider.query(FavoriteMsgTable.CONTENT_URI, null, selection, selectionArgs, null);
            if (mCursor != null)
            {
                if (mCursor.moveToNext())
                {
                    fmInfo = fromCursor(mCursor, current_number);
                }
                mCursor.close();
            }
            Trace.T(key + " " + (fmInfo == null ? "null" : fmInfo.messageId));
            return fmInfo;
        }
        else
        {
            Trace.T("error");
            return null;
        }
    }

    /**
     * Returns true as soon as one row has this msg_id, and closes the cursor on both the found and
     * not-found paths. The non-local branch always answers false after logging.
     */
    public static boolean isExist(ContentResolver cr, String msgId)
    {
        if (InnerProvider.local_query())
        {
            String selection = "msg_id=?";
            String[] selectionArgs = new String[]
                { msgId };
            Cursor mCursor = InnerProvider.query(FavoriteMsgTable.CONTENT_URI, null, selection, selectionArgs, null);
            if (mCursor != null)
            {
                if (mCursor.moveToNext())
                {
                    mCursor.close();
                    Trace.T(msgId + " " + true);
                    return true;
                }
                mCursor.close();
            }
            Trace.T(msgId + " " + false);
            return false;
        }
        else
        {
            Trace.T("error");
            return false;
        }
    }

    /**
     * Locally, the first row with this msg_id is parsed with fromCursor, giving null when there is
     * none. The non-local branch hands msgId and current_number to getWithBlob on the manager.
     */
    public static FavoriteMsgInfo get(ContentResolver cr, String msgId, long current_number)
    {
        if (InnerProvider.local_query())
        {
            FavoriteMsgInfo fmInfo = null;
            String selection = "msg_id=?";
            String[] selectionArgs = new String[]
                { msgId };
            Cursor mCursor = InnerProvider.query(FavoriteMsgTable.CONTENT_URI, null, selection, selectionArgs, null);
            if (mCursor != null)
            {
                if (mCursor.moveToNext())
                {
                    fmInfo = fromCursor(mCursor, current_number);
                    Trace.T("get favorite suc " + msgId + " " + fmInfo.key);
                }
                else
                {
                    Trace.T("get favorite failed " + msgId);
                }
                mCursor.close();
            }
            return fmInfo;
        }
        else
        {
            return RCSAppContext.getInstance().getAidlManager().getWithBlob(msgId, current_number);
        }
    }

    /**
     * Collects rows whose sync_server is 3 or 2; the list queries exclude code 3, while deleteRep
     * and fastRemoveRep target code 2. The loop condition tests the cursor for null on every pass,
     * so a null cursor simply yields an empty list.
     */
    public static List<FavoriteMsgInfo> getSyncToServer(long current_number)
    {
        if (!InnerProvider.local_query())
        {
            Trace.T("error");
            return null;
        }
        List<FavoriteMsgInfo> infoList = new ArrayList<FavoriteMsgInfo>();

        String sql = "SELECT * FROM favorite_msg WHERE sync_server = 3 OR sync_server = 2";
        Cursor mCursor = InnerProvider.rawQuery(FavoriteMsgTable.CONTENT_URI, sql);

        while (mCursor != null && mCursor.moveToNext())
        {
            FavoriteMsgInfo info = fromCursor(mCursor, current_number);
            infoList.add(info);
        }

        if (mCursor != null)
        {
            mCursor.close();
        }
        Trace.T(infoList.size());
        return infoList;
    }

    /**
     * Same lookup as get by msg_id, but through fromCursorRaw, so the info holds the raw
     * message_value in info.blob. Returns null when local_query() is false.
     */
    public static FavoriteMsgInfo getWithBlob(ContentResolver cr, String msgId, long current_number)
    {
        if (InnerProvider.local_query())
        {
            FavoriteMsgInfo fmInfo = null;
            String selection = "msg_id=?";
            String[] selectionArgs = new String[]
                { msgId };

            Cursor mCursor = InnerProvider.query(FavoriteMsgTable.CONTENT_URI, null, selection, selectionArgs, null);
            if (mCursor != null)
            {
                if (mCursor.moveToNext())
                {
                    fmInfo = fromCursorRaw(mCursor, current_number);
                    Trace.T("get favorite suc " + msgId + " " + fmInfo.key);
                }
                else
                {
                    Trace.T("get favorite failed " + msgId);
                }
                mCursor.close();
            }
            return fmInfo;
        }
        else
        {
            Trace.T("error");
            return null;
        }
    }

    /**
     * Rewrites the row matched by info.key. The blob comes from
     * info.getValueBytes(current_number), and the status comes from the sync_server argument, not
     * from info.status. Because toContentValues drops a null msgId, a zero dateTime and null
     * bytes, those columns keep their stored values.
     */
    public static void update(ContentResolver cr, FavoriteMsgInfo info, int sync_server, long current_number)
    {
        Trace.T(
                "favorite " + info.key + " " + info.messageId + " " + sync_server + " tm: " + info.dateTime);

        if (InnerProvider.local_query())
        {
            ContentValues cv = toContentValues(info.messageId, info.key, info.dateTime, info.getValueBytes(current_number),
                    sync_server);
            String selection = "key=?";
            String[] selectionArgs = new String[]
                { String.valueOf(info.key) };
            InnerProvider.update(FavoriteMsgTable.CONTENT_URI, cv, selection, selectionArgs);
        }
        else
        {
            Trace.T("error");
        }
    }

    /**
     * Runs one UPDATE per index of clientInfos, pairing clientInfos.get(i) with infos.get(i), so
     * infos must be at least as long as clientInfos or get throws IndexOutOfBoundsException. The
     * message id comes from infos, while key, time and blob come from the client entry, and every
     * row gets the same syncServer.
     */
    public static void fastUpdate(final List<ClientFavoriteMsgInfo> clientInfos, final List<FavoriteMsgInfo> infos,
            final int syncServer)
    {
        if (!InnerProvider.local_query())
        {
            return;
        }
        // The WHERE clause finds a row by either its msg_id or its key, so a row is updated
        // whichever of the two it already stores; parameters 6 and 7 repeat the message id and key
        // bound in 1 and 2.
        String sql = "UPDATE favorite_msg SET msg_id=?, key=?, insert_time=?, message_value=?, sync_server=?  WHERE msg_id=? OR key=? ";
        InnerProvider.fastInsert(FavoriteMsgTable.CONTENT_URI, sql, new InnerProvider.IFastInsert()
        {
            @Override
            public void onBind(SQLiteStatement ss)
            {
                for (int i=0; i < clientInfos.size(); i++)
                {
                    ClientFavoriteMsgInfo favoriteMsgInfo = clientInfos.get(i);
                    FavoriteMsgInfo info = infos.get(i);
                    Trace.T(favoriteMsgInfo.key + " " + syncServer + " " + info.messageId);
                    ss.bindString(1, info.messageId);
                    ss.bindLong(2, favoriteMsgInfo.key);
                    ss.bindLong(3, favoriteMsgInfo.dateTime);
                    ss.bindBlob(4, favoriteMsgInfo.messageBytes);
                    ss.bindLong(5, syncServer);

                    ss.bindString(6, info.messageId);
                    ss.bindLong(7, favoriteMsgInfo.key);
                    ss.execute();
                    // After execute has run the update for this pair, clearBindings resets all
                    // seven parameters before the next index binds its own values.
                    ss.clearBindings();
                    Trace.T("fastUpdate " + info.messageId + " " + info.key);
                }
            }
            });
    }

    // 删除 [key=0,sync_server=2] 的重复收藏记录
    public static void fastRemoveRep(final List<FavoriteMsgInfo> infos)
    {
        if (!InnerProvider.local_query())
        {
            return;
        }
        // sync_server is bound to 2 for every element, so each execute removes only the rows of
        // that msg_id that still have key 0 and code 2. Rows of the same message that already hold
        // a nonzero key are kept.
        String sql = "DELETE FROM favorite_msg WHERE msg_id=? AND key=0 AND sync_server=? ";

        InnerProvider.fastInsert(FavoriteMsgTable.CONTENT_URI, sql, new InnerProvider.IFastInsert()
        {
            @Override
            public void onBind(SQLiteStatement ss)
            {
                for (int i = 0; i < infos.size(); i++)
                {
                    FavoriteMsgInfo info = infos.get(i);
                    ss.bindString(1, info.messageId);
                    ss.bindLong(2, 2L);
                    ss.execute();
                    ss.clearBindings();
                    Trace.T("fastRemoveRep " + info.messageId);
                }
            }
        });
    }

    /**
     * Same as update but matched on msg_id, so every row sharing that message id is overwritten,
     * with its key column set to info.key.
     */
    public static void updateByMsgId(ContentResolver cr, FavoriteMsgInfo info, int sync_server, long current_number)
    {
        Trace.T(
                "favorite " + info.key + " " + info.messageId + " " + sync_server + " tm: " + info.dateTime);

        if (InnerProvider.local_query())
        {
            ContentValues cv = toContentValues(info.messageId, info.key, info.dateTime, info.getValueBytes(current_number),
                    sync_server);
            String selection = "msg_id=?";
            String[] selectionArgs = new String[]
                { info.messageId };
            InnerProvider.update(FavoriteMsgTable.CONTENT_URI, cv, selection, selectionArgs);
        }
        else
        {
            Trace.T("error");
        }
    }

    /**
     * Writes only msg_id, key and sync_server. Passing time 0 and a null value makes
     * toContentValues omit insert_time and message_value, so both stay as stored. Returns true
     * when InnerProvider.update reports at least one changed row, and false when none matched or
     * local_query() is false.
     */
    public static boolean updateByMsgId(String msgId, long key, int sync_server)
    {
        Trace.T(msgId + " " + key + " " + sync_server);

        if (!InnerProvider.local_query())
        {
            return false;
        }

        ContentValues cv = toContentValues(msgId, key, 0, null, sync_server);
        String selection = "msg_id=?";
        String[] selectionArgs = new String[]
            { msgId };
        return InnerProvider.update(FavoriteMsgTable.CONTENT_URI, cv, selection, selectionArgs) > 0;
    }

    /**
     * Locally this changes only the sync_server column of rows with this msg_id. Otherwise it
     * forwards msgId and status to updateStatusFavoriteMsgDAO on the manager.
     */
    public static void updateStatus(ContentResolver cr, String msgId, int status)
    {
        Trace.T(
                "favorite " + msgId + " " + status);

        if (!InnerProvider.local_query())
        {
            RCSAppContext.getInstance().getAidlManager().updateStatusFavoriteMsgDAO(msgId, status);
        }
        else
        {
            ContentValues cv = new ContentValues();
            cv.put("sync_server", status);
            String selection = "msg_id=?";
            String[] selectionArgs = new String[]
                { String.valueOf(msgId) };
            InnerProvider.update(FavoriteMsgTable.CONTENT_URI, cv, selection, selectionArgs);
        }
    }

    public static void insert(ContentResolver cr, FavoriteMsgInfo info, long current_number)
    {
        // The values are built before the branch, so the local insert and insertFavoriteMsgDAO on
        // the manager receive the same ContentValues; info.status becomes the sync_server column.
        ContentValues cv = toContentValues(info.messageId, info.key, info.dateTime, info.getValueBytes(current_number),
                info.status);
        Trace.T(
                "favorite " + info.key + " " + info.messageId + " " + info.key + " tm: " + info.dateTime);

        if (InnerProvider.local_query())
        {
            InnerProvider.insert(FavoriteMsgTable.CONTENT_URI, cv);
        }
        else
        {
            RCSAppContext.getInstance().getAidlManager().insertFavoriteMsgDAO(cv);
        }
    }

    public static void insert(ContentValues cv)
    {
        if (InnerProvider.local_query())
        {
            InnerProvider.insert(FavoriteMsgTable.CONTENT_URI, cv);
        }
        else
        {
            Trace.T("error");
        }
    }

    /**
     * Creates one row per id holding only key and sync_server, all in a single bulkInsert. Such
     * rows have a null message_value, which is what getUninitedMsg selects. An empty list yields
     * an empty array.
     */
    public static void insertIds(ContentResolver cr, List<Long> ids, int sync_type)
    {
        Trace.T(
                ids);

        if (InnerProvider.local_query())
        {
            ContentValues[] cvs = new ContentValues[ids.size()];
            for (int i = 0, len = ids.size(); i < len; i++)
            {
                cvs[i] = new ContentValues();
                cvs[i].put("key", ids.get(i));
                cvs[i].put("sync_server", sync_type);
            }
            InnerProvider.bulkInsert(FavoriteMsgTable.CONTENT_URI, cvs);
        }
        else
        {
            Trace.T("error");
        }
    }

    /**
     * Removes every row with this key, which may be more than one since key is matched by
     * equality.
     */
    public static void delete(ContentResolver cr, long key)
    {
        Trace.T(
                "delete favorite " + key);
        if (InnerProvider.local_query())
        {
            String selection = "key=?";
            String[] selectionArgs = new String[]
                { String.valueOf(key) };
            InnerProvider.delete(FavoriteMsgTable.CONTENT_URI, selection, selectionArgs);
        }
        else
        {
            Trace.T("error");
        }
    }

    /**
     * Locally this removes every row with this msg_id; otherwise the manager's deleteFavoriteMsg
     * receives the id.
     */
    public static void delete(ContentResolver cr, String msgId)
    {
        Trace.T(
                "delete favorite " + msgId);
        if (InnerProvider.local_query())
        {
            String selection = "msg_id=?";
            String[] selectionArgs = new String[]
                { String.valueOf(msgId) };
            InnerProvider.delete(FavoriteMsgTable.CONTENT_URI, selection, selectionArgs);
        }
        else
        {
            RCSAppContext.getInstance().getAidlManager().deleteFavoriteMsg(msgId);
        }
    }

    // 删除 [key=0,sync_server=2] 的重复收藏记录
    public static void deleteRep(String msgId)
    {
        Trace.T(
                "delete favorite " + msgId);
        if (!InnerProvider.local_query())
        {
            return;
        }

        // The code 2 travels as a string argument and selects the same rows fastRemoveRep deletes,
        // but only for one msg_id per call.
        String selection = "msg_id=? AND key=0 AND sync_server=? ";
        String[] selectionArgs = new String[]
            { msgId, String.valueOf(2) };
        InnerProvider.delete(FavoriteMsgTable.CONTENT_URI, selection, selectionArgs);
    }

    /**
     * Treats kk as the full key list from the server. For example, local keys [5, 7] and kk [7, 8]
     * delete key 5, insert a key-only row for 8 with sync_server 1, and return true because
     * something was deleted. A false return means no local key was removed, even if rows were
     * inserted.
     */
    public static boolean syncFromServer(List<Long> kk)
    {
        if (!InnerProvider.local_query())
        {
            return false;
        }

        // 看拉取之前 哪些在本地而服务器没有的 则都要删除
        List<Long> local = getKeyList();
        // local is read once before any change. Keys deleted here are by construction absent from
        // kk, so they cannot reappear in the insert set computed next. Local rows with key 0 take
        // no part in the comparison.
        List<Long> needDel = subtractKeys(local, kk);
        deleteKeys(needDel);

        // 看服务器上有 本地没有的 全部拉取
        insertKeys(subtractKeys(kk, local), 1);

        // 删掉了那几条
        return !needDel.isEmpty();
    }

    /**
     * Logs each row as key, msg_id, sync_server and the byte length of message_value, read by
     * positions 0 to 3 in the order of the SELECT list.
     */
    private static void dump()
    {
        String sql = "SELECT key,msg_id,sync_server,LENGTH(message_value) FROM favorite_msg";
        Cursor cursor = InnerProvider.rawQuery(FavoriteMsgTable.CONTENT_URI, sql);
        while (cursor != null && cursor.moveToNext())
        {
            StringBuffer sb = new StringBuffer();
            sb.append(cursor.getLong(0)).append(" ");
            sb.append(cursor.getString(1)).append(" ");
            sb.append(cursor.getLong(2)).append(" ");
            sb.append(cursor.getLong(3)).append(" ");
            Trace.T(sb.toString());
        }
        if (cursor != null)
        {
            cursor.close();
        }
    }

    // 获取未初始化的消息 key
    public static List<Long> getUninitedMsg()
    {
        if (!InnerProvider.local_query())
        {
            return null;
        }
        // dump logs the whole table before the query on every call.
        dump();
        List<Long> ids = new ArrayList<Long>();
        try
        {
            // Picks keys of rows whose message_value is null, such as those made by insertIds or
            // insertKeys; key 0 is not filtered here. An exception is caught and the keys gathered
            // so far are returned.
            String sql = "SELECT key FROM favorite_msg WHERE message_value is null";
            Cursor cursor = InnerProvider.rawQuery(FavoriteMsgTable.CONTENT_URI, sql);
            while (cursor != null && cursor.moveToNext())
            {
                ids.add(cursor.getLong(0));
            }
            if (cursor != null)
            {
                cursor.close();
            }
        }
        catch (Exception e)
        {
        }
        Trace.T(ids);
        return ids;
    }

    /**
     * Keeps the elements of aa that are absent from bb, in aa's order and including aa's
     * duplicates: aa [5, 7, 9, 9] and bb [7] give [5, 9, 9]. Each contains call scans bb and
     * compares Long values with equals.
     */
    private static List<Long> subtractKeys(List<Long> aa, List<Long> bb)
    {
        List<Long> ids = new ArrayList<Long>();
        for (Long id : aa)
        {
            if (!bb.contains(id))
            {
                ids.add(id);
            }
        }
        return ids;
    }

    /**
     * Unlike the public getKeyList, this has no sync_server filter, so rows with code 3 still
     * count as present, and it skips key 0. Errors are caught, and the keys read so far are
     * returned.
     */
    private static List<Long> getKeyList()
    {
        List<Long> ids = new ArrayList<Long>();
        try
        {
            String sql = "SELECT key FROM favorite_msg WHERE key != 0";
            Cursor cursor = InnerProvider.rawQuery(FavoriteMsgTable.CONTENT_URI, sql);
            while (cursor != null && cursor.moveToNext())
            {
                ids.add(cursor.getLong(0));
            }
            if (cursor != null)
            {
                cursor.close();
            }
        }
        catch (Exception e)
        {
        }
        Trace.T(ids);
        return ids;
    }

    /**
     * An empty list returns before any statement is compiled. Inside the callback a key of 0 is
     * skipped, so these key-only rows are never created with key 0.
     */
    private static void insertKeys(final List<Long> keys, final int syncServer)
    {
        if (keys.isEmpty())
        {
            return;
        }
        Trace.T(keys);
        String sql = "INSERT INTO favorite_msg (key, sync_server) VALUES (?, ?)";
        InnerProvider.fastInsert(FavoriteMsgTable.CONTENT_URI, sql, new InnerProvider.IFastInsert()
        {
            @Override
            public void onBind(SQLiteStatement ss)
            {
                for (int i = 0; i < keys.size(); i++)
                {
                    long key = keys.get(i);
                    if (key != 0)
                    {
                        ss.bindLong(1, key);
                        ss.bindLong(2, syncServer);
                        ss.execute();
                        ss.clearBindings();
                    }
                }
            }
        });
    }

    /**
     * Executes one DELETE per key. Key 0 is skipped, so rows stored with key 0 are never removed
     * here, and an empty list returns before any statement is prepared.
     */
    private static void deleteKeys(final List<Long> keys)
    {
        if (keys.isEmpty())
        {
            return;
        }
        Trace.T(keys);
        String sql = "DELETE FROM favorite_msg WHERE key = ? ";
        InnerProvider.fastInsert(FavoriteMsgTable.CONTENT_URI, sql, new InnerProvider.IFastInsert()
        {
            @Override
            public void onBind(SQLiteStatement ss)
            {
                for (int i = 0; i < keys.size(); i++)
                {
                    long key = keys.get(i);
                    if (key != 0)
                    {
                        ss.bindLong(1, key);
                        ss.execute();
                        ss.clearBindings();
                    }
                }
            }
        });
    }

    /**
     * Columns are found by name, so the cursor must include msg_id, key, insert_time,
     * message_value and sync_server, as SELECT * and a null projection do;
     * FavoriteMsgFactory.getInfo receives the blob together with current_number.
     */
    private static FavoriteMsgInfo fromCursor(Cursor mCursor, long current_number)
    {
        return FavoriteMsgFactory.getInfo(
                mCursor.getString(mCursor.getColumnIndex("msg_id")),
                current_number,
                mCursor.getLong(mCursor.getColumnIndex("key")),
                mCursor.getLong(mCursor.getColumnIndex("insert_time")),
                mCursor.getBlob(mCursor.getColumnIndex("message_value")),
                mCursor.getInt(mCursor.getColumnIndex("sync_server")));
    }

    /**
     * Passes a null blob so the factory has no bytes to parse, then assigns the stored
     * message_value to info.blob afterwards, so the caller gets the bytes as read from the row.
     */
    private static FavoriteMsgInfo fromCursorRaw(Cursor mCursor, long current_number)
    {
        String msgId = mCursor.getString(mCursor.getColumnIndex("msg_id"));
        long key = mCursor.getLong(mCursor.getColumnIndex("key"));
        long time = mCursor.getLong(mCursor.getColumnIndex("insert_time"));
        byte[] value = mCursor.getBlob(mCursor.getColumnIndex("message_value"));
        FavoriteMsgInfo info = FavoriteMsgFactory.getInfo(msgId, current_number, key, time,
                null,
                mCursor.getInt(mCursor.getColumnIndex("sync_server")));
        info.blob = value;
        return info;
    }

    /**
     * key and sync_server are always written, while a null msgId, a zero time and a null value are
     * left out. In an update those columns therefore keep their stored values, and in an insert
     * this call does not set them.
     */
    private static ContentValues toContentValues(String msgId, long key, long time, byte[] value, int sync_server)
    {
        ContentValues cv = new ContentValues();
        if (msgId != null)
        {
            cv.put("msg_id", msgId);
        }
        cv.put("key", key);
        if (time != 0)
        {
            cv.put("insert_time", time);
        }
        if (value != null)
        {
            cv.put("message_value", value);
        }
        cv.put("sync_server", sync_server);
        return cv;
    }

}
