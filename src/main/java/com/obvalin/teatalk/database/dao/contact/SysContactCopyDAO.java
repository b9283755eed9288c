/*
 * Keeps the table that maps local contact ids (contact_id) to cloud keys (sys_key), reached only
 * through InnerProvider at SysContactCopyTable.CONTENT_URI. Every public method first checks
 * InnerProvider.local_query(). When that check is false, the method logs through Trace.T and
 * changes nothing, and the readers return null or -1. Writes build their rows with
 * buildContentValues and getAll reads rows with readCloudContactMapData, so the two column names
 * must stay in step across both. insertOrUpdate is layered on update: it tries an update keyed by
 * contact_id and inserts only when no row matched.
 */
package com.obvalin.teatalk.database.dao.contact;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.database.Cursor;
import android.net.Uri;

import com.obvalin.enterprise.addin.log.Trace;
import com.obvalin.teatalk.database.table.contact.SysContactCopyTable;
import com.obvalin.teatalk.model.sync.CloudContactMapData;
import com.obvalin.teatalk.model.sync.SysContact;
import com.obvalin.teatalkavsdk.content.InnerProvider;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 本地联系人与云端联系人关系表
 */
public class SysContactCopyDAO
{
    /**
     * Content URI of the mapping table; every query, update, insert and delete in this class
     * targets it.
     */
    public static final Uri TABLE_NAME = SysContactCopyTable.CONTENT_URI;

    /**
     * 清空关系表
     * 
     * @param resolver
     */
    public static void clear(ContentResolver resolver)
    {
        if (InnerProvider.local_query())
        {
            // With no selection and no arguments, the delete removes every mapping row.
            InnerProvider.delete(TABLE_NAME, null, null);
        }
        else
        {
            Trace.T("error");
        }
    }

    /**
     * Rewrites both columns on rows whose contact_id equals mSysContactId and returns true only if
     * at least one row matched; insertOrUpdate treats false as the cue to insert.
     */
    public static boolean update(ContentResolver resolver, long mSysContactId, String mCloudKey)
    {
        if (InnerProvider.local_query())
        {
            ContentValues values = buildContentValues(mSysContactId, mCloudKey);
            return InnerProvider.update(TABLE_NAME, values, "contact_id" + "=?",
                    new String[] { mSysContactId + "" }) > 0;
        }
        else
        {
            Trace.T("error");
        }
        return false;
    }

    /**
     * 删除联系人与云端联系人的关系
     * 
     * @param resolver
     * @param cloudId 云端联系人Id
     */
    public static void deleteByCloudId(ContentResolver resolver, String cloudId)
    {
        if (InnerProvider.local_query())
        {
            // Removes every row holding this cloud key, so all contacts linked to it are unlinked
            // at once.
            InnerProvider.delete(TABLE_NAME, "sys_key" + "=?", new String[] { cloudId });
        }
        else
        {
            Trace.T("error");
        }
    }

    /**
     * 删除联系人与云端联系人的关系
     * 
     * @param resolver
     * @param contactId 联系人Id
     */
    public static void deleteByContactId(ContentResolver resolver, long contactId)
    {
        if (InnerProvider.local_query())
        {
            InnerProvider.delete(TABLE_NAME, "contact_id" + "=?",
                    new String[] { String.valueOf(contactId) });
        }
        else
        {
            Trace.T("error");
        }
    }

    /**
     * 插入联系人与云端联系人的关系
     * 
     * @param resolver
     * @param contactId 联系人Id
     * @param cloudId 云端联系人Id
     */
    public static void insertOrUpdate(ContentResolver resolver, long contactId, String cloudId)
    {
        if (InnerProvider.local_query())
        {
            // Update comes first. If a row for contactId exists, its sys_key is overwritten, for
            // example contact 5 moving from key "a" to "b". Only when zero rows matched is a new
            // row inserted, so a second call for the same contact updates rather than adding a
            // row.
            if (false == update(resolver, contactId, cloudId))
            {
                ContentValues values = buildContentValues(contactId, cloudId);
                InnerProvider.insert(TABLE_NAME, values);
            }
        }
        else
        {
            Trace.T("error");
        }
    }

    /**
     * 获取联系人与云端联系人的关系列表.
     * 
     * @param resolver
     * @return
     */
    public static List<CloudContactMapData> getAll(ContentResolver resolver)
    {
        if (InnerProvider.local_query())
        {
            // Stays null when the query yields no cursor, while an empty table gives an empty
            // list, so callers must handle both results.
            List<CloudContactMapData> cList = null;
            Cursor c = InnerProvider.query(TABLE_NAME, null, null, null, null);

            if (c != null)
            {
                cList = new ArrayList<CloudContactMapData>();
                while (c.moveToNext())
                {
                    CloudContactMapData copyData = readCloudContactMapData(c);
                    if (null != copyData)
                    {
                        cList.add(copyData);
                    }
                }
                c.close();
            }
            return cList;
        }
        else
        {
            Trace.T("error");
            return null;
        }
    }

    /**
     * 获取联系人与云端联系人的关系哈希表
     * 根据云端的联系人cid(cloudKey)统计本地联系人数量
     *
     * @param resolver
     * @return
     */
    public static HashMap<String, Integer> getCountHash(ContentResolver resolver)
    {
        HashMap<String, Integer> cList = null;
        if (InnerProvider.local_query())
        {
            // Counts rows per sys_key value: rows keyed "a", "a", "b" yield {a=2, b=1}. When the
            // cursor is null, this map is discarded and null is returned instead.
            cList = new HashMap<String, Integer>();
            Cursor c = InnerProvider.query(TABLE_NAME, null, null, null, null);
            if (c != null)
            {
                // The column index is looked up once before the loop because it is the same for
                // every row.
                int keyIdx = c.getColumnIndex("sys_key");
                while (c.moveToNext())
                {
                    String keyVal = c.getString(keyIdx);
                    Integer cnt = cList.get(keyVal);
                    // The first sighting of a key starts its count at 1; later rows add one to the
                    // boxed count and store it back under the same key.
                    if (null == cnt)
                    {
                        cnt = 1;
                    }
                    else
                    {
                        cnt += 1;
                    }
                    cList.put(keyVal, cnt);
                }
                c.close();
                return cList;
            }
            return null;
        }
        else
        {
            Trace.T("error");
            return null;
        }
    }

    /**
     * 根据云端联系人Id获取联系人Id.
     * 
     * @param cloudId 云端联系人Id
     */
    public static long getContactIdByCloudId(ContentResolver resolver, String cloudId)
    {
        // -1 is the result when no row has this cloud key, the cursor is null or local_query() is
        // false.
        long contactId = -1;
        if (InnerProvider.local_query())
        {
            Cursor c = InnerProvider.query(TABLE_NAME, new String[] { "contact_id" },
                    "sys_key" + "=?", new String[] { cloudId }, null);
            if (c != null)
            {
                // Only the first matching row is read, so when several contacts share a cloud key,
                // the one returned depends on the provider's row order.
                if (c.moveToNext())
                {
                    contactId = c.getLong(0);
                }
                c.close();
            }
        }
        else
        {
            Trace.T("error");
        }
        return contactId;
    }

    /**
     * 根据联系人Id获取云端联系人Id.
     * 
     * @param contactId 联系人Id
     */
    public static String getCloudIdByContactId(ContentResolver resolver, String contactId)
    {
        // Stays null when no row matches contactId, which is passed as a string straight into the
        // selection argument.
        String cloudId = null;
        if (InnerProvider.local_query())
        {
            Cursor c = InnerProvider.query(TABLE_NAME, new String[] { "sys_key" },
                    "contact_id" + "=?", new String[] { contactId }, null);
            if (c != null)
            {
                if (c.moveToNext())
                {
                    cloudId = c.getString(0);
                }
                c.close();
            }
        }
        else
        {
            Trace.T("error");
        }
        return cloudId;
    }

    /**
     * Builds the two-column row used by update, insertOrUpdate and the list form of bulkInsert;
     * the column names must match those read back by the query methods.
     */
    private static ContentValues buildContentValues(long mSysContactId, String mCloudKey)
    {
        ContentValues values = new ContentValues();
        values.put("contact_id", mSysContactId);
        values.put("sys_key", mCloudKey);
        return values;
    }

    /**
     * Reads the current cursor row by column name, so the projection must include both sys_key and
     * contact_id, as the null projection in getAll does.
     */
    private static CloudContactMapData readCloudContactMapData(Cursor c)
    {
        CloudContactMapData mData = new CloudContactMapData();
        mData.setCloudCotactId(c.getString(c.getColumnIndex("sys_key")));
        mData.setSysContactId(c.getLong(c.getColumnIndex("contact_id")));
        return mData;
    }

    public static void bulkInsert(ContentResolver resolver, List<CloudContactMapData> data)
    {
        if (InnerProvider.local_query())
        {
            // Mappings are converted in list order and inserted in a single provider call; unlike
            // insertOrUpdate, existing rows are not consulted first.
            final ContentValues[] mValuesArray = new ContentValues[data.size()];
            for (int ii = 0, cnt = data.size(); ii < cnt; ii++)
            {
                CloudContactMapData tmpData = data.get(ii);
                mValuesArray[ii] = buildContentValues(tmpData.getSysContactId(), tmpData.getCloudCotactId());
            }
            InnerProvider.bulkInsert(TABLE_NAME, mValuesArray);
        }
        else
        {
            Trace.T("error");
        }
    }

    /**
     * 将数据同步到本地表，保存md5Key
     *
     * @param resolver
     * @param mdKeys
     */
    public static void bulkInsert(ContentResolver resolver, ArrayList<String> mdKeys)
    {
        if (InnerProvider.local_query())
        {
            // 组装数据
            final ContentValues[] mValuesArray = new ContentValues[mdKeys.size()];
            int idx = 0;
            for (String mdKey : mdKeys)
            {
                // Each row carries only sys_key with contact_id left unset; getCountHash still
                // counts these rows under their key.
                mValuesArray[idx] = new ContentValues();
                mValuesArray[idx].put("sys_key", mdKey);
                ++idx;
            }
            InnerProvider.bulkInsert(TABLE_NAME, mValuesArray);
        }
        else
        {
            Trace.T("error");
        }
    }

    /**
     * 将数据同步到本地表，保存md5Key
     * 
     * @param resolver
     * @param mdKeys
     */
    public static void bulkInsertWithSysContact(ContentResolver resolver, ArrayList<SysContact> mdKeys)
    {
        if (InnerProvider.local_query())
        {
            // 组装数据
            final ContentValues[] mValuesArray = new ContentValues[mdKeys.size()];
            // idx advances with the for-each loop so each contact fills the next array slot.
            int idx = 0;
            for (SysContact sysContact : mdKeys)
            {
                mValuesArray[idx] = new ContentValues();
                // Stores each contact's md5 key as sys_key, giving rows of the same shape as the
                // string-list bulkInsert.
                mValuesArray[idx].put("sys_key", sysContact.getMd5Key());
                ++idx;
            }
            InnerProvider.bulkInsert(TABLE_NAME, mValuesArray);
        }
        else
        {
            Trace.T("error");
        }
    }
}
