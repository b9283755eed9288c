package com.obvalin.teatalk.manager;

import android.content.ContentResolver;
import android.os.Bundle;
import android.text.TextUtils;

import com.dalnetix.cinclientsocial.entity.MessageBase;
import com.obvalin.enterprise.addin.log.Trace;
import com.obvalin.teatalk.application.RCSAppContext;
import com.obvalin.teatalk.core.worker.SessionUtil;
import com.obvalin.teatalk.database.dao.MessageDAO;
import com.obvalin.teatalk.database.dao.SessionDAO;
import com.obvalin.teatalk.model.Organize;
import com.obvalin.teatalk.model.RCSGroup;
import com.obvalin.teatalk.model.chat.MessageDraft;
import com.obvalin.teatalk.model.chat.MessageFactory;
import com.obvalin.teatalk.model.chat.RCSSession;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * 会话列表管理：显示中的会话（含最后一条消息、草稿与未读数）、当前打开的会话，以及会话的建立、删除、
 * 置顶与排序。The list is kept in memory and written through to the session table; each session
 * keeps its messages in its own table.
 */
public class SessionManager {

    private final ContentResolver mCr;
    private final List<RCSSession> sessions = new ArrayList<RCSSession>();
    private RCSSession currentSession;

    public SessionManager(ContentResolver cr) {
        this.mCr = cr;
    }

    /**
     * Reloads the sessions shown in the list, with their last message, draft and unread count.
     */
    public synchronized void refreshFromDB() {
        sessions.clear();
        for (RCSSession session : SessionDAO.getSessionListOnShow(mCr)) {
            loadDetails(session);
            sessions.add(session);
        }
        sortSessionList();
    }

    private void loadDetails(RCSSession session) {
        String id = session.getSessionId();
        session.setLastMessage(MessageDAO.getLastMessage(mCr, id));
        session.setDraftMessage(MessageDAO.getDraftMessage(mCr, id));
        session.setUnreadCount(MessageDAO.getUnreadMessageCount(mCr, id));
    }

    public synchronized void clear() {
        sessions.clear();
        currentSession = null;
    }

    /**
     * A copy of the list, in display order.
     */
    public synchronized List<RCSSession> getSessions() {
        return new ArrayList<RCSSession>(sessions);
    }

    public synchronized RCSSession getCurrentSession() {
        return currentSession;
    }

    public synchronized void setCurrentSession(RCSSession session) {
        currentSession = session;
    }

    public synchronized void clearCurrentSession() {
        currentSession = null;
    }

    /**
     * The session with this session id when one is given, else the one with this peer; a hidden
     * one is shown again. null when there is none.
     */
    public synchronized RCSSession findSession(long peerId, String sessionId) {
        if (!TextUtils.isEmpty(sessionId)) {
            return findSessionBySessionId(sessionId);
        }
        for (RCSSession session : sessions) {
            if (session.getPeerId() == peerId) {
                return session;
            }
        }
        RCSSession session = SessionUtil.findSession(mCr, peerId);
        if (session != null) {
            loadDetails(session);
            sessions.add(session);
            sortSessionList();
        }
        return session;
    }

    public synchronized RCSSession findSessionBySessionId(String sessionId) {
        if (sessionId == null) {
            return null;
        }
        for (RCSSession session : sessions) {
            if (sessionId.equals(session.getSessionId())) {
                return session;
            }
        }
        RCSSession session = SessionDAO.getSessionBySessionId(mCr, sessionId);
        if (session != null) {
            if (!session.isShow()) {
                session.setShow(true);
                SessionDAO.showSession(mCr, sessionId, "SessionManager");
            }
            loadDetails(session);
            sessions.add(session);
            sortSessionList();
        }
        return session;
    }

    /**
     * The session with this peer, made (with its message table) when there is none yet.
     */
    public synchronized RCSSession createSession(long peerId, String name, int sessionType) {
        RCSSession session = findSession(peerId, null);
        if (session == null) {
            session = SessionUtil.creatSession(sessionType, peerId, mCr, 0);
            session.setShow(true);
            sessions.add(session);
        }
        if (name != null && !name.equals(session.getName())) {
            session.setName(name);
            SessionDAO.update(mCr, session);
        }
        sortSessionList();
        return session;
    }

    /**
     * The one session of messages sent to many (type 1, session id "_multiple").
     */
    public synchronized RCSSession createMultiSession(long peerId, String name, int sessionType) {
        RCSSession session = findSessionBySessionId("_multiple");
        if (session == null) {
            session = SessionUtil.creatSession(sessionType, peerId, mCr, 0);
            session.setShow(true);
            sessions.add(session);
        }
        if (name != null) {
            session.setName(name);
            SessionDAO.update(mCr, session);
        }
        sortSessionList();
        return session;
    }

    /**
     * Removes the session, its row and its messages.
     */
    public synchronized void deleteSession(RCSSession session) {
        if (session == null) {
            return;
        }
        deleteSession(session.getSessionId());
    }

    public synchronized void deleteSession(String sessionId) {
        if (sessionId == null) {
            return;
        }
        for (int i = sessions.size() - 1; i >= 0; i--) {
            if (sessionId.equals(sessions.get(i).getSessionId())) {
                sessions.remove(i);
            }
        }
        SessionDAO.delete(mCr, sessionId, "SessionManager");
    }

    /**
     * Pinned sessions first, then the most recent message (or draft) first.
     */
    public synchronized void sortSessionList() {
        Collections.sort(sessions, new Comparator<RCSSession>() {
            @Override
            public int compare(RCSSession a, RCSSession b) {
                if (a.isTop() != b.isTop()) {
                    return a.isTop() ? -1 : 1;
                }
                long ta = lastTime(a);
                long tb = lastTime(b);
                return ta == tb ? 0 : (ta > tb ? -1 : 1);
            }
        });
    }

    private static long lastTime(RCSSession session) {
        long time = 0;
        if (session.getLastMessage() != null) {
            time = session.getLastMessage().getDateTime();
        }
        if (session.getDraftMessage() != null) {
            time = Math.max(time, session.getDraftMessage().getDateTime());
        }
        return time;
    }

    /**
     * Reads the session's last message again; returns its server and local sequence, or -1 for
     * each when there is none.
     */
    public synchronized long[] updateSessionLastMessage(String sessionId) {
        long[] keys = new long[] { -1, -1 };
        RCSSession session = findSessionBySessionId(sessionId);
        if (session == null) {
            return keys;
        }
        MessageBase last = MessageDAO.getLastMessage(mCr, sessionId);
        session.setLastMessage(last);
        if (last != null) {
            keys[0] = last.getSequence();
            keys[1] = last.getLocalSequence();
        }
        sortSessionList();
        return keys;
    }

    public synchronized void setSessionLastMessage(MessageBase message, RCSSession session) {
        if (session == null) {
            return;
        }
        session.setLastMessage(message);
        sortSessionList();
    }

    public synchronized void setSessionLastMessage(MessageBase message, String sessionId) {
        setSessionLastMessage(message, findSessionBySessionId(sessionId));
    }

    public synchronized void updateLastMessageStatus(String sessionId, String messageId, int status) {
        RCSSession session = findSessionBySessionId(sessionId);
        if (session == null || session.getLastMessage() == null || messageId == null) {
            return;
        }
        if (messageId.equals(session.getLastMessage().getMessageId())) {
            session.getLastMessage().setMsgStatus(status);
        }
    }

    /**
     * Counts each session's unread messages again and tells the main screen.
     */
    public synchronized void resetSessionUnreadCount() {
        for (RCSSession session : sessions) {
            session.setUnreadCount(MessageDAO.getUnreadMessageCount(mCr, session.getSessionId()));
        }
        notifyMainTabChange(false);
    }

    public synchronized int getUnreadMsgCount() {
        int count = 0;
        for (RCSSession session : sessions) {
            count += session.getUnreadCount();
        }
        return count;
    }

    public synchronized void addToSessionUnreadCount(String sessionId) {
        RCSSession session = findSessionBySessionId(sessionId);
        if (session != null) {
            session.setUnreadCount(session.getUnreadCount() + 1);
            notifyMainTabChange(true);
        }
    }

    /**
     * Tells the main screen the session list changed, with the total unread count; hasNew when a
     * new message came in.
     */
    public void notifyMainTabChange(boolean hasNew) {
        Bundle bundle = new Bundle();
        bundle.putInt("unread_count", getUnreadMsgCount());
        bundle.putBoolean("KEY", hasNew);
        RCSAppContext.getInstance().getBroadcast().sendBroadcast("NOTIFY_SESSION_LIST_REFRESH", 1048581, bundle);
    }

    /**
     * A message came into a session not (or no longer) in the list: it is shown again.
     */
    public synchronized void newSession(MessageBase message, String sessionId) {
        RCSSession session = findSessionBySessionId(sessionId);
        if (session == null) {
            Trace.T("no session " + sessionId);
            return;
        }
        session.setLastMessage(message);
        sortSessionList();
    }

    /**
     * Pins the session to the top of the list, or unpins a pinned one.
     */
    public synchronized void setupTop(RCSSession session) {
        if (session == null) {
            return;
        }
        session.setTop(!session.isTop());
        SessionDAO.update(mCr, session);
        sortSessionList();
    }

    /**
     * The voice message was listened to: the session's last message shows it too.
     */
    public synchronized void setCacheVoiceListen(String sessionId, String messageId) {
        RCSSession session = findSessionBySessionId(sessionId);
        if (session != null && session.getLastMessage() != null && messageId != null
                && messageId.equals(session.getLastMessage().getMessageId())) {
            session.getLastMessage().setListen(true);
        }
    }

    public synchronized void saveDraftMessage(String sessionId, String content) {
        saveDraft(sessionId, TextUtils.isEmpty(content) ? null : MessageFactory.createMessage(content));
    }

    public synchronized void saveDraftMessage(String sessionId, String content, byte[] atModels) {
        saveDraft(sessionId, TextUtils.isEmpty(content) ? null : MessageFactory.createMessageDraft(content, atModels));
    }

    /**
     * Replaces the session's draft (none when draft is null).
     */
    private void saveDraft(String sessionId, MessageDraft draft) {
        MessageDAO.deleteDraft(mCr, sessionId);
        if (draft != null) {
            MessageDAO.insert(mCr, draft, sessionId);
        }
        RCSSession session = findSessionBySessionId(sessionId);
        if (session != null) {
            session.setDraftMessage(draft);
            sortSessionList();
        }
    }

    /**
     * The session with a public account or platform.
     */
    public synchronized RCSSession getSessionByPublicId(long publicId) {
        for (RCSSession session : sessions) {
            if (session.getPeerId() == publicId
                    && (session.getSessionType() == RCSSession.SESSION_TYPE_PUBLIC_ACCOUNT
                    || session.getSessionType() == RCSSession.SESSION_TYPE_PUBLIC_PLATFORM)) {
                return session;
            }
        }
        return null;
    }

    /**
     * The user left the group (or organisation): its session goes.
     */
    public synchronized void onGroupRemove(long groupId) {
        for (RCSSession session : new ArrayList<RCSSession>(sessions)) {
            if (session.getPeerId() == groupId) {
                deleteSession(session);
            }
        }
        notifyMainTabChange(false);
    }

    public synchronized void onGroupInfoChange(RCSGroup group) {
        if (group == null) {
            return;
        }
        for (RCSSession session : sessions) {
            if (session.getPeerId() == group.groupId) {
                session.setGroup(group);
                if (group.groupName != null && !group.groupName.equals(session.getName())) {
                    session.setName(group.groupName);
                    SessionDAO.update(mCr, session);
                }
            }
        }
    }

    public synchronized void onOrganizeInfoChange(Organize organize) {
        if (organize == null) {
            return;
        }
        for (RCSSession session : sessions) {
            if (session.getPeerId() == organize.groupId) {
                session.setOrganize(organize);
                if (organize.groupName != null && !organize.groupName.equals(session.getName())) {
                    session.setName(organize.groupName);
                    SessionDAO.update(mCr, session);
                }
            }
        }
    }
}
