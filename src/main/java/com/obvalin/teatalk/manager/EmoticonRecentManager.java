/*
 * Tracks recently used emoticons in an in-memory list, most recent first, that mirrors
 * EmoticonRecentDAO. getAllRecentEmoj reloads the list from the database. updateRecentEmojRecord
 * moves or adds a model at the front and writes it, passing along the entry at index 23 when the
 * list has at least 24 entries. The broadcast listener methods have empty bodies.
 */
package com.obvalin.teatalk.manager;

import android.content.ContentResolver;
import android.os.Bundle;

import com.android.api.broadcast.DataBroadcast;
import com.obvalin.teatalk.database.dao.EmoticonRecentDAO;
import com.obvalin.teatalk.model.EmoticonModel;

import java.util.ArrayList;
import java.util.List;

/**
 * 最近使用表情
 */

public class EmoticonRecentManager implements DataBroadcast.DataBroadcasterListener
{
    private static final String TAG = "EmoticonRecentManager";

    private List<EmoticonModel> recentEmoticons;

    private ContentResolver mCr;

    public EmoticonRecentManager(ContentResolver cr)
    {
        // Starts empty, so updates made before getAllRecentEmoj work against an empty list.
        recentEmoticons = new ArrayList<EmoticonModel>();
        this.mCr = cr;
        registerReceiver();
    }

    public int getRecentEmojCount()
    {
        return EmoticonRecentDAO.getRecentEmojCount(mCr);
    }

    public List<EmoticonModel> getAllRecentEmoj()
    {
        recentEmoticons = EmoticonRecentDAO.getAllRecentUseEmoticon(mCr);
        return recentEmoticons;
    }

    public void updateRecentEmojRecord(EmoticonModel model)
    {
        EmoticonModel tmp = null;
        // With 24 or more entries, the one at index 23 is read before the list changes and is
        // passed to insertOrUpdate; with fewer entries, null is passed.
        if (recentEmoticons.size() >= 24)
        {
            tmp = recentEmoticons.get(23);
        }

        // contains and remove rely on EmoticonModel equality, so a model already present moves to
        // the front rather than appearing twice; the list is not trimmed here.
        if (recentEmoticons.contains(model))
        {
            recentEmoticons.remove(model);
        }

        recentEmoticons.add(0, model);
        EmoticonRecentDAO.insertOrUpdate(mCr, model, tmp);

    }

    private void registerReceiver()
    {
    }

    @Override
    public void onReceive(String action, int type, Bundle bundle)
    {
    }

}
