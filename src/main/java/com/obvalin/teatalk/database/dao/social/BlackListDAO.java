/*
 * Stores blacklisted user ids in the table at BlackListTable.CONTENT_URI, one userid value per
 * row. The writers (insert, insertUserIdS through insert, and delete) run only when
 * InnerProvider.local_query() is true; otherwise they log through Trace.F and return.
 * getBlackLists has a fallback instead: when local_query() is false, it fetches the list from the
 * AIDL manager held by RCSAppContext.
 */
package com.obvalin.teatalk.database.dao.social;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.database.Cursor;

import com.obvalin.enterprise.addin.log.Trace;
import com.obvalin.teatalk.application.RCSAppContext;
import com.obvalin.teatalk.database.table.social.BlackListTable;
import com.obvalin.teatalk.model.BlackListBean;
import com.obvalin.teatalkavsdk.content.InnerProvider;

import java.util.ArrayList;
import java.util.List;

/**
 * 黑名单表
 */
public class BlackListDAO
{
    
    /**
     * 插入黑名单
     * @param resolver
     * @param bean
     */
    public static void insert(ContentResolver resolver, BlackListBean bean)
    {
        if (!InnerProvider.local_query())
        {
            Trace.F("error");
            return;
        }
        try
        {
            // Provider exceptions are printed and swallowed, so the caller cannot tell that an
            // insert failed.
            InnerProvider.insert(BlackListTable.CONTENT_URI, buildContentValues(bean));
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }

    }

    /**
     * 插入黑名单
     * @param resolver
     * @param upList
     */
    public static void insertUserIdS(ContentResolver resolver, List<BlackListBean> upList)
    {
        // Inserts one bean at a time; each call repeats the local_query() check, and a failure on
        // one item does not stop the rest.
        for (int i = 0; i < upList.size(); i++)
        {
            insert(resolver, upList.get(i));
        }
    }

    /**
     * 删除全部黑名单
     * @param resolver
     */
    public static void delete(ContentResolver resolver)
    {
        if (!InnerProvider.local_query())
        {
            Trace.F("error");
            return;
        }
        // No selection is given, so every blacklist row is removed.
        InnerProvider.delete(BlackListTable.CONTENT_URI, null, null);
    }

    /**
     * 得到联系人黑名单列表。
     * 
     * @param resolver
     */
    public static List<BlackListBean> getBlackLists(ContentResolver resolver, String selection,
            String[] selectionArgs)
    {
        if (InnerProvider.local_query())
        {
            List<BlackListBean> cList = new ArrayList<BlackListBean>();
            Cursor c = InnerProvider.query(BlackListTable.CONTENT_URI, null, selection, selectionArgs, null);
            if (c != null)
            {
                // An exception while reading ends the loop silently and returns the beans read so
                // far; the finally block closes the cursor either way.
                try
                {
                    while (c.moveToNext())
                    {
                        cList.add(readBlackListBean(c));
                    }
                }
                catch (Exception e)
                {
                }
                finally
                {
                    c.close();
                }
            }
            // A null cursor yields an empty list rather than null.
            return cList;
        }
        else
        {
            // The same selection and selectionArgs are forwarded unchanged to the AIDL manager.
            return RCSAppContext.getInstance().getAidlManager().getBlackListDAO(selection, selectionArgs);
        }
    }

    private static ContentValues buildContentValues(BlackListBean bean)
    {
        ContentValues values = new ContentValues();
        values.put("userid", bean.userid);
        return values;
    }

    /**
     * Reads only the userid column, the same single column that buildContentValues writes.
     */
    private static BlackListBean readBlackListBean(Cursor c)
    {
        BlackListBean bean = new BlackListBean();
        bean.userid = c.getString(c.getColumnIndex("userid"));
        return bean;
    }


}
