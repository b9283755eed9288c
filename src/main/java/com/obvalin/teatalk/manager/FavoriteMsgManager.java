/*
 * Reads the current account's favorite messages from FavoriteMsgDAO on construction and keeps them
 * in a list. getTypes returns the distinct message types in that list in ascending order. getInfos
 * reads the database again: for a negative type it returns the whole fresh list, otherwise it
 * refreshes the cache and returns the entries of that type. clear empties the cached list.
 */
package com.obvalin.teatalk.manager;

import com.obvalin.teatalk.application.RCSAppContext;
import com.obvalin.teatalk.database.dao.FavoriteMsgDAO;
import com.obvalin.teatalk.model.FavoriteMsgInfo;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * 收藏管理类
 */
public class FavoriteMsgManager
{
    private List<FavoriteMsgInfo> favoriteMessages;

    public FavoriteMsgManager()
    {
        initData();
    }

    private void initData()
    {
        favoriteMessages = FavoriteMsgDAO.getList(RCSAppContext.getInstance().getContext().getContentResolver(),
                RCSAppContext.getInstance().mAccount.userId);
    }

    public ArrayList<Integer> getTypes()
    {
        ArrayList<Integer> types = new ArrayList<Integer>();
        // Entries with a null message are skipped, and types are deduplicated with contains, so
        // types 3, 1, 3 become [1, 3].
        for (FavoriteMsgInfo item : favoriteMessages)
        {
            if (item.message != null && !types.contains(item.message.getType()))
            {
                types.add(item.message.getType());
            }
        }
        Collections.sort(types);
        return types;
    }

    public List<FavoriteMsgInfo> getInfos(int type)
    {
        // A negative type returns a fresh database list without replacing the cached one, so
        // getTypes still sees the older data.
        if (type < 0)
        {
            return FavoriteMsgDAO.getList(RCSAppContext.getInstance().getContext().getContentResolver(),
                    RCSAppContext.getInstance().mAccount.userId);
        }
        else
        {
            // A non-negative type first replaces the cache, so getTypes reflects the database
            // after this call.
            favoriteMessages = FavoriteMsgDAO.getList(RCSAppContext.getInstance().getContext().getContentResolver(),
                    RCSAppContext.getInstance().mAccount.userId);

            ArrayList<FavoriteMsgInfo> infos = new ArrayList<FavoriteMsgInfo>();
            for (FavoriteMsgInfo item : favoriteMessages)
            {
                if (item.message != null && item.message.getType() == type)
                {
                    infos.add(item);
                }
            }
            return infos;
        }
    }

    /**
     * 清除收藏列表的内存缓存
     */
    public void clear()
    {
        // The list is emptied in place, so getTypes returns an empty list until getInfos is called
        // with a non-negative type and reloads it.
        favoriteMessages.clear();
    }
}
