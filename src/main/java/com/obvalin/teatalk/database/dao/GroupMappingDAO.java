/*
 * Keeps group membership as (group_id, user_id) rows in the group_mapping table at
 * GroupMappingTable.CONTENT_URI. Member-id and member-count reads go to InnerProvider when
 * InnerProvider.local_query() is true, and to the AIDL manager otherwise. Existence checks, single
 * and batch inserts, and deletes act only on the local path and just log through Trace.F
 * otherwise. insert and insertBatchMessage call isExist before writing so they skip pairs already
 * stored. rawInsert writes through a prepared statement with neither that check nor the
 * local_query check.
 */
package com.obvalin.teatalk.database.dao;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.database.Cursor;

import com.obvalin.enterprise.addin.log.Trace;
import com.obvalin.teatalk.application.RCSAppContext;
import com.obvalin.teatalk.database.table.GroupMappingTable;
import com.obvalin.teatalkavsdk.content.InnerProvider;

import java.util.ArrayList;
import java.util.List;

import android.database.sqlite.SQLiteStatement;

public class GroupMappingDAO
{
    
    /**
     * Public and not final. Nothing in this class reads it.
     */
    public static String SyncTag = "GroupMappingDAO";
    
    public static List<Long> getGroupMemberUserId(ContentResolver cr, long groupId)
    {
        List<Long> ids = new ArrayList<Long>();
        if(InnerProvider.local_query())
        {
            // DISTINCT makes a user mapped twice to the group appear once. The long id is appended
            // directly, for example 42 gives "... WHERE group_id=42".
            StringBuffer sb = new StringBuffer("SELECT DISTINCT user_id FROM group_mapping WHERE group_id=").append(groupId);
            
            Cursor c = null;
            try
            {
	            c = InnerProvider.rawQuery(GroupMappingTable.CONTENT_URI, sb.toString());
	            if (c != null)
	            {
	                while (c.moveToNext())
	                {
	                    ids.add(c.getLong(c.getColumnIndex("user_id")));
	                }
	            }
	        } catch (Exception e)
	        {
	            e.printStackTrace();
	        } finally
	        {
	            // The finally block closes the cursor on both the normal and the exception path.
	            // After an exception, ids holds the users read before the failure.
	            if(c != null)
	            {
	              c.close();
	            }
	        }
        }
        else
        {
            // The remote result is a long[], copied element by element into a boxed list.
            long[] intarray = RCSAppContext.getInstance().getAidlManager().getGroupMemberUserIdGroupMappingDAO(groupId);
            ids = new ArrayList<Long>(intarray.length);
            for(int i = 0; i < intarray.length; i ++)
            {
                ids.add(intarray[i]);
            }
        }
        
        return ids;
    }
    
    /** 获取群成员个数 */
    public static int getGroupMemberCount(ContentResolver cr, long groupId)
    {
        if(InnerProvider.local_query())
        {
	        Cursor c = null;
	        int count = 0;
	        try
	        {
	            c = InnerProvider.query(GroupMappingTable.CONTENT_URI, null, "group_id=?", new String[] { String.valueOf(groupId) }, null);
	            if (c != null)
	            {
	                // getCount counts rows, not distinct users, so a duplicated pair is counted
	                // twice. getGroupMemberUserId, by contrast, removes duplicates.
	                count = c.getCount();
	            }
	            
	        } catch (Exception e)
	        {
	            e.printStackTrace();
	            // A failed query yields 0. The finally block still closes any cursor that was
	            // opened.
	            return 0;
	        }
	        
	        finally
	        {
	          if(c != null)
	          {
	            c.close();
	          }
	        }
	        return count;
        }
        return RCSAppContext.getInstance().getAidlManager().getGroupMemberCountGroupMappingDAO(groupId);
    }
    
    /***
     * @param cr
     * @param groupId
     * @param userId
     * @return 表中是否存在以groupid和userId为条件的记录 */
    public static boolean isExist(ContentResolver cr, long groupId, long userId)
    {
        if(InnerProvider.local_query())
        {
        	Cursor c = null;
	        try
	        {
	            c = InnerProvider.query(GroupMappingTable.CONTENT_URI, null, "group_id=? and user_id=?", new String[] { String.valueOf(groupId), String.valueOf(userId) }, null);
	            // Returns true on the first matching row. The finally block closes the cursor
	            // before the value reaches the caller.
	            if (c != null && c.moveToNext())
	            {
	                return true;
	            }
	            
	        } catch (Exception e)
	        {
	            e.printStackTrace();
	        }
	        finally
	        {
	          if(c != null)
	          {
	            c.close();
	          }
	        }
        }
        else
        {
            Trace.F("error");
        }
        return false;
    }
    
    /** 批量插入用户列表 */
    public static void rawInsert(final long groupId, final List<Long> userIds){
    	// Two placeholders, bound once per row inside onBind.
    	String sql = "INSERT INTO group_mapping (group_id, user_id) VALUES (?, ?)";
    	InnerProvider.fastInsert(GroupMappingTable.CONTENT_URI, sql, new InnerProvider.IFastInsert(){
    		@Override
    		public void onBind(SQLiteStatement stmt) {
                    // Example: groupId 3 and userIds [7, 9] run the statement twice, inserting
                    // (3,7) and (3,9). An empty list runs nothing. clearBindings resets both slots
                    // before the next row.
                    for (int i=0;i<userIds.size();i++){
                        stmt.bindLong(1, groupId);
                        stmt.bindLong(2, userIds.get(i));
                        
                        stmt.execute();
                        stmt.clearBindings();
                    }
    				}
    	});
    }
    
    /***
     * @param cr
     * @param groupId
     * @param userId
     * @return 是否有插入数据库 */
    public static boolean insert(ContentResolver cr, long groupId, long userId)
    {
        if(InnerProvider.local_query())
        {
        	// Zero ids are rejected, and an existing pair returns false without a write. A return
        	// of true means an insert was issued.
        	if (groupId == 0 || userId == 0 || isExist(cr, groupId, userId))
	        {
	            return false;
	        }
	        
	        ContentValues value = new ContentValues();
	        value.put("group_id", groupId);
	        value.put("user_id", userId);
	        InnerProvider.insert(GroupMappingTable.CONTENT_URI, value);
	        
	        return true;
        }
        else
        {
            Trace.F("error");
            return false;
        }
    }
    
    /** 批量插入群成员，跳过自己和已存在的成员
     * @param cr
     * @param groupId
     * @param userId
     * @param userList */
    public static void insertBatchMessage(ContentResolver cr, long groupId, long userId, List<Long> userList)
    {
        if(InnerProvider.local_query())
        {
        	if (userList.size() > 0 && groupId > 0)
            {
                // 先移除自己
                for (int i = 0; i < userList.size(); i++)
                {
                    // Unboxes the Long and compares values. Only the first match is removed, and
                    // the caller's list itself is modified. Example: userList [5, 8, 5] with
                    // userId 5 becomes [8, 5], and the remaining 5 goes on to the existence check
                    // below.
                    if (userList.get(i) == userId)
                    {
                        userList.remove(i);
                        break;
                    }
                }
                List<ContentValues> values = new ArrayList<ContentValues>();
                for (int i = 0; i < userList.size(); i++)
                {
                    long id = userList.get(i);
                    // Non-positive ids are skipped. isExist checks only the table, so an id
                    // repeated in userList that is not yet stored gives one row per repeat.
                    if (id > 0 && !GroupMappingDAO.isExist(cr, groupId, id))
                    {
                        ContentValues value = new ContentValues();
                        value.put("group_id", groupId);
                        value.put("user_id", id);
                        values.add(value);
                    }
                }
                
                // bulkInsert is called only when at least one new pair was collected.
                if (values.size() > 0)
                {
                    int size = values.size();
                    ContentValues[] valuesArrary = new ContentValues[size];
                    values.toArray(valuesArrary);
                    InnerProvider.bulkInsert(GroupMappingTable.CONTENT_URI, valuesArrary);
                }
            }
        }
        else
        {
            Trace.F("error");
        }
    }
    
    /***
     * @param cr
     * @param groupId 清空群所有成员 */
    public static void delete(ContentResolver cr, long groupId)
    {
        if(InnerProvider.local_query())
        {
        	String[] where  = new String[] { String.valueOf(groupId) };
        	// Removes every member row of the group.
        	InnerProvider.delete(GroupMappingTable.CONTENT_URI, "group_id=?", where );
        }
        else
        {
            Trace.F("error");
        }
    }
    
    public static void delete(ContentResolver cr, long groupId, long contactId)
    {
        if(InnerProvider.local_query())
        {
        	String[] where  = new String[] { String.valueOf(groupId), String.valueOf(contactId) };
        	// Removes only the single pair for this group and user.
        	InnerProvider.delete(GroupMappingTable.CONTENT_URI, "group_id=? and user_id=?", where );
        }
        else
        {
            Trace.F("error");
        }
    }

}
