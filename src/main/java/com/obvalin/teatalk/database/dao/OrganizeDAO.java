/*
 * Reads and writes Organize rows at OrganizeTable.CONTENT_URI, converting objects and columns
 * through toContentValues and toOrganize. The pattern matches the group DAO: each method checks
 * InnerProvider.local_query(), uses InnerProvider with a "group_id=?" selection when it is true,
 * and otherwise either delegates reads to the AIDL manager or logs through Trace.F. The row
 * carries more columns than a plain group: admin, introduction, portrait id, proclamation and top
 * flag. Unlike the group mapping, toContentValues here also writes group_is_top. getVersion reads
 * only on the local path and yields 0 in every other case.
 */
package com.obvalin.teatalk.database.dao;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.database.Cursor;

import com.obvalin.enterprise.addin.log.Trace;
import com.obvalin.teatalk.application.RCSAppContext;
import com.obvalin.teatalk.database.table.OrganizeTable;
import com.obvalin.teatalk.model.Organize;
import com.obvalin.teatalkavsdk.content.InnerProvider;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class OrganizeDAO
{
    public static List<Organize> getOrganizeList(ContentResolver cr)
    {
        return getOrganizes(cr, null, null);
    }

    public static Organize getOrganize(ContentResolver cr, long id)
    {
        // The numeric id becomes a string bind argument for group_id. The selection-based
        // getOrganize then returns null when no row matches on the local path.
        return getOrganize(cr, "group_id=?", new String[] { String.valueOf(id)});
    }

    /** 更新记录 */
    public static void update(ContentResolver cr, Organize o)
    {
        if(InnerProvider.local_query())
        {
        	String[] where = new String[] {String.valueOf(o.groupId)};
        	// toContentValues includes every mapped column, group_is_top among them, so the whole
        	// row is replaced with the object's values.
        	InnerProvider.update(OrganizeTable.CONTENT_URI, toContentValues(o), "group_id=?", where );
        }
        else
        {
            Trace.F("error");
        }
    }
    
    /** 仅更新名称、头像、公告、简介和版本 */
    public static void updateInfo(ContentResolver cr, long id,String name,String portrait,String proclamation,String introduction,  long version)
    {
        // The values and selection are built before the branch, though only the local path uses
        // the values.
        String[] where = new String[] {String.valueOf(id)};
        ContentValues value = new ContentValues();
        value.put("group_name", name);
        value.put("group_version", version);
        value.put("group_portraitid", portrait);
        value.put("group_proclamation", proclamation);
        value.put("group_introduction", introduction);
        
        if(InnerProvider.local_query())
        {
        	InnerProvider.update(OrganizeTable.CONTENT_URI,value,"group_id=?",where);
        }
        else
        {
            Trace.F("error");
            // The non-local path logs, then runs a lookup through the AIDL manager with the same
            // selection. Its result is not used and no row is updated.
            RCSAppContext.getInstance().getAidlManager().getOrganizeOrganizeDAO("group_id=?", where);
        }
    }

    /** 插入信息 */
    public static void insert(ContentResolver cr, Organize o)
    {
        if(InnerProvider.local_query())
        {
        	try
			{
        		// Insert failures are caught and printed, so the caller cannot tell whether the
        		// row was stored.
        		InnerProvider.insert(OrganizeTable.CONTENT_URI, toContentValues(o));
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
        if(InnerProvider.local_query())
        {
	        String[] where = new String[] {String.valueOf(id)};
	        // Removes the organize row for this id.
	        InnerProvider.delete(OrganizeTable.CONTENT_URI, "group_id=?", where);
        }
        else
        {
            Trace.F("error");
        }
    }
    
    /***
     * @param cr
     * @return 返回一个群组地址Hash维护群Organize数据 */
    public static HashMap<Long, Organize> getGroupsHash(ContentResolver cr)
    {
        if(InnerProvider.local_query())
        {
        	HashMap<Long, Organize> hashMap = new HashMap<Long, Organize>();
        	String selection = null;
        	String[] selectionArgs = null;
        	Cursor c = InnerProvider.query(OrganizeTable.CONTENT_URI, null, selection, selectionArgs, null);
        	if (c != null)
        	{
        		while(c.moveToNext())
        		{
        			Organize o = toOrganize(c);
        			// Keyed by groupId, so when two rows share an id the later row in cursor order
        			// wins.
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
        // Reached only on the non-local path, so callers get null rather than an empty map.
        return null;
    }
    
    /***
     * 更新名称、人数上限、版本、管理员、简介、头像和公告
     * @param cr
     * @param o
     */
    public static void updateInfo(ContentResolver cr, Organize o)
    {
        if(InnerProvider.local_query())
        {
        	// 入库
    		String[] where = new String[] {String.valueOf(o.groupId)};
            
            // Seven columns are written. Creator, message type and top flag keep their stored
            // values.
            ContentValues value = new ContentValues();
            value.put("group_name", o.groupName);
            value.put("group_max_count", o.groupMaxCount);
            value.put("group_version", o.version);
            value.put("group_admin", o.admin);
            value.put("group_introduction", o.groupIntroduction);
            value.put("group_portraitid", o.groupPortraitid);
            value.put("group_proclamation", o.groupProclamation);
            
        	InnerProvider.update(OrganizeTable.CONTENT_URI, value, "group_id=?",where);
        }
        else
        {
            Trace.F("error");
        }
    }
    
    public static void updateMessageType(ContentResolver cr, long groupId,int type)
    {
        if(InnerProvider.local_query())
        {
        	String[] where = new String[] {String.valueOf(groupId)};
            
            ContentValues value = new ContentValues();
            // Writes only group_message_type, the column that getOrganizeState reads back.
            value.put("group_message_type",type);
        	InnerProvider.update(OrganizeTable.CONTENT_URI, value, "group_id=?",where);
        }
        else
        {
            Trace.F("error");
        }
    }

    /** 根据条件获取一个组 */
    public static Organize getOrganize(ContentResolver cr, String selection, String[] selectionArgs)
    {
        Organize organize = null;
        if(InnerProvider.local_query())
        {
        	Cursor c = InnerProvider.query(OrganizeTable.CONTENT_URI, null, selection, selectionArgs, null);
	        if (c != null)
	        {
	            // Only the first matching row is returned, in the provider's default order because
	            // no sort order is given.
	            if (c.moveToNext())
	            {
	                organize = toOrganize(c);
	            }
	            c.close();
	        }
        }
        else
        {
            // The non-local path passes the selection and arguments unchanged to the AIDL manager.
            organize = RCSAppContext.getInstance().getAidlManager().getOrganizeOrganizeDAO(selection, selectionArgs);
        }
        return organize;
    }
    
    /** 根据条件获取组列表 */
    public static List<Organize> getOrganizes(ContentResolver cr, String selection, String[] selectionArgs)
    {
        List<Organize> organizes = null;
        if(InnerProvider.local_query())
        {
        	organizes = new ArrayList<Organize>();
        	Cursor c = InnerProvider.query(OrganizeTable.CONTENT_URI, null, selection, selectionArgs, null);
	        if (c != null)
	        {
	            while (c.moveToNext())
	            {
	                organizes.add(toOrganize(c));
	            }
	            c.close();
	        }
        }
        else
        {
            // Returns whatever the AIDL manager gives for the same selection.
            organizes = RCSAppContext.getInstance().getAidlManager().getOrganizesOrganizeDAO(selection, selectionArgs);
        }
        return organizes;
    }
    
    public static int getOrganizeState(ContentResolver cr,long groupId)
    {
        // -1 is the value when no row matches, the cursor is null, or reading fails. The non-local
        // path returns 0 instead.
        int msgType = -1;
        if(InnerProvider.local_query())
        {
	        Cursor c = InnerProvider.query(OrganizeTable.CONTENT_URI, null, "group_id=?", new String[] {String.valueOf(groupId)}, null);
	        if (c != null)
	        {
	            try
	            {
		        	if(c.moveToNext())
		        	{
		        		msgType = c.getInt(c.getColumnIndex("group_message_type"));
		        	}
		            
		            c.close();
	            }catch(Exception e)
	            {
	                c.close();
	            }
	        }
        }
        else{
            Trace.F("error");
            return 0;
        }
        return msgType;
    }

    public static long getVersion(long groupId)
    {
        // 0 is returned on the non-local path, when no row matches and when the cursor is null, so
        // a caller cannot tell a missing row from a stored version of 0.
        long version = 0;
        if(InnerProvider.local_query())
        {
        	Cursor c = InnerProvider.query(OrganizeTable.CONTENT_URI, null, "group_id=?", new String[] { String.valueOf(groupId) }, null);
        	if (c != null)
        	{
        		if (c.moveToNext())
        		{
        			version = c.getLong(c.getColumnIndex("group_version"));
        		}
        		c.close();
        	}
        }
        return version;
    }
    
    /** 从内存转为表字段数据 */
    private static ContentValues toContentValues(Organize o)
    {
        ContentValues value = new ContentValues();
        value.put("group_id", o.groupId);
        value.put("group_name", o.groupName);
        value.put("group_max_count", o.groupMaxCount);
        value.put("group_version", o.version);
        value.put("group_creator_id", o.creatorId);
        value.put("group_message_type", o.msgType);
        // The boolean is stored as an integer, true as 1 and false as 0. toOrganize turns any
        // nonzero value back into true.
        value.put("group_is_top", (o.isTop ? 1 : 0));
        value.put("group_admin", o.admin);
        value.put("group_introduction", o.groupIntroduction);
        value.put("group_portraitid", o.groupPortraitid);
        value.put("group_proclamation", o.groupProclamation);
        return value;
    }

    /** 从表字段数据转为内存 */
    private static Organize toOrganize(Cursor c)
    {
    	Organize o = new Organize();
        o.groupId = c.getLong(c.getColumnIndex("group_id"));
        o.groupName = c.getString(c.getColumnIndex("group_name"));
        o.groupMaxCount = c.getInt(c.getColumnIndex("group_max_count"));
        o.version = c.getLong(c.getColumnIndex("group_version"));
        o.creatorId = c.getLong(c.getColumnIndex("group_creator_id"));
        o.msgType = c.getInt(c.getColumnIndex("group_message_type"));
        // Any nonzero stored integer gives true, matching the 1 or 0 written by toContentValues.
        o.isTop = c.getInt(c.getColumnIndex("group_is_top")) != 0;
        o.admin = c.getLong(c.getColumnIndex("group_admin"));
        o.groupIntroduction = c.getString(c.getColumnIndex("group_introduction"));
        o.groupPortraitid = c.getString(c.getColumnIndex("group_portraitid"));
        o.groupProclamation = c.getString(c.getColumnIndex("group_proclamation"));
        return o;
    }

}
