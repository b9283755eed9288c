/*
 * Reads and writes group rows at GroupTable.CONTENT_URI, converting between RCSGroup objects and
 * table columns through toContentValues and toGroup. Every public method first checks
 * InnerProvider.local_query(). When it is true, the method works directly on InnerProvider,
 * usually with a "group_id=?" selection bound to the group id. When it is false, getGroup and
 * getGroups hand the same selection to the AIDL manager from RCSAppContext. The other methods in
 * that case only log through Trace.F: writes change nothing, getGroupsHash returns null and
 * getGroupState returns 0.
 */
package com.obvalin.teatalk.database.dao;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.database.Cursor;

import com.obvalin.enterprise.addin.log.Trace;
import com.obvalin.teatalk.application.RCSAppContext;
import com.obvalin.teatalk.database.table.GroupTable;
import com.obvalin.teatalk.model.RCSGroup;
import com.obvalin.teatalkavsdk.content.InnerProvider;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class GroupDAO
{
    public static List<RCSGroup> getGroupList(ContentResolver cr)
    {
        // A null selection and null arguments apply no filter, so every group row is returned. On
        // the local path the result is an empty list, not null, when the table is empty.
        return getGroups(cr, null, null);
    }

    public static RCSGroup getGroup(ContentResolver cr, long id)
    {
        // The numeric id becomes a string bind argument for group_id. Goes through the
        // selection-based getGroup, so it yields null when no row matches on the local path.
        return getGroup(cr, "group_id=?", new String[] { String.valueOf(id)});
    }

    /** 更新记录 */
    public static void update(ContentResolver cr, RCSGroup o)
    {
        // 入库
    	if(InnerProvider.local_query())
        {
        	String[] where = new String[] {String.valueOf(o.groupId)};
        	// toContentValues writes every mapped column, including group_id and
        	// group_message_type, so this replaces all of them for the matching rows. group_is_top
        	// is not in the values, so its stored value stays as it was.
        	InnerProvider.update(GroupTable.CONTENT_URI, toContentValues(o), "group_id=?", where );
        }
        else
        {
            // On the non-local path nothing is written.
            Trace.F("error");
        }
    }

    /** 更新记录 */
    public static void updateName(ContentResolver cr, long id, String groupName, long groupversion,String groupintro)
    {
        // 入库
        if(InnerProvider.local_query())
        {
            String[] where = new String[] {String.valueOf(id)};
            // Only name, intro and version change. Max count, creator and message type keep their
            // stored values.
            ContentValues value = new ContentValues();
            value.put("group_name", groupName);
            value.put("group_intro", groupintro);
            value.put("group_version", groupversion);
            InnerProvider.update(GroupTable.CONTENT_URI, value, "group_id=?", where );
        }
        else
        {
            Trace.F("error");
        }
    }

    /** 插入信息 */
    public static void insert(ContentResolver cr, RCSGroup o)
    {
    	if(InnerProvider.local_query())
        {
        	try
        	{
        		// Failures from the insert are caught and printed, so the caller gets no sign that
        		// the row was not stored.
        		InnerProvider.insert(GroupTable.CONTENT_URI, toContentValues(o));
			} catch (Exception e) {
				e.printStackTrace();
			}
        }
        else
        {
            Trace.F("error");
        }
    }

    /** 删除信息 */
    public static void delete(ContentResolver cr, long id)
    {
        // 清理后库
    	if(InnerProvider.local_query())
        {
        	String [] where = new String[] { String.valueOf(id) };
        	InnerProvider.delete(GroupTable.CONTENT_URI, "group_id=?", where );
        }
        else
        {
            Trace.F("error");
        }
    }

    /** 获取一个组地址Hash */
    public static HashMap<Long, RCSGroup> getGroupsHash(ContentResolver cr)
    {
        if(InnerProvider.local_query())
        {
        	HashMap<Long, RCSGroup> hashMap = new HashMap<Long, RCSGroup>();
        	String selection = null;
        	String[] selectionArgs = null;
        	// A null selection returns every row of the table.
        	Cursor c = InnerProvider.query(GroupTable.CONTENT_URI, null, selection, selectionArgs, null);
        	if (c != null)
        	{
        		while(c.moveToNext())
        		{
        			RCSGroup o = toGroup(c);
        			// Keyed by groupId, so if two rows share an id, the later row in cursor order
        			// replaces the earlier one.
        			hashMap.put(o.groupId, o);
        		}
        		c.close();
        	}
        	return hashMap;
        }
        else
        {
            Trace.F("error");
        }
        // Reached only on the non-local path, where callers get null rather than an empty map.
        return null;
    }

    /** 更新名称、人数上限、版本和简介
     * @param cr
     * @param o */
    public static void updateInfo(ContentResolver cr, RCSGroup o)
    {
        if(InnerProvider.local_query())
        {
        	// 入库
        	String[] where = new String[] {String.valueOf(o.groupId)};
            
            // Writes name, max count, version and intro only. Creator, message type and top flag
            // are left untouched, and unlike updateName, max count is written here.
            ContentValues value = new ContentValues();
            value.put("group_name", o.groupName);
            value.put("group_max_count", o.groupMaxCount);
            value.put("group_version", o.version);
            value.put("group_intro", o.intro);
            
        	InnerProvider.update(GroupTable.CONTENT_URI, value, "group_id=?", where );
        }
        else
        {
            Trace.F("error");
        }
    }

    public static void updateMessageType(ContentResolver cr, long groupId, int type)
    {
        if(InnerProvider.local_query())
        {
        	String[] where = new String[] {String.valueOf(groupId)};
            
        	ContentValues value = new ContentValues();
            // Writes only group_message_type, the same column that getGroupState reads back.
            value.put("group_message_type", type);
        	InnerProvider.update(GroupTable.CONTENT_URI, value, "group_id=?", where );
        }
        else
        {
            Trace.F("error");
        }
    }

    /** 根据条件获取一个组 */
    public static RCSGroup getGroup(ContentResolver cr, String selection, String[] selectionArgs)
    {
        RCSGroup group = null;
        if(InnerProvider.local_query())
        {
        	Cursor c = InnerProvider.query(GroupTable.CONTENT_URI, null, selection, selectionArgs, null);
	        if (c != null)
	        {
	            // Only the first row is used. If the selection matches several rows, the rest are
	            // ignored, and the order is the provider's default because no sort order is
	            // passed.
	            if (c.moveToNext())
	            {
	                group = toGroup(c);
	            }
	            c.close();
	        }
        }
        else
        {
            // The non-local path passes the caller's selection and arguments unchanged to the AIDL
            // manager.
            group = RCSAppContext.getInstance().getAidlManager().getGroupGroupDAO(selection, selectionArgs);
        }
        return group;
    }

    /** 根据条件获取组列表 */
    public static List<RCSGroup> getGroups(ContentResolver cr, String selection, String[] selectionArgs)
    {
        List<RCSGroup> groups = null;
        if(InnerProvider.local_query())
        {
        	// The list exists only on the local path, so a cursor that is null still yields an
        	// empty list.
        	groups = new ArrayList<RCSGroup>();
        	Cursor c = InnerProvider.query(GroupTable.CONTENT_URI, null, selection, selectionArgs, null);
            if (c != null)
            {
                while (c.moveToNext())
                {
                    groups.add(toGroup(c));
                }
                c.close();
            }
        }
        else
        {
            groups = RCSAppContext.getInstance().getAidlManager().getGroupsGroupDAO(selection, selectionArgs);
        }
        return groups;
    }

    public static int getGroupState(ContentResolver cr, long groupId) {
        // -1 is the value when no row matches, the cursor is null, or an exception happens before
        // the read. For example, a groupId with no row gives -1, while the non-local path returns
        // 0.
        int msgType = -1;
        if (InnerProvider.local_query()) {
            Cursor c = InnerProvider.query(GroupTable.CONTENT_URI, null, "group_id=?",
                    new String[] {
                        String.valueOf(groupId)
                    }, null);
            if (c != null) {
                try {
                    if (c.moveToNext()) {
                        msgType = c.getInt(c.getColumnIndex("group_message_type"));
                    }
                    c.close();
                } catch (Exception e) {
                    // On an exception the cursor is still closed, and msgType keeps whatever it
                    // held before the failure.
                    c.close();
                }
            }
        } else {
            Trace.F("error");
            return 0;
        }
        return msgType;
    }

    /** 从内存转为表字段数据 */
    private static ContentValues toContentValues(RCSGroup o)
    {
        ContentValues value = new ContentValues();
        // group_id is included, so update rewrites the key column with the same id it selects on.
        value.put("group_id", o.groupId);
        value.put("group_name", o.groupName);
        value.put("group_max_count", o.groupMaxCount);
        value.put("group_version", o.version);
        value.put("group_creator_id", o.creatorId);
        value.put("group_message_type", o.msgType);
        value.put("group_intro", o.intro);
        
        return value;
    }

    /** 从表字段数据转为内存 */
    private static RCSGroup toGroup(Cursor c)
    {
        RCSGroup o = new RCSGroup();
        o.groupId = c.getLong(c.getColumnIndex("group_id"));
        o.groupName = c.getString(c.getColumnIndex("group_name"));
        o.groupMaxCount = c.getInt(c.getColumnIndex("group_max_count"));
        o.version = c.getLong(c.getColumnIndex("group_version"));
        o.creatorId = c.getLong(c.getColumnIndex("group_creator_id"));
        o.msgType = c.getInt(c.getColumnIndex("group_message_type"));
        // Any nonzero integer counts as true, for example 1 gives true and 0 gives false.
        // toContentValues never writes this column, so the value comes from whatever else sets it.
        o.isTop = c.getInt(c.getColumnIndex("group_is_top")) != 0;
        o.intro = c.getString(c.getColumnIndex("group_intro"));
        
        return o;
    }

}
