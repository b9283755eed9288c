/*
 * Keeps chat sessions in memory keyed by session id. They are loaded at construction from the
 * stored session rows, and missing ones are created on demand. The dialog manager and
 * findSingleSessionOrInsertOne create a public session for robot-range ids or a single session
 * otherwise, add it to the map and record it in the database. getSingleSession and
 * getPublicSession create sessions in memory only, and deleteSession removes a session from both
 * the map and the database.
 */
package com.icbc.oisc.imlite.core.manager;

import com.dalnetix.cinclient.dialog.CinDialog;
import com.dalnetix.cinclient.dialog.CinDialogManager;
import com.icbc.oisc.imlite.core.data.ReceiveMessageBaseSession;
import com.icbc.oisc.imlite.core.data.ReceiveMessagePublicSession;
import com.icbc.oisc.imlite.core.data.ReceiveMessageSingleSession;
import com.icbc.oisc.imlite.core.data.datastuct.SessionEntity;
import com.icbc.oisc.imlite.dao.SessionAndMessageDAO;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 会话管理类，按会话ID维护单聊和公众号会话
 */
public class CoreSessionManager {
    /**
     * Holds single and public sessions. addSession refuses null and non-positive ids, so such
     * sessions are never found later and each lookup creates a new one.
     */
    private Map<Long, ReceiveMessageBaseSession> mSessionMap;

    public CoreSessionManager() {
        mSessionMap = new HashMap<>();

        List<SessionEntity> sessionEntityList =
                SessionAndMessageDAO.getInstance().querySessionEntities();
        if (sessionEntityList != null && sessionEntityList.size() > 0) {
            for (SessionEntity sessionEntity : sessionEntityList) {
                // Type 1 rows become single sessions and type 3 rows public ones; rows of any
                // other type are not loaded.
                if (sessionEntity.getSessionType() == 1) {
                    initSingleSession(sessionEntity);
                } else if (sessionEntity.getSessionType() == 3) {
                    initPublicSession(sessionEntity);
                }
            }
        }
    }

    /**
     * Lookup the dialog layer uses to reach a session's dialog. An unknown id creates, stores and
     * persists a session before its dialog is returned.
     */
    private CinDialogManager mDialogManager = new CinDialogManager<CinDialog>() {
        @Override
        public CinDialog get(Long sessionId) {
            ReceiveMessageBaseSession session = findSessionById(sessionId);
            if (session == null) {
                if (isRobotId(sessionId)) {
                    session = new ReceiveMessagePublicSession(sessionId);
                } else {
                    session = new ReceiveMessageSingleSession(sessionId);
                }
                addSession(session);

                // 初始化会话需要将会话记录到数据库中，以区分是否是setted
                SessionEntity entity = new SessionEntity(session.getId(), session.getType());
                SessionAndMessageDAO.getInstance().insertSession(entity);
            }
            return session.getCinDialog();
        }

        @Override
        public long getGroupIndex(long l) {
            return 0;
        }
    };

    public CinDialogManager getDialogManager() {
        return mDialogManager;
    }


    /**
     * 根据数据库SessionEntity 初始化session
     */
    private void initSingleSession(SessionEntity sessionEntity) {
        ReceiveMessageSingleSession session = new ReceiveMessageSingleSession(sessionEntity);
        addSession(session);
    }

    private void initPublicSession(SessionEntity sessionEntity) {
        ReceiveMessagePublicSession session = new ReceiveMessagePublicSession(sessionEntity);
        addSession(session);

    }

    public void addSession(ReceiveMessageBaseSession session) {
        if (session != null && session.getId() > 0) {
            mSessionMap.put(session.getId(), session);
        }
    }

    public void deleteSession(long sessionId) {
        if (mSessionMap.containsKey(sessionId)) {
            // The session is destroyed after removal. The database row is deleted even when the id
            // was not in memory.
            ReceiveMessageBaseSession baseSession = mSessionMap.remove(sessionId);
            baseSession.destroy();
        }
        // 数据库中删除会话
        SessionAndMessageDAO.getInstance().deleteSession(sessionId);
    }

    public ReceiveMessageBaseSession findSessionById(long sessionId) {
        // Returns null for an unknown id or while the map is empty.
        if (mSessionMap != null && mSessionMap.size() > 0) {
            return mSessionMap.get(sessionId);
        }
        return null;
    }

    /**
     * 查询单聊或者公众号会话
     */
    public ReceiveMessageSingleSession findSingleSessionOrInsertOne(long sessionId) {
        // The cast assumes that any session stored for this id is a single session or its public
        // subclass; any other kind throws ClassCastException.
        ReceiveMessageSingleSession session =
                (ReceiveMessageSingleSession) findSessionById(sessionId);
        if (session == null) {
            if (isRobotId(sessionId)) {
                session = new ReceiveMessagePublicSession(sessionId);
            } else {
                session = new ReceiveMessageSingleSession(sessionId);
            }
            addSession(session);

            // 初始化会话需要将会话记录到数据库中，以区分是否是setted
            SessionEntity entity = new SessionEntity(session.getId(), session.getType());
            SessionAndMessageDAO.getInstance().insertSession(entity);
        }

        return session;
    }

    public ReceiveMessageSingleSession getSingleSession(long sessionId) {
        ReceiveMessageSingleSession session =
                (ReceiveMessageSingleSession) findSessionById(sessionId);
        if (session == null) {
            // Always creates a plain single session, even for robot-range ids, and does not write
            // it to the database.
            session = new ReceiveMessageSingleSession(sessionId);
            addSession(session);
        }
        return session;
    }

    /**
     * 只查找公众号会话
     */
    public ReceiveMessagePublicSession getPublicSession(long sessionId) {
        // If the id maps to a plain single session, a public session takes its place. A new
        // session is kept in memory only.
        ReceiveMessageBaseSession found = findSessionById(sessionId);
        ReceiveMessagePublicSession session = found instanceof ReceiveMessagePublicSession
                ? (ReceiveMessagePublicSession) found : null;
        if (session == null) {
            session = new ReceiveMessagePublicSession(sessionId);
            addSession(session);
        }

        return session;
    }

    // TODO 需要移动的方法

    private boolean isRobotId(long userId) {
        // Same exclusive range as in the contact manager: 10000001 to 99999998.
        if (userId > 10000000 && userId < 99999999) {
            return true;
        }
        return false;
    }
}
