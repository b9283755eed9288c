/*
 * Looks up chat session themes per user from the theme store, with a per-user cache in front of
 * it. Reads check the cache, then the store, then fall back to the global theme. Updates write to
 * the store first and then put the new theme in the cache. On construction it registers itself
 * with the app broadcast as a data listener.
 */
package com.obvalin.teatalk.manager;

import android.content.BroadcastReceiver;
import android.content.ContentResolver;
import android.content.IntentFilter;
import android.os.Bundle;

import com.android.api.broadcast.DataBroadcast;
import com.obvalin.teatalk.application.RCSAppContext;
import com.obvalin.teatalk.database.dao.SessionThemeDAO;
import com.obvalin.teatalk.model.chat.SessionTheme;

import java.util.HashMap;

public class SessionThemeManager implements DataBroadcast.DataBroadcasterListener {

    private static final String TAG = "SessionThemeManager";

    private ContentResolver mCr;
    private BroadcastReceiver receiver;
    /**
     * Themes found per user id; users without their own theme are not cached, so each lookup for
     * them reads the store again.
     */
    private HashMap<Long, SessionTheme> themeCacheByUser = null;
    private HashMap<Long, SessionTheme> pendingThemeCache = null;

    public SessionThemeManager(ContentResolver cr) {
        mCr = cr;
        themeCacheByUser = new HashMap<Long, SessionTheme>();
        pendingThemeCache = new HashMap<Long, SessionTheme>();
        registerBroadcastReceiver();
    }

    private void registerBroadcastReceiver() {
        receiver = RCSAppContext.getInstance().getBroadcast().getReceiver(this);
        IntentFilter filter = new IntentFilter();
        RCSAppContext.getInstance().getBroadcast().registerReceiver(receiver, filter);
    }

    @Override
    public void onReceive(String path, int paramInt, Bundle result) {
    }

    public SessionTheme getThemeByUserId(long userId) {
        if (themeCacheByUser.containsKey(userId)) {
            return themeCacheByUser.get(userId);
        } else {
            SessionTheme theme = SessionThemeDAO.getSessionThemeByUserId(mCr, userId);
            if (theme != null) {
                themeCacheByUser.put(userId, theme);
                return theme;
            } else {
                // The global theme is returned but not cached under this user.
                return SessionThemeDAO.getGlobalSessionTheme(mCr);
            }
        }
    }

    public SessionTheme getGlobalSessionTheme() {
        return SessionThemeDAO.getGlobalSessionTheme(mCr);
    }

    public void updateSessionTheme(SessionTheme theme) {
        // Written to the store before the cache is touched.
        SessionThemeDAO.insert(mCr, theme);
        if (themeCacheByUser.containsKey(theme.userId)) {
            // The put below replaces the entry whether or not the token matched.
            if (!themeCacheByUser.get(theme.userId).token.equals(theme.token)) {
                themeCacheByUser.remove(theme.userId);
            }
        }
        themeCacheByUser.put(theme.userId, theme);
    }

    public void cacheShopTheme() {
    }
}
